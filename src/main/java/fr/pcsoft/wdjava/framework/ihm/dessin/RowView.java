/*
 * Gives access to one row of pixels for ElementDrawing, which sets rowIndex before handing the
 * view out. Each get converts the position to a 0-based index and delegates to
 * ElementDrawing.getCell, so range errors and PixelCell creation happen there.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.proxy.IndexedProxy;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Proxy over a single row of pixels; positions given to get() are 1-based.
 */
class RowView extends IndexedProxy
{
	final ElementDrawing owner;
	/**
	 * 0-based row index, written directly by ElementDrawing.get as position minus 1.
	 */
	int rowIndex = 0;
	private static final String errorMessage = decodeString(toCharBuffer(""));

	RowView(final ElementDrawing owner)
	{
		this.owner = owner;
	}

	@Override
	public WDObjet get(final int position)
	{
		return owner.getCell(rowIndex,position - 1);
	}

	@Override
	public void release()
	{
	}


	@Override
	public WDObjet getRefProxy()
	{
		// Reference access is refused by reporting an error.
		WDErreurManager.throwMessages(new String[]{
				WDMSG.formatMessage(errorMessage)});
		return null;
	}

	private static String decodeString(char[] buffer)
	{
		for(int i = 0,len = buffer.length; len > i; ++i)
			buffer[i] ^= switch(i % 5) {
				case 0 -> 22;
				case 1 -> 102;
				case 2 -> 114;
				case 3 -> 17;
				default -> 37;
			};
		return new String(buffer).intern();
	}

	private static char[] toCharBuffer(String str)
	{
		char[] buffer = str.toCharArray();
		if(buffer.length == 1)
		{
			buffer[0] ^= 37;
		}
		return buffer;
	}
}
