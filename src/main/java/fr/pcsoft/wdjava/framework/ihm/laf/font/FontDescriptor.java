/*
 * Turns a font description into Android settings. The constructor resolves the Typeface once. The
 * two appliquer methods copy the typeface, the screen-scaled pixel size and the underline and
 * strike-through flags onto a Paint or onto a TextView.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;

/**
 * Police réelle : la police Android de son nom et de son style, sa taille (en pixels de base, mis à l'échelle de l'écran comme les polices), soulignée, barrée.
 */
public class FontDescriptor
{
	private final Typeface typeface;
	private final double taille;
	private final boolean soulignee, barree;

	public FontDescriptor(String nom, double taille, boolean gras, boolean italique, boolean soulignee, boolean barree)
	{
		// Bold and italic combine as bits, so asking for both gives BOLD | ITALIC, the bold italic
		// style.
		typeface = Typeface.create(nom, (gras ? Typeface.BOLD : 0) | (italique ? Typeface.ITALIC : 0));
		this.taille = taille;
		this.soulignee = soulignee;
		this.barree = barree;
	}

	public double getSize()
	{
		return taille;
	}

	/**
	 * @return La taille en pixels de l'écran.
	 */
	public float getPixelSize()
	{
		// The size is rounded before scaling, so 10.6 is scaled as 11 and any fraction is lost.
		return (float) DisplayUtils.scaleFontSize((int) Math.round(taille));
	}

	/**
	 * @return Les indicateurs de peinture du soulignement et du trait barré de la police.
	 */
	public int getFlags()
	{
		return (soulignee ? Paint.UNDERLINE_TEXT_FLAG : 0) | (barree ? Paint.STRIKE_THRU_TEXT_FLAG : 0);
	}

	public void appliquer(Paint paint)
	{
		paint.setTypeface(typeface);
		paint.setTextSize(getPixelSize());
		// Only the underline and strike-through bits are cleared and set again. A previous font's
		// decoration therefore goes away, while the paint's other flags, such as anti-aliasing,
		// are kept.
		paint.setFlags(paint.getFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG) | getFlags());
	}

	public void appliquer(TextView vue)
	{
		vue.setTypeface(typeface);
		// The size is already in screen pixels, so PX units stop the TextView from scaling it a
		// second time.
		vue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelSize());
		vue.setPaintFlags(vue.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG) | getFlags());
	}
}
