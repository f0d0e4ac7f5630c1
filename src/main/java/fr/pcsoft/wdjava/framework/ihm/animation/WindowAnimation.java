package fr.pcsoft.wdjava.framework.ihm.animation;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import com.minotra.cryptocbot.R;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ChampConteneur;
import fr.pcsoft.wdjava.framework.ihm.ComposantSimple;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHost;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Classe dediée aux animations de transitions d'affichage
 */
public class WindowAnimation {

	/**
	 * Déclaration de l'animation fenêtre "Automatique" laissant le soin au système de choisi l'animation la plus appropriée
	 */
	public final static int ANIM_FEN_AUTO=0;

	public final static int ANIM_FEN_SLIDE_HORIZONTAL=0x0001 << 16;
	public final static int ANIM_FEN_OVERLAP_VERTICAL=0x0002 << 16;
	public final static int ANIM_FEN_FLIP_HORIZONTAL=0x0003 << 16;

	private static final String[] RESOURCE_NAMES={
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
	};
	private static char[] toCharArray(String v){
		char c[]=v.toCharArray();

		if (c.length==1) {
			c[0]^=0x74;
		}
		return c;
	}

	private static String decodeString(char[] v){
		int l=v.length;

		for(int i=0;l>i;i++){
			char c=v[i];
			switch(i%5){
				case 0:
					c^=0x29;
					break;
				case 1:
					c^=0x27;
					break;
				case 2:
					c^=0x71;
					break;
				case 3:
					c^=0x3b;
					break;
				default:
					c^=0x74;
			}
			v[i]=c;
		}

		return new String(v).intern();
	}

	private static final int ANIM_CODE_5=5;
	private static final int ANIM_CODE_6=6;
	private static final int ANIM_CODE_14=14;
	private static final int ANIM_CODE_4=4;
	private static final int ANIM_CODE_2=2;
	private static final int ANIM_CODE_15=15;
	private static final int ANIM_CODE_1=1;
	private static final int ANIM_CODE_11=11;
	private static final int ANIM_CODE_13=13;
	private static final int ANIM_CODE_10=10;
	private static final int ANIM_CODE_3=3;
	private static final int ANIM_CODE_12=12;
	private static final int ANIM_CODE_9=9;
	private static final int ANIM_CODE_7=7;
	private static final int ANIM_CODE_8=8;
	private static final int ANIM_CODE_16=16;

	final static int getAnimationResourceId(Resources argRes,int argAnimationCode,boolean argIn){
		String prefix="";
		switch(argAnimationCode) {			
			case ANIM_CODE_1:		// fade
				return argIn ? android.R.anim.fade_in : android.R.anim.fade_out;
			case ANIM_CODE_2:		// glissement de retour (fermeture)
				return argIn ? R.anim.slide_right_in : R.anim.slide_right_out;
			case ANIM_CODE_3:		// glissement (ouverture)
				return argIn ? R.anim.slide_left_in : R.anim.slide_left_out;
			case ANIM_CODE_4:
				prefix=RESOURCE_NAMES[10];
				break;
			case ANIM_CODE_5:
				prefix=RESOURCE_NAMES[9];
				break;
			case ANIM_CODE_6:
				prefix=RESOURCE_NAMES[8];
				break;
			case ANIM_CODE_7:
				prefix=RESOURCE_NAMES[13];
				break;
			case ANIM_CODE_9:
				prefix=RESOURCE_NAMES[3];
				break;
			case ANIM_CODE_8:		// recouvrement vers le haut (ouverture)
				return argIn ? R.anim.overlap_up_in : R.anim.overlap_up_out;
			case ANIM_CODE_15:		// séparation vers le bas (fermeture)
				return argIn ? R.anim.separate_down_in : R.anim.separate_down_out;
			case ANIM_CODE_16:		// retournement
				return argIn ? R.anim.flip_horizontal_in : R.anim.flip_horizontal_out;
			default:
				Logger.print(RESOURCE_NAMES[0]);
				break;
		}

		return argRes.getIdentifier(prefix+(argIn?RESOURCE_NAMES[15]:RESOURCE_NAMES[14]),RESOURCE_NAMES[11],WDProjet.getInstance().getPackageRacine());
	}

	/**
	 * Champ support de la prochaine transition et des calques d'animation
	 */
	private static ImageTransitionView transitionView=null;

	/**
	 * Lancement de l'animation sur le calque préparé par showOverlay
	 *
	 * @param argAnimationCode	Code de l'animation
	 * @param argDuraction		durée de l'animation
	 */
	public final static void playOverlay(int argAnimationCode,int argDuraction) {
		if(transitionView==null) {
			// Aucun calque préparé pour la transition
			WDErreurManager.throwMessages(new String[]{WDMSG.getMessage(RESOURCE_NAMES[2])});
		}

		try {
			transitionView.animer(argAnimationCode,Math.max(0,argDuraction*10),true);
		}finally {
			if (transitionView.getParent()!=null) transitionView.retirer();
			transitionView=null;
		}
	}

	/**
	 * Méthode de chargement d'animation de fenêtre
	 *
	 * @param argActivity	Activité support de la fenêtre en cours de gestion
	 * @param argAnimationCode	Code de l'animation
	 */
	public static final void applyWindowAnimation(ActivityHost argActivity,int argAnimationCode) {
		int animationIndex=0;
		// Animation utilisée pour l'ouverture
		int openAnimationIndex=0;
		switch(argAnimationCode) {
			case ANIM_FEN_SLIDE_HORIZONTAL:
				animationIndex=ANIM_CODE_2;
				openAnimationIndex=ANIM_CODE_3;
				break;
			case ANIM_FEN_OVERLAP_VERTICAL:
				animationIndex=ANIM_CODE_15;
				openAnimationIndex=ANIM_CODE_8;
				break;
			case ANIM_FEN_FLIP_HORIZONTAL:
				animationIndex=ANIM_CODE_16;
				openAnimationIndex=ANIM_CODE_16;
				break;
			default:
				Logger.print(RESOURCE_NAMES[0]);
			case ANIM_FEN_AUTO:
				if(argActivity.getFenetre()==null||argActivity.getFenetre().isMaximisee()==false) {
					return;
				}
				else {
					WDObjet wdObjet=WDAppelContexte.getContexte().getObjetEnCours();
					BaseChampWidget champ=null;
					boolean animerFenetre=false;
					if(wdObjet!=null) {
						champ=wdObjet.checkType(BaseChampWidget.class);
						if(champ!=null) {
							animerFenetre=champ.checkType(ChampConteneur.class)!=null
											||champ.checkType(ComposantSimple.class)!=null||champ.getChampParent(ChampConteneur.class)!=null
											||champ.getChampParent(ComposantSimple.class)!=null;
						}
					}
					if(animerFenetre==false) return;
				}
				animationIndex=ANIM_CODE_2;
				openAnimationIndex=ANIM_CODE_3;
				break;
		}

		Resources res=argActivity.getActivity().getResources();
		int in=getAnimationResourceId(res,openAnimationIndex,true);
		int out=getAnimationResourceId(res,openAnimationIndex,false);
		if(in>0&&out>0) {
			argActivity.getActivity().overridePendingTransition(in,out);
		}
		// On ajoute l'écouteur d'activité sur la fenêtre associée à l'activité
		argActivity.getFenetre().ajouterEcouteurActivite(new FermetureAnimationListener(animationIndex,argActivity));
	}

	/**
	 * Construction du calque d'animation sur la zone indiquée du champ
	 *
	 * @param argChampSource	Champ source de l'animation
	 * @param argX	Coordonnée horizontale
	 * @param argY	Coordonnée verticale
	 * @param argW	Largeur
	 * @param argH	Hauteur
	 */
	public final static void showOverlay(BaseChampWidget argChampSource,int argX,int argY,int argW,int argH) {
		if(transitionView!=null) {
			// Un calque est déjà défini
			WDErreurManager.throwMessages(new String[]{WDMSG.getMessage(RESOURCE_NAMES[1])});
		}
		Rect r=new Rect();
		View v;
		if(argX==-1&&argY==-1&&argW==-1&&argH==-1) {
			// Dans ce cas la holde toute la zone
			v=argChampSource.getCompPrincipal();
			r.right=v.getWidth();
			r.bottom=v.getHeight();
		}
		else {
			// Dans le cas contraire on se repere à la fenètre support
			WDFenetre fen=argChampSource.checkType(WDFenetre.class);
			if(fen==null) fen=(WDFenetre)argChampSource.getFenetreMere();
			v=fen.getCompConteneur();
			final int fenWidth=v.getWidth();
			final int fenHeight=v.getHeight();
			r.left=Math.min(Math.max(0,argX),fenWidth);
			r.top=Math.min(Math.max(0,argY),fenHeight);
			r.right=r.left+argW;
			r.right=Math.min(Math.max(0,r.right),fenWidth);
			r.bottom=r.top+argH;
			r.bottom=Math.min(Math.max(0,r.bottom),fenHeight);
		}
		int[] location=new int[2];
		v.getLocationInWindow(location);
		r.left+=location[0];
		r.top+=location[1];
		r.right+=location[0];
		r.bottom+=location[1];
		transitionView=new ImageTransitionView(ActivityHolder.getActivity(),r);
	}
}
