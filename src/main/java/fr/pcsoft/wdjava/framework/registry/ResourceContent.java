/*
 * Holds a resource's name, byte data, description and File, each set and read through plain
 * accessors, with two ways to empty it.
 */
package fr.pcsoft.wdjava.framework.registry;

import java.io.File;

public class ResourceContent implements Releasable
{
	private String name = ""; //$NON-NLS-1$
	
	private byte[] data = null;
	
	private String description = ""; //$NON-NLS-1$
	
	private File file = null;
		
	public ResourceContent()
	{
	}


	/**
	 * Resets the name and description to empty strings and drops the data, but leaves the file as
	 * it was.
	 */
	public void clear()
	{
		name = ""; //$NON-NLS-1$
		data = null;
		description = ""; //$NON-NLS-1$
	}
	
	public final void setFile(final File p_file)
	{
		file = p_file;
	}

	public void setDescription(final String p_description)
	{
		description = p_description;
	}

	public final File getFile()
	{
		return file;
	}

	public void setName(final String p_nom)
	{
		name = p_nom;
	}

	public String getDescription()
	{
		return description;
	}

	public void setData(final byte[] p_bytes)
	{
		data = p_bytes;
	}
	public String getName()
	{
		return name;
	}

	public byte[] getData()
	{
		return data;
	}

	@Override
	public void release()
	{
		// Unlike clear, release also sets the strings and the file to null, so the getters return
		// null afterwards.
		name = null;
		data = null;
		description = null;
		file = null;
	}
}
