package fr.pcsoft.wdjava.framework.ihm.drawing;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.ImageControl;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.ImagePainter;
import fr.pcsoft.wdjava.framework.ihm.util.Size;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.util.DeviceInfo;
import fr.pcsoft.wdjava.framework.util.DeviceModel;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.OomSafeTask;
import fr.pcsoft.wdjava.framework.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class DisplayUtils {
    public static final int MODE_HOMOTHETIQUE_ETENDU = 7;
    private static final String s0_decoded;
    private static final String s1_decoded;
    public static final int MODE_HOMOTHETIQUE_CENTRE = 6;
    public static final int MODE_HOMOTHETIQUE = 5;
    public static final int MODE_REPETE = 4;
    public static final int MODE_ETIRE = 3;
    public static final int MODE_ROTATION_ADAPTE = 2;
    public static final int MODE_ROTATION_SANS_AGRANDISSEMENT = 1;
    public static final int MODE_ROTATION_AVEC_AGRANDISSEMENT = 0;
    public static final int INFO_IMG_NB_BIT_PIXEL = 4;
    private static final String s2_decoded;
    public static final int INFO_IMG_DIMENSION = 2;
    public static final int INFO_IMG_FORMAT = 1;
    public static final int INFO_IMG_ALL = INFO_IMG_FORMAT | INFO_IMG_DIMENSION | INFO_IMG_NB_BIT_PIXEL;

    private static final String[] strings;
    static {
        strings = new String[]{
                decodeString(toCharBuffer("")),
                decodeString(toCharBuffer("")),
								decodeString(toCharBuffer("")),
								decodeString(toCharBuffer("")),
								decodeString(toCharBuffer("")),
								decodeString(toCharBuffer("")),
								decodeString(toCharBuffer("")),
								decodeString(toCharBuffer("")),
								decodeString(toCharBuffer("")),
								decodeString(toCharBuffer("")),
								decodeString(toCharBuffer(""))
        };

        s0_decoded = strings[0];
        s1_decoded = strings[1];
        s2_decoded = strings[2];
    }

    public static final float ms_fEchelleDPIEcran;
    public static final float ms_fEchelleDPIEcran_font;
    /**
     *  Defines the actual distance, in pixels, that is considered large enough to initiate touch scrolling.
     */
    public static final int ms_nScaledTouchSlop;
    public static boolean ms_bCreationImgCompatible;

    static {
        ms_fEchelleDPIEcran = (Resources.getSystem().getDisplayMetrics()).density;
        ms_fEchelleDPIEcran_font = (Resources.getSystem().getDisplayMetrics()).scaledDensity;
        ms_nScaledTouchSlop = scaleToDpi(ViewConfiguration.getTouchSlop());
        ms_bCreationImgCompatible = true;
    }

    public static final int scaleToDpi(int nDimension) {
        return ms_fEchelleDPIEcran != 1.0f
                ? (int) Math.floor((double) (((float) nDimension) * ms_fEchelleDPIEcran))
                : nDimension;
    }

    public static final double getScreenDiagonal() {
        DisplayMetrics localDisplayMetrics = ActivityHolder.getCurrentActivity().getResources().getDisplayMetrics();
        int nWidthHD = localDisplayMetrics.widthPixels;
        int nHeightHD = localDisplayMetrics.heightPixels;
        float d = nWidthHD / localDisplayMetrics.xdpi;
        float d2 = nHeightHD / localDisplayMetrics.ydpi;
        return Math.sqrt(Math.pow(d, 2.0D) + Math.pow(d2, 2.0D));
    }

    public static final boolean isTablet() {
        return getScreenDiagonal() >= 6.0D;
    }

    public static final double scaleFontSize(int nTailleFonteBase) {
        return ms_fEchelleDPIEcran_font != 1.0f ? Math.floor((double) (ms_fEchelleDPIEcran_font * (float) nTailleFonteBase)) : (double) nTailleFonteBase;
    }

    public static final int getStatusBarHeight() {
        Field localField;
        int nButtrest = 25;
        try {
            Class<?> localClass = Class.forName(strings[4]);
            localField = localClass.getField(strings[6]);
            if (null != localField) {
                localField.setAccessible(true);
                nButtrest = Resources.getSystem().getDimensionPixelSize(localField.getInt(null));
            }
        } catch (Exception e) {
            Logger.trace(strings[5]);
        }
        return nButtrest;
    }

    public static final int getActionBarHeight() {
        int nButtrest = 0;
        if (DeviceInfo.getSdkLevel() >= AndroidVersion.HONEYCOMB.getNumero()) {
            nButtrest = scaleToDpi(48);
        } else if (DeviceInfo.matchesDeviceType(DeviceModel.KINDLE_FIRE)) {
            nButtrest = 60;
        }
        return nButtrest;
    }

    public static final int getBaseDimension() {
        return (int) (160.0f * ms_fEchelleDPIEcran);
    }

    public static final int getRotationDegrees(Activity pActivityEnCours) {
        int nButtrest = 0;
        if (DeviceInfo.getSdkLevel() >= AndroidVersion.FROYO.getNumero()) {
            Display display = pActivityEnCours.getWindowManager().getDefaultDisplay();
            try {
                switch (((Integer) Display.class.getMethod(strings[8]).invoke(display)).intValue()) {
                    case 0:
                        return nButtrest;
                    case 1:
                        return 90;
                    case 2:
                        return 180;
                    case 3:
                        return 270;
                    default:
                        break;
                }
            } catch (Exception e) {
                Logger.error(strings[7], e);
            }
        }
        // Rotation inconnue : déduite de l'orientation courante.
        nButtrest = getCurrentOrientation(pActivityEnCours) == 2 ? 270 : 0;
        return nButtrest;
    }

    public static final Size getScreenSize() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        ActivityHolder.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        return new Size(localDisplayMetrics.widthPixels, localDisplayMetrics.heightPixels);
    }

    /**
     * Retourne l'orientation courante de l'activité.
     *
     * @param pActiviteEnCours Activité dont ont souhaite connaitre l'orientation.
     * @return Orientation courante de l'activité.
     */
    public static final int getCurrentOrientation(Activity pActiviteEnCours) {
        int nButtrest = pActiviteEnCours.getResources().getConfiguration().orientation;
        if (nButtrest == 0) {
            Display display = pActiviteEnCours.getWindowManager().getDefaultDisplay();
            nButtrest = display.getOrientation();
            if (0 == nButtrest) {
                nButtrest = display.getWidth() < display.getHeight() ? 1 : 2;
            }
        }
        return nButtrest;
    }

    public static final int setOrientation(Activity pActiviteEnCours, int nOrientationSouhaitee) {
        pActiviteEnCours.setRequestedOrientation(nOrientationSouhaitee == 2 ? 0 : 1);
        return getCurrentOrientation(pActiviteEnCours);
    }

    public static final void toggleOrientation(Activity pActiviteEnCours) {
        pActiviteEnCours.setRequestedOrientation(pActiviteEnCours.getRequestedOrientation() == 0 ? 1 : 0);
    }

    /**
     * Fonction permettant d'appliquer une orientation a une activité à partir d'un angle de rotation.
     *
     * @param pActivity    Activité en cours.
     * @param nOrientation Angle de rotation (90 ou 270 : paysage, sinon portrait).
     * @return Rotation courante de l'écran en degrés.
     */
    public static final int applyOrientation(Activity pActivity, int nOrientation) {
        setOrientation(pActivity, nOrientation == 270 || nOrientation == 90 ? 2 : 1);
        return getRotationDegrees(pActivity);
    }

    public static final Bitmap createBitmap(int p_nNewWidth, int p_nNewHeight, Bitmap.Config p_pConfig, int p_nTargetDensity) {
        Bitmap pBufferImage = Bitmap.createBitmap(p_nNewWidth, p_nNewHeight, p_pConfig);
        pBufferImage.setDensity(p_nTargetDensity);
        return pBufferImage;
    }


    /**
     * Methode permettant d'appliquer une matrice à un bitmap.
     *
     * @param p_pBitmapSrc Bitmap source.
     * @param p_pMatrice   Matrice à appliquer.
     * @return Bitmap avec les modifications appliquées, Null si le bitmap source est Null.
     */
    private static final Bitmap applyMatrix(Bitmap p_pBitmapSrc,
                                            Matrix p_pMatrice) {
        Bitmap pBitmapResult = null;

        if (null != p_pBitmapSrc) {
            pBitmapResult = Bitmap.createBitmap(p_pBitmapSrc, 0, 0, p_pBitmapSrc.getWidth(), p_pBitmapSrc.getHeight(), p_pMatrice, true);
        }

        return pBitmapResult;
    }


    public static void startTask(String p_fImage, int p_nAngle) {
        if (!(0 == p_nAngle || 360 == p_nAngle)) {
            (new BitmapRotateSaveTask(p_fImage, p_nAngle)).run();
        }
    }

    public static String readImageInfo(File p_fImage, int p_nModenfoType) {
        String pNotedMimeType = null;
        FileInputStream pStreamFichier = null;

        try {
            pStreamFichier = new FileInputStream(p_fImage);

            pNotedMimeType = describeImageStream(pStreamFichier, p_nModenfoType);
        } catch (IOException e) {
            Logger.error(s0_decoded, e);
        } finally {
            if (null != pStreamFichier) {
                try {
                    pStreamFichier.close();
                } catch (IOException e) {
                }
            }
        }
        return pNotedMimeType;
    }

    /**
     * Permet de connaitre le type de fichier image associé au stream.<br>
     * Cette méthode permet également de connaitre :
     * <ul>
     * <li>les dimension de l'image</li>
     * <li>le nombre de bit par pixel</li>
     * </ul>
     *
     * @param p_pStreamImage Stream de l'image.
     * @param p_nOptionInfo  Type d'information à lire
     * @return Information sur l'image, séparées par des tabulations. Null en cas d'erreur.
     */
    public static String describeImageStream(InputStream p_pStreamImage, int p_nOptionInfo) {
        String pNotedMimeType = null;
        try {
            PushbackInputStream pStreamImage = new PushbackInputStream(p_pStreamImage, ImageFormat.getMaxSignatureLength());
            ImageFormat notedMimeType = null;
            String descripteurMimetype;


            if (null != pStreamImage) {
                if (0 != (p_nOptionInfo & INFO_IMG_FORMAT)) {
                    // On cherche l'entête spécifique au format des fichiers (à l'aide de magic byte number).
                    // Comme on manipule un stream, on utilise un PushbackInputStream qui permet de faire un unread()
                    // du nombre d'octet lu qui corresponde à la plus grande entête que l'on connait.
                    byte[] pBlocLu = new byte[ImageFormat.getMaxSignatureLength()];

                    // On lit les bloc header afin de faire une vérification du format associé.
                    int nTailleLu = pStreamImage.read(pBlocLu);

                    if (ImageFormat.PNG.matches(pBlocLu)) {
                        // PNG associé.
                        notedMimeType = ImageFormat.PNG;
                    } else if (ImageFormat.JPEG.matches(pBlocLu)) {
                        // Format JPEG associé
                        notedMimeType = ImageFormat.JPEG;
                    } else if (ImageFormat.GIF_87A.matches(pBlocLu)) {
                        // Format GIF associé 87a.
                        notedMimeType = ImageFormat.GIF_87A;
                    } else if (ImageFormat.GIF_89A.matches(pBlocLu)) {
                        // Format GIF associé 89a.
                        notedMimeType = ImageFormat.GIF_89A;
                    } else {
                        // Format d'image inconnu.
                    }

                    // On revient en arrière si jamais nous avons lu.
                    if (nTailleLu > 0) {
                        pStreamImage.unread(pBlocLu, 0, nTailleLu);
                    }

                    // Si seul le format est demandé et qu'il est connu, on le retourne directement.
                    if (null != notedMimeType && p_nOptionInfo == INFO_IMG_FORMAT) {
                        return notedMimeType.toString();
                    }
                }

                // On déclare la Factory BitmapFactory en mode d'analyse d'image sans décompression.
                BitmapFactory.Options pNotedMimeTypeOptions = new BitmapFactory.Options();
                pNotedMimeTypeOptions.inJustDecodeBounds = true;

                BitmapFactory.decodeStream(pStreamImage, null, pNotedMimeTypeOptions);

                // On regarde ce que l'on reconnait à la décompression.
                descripteurMimetype = pNotedMimeTypeOptions.outMimeType;

                StringBuffer pInfoLu = new StringBuffer("");
                if (null == notedMimeType) {
                    // Format d'image inconnu par l'entête...
                    if (!StringUtils.isNullOrEmpty(descripteurMimetype)) {
                        // Le décodeur a identifié le format d'image.
                        if (descripteurMimetype.startsWith(s2_decoded)) {
                            pInfoLu.append(descripteurMimetype.substring(s2_decoded.length()).toUpperCase());
                        }
                    }

                } else {
                    boolean bFormatConcorde = true;
                    if (!StringUtils.isNullOrEmpty(descripteurMimetype)) {
                        // Le décodeur a identifié le format d'image : il doit correspondre à l'entête.
                        bFormatConcorde = notedMimeType.getMimeType().equals(descripteurMimetype);
                    }
                    Logger.verify(bFormatConcorde, s1_decoded);
                    pInfoLu.append(notedMimeType);

                }

                if (0 != (p_nOptionInfo & INFO_IMG_DIMENSION)) {
                    if (pInfoLu.length() > 0) {
                        pInfoLu.append("\t");
                    }
                    pInfoLu.append(pNotedMimeTypeOptions.outWidth).append("\t").append(pNotedMimeTypeOptions.outHeight);
                }
                if (0 != (p_nOptionInfo & INFO_IMG_NB_BIT_PIXEL)) {
                    if (pInfoLu.length() > 0) {
                        pInfoLu.append("\t");
                    }
                    // Le nombre de bits par pixel n'est pas déterminé.
                    pInfoLu.append(0);
                }


                // On retourne le cumul des information demandé.
                pNotedMimeType = pInfoLu.toString();

            }
        } catch (Exception e) {
            Logger.error(s0_decoded, e);
        }
        return pNotedMimeType;
    }

    public static final int[] getComponentLocation(int p_nRelX, int p_nRelY, BaseChampWidget p_pWidget, int p_nContexteCoordonnee) {
        int[] arrPosition = new int[]{p_nRelX, p_nRelY};
        switch (p_nContexteCoordonnee) {
            case 0:
                // Coordonnées relatives à la fenêtre.
                p_pWidget.getCompPrincipal().getLocationInWindow(arrPosition);
                arrPosition[0] += p_nRelX;
                arrPosition[1] += p_nRelY;
                break;
            case 1:
                // Coordonnées relatives à l'écran.
                p_pWidget.getCompPrincipal().getLocationOnScreen(arrPosition);
                arrPosition[0] += p_nRelX;
                arrPosition[1] += p_nRelY;
                break;
            case 3:
                // Coordonnées relatives à l'image affichée.
                ImageControl pTmp = p_pWidget.checkType(ImageControl.class);
                if (null != pTmp) {
                    pTmp.convertirPositionDansImage(arrPosition);
                } else {
                    arrPosition[0] = arrPosition[1] = -1;
                }
                break;

            default:
                Logger.verify(2 == p_nContexteCoordonnee, strings[3]);
                break;
        }

        return arrPosition;
    }

    public static Bitmap rotate180(Bitmap p_pBitmap) {
        Bitmap pReturnBitmap;
        if (null != p_pBitmap) {
            Matrix pMatrix = new Matrix();
            if (applyFlipMatrix(pMatrix, 3, p_pBitmap.getWidth(), p_pBitmap.getHeight())) {
                p_pBitmap = applyMatrix(p_pBitmap, pMatrix);
            }
            pReturnBitmap = p_pBitmap;
        } else {
            pReturnBitmap = null;
        }
        return pReturnBitmap;
    }

    public static Bitmap scaleBitmap(Bitmap p_pBitmapToResize, int p_nDelta_x, int p_nDelta_y) {
        // On regarde si pas de dimension négative => cela veut dire qu'on défini la dimmension à l'initial
        int nNewLarg = p_nDelta_x < 0 ? p_pBitmapToResize.getWidth() : p_nDelta_x;
        int nNewHaut = p_nDelta_y < 0 ? p_pBitmapToResize.getHeight() : p_nDelta_y;

        return Bitmap.createScaledBitmap(p_pBitmapToResize, nNewLarg, nNewHaut, false);
    }

    public static Bitmap resizeWithMode(Bitmap p_pBitmap, int p_nNewWidth, int p_nNewHeight, int p_nTypeOfRepeatMode, boolean p_bUseBilinearFiltering) {
        Bitmap pBitmapDansMemoire;

        if (p_nTypeOfRepeatMode == MODE_REPETE) {
            // Remplissage du bitmap par répétition de l'image.
            pBitmapDansMemoire = createBitmap(p_nNewWidth, p_nNewHeight, p_pBitmap.getConfig(), p_pBitmap.getDensity());
            Paint p_pPaint = new Paint();
            p_pPaint.setShader(new BitmapShader(p_pBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            Canvas p_pCanvas = new Canvas(pBitmapDansMemoire);
            p_pCanvas.drawPaint(p_pPaint);

            return pBitmapDansMemoire;
        }

        double dbScaleX = (double) p_nNewWidth / (double) p_pBitmap.getWidth();
        double dbScaleY = (double) p_nNewHeight / (double) p_pBitmap.getHeight();
        int nDeltaLargeur = 0;
        int nDeltaHauteur = 0;
        int nDrawWidth;
        int nDrawHeight;
        switch (p_nTypeOfRepeatMode) {
            case MODE_HOMOTHETIQUE:
                // On fait une mise à l'échelle des dimensions de l'image en fonction des dimension choisi.
                // On agrandis ou rétrécie au maximum en conservant les propotions.
                dbScaleX = dbScaleY = Math.min(dbScaleX, dbScaleY);
                p_nNewWidth = (int) (p_pBitmap.getWidth() * dbScaleX);
                p_nNewHeight = (int) (p_pBitmap.getHeight() * dbScaleY);
                nDrawWidth = p_nNewWidth;
                nDrawHeight = p_nNewHeight;
                break;

            case MODE_HOMOTHETIQUE_CENTRE: {
                // Homothétie qui garantie que l'image puisse être entièrement vue, centrée dans le bitmap.
                double dbScale = Math.min(dbScaleX, dbScaleY);

                if (dbScaleX > dbScaleY) {
                    // Espace libre en largeur : on centre l'image horizontalement.
                    nDeltaLargeur = Math.abs(p_nNewWidth - (int) (p_pBitmap.getWidth() * dbScale)) / 2;
                } else if (dbScaleX < dbScaleY) {
                    // Espace libre en hauteur : on centre l'image verticalement.
                    nDeltaHauteur = Math.abs(p_nNewHeight - (int) (p_pBitmap.getHeight() * dbScale)) / 2;
                }

                nDrawWidth = (int) (p_pBitmap.getWidth() * dbScale);
                nDrawHeight = (int) (p_pBitmap.getHeight() * dbScale);
                break;
            }
            case MODE_HOMOTHETIQUE_ETENDU:

                // On fait une mise à l'échelle des dimensions de l'image en fonction des dimension choisi.
                // On agrandit jusqu'à couvrir les deux dimensions en conservant les propotions.
                dbScaleX = dbScaleY = Math.max(dbScaleX, dbScaleY);
                p_nNewWidth = (int) (p_pBitmap.getWidth() * dbScaleX);
                p_nNewHeight = (int) (p_pBitmap.getHeight() * dbScaleY);
                nDrawWidth = p_nNewWidth;
                nDrawHeight = p_nNewHeight;
                break;

            default:
                nDrawWidth = p_nNewWidth;
                nDrawHeight = p_nNewHeight;
                break;
        }

        // On dessine l'image dans un nouveau bitmap aux dimensions calculées.
        pBitmapDansMemoire = createBitmap(p_nNewWidth, p_nNewHeight, p_pBitmap.getConfig(), p_pBitmap.getDensity());
        Canvas canvasDansMemoire = new Canvas(pBitmapDansMemoire);

        canvasDansMemoire.drawBitmap(p_pBitmap, null, new Rect(nDeltaLargeur, nDeltaHauteur,
                nDrawWidth + nDeltaLargeur, nDrawHeight + nDeltaHauteur), null);

        return pBitmapDansMemoire;
    }

    public static final Bitmap makeMutable(Bitmap p_pInputBitmap) {
        int nBytePerPixelSize;

        int nWidth;
        int nHeight;

        if (null != p_pInputBitmap && !p_pInputBitmap.isMutable()) {
            nWidth = p_pInputBitmap.getWidth();
            nHeight = p_pInputBitmap.getHeight();

            Bitmap.Config config = p_pInputBitmap.getConfig();

            File pFileMap = null;
            Bitmap pResizedImg;
            FileChannel pFileChannel = null;
            RandomAccessFile pFileRandomAccess = null;

            try {
                switch (config) {
                    case ARGB_8888:
                        nBytePerPixelSize = 4;
                        break;

                    case ARGB_4444:
                        nBytePerPixelSize = 4;
                        break;

                    default:
                        nBytePerPixelSize = 2;
                        break;
                }

                // Recréation du bitmap en passant par un fichier temporaire mappé en mémoire.

                // Création du fichier temporaire
                pFileMap = FileUtils.createTempFile("", "");

                pFileRandomAccess = new RandomAccessFile(pFileMap, strings[10]);
                pFileChannel = pFileRandomAccess.getChannel();

                // On mappe le fichier de l'image
                MappedByteBuffer pFileMappedBuffer = pFileChannel.map(FileChannel.MapMode.READ_WRITE, 0, nWidth * nHeight * nBytePerPixelSize);

                // On copie le bitmap dans la mémoire mappée.
                p_pInputBitmap.copyPixelsToBuffer(pFileMappedBuffer);

                // On libère le bitmap initial
                int dbScale = p_pInputBitmap.getDensity();
                p_pInputBitmap.recycle();

                // On recréé un bitmap mutable de même taille.
                pResizedImg = createBitmap(nWidth, nHeight, config, dbScale);

                // On positionne le pointer de lecteur du mappedbuffer au départ du bloc
                pFileMappedBuffer.position(0);

                // On recopie alors l'image mappé dans le nouveau bitmap.
                pResizedImg.copyPixelsFromBuffer(pFileMappedBuffer);


            } catch (IOException e) {
                // On ne peut pas remapper l'image, on recréé alors directement le bitmap.
                OomSafeTask<Bitmap> pImageTaskSafeOOM = new BitmapCopyTask(p_pInputBitmap, config);
                pImageTaskSafeOOM.run();
                pResizedImg = null;
                try {
                    pResizedImg = pImageTaskSafeOOM.getResult();
                } catch (Exception e1) {
                    Logger.error(strings[9], e1);
                }
            } finally {
                try {
                    if (null != pFileChannel) {
                        pFileChannel.close();
                    }
                } catch (IOException e1) {
                }

                try {
                    if (null != pFileRandomAccess) {
                        pFileRandomAccess.close();
                    }
                } catch (IOException e1) {
                }

                // On supprime le fichier.
                if (null != pFileMap && pFileMap.exists()) {
                    pFileMap.delete();
                }
            }

            return pResizedImg;
        }

        return p_pInputBitmap;
    }


    private static final boolean preRotateClamped(Matrix p_pInstanceMatricielle, double p_dbAngleRotation, int p_nCentreX, int p_nCentreY) {

        // On borne l'angle entre -360 et 360 degrés.
        double dbAngle = Math.min(360, Math.max(-360, p_dbAngleRotation));

        if (0 != dbAngle && Math.abs(dbAngle) != 360) {
            // Calcul de la matrice avec l'angle
            p_pInstanceMatricielle.preRotate((float) dbAngle, p_nCentreX, p_nCentreY);
            return true;
        }
        return false;
    }

    /**
     * Méthode permettant d'appliquer une transformation de symetrie à un {@link Bitmap} (par rapport aux axes du
     * plan).
     *
     * @param p_pInstanceMatricielle Matrice à laquelle la symétrie est ajoutée.
     * @param p_nModeMiroir          Mode associé au type de symétrie que l'on souhaite appliquer au Bitmap en entrée :
     *                               <ul>
     *                               <li>1 : inversion des abscisses (X)</li>
     *                               <li>2 : inversion des ordonnées (Y)</li>
     *                               <li>3 : inversion des X et des Y : rotation de 180°</li>
     *                               <li>autre : aucune transformation de symétrie</li>
     *                               </ul>
     * @param p_nLargeurImage        Largeur de l'image à symétriser.
     * @param p_nHauteurImage        Hauteur de l'image à symétriser.
     * @return TRUE si la matrice est modifiée, FALSE sinon.
     */
    private static final boolean applyFlipMatrix(Matrix p_pInstanceMatricielle, int p_nModeMiroir, int p_nLargeurImage, int p_nHauteurImage) {
        boolean bFlipMatrixApplied = true;

        if (0 == p_nLargeurImage || 0 == p_nHauteurImage) {
            bFlipMatrixApplied = false;

        } else {
            switch (p_nModeMiroir) {
                case 1:
                    // Inversion des abscisses (X).
                    p_pInstanceMatricielle.preScale(-1, 1);
                    p_pInstanceMatricielle.preTranslate(-p_nLargeurImage, 0);
                    break;

                case 2:
                    // Inversion des ordonnées (Y).
                    p_pInstanceMatricielle.preScale(1, -1);
                    p_pInstanceMatricielle.preTranslate(0, -p_nHauteurImage);
                    break;

                case 3:
                    // Rotation de 180°.
                    p_pInstanceMatricielle.preScale(-1, -1);
                    p_pInstanceMatricielle.preTranslate(p_nLargeurImage, p_nHauteurImage);
                    break;

                default:
                    bFlipMatrixApplied = false;
                    break;
            }
        }
        return bFlipMatrixApplied;
    }

    /**
     * Permet d'effectuer la symétrie horizontale d'un bitmap.
     *
     * @param p_pBitmap à retourner.
     * @return Bitmap symétrisé.
     */
    public static Bitmap flipHorizontal(Bitmap p_pBitmap) {
        Bitmap pReturnBitmap;
        if (null != p_pBitmap) {
            Matrix pMatrix = new Matrix();
            if (applyFlipMatrix(pMatrix, 1, p_pBitmap.getWidth(), p_pBitmap.getHeight())) {
                p_pBitmap = applyMatrix(p_pBitmap, pMatrix);
            }
            pReturnBitmap = p_pBitmap;
        } else {
            pReturnBitmap = null;
        }
        return pReturnBitmap;
    }

    /**
     * Permet d'effectuer la symétrie verticale d'un bitmap.
     *
     * @param p_pBitmap à retourner.
     * @return Bitmap symétrisé.
     */
    public static Bitmap flipVertical(Bitmap p_pBitmap) {
        Bitmap pReturnBitmap;
        if (null != p_pBitmap) {
            Matrix pMatrix = new Matrix();
            if (applyFlipMatrix(pMatrix, 2, p_pBitmap.getWidth(), p_pBitmap.getHeight())) {
                p_pBitmap = applyMatrix(p_pBitmap, pMatrix);
            }
            pReturnBitmap = p_pBitmap;
        } else {
            pReturnBitmap = null;
        }
        return pReturnBitmap;
    }

    public static Bitmap rotateAround(Bitmap p_pBitmap, double p_dbAngleSouhaite, int p_nPosTransparentX, int p_nPosTransparentY, int p_nNoImage) {
        if (Integer.MIN_VALUE == p_nPosTransparentX) {
            p_nPosTransparentX = p_pBitmap.getWidth() / 2;
        }
        if (Integer.MIN_VALUE == p_nPosTransparentY) {
            p_nPosTransparentY = p_pBitmap.getHeight() / 2;
        }

        Matrix pMatrix = new Matrix();
        if (preRotateClamped(pMatrix, p_dbAngleSouhaite, p_nPosTransparentX, p_nPosTransparentY)) {
            p_pBitmap = applyMatrix(p_pBitmap, pMatrix);
        }
        return p_pBitmap;
    }

    public static Size measureTextBounds(View p_pTextComposant, String p_sTexte, boolean p_bWordWrap) {
        Size descriptionTaille;

        if (!(p_pTextComposant instanceof TextView) || null == p_sTexte || p_sTexte.equals("")) {
            descriptionTaille = new Size(0, 0);
        } else {
            // Trace sur 1 ou plusieurs lignes
            p_sTexte = StringUtils.normalizeLineBreaks(p_sTexte);

            // Initisalisation des variables calculées.
            int nTailleLetres = p_sTexte.length() - 1;
            descriptionTaille = new Size(0, 0);

            // Récupération du contexte graphique du TextView associé.
            TextPaint textPaint = (((TextView) p_pTextComposant).getPaint());

            if (p_bWordWrap) {
                // Le redimmensionnement doit prendre en compte les largeurs du bord du composant.

                int nMarginWidth = (((TextView) p_pTextComposant).getLayoutParams() != null ? ((TextView) p_pTextComposant).getLayoutParams().width : 0);
                int nAvailableWidth = nMarginWidth - (((TextView) p_pTextComposant).getTotalPaddingLeft() + ((TextView) p_pTextComposant).getTotalPaddingRight());

                // must have at least 10 pixels
                if (nAvailableWidth < 10) {
                    descriptionTaille = new Size(0, 0);

                } else {
                    int nOffsetCurrent = 0;

                    while (nOffsetCurrent <= nTailleLetres) {
                        int nRemaining = nTailleLetres - nOffsetCurrent + 1;
                        int nCount = 0;
                        if (textPaint.measureText(p_sTexte, nOffsetCurrent, nOffsetCurrent + nRemaining) <= nAvailableWidth) {
                            // all remaining characters fit on the line
                            nCount = nRemaining;
                        } else {
                            // compute real number of chars
                            for (; nCount < nRemaining && textPaint.measureText(p_sTexte, nOffsetCurrent, nOffsetCurrent + nCount + 1) <= nAvailableWidth; ++nCount) {
                            }
                        }
                        int nLineCount = nCount;
                        if (nCount < nRemaining) { // chars are excluded
                            // chercher l'endroit du début de mot.
                            while (nLineCount > 0 && !Character.isWhitespace(p_sTexte.charAt(nOffsetCurrent + nLineCount - 1))) {
                                --nLineCount; // decrement char to display
                            }
                        }
                        int lineEndPlus = 0;
                        // traitement des caractères de controle.
                        for (int i = 0; i < nLineCount; ++i) {
                            if ((p_sTexte.charAt(nOffsetCurrent + i) == '\r' && nOffsetCurrent + i + 1 < p_sTexte.length() && p_sTexte.charAt(nOffsetCurrent + i + 1) == '\n')) {
                                // elimination des crlf
                                lineEndPlus = 2;
                                nLineCount = i;
                                break;
                            }
                        }

                        // Sans coupure possible sur un mot ni retour à la ligne, on garde les caractères qui tiennent.
                        if (nLineCount >= 1 || lineEndPlus != 0) {
                            nCount = nLineCount;
                        }

                        if (nCount > 0) {
                            // Contrôle de la taille.
                            descriptionTaille.m_nLargeur = Math.max(descriptionTaille.m_nLargeur, (int) Math.ceil(textPaint.measureText(p_sTexte, nOffsetCurrent, nOffsetCurrent + nCount)));
                        }
                        descriptionTaille.m_nHauteur += ((TextView) p_pTextComposant).getLineHeight();

                        nOffsetCurrent += (nCount + lineEndPlus);
                        if (nCount + lineEndPlus < 1) {
                            // Plus rien ne peut être placé.
                            break;
                        }
                    } // endwhile
                }

            } else {

                // Découpage du texte en lignes.
                String[] arrLignes = StringUtils.split(p_sTexte);

                // Parcour chaque lignes affichée.
                for (int i = 0; i < arrLignes.length; i++) {
                    // Contrôle de la taille.
                    descriptionTaille.m_nLargeur = Math.max(descriptionTaille.m_nLargeur, (int)Math.ceil(textPaint.measureText(arrLignes[i])));
                    descriptionTaille.m_nHauteur += ((TextView) p_pTextComposant).getLineHeight();
                }

            }
        }
        return descriptionTaille;
    }

    public static Bitmap noRotation(Bitmap p_pBitmap) {
        // Aucun traitement, le bitmap n'est pas altéré.
        return p_pBitmap;
    }

    public static ImagePainter getDefaultDrawer() {
        return null;
    }

    public static Bitmap applyMirrorMode(Bitmap p_pBitmap, int p_nModeMiroir) {
        switch (p_nModeMiroir) {
            case 1:
                p_pBitmap = flipHorizontal(p_pBitmap);
                break;
            case 2:
                p_pBitmap = flipVertical(p_pBitmap);
                break;
            case 3:
                p_pBitmap = rotate180(p_pBitmap);
                break;
            default:
        }
        return p_pBitmap;
    }

    public static Bitmap rotateBitmap(Bitmap p_pBitmap, int p_nModeRotation, double p_dbAngleSouhaite) {
        if (null != p_pBitmap) {
            Matrix pMatrix = new Matrix();
            boolean bFlipImage = applyFlipMatrix(pMatrix, p_nModeRotation, p_pBitmap.getWidth(), p_pBitmap.getHeight());
            if (preRotateClamped(pMatrix, p_dbAngleSouhaite, 0, 0) || bFlipImage) {
                p_pBitmap = applyMatrix(p_pBitmap, pMatrix);
            }
        } else {
            p_pBitmap = null;
        }
        return p_pBitmap;
    }

    public static Bitmap applyTransformMode(Bitmap p_pBitmap, int p_nModeRotation) {
        switch (p_nModeRotation) {
            case 2:
                p_pBitmap = noRotation(p_pBitmap);
                break;
            case 3:
                p_pBitmap = noFlip(p_pBitmap);
                break;
            default:

        }
        return p_pBitmap;
    }

    public static Bitmap noFlip(Bitmap p_pBitmap) {
        // Aucun traitement, le bitmap n'est pas altéré.
        return p_pBitmap;
    }

    /**
     * Permet de dessiner le pattern choisi dans un canvas.
     *
     * @param pCanvas Canvas dans lequel dessiner.
     * @param x      Position x à laquelle se trouve le pattern.
     * @param y      Position y à laquelle se trouve le pattern.
     * @param px     Dimensions en pixels du pattern.
     * @param pat    Type de pattern.
     * @param col   Couleur associée au pattern.
     * @param pinceau  Pinceau à utiliser pour dessiner le pattern, Null pour en créer un.
     */
    static public void drawPattern(Canvas pCanvas, int x, int y, int px, int pat, int col, Paint pinceau) {

        int i, j;
        Paint p;

        if (pinceau == null) {
            p = new Paint();
        } else {
            p = pinceau;
        }

        pCanvas.save();
        px = Math.max(px, 2);
        int demipx = px / 2;
        int demipx1 = demipx - 1;

        pCanvas.translate(x, y);
        p.setColor(col);

        switch (pat) {
            case 1:
                // Triangle pointant vers le haut.
                for (i = 0; i < px; i++) {
                    pCanvas.drawLine(demipx1 - i, i, demipx1 + i, i, p);
                }
                break;

            case 2:
                // Triangle pointant vers le bas.
                i = 0;
                for (j = px - 1; j >= 0; j--) {
                    pCanvas.drawLine(demipx1 - j, i, demipx1 + j, i, p);
                    i++;
                }
                break;

            case 4:
                // Triangle pointant vers la droite.
                i = 0;
                for (j = px - 1; j >= 0; j--) {
                    pCanvas.drawLine(i, demipx1 - j, i, demipx1 + j, p);
                    i++;
                }
                break;

            case 8:
                // Triangle pointant vers la gauche.
                for (i = 0; i < px; i++) {
                    pCanvas.drawLine(i, demipx1 - i, i, demipx1 + i, p);
                }
                break;

            default:
                break;
        }

        pCanvas.translate(-x, -y);

        pCanvas.restore();
    }

    private static String decodeString(char[] p_arrChars) {
        int nLength = p_arrChars.length;
        for (int i = 0; nLength > i; i++) {
            char cCurrent = p_arrChars[i];
            int nKey;
            switch (i % 5) {
                case 0:
                    nKey = 12;
                    break;
                case 1:
                    nKey = 122;
                    break;
                case 2:
                    nKey = 74;
                    break;
                case 3:
                    nKey = 14;
                    break;
                default:
                    nKey = 113;
                    break;
            }
            p_arrChars[i] = (char) (nKey ^ cCurrent);
        }
        return new String(p_arrChars).intern();
    }

    private static char[] toCharBuffer(String p_sValue) {
        char[] arrChars = p_sValue.toCharArray();
        if (arrChars.length == 1) {
            arrChars[0] ^= 0x71;
        }
        return arrChars;
    }

}
