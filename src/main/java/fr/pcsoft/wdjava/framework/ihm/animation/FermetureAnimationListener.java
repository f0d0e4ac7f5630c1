/*
 * Applies a closing window transition when an activity finishes, then unregisters itself from the
 * host window. The activity calls only onFinish here, and every other lifecycle callback is empty.
 * The animation code given to the constructor is turned into an entry and an exit animation
 * resource through WindowAnimation, using the finishing activity's resources.
 */
package fr.pcsoft.wdjava.framework.ihm.animation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHost;
import fr.pcsoft.wdjava.framework.ihm.activite.EcouteurActivite;

final class FermetureAnimationListener implements EcouteurActivite {
    /**
     * Animation code passed unchanged to WindowAnimation.getAnimationResourceId, once for the
     * entry resource (true) and once for the exit resource (false).
     */
    final int nAnimationEnFermeture;
    /**
     * Host whose window holds this listener. It is used only to remove the listener once the
     * closing transition has been requested.
     */
    final ActivityHost activite;

    FermetureAnimationListener(int animationFermeture,ActivityHost activityHost) {
        nAnimationEnFermeture = animationFermeture;
        activite = activityHost;
    }

    public void onStart(Activity activity) {}

    public void onResume(Activity activity) {}

    public void onCreate(Activity activity, Bundle savedInstanceState) {}

    public void onNewIntent(Activity activity,Intent intent) {}

    public void onConfigurationChanged(Activity activity) {}

    public void onSaveInstanceState(Activity activity, Bundle outState) {}

    public void onPause(Activity activity) {}

    public void onStop(Activity activity) {	}

    /**
     * The transition is overridden only when both lookups return a positive id. If either one is 0
     * or less, the platform's default finish transition stays in place.
     */
    public void onFinish(Activity activity) {
        try {
            Resources r = activity.getResources();
            int nAnimIn = WindowAnimation.getAnimationResourceId(r,nAnimationEnFermeture,true);
            int nAnimOut = WindowAnimation.getAnimationResourceId(r,nAnimationEnFermeture,false);
            if (nAnimIn>0 && nAnimOut>0) {
                activity.overridePendingTransition(nAnimIn,nAnimOut);
            }
        } finally {
            // Removal sits in finally so it still runs when the resource lookup or
            // overridePendingTransition throws. With no host or no window, the listener stays
            // registered.
            if (activite!=null && activite.getFenetre()!=null) {
                activite.getFenetre().supprimerEcouteurActivite(FermetureAnimationListener.this);
            }
        }
    }

    public void onDestroy(Activity activity) {}

    public void onSelectOption(Activity activity, MenuItem item) {}

    public void onLowMemory(Activity activity) {}
}
