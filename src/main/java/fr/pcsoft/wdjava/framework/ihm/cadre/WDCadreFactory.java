package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.framework.ihm.view.DrawableLoader;
import fr.pcsoft.wdjava.framework.log.Logger;

/**
 * Utilitaire de fabrique de cadre entrant dans la constitution des cadres de qualité.
 */
public class WDCadreFactory {
	private final static String errorPrefix=decodeString(toCharArray(""));
	

	/**
	 * Chargement du drawable spécifié.
	 * @param argNomFichier	Nom du drawable.
	 * @param argNbFichier	Nombre de drawable pour une image 9 parties. Si ce nombre est <= 1 <=> image non 9 parties.
	 * @return La drawable puis <code>null</code> si non défini ou non trouvé.
	 */
	private final static Drawable loadDrawable(String argNomFichier, int argNbFichier){
		Drawable drawable = DrawableLoader.loadDrawable(argNomFichier);
		if (drawable!=null && argNbFichier>1 && (drawable instanceof StateListDrawable)) {
			// Pour des images 9 parties, on sélectionne le bon drawable
			// à utiliser
			int idx=Math.min(3, argNbFichier-1);
			((StateListDrawable)drawable).selectDrawable(idx);
		}
		return drawable;
	}
	
	/**
	 * Création d'un cadre.
	 * 
	 * Les cadres créés utilisent des couleurs uniques (fond, bordure) pour la création.
	 * 
	 * @param argTypeCadre
	 *          Type du cadre.
	 * @param argCouleurFond
	 *          Couleur de fond du cadre (si nécessaire).
	 * @param argRayonCourbureSourisHor
	 *          Courbure sur un arrondi selon l'axe horizontal.
	 * @param argRayonCourbureSourisVer
	 *          Courbure sur un arrondi selon l'axe vertical.
	 * @return Le cadre créé.
	 */
	public final static FrameBase createCadre(int argTypeCadre,int argCouleurHaut,int argCouleurBas,int argCouleurFond,int argRayonCourbureSourisHor,int argRayonCourbureSourisVer){
		FrameBase cadre=null;
		switch(argTypeCadre){
			case 1:
				cadre=new EmptyCadre(argCouleurFond);
				break;
			default:
				Logger.print(errorPrefix+argTypeCadre);
			case 2:
				cadre=new SquareBorderCadre(argCouleurHaut,argCouleurFond);
				break;
			case 15:
				cadre=new LineCadre(argCouleurHaut,argCouleurFond);
				break;
			case 17:
			case 18:
				cadre=new GradientFrame(argCouleurFond);
				break;
			case 23:
				cadre=new RoundedBorderCadre(argCouleurHaut,argCouleurFond,argRayonCourbureSourisHor,argRayonCourbureSourisVer,false);
				break;
			case 27:
			case 29:
				cadre=new RoundedBorderCadre(argCouleurHaut,argCouleurFond,argRayonCourbureSourisHor,argRayonCourbureSourisVer,true);
				break;
		}
		return cadre;
	}

	/**
	 * Création d'un cadre neuf parties.
	 * 
	 * @param argNomFichier
	 *          Nom du drawable.
	 * @param argCouleur
	 *          Couleur de fond du cadre (si nécessaire).
	 * @param argNbFichier
	 *          Nombre de drawable pour une image 9 parties. Si ce nombre est <= 1 <=> image non 9 parties.
	 */
	public static FrameBase createNineImageCadre(String argNomFichier,int[] argParties,int[] argTailleTexte,int argCouleur,int argSurcharge,int argNbFichier) {
		FrameBase cadre=null;
		Drawable drawable=loadDrawable(argNomFichier, argNbFichier);
		if (drawable!=null) {
			cadre=new ImageCadre(drawable,argCouleur);
		} else {
			// Dessin du cadre par défaut
			cadre=new EmptyCadre(argCouleur);
		}
		return cadre;
	}
	
	/**
	 * Création d'un cadre neuf parties.
	 * 
	 * @param argNomFichier
	 *          Nom du drawable.
	 * @param argDegrade
	 *          Dégradé de fond du cadre (si nécessaire).
	 * @param argNbFichier
	 *          Nombre de drawable pour une image 9 parties. Si ce nombre est <= 1 <=> image non 9 parties.
	 */
	public static FrameBase createNineImageCadre(String argNomFichier,int[] argParties,int[] argTailleTexte,IWDDegrade argDegrade,int argSurcharge,int argNbFichier) {
		FrameBase cadre=null;
		Drawable drawable=loadDrawable(argNomFichier, argNbFichier);
		if (drawable!=null) {
			cadre=new ImageCadre(drawable,argDegrade);
		} else {
			// Dessin du cadre par défaut
			cadre=new EmptyCadre(argDegrade);
		}
		return cadre;
	}
	
	
	/**
	 * Création d'un cadre neuf parties.
	 * 
	 * @param argNomFichier
	 *          Nom du drawable.
	 * @param argCouleur
	 *          Couleur de fond du cadre (si nécessaire).
	 * @param argNbFichier
	 *          Nombre de drawable pour une image 9 parties. Si ce nombre est <= 1 <=> image non 9 parties.
	 */
	public static FrameBase creerCadre9Images_GEN(String argNomFichier, int[] argParties,int[] argTailleTexte, int argCouleur, int argSurcharge, int argNbFichier) {
		return createNineImageCadre(argNomFichier, argParties,argTailleTexte, ColorUtils.convertColor(argCouleur), argSurcharge, argNbFichier);
	}
	
	/**
	 * Création d'un cadre neuf parties.
	 * 
	 * @param argNomFichier
	 *          Nom du drawable.
	 * @param argDegrade
	 *          Dégradé de fond du cadre (si nécessaire).
	 * @param argNbFichier
	 *          Nombre de drawable pour une image 9 parties. Si ce nombre est <= 1 <=> image non 9 parties.
	 */
	public static FrameBase creerCadre9Images_GEN(String argNomFichier,int[] argParties,int[] argTailleTexte,IWDDegrade argDegrade,int argSurcharge,int argNbFichier) {
		return createNineImageCadre(argNomFichier,argParties,argTailleTexte, argDegrade, argSurcharge, argNbFichier);
	}
	
	/**
	 * Création d'un cadre.
	 * 
	 * Les cadres créés utilisent des couleurs uniques (fond, bordure) pour la création.
	 * 
	 * @param argTypeCadre
	 *          Type du cadre
	 * @param argCouleurFond
	 *          Couleur de fond du cadre (si nécessaire)
	 * @param argRayonCourbureSourisHor
	 *          Courbure sur un arrondi selon l'axe horizontal
	 * @param argRayonCourbureSourisVer
	 *          Courbure sur un arrondi selon l'axe vertical
	 * @return Le cadre crée
	 */
	public final static FrameBase creerCadre_GEN(int argTypeCadre,int argCouleurHaut,int argCouleurBas,int argCouleurFond,int argRayonCourbureSourisHor,int argRayonCourbureSourisVer){
		return createCadre(argTypeCadre, ColorUtils.convertColor(argCouleurHaut),ColorUtils.convertColor(argCouleurBas),ColorUtils.convertColor(argCouleurFond),argRayonCourbureSourisHor,argRayonCourbureSourisVer);
	}

	/**
	 * Création d'un cadre
	 * 
	 * Les cadres créés utilisent une couleur unique (bordure) pour la création
	 * 
	 * @param argTypeCadre
	 *          Type du cadre
	 * @param argDegrade
	 *          Degrade de couleur du fond du cadre (si nécessaire)
	 * @param argRayonCourbureSourisHor
	 *          Courbure sur un arrondi selon l'axe horizontal
	 * @param argRayonCourbureSourisVer
	 *          Courbure sur un arrondi selon l'axe vertical
	 * @return Le cadre crée
	 */
	public final static FrameBase creerCadre_GEN(int argTypeCadre,int argCouleurHaut,int argCouleurBas,IWDDegrade argDegrade,int argRayonCourbureSourisHor,int argRayonCourbureSourisVer){
		return createCadre(argTypeCadre, ColorUtils.convertColor(argCouleurHaut),ColorUtils.convertColor(argCouleurBas),argDegrade,argRayonCourbureSourisHor,argRayonCourbureSourisVer);
	}

	/**
	 * Création d'un cadre
	 * 
	 * @param argTypeCadre
	 *          Type du cadre
	 * @param argDegrade
	 *          Degrade de couleur du fond du cadre (si nécessaire)
	 * @param argRayonCourbureSourisHor
	 *          Courbure sur un arrondi selon l'axe horizontal
	 * @param argRayonCourbureSourisVer
	 *          Courbure sur un arrondi selon l'axe vertical
	 * @return Le cadre crée
	 */
	public final static FrameBase createCadre(int argTypeCadre,int argCouleurHaut,int argCouleurBas,IWDDegrade argDegrade,int argRayonCourbureSourisHor,int argRayonCourbureSourisVer){
		FrameBase cadre=null;
		switch(argTypeCadre){
			case 1:
				cadre=new EmptyCadre(argDegrade);
				break;
			default:
				Logger.print(errorPrefix+argTypeCadre);
			case 2:
				cadre=new SquareBorderCadre(argCouleurHaut,argDegrade);
				break;
			case 15:
				cadre=new LineCadre(argCouleurHaut,argDegrade);
				break;
			case 17:
			case 18:
				cadre=new GradientFrame(argDegrade.getFirstColor());
				break;
			case 23:
				cadre=new RoundedBorderCadre(argCouleurHaut,argDegrade,argRayonCourbureSourisHor,argRayonCourbureSourisVer,false);
				break;
			case 27:
			case 29:
				cadre=new RoundedBorderCadre(argCouleurHaut,argDegrade,argRayonCourbureSourisHor,argRayonCourbureSourisVer,true);
				break;
		}
		return cadre;
	}

	private final static char[] toCharArray(String pString){
		char[] result=pString.toCharArray();

		if (result.length==1) {
			result[0]^=0x26;
		}
		return result;
	}

	private final static String decodeString(char[] pBuffer){
		int length=pBuffer.length;

		int xor=0;
		for(int i=0;length>i;i++){
			switch(i%5){
				case 0:
					xor=0x68;
					break;
				case 1:
					xor=0x55;
					break;
				case 2:
					xor=0x53;
					break;
				case 3:
					xor=0x32;
					break;
				default:
					xor=0x26;
			}
			pBuffer[i]^=xor;
		}

		return new String(pBuffer).intern();
	}
}
