/*
 * Application window shown by an Android activity. ouvre builds the layout and runs the window's
 * declarations and initialisation code at once, then starts the generated WDActiviteFenetre
 * activity. activity_onCreate attaches the ready-made view to that activity and runs the
 * end-of-initialisation code once. ferme finishes the activity, notifies the activity listeners
 * and closes the project when no window is left open; the static list of open windows, shared by
 * every window, decides that last step.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.activite.EcouteurActivite;
import fr.pcsoft.wdjava.framework.ihm.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Fenêtre d'application : elle s'affiche dans son activité, la classe imbriquée WDActiviteFenetre de la fenêtre générée.
 * <br>À l'ouverture, la fenêtre est construite tout de suite (ses champs, sa déclaration globale, les initialisations) dans
 * l'activité en cours, puis son activité est démarrée et affiche la vue déjà construite. Fermer la dernière fenêtre ferme le projet.
 */
public abstract class WDFenetre extends BaseFenetre implements WDObjetAPCodeExtended
{
	/**
	 * Static and shared by every window; when it becomes empty, ferme closes the project.
	 */
	private static final ArrayList<WDFenetre> fenetresOuvertes = new ArrayList<WDFenetre>();
	private Activity activite = null;
	private WDLayout vue = null;
	private WDActionBar actionBar = null;

	@Override
	public void ouvre(ParametresOuverture parametres)
	{
		if (estOuverte())
			return;
		// Without a current activity the application context is used, so a first window can be
		// built before any activity exists.
		vue = new WDLayout(ActivityHolder.getActivity() != null ? ActivityHolder.getActivity() : WDAppManager.getCtxAndroid());
		super.ouvre(parametres);
		// The window counts as open before its initialisation code runs.
		fenetresOuvertes.add(this);
		executerDeclarationGlobales();
		initialisationLancee = true;
		codeFenetre.execPCodeInit();
		codeFenetre.execPCodePostInit();
		// The initialisation code may have closed the window; the activity is then not started.
		if (!estOuverte())
			return;
		restaurerValeur();
		ouvertureFenetre();
		Context contexte = ActivityHolder.getActivity();
		final Intent intent = new Intent();
		// Starting an activity from a context that is not an activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (contexte == null)
		{
			contexte = WDAppManager.getCtxAndroid();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// The activity class is the nested WDActiviteFenetre of the generated subclass, named by
		// its binary name.
		intent.setClassName(contexte, getClass().getName() + "$WDActiviteFenetre");
		contexte.startActivity(intent);
	}

	@Override
	public void ferme(boolean force, boolean sansAnimation, WDException retour)
	{
		// A second close is ignored, which also ends the nested call that activity_onDestroy
		// makes.
		if (!estOuverte())
			return;
		super.ferme(force, sansAnimation, retour);
		fenetresOuvertes.remove(this);
		vue = null;
		actionBar = null;
		// An activity that is already finishing is not finished again, and its listeners are not
		// notified.
		if (activite != null && !activite.isFinishing())
		{
			activite.finish();
			// Loops over a copy so that a listener can remove itself during onFinish.
			for (EcouteurActivite ecouteur : ecouteursActivite.toArray(new EcouteurActivite[ecouteursActivite.size()]))
				ecouteur.onFinish(activite);
		}
		ecouteursActivite.clear();
		// Closing the last open window closes the project, if one was created.
		if (fenetresOuvertes.isEmpty() && WDProjet.isCree())
			WDProjet.getInstance().fermerProjet();
		// Thrown only after all cleanup, so the window is fully closed before the caller sees the
		// exception.
		if (retour != null)
			throw retour;
	}

	public Activity getActivite()
	{
		return activite;
	}

	@Override
	public Object getUIComp()
	{
		return activite;
	}

	@Override
	public View getCompPrincipal()
	{
		return vue;
	}

	@Override
	public void installerChamp(ChampGraphique champ)
	{
		// Needs the layout built by ouvre; the field's container view is placed, not its main
		// view.
		vue.addView(((BaseChampWidget) champ).getCompConteneur());
	}

	public void ajouterActionBar(WDActionBar actionBar)
	{
		this.actionBar = actionBar;
		actionBar.setPere(this);
	}

	// Réglages.

	@Override
	protected void appliquerCouleurFond(int couleur)
	{
		vue.setBackgroundColor(ColorUtils.toAndroidColor(couleur));
	}

	@Override
	protected void appliquerTitreFenetre(String titre)
	{
		if (activite != null)
			activite.setTitle(titre);
	}

	public boolean isAvecBarreSysteme()
	{
		return true;
	}

	public boolean isAvecActionBar()
	{
		return false;
	}

	/**
	 * @return Vrai si l'activité doit avoir une barre d'action : la fenêtre en veut une et en a une.
	 */
	public boolean isAvecActionBarExt()
	{
		return isAvecActionBar() && actionBar != null;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	/**
	 * @return Le bouton d'abandon de la fenêtre (type 2), null s'il n'y en a pas.
	 */
	public BaseChampWidget getBoutonAbandon()
	{
		// The first button of type 2 wins.
		for (BaseChampWidget champ : getChamps())
			if (champ instanceof WDBouton && ((WDBouton) champ).getTypeBouton() == 2)
				return champ;
		return null;
	}

	/**
	 * Touche d'une lettre d'appel : le bouton qui a cette lettre est cliqué.
	 * @return Vrai si un bouton a traité la touche.
	 */
	public boolean traiterLettreAppel(KeyEvent evenement)
	{
		// Non-character keys give 0, which matches no field; letters are compared in upper case.
		final int lettre = Character.toUpperCase(evenement.getUnicodeChar());
		// The first active field (state 0) with that letter is clicked, even when other fields
		// share the letter.
		for (BaseChampWidget champ : getChamps())
			if (lettre != 0 && champ.getLettreAppel() == lettre && champ._getEtat() == 0)
			{
				champ.appelPCode(BaseChampWidget.PCODE_CLIC);
				return true;
			}
		return false;
	}

	public void focusInitial()
	{
		prendreFocus();
	}

	// Événements de l'activité.

	/**
	 * L'activité est créée : elle affiche la vue de la fenêtre (une activité recréée reprend la même vue).
	 */
	public void activity_onCreate(Activity activite, Bundle etat)
	{
		this.activite = activite;
		// The window may have been closed before its activity was created; the activity is then
		// finished at once.
		if (!estOuverte())
		{
			activite.finish();
			return;
		}
		// A view can have only one parent, so a recreated activity first detaches it from the
		// previous one.
		if (vue.getParent() != null)
			((ViewGroup) vue.getParent()).removeView(vue);
		View contenu = vue;
		if (isAvecAscenseurAuto())
		{
			contenu = new ScrollView(activite);
			((ScrollView) contenu).addView(vue);
		}
		// A maximised window fills the activity; otherwise its size in window units is converted
		// to pixels.
		if (isMaximisee())
			activite.setContentView(contenu);
		else
			activite.setContentView(contenu, new FrameLayout.LayoutParams(BaseChampWidget.px(largeur), BaseChampWidget.px(hauteur)));
		activite.setTitle(getTitreFenetre());
		if (actionBar != null)
			actionBar.appliquerCouleurs();
		// affichageTermine makes the end-of-initialisation code run once, not again on each
		// recreation.
		if (!affichageTermine)
		{
			codeFenetre.execPCodeFinInit();
			affichageTermine = true;
		}
	}

	public void activity_onStart(Activity activite)
	{
	}

	public void activity_onResume(Activity activite)
	{
	}

	public void activity_onPause(Activity activite)
	{
	}

	public void activity_onStop(Activity activite)
	{
	}

	/**
	 * L'activité est détruite : si elle se termine alors que la fenêtre est ouverte (fermée par Android), la fenêtre est fermée.
	 */
	public void activity_onDestroy(Activity activite)
	{
		// Ignores an older activity that is destroyed after its replacement was created.
		if (activite != this.activite)
			return;
		this.activite = null;
		// When ferme started the finish, the window is already closed and this call returns at
		// once.
		if (activite.isFinishing())
			ferme(false, true, null);
	}

	public void activity_onSaveInstanceState(Activity activite, Bundle etat)
	{
	}

	public void activity_onNewIntent(Activity activite, Intent intent)
	{
	}

	public void activity_OnConfigurationChanged()
	{
	}

	public void activity_onLowMemory(Activity activite)
	{
	}

	public void activity_onPrepareOptionsMenu(Activity activite, Menu menu)
	{
	}

	public void activity_onOptionsItemSelected(Activity activite, MenuItem option)
	{
	}

	private final ArrayList<EcouteurActivite> ecouteursActivite = new ArrayList<EcouteurActivite>();

	/**
	 * L'écouteur est prévenu quand la fenêtre termine son activité (animation de fermeture).
	 */
	public void ajouterEcouteurActivite(EcouteurActivite ecouteur)
	{
		ecouteursActivite.add(ecouteur);
	}

	public void supprimerEcouteurActivite(EcouteurActivite ecouteur)
	{
		ecouteursActivite.remove(ecouteur);
	}

	/**
	 * Image de fond : elle couvre la vue de la fenêtre, sur sa couleur de fond (cadre image de WDCadreFactory).
	 */
	@Override
	public void setImageFond(String image)
	{
		super.setImageFond(image);
		// Replaces the view's background with a frame that draws the image over the current
		// background colour.
		vue.setBackground(BaseChampWidget.dessinCadre(WDCadreFactory.createNineImageCadre(image, null, null, ColorUtils.convertColor(couleurFond), 0, 1)));
	}

	@Override
	public boolean isChamp()
	{
		return false;
	}

	@Override
	public boolean isColonne()
	{
		return false;
	}

	/**
	 * Le noeud d'une fenêtre est son nom : il n'y a rien à mémoriser.
	 */
	@Override
	public void setNomNoeudPersistance(String nom, int typeSupport)
	{
	}
}
