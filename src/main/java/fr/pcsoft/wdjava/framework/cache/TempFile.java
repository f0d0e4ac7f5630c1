/*
 * Holds a RandomAccessFile opened on a given file, along with that file's absolute path and an
 * owner id, and can delete the file when it is closed. The constructor opens the handle. close()
 * shuts the handle, deletes the file if setDeleteOnClose(true) was called, and then calls
 * release(). release() nulls the path, owner and handle, so the getters and toString return null
 * afterwards.
 */
package fr.pcsoft.wdjava.framework.cache;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TempFile {
	private static final String	openMode	  = decode(toKeyChars(""));
	public static final String	altMode		  = decode(toKeyChars(""));
	private String				path		  = "";
	private RandomAccessFile	file		  = null;
	private Integer				ownerId		  = null;  
	private boolean				deleteOnClose = false;

	// XORs each char with a rotating five-value key
	private static String decode(char[] ib) {
		int i=0;
		for (int f=ib.length;f>i;i++)
			ib[i]^=((i%5==0 ? 118 : i%5==1 ? 12 : i%5==2 ? 117 : i%5==3 ? 106 : 60))&0x7F;
		return new String(ib).intern();
	}

	// strings shorter than two chars get their first char XORed with 0x3C
	private static char[] toKeyChars(String s) {
		char[] ib=s.toCharArray();
		if (ib.length==1)
			ib[0]^=((60))&0x7F;
		return ib;
	}

    public RandomAccessFile getFile() {
        return file;
    }

    public final void setDeleteOnClose(boolean toDelete) {
        this.deleteOnClose = toDelete;
    }

    public void release() {
        this.path = null;
        this.ownerId = null;
        this.file = null; 
    }

    public TempFile(File f, Integer targetId, int option) throws IOException {
        this.path = f.getAbsolutePath();
        this.ownerId = targetId;
        // Option 0 opens the file read-only. Any other value opens it read-write, which creates
        // the file if it does not exist.
        if (option == 0) 
        	this.file = new RandomAccessFile(f, "r");
        else 
        	this.file = new RandomAccessFile(f, "rw");
    }

    public String getPath() {
        return path;
    }

    public final Integer getOwnerId() {
        return ownerId;
    }

    public final void close() throws IOException {
        RandomAccessFile our = this.getFile();

        if (our != null) {
            try {
               our.close();
            }
            finally {
                // Because this runs in finally, deletion and release still happen when close
                // throws, and the exception then propagates.
                if(deleteOnClose) {
                    new File(path).delete();
                }
                this.release();
            }
        } else {
            // The null check matters on a second close: release has already nulled the path, so
            // new File(path) would throw.
            if(deleteOnClose && path != null) {
                new File(path).delete();
            }
            this.release();
        }
    }

    @Override
    public String toString() {
        return path;
    }

}
