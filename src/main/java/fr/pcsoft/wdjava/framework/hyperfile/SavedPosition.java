/*
 * Holds a position in a RecordSet to return to: the record set, the current row and the cursor
 * index, all fixed at construction.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Position mémorisée dans un jeu d'enregistrements : curseur et enregistrement en cours.
 */
class SavedPosition
{
	private final RecordSet recordSet;
	private final Object[] row;
	private final int cursor;

	SavedPosition(RecordSet recordSet, Object[] row, int cursor)
	{
		this.recordSet = recordSet;
		this.row = row;
		this.cursor = cursor;
	}

	RecordSet getRecordSet()
	{
		return recordSet;
	}

	Object[] getRow()
	{
		return row;
	}

	int getCursor()
	{
		return cursor;
	}
}
