/*
 * Keeps a process-wide table that maps integer handles to open TempFile objects and offers file
 * calls on those handles: create, open, read, write, seek, resize and close. createFile and
 * openFile prepare the file on disk, then register wraps it in a TempFile under the next value of
 * lastHandle and returns that number. Every other call looks the handle up with getHandle and
 * works on the RandomAccessFile it holds. close removes the entry and closes the file, while
 * closeAll empties the whole table.
 */
package fr.pcsoft.wdjava.framework.cache;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.WdFrameworkConstants;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Iterator;

public class FileHandleTable {
	/**
	 * Message templates picked by index for errors and logs; each entry is built at class load by
	 * passing its text through splitChars and then decode.
	 */
	private static final String[] MSG = {
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars(""))
	};
	// taille des blocs de lecture / écriture
	private static final int WD_CHUNK_SIZE = 4096;
	/**
	 * Created lazily by the first register call and keyed by Integer handle; stays null until
	 * then, so lookups and removals check for null first.
	 */
	private static Hashtable handles = null;
	/**
	 * Next handle to hand out; the first file gets 0 and each registration adds one, so numbers
	 * are not reused within a run.
	 */
	private static int lastHandle = 0;

	static {
		// Runs once when the class loads and registers a ProjectCloseListener with the project.
		WDProjet.getInstance().ajouterEcouteurProjet(new ProjectCloseListener());
	}

	public final static int createFile(String filePath)throws WDException2{
		File theFile = FileUtils.toFile(filePath);
		try{
			int _nHandle = -1;
			// A new file needs an existing parent folder, because this method does not create
			// folders the way openFile does.
			if (!theFile.exists()){
				if (theFile.getParentFile().exists() == false){
					throw new WDException2(WDMSG.formatMessage(MSG[6],theFile.toString()));
				}
				theFile.createNewFile();
			}else{
				BufferedWriter os = null;
				try{
					// Opening a FileWriter without append cuts an existing file to zero length, so
					// the empty write leaves an empty file ready to register.
					os = new BufferedWriter(new FileWriter(theFile));
					os.write("");
				}finally{
					if (os != null){
						os.close();
					}
				}
			}
			// Mode 1 registers the file for read and write.
			TempFile tempFile = register(theFile,1);
			if (tempFile != null){
				_nHandle = tempFile.getOwnerId();
			}
			return _nHandle;
		}catch(IOException e){
			throw new WDException2(WDMSG.formatMessage(MSG[7],theFile.getPath()),e.getMessage());
		}
	}

	public final static int openFile(String filePath,int nOptions) throws WDException2{
		// Option bits: 0x800 puts the pointer at the end, 0x200 deletes and recreates the file,
		// 0x100 creates it only if it is missing.
		boolean bEnd = (nOptions & 0x800) == 2048;
		boolean bThrow = (nOptions & 0x200) == 512;
		boolean bCreate = (nOptions & 0x100) == 256;
		// lecture seule si seul le bit de lecture est positionné
		boolean bReadOnly = (nOptions & 0x3) != 3 && (nOptions & 0x1) == 1;
		int _nOwnerId = -1;
		File  theFile = FileUtils.toFile(filePath);
		if (bThrow == true){
			try{
				boolean bExist = theFile.exists();
				// Overwrite mode gives up if an existing file cannot be deleted, so old content is
				// never reopened under a fresh handle.
				if (bExist == true && theFile.delete() == false){
					throw new WDException2(
						WDMSG.formatMessage(MSG[10],theFile.toString()),
						WDMSG.formatMessage(MSG[9])
					);
				}
				if (theFile.getParentFile() != null){
					theFile.getParentFile().mkdirs();
				}
				theFile.createNewFile();
			}catch(IOException e){
				throw new WDException2(
					WDMSG.formatMessage(MSG[10],theFile.toString()),
					e.getMessage()
				);
			}
		}else if (bCreate == true){
			try{
				if (theFile.exists() == false){
					if (theFile.getParentFile() != null){
						theFile.getParentFile().mkdirs();
					}
					theFile.createNewFile();
				}
			}catch(IOException e){
				throw new WDException2(
					WDMSG.formatMessage(MSG[10],theFile.toString()),
					e.getMessage()
				);
			}
		}else if (theFile.exists() == false){
			throw new WDException2(
				WDMSG.formatMessage(MSG[10],theFile.toString()),
				WDMSG.formatMessage(MSG[11])
			);
		}
		try{
			// 0 : lecture seule, 1 : lecture/écriture
			TempFile tmp = register(
					theFile,
					(bReadOnly == true)	? 0 : 1
			);
			if (tmp != null){
				if (bEnd == true){
					RandomAccessFile file = tmp.getFile();
					file.seek(file.length());
				}
				// Bit 0x4000000 asks the TempFile to delete the file when it is closed.
				if ((nOptions & 0x4000000) == 0x4000000){
					tmp.setDeleteOnClose(true);
				}
				_nOwnerId = tmp.getOwnerId().intValue();
			}
		}catch(IOException e){
			throw new WDException2(
				WDMSG.formatMessage(MSG[10],theFile.toString()),
				e.getMessage()
			);
		}
		return _nOwnerId;
	}

	public final static int close(int nHandle)throws WDException2{
		String sFilePath = "";
		try{
			int nRet = -1;
			// removeHandle also closes the file, so a known handle returns 0 and an unknown handle
			// returns -1.
			TempFile tempFile = removeHandle(nHandle);
			if (tempFile != null){
				nRet = 0;
			}
			return nRet;
		}catch(IOException e){
			throw new WDException2(WDMSG.formatMessage(MSG[0],sFilePath),e.getMessage());
		}
	}

	public final static int writeText(int nHandle,String buffer,int nMaxChars) throws WDException2{
		TempFile tempFile = getHandle(nHandle);
		if (tempFile == null){
			WDErreurManager.throwMessage(WDMSG.formatMessage(MSG[1],""+nHandle));
		}
		try{
			RandomAccessFile file = tempFile.getFile();
			String _sBuffer = buffer;
			// A negative nMaxChars writes the whole string; otherwise the string is cut to at most
			// that many chars. The return value counts chars, not encoded bytes.
			if (nMaxChars >= 0){
				_sBuffer = buffer.substring(0,Math.min(nMaxChars,buffer.length()));
			}
			byte[] data = ValueConverter.stringToDefaultBytesUtf(_sBuffer);
			file.write(data);
			return _sBuffer.length();
		}catch(IOException e){
			throw new WDException2(WDMSG.formatMessage(MSG[5],tempFile.getPath()),e.getMessage());
		}
	}

	public final static int writeBytes2(int nHandle,byte[] buffer,int nMaxBytes,byte[] headerBuffer)throws WDException2{
		RandomAccessFile file = null;
		int nNbTotalBytesWritten = 0;
		TempFile tempFile = getHandle(nHandle);
		if (tempFile == null){
			WDErreurManager.throwMessage(WDMSG.formatMessage(MSG[1],String.valueOf(nHandle)));
		}
		if (buffer == null || buffer.length == 0){
			return nNbTotalBytesWritten;
		}
		int nRead;
		ByteArrayInputStream readByteArray = null;
		try{
			file = tempFile.getFile();
			readByteArray = new ByteArrayInputStream(buffer);
			byte outBuff[] = new byte[WD_CHUNK_SIZE];
			int nBytesReadUnit = WD_CHUNK_SIZE;
			// Normalisation de la longueur max. en nombre d'octets
			nMaxBytes = (nMaxBytes == -1) ? buffer.length : nMaxBytes;
			if (nMaxBytes < WD_CHUNK_SIZE){
				nBytesReadUnit = Math.max(0,nMaxBytes);
			}
			// Écriture de l'en-tête éventuel
			if (headerBuffer != null){
				file.write(headerBuffer);
			}
			// on copie par blocs le contenu du flux d'entrée
			// dans le fichier
			while((nRead = readByteArray.read(outBuff,0,nBytesReadUnit)) != -1){
				file.write(outBuff,0,nRead);
				nNbTotalBytesWritten += nRead;
				// Shrinks the last read so the total stops exactly at nMaxBytes. For example, with
				// 10000 bytes: reads of 4096 and 4096 bring the total to 8192, then 8192+4096 ≥
				// 10000, so the unit becomes 1808 and the loop stops at 10000.
				if (((nMaxBytes != -1) && (nNbTotalBytesWritten + nBytesReadUnit) >= nMaxBytes)){
					// On ajuste la taille du buffer de lecture
					nBytesReadUnit = nMaxBytes - nNbTotalBytesWritten;
					if (nNbTotalBytesWritten >= nMaxBytes){
						break;
					}
				}
			}
		}catch(IOException e){
			throw new WDException2(WDMSG.formatMessage(MSG[5],tempFile.getPath()),e.getMessage());
		}finally{
			if (readByteArray != null){
				try{
					readByteArray.close();
				}catch(IOException e){
					// Rien
				}
			}
		}
		return nNbTotalBytesWritten;
	}

	public final static void writeLine(int nHandle,String buffer) throws WDException2{
		TempFile tempFile = getHandle(nHandle);
		if (tempFile == null){
			WDErreurManager.throwMessage(WDMSG.formatMessage(MSG[1],"" + nHandle));
		}
		try{
			RandomAccessFile file = tempFile.getFile();
			// RandomAccessFile.writeBytes keeps only the low byte of each char, and every line
			// ends with CR LF.
			file.writeBytes(buffer + "\r\n");
		}catch(IOException e){
			throw new WDException2(WDMSG.formatMessage(MSG[5], tempFile.getPath()), e.getMessage());
		}
	}

	public final static boolean writeTextFile(String _sText,String sFilePath)throws WDException2{
		boolean bRet = false;
		int fHandle = -1;
		// Options 512 give overwrite mode: any existing file is deleted and recreated, then opened
		// read/write. The handle is closed in finally even if the write throws.
		fHandle = FileHandleTable.openFile(sFilePath,512);
		if (fHandle >= 0){
			try{
				FileHandleTable.writeText(fHandle,_sText,-1);
				bRet = true;
			}finally{
				FileHandleTable.close(fHandle);
			}
		}
		return bRet;
	}

	public final static boolean writeBytesFile(byte[] _abByte, String sFilePath, byte[] bHeaderBuffer)throws WDException2{
		boolean  bRet = false;
		int fHandle = -1;
		// Same overwrite opening as writeTextFile; -1 writes the whole array after the optional
		// header.
		fHandle = FileHandleTable.openFile(sFilePath,512);
		if (fHandle >= 0){
			try{
				FileHandleTable.writeBytes2(fHandle,_abByte,-1,bHeaderBuffer);
				bRet = true;
			}finally{
				FileHandleTable.close(fHandle);
			}
		}
		return bRet;
	}

	public static String readLine(int nHandle)throws WDException2{
		TempFile tempFile = getHandle(nHandle);
		if (tempFile == null){
			WDErreurManager.throwMessage(WDMSG.formatMessage(MSG[1],String.valueOf(nHandle)));
		}
		RandomAccessFile file = tempFile.getFile();
		StringBuffer cCar =  new StringBuffer();
		boolean bEOF = false;
		int nCar = -1;
		// Reads one byte at a time. LF or end of file ends the line, and CR ends it only when LF
		// follows directly.
		while (bEOF == false) {
			try{
				nCar = file.read();
				switch (nCar) {
					case -1:
					case '\n':
						bEOF = true;
						break;
					case '\r':
						long lPosition = file.getFilePointer();
						try{
							if (file.read() == '\n'){
								bEOF = true;
							}else{
								cCar.append((char)nCar);
								// A lone CR stays in the text and the pointer moves back, so the
								// byte after it is read again as part of the line.
								file.seek(lPosition);
							}
						}catch(Exception e2){
							throw e2;
						}
						break;
					default :
						try{
							// conversion des caractères au-delà de 127
							cCar.append((nCar > 127) ? StringUtils.byteToChar(nCar) : (char) nCar);
						}catch(Exception e1){
							throw e1;
						}
						break;
				}
			}catch(Exception e){
				throw new WDException2(WDMSG.formatMessage(MSG[2],tempFile.getPath()),e.getMessage());
			}
		}
		try{
			// END_OF_FILE is returned only when the end is reached with nothing read. An empty
			// line still yields "" because nCar is then LF or CR.
			if ((nCar == -1) && (cCar.length() == 0)){
				return WdFrameworkConstants.END_OF_FILE;
			}
		}catch(Exception e1){
			throw e1;
		}
		return cCar.toString();
	}

	/**
	 * Lit nCount octets dans le fichier
	 * @param nHandle Descripteur cible
	 * @param nCount Nombre max d'octets à lire
	 * @return Tableau d'octets contenant les données lues
	 * @throws WDException2 en cas d'erreur de lecture.
	 */
	public final static byte[] readBytes(int nHandle, int nCount)throws WDException2{
		int nNbTotalBytesRead = 0;
		int 	 nRead = 0;
		TempFile tempFile = getHandle(nHandle);
		if (tempFile == null){
			WDErreurManager.throwMessage(WDMSG.formatMessage(MSG[1],String.valueOf(nHandle)));
		}
 		RandomAccessFile file = tempFile.getFile();
		byte[] outBuff = new byte[WD_CHUNK_SIZE];
		// Tampon de lecture des données
		ByteArrayOutputStream writeByteArray = new ByteArrayOutputStream();
		try{
			int nBytesReadUnit = WD_CHUNK_SIZE;
			// Reads in blocks of at most 4096 bytes and stops early at end of file, so the array
			// can be shorter than nCount. The limit works as in writeBytes2: 10000 gives reads of
			// 4096, 4096 and 1808.
			if (nCount < WD_CHUNK_SIZE){
				nBytesReadUnit = Math.max(0,nCount);
			}
			while((nRead = file.read(outBuff,0,nBytesReadUnit)) != -1){
				writeByteArray.write(outBuff,0,nRead);
				nNbTotalBytesRead += nRead;
				if ((nNbTotalBytesRead + nBytesReadUnit) >= nCount){
					// On ajuste la taille du buffer de lecture
					nBytesReadUnit = nCount - nNbTotalBytesRead;
					if (nNbTotalBytesRead >= nCount){
						break;
					}
				}
			}
			outBuff = writeByteArray.toByteArray();
			return outBuff;
		}catch(IOException e){
			throw new WDException2(WDMSG.formatMessage(MSG[2],tempFile.getPath()),e.getMessage());
		}finally{
			if (writeByteArray != null){
				try{
					writeByteArray.close();
				}catch(IOException e){
					// Rien à faire
				}
			}
		}
	}

	public final static long seek(int nHandle, int nOrigin, long nPos)throws WDException2{
		TempFile tempFile = getHandle(nHandle);
		if (tempFile == null){
			try{
				WDErreurManager.throwMessage(WDMSG.formatMessage(MSG[1],String.valueOf(nHandle)));
			}catch(Exception e){
				throw e;
			}
		}
		try{
			RandomAccessFile file = tempFile.getFile();
			// 0 : début, 1 : position courante, 2 : fin
			if (nOrigin == 0) {
				try{
					file.seek(0);
				}catch(Exception e){
					throw e;
				}
			}else{
				if (nOrigin == 2) {
					try{
						file.seek(file.length());
					}catch(Exception e1){
						throw e1;
					}
				}else{
					if (nOrigin != 1) {
						WDErreurManager.throwMessage(WDMSG.formatMessage(MSG[4]));
					}
				}
			}
			// nPos is always added to the chosen origin. For example, with a length of 100, origin
			// 2 and nPos -10 give position 90, which is returned.
			file.seek(file.getFilePointer() + nPos);
			return file.getFilePointer();
		}catch(Exception e){
			throw new WDException2(WDMSG.formatMessage(MSG[3],tempFile.getPath()),e.getMessage());
		}
	}

	/**
	 * Synchronized on the class, so two callers never get the same handle number.
	 */
	private static final synchronized TempFile register(File file,int nMode) throws IOException{
		TempFile tempFile = new TempFile(file,new Integer(lastHandle++),nMode);
		if (handles == null){
			handles = new Hashtable();
		}
		handles.put(tempFile.getOwnerId(),tempFile);
		return tempFile;
	}

	/**
	 * Returns "" for a handle that is not in the table.
	 */
	public final static String getPath(int nHandle) {
		String sResult = "";
		TempFile tempFile = getHandle(nHandle);
		if (tempFile != null) {
			sResult = tempFile.getPath();
		}
		return sResult;
	}

	static final void closeAll() {
		if (handles != null){
			synchronized(handles){
				// Every entry is removed even when closing it fails; the failure is only logged,
				// so the table always ends empty.
				Iterator iterator = handles.values().iterator();
				TempFile tempFile = null;
				while(iterator.hasNext()){
					tempFile = (TempFile)iterator.next();
					if (tempFile != null){
						try{
							tempFile.close();
						}catch(IOException e){
							Logger.logError(MSG[8] + tempFile.getPath(),e);
						}
					}
					iterator.remove();
				}
			}
		}
	}

	public final static void setLength(int nHandle, long lSize)throws WDException2{
		TempFile tempFile = getHandle(nHandle);
		if (tempFile == null){
			WDErreurManager.throwMessage(WDMSG.formatMessage(MSG[1], "" + nHandle));
		}
		try{
			RandomAccessFile file = tempFile.getFile();
			// RandomAccessFile.setLength cuts or extends the file, and it is called only when the
			// size actually changes.
			if (lSize != file.length()){
				file.setLength(lSize);
			}
		}catch(IOException e){
			throw new WDException2(WDMSG.formatMessage(MSG[5], tempFile.getPath()), e.getMessage());
		}
	}

	private final static TempFile removeHandle(int nHandle) throws IOException{
		TempFile ret = null;
		if (handles != null){
			// The entry is removed and closed under the table lock, so a concurrent getHandle
			// cannot find an entry that is already being closed.
			synchronized(handles){
				ret = (TempFile)handles.remove(new Integer(nHandle));
				if (ret != null){
					ret.close();
				}
			}
		}
		return ret;
	}

	private final static TempFile getHandle(int nHandle){
		TempFile tmp = null;
		if (handles != null){
			synchronized(handles){
				tmp = (TempFile)handles.get(new Integer(nHandle));
			}
		}
		return tmp;
	}

	private static char[] splitChars(String _sMsg){
		char[] _msg = _sMsg.toCharArray();
		// A one-char text has that char XORed with 9 before decode runs.
		if (_msg.length == 1){
			_msg[0] ^= 9;
		}
		return _msg;
	}

	private static String decode(char[] _acMsg){
		final int nMsgLen = _acMsg.length;
		char cMsgChar = 0;
		char cKey = 0;
		int nPos = 0;
		// Each char is XORed with one of five key chars chosen by its index mod 5, and the result
		// is interned.
		for(int nMsgIdx = 0; nMsgLen > nMsgIdx; ++nMsgIdx){
			cMsgChar = _acMsg[nMsgIdx];
			nPos = nMsgIdx % 0x05;
			if (nPos == 0x00){
				cKey = 0x79;
			}else if (nPos == 0x01){
				cKey = 0x34;
			}else if (nPos == 0x02){
				cKey = 0x7d;
			}else if (nPos == 0x03){
				cKey = 0x52;
			}else{
				cKey = 0x09;
			}
			_acMsg[nMsgIdx] = (char)(cKey ^ cMsgChar);
		}
		return new String(_acMsg).intern();
	}
}
