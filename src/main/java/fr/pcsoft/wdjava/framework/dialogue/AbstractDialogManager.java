package fr.pcsoft.wdjava.framework.dialogue;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.BaseFenetre;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.thread.UiDispatcher;
import fr.pcsoft.wdjava.framework.util.NotifyingTask;
import fr.pcsoft.wdjava.framework.util.StringUtils;

import java.io.File;

public abstract class AbstractDialogManager
{
	public static final int DIALOG_INFO = 0;
	public static final int DIALOG_ERREUR = 1;
	public static final int DIALOG_OUI_NON = 2;
	public static final int DIALOG_CONFIRMER = 3;
	public static final int DIALOG_AVERTISSEMENT = 4;
	public static final int DIALOG_OK_ANNULER = 5;
	public static final int DIALOG_ERREUR_FATALE = 99;

	public static final int DIALOG_INFO_EXPRESS = 1111;

	public static final int NON = 0;
	public static final int OUI = 1;
	public static final int ANNULER = 2;
	public static final int TOUS = 4;
	
	public static final int RETOUR_WD_MSGBOX_OK = 1;
	public static final int RETOUR_WD_MSGBOX_ANNULE = 2;
	public static final int RETOUR_WD_MSGBOX_ABANDONNE = 3;
	public static final int RETOUR_WD_MSGBOX_REESSAYE = 4;
	public static final int RETOUR_WD_MSGBOX_IGNORE = 5;
	public static final int RETOUR_WD_MSGBOX_OUI = 6;
	public static final int RETOUR_WD_MSGBOX_NON = 7;
	
	public static final int ECHEC_WD_DLGBOX = 0x10000;
	public static final int ECHEC_WD_MSGBOX = 0x10000;

	public static final int TYPE_MSG_ERREUR = 0x30;
	public static final int TYPE_MSG_QUESTION = 0x20;
	public static final int TYPE_MSG_INFO = 0x40;

	private static final String defaultCaption = decodeChars(prepareChars(""));
	public static final String NOM_WD_MSGBOX = decodeChars(prepareChars(""));
	public static final String NOM_WD_INPUT = decodeChars(prepareChars(""));
	public static final String NOM_WD_DLGBOX = decodeChars(prepareChars(""));

	/**
	 * Nom de la classe contenant l'implémentation requise.
	 */
	public static String ms_strClasseImpl = AndroidDialogManager.class.getName();

	protected static AbstractDialogManager instance = null;

	private static String decodeChars(final char[] targetCharacters)
	{
		final int length = targetCharacters.length;
		final int mask = 'D';

		for (int index = 0; length > index; index++) {
			final char n = targetCharacters[index];
			int mc;
			switch (index % 5) {
				case 0:
					mc = 16;
					break;
				case 1:
					mc = 81;
					break;
				case 2:
					mc = 98;
					break;
				case 3:
					mc = 114;
					break;
				default:
					mc = mask;
					break;
			}

			targetCharacters[index] = (char) (mc ^ n);
		}

		return new String(targetCharacters).intern();
	}

	private static char[] prepareChars(String source)
	{
		final char[] theChars = source.toCharArray();

		if (theChars.length == 1)
			theChars[0] = (char) ('D' ^ theChars[0]);

		return theChars;
	}

	/**
	 * Initialise et renvoie une instance de l'implémentation de la gestion des
	 * dialogues utilisateur. La tentative d'instanciation se fait à partir du
	 * nom de classe stockée dans {@link #ms_strClasseImpl}. En cas d'échec, la
	 * classe est {@link StubDialogue}.
	 * 
	 * @return Instance exploitable.
	 */
	public static synchronized AbstractDialogManager getInstance()
	{
		if (instance == null) {
			if (fr.pcsoft.wdjava.framework.ihm.mode.DisplayMode.isStubMode()) {
				instance = new StubDialogue();
			}
			else {
				try {
					// On essaie d'instancier la classe d'implémentation
					// demandée.
					instance = (AbstractDialogManager) Class.forName( ms_strClasseImpl ).newInstance();
				}
				catch (Exception e) {
					fr.pcsoft.wdjava.framework.log.Logger.logException(defaultCaption, e);

					// Problème classe pas trouvée ou pas chargeable ? On se
					// rabat sur l'implémentation stub.
					instance = new StubDialogue();
				}
			}
		}

		return instance;
	}

	/**
	 * Affiche un dialogue générique.
	 * 
	 * @param p_iTypeDlg Le type de dialogue : DIALOG_INFO, DIALOG_ERREUR,
	 * DIALOG_OUI_NON, DIALOG_CONFIRMER, DIALOG_AVERTISSEMENT,
	 * DIALOG_OK_ANNULER, DIALOG_ERREUR_FATALE
	 * @param p_strTexte Le texte du message.
	 * @param p_tstrBoutons Chaînes complémentaires ajoutées au message.
	 * @param p_iBtnDefaut Le bouton par défaut.
	 * @return int La valeur du bouton cliqué, ou -1 si le type est inconnu.
	 */
	public final int showMessage( int p_iTypeDlg, String p_strTexte, String[] p_tstrBoutons, int p_iBtnDefaut )
	{
		// Une boîte demandée par un thread s'affiche dans le thread principal ; le thread attend la réponse.
		if( !UiDispatcher.isMainThread() && !fr.pcsoft.wdjava.framework.ihm.mode.DisplayMode.isStubMode() )
		{
			final Integer reponse = UiDispatcher.runBlocking( new NotifyingTask<Integer>()
			{
				@Override
				public Integer call()
				{
					return showMessage( p_iTypeDlg, p_strTexte, p_tstrBoutons, p_iBtnDefaut );
				}
			} );
			return reponse != null ? reponse : -1;
		}
		int iIdxBoutonClique = 1;
		String strMessage = p_strTexte;

		// On ajoute les chaînes le cas échéant :
		if( p_tstrBoutons != null )
		{
			strMessage += "\n" + StringUtils.join( p_tstrBoutons, "\n" );
		}

		// Suivant le type de boîte demandée, on appelle le dialogue
		// correspondant.
		switch( p_iTypeDlg )
		{
			case DIALOG_INFO :
			case DIALOG_INFO_EXPRESS :
			{
				showInfo( strMessage );
				break;
			}
			case DIALOG_ERREUR :
			{
				showAlert( strMessage );
				break;
			}
			case DIALOG_ERREUR_FATALE :
			{
				String strTexte = "";
				String strOK = "";
				String strAnnuler = "";

				if( p_tstrBoutons != null && p_tstrBoutons.length > 0 )
					strTexte = p_tstrBoutons[0];

				if( p_tstrBoutons != null && p_tstrBoutons.length > 1 )
					strOK = p_tstrBoutons[1];

				if( p_tstrBoutons != null && p_tstrBoutons.length > 2 )
					strAnnuler = p_tstrBoutons[2];

				showConfirmation( strTexte, p_strTexte, strOK, strAnnuler );
				break;
			}
			case DIALOG_OUI_NON :
			{
				iIdxBoutonClique = askOuiNon( strMessage, p_iBtnDefaut );
				break;
			}
			case DIALOG_CONFIRMER :
			{
				iIdxBoutonClique = askYesNoCancel( strMessage, p_iBtnDefaut );
				break;
			}
			case DIALOG_AVERTISSEMENT :
			{
				showError( strMessage );
				break;
			}
			case DIALOG_OK_ANNULER :
			{
				if( !askYesNo( strMessage, p_iBtnDefaut ) )
					iIdxBoutonClique = 0;
				break;
			}
			default :
			{
				iIdxBoutonClique = -1;
				break;
			}
		}

		return iIdxBoutonClique;
	}

	public abstract void showNotice( String p_strTitre, String p_strTexteIntro, String p_strText );

	public abstract int copy( DialogueFactory p_cFile, File p_cNewFile, File p_cFile2 );

	public abstract int showChoiceDialog( String message, WDObjet captionData, String[] buttonLabels, int[] buttonIds,
			int defaultButton, int type, int categoryImage, String docFile );

	public abstract int showListDialog( String[] p_taStr );

	public abstract WDDate pickDate( WDDate p_cwddateRacine, String p_strTitre );

	public abstract WDHeure pickTime( WDHeure p_whTime, boolean p_bIs24H, String p_strTitre );

	/**
	 * Renvoie le titre à donner aux dialogues : le titre suivant du projet
	 * s'il est défini, sinon le titre de la fenêtre si elle est créée, sinon
	 * une chaîne vide.
	 */
	public String getDialogTitle( BaseFenetre p_fenetre )
	{
		String titreSuivant = WDProjet.getInstance().getTitreSuivant();
		if( titreSuivant == null )
		{
			if( p_fenetre != null && p_fenetre.isFenetreCree() )
				titreSuivant = p_fenetre.getTitreFenetre();
			else
				titreSuivant = "";
		}
		return titreSuivant;
	}

	protected abstract void showInfo( String p_strTexte );

	protected abstract void showConfirmation( String strTexte, String p_strTexteIntro, String p_strTitreConfirm, String p_strTitreNonConfirm );

	protected abstract boolean askYesNo( String strTexte, int p_iBtnDefaut );

	protected abstract int askYesNoCancel( String strTexte, int p_iBtnDefaut );

	public abstract WDObjet promptValue( String p_strItem, WDObjet p_cValeurDef );

	public abstract String buildText( DialogueFactory p_cTitre, String p_strDescriptif1, String p_strDescriptif2,
			String p_strDefValue1, String p_strDefValue2 );

	public abstract String buildTextLong( DialogueFactory p_cTitre, String p_strItem1, String p_cDefault1,
			String p_strItem2, String p_cDefault2, String p_strItem3, int p_iDefault );

	public abstract String buildCaption( DialogueFactory p_cValue1, String p_StrIn1, String p_saMsgBox,
			String p_sMsgBox, String p_saMsgBox2, String p_send, int p_xXx );

	protected abstract void showAlert( String p_strTexte );

	protected abstract void showError( String p_strTexte );

	public abstract void notifyUser( String p_strTexte, int p_iDegre );

	protected abstract int askOuiNon( String p_strTexte, int p_iBtnDefaut );

	/**
	 * Les boîtes de dialogue passent par les activités de l'application (le mode widget les avait données à une autre implémentation).
	 */
	public static synchronized void utiliserDialoguesApplication()
	{
		ms_strClasseImpl = AndroidDialogManager.class.getName();
		instance = null;
	}
}
