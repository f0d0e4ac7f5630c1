/*
 * Carries an array of values plus finished, active and locked flags. Every field is transient, so
 * the hand-written externalization is the only thing that moves them. The array length goes first,
 * with -1 standing for a null array, then each element, then the three flags in an order that
 * readExternal mirrors.
 */
package fr.pcsoft.wdjava.framework.hf.rmi;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class SessionState implements Externalizable {
    
   
    private static final long serialVersionUID = 8603198793102410886L;
    
    
    /**
     * Les valeurs à récupérer.
     */
    private transient Object[] values;
    private transient boolean active = false;

    private transient boolean finished = false;
    private transient boolean locked = false;

    public SessionState() {
	super();
    }
    
    public final void setActive(boolean active) {
	this.active = active;
    }

    public final void setValues(Object[] values) {
	this.values = values;
    }

    public final boolean isFinished() {
	return finished;
    }

    public final void setLocked(boolean locked) {
	this.locked = locked;
    }

    public final boolean isLocked() {
	return locked;
    }

    public final void setFinished(boolean finished) {
	this.finished = finished;
    }

    public final boolean isActive() {
	return active;
    }

    /**
     * Retourne les valeurs.
     * @return un tableau d'objet ou <code>null</code>
     */
    public final Object[] getValues() {
	return values;
    }
    
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
	int length = in.readInt();
	// A negative length restores null rather than an empty array, so null and a zero-length array
	// stay distinct after a round trip.
	if (length<0) {
	    values = null;
	} else {
	    values = new Object[length];
	    for (int i=0; i < length; i++) {
		try {
		    values[i] = in.readObject();
		} catch(IOException e) {
		    throw e;
		}
	    }
	}
	// Read in the order the flags were written (finished, active, locked); changing the order on
	// one side only would swap their values silently.
	finished = in.readBoolean();
	active   = in.readBoolean();
	locked   = in.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
	// -1 tells readExternal the array was null; an empty array writes 0 and no elements.
	int length = -1;
	if (values!=null){
	    length = values.length;
	}
        out.writeInt( length ); 
	if (values!=null)
	for (int i=0; i < length; i++) {
	    try {
		// Each element goes through writeObject, so every value must itself be serializable or the
		// whole write fails.
		out.writeObject(values[i]);
	    } catch(IOException e) {
	        throw e;
	    }
	}	
	out.writeBoolean(finished);
	out.writeBoolean(active);
	out.writeBoolean(locked);
	out.flush();
    }

 
}
