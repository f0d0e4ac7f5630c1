package fr.pcsoft.wdjava.framework.ressource;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.util.DeviceInfo;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Classe fournissant des méthodes utilitaires liées aux ressources de l'application.
 */
public class RessourceHelper {

  private static final String CACHE_PREFIX   = decodeChars(toCharArray(""));

  private static final String FILES_PREFIX   = decodeChars(toCharArray(""));

  private static final String BDD_PREFIX     = decodeChars(toCharArray(""));

  private static final String[] strings = {
    decodeChars(toCharArray("")),
    decodeChars(toCharArray("")),
    decodeChars(toCharArray("")),
    decodeChars(toCharArray("")),
    decodeChars(toCharArray("")),
    decodeChars(toCharArray("")),
    decodeChars(toCharArray("")),
    decodeChars(toCharArray("")),
    decodeChars(toCharArray("")),
    decodeChars(toCharArray("")),
    decodeChars(toCharArray(""))
  };

  /**
   * Objet utilisé pour contenir les identifiants des ressources présentes dans l'application.
   */
  private static final HashMap<String,Integer> resourceIds = new HashMap< >();

  /**
   * Ouvre la ressource enregistrée sous le nom passé en paramètre.
   *
   * @param rsPrefix Nom de la ressource à ouvrir.
   * @return Flux contenu dans la ressource ou <I>null</I> si aucune ressource ne correspond à
   *         ce nom.
   */
  public static final InputStream openRawResource3(final String rsPrefix) {
    InputStream is = null;
    final int rsId = getResourceId(rsPrefix);
    if (rsId >= 0)
    {
      try
      {
        is = WDAppManager.getRessources().openRawResource(rsId);
      }
      catch (Exception e)
      {
        Logger.logError(strings[7]+rsPrefix, e);
      }
    }
    return is;
  }

  /**
   * Ouvre la ressource portant le nom passé en paramètre. La ressource doit être contenue dans le package de ressource
   * de l'application.<br>
   *
   * @param rsName
   *          Nom de la ressource à ouvrir.
   * @param withoutExtension
   *          Si <I>true</I>, on ne recherche pas la ressource en rajoutant le suffixe.
   * @return Flux contenu dans la ressource ou <I>null</I> si aucune ressource ne correspond à
   *         ce nom.
   */
  public static final InputStream openResourceStream(final String rsName,
                                               final boolean withoutExtension) {
    InputStream ret = null;
    if (!StringUtils.isEmpty(rsName)) {
      final String rsCleanName = ValueConverter.normalizeIdentifier(rsName);
      final String rsSuffixName = withoutExtension ? rsCleanName : rsCleanName + strings[0];

      final Context application = WDAppManager.getCtxAndroid();
      final Resources res = application.getResources();
      final int id = res.getIdentifier(rsSuffixName, strings[1], application.getPackageName());
      if (id > 0) {
        ret = res.openRawResource(id);
      }
    }
    return ret;
  }
  /**
   * Permet d'enregistrer l'identifiant d'une ressource et, si une destination est donnée, de la
   * copier dans un fichier.
   *
   * @param rsName
   *          Nom de la ressource.
   * @param rsIdent
   *          Identifiant de la ressource.
   * @param rsDestFileNameWithPrefix
   *          Chemin de sauvegarde de la ressource.
   */
  public static final  void registerResource(final String rsName, final int rsIdent, final String rsDestFileNameWithPrefix) {
    resourceIds.put(rsName.toLowerCase(), new Integer(rsIdent));
    if (!StringUtils.isEmpty(rsDestFileNameWithPrefix)) {
      try {
        copyResourceToFile(rsName, rsDestFileNameWithPrefix, StringUtils.isEmpty(rsDestFileNameWithPrefix));
      }
      catch (WDException2 e)
      {
        Logger.logError(strings[6] + rsName, e);
      }
    }
  }
  /**
   * Copie le contenu d'une ressource dans le fichier spécifié.
   *
   * @param rsFileName
   *          Nom de la ressource à copier.
   * @param rsFullPathDest
   *          Chemin de sauvegarde de la ressource.
   * @param addFicName
   *          Indique si un fichier existant à cet emplacement doit être écrasé.
   *
   * @throws WDException2
   *           Exception intervenant si la ressource spécifiée ne peut être trouvée ou copiée.
   */
  public static final  void copyResourceToFile(final String rsFileName, String rsFullPathDest, final boolean addFicName)
      throws WDException2
  {
    final int rsId = getResourceId(rsFileName);

    if (rsId == -1) {
      throw new WDException2(WDMSG.getMessage(strings[8], rsFileName),
          WDMSG.getMessage(strings[9]));
    }

    if (rsFullPathDest.equals("")) {
      rsFullPathDest = rsFileName;
    }
    else {
      // Faire la conversion des alias de chemin.
      final String[] prefixes = { FILES_PREFIX, BDD_PREFIX, CACHE_PREFIX };

      for (int i = 0; i < prefixes.length; i++) {
        String pref = prefixes[i];
        final File f;
        switch (i) {
          case 1:
            f = WDAppManager.getRepertoireBDD();
            break;
          case 2:
            f = DeviceInfo.getExternalStorageDir();
            break;
          default:
            f = WDAppManager.getRepertoireFichiersApplication();
            break;
        }
        if (rsFullPathDest.startsWith(pref)) {
          String rsBasePath = "";
          if (f != null) {
            rsBasePath = FileUtils.trimTrailingSeparator(f.getPath());
          }
          rsFullPathDest = StringUtils.replace(rsFullPathDest, prefixes[i], rsBasePath);
          break;
        }
      }
    }
    InputStream is = null;
    BufferedOutputStream os = null;
    try {
      File fichierDest = FileUtils.toFile(rsFullPathDest);

      // On vérifie que si le fichier existe il ne s'agisse pas d'un répertoire
      if (fichierDest.exists()) {
        if (fichierDest.isDirectory()) {
          fichierDest = new File(fichierDest, FileUtils.splitPath(rsFileName, 12));
        }
        else {
          if (!addFicName) {
            return;
          }
        }
      }

      File destFolder = fichierDest.getParentFile();
      if (destFolder != null && !destFolder.exists()) {
        destFolder.mkdirs();
      }
      fichierDest.createNewFile();

      is = new BufferedInputStream(WDAppManager.getRessources().openRawResource(rsId));

      os = new BufferedOutputStream(new FileOutputStream(fichierDest));
      byte[] buffer = new byte[4096];
      int count;
      while ((count = is.read(buffer)) > 0) {
        os.write(buffer, 0, count);
      }
      os.flush();
    }
    catch (IOException e) {
      throw new WDException2(WDMSG.getMessage(strings[8], rsFileName), e.getMessage());
    }
    catch (Resources.NotFoundException eExcept) {
      throw new WDException2(WDMSG.getMessage(strings[8], rsFileName),
          WDMSG.getMessage(strings[9]));
    }
    finally {
      if (os != null) {
        try {
          os.close();
        }
        catch (IOException e) {
        }
      }
      if (is != null) {
        try {
          is.close();
        }
        catch (IOException e) {

        }
      }
    }
  }

  /**
   * Retourne l'identifiant d'une ressource à partir de son nom. Si la ressource dont le nom
   * correspond n'existe pas, la valeur -1 est retournée.
   *
   * @param rsName
   *          Nom de la ressource dont on veut l'identifiant (un éventuel préfixe est ignoré).
   * @return Identifiant de la ressource, -1 si la ressource n'existe pas.
   */
  public static final  int getResourceId(final String rsName) {
    String cleanName;
    if (resourceIds == null) {
      return -1;
    }
    else {
      cleanName = rsName.startsWith(strings[10]) ? rsName.substring(strings[10].length()) : rsName;
    }
    final Integer ret = resourceIds.get(cleanName.toLowerCase());
    if (ret != null) {
      return ret;
    }
    return -1;
  }
  /**
   * Retourne l'URI d'une ressource à partir de son nom.
   * <p>
   * Les ressources enregistrées, les URL et les fichiers présents sur le téléphone peuvent être
   * transformés en URI.
   *
   * @param rsName
   *          Nom de la ressource dont on veut l'URI.
   * @return Un objet {@link Uri <code>android.net.Uri</code>} référençant la ressource
   *         spécifiée.<br>
   *         L'URI retournée vaut <I>null</I> si la ressource n'existe pas.
   */
  public static final  Uri getResourceUri(final String rsName) {
    Uri uri = null;
    final int id = getResourceId(rsName);
    if (id > 0) {
      uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
          + WDProjet.getInstance().getPackageRacine() + "/" + id);
    }
    else {
      if (URLUtil.isNetworkUrl(rsName) || rsName.indexOf(strings[3]) > 0) {
        uri = Uri.parse(rsName);
      }
      else {
        File f = FileUtils.toFile(rsName);
        if (f.exists()) {
          uri = Uri.fromFile(f);
        }
      }
    }
    return uri;
  }
  public static final  Drawable getResourceDrawable(final String rsName) {
    Drawable ret = null;
    final Resources mRes = WDAppManager.getRessources();
    final int id = (mRes.getIdentifier(
        StringUtils.format(strings[4], new String[]{WDProjet.getInstance()
            .getPackageRacine(), rsName}), null, null));
    if (id > 0) {
      ret = mRes.getDrawable(id);
    }
    else {
      Logger.log(strings[5] + rsName);
    }
    return ret;
  }

  private static String decodeChars(char[] word) {
    final int length = word.length;
    for (int i = 0; length > i; i++) {
      word[i] = (char) (word[i] ^ (i % 5 == 0 ? 25 : i % 5 == 1 ? 110 : i % 5 == 2 ? 99 : i % 5 == 3 ? 10 : 22));
    }
    return new String(word).intern();
  }

  private static char[] toCharArray(final String s) {
    final char[] chars = s.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 22;
    }
    return chars;
  }
}
