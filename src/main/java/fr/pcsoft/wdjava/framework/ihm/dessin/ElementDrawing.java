/*
 * Presents the pixels of a PixelSurface as a read-only collection of colour values. get returns a
 * row proxy whose own get calls getCell, which range-checks the indices and builds a PixelCell
 * holding that pixel's colour. getElementByIndice instead maps one flat number onto a row and
 * column. Every adding, inserting, searching, removing, clearing or sorting method reports an
 * error.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.collection.BaseCollection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

class ElementDrawing extends BaseCollection
{
	/**
	 * One RowView is created lazily and then reused, so each get call retargets it, and any row
	 * view returned earlier now shows the latest row.
	 */
	private RowView rowView = null;
	final PixelSurface owner;
	/**
	 * Message templates: index 0 for refused modifications, 1 for a row beyond the width, 2 for a
	 * column beyond the height.
	 */
	private static final String[] errorMessages = {
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer("")),
			decodeString(toCharBuffer(""))};

	ElementDrawing(final PixelSurface owner)
	{
		this.owner = owner;
	}

	@Override
	public WDObjet get(final int position)
	{
		if(rowView == null)
		{
			rowView = new RowView(this);
		}
		rowView.rowIndex = position - 1;
		return rowView;
	}

	// Indices are 0-based; out-of-range errors report them 1-based.
	public PixelCell getCell(int row, int column)
	{
		// Negative sizes are clamped to zero, so on an empty surface any index fails the checks
		// below. Rows are bounded by the width and columns by the height; with width 4, row 4 is
		// reported as 5 against 4.
		int width = Math.max(0,owner.getImageWidth());
		int height = Math.max(0,owner.getImageHeight());

		if(row < 0 || row >= width)
		{
			WDErreurManager.throwMessages(new String[]{
					WDMSG.formatMessage2(errorMessages[1],String.valueOf(row + 1),String.valueOf(width))});
		}
		if(column < 0 || column >= height)
		{
			WDErreurManager.throwMessages(new String[]{
					WDMSG.formatMessage2(errorMessages[2],String.valueOf(column + 1),String.valueOf(height))});
		}
		return new PixelCell(owner,row,column);
	}

	@Override
	public void release()
	{
	}

	@Override
	public int ajouterElement(WDObjet element)
	{
		WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(errorMessages[0],getNomType())});
		return 0;
	}

	@Override
	public int chercher(int startIndex, WDObjet[] criteria)
	{
		WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(errorMessages[0],getNomType())});
		return 0;
	}

	@Override
	public IWDParcours creerParcours(WDObjet firstIndex, WDObjet lastIndex, WDObjet stepParam, WDObjet expression, boolean useEvery, boolean isCollection)
	{
		return new TypeCheckTask(this,this,firstIndex,lastIndex,stepParam,useEvery,isCollection);
	}

	@Override
	public WDObjet creerVariableParcours()
	{
		// The loop variable starts unbound, with row and column at -1, until setValeur copies
		// coordinates from another PixelCell.
		return new PixelCell(owner);
	}

	@Override
	public Class getClasseType()
	{
		return WDCouleurWL.class;
	}

	@Override
	public WDObjet getElementByIndice(long idx)
	{
		int width = owner.getImageWidth();
		int height = owner.getImageHeight();

		// When either dimension is zero the product is zero, so any non-negative idx returns null
		// before the division by height. With width 3 and height 2, idx 5 gives row 2, column 1,
		// and idx 6 returns null. A negative idx passes this check and is left to getCell's range
		// checks.
		if(idx >= (height * width)) return null;

		int row = (int) (idx / height);
		int col = (int) (idx % height);
		return getCell(row,col);
	}

	@Override
	public WDObjet getElementByName(String name)
	{
		long idx = fr.pcsoft.wdjava.framework.util.ValueConverter.parseInt(name);
		return getElementByIndice(idx);
	}

	@Override
	public long getNbElementTotal()
	{
		return Math.max(0,owner.getImageWidth()) * Math.max(0,owner.getImageHeight());

	}

	@Override
	public int getTypeElement()
	{
		return 2025;
	}

	@Override
	public void insererElement(WDObjet element, WDObjet index)
	{
		WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(errorMessages[0],getNomType())});
	}

	@Override
	public boolean isAlloue()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
	}

	@Override
	public void supprimerElement(WDObjet element)
	{
		WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(errorMessages[0],getNomType())});
	}

	@Override
	public void supprimerTout()
	{
		WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(errorMessages[0],getNomType())});
	}

	@Override
	public void trier(int order, WDObjet compareExpr)
	{
		WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(errorMessages[0],getNomType())});
	}

	private static String decodeString(char[] buffer)
	{
		for(int i = 0,len = buffer.length; len > i; ++i)
			buffer[i] ^= switch(i % 5) {
				case 0 -> 106;
				case 1 -> 121;
				case 2 -> 73;
				case 3 -> 38;
				default -> 120;
			};
		return new String(buffer).intern();
	}

	private static char[] toCharBuffer(String str)
	{
		char[] buffer = str.toCharArray();
		if(buffer.length == 1)
		{
			buffer[0] ^= 120;
		}
		return buffer;
	}
}
