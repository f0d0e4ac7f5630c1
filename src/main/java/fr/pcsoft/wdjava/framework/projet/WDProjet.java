/*
 * Serves as the application's single project. The generated subclass's constructor registers
 * itself as the static instance. initialiserProjet then declares resources and runs initProjet,
 * demarrer marks the application as loaded, and lancerProjet opens the first window by name. The
 * class keeps windows and global variables in case-insensitive maps, along with the language list,
 * the current nation and the project listeners that are told about close and low memory. Closing
 * goes through fermerProjet and terminerApplication, which together end the process. Most other
 * methods return defaults that a generated project can override.
 */
package fr.pcsoft.wdjava.framework.projet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.WDWindow;
import fr.pcsoft.wdjava.framework.registry.GlobalVariableStore;
import fr.pcsoft.wdjava.framework.ressource.RessourceHelper;
import fr.pcsoft.wdjava.framework.sql.requete.RequeteWDR;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Projet : la classe générée du projet en hérite. Son constructeur en fait le projet de l'application.
 */
public abstract class WDProjet implements GlobalVariableStore
{
	/**
	 * Every constructor call sets this, so the most recently constructed project wins.
	 */
	private static WDProjet instance = null;

	/**
	 * Keys ignore case, so "Fen1" and "FEN1" are one entry, and a second put replaces the first
	 * window.
	 */
	private final Map<String, WDWindow> fenetres = new TreeMap<String, WDWindow>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, WDObjet> variablesGlobales = new TreeMap<String, WDObjet>(String.CASE_INSENSITIVE_ORDER);
	private final ArrayList<EcouteurProjet> ecouteurs = new ArrayList<EcouteurProjet>();
	private String nom = "";
	private String[] nomsCollections = null;
	/**
	 * This stays empty until setLangueProjet runs, so getIndiceLangueCourante returns 0 before
	 * then.
	 */
	private int[] langues = new int[0];
	private int langueCourante = 0;
	private boolean applicationChargee = false;
	/**
	 * This is set before listeners are notified, and both terminerApplication and
	 * checkFinApplication read it, so the close sequence runs only once.
	 */
	private boolean fermeture = false;

	protected WDProjet()
	{
		instance = this;
	}

	/**
	 * @return Le projet de l'application, null avant sa création.
	 */
	public static WDProjet getInstance()
	{
		return instance;
	}

	public static boolean isCree()
	{
		return instance != null;
	}

	/**
	 * Déclare les langues du projet.
	 * @param nations Nations des langues, dans l'ordre des textes multilingues.
	 * @param charsets Jeu de caractères de chaque langue (0 : celui par défaut).
	 * @param langueDefaut Rang (à partir de 1) de la langue en cours au démarrage.
	 */
	public void setLangueProjet(int[] nations, int[] charsets, int langueDefaut)
	{
		langues = nations;
		// langueDefaut counts from 1. With nations {A, B} and 2, the current nation is B; 0 or a
		// value above the length throws ArrayIndexOutOfBoundsException. The nations array is kept
		// as given, not copied.
		langueCourante = nations[langueDefaut - 1];
	}

	public int getLangueCourante()
	{
		return langueCourante;
	}

	public void setLangueCourante(int nation)
	{
		// Any nation is accepted, even one that is not among the project's languages.
		langueCourante = nation;
	}

	/**
	 * @return Le rang (à partir de 0) de la langue en cours parmi les langues du projet : celui du texte multilingue à
	 *         afficher ; 0 (la première langue) pour une nation que le projet n'a pas.
	 */
	public int getIndiceLangueCourante()
	{
		// This is a linear search. Example: with languages {A, B, C} and current nation B, it
		// returns 1.
		for (int i = 0; i < langues.length; i++)
			if (langues[i] == langueCourante)
				return i;
		return 0;
	}

	public void setNomCollectionProcedure(String[] noms)
	{
		nomsCollections = noms;
	}

	public String[] getNomCollectionProcedure()
	{
		return nomsCollections;
	}

	public void ajouterFenetre(String nom, WDWindow fenetre)
	{
		// This replaces any window already registered under the same name, ignoring case.
		fenetres.put(nom, fenetre);
	}

	/**
	 * @return La fenêtre du projet de ce nom (sans distinction de casse), null s'il n'y en a pas.
	 */
	public WDWindow getFenetre(String nom)
	{
		return fenetres.get(nom);
	}

	@Override
	public void ajouterVariableGlobale(String nom, WDObjet valeur)
	{
		// This replaces any global already registered under the same name, ignoring case.
		variablesGlobales.put(nom, valeur);
	}

	@Override
	public WDObjet chercherVariableGlobale(String nom)
	{
		return variablesGlobales.get(nom);
	}

	/**
	 * Associe un fichier du projet à sa ressource Android.
	 * @param destination Fichier où l'extraire dès maintenant ("" : extrait à la demande).
	 */
	public void ajouterFichierAssocie(String fichier, int idRessource, String destination)
	{
		RessourceHelper.registerResource(fichier, idRessource, destination);
	}

	/**
	 * Initialise le projet : ses ressources puis son code d'initialisation.
	 */
	public void initialiserProjet(String nom, String description, String[] parametres)
	{
		// The name is set first because getPreferences, getNomApplication and getNomAPK read it.
		this.nom = nom;
		declarerRessources();
		initProjet();
	}

	protected void declarerRessources()
	{
	}

	public void initProjet()
	{
	}

	/**
	 * Code de fermeture du projet.
	 */
	public void term()
	{
	}

	/**
	 * Démarre l'application une fois le projet initialisé.
	 * @return true pour ouvrir la première fenêtre.
	 */
	public boolean demarrer()
	{
		// An override that skips this call leaves isApplicationChargee false.
		applicationChargee = true;
		return true;
	}

	public boolean isApplicationChargee()
	{
		return applicationChargee;
	}

	/**
	 * Ouvre la première fenêtre du projet.
	 */
	public void lancerProjet(String nomFenetre)
	{
		final WDWindow fenetre = getFenetre(nomFenetre);
		// An unknown name is reported to the error manager, with the name itself as the message.
		if (fenetre == null)
			WDErreurManager.throwMessage(nomFenetre);
		fenetre.ouvrirFenetreLancement();
	}

	/**
	 * Ferme le projet : prévient ses écouteurs puis termine l'application.
	 */
	public void fermerProjet()
	{
		fermeture = true;
		// Listeners are notified from a copy of the list, so a listener may add or remove
		// listeners during its callback without breaking the loop.
		for (EcouteurProjet ecouteur : ecouteurs.toArray(new EcouteurProjet[ecouteurs.size()]))
			ecouteur.onFermetureProjet();
		// fermeture is already true here, so terminerApplication kills the process instead of
		// closing again.
		terminerApplication();
	}

	/**
	 * Termine l'application : le projet est d'abord fermé, puis le processus prend fin.
	 */
	public void terminerApplication()
	{
		// When called first, this goes to fermerProjet, which notifies listeners and calls back
		// here with fermeture true, and the process is then killed. Listeners therefore always run
		// before the process ends.
		if (!fermeture)
			fermerProjet();
		else
			Process.killProcess(Process.myPid());
	}

	/**
	 * Exécute un événement du projet (220 : reprise après redémarrage, 221 : arrêt).
	 */
	public WDObjet appelPCode(int code)
	{
		final WDContexte contexte = WDAppelContexte.getContexte();
		// Opens a stack level for the event before running its code; null is passed as the
		// control.
		contexte.initPCode(code, null);
		try
		{
			return executerPCode(code);
		}
		finally
		{
			// The finally block closes the level even when executerPCode throws, which keeps the
			// per-thread stack balanced.
			contexte.finPCode();
		}
	}

	/**
	 * Traitement d'un événement du projet : aucun sans redéfinition.
	 */
	protected WDObjet executerPCode(int code)
	{
		return null;
	}

	public void ajouterEcouteurProjet(EcouteurProjet ecouteur)
	{
		// Duplicates are allowed and are notified once per registration, while
		// supprimerEcouteurProjet removes only one occurrence.
		ecouteurs.add(ecouteur);
	}

	public void supprimerEcouteurProjet(EcouteurProjet ecouteur)
	{
		ecouteurs.remove(ecouteur);
	}

	public void notifSaturationMemoire()
	{
		for (EcouteurProjet ecouteur : ecouteurs.toArray(new EcouteurProjet[ecouteurs.size()]))
			ecouteur.onLowMemory();
	}

	/**
	 * @return Le titre à donner à la prochaine fenêtre ou boîte : aucun (null), l'application n'en fixe pas.
	 */
	public String getTitreSuivant()
	{
		return null;
	}

	public void razTitreSuivant()
	{
	}

	public String getNom()
	{
		return nom;
	}

	public String getNomApplication()
	{
		return nom;
	}

	/**
	 * @return Les préférences de l'application (valeurs persistantes des fenêtres et champs).
	 */
	public SharedPreferences getPreferences()
	{
		// Opens the private preferences file named after the project, so the name set by
		// initialiserProjet and the context set in WDAppManager must both be in place.
		return WDAppManager.getCtxAndroid().getSharedPreferences(nom, Context.MODE_PRIVATE);
	}

	/**
	 * @return true si l'appareil a au moins ce niveau d'API.
	 */
	public boolean isVersionCompatible(int niveauApi)
	{
		// Compares with the device's SDK_INT: on an API 21 device, isVersionCompatible(23) returns
		// false and isVersionCompatible(21) returns true.
		return Build.VERSION.SDK_INT >= niveauApi;
	}

	/**
	 * @return Le fichier où écrire les erreurs, null pour les afficher.
	 */
	public File getFichierErrWL()
	{
		return null;
	}

	public String getVersionApplication()
	{
		return "";
	}

	public String getNomAPK()
	{
		return nom;
	}

	public int getIdNomApplication()
	{
		return 0;
	}

	public int getIdIconeApplication()
	{
		return 0;
	}

	/**
	 * @return Le package Android de l'application (celui de ses ressources).
	 */
	public String getPackageRacine()
	{
		return WDAppManager.getCtxAndroid().getPackageName();
	}

	public boolean isModeAnsi()
	{
		return false;
	}

	public boolean isAffectationTableauParCopie()
	{
		return false;
	}

	/**
	 * @return La mesure de la plateforme cible déclarée par le projet, 0 si elle n'en déclare pas.
	 */
	public int getInfoPlateforme(EWDInfoPlateforme info)
	{
		return 0;
	}

	/**
	 * @return Le répertoire d'exécution : celui des fichiers de l'application.
	 */
	public String getRepertoireExecution()
	{
		// This is the path of the private files directory, not the install location.
		return WDAppManager.getRepertoireFichiersApplication().getPath();
	}

	/**
	 * @return Le masque de date du projet (l'application garde celui par défaut).
	 */
	public String getFormatMasqueDate()
	{
		return "JJ/MM/AAAA";
	}

	/**
	 * @return Le masque d'heure du projet (l'application garde celui par défaut).
	 */
	public String getFormatMasqueHeure()
	{
		return "HH:MM:SS";
	}

	/**
	 * @return Les noms des mois fixés par le projet (un par ligne), null s'il n'en fixe pas (noms du framework).
	 */
	public String getMoisAnnee()
	{
		return null;
	}

	/**
	 * @return Les noms des jours fixés par le projet (un par ligne), null s'il n'en fixe pas (noms du framework).
	 */
	public String getJourSemaine()
	{
		return null;
	}

	/**
	 * Appelé quand une fenêtre se ferme : sans fenêtre ouverte (d'activité), l'application se termine ; pas en mode widget,
	 * où le projet vit sans fenêtre.
	 */
	public void checkFinApplication(WDException retourFerme)
	{
		for (WDWindow fenetre : fenetres.values())
			if (fenetre.getUIComp() != null)
				return;
		// In widget mode, or once closing has started, a fully closed set of windows does nothing.
		if (!WDAppManager.isModeWidget() && !fermeture)
			fermerProjet();
	}

	/**
	 * @param creer Sans effet : le service local n'existe que si l'application le déclare, et c'est Android qui le crée.
	 * @return Le service local de l'application, null s'il n'y en a pas (les threads sont alors lancés directement).
	 */
	public fr.pcsoft.wdjava.framework.service.WDServiceLocal getServiceLocal(boolean creer)
	{
		return fr.pcsoft.wdjava.framework.service.WDServiceLocal.getServiceEnCours();
	}

	/**
	 * Un thread secondaire est créé : son contexte d'exécution est créé avec lui, le projet n'a rien à préparer.
	 */
	public void notifCreationThreadWLSecondaire()
	{
	}

	/**
	 * On by default.
	 */
	private boolean creationAutoFichierDonnees = true;

	/**
	 * Les fichiers de données absents sont créés à leur ouverture tant que la création automatique est active.
	 */
	public void setCreationAutomatiqueFichierDonnees(boolean creation)
	{
		creationAutoFichierDonnees = creation;
	}

	public boolean isCreationAutoFichierDonnees()
	{
		return creationAutoFichierDonnees;
	}

	/**
	 * @return Le nom de la ressource de l'analyse du projet, "" si le projet n'a pas d'analyse (le projet qui en a une le redéfinit).
	 */
	public String getNomAnalyseProjet()
	{
		return "";
	}

	/**
	 * @return Le flux de la ressource de l'analyse du projet, null si elle n'existe pas.
	 */
	public InputStream ouvrirFluxAnalyseProjet()
	{
		// The resource name follows any override of getNomAnalyseProjet.
		return RessourceHelper.openResourceStream(getNomAnalyseProjet(), false);
	}

	/**
	 * @return La requête du projet de ce nom, null si le projet n'en décrit pas (le projet qui a des requêtes le redéfinit).
	 */
	public RequeteWDR getRequeteWDR(String nom)
	{
		return null;
	}

	/**
	 * @return true si le projet accède à des fichiers de données (il a une analyse).
	 */
	public boolean isAccesHFCharge()
	{
		// Returns true only when getNomAnalyseProjet, which a project with an analysis overrides,
		// returns a non-empty name.
		return !getNomAnalyseProjet().equals("");
	}

	/**
	 * @return true si les fichiers de données sont partagés entre plusieurs utilisateurs (option du projet).
	 */
	public boolean isModeGestionFichierMultiUtilisateur()
	{
		return false;
	}

	// Séparateurs des nombres et symbole monétaire : ceux de la langue de l'appareil.

	public String getSeparateurDecimale()
	{
		// DecimalFormatSymbols.getInstance reads the default locale on every call, so a locale
		// change shows on the next call: "," under a French locale, "." under US English.
		return String.valueOf(java.text.DecimalFormatSymbols.getInstance().getDecimalSeparator());
	}

	public String getSeparateurDecimaleMonetaire()
	{
		return String.valueOf(java.text.DecimalFormatSymbols.getInstance().getMonetaryDecimalSeparator());
	}

	public String getSeparateurMillier()
	{
		return String.valueOf(java.text.DecimalFormatSymbols.getInstance().getGroupingSeparator());
	}

	public String getSeparateurMillierMonetaire()
	{
		// Reuses the plain grouping separator rather than a separate monetary one.
		return getSeparateurMillier();
	}

	public String getSymboleMonetaire()
	{
		// Currency symbol of the default locale, for example "$" under US English.
		return java.text.DecimalFormatSymbols.getInstance().getCurrencySymbol();
	}
}
