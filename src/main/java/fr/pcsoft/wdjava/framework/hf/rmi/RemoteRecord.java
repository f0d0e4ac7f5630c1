/*
 * Holds a key, an index and a position, and lazily resolves a long value through the WDHF lookup,
 * keeping it for later calls. All four fields are written and read by hand in one fixed order.
 */
package fr.pcsoft.wdjava.framework.hf.rmi;

import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.framework.exception.IoFailure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RemoteRecord implements Externalizable {
    
    /**
     * Pour la sérialisation.
     */
    private static final long serialVersionUID = 1L;
    
    
    private String key;
    private int index = 0;
    private int position = 0;
    /**
     * -1 means "not fetched yet", so a lookup that really returns -1 is repeated on every resolve.
     */
    private long cachedValue = -1;

    public RemoteRecord() {
	super();
    }
    
    public int getIndex() {
        return index;
    }

    /**
     * On a cache hit the position argument is ignored; e.g. once fetch has stored 42, resolve(hf,
     * 7) returns 42.
     */
    public long resolve(WDHF hf,long position) throws IoFailure {
	if (cachedValue!=-1){
	    return cachedValue;
	}
	return fetch(hf,position);
    }
    
    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Always queries hf and overwrites the cache, so calling it refreshes what resolve would
     * otherwise reuse.
     */
    public long fetch(WDHF hf,long position) throws IoFailure {
        cachedValue = hf.lookupId(position,key);
        return cachedValue;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getKey() {
        return key;
    }

    public long getCachedValue() {
        return cachedValue;
    }
    
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
	// Must mirror writeExternal exactly: UTF key, two ints, then the long.
	key = in.readUTF();
	index = in.readInt();
	position = in.readInt();
	cachedValue= in.readLong();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
	out.writeUTF( key );
	out.writeInt( index );
	out.writeInt( position );
	out.writeLong( cachedValue );	
    }
    
}
