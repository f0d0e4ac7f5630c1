/*
 * Keeps the activity that is current for the whole application in one static field, which the
 * lifecycle handlers set. It also holds the intent action names, extra keys and request codes that
 * the framework uses between activities and broadcasts. The request codes NOTIF_* run in order
 * from 0x1000 to 0x100a, and onActivityResult switches on them. getParams turns the numbered
 * string extras of a Bundle into WDObjet parameters.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.ihm.WDWindow;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

public class ActivityHolder
{
  public final static String EXTRA_BOOT_START           = decode(encode(""));

  public final static String EXTRA_URI_MEDIA            = decode(encode(""));

  public final static String EXTRA_ACTION               = decode(encode(""));

  public final static String EXTRA_URI_ALBUM            = decode(encode(""));

  public final static String EXTRA_NB_PARAM             = decode(encode(""));

  public final static String ACTION_CREATE_RDV          = decode(encode(""));

  public final static String ACTION_DECODE              = decode(encode(""));

  public final static String ACTION_RECONNAISSANCE_VOCALE = decode(encode(""));

  public final static String ACTION_ENCODE              = decode(encode(""));

  public final static String ACTION_SELECT_CONTACT      = decode(encode(""));

  public final static String EXTRA_PARAM_STRING         = decode(encode(""));

  public final static String EXTRA_PREMIERE_FENETRE     = decode(encode(""));

  public final static String ACTION_TAG_NFC             = decode(encode(""));

  public final static String EXTRA_WDNOTIFICATION       = decode(encode(""));

  public final static String ACTION_SYNTHESE_VOCALE     = decode(encode(""));

  public final static String ACTION_SELECT_ALBUM        = decode(encode(""));

  public final static String EXTRA_CODE_RETOUR          = decode(encode(""));

  public final static String EXTRA_MESSAGE              = decode(encode(""));

  public final static String EXTRA_ID_CONTACT           = decode(encode(""));

  public final static String ACTION_EDIT_CONTACT        = decode(encode(""));

  /**
   * The request codes must stay distinct, because onActivityResult matches on them to choose the
   * broadcast action.
   */
  public final static int    NOTIF_CHANGEMENT_VISIBILITE_BLUETOOTH = 0x1000;

  public final static int    NOTIF_CAPTURE_IMAGE                   = 0x1001;

  public final static int    NOTIF_CAPTURE_VIDEO                   = 0x1002;

  public final static int    NOTIF_SCAN_CODE_BARRE                 = 0x1003;

  public final static int    NOTIF_FICHE_CONTACT                   = 0x1004;

  public final static int    NOTIF_SELECTION_CONTACT               = 0x1005;

  public final static int    NOTIF_RECONNAISSANCE_VOCALE           = 0x1006;

  public final static int    NOTIF_SYNTHESE_VOCALE                 = 0x1007;

  public final static int    NOTIF_ALBUM                           = 0x1008;

  public final static int    NOTIF_NFC                             = 0x1009;

  public final static int    NOTIF_CREATION_RDV                    = 0x100a;

  /**
   * Two action values, one for a click on a notification and one for a cancel.
   */
  public final static int    ACTION_NOTIF_CLIC                     = 1;

  public final static int    ACTION_NOTIF_ANNULATION               = 2;

  /**
   * Set from ActivityEvents in onCreate, onStart and onResume; it can still point at an activity
   * that is finishing.
   */
  private static Activity currentActivity = null;

  public static final Activity getActivity()
  {
    return getActivity(false);
  }

  // When asked, falls back to the activity of the current window if the stored one is missing or finishing.
  public static final Activity getActivity( boolean checkFinishing_ )
  {
    // The fallback is the UI component of the current window, cast to Activity and not stored. If
    // there is no current window, the stored value is returned even when it is null or finishing.
    if( checkFinishing_ && ( currentActivity==null || currentActivity.isFinishing() ))
    {
      WDWindow currentWin = WDAppelContexte.getContexte().getFenetreEnCours();
      if( currentWin!=null )
      {
        return (Activity)currentWin.getUIComp();
      }
    }
    return currentActivity;
  }

  public static final void setActivity( Activity activity_ )
  {
    currentActivity = activity_;
  }

  public static final WDObjet[] getParams( Bundle bundle_ )
  {
    // A missing count gives zero and an empty array. With a count of 2, the keys read are
    // EXTRA_PARAM_STRING followed by "0", then by "1".
    int iNbParam = bundle_.getInt(ActivityHolder.EXTRA_NB_PARAM,0);
    WDObjet[] params = new WDObjet[iNbParam];
    for( int i=0; i<iNbParam; i++ )
    {
      params[i]=AllocationFactory.newChaine(bundle_.getString(ActivityHolder.EXTRA_PARAM_STRING+String.valueOf(i)));
    }
    return params;
  }

  /**
   * XORs the characters with a repeating five-value key.
   *
   * @param encoded
   * @return the decoded, interned string
   */
  private static String decode( char[] encoded )
  {
    char key;
    int len = encoded.length;
    for( int i = 0; len>i; i++ ) {
      switch( i%5 ) {
        case 0: {
          key = 0x5f;
          break;
        }
        case 1: {
          key = 0x72;
          break;
        }
        case 2: {
          key = 0x75;
          break;
        }
        case 3: {
          key = 0x7f;
          break;
        }
        default: {
          key = 0x06;
          break;
        }
      }
      // Each char is XORed with the key for its position modulo 5, and the array passed in is
      // overwritten.
      encoded[i] = (char)( key^encoded[i] );
    }
    return new String( encoded ).intern( );
  }

  /**
   * Only a single character is XORed here; other input passes through as a plain char array.
   */
  private static char[] encode( String plain )
  {
    char[] data = plain.toCharArray( );
    if( data.length==1 )
    {
      data[0]=(char)(06^data[0]);
    }
    return data;
  }

  /**
   * @return L'activité en cours, celle de la fenêtre en cours si l'activité mémorisée se termine.
   */
  public static final Activity getCurrentActivity()
  {
    return getActivity(true);
  }

}
