/*
 * Single shared holder, created eagerly at class load, of a file array, a position index and a
 * ready flag that starts true.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.File;

class FileListHolder
{
	// Liste des fichiers.
	private File[]				files	= null;
	private int					index	= 0;
	private boolean				ready	= true;

	private static FileListHolder instance	= new FileListHolder();

	private FileListHolder()
	{
		super();
	}

	static FileListHolder getInstance()
	{
		return instance;
	}

}
