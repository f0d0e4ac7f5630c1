/*
 * Static lifecycle handlers that an ActivityHost forwards its activity callbacks to: each one lets
 * the host act first, then passes the event on to the host's WDFenetre or to the project. Some of
 * the work is posted to the UI thread as tasks (OnCreateTask, OnStartTask, ResumeRunnable,
 * OnStopTask), not run inline. The static flags paused and restarting are shared by every
 * activity. onRestart sets restarting, and the following onResume consumes it. Activity results
 * are turned into broadcasts whose action and extra keys come from notifActions.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.action.ActionCodes;
import fr.pcsoft.wdjava.framework.ihm.animation.WindowAnimation;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.theme.ThemeHelper;
import fr.pcsoft.wdjava.framework.ihm.util.UiThread;
import fr.pcsoft.wdjava.framework.layout.LayoutHelper;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

public class ActivityEvents
{
  private static final int    actionBarFeature      = Window.FEATURE_ACTION_BAR;

  /**
   * Action names and extra keys, picked by index in onActivityResult; the order of the entries
   * matters.
   */
  private static final String[] notifActions =
  {
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
      decode(encode("")),
  };

  static final void onResume(ActivityHost activity_)
  {
    // Runs only when onRestart came before this resume: PCode 220 is called on the project, then
    // on the window if there is one.
    if( restarting )
    {
      WDProjet.getInstance().appelPCode(220);
      WDFenetre fen = activity_.getFenetre();
      if( fen!=null )
      {
        fen.appelPCode(220);
      }
    }
    paused = false;
    restarting = false;
    activity_.onResume();
    // Records this activity as current, so that ActivityHolder.getActivity returns it while it is
    // in front.
    ActivityHolder.setActivity(activity_.getActivity());
    UiThread.postToUiThread(new ResumeRunnable(activity_));
  }

  /**
   * Forwards the result of a started activity to the application as a broadcast.
   *
   * @param activity_
   * @param arg1 request code
   * @param arg2 result code
   * @param data
   */
  static final void onActivityResult(ActivityHost activity_, int arg1, int arg2, Intent data)
  {
    // The request code selects which notifActions entry becomes the broadcast action; unknown
    // request codes leave action as it was and send nothing.
    activity_.onActivityResult(arg1, arg2, data);
    String action = "";
    Uri uri = null;
    Intent intent = data;
    switch( arg1 )
    {
      case ActivityHolder.NOTIF_CHANGEMENT_VISIBILITE_BLUETOOTH:
        action = notifActions[11];
        break;
      case ActivityHolder.NOTIF_CAPTURE_IMAGE:
      case ActivityHolder.NOTIF_CAPTURE_VIDEO:
        // For image and video captures, a non-null result URI is copied into a new Intent under an
        // extra key, so the broadcast carries only that URI and not the other contents of data.
        action = (arg1==ActivityHolder.NOTIF_CAPTURE_IMAGE)?notifActions[12]:notifActions[7];
        if( data!=null )
        {
          uri=data.getData();
        }
        if( uri!=null )
        {
          intent = new Intent();
          intent.putExtra(notifActions[2],uri);
        }
        break;
      case ActivityHolder.NOTIF_SCAN_CODE_BARRE:
        action = notifActions[14];
        break;
      case ActivityHolder.NOTIF_FICHE_CONTACT:
        action = notifActions[6];
        break;
      case ActivityHolder.NOTIF_SELECTION_CONTACT:
        action = notifActions[10];
        if( data!=null )
        {
          uri = data.getData();
          intent = new Intent(action);
          if( uri!=null )
          {
            // The contact id is the last path segment of the returned URI, converted by
            // ValueConverter.parseLong.
            intent.putExtra(notifActions[3],ValueConverter.parseLong(uri.getLastPathSegment()));
          }
        }
        break;
      case ActivityHolder.NOTIF_RECONNAISSANCE_VOCALE:
        action = notifActions[13];
        break;
      case ActivityHolder.NOTIF_SYNTHESE_VOCALE:
        action = notifActions[5];
        break;
      case ActivityHolder.NOTIF_ALBUM:
        action = notifActions[8];
        if( data!=null )
        {
          uri=data.getData();
        }
        if( uri!=null )
        {
          intent = new Intent();
          intent.putExtra(notifActions[4],uri);
        }
        break;
      case ActivityHolder.NOTIF_NFC:
        action = notifActions[1];
        break;
      case ActivityHolder.NOTIF_CREATION_RDV:
        action = notifActions[0];
        break;
    }
    // If there is no intent to reuse, a new one is built with the action; otherwise the reused
    // intent's action is replaced. Either way the result code arg2 goes in as an extra.
    if( !action.equals(""))
    {
      if( intent==null)
      {
        intent = new Intent(action);
      }
      else
      {
        intent.setAction(action);
      }
      intent.putExtra(notifActions[9], arg2);
      activity_.getActivity().sendBroadcast(intent);
    }
  }



  static final void onNewIntent(ActivityHost activity_,Intent _intent)
  {
    activity_.onNewIntent(_intent);
    activity_.getFenetre().activity_onNewIntent( activity_.getActivity(), _intent );
  }

  static final void onConfigurationChanged(ActivityHost activity_, Configuration newConfig)
  {
    activity_.onConfigurationChanged(newConfig);
    activity_.getFenetre().activity_OnConfigurationChanged();
  }

  /**
   * Sets up the activity window from the properties of its WDFenetre.
   * Restarts the application when the project has not been created.
   *
   * @param activity_
   * @param _uneData
   */
  static final void onCreate(ActivityHost activity_, Bundle _uneData)
  {
    // If the project was never created, the application is restarted and this activity finished,
    // and none of the window setup below runs.
    activity_.onCreate(_uneData);
    if( !WDProjet.isCree() )
    {
      WDAppManager.restartApplication();
      activity_.getActivity().finish();
    }
    else
    {
      ActivityHolder.setActivity(activity_.getActivity());
      Window window = activity_.getActivity().getWindow();
      WDFenetre win =activity_.getFenetre();
      ThemeHelper.applyTheme( activity_.getActivity(), win );
      // Window features must be requested before any content is set, so title, action bar and
      // progress features are chosen here before OnCreateTask runs on the UI thread.
      if( !win.isMaximisee()|| !win.isAvecBarreDeTitre() )
      {
        window.requestFeature(Window.FEATURE_NO_TITLE);
      }
      if( !win.isMaximisee() )
      {
        // A window that is not maximised may extend past the screen limits and gets the
        // LayoutHelper layout with false.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        LayoutHelper.getInstance().apply(activity_.getActivity(),false);
      }
      else
      {
        if( !win.isAvecBarreSysteme() )
        {
          // A maximised window without a system bar is made fullscreen.
          window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if( win.isAvecActionBarExt() )
        {
          window.requestFeature(actionBarFeature);
        }
        else
        {
          window.requestFeature(Window.FEATURE_PROGRESS);
        }
      }
      window.setSoftInputMode(ActionCodes.SOFT_INPUT_MODE);
      WindowAnimation.applyWindowAnimation(activity_, win.getAnimationFenetre());
      UiThread.postToUiThread(new OnCreateTask(win,activity_, _uneData));
    }
  }

  /**
   * The back key triggers the cancel button when it is usable, otherwise closes the window.
   *
   * @param keyCode
   * @param event
   * @return true if the key was handled
   */
  static final boolean onKeyDown(ActivityHost activity_, int keyCode, KeyEvent event)
  {
    boolean res = true;
    if( keyCode==KeyEvent.KEYCODE_BACK )
    {
      WDFenetre win = activity_.getFenetre();
      // The window gets the key event first; only when it does not consume it does the back key
      // act on its own.
      if( !win.traiterLettreAppel(event) )
      {
        // Only the first press acts; repeats from a held key return false.
        if( event.getRepeatCount()==0 )
        {
          BaseChampWidget btnAbandon = win.getBoutonAbandon();
          if( btnAbandon!=null && btnAbandon.getCompPrincipal().isShown() && btnAbandon._getEtat()==0 )
          {
            // Le bouton abandonner existe dans la fenêtre. On force la déclanchement
            // du PCode qui lui est associé de manière synchrone.
            btnAbandon.appelPCode(18);
          }
          else
          {
            win.ferme( true,true,null );
          }
        }
        else
        {
          res = false;
        }
      }
    }
    else if( !activity_.onKeyDown( keyCode,event ))
    {
      res = activity_.getFenetre().traiterLettreAppel(event);
    }
    return res;
  }

  static final boolean onPrepareOptionsMenu(ActivityHost activity_, Menu menu)
  {
    // The menu is cleared and rebuilt on every prepare. The window adds its items only when the
    // host's onCreateOptionsMenu returns true.
    menu.clear();
    boolean res = activity_.onCreateOptionsMenu(menu);
    if( res )
    {
      activity_.getFenetre().activity_onPrepareOptionsMenu( activity_.getActivity(),menu );
    }
    return res;
  }

  static final boolean onOptionsItemSelected(ActivityHost activity_, MenuItem item)
  {
    boolean res = activity_.onOptionsItemSelected(item);
    // The window sees the item only if the host did not handle it, and the host's result is
    // returned either way.
    if( !res )
    {
      activity_.getFenetre().activity_onOptionsItemSelected(activity_.getActivity(), item);
    }
    return res;
  }

  static final void onStart(ActivityHost activity_)
  {
    activity_.onStart();
    ActivityHolder.setActivity(activity_.getActivity());
    WDFenetre win = activity_.getFenetre();
    // A finishing activity gets no start task; it reports a lost window focus instead.
    if( !activity_.isFinishing() )
    {
      UiThread.postToUiThread(new OnStartTask(win,activity_));
    }
    else
    {
      activity_.onWindowFocusChanged(false);
    }

  }

  static final void onSaveInstanceState(ActivityHost activity_,Bundle bundle_)
  {
    activity_.onSaveInstanceState(bundle_);
    activity_.getFenetre().activity_onSaveInstanceState( activity_.getActivity(),bundle_ );
  }

  static final void onLowMemory(ActivityHost activity_)
  {
    // The project is told about low memory before the window.
    WDProjet.getInstance().notifSaturationMemoire();
    activity_.getFenetre().activity_onLowMemory(activity_.getActivity());
  }

  static final void onPause(ActivityHost activity_)
  {
    paused=true;
    activity_.onPause();
    activity_.getFenetre().activity_onPause(activity_.getActivity());
  }

  static final void onStop(ActivityHost activity_)
  {
    activity_.onStop();
    // The window's stop handling is posted to the UI thread rather than run during the callback.
    UiThread.postToUiThread(new OnStopTask(activity_));
  }

  static final void onRestart(ActivityHost activity_)
  {
    // Set before the host's onRestart so that the following onResume calls PCode 220.
    restarting = true;
    activity_.onWindowFocusChanged(true);
    activity_.onRestart();
  }

  static final void onDestroy(ActivityHost activity_)
  {
    activity_.onDestroy();
    activity_.getFenetre().activity_onDestroy(activity_.getActivity());
  }

  static boolean paused = false;

  static boolean restarting = false;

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
          key = 87;
          break;
        }
        case 1: {
          key = 38;
          break;
        }
        case 2: {
          key = 42;
          break;
        }
        case 3: {
          key = 108;
          break;
        }
        default: {
          key = 12;
          break;
        }
      }
      // The key cycles by position modulo 5; the array passed in is overwritten in place.
      encoded[i] = (char)( key^encoded[i] );
    }
    return new String( encoded ).intern( );
  }

  /**
   * Only one-character strings are altered; longer or empty strings come back as their plain
   * characters.
   */
  private static char[] encode( String plain )
  {
    char[] data = plain.toCharArray( );
    if( data.length==1 )
    {
      data[0]=(char)(12^data[0]);
    }
    return data;
  }

}
