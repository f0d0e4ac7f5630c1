/*
 * Mutable holder for one persisted node's name, type, QUID and checksum, starting as an empty
 * name, type 0, QUID 0 and checksum "0". clear() sets only the name and checksum to null and
 * leaves type and QUID as they are, so those two getters can return null afterwards.
 */
package fr.pcsoft.wdjava.framework.persistence;

public class PersistenceNodeInfo {

	private String		nodeName	= "";
	private int			nodeType	= 0;
	private long		quid		= 0;
	private String		checksum	= "0";

	public PersistenceNodeInfo() {
	}

	public void clear() {
		nodeName = null;
		checksum = null;
	}

	public void setNodeType(int p_nType) {
		nodeType = p_nType;
	}

	public void setQuid(long p_lQuid) {
		quid = p_lQuid;
	}

	public void setChecksum(String p_sChecksum) {
		checksum = p_sChecksum;
	}

	public long getQuid() {
		return quid;
	}

	public void setNodeName(String p_sNodeName) {
		nodeName = p_sNodeName;
	}

	public String getNodeName() {
		return nodeName;
	}

	public int getNodeType() {
		return nodeType;
	}

	public String getChecksum() {
		return checksum;
	}
}
