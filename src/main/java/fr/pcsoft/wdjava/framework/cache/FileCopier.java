package fr.pcsoft.wdjava.framework.cache;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager;
import fr.pcsoft.wdjava.framework.dialogue.DialogueFactory;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCopier {

    // chaines chiffrees, dechiffrees au chargement de la classe
    private static final String[] messages = new String[]{
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer(""))};

    public static void copyFile(final File fichierSrc, final File fichierDest, final WDBooleen confirmation, final boolean bDeplacer) throws IOException {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel source = null;
        FileChannel destination = null;

        // on cree un nouveau fichier si ce que l'on recoit est un repertoire !!
        File fichierDestination = fichierDest;
        if (fichierDestination.isDirectory()) {
            fichierDestination = FileUtils.toFile(fichierDestination.getPath() + File.separatorChar + fichierSrc.getName());
        }

        // On s'assure que l'on ne recopie pas un fichier sur lui-meme.
        if (fichierDestination.exists() && fichierDestination.getCanonicalPath().equals(fichierSrc.getCanonicalPath()))
            throw new IOException();

        // Gerer le warning d'ecrasement si on en a besoin
        if (confirmation.getBoolean() && fichierDestination.exists()) {
            DialogueFactory myContathread = WDAppManager.isModeWidget() ? null : myCreate();
            if (myContathread != null) {
                switch (AbstractDialogManager.getInstance().copy(myContathread,
                        fichierSrc, fichierDestination)) {
                    case 0:
                        return;
                    case 2:
                        throw new IOException(WDMSG.formatMessage(messages[12]));
                    case 4:
                        confirmation.setValeur(false);
                        break;
                    default:
                        break;
                }
            }
        }

        try {
            if (fichierDestination.getParentFile() != null)
                fichierDestination.getParentFile().mkdirs();

            // On deplace si on en a besoin.
            if (bDeplacer) {
                if (!fichierSrc.renameTo(fichierDestination))
                    throw new IOException();
            } else {
                fichierDestination.createNewFile();

                fis = new FileInputStream(fichierSrc);
                fos = new FileOutputStream(fichierDestination);

                if (android.os.Build.VERSION.RELEASE
                        .equals(messages[10])) {
                    // copie par blocs de 1024 octets
                    byte[] buffer = new byte[1024];
                    int nLu;
                    while ((nLu = fis.read(buffer)) > 0) {
                        fos.write(buffer, 0, nLu);
                    }
                } else {
                    source = fis.getChannel();
                    destination = fos.getChannel();
                    long lOffset = 0;
                    final long lTaille = source.size();

                    /*
                     * transfert des donnees du fichier source vers le fichier de destination
                     * par blocs d'au plus 67076096 octets
                     */

                    while (lOffset < lTaille) {
                        lOffset += source.transferTo(lOffset, 67076096, destination);
                    }
                }
            }
        } finally {

            try {
                if (source != null)
                    source.close();
                if (destination != null)
                    destination.close();
            } catch (final IOException ex) {

            }
            try {
                if (fis != null)
                    fis.close();
                if (fos != null)
                    fos.close();
            } catch (final IOException ex) {

            }
        }

    }

    public static final void copyPath(final String chSrc, final String chDest, final int iAttribut, final boolean bInclureR, final boolean bDeplacer)
            throws WDException2 {
        // on recupere l'information du bit 1
        final boolean bCopierCacheFichierExistant = (iAttribut & 1) == 1;
        // et du bit 4.
        final boolean bCopierCacheRepertoireExistant = (iAttribut & 4) == 4;
        // on s'assure que l'on ne deplace pas une mauvaise chaine de caracteres
        if (chSrc.equals("") || chDest.equals(""))
            WDErreurManager.throwMessage(WDMSG.formatMessage(messages[6]));

        // On s'assure que la chaine de destination est valide.
        if (chDest.indexOf('*') != -1 || chDest.indexOf('?') != -1)
            WDErreurManager.throwMessage(WDMSG.formatMessage(messages[5], WDAppelContexte.getContexte().getNomFonctionWLEnCours()));

        try {
            // si ce n'est pas une recopie recursive
            if (!bInclureR) {
                // et que l'on ne contient pas de wildcards
                if (chSrc.indexOf("") == -1 && chSrc.indexOf("") == -1) {
                    if (!bDeplacer) {
                        copyDirectoryContents(chSrc, chDest, new WDBooleen(bCopierCacheFichierExistant), bInclureR, bDeplacer);
                        return;
                    }

                    // on s'assure que l'element source existe et que cela n'est pas un fichier dans ce cas
                    final File fileSrc = FileUtils.toFile(chSrc);
                    if (!fileSrc.exists() || !fileSrc.isDirectory())
                        throw new WDException2(WDMSG.formatMessage(messages[0],
                                fileSrc.toString()));

                    // le repertoire source ne doit pas etre vide dans ce cas
                    if (!bCopierCacheFichierExistant) {
                        final String[] aContext = fileSrc.list();
                        if (aContext == null || aContext.length == 0)
                            throw new WDException2(WDMSG.formatMessage(messages[8]));
                    }

                    final File fileDst = FileUtils.toFile(chDest);

                    // si la destination existe
                    if (fileDst.exists()) {
                        // on recopie le repertoire puis on supprime la source
                        copyDirectoryContents(chSrc, chDest, new WDBooleen(bCopierCacheFichierExistant), bInclureR, bDeplacer);
                        fileSrc.delete();
                    } else {
                        // sinon un simple deplacement fonctionne.
                        if (!fileSrc.renameTo(fileDst))
                            throw new IOException();
                    }
                    return;
                }
            }
            copyWildcard(chSrc, chDest, new WDBooleen(bCopierCacheFichierExistant), bInclureR, bDeplacer);
        } catch (final IOException e1) {
            if (!bInclureR)
                throw new WDException2(WDMSG.formatMessage2(messages[4], chSrc,
                        chDest), e1.getMessage());
            else
                throw new WDException2(WDMSG.formatMessage2(messages[7], chSrc,
                        chDest), e1.getMessage());
        }
    }

    /**
     * Recopie le contenu d'un repertoire vers un autre repertoire.
     *
     * @param chSrc                       path of the directory.
     * @param chDest                      dest to go.
     * @param bCopierCacheFichierExistant <code>true</code> will ask before replacing an existing file
     * @param bInclureR                   handle sub directories and their content.
     * @param bDeplacer                   move instead of copy
     */
    private static void copyDirectoryContents(final String chSrc, final String chDest, final WDBooleen bCopierCacheFichierExistant,
                                              final boolean bInclureR, final boolean bDeplacer) throws IOException, WDException2 {
        // on s'assure que l'element source existe et que cela n'est pas un fichier dans ce cas
        final File fileSrc = FileUtils.toFile(chSrc);
        if (!fileSrc.exists() || !fileSrc.isDirectory())
            throw new WDException2(WDMSG.formatMessage(messages[0], fileSrc.toString()));

        // si la destination n'est pas un repertoire, on le cree.
        final File fileDst = FileUtils.toFile(chDest);
        if (!fileDst.isDirectory())
            if (!fileDst.mkdirs()) {
                throw new IOException();
            }

        final File[] aFiles = fileSrc.listFiles();
        if (aFiles == null)
            return;

        for (int i = 0, length = aFiles.length; i < length; i++) {
            // si le parcours se fait recursivement
            if (bInclureR && aFiles[i].isDirectory()) {
                if (bDeplacer) {
                    // si la destination existe, on recopie puis on supprime la source
                    if (fileDst.exists()) {
                        copyDirectoryContents(aFiles[i].getPath(),
                                fileDst.getPath() + File.separator + aFiles[i].getName(),
                                bCopierCacheFichierExistant, bInclureR, bDeplacer);
                        aFiles[i].delete();
                    } else {
                        if (!aFiles[i].renameTo(FileUtils.toFile(fileDst.getPath() + File.separator + aFiles[i].getName())))
                            throw new IOException();
                    }
                } else {
                    // on va cree le path de destination pour chaque element
                    final String chDestinationInter = fileDst.getPath() + File.separator + aFiles[i].getName();

                    // si c'est un repertoire on effectue une recursivite
                    copyDirectoryContents(aFiles[i].getPath(), chDestinationInter, bCopierCacheFichierExistant, bInclureR, bDeplacer);
                }
            } else // sinon on recopie seulement les fichiers !!!
            {
                if (aFiles[i].isFile()) {
                    copyFile(aFiles[i], FileUtils.toFile(fileDst.getPath()
                            + File.separatorChar + aFiles[i].getName()), bCopierCacheFichierExistant, bDeplacer);
                }
            }

        }
    }

    /**
     * We gonna copy the wildcarded files to the client path.
     *
     * @param chSrc                       path file containing the wildcarded element.
     * @param chDest                      path destination
     * @param bCopierCacheFichierExistant <code>true</code> will ask before replacing an existing file
     * @param bInclureR                   handle sub directories.
     * @param bDeplacer                   move instead of copy
     */
    private static void copyWildcard(final String chSrc, final String chDest, final WDBooleen bCopierCacheFichierExistant, final boolean bInclureR,
                                     final boolean bDeplacer) throws IOException, WDException2 {

        final File fileSrcParent = FileUtils.toFile(chSrc);

        int iIndex;

        // si le chemin source contient des jokers
        if (!(chSrc.indexOf('*') == -1 && chSrc.indexOf('?') == -1)) {
            // repertoire de destination
            final File fileDstParent = FileUtils.toFile(chDest);

            // on recupere la liste des fichiers correspondants
            File[] files = FileUtils.findMatchingFiles(chSrc);

            // si la recursion est activee
            if (bInclureR) {
                // on recupere la position du dernier separateur
                if ((iIndex = chSrc.lastIndexOf(File.separatorChar)) != -1) {
                    // en cas de deplacement, on ne traite que le nom attendu
                    if (!bDeplacer || chSrc.substring(iIndex + 1).equals(messages[1])) {
                        // on va recupere le repertoire correspondants.
                        final File repertoire = FileUtils.toFile(chSrc.substring(0, iIndex));
                        if (!repertoire.exists())
                            throw new WDException2(WDMSG.formatMessage(messages[0], repertoire.toString()));

                        // les sous-repertoires se cherchent dans le repertoire parent ; files garde les fichiers correspondants
                        final File[] sousRepertoires = repertoire.listFiles();
                        if (sousRepertoires != null) {
                            // Pour chaque repertoire on effectue une recursivite
                            for (int i = 0; i < sousRepertoires.length; i++) {
                                if (sousRepertoires[i].isDirectory()) {
                                    if (bDeplacer) {
                                        // on recree le path de destination pour deplacer
                                        if (!sousRepertoires[i].renameTo(FileUtils.toFile(fileDstParent.getPath() + File.separatorChar + sousRepertoires[i].getName())))
                                            throw new IOException();
                                    } else {
                                        // on recree le path de destination pour recopier
                                        final String chSrcTmp = sousRepertoires[i].getPath() + File.separatorChar + chSrc.substring(iIndex + 1, chSrc.length());

                                        final String chDestRecursive = fileDstParent.getPath() + File.separatorChar + sousRepertoires[i].getName();

                                        // si c'est un repertoire on effectue une recursivite
                                        copyWildcard(chSrcTmp, chDestRecursive, bCopierCacheFichierExistant, bInclureR, bDeplacer);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (files != null) {
                // On doit creer le repertoire
                if (!fileDstParent.isDirectory())
                    if (!fileDstParent.mkdirs()) {
                        WDErreurManager.throwMessage(WDMSG.formatMessage(messages[3], "" + fileDstParent.toString()));
                        return;
                    }
                // on recopie nos fichiers tant que l'on en a
                for (int i = 0, filesLength = files.length; i < filesLength; i++) {
                    // on ne recopie pas les repertoires
                    if (!files[i].isDirectory()) {
                        copyFile(files[i], fileDstParent, bCopierCacheFichierExistant, bDeplacer);
                    }
                }
            }
        } else {
            // on s'assure que l'element source existe et que cela n'est pas un fichier dans ce cas
            if (fileSrcParent.exists() && fileSrcParent.isFile()) {
                final File fileDst = FileUtils.toFile(chDest);
                copyFile(fileSrcParent, fileDst, bCopierCacheFichierExistant, bDeplacer);
                return;
            }
            // On ne recopie pas un fichier (gere par le warning d'avant)
            else if (fileSrcParent.isFile())
                throw new WDException2(WDMSG.formatMessage(messages[2],
                        fileSrcParent.toString()));
            throw new WDException2(WDMSG.formatMessage(messages[0],
                    fileSrcParent.toString()));
        }
    }

    // Instancie dynamiquement l'objet de dialogue, null en cas d'echec
    private static DialogueFactory myCreate() {
        try {
            return (DialogueFactory) Class.forName(messages[9]).newInstance();
        } catch (final Exception e) {
            Logger.error(messages[11], e);
        }
        return null;
    }

    private static String decodeString(final char[] buffer) {

        final int length = buffer.length;

        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 16;
                    break;
            }
            buffer[i] = (char) (buffer[i] ^ key);
        }

        return new String(buffer).intern();
    }

    private static char[] toCharBuffer(final String s) {
        final char[] aCar = s.toCharArray();
        if (aCar.length == 1)
            aCar[0] = (char) (aCar[0] ^ 16);
        return aCar;
    }
}
