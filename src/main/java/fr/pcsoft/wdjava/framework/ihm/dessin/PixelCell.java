/*
 * Holds the colour of one pixel of a PixelSurface and writes each new colour index back to that
 * pixel.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.log.Logger;

/**
 * Color value bound to one pixel; changing the color writes it back to the surface.
 */
class PixelCell extends WDCouleurWL
{
	final PixelSurface owner;
	/**
	 * -1 marks a cell not yet bound to a pixel, as for a loop variable or after a failed read.
	 */
	private int row = -1;
	private int column = -1;
	private static final String logTag = decodeString(toCharBuffer(""));

	public PixelCell(PixelSurface owner)
	{
		this.owner = owner;
	}

	public PixelCell(PixelSurface owner, int row, int column)
	{
		this.owner = owner;
		try
		{
			// The colour is read before the coordinates are stored, so a failed read leaves the
			// cell unbound with colour 0 after logging.
			colorValue = owner.getCouleurPixel(row,column);
			this.row = row;
			this.column = column;
		} 
		catch(fr.pcsoft.wdjava.framework.exception.WDFrameworkException e)
		{
			Logger.logException(logTag,e);
			colorValue = 0;
		}
	}

	@Override
	protected void setColorIndex(int value)
	{
		super.setColorIndex(value);
		owner.setCouleurPixel(value,row,column);
	}

	@Override
	public void setValeur(WDObjet value)
	{
		final PixelCell pixel = value.checkType(PixelCell.class);
		if(pixel != null)
		{
			row = pixel.row;
			column = pixel.column;
		}
		super.setValeur(value);
	}

	private static String decodeString(char[] buffer)
	{
		for(int i = 0,len = buffer.length; len > i; ++i)
			buffer[i] ^= switch(i % 5) {
				case 0 -> 46;
				case 1 -> 85;
				case 2 -> 93;
				case 3 -> 31;
				default -> 48;
			};
		return new String(buffer).intern();
	}

	private static char[] toCharBuffer(String str)
	{
		char[] buffer = str.toCharArray();
		if(buffer.length == 1)
		{
			buffer[0] ^= 48;
		}
		return buffer;
	}
}
