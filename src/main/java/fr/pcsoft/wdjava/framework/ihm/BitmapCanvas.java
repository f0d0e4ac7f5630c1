package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.view.ProgressBarHost;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.util.OomSafeTask;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Le "Canvas" utilise par la zone répétée.
 */
class BitmapCanvas extends Canvas
{

	/** The bitmap drawn caracteristic for the canvas. */
	private boolean bitmapDrawn = false;
	/**
	 * Cette variable permet de mémoriser si le clip du canvas a été redefini.
	 */
	private boolean clipDirty = false;
	/** Le cache de gestion des bitmaps. */
	HashMap<String, Drawable> drawableCache = null;
	/** La liste des tache asynchrones en cours pour le remplissage du canvas. */
	private LinkedList<AsyncTask> pendingTasks = null;
	/** The repetee */
	final WDZoneRepetee repetee;

	/**
	 * Le bitmap associé au canvas.
	 */
	private Bitmap bitmap = null;
	/** Le tag dans les log */
	private static final String logTag = decodeChars(toCharArrayKey(""));

	/**
	 * Instanciation du canvas associé à la table.
	 *
	 * @param pRepetee
	 *            La table.
	 */
	BitmapCanvas(final WDZoneRepetee pRepetee)
	{
		super();
		repetee = pRepetee;
	}


	/**
	 * Permet de remettre le clip a sa taille maximum.
	 */
	private final void resetClip()
	{
		if(clipDirty)
		{
			int w = getWidth(), h = getHeight();
			if(w > 0 && h > 0)
			{
				clipRect(0, 0, w, h, Region.Op.REPLACE);
				clipDirty = false;
			}
		}
	}


	/**
	 * Mise en place d'un clip sur le bitmap du canvas.
	 *
	 * @param pLeft
	 *            Le clip a gauche
	 * @param pTop
	 *            Le clip en haut
	 * @param pRight
	 *            Le clip a droite
	 * @param pBottom
	 *            Le clip en bas
	 */
	private final void clipTo(int pLeft, int pTop, int pRight, int pBottom)
	{
		if(pLeft <= 0 && pRight >= getWidth() && pTop <= 0 && pBottom >= getHeight())
		{
			resetClip();
		}
		else
		{
			clipRect(pLeft, pTop, pRight, pBottom, Region.Op.REPLACE);
			clipDirty = true;
		}
	}


	/**
	 * Suppression d'une tache des taches pendantes sur le bitmap
	 *
	 * @param pTask
	 *            La tache à supprimer
	 */
	final void removeTask(AsyncTask pTask)
	{
		if(pendingTasks != null)
		{
			pendingTasks.remove(pTask);
		}
	}


	/**
	 * Ajout d'une tache à la liste des taches en cours
	 *
	 * @param pTask
	 *            La tache à ajouter
	 */
	private final void addTask(AsyncTask pTask)
	{
		if(pendingTasks == null)
		{
			pendingTasks = new LinkedList<AsyncTask>();
		}
		pendingTasks.add(pTask);
	}


	/**
	 * Décodage d'une chaine de caractères.
	 *
	 * @param pCharArray
	 *            Le tableau de caractères à décoder.
	 * @return la chaine décodée.
	 */
	private static String decodeChars(char[] pCharArray)
	{
		int nb = pCharArray.length;
		for(int i = 0; nb > i; i++)
		{
			char c = pCharArray[i];
			int keyByte;
			switch(i % 5)
			{
			case 1:
				keyByte = 0x68;
				break;
			case 2:
				keyByte = 0x17;
				break;
			case 3:
				keyByte = 0x0D;
				break;
			case 0:
				keyByte = 0x26;
				break;
			default:
				keyByte = 0x19;
			}
			pCharArray[i] = (char)(c ^ keyByte);
		}
		return new String(pCharArray).intern();
	}


	/**
	 * Création d'un tableau de caractères à partir d'une clé.
	 *
	 * @param pKey
	 *            Une chaine de caractères à transformer.
	 * @return Le tableau de char.
	 */
	private static char[] toCharArrayKey(String pKey)
	{
		int c;
		char[] keyChars = pKey.toCharArray();
		if(keyChars.length == 1)
		{
			c = keyChars[0] ^ 0x19;
			keyChars[0] = (char)c;
		}
		return keyChars;
	}


	/**
	 * Permet d'obtenir le drawble associe à un champ.
	 *
	 * @param pChampImage
	 *            Le champ image
	 * @return le drawable.
	 */
	public Drawable getDrawable(ImageControl pChampImage)
	{
		Drawable drawable = null;

		if(drawableCache != null)
		{
			if(pendingTasks != null && !pendingTasks.isEmpty())
			{
				drawable = drawableCache.get(((BaseChampWidget)pChampImage)._getNom());
			}
			else
			{
				drawable = drawableCache.remove(((BaseChampWidget)pChampImage)._getNom());
			}
		}
		return drawable;
	}


	/**
	 * Mise à jour de la taille du bitmap associé au canvas.
	 *
	 * @param w
	 *            largeur
	 * @param h
	 *            hauteur
	 */
	final void setBitmapSize(final int w, final int h)
	{
		bitmapDrawn = false;
		boolean pbTaille = bitmap == null;
		if(!pbTaille)
		{
			pbTaille = bitmap.getWidth() != w;
			if(!pbTaille)
			{
				pbTaille = bitmap.getHeight() != h;
			}
		}
		if(!pbTaille)
		{
			// on ne modifie pas de taille
			// on peut juste se contenter d'effacer le bitmap
			drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}
		else
		{
			// c'est la taille qui change
			if(bitmap != null)
			{
				bitmap.recycle();
				bitmap = null;
			}

			if(w > 0 && h > 0)
			{
				OomSafeTask<Bitmap> bitmapCreateTask = new BitmapCreationTask(this, w, h);
				bitmapCreateTask.run();
				try
				{
					bitmap = bitmapCreateTask.getResult();
					setBitmap(bitmap);
				}
				catch(Exception e)
				{
					Logger.logException(logTag, e);
				}
			}
		}

		if(repetee.renderer != null)
		{
			// à partir de maintenant, on peut mettre à jour le canvas la vue
			repetee.renderer.canvas = this;
		}
	}


	/**
	 * On efface le bitmap dans le rectangle demandé.
	 *
	 * @param pRect
	 *            Le rectangle à effacer.
	 */
	final void clipAndClear(Rect pRect)
	{
		if(bitmap != null && !bitmap.isRecycled())
		{
			int top = pRect.top;
			int left = pRect.left;
			int right = pRect.right;
			int bottom = pRect.bottom;
			getClipBounds(pRect);
			clipTo(left, top, right, bottom);
			drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			clipTo(pRect.left, pRect.top, pRect.right, pRect.bottom);
		}
	}


	/**
	 * Dessin d'une vue sur le bitmap du canvas
	 *
	 * @param pVue
	 *            La vue à dessiner.
	 */
	final void drawView(View pVue)
	{
		if(bitmap != null && !bitmap.isRecycled())
		{
			pVue.draw(this);
			bitmapDrawn = true;
			resetClip();
		}
		if(repetee.renderer != null)
		{
			repetee.renderer.canvas = null;
		}
	}


	/**
	 * Démarrage d'une tache asynchrone pour ce canvas.
	 *
	 * @param pProgress
	 *            Controle de progression associé.
	 * @param pChampImage
	 *            L'image associee.
	 */
	public void executeTask(ProgressBarHost pProgress, final ImageControl pChampImage)
	{
		ImageLoadTask loadImageTask = new ImageLoadTask(this, pProgress, pChampImage);
		addTask(loadImageTask);
		loadImageTask.lancer(false);
	}


	/**
	 * On enleve le clip du canvas, et on repasse son état de bitmapdrawn à
	 * false.
	 *
	 * @param pRect
	 *            La rectangle à reconsturire.
	 */
	final void unclipTo(Rect pRect)
	{
		if(bitmap != null && !bitmap.isRecycled())
		{
			bitmapDrawn = false;
			clipTo(pRect.left, pRect.top, pRect.right, pRect.bottom);
		}
	}


	/**
	 * Permet de savoir si le bitmap du canvas contient des données.
	 *
	 * @return <code>Vrai</code> si c'est le cas, <code>Faux</code> sinon.
	 */
	final boolean hasBitmap()
	{
		return bitmapDrawn && bitmap != null && !bitmap.isRecycled();
	}


	/**
	 * Permet de savoir si un champ image est contenu dans le cache.
	 *
	 * @param pChampImage
	 *            Le champ image.
	 * @return <code>true</code> si c'est le cas, <code>false</code> sinon.
	 */
	public boolean containsItem(ImageControl pChampImage)
	{
		return drawableCache != null ? drawableCache.containsKey(((BaseChampWidget)pChampImage)._getNom()) : false;
	}


	/**
	 * Libération du bitmap associé au canvas
	 */
	final void recycleBitmap()
	{
		// d'abord arrêter toutes les tâches
		cancelAll();

		if(bitmap != null)
		{
			bitmap.recycle();
			bitmap = null;
		}
	}


	/**
	 * Obtention du bitmap associé au canvas.
	 *
	 * @return Le bitmap associé au canvas.
	 */
	final Bitmap getBitmap()
	{
		return bitmap;
	}


	/**
	 * Annulation de toutes les taches pendantes.
	 */
	final void cancelAll()
	{
		bitmapDrawn = false;
		resetClip();
		if(drawableCache != null)
		{
			drawableCache.clear();
		}
		if(pendingTasks != null)
		{
			// on vérifie qu'elles n'ont pas déjà été annulées
			for(AsyncTask task : pendingTasks)
			{
				if(!task.isCancelled())
				{
					task.cancel(true);
				}
			}
			pendingTasks.clear();
		}
	}
}
