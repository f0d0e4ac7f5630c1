/*
 * Shows an overlay window that covers a rectangle of the activity with a screen capture, so
 * content changes underneath can be revealed with an animation. The constructor captures the
 * current pixels and adds the overlay through the WindowManager. Later, animer captures the new
 * state and switches images using the entry and exit animations. When the exit animation ends,
 * onAnimationEnd calls retirer, which removes the overlay. Removal detaches the view, and the
 * detach recycles both captured bitmaps. Create the view before changing the content, and call
 * animer after the change.
 */
package fr.pcsoft.wdjava.framework.ihm.animation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import fr.pcsoft.wdjava.framework.util.MessageTask;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.drawing.GestionAffichage;
import fr.pcsoft.wdjava.framework.log.Logger;

final class ImageTransitionView extends ImageSwitcher implements ViewSwitcher.ViewFactory,Animation.AnimationListener {

    /**
     * Two logged texts: [0] when the snapshot task fails to start, and [1] when an animation
     * resource is missing.
     */
    private final static String[] messages = {
        dechiffrer(preparerChars("")),
        dechiffrer(preparerChars(""))
    };

    private Rect bounds=new Rect();
    private BitmapDrawable currentSnapshot=null;
    /**
     * Second capture taken by animer. It is recycled on detach in the same way as currentSnapshot.
     */
    BitmapDrawable nextSnapshot=null;
    private MessageTask<Void> task = null;

    ImageTransitionView(Activity ctx,Rect bounds) {
        super(ctx);
        setFactory(this);


        this.bounds=bounds;

        // The overlay is its own window, positioned and sized exactly on bounds. It is opaque,
        // keeps the screen on while shown, and is not focusable, so it does not take key focus
        // from the activity.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.OPAQUE;
        params.windowAnimations = 0;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                       |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                       |WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.TOP|Gravity.LEFT;
        params.x = this.bounds.left;
        params.y = this.bounds.top;
        params.width = this.bounds.width();
        params.height = this.bounds.height();
        setLayoutParams(params);

        // The capture is taken before addView, so it shows the activity's content and not the
        // overlay itself.
        Bitmap bitmap = captureScreen();
        if (bitmap!=null) {
            currentSnapshot = new BitmapDrawable(bitmap);
            if (currentSnapshot!=null) {
                // Each setImageDrawable fills the hidden child and shows it. After both calls the
                // visible child holds the snapshot and the other is blank, ready for animer.
                setImageDrawable(null);
                setImageDrawable(currentSnapshot);
            }
        }

        // If there is no WindowManager the overlay is never attached, getParent stays null, and
        // animer does nothing.
        WindowManager wManager = ctx.getWindowManager();
        if (wManager!=null) {
            wManager.addView(this,params);
        }
        GestionAffichage.notifierAffichage();
    }

    /**
     * Copies the bounds rectangle out of the decor view's drawing cache. destroyDrawingCache
     * forces a fresh render, and the caller's cache flag is restored in finally. Width and height
     * are clipped to the cache: for example, left 100 and width 500 on a 480-pixel cache gives
     * width 380. An empty rectangle returns null.
     */
    private Bitmap captureScreen () {
        Bitmap bitmap = null;
        Activity activity = (Activity)getContext();
        if (activity!=null) {
            final View v = activity.getWindow().getDecorView();
            boolean drawingCacheEnabled = v.isDrawingCacheEnabled();
            v.setDrawingCacheEnabled(true);
            try {
                v.destroyDrawingCache();
                Bitmap drawingCache = v.getDrawingCache();
                int nWidthCapture = bounds.width();
                int nHeightCapture = bounds.height();
                if (nWidthCapture>0 && nHeightCapture>0) {
                    if (bounds.left + nWidthCapture > drawingCache.getWidth()) {
                        nWidthCapture = drawingCache.getWidth()-bounds.left;
                    }
                    if (bounds.top + nHeightCapture > drawingCache.getHeight()) {
                        nHeightCapture = drawingCache.getHeight()-bounds.top;
                    }
                    bitmap = Bitmap.createBitmap(drawingCache,bounds.left,bounds.top,nWidthCapture,nHeightCapture);
                    // Fixed density, so the BitmapDrawable built from it is scaled the same way
                    // whatever the capture's source density.
                    bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                }
            } finally {
                v.setDrawingCacheEnabled(drawingCacheEnabled);
            }
        }
        return bitmap;
    }

    /**
     * Releases both bitmaps and clears bounds and task. After this, captureScreen must not run,
     * because bounds is null.
     */
    private final void recycleBitmaps() {
        if (currentSnapshot!=null) {
            Bitmap bitmap = currentSnapshot.getBitmap();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            currentSnapshot = null;
        }
        if (nextSnapshot!=null) {
            Bitmap bitmap = nextSnapshot.getBitmap();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            nextSnapshot = null;
        }
        bounds = null;
        task = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reached after retirer's removeView, so bitmaps are freed only once the overlay is gone.
        recycleBitmaps();
    }

    /**
     * Rewrites the array in place by XOR with a key that repeats every five positions, then
     * interns the result.
     */
    private static String dechiffrer(final char liste[]) {
        char c;
        for (int i=0,length=liste.length;length>i;++i) {
            c = liste[i];
            switch (i%5) {
            case 0:c^=0x45;break;
            case 1:c^=0x27;break;
            case 2:c^=0x2A;break;
            case 3:c^=0x3B;break;
            default:c^=0x2F;break;
            }
            liste[i]=c;
        }
        return new String(liste).intern();
    }

    /**
     * Converts to a char array; a one-character input gets one extra XOR before dechiffrer runs.
     */
    private static char[] preparerChars(String lp){
        char r[] = lp.toCharArray();
        if (r.length==1) r[0]^='/';
        return r;
    }

    /**
     * Removes the overlay, which leads to onDetachedFromWindow recycling the bitmaps. It also
     * cancels any snapshot task still pending. The overlay can be removed only when the context is
     * an Activity.
     */
    public final void retirer(){
        Context ctx = getContext();
        if (ctx!=null && ctx instanceof Activity) {
            Activity activity = (Activity)ctx;
            WindowManager wm = activity.getWindowManager();
            if (wm!=null) {
                wm.removeView(this);
            }
        }
        if (task!=null) {
            task.cancel();
        }
    }

    /**
     * Acts only while attached. Both the entry and exit animations receive the same duration
     * nDuree. The exit animation's listener is this view, so its end calls retirer and the overlay
     * removes itself. If either resource id is not positive, messages[1] is logged and nothing
     * animates.
     */
    public final void animer(int nAnim,int nDuree,boolean synchronise) {
        ViewParent viewParent;
        try {
            viewParent = getParent();
        } catch (Exception e) {
            throw e;
        }
        if (viewParent!=null) {
            Context ctx= ActivityHolder.getActivity();
            Resources r=ctx.getResources();

            int nAnimIn = WindowAnimation.getAnimationResourceId(r,nAnim,true);
            if (nAnimIn>0) {
                Animation in = AnimationUtils.loadAnimation(ctx,nAnimIn);
                in.setDuration(nDuree);
                setInAnimation(in);

                int nAnimOut = WindowAnimation.getAnimationResourceId(r,nAnim,false);
                if (nAnimOut>0) {
                    Animation out = AnimationUtils.loadAnimation(ctx,nAnimOut);
                    out.setDuration(nDuree);
                    setOutAnimation(out);
                    out.setAnimationListener(this);

                    // The new capture becomes nextSnapshot. In synchronous mode a SnapshotTask is
                    // started and a failure is only logged. Otherwise the switch runs immediately,
                    // animating the new image in and the old one out.
                    Bitmap bitmap = captureScreen();
                    if (bitmap!=null) {
                        try {
                            nextSnapshot = new BitmapDrawable(bitmap);
                        } catch (Exception e) {
                            throw e;
                        }
                        if (synchronise) {
                            task = new SnapshotTask(this);
                            try {
                                task.runWithOptions(0,"",0);
                            } catch (Exception e) {
                                Logger.logErreur(messages[0],e);
                            }
                        } else {
                            setImageDrawable(nextSnapshot);
                        }
                    }
                } else {
                    Logger.logMessage(messages[1]);
                }
            } else {
                Logger.logMessage(messages[1]);
            }
        }
    }

    /**
     * Called by the switcher for each of its children. Each child is a full-size ImageView that
     * centres the snapshot without scaling it.
     */
    public View makeView() {
        ImageView imageView = new ImageView(ActivityHolder.getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    public void onAnimationEnd(Animation animation) {
        retirer();
    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {

    }

}
