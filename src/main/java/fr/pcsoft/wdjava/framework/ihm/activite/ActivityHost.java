/*
 * Interface for objects that host a WDFenetre window inside an Android Activity and receive that
 * Activity's lifecycle, key, menu, focus, configuration, intent and result callbacks under the
 * same names.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

public interface ActivityHost {
    /**
     * The task runnables call this to get the Android Activity they pass to the window.
     */
    Activity getActivity();
    /**
     * OnStopTask reads the window through this method instead of storing its own copy.
     */
    WDFenetre getFenetre();

    void onCreate(Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onRestart();
    void onPause();
    void onStop();
    void onDestroy();
    boolean isFinishing();

    boolean onKeyDown(int keyCode, KeyEvent event);
    boolean onCreateOptionsMenu(Menu menu);
    boolean onOptionsItemSelected(MenuItem item);
    void finish();
    void onWindowFocusChanged(boolean hasFocus);
    void onSaveInstanceState(Bundle outState);
    void onConfigurationChanged(Configuration newConfig);
    void onNewIntent(Intent intent);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onBackPressed();
}
