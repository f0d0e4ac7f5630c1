/*
 * Shows modal Android dialogs (messages, questions, choice lists, date and time pickers) and hands
 * the user's answer back to the caller synchronously. Message dialogs start in createDialog, which
 * prepares the modal loop, sets the title and normalises the text. Each method then wires its
 * buttons to listeners that write into a holder it owns (WDEntier, WDBooleen or a one-element
 * array). showDialog shows the dialog and runs ModalLoop with a fresh id that is also given to the
 * dismiss listener, and each method reads its holder only after that call returns.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.view.DrawableLoader;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.StringUtils;

import java.io.File;

class AndroidDialogManager extends AbstractDialogManager
{
	/**
	 * Decoded once at class load. Index 0 is the sequence createDialog turns into line breaks;
	 * indexes 1 to 6 are keys passed to WDMSG.formatMessage2 for button captions and the
	 * confirmation title.
	 */
	private static final String[] labels = new String[] {
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars(""))
	};

	/**
	 * XORs each char in place with a key chosen by its index modulo 5, the fifth slot being the
	 * mask, then returns the interned string; the argument array is overwritten.
	 */
	private static String decodeChars(final char[] targetCharacters)
	{
		final int length = targetCharacters.length;
		final int mask = 'q';

		for (int index = 0; length > index; index++) {
			final char n = targetCharacters[index];
			int mc;
			switch (index % 5) {
				case 0:
					mc = 58;
					break;
				case 1:
					mc = 85;
					break;
				case 2:
					mc = 23;
					break;
				case 3:
					mc = 101;
					break;
				default:
					mc = mask;
					break;
			}

			targetCharacters[index] = (char) (mc ^ n);
		}

		return new String(targetCharacters).intern();
	}

	/**
	 * Returns the source as a new char array; only a one-char source is XORed with the mask here
	 * before decodeChars runs.
	 */
	private static char[] prepareChars(String source)
	{
		final char[] theChars = source.toCharArray();

		if (theChars.length == 1)
			theChars[0] = (char) ('q' ^ theChars[0]);

		return theChars;
	}

	@Override
	public int copy( final DialogueFactory p_cFile, final File p_cNewFile, final File p_cFile2 )
	{
		return 1;
	}

	@Override
	public int showChoiceDialog( final String message, final WDObjet captionData, String[] buttonLabels, int[] buttonIds, final int defaultButton, final int type, final int categoryImage, final String docFile )
	{
		final WDEntier result = new WDEntier( 0 );

		final AlertDialog dialog = createDialog( message );

		// categoryImage 1 and 3 give the info icon and 2 the alert icon; any other value loads
		// docFile as the icon when it is non-empty and a drawable comes back.
		switch( categoryImage )
		{
			case 1 :
				dialog.setIcon( android.R.drawable.ic_dialog_info );
				break;
			case 2 :
				dialog.setIcon( android.R.drawable.ic_dialog_alert );
				break;
			case 3 :
				dialog.setIcon( android.R.drawable.ic_dialog_info );
				break;
			default :
				if( docFile != null && !docFile.equals( "" ) )
				{
					Drawable customIcon = DrawableLoader.loadDrawable( docFile );
					if( customIcon != null )
						dialog.setIcon( customIcon );
				}
		}

		// Labels are cleaned in place, so the caller's buttonLabels array changes too.
		for( int i = 0; i < buttonLabels.length; i++ )
		{
			StringBuffer bufferLabel = new StringBuffer();
			StringUtils.cleanLabel( buttonLabels[ i ].toString(), bufferLabel );
			buttonLabels[ i ] = bufferLabel.toString();
		}

		// An AlertDialog has three button slots, so extra labels are dropped. Two labels go to
		// positive and negative; with three, the second moves to neutral so the third can take
		// negative.
		final int nbbtn = Math.min( 3, buttonLabels.length );
		for( int i = 0; i < nbbtn; i++ )
		{
			int btnType = -3;
			switch( i )
			{
				case 0 :
					btnType = DialogInterface.BUTTON_POSITIVE;
					break;
				case 2 :
					btnType = DialogInterface.BUTTON_NEGATIVE;
					break;
				case 1 :
					btnType = nbbtn > 2 ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_NEGATIVE;
					break;
			}
			// A button with no id reports 0, the value result starts with, so it looks the same as
			// closing the dialog without pressing anything.
			final int currentId = i < buttonIds.length ? buttonIds[ i ] : 0;
			dialog.setButton( btnType, buttonLabels[ i ], new ReturnValueListener( this, result, currentId ) );
		}

		EditText edtText;

		if( captionData != null )
		{
			final LinearLayout viewlayout = new LinearLayout( dialog.getContext() );
			viewlayout.setOrientation( LinearLayout.HORIZONTAL );

			edtText = new EditText( dialog.getContext() );
			edtText.setText( captionData.getString() );
			edtText.setSelectAllOnFocus( true );

			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
			lparams.setMargins( 8, 2, 8, 2 );
			viewlayout.addView( edtText, lparams );

			dialog.setView( viewlayout );
		}
		else
			edtText = null;

		showDialog( dialog, true );

		int resultat = result.getInt();
		// Typed text is written back only when the pressed button is the one at index
		// defaultButton: with ids {3, 4, 5} and defaultButton 0, a press returning 3 stores the
		// text, while 4 leaves captionData as it was.
		if( captionData != null )
		{
			for( int i = 0; i < nbbtn; i++ )
			{
				if( ( i < buttonIds.length ? buttonIds[ i ] : 0 ) == resultat && i == defaultButton )
				{
					captionData.setValeur( edtText != null ? edtText.getText().toString() : "" );
					break;
				}
			}
		}
		return resultat;
	}

	@Override
	public int showListDialog( String[] p_taStr )
	{
		// Stays -1 unless ButtonIndexListener writes the chosen index into it before showDialog
		// returns.
		final int[] btnSelect = new int[] { -1 };

		AlertDialog.Builder build = new AlertDialog.Builder( ActivityHolder.getCurrentActivity() );
		build.setItems( p_taStr, new ButtonIndexListener( this, btnSelect ) );
		AlertDialog tmpalertDialog = build.create();
		showDialog( tmpalertDialog, true );

		return btnSelect[ 0 ];
	}

	/**
	 * Permet d'afficher un dialogue permettant de saisir une date.
	 */
	@Override
	public WDDate pickDate( WDDate p_cValue, String p_strTitre )
	{
		if( p_cValue == null )
			p_cValue = new WDDate();

		// Date de retour
		final WDDate[] dateRetour = new WDDate[ 1 ];

		DateTitleDialog tmpPickDialog;
		// The month goes in one lower, zero-based: WDDate month 3 reaches the dialog as 2.
		tmpPickDialog = new DateTitleDialog( this, ActivityHolder.getCurrentActivity(), new DateResultListener( this, dateRetour ), p_cValue._getAnnee(), p_cValue._getMois() - 1, p_cValue
				._getJour(), p_strTitre );
		showDialog( tmpPickDialog, true );
		// null unless DateResultListener filled the array.
		return dateRetour[ 0 ];
	}

	@Override
	public WDHeure pickTime( WDHeure p_whTime, boolean p_bIs24H, String p_strTitre )
	{
		if( p_whTime == null )
			p_whTime = new WDHeure();

		// Heure de retour
		final WDHeure[] heureRetour = new WDHeure[ 1 ];

		TimePickerTitleDialog tmpPickDialog;
		// Only hours and minutes reach the dialog; the answer TimeSetListener builds has seconds
		// set to 0.
		tmpPickDialog = new TimePickerTitleDialog( this, ActivityHolder.getCurrentActivity(), new TimeSetListener( this, heureRetour ), p_whTime._getHeure(), p_whTime._getMinute(), p_bIs24H, p_strTitre );
		showDialog( tmpPickDialog, true );
		return heureRetour[ 0 ];
	}

	@Override
	protected boolean askYesNo( final String message, final int defaultButton )
	{
		AlertDialog dialog = createDialog( message );
		dialog.setIcon( android.R.drawable.ic_dialog_info );

		// Starts false, so closing the dialog without pressing a button, for example with the back
		// key, returns false.
		final WDBooleen result = new WDBooleen( false );
		final String btnlabel = WDMSG.formatMessage2( labels[ 3 ] );
		dialog.setButton( DialogInterface.BUTTON_POSITIVE, btnlabel, new ResultSetClickListener( this, result ) );
		final String btnnolabel = WDMSG.formatMessage2( labels[ 4 ] );
		dialog.setButton( DialogInterface.BUTTON_NEGATIVE, btnnolabel, new FalseResultListener( this, result ) );
		showDialog( dialog, true );

		return result.getBoolean();
	}

	@Override
	protected int askYesNoCancel( final String message, final int defaultButton )
	{
		final AlertDialog dialog = createDialog( message );
		
		dialog.setIcon( android.R.drawable.ic_dialog_info );
		// Each of the three listeners stores its own code here; closing without a button press
		// returns the initial 0.
		final WDEntier result = new WDEntier( 0 );
		dialog.setButton( DialogInterface.BUTTON_POSITIVE, WDMSG.formatMessage2( labels[ 6 ] ), new AffirmativeResultListener( this, result ) );
		dialog.setButton( DialogInterface.BUTTON_NEGATIVE, WDMSG.formatMessage2( labels[ 5 ] ), new NegativeResultListener( this, result ) );
		dialog.setButton( DialogInterface.BUTTON_NEUTRAL, WDMSG.formatMessage2( labels[ 4 ] ), new NeutralResultListener( this, result ) );
		showDialog( dialog, true );

		return result.getInt();
	}

	@Override
	public String buildCaption( final DialogueFactory p_cValue1, final String p_StrIn1, final String p_saMsgBox, final String p_sMsgBox, final String p_saMsgBox2, final String p_send, final int p_xXx )
	{
		return null;
	}

	@Override
	protected void showAlert( final String p_strTexte )
	{
		AlertDialog dialog = createDialog( p_strTexte );

		dialog.setIcon( android.R.drawable.ic_dialog_alert );
		// The caption is the platform's own OK string, so it follows the device language.
		final String btnlabel = dialog.getContext().getString( android.R.string.ok );
		dialog.setButton( DialogInterface.BUTTON_POSITIVE, btnlabel, new CloseClickListener( this ) );
		showDialog( dialog, true );
	}

	@Override
	protected void showError( final String p_strTexte )
	{
		showAlert( p_strTexte );
	}

	@Override
	public WDObjet promptValue( final String p_strItem, final WDObjet p_cValeurDef )
	{
		return null;
	}

	@Override
	public String buildText( final DialogueFactory p_cTitre, final String p_strDescriptif1, final String p_strDescriptif2, final String p_strDefValue1, final String p_strDefValue2 )
	{
		return null;
	}

	@Override
	public String buildTextLong( final DialogueFactory p_cTitre, final String p_strItem1, final String p_cDefault1, final String p_strItem2, final String p_cDefault2, final String p_strItem3, final int p_iDefault )
	{
		return null;
	}

	@Override
	public void showNotice( final String p_strTitre, final String p_strTexteIntro, final String p_strText )
	{
	}

	private void showDialog( final Dialog dialog, boolean canGoOut )
	{
		// The fresh loop id sits in a one-element array shared with BlockingDismissListener, so
		// the loop run below and the listener refer to the same id.
		final int[] deviceIdentifier = new int[] { fr.pcsoft.wdandroid.modal.ModalLoop.newLoopId() };

		dialog.setOnDismissListener( new BlockingDismissListener( this, canGoOut, deviceIdentifier ) );

		dialog.show();

		// Only with canGoOut true does the method wait in ModalLoop.run; with false it returns
		// right after show().
		if( canGoOut )
			fr.pcsoft.wdandroid.modal.ModalLoop.run( 0, deviceIdentifier[ 0 ], 3, null );
	}

	private AlertDialog createDialog( final String message )
	{
		// Runs before the dialog is built, ahead of the ModalLoop.run that showDialog starts.
		fr.pcsoft.wdandroid.modal.ModalLoop.prepare();

		AlertDialog.Builder alert_builder;
		alert_builder = new AlertDialog.Builder( ActivityHolder.getActivity( true ) );

		// A title is set only when a window is running, and the cast requires that window to be a
		// WDFenetre; the project's next title wins over the window's own.
		WDFenetre contexteTravail = (WDFenetre) WDAppelContexte.getContexte().getFenetreEnCours();
		if( contexteTravail != null )
		{
			String strTitre = AbstractDialogManager.getInstance().getDialogTitle( contexteTravail );
			// Si le titre est vide on force un espace
			alert_builder.setTitle( strTitre.equals( "" ) ? " " : strTitre );
		}

		// labels[0] is replaced by line breaks before padding, so the 15-character minimum counts
		// the converted text: a 5-character result is padded to 15.
		String strMsg = StringUtils.replace( message, labels[ 0 ], "\n" );

		// Les messages de moins de 15 caractères sont complétés par des espaces.
		if( strMsg.length() < 15 )
			strMsg = StringUtils.pad( strMsg, 15, " " );

		alert_builder.setMessage( strMsg );
		// Cancelable, so the back key can close the dialog with no button pressed, which leaves
		// the caller's result holder at its initial value.
		alert_builder.setCancelable( true );
		return alert_builder.create();
	}

	@Override
	protected void showInfo( final String p_strTexte )
	{
		AlertDialog dialog = createDialog( p_strTexte );

		dialog.setIcon( android.R.drawable.ic_dialog_info );
		final String btnlabel = dialog.getContext().getString( android.R.string.ok );
		dialog.setButton( DialogInterface.BUTTON_POSITIVE, btnlabel, new DismissClickListener( this ) );
		showDialog( dialog, true );
	}

	@Override
	public void notifyUser( String p_strTexte, int p_iDegre )
	{
	}

	@Override
	protected void showConfirmation( String strTexte, final String p_strTexteIntro, String p_strTitreConfirm, String p_strTitreNonConfirm )
	{
		// Only the intro text is shown; labels[2] replaces the title createDialog set, and the one
		// button uses QuitClickListener.
		AlertDialog dialog = createDialog( p_strTexteIntro );

		dialog.setTitle( WDMSG.formatMessage2( labels[ 2 ] ) );
		// Not cancelable, so the back key cannot close it and the button is the way out.
		dialog.setCancelable( false );
		dialog.setIcon( android.R.drawable.ic_dialog_alert );
		final String btnlabel = WDMSG.formatMessage2( labels[ 1 ] );
		dialog.setButton( DialogInterface.BUTTON_POSITIVE, btnlabel, new QuitClickListener( this ) );
		showDialog( dialog, true );
	}

	@Override
	protected int askOuiNon( final String p_strTexte, final int p_iBtnDefaut )
	{
		final AlertDialog dialog = createDialog( p_strTexte );
		dialog.setIcon( android.R.drawable.ic_dialog_info );

		final WDEntier result = new WDEntier( 0 );
		// Yes and no use the platform strings; result stays 0 if the dialog closes without either
		// being pressed.
		dialog.setButton( DialogInterface.BUTTON_POSITIVE, dialog.getContext().getString( android.R.string.yes ), new PositiveResultListener( this, result ) );
		dialog.setButton( DialogInterface.BUTTON_NEGATIVE, dialog.getContext().getString( android.R.string.no ), new CancelResultListener( this, result ) );
				
		showDialog( dialog, true );

		return result.getInt();
	}
}
