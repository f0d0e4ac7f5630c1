/*
 * Loads the image of a repeated-zone row off the UI thread. lancer picks the executor, and
 * doInBackground reads the control's image path through DrawableLoader. onPostExecute, on the UI
 * thread, caches the result under the control's name, removes the task from the canvas, widens the
 * clip to the whole canvas and refreshes the zone.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.util.HashMap;

import fr.pcsoft.wdjava.framework.ihm.view.DrawableLoader;
import fr.pcsoft.wdjava.framework.ihm.view.ProgressBarHost;

/**
 * Chargement en tâche de fond de l'image d'un champ image d'une ligne de zone répétée : l'image chargée va dans le cache du BitmapCanvas de
 * la ligne (BitmapCanvas.getDrawable) et la ligne est redessinée.
 */
class ImageLoadTask extends AsyncTask<Void, Void, Drawable>
{
	private final BitmapCanvas canvas;
	private final ImageControl champ;

	/**
	 * @param barre Hôte de la barre de progression du chargement (ProgressBarHost n'a pas de membre à appeler).
	 */
	ImageLoadTask(BitmapCanvas canvas, ProgressBarHost barre, ImageControl champ)
	{
		this.canvas = canvas;
		this.champ = champ;
	}

	/**
	 * @param parallele Vrai : avec les autres chargements en cours ; faux : après eux.
	 */
	void lancer(boolean parallele)
	{
		// THREAD_POOL_EXECUTOR runs the load concurrently with others; execute() uses AsyncTask's
		// serial executor, so the load waits for earlier tasks.
		if (parallele)
			executeOnExecutor(THREAD_POOL_EXECUTOR);
		else
			execute();
	}

	@Override
	protected Drawable doInBackground(Void... rien)
	{
		return DrawableLoader.loadDrawable(champ.getCheminImage());
	}

	@Override
	protected void onPostExecute(Drawable image)
	{
		// The cache map is created on the first completed load.
		if (canvas.drawableCache == null)
			canvas.drawableCache = new HashMap<String, Drawable>();
		// The cast requires champ to be a BaseChampWidget; whatever loadDrawable returned is
		// stored, replacing any entry under the same name.
		canvas.drawableCache.put(((BaseChampWidget) champ)._getNom(), image);
		canvas.removeTask(this);
		canvas.unclipTo(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()));
		canvas.repetee.rafraichir();
	}
}
