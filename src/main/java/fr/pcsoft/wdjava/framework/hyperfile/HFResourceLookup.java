/*
 * Extends the resource provider with typed lookups of a column spec by source or by query name.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

public interface HFResourceLookup extends HFResourceProvider
{
	public <T extends ColumnSpec> T getRequest(String source);
	public <T extends ColumnSpec> T getQuery(String name);
}
