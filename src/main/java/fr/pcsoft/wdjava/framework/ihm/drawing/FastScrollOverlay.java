package fr.pcsoft.wdjava.framework.ihm.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

import fr.pcsoft.wdjava.framework.log.Logger;

class FastScrollOverlay
{
	private static final byte STATE_UNSET = -1;
	private static final byte STATE_HIDDEN = 0;
	private static final byte STATE_FADE_IN = 1;
	private static final byte STATE_DRAGGING = 2;
	private static final byte STATE_VISIBLE = 3;
	private static final String logTag = decode(toChars(""));

	private static final int FADE_DELAY_MS = 2000;

	private static final int barWidth = DisplayUtils.scaleToDpi(20);
	private static final int margin = DisplayUtils.scaleToDpi(10);
	private static final int bubblePadding = DisplayUtils.scaleToDpi(5);

	private static final int MSG_HIDE = 1;

	private Handler handler;

	private SectionIndexer indexer = null;
	private ListView listView;

	private byte state = STATE_HIDDEN;

	private float alpha = 1.f;

	private int selectedSection = -1;

	private RectF trackRect;
	private RectF bubbleRect;

	private Paint paint;

	public FastScrollOverlay(ListView _listView, SectionIndexer _indexer)
	{
		listView = _listView;
		paint = new Paint();
		trackRect = new RectF();
		bubbleRect = new RectF();

		handler = new FastScrollHandler(this);

		if (_indexer != null)
		{
			indexer = _indexer;
		}
		else
		{
			// Le SectionIndexer est nécessaire à la fonctionnalité!
			state = STATE_UNSET;
		}
	}

	private int sectionAt(float x, float y)
	{

		// Vérification des entrées
		final Object[] sections = indexer.getSections();
		if (sections == null || sections.length == 0)
		{
			return 0;
		}
		if (y < trackRect.top + margin)
		{
			return 0;
		}
		if (y >= trackRect.top + trackRect.height() - margin)
		{
			return sections.length - 1;
		}

		final float sectionHeight = (trackRect.height() - 2 * margin) / sections.length;

		return (int) ((y - trackRect.top - margin) / sectionHeight);
	}

	private void setState(byte newState)
	{
		if (newState < STATE_UNSET || newState > STATE_VISIBLE)
		{
			Logger.log(logTag);
			return;
		}
		state = newState;
		handler.removeMessages(MSG_HIDE);
		switch (state)
		{
			case STATE_FADE_IN :
				alpha = 0.f;
				handler.sendEmptyMessage(MSG_HIDE);
				break;
			case STATE_VISIBLE :
				alpha = 1.f;
				handler.sendEmptyMessageAtTime(MSG_HIDE, SystemClock.uptimeMillis() + FADE_DELAY_MS);
				break;
		}
	}

	private static String decode(char[] data)
	{
		int key;
		for (int i = 0, length = data.length; length > i; i++)
		{
			switch (i % 5)
			{
				case 0:
					key = 114;
					break;
				case 1:
					key = 52;
					break;
				case 2:
					key = 11;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 40;
					break;
			}
			data[i] ^= key;
		}
		return new String(data).intern();
	}

	private static char[] toChars(String key)
	{
		char[] data = key.toCharArray();
		final int length = data.length;
		if (length == 1)
		{
			data[0] ^= 40;
		}
		return data;
	}

	public final void release()
	{
		listView = null;
		indexer = null;
		paint = null;
		trackRect = null;
		bubbleRect = null;
		if (handler != null)
		{
			handler.removeMessages(MSG_HIDE);
			handler = null;
		}
	}

	public void setBounds(int width, int height, int oldWidth, int oldHeight)
	{
		trackRect = new RectF(width - margin - barWidth, margin, width - margin, height - margin);
	}

	public void drawOverlay(Canvas canvas)
	{
		if (state > STATE_HIDDEN)
		{
			final float radius = DisplayUtils.scaleToDpi(5);

			// Première étape: Jetter une piste sur laquelle on doit afficher les sections.
			paint.reset();
			paint.setAntiAlias(true);
			paint.setColor(Color.GRAY);
			paint.setAlpha((int) (alpha * 255));
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRoundRect(trackRect, radius, radius, paint);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(Color.BLACK);
			paint.setAlpha((int) (alpha * 64));
			canvas.drawRoundRect(trackRect, radius, radius, paint);

			// Vérifier qu'il ya des sections (et s'arrêter si ce n'est pas le cas)
			final Object[] sections = indexer.getSections();

			if (sections != null && sections.length > 0)
			{

				// Dessiner la bulle
				if (selectedSection >= 0)
				{
					paint.reset();
					paint.setAntiAlias(true);
					paint.setTextSize((float) DisplayUtils.scaleFontSize(50));
					final float textWidth = paint.measureText(sections[selectedSection].toString());
					final float textHeight = paint.descent() - paint.ascent();
					final float bubbleSize = 2 * bubblePadding + textHeight;

					// On applique le cadre (carré) sur le milieu de l'écran.
					final int width = listView.getWidth(), height = listView.getHeight();
					bubbleRect = new RectF((width - bubbleSize) / 2, (height - bubbleSize) / 2, (width - bubbleSize) / 2 + bubbleSize,
						(height - bubbleSize) / 2 + bubbleSize);
					// Dessiner la bulle
					paint.setColor(Color.GRAY);
					paint.setAlpha(96);
					paint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));
					canvas.drawRoundRect(bubbleRect, radius, radius, paint);

					// Dessiner le texte
					paint.setColor(Color.WHITE);
					paint.setAlpha(255);
					paint.clearShadowLayer();
					canvas.drawText(sections[selectedSection].toString(),
					// La position du texte tient compte de la taille de la bulle, de la taille du texte et le padding ( marge du texte dans la bulle).
					// On n'oublie pas aussi l'offset car le texte doit être plus bas (descente du texte).
						bubbleRect.left + (bubbleSize - textWidth) / 2 - 1, bubbleRect.top + bubblePadding - paint.ascent() + 1, paint);
				}

				// Enfin dessiner les sections.
				paint.reset();
				paint.setColor(Color.WHITE);
				paint.setAlpha((int) (alpha * 255));
				paint.setAntiAlias(true);
				paint.setTextSize((float) DisplayUtils.scaleFontSize(12));
				final float sectionHeight = (this.trackRect.height() - 2 * margin) / sections.length;
				final float spacing = (sectionHeight - (paint.descent() - paint.ascent())) / 2;

				for (int i = 0, length = sections.length; i < length; i++)
				{
					// On calcule l'offset de la position du texte: l'espace entre les lettres permet de centrer les sections. (centrer
					// le texte verticalement)
					final String section = sections[i].toString();
					canvas.drawText(section, this.trackRect.left + (barWidth - paint.measureText(section)) / 2,
					// Il faut tenir compte de la marge avant le texte, puis de la position de la section dans la liste,
					// de l'espacement et de la descente du texte.
						this.trackRect.top + margin + i * sectionHeight + spacing - paint.ascent(), paint);

				}
			}
		}
	}

	public boolean handleTouch(MotionEvent evt)
	{
		switch (evt.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN :
				if (isTouchInTrack(evt))
				{
					setState(STATE_DRAGGING);
					selectedSection = sectionAt(evt.getX(), evt.getY());
					listView.setSelection(indexer.getPositionForSection(selectedSection));
					return true;
				}
				break;

			case MotionEvent.ACTION_MOVE :
				if (selectedSection >= 0)
				{
					if (isTouchInTrack(evt))
					{
						selectedSection = sectionAt(evt.getX(), evt.getY());
						listView.setSelection(indexer.getPositionForSection(selectedSection));
						return true;
					}

				}
				break;

			case MotionEvent.ACTION_UP :
				if (selectedSection >= 0)
				{
					selectedSection = -1;
				}
				if (state == STATE_DRAGGING)
				{
					setState(STATE_VISIBLE);
				}
				break;
		}
		return false;
	}

	public void show()
	{
		if (state == STATE_HIDDEN)
		{
			setState(STATE_FADE_IN);
		}
		else if (state == STATE_VISIBLE)
		{
			setState(STATE_VISIBLE); // This restarts the fade-out timer.
		}
	}

	private final boolean isTouchInTrack(MotionEvent evt)
	{
		return state > STATE_HIDDEN && evt.getX() >= trackRect.left && evt.getY() >= trackRect.top && evt.getY() <= (trackRect.top + trackRect.height());
	}

	final byte getState()
	{
		return state;
	}

	/**
	 * Fondu de la barre : apparition (STATE_FADE_IN) jusqu'à l'état visible, puis disparition jusqu'à l'état caché, par pas de 50 ms.
	 */
	private static final class FastScrollHandler extends Handler
	{
		private final FastScrollOverlay overlay;

		FastScrollHandler(FastScrollOverlay overlay)
		{
			super(Looper.getMainLooper());
			this.overlay = overlay;
		}

		@Override
		public void handleMessage(Message msg)
		{
			if (overlay.listView == null || (overlay.state != STATE_FADE_IN && overlay.state != STATE_VISIBLE))
				return;
			overlay.alpha += overlay.state == STATE_FADE_IN ? 0.2f : -0.2f;
			if (overlay.alpha >= 1)
				overlay.setState(STATE_VISIBLE);
			else if (overlay.alpha <= 0)
				overlay.setState(STATE_HIDDEN);
			else
				sendEmptyMessageDelayed(MSG_HIDE, 50);
			overlay.listView.invalidate();
		}
	}
}
