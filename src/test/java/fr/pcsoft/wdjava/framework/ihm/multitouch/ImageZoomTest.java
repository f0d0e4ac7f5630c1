package fr.pcsoft.wdjava.framework.ihm.multitouch;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageZoomTest
{
	@Test
	public void lanceSansEvenementDeDepart()
	{
		MultiTouchImageView vue = new MultiTouchImageView(RuntimeEnvironment.getApplication());
		vue.setImageBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
		// le système peut livrer un lancer dont l'appui n'a pas été enregistré
		assertFalse(new ImageGestureListener(vue).onFling(null, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0), 1000, 1000));
	}

	@Test
	public void finDeGlissementSansImage()
	{
		// une image qui n'est pas un bitmap n'a pas de centre : la fin de l'animation n'y recentre rien
		MultiTouchImageView vue = new MultiTouchImageView(RuntimeEnvironment.getApplication());
		vue.setImageDrawable(new ColorDrawable(0xFF2C2C2D));
		new PanAnimation(vue, 0, System.currentTimeMillis(), 10, 10).run();
	}
}
