package fr.pcsoft.wdjava.framework.hyperfile;

public interface HFResourceLookup extends HFResourceProvider
{
	public <T extends HFResource> T getRequest(String source);
	public <T extends HFResource> T getQuery(String name);
}
