/*
 * Stores window, control and panel state as entries in an INI file at a normalized path, with
 * every read and write going through IniFile. Section names come from computeNodeName, which
 * caches the name on the object so writeValue can reuse it. Reads of control values and window
 * geometry accept stored data only when the stored checksum equals the live object's, and
 * readChecked also requires the QUID to match. Newline and carriage-return characters are swapped
 * for marker strings on write, and marker strings are turned back into them on read. Every section
 * and entry name comes from a static table decoded when the class loads.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ini.IniFile;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;
import fr.pcsoft.wdjava.framework.ihm.PersistableChamp;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;

import java.io.File;

public class FilePersistenceStorage extends BasePersistenceStorage {

	/**
	 * Section that splitKey uses when a key yields no separator index.
	 */
	private static final String	rootKey		= decryptChars(toCharArray(""));
	/**
	 * Section holding the panel-wide options that writeOptions writes and readPanelEntiers reads.
	 */
	private static final String	rootNode		= decryptChars(toCharArray(""));
	/**
	 * Entry and marker names addressed by index; readers and writers must use the same index for
	 * the same entry, for example index 1 for the checksum in every method.
	 */
	private static final String[]	keys			= new String[]{decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")),decryptChars(toCharArray("")) };
	private String				filePath		= "";

	protected FilePersistenceStorage(String p_filePath) {
		// The normalized path is used by every IniFile call and by clearAll.
		filePath = FileUtils.normalizePath(p_filePath);
	}

	// XOR with a rotating five-value key
	private static String decryptChars(char[] p_sValue) {
		// Same in-place scheme with keys 8, 109, 56, 70 and 23; index 6 gives 6 % 5 = 1 and uses
		// 109.
		for (int i = 0, c = p_sValue.length; c > i; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 8;
					break;
				case 1:
					key = 109;
					break;
				case 2:
					key = 56;
					break;
				case 3:
					key = 70;
					break;
				default:
					key = 23;
					break;
			}
			p_sValue[i] = (char) (p_sValue[i] ^ key);
		}
		return new String(p_sValue).intern();
	}

	private static char[] toCharArray(String value) {
		// The 0x17 applied here equals the key 23, which decryptChars applies only at index 4, so
		// a one-character string gets this XOR and then 8 at index 0.
		char[] carValue = value.toCharArray();
		if (carValue.length == 1) carValue[0] = (char) (carValue[0] ^ 0x17);
		return carValue;
	}

	@Override
	public WDEntier readEntier(PersistableChamp p_champAdapter) {
		// Returns null on checksum mismatch; a missing checksum entry reads as "", so it matches
		// only an empty live checksum. The value comes from index 7, the content entry
		// writeDetails writes when p_bSaveValues is false.
		String p_sNoeud = computeNodeName(p_champAdapter);
		String checksum = IniFile.readEntry(p_sNoeud, keys[1], "", filePath);
		String p_sChecksum = p_champAdapter.getChecksum();
		if (checksum.equals(p_sChecksum)) {
			WDChaine oValeur = new WDChaine(IniFile.readEntry(p_sNoeud, keys[7], null, filePath));
			if (null != oValeur) {
				String p_sValeur = oValeur.getString();
				return new WDEntier(p_sValeur);
			}
		}
		return null;
	}

	@Override
	public String getSeparator() {
		return "";
	}

	@Override
	public String readString(String p_sKey) {
		// Returns null when the entry is absent; otherwise the markers at indices 0 and 3 become
		// newline and carriage return, and replaceAll treats each marker as a regular expression.
		String[] parts = splitKey(p_sKey);
		String prop = IniFile.readEntry(parts[0], parts[1], null, filePath);
		if (prop != null) {
			prop = prop.replaceAll(keys[0], "\n");
			prop = prop.replaceAll(keys[3], "\r");
		}
		return prop;
	}

	@Override
	public void writeValue(PersistableChamp p_champAdapter, String p_sValeurAP) {
		// Reuses the cached node name unless it is empty or was cached for another support type;
		// then it recomputes the name and caches it with type 3.
		String p_sNoeud = p_champAdapter.getNomNoeudPersistance();
		if (p_sNoeud.equals("") || p_champAdapter.getTypeSupportPersistance() != getSupportType()) {
			p_sNoeud = computeNodeName(p_champAdapter);
			p_champAdapter.setNomNoeudPersistance(p_sNoeud, getSupportType());
		}

		// Tiens compte des saisies multi lignes
		String value = p_sValeurAP.replaceAll("\n", keys[6]);
		// Newlines are replaced first, so a \r\n pair ends up as the index 5 marker followed by
		// the index 6 marker.
		value = value.replaceAll("\r", keys[5]);

		// The value, QUID and checksum share one section; readChecked later returns the value only
		// when both QUID and checksum still match.
		IniFile.writeEntry(p_sNoeud, new WDChaine(keys[4]), new WDChaine(value), filePath);
		IniFile.writeEntry(p_sNoeud, new WDChaine(keys[2]), new WDChaine("" + p_champAdapter.getQUID()), filePath);
		IniFile.writeEntry(p_sNoeud, new WDChaine(keys[1]), new WDChaine(p_champAdapter.getChecksum()), filePath);
	}

	@Override
	public void writeString(String p_sKey, String p_sValue) {
		// Same escaping as writeValue, but no QUID or checksum is stored, so readString returns
		// the value with no check.
		String[] parts = splitKey(p_sKey);
		String value = p_sValue.replaceAll("\n", keys[6]);
		value = value.replaceAll("\r", keys[5]);
		IniFile.writeEntry(parts[0], new WDChaine(parts[1]), new WDChaine(value), filePath);
	}

	@Override
	public void writeSummary(String p_sFullPath, String p_sPositions, String p_sTailles, String p_sMultiLignes,
			String p_sChecksum) {
		// Position, size and multi-line entries use indices 18, 16 and 15, and the checksum uses
		// index 1; readWindowEntiers reads these indices back from a window's section.
		IniFile.writeEntry(p_sFullPath, new WDChaine(keys[18]), new WDChaine(p_sPositions), filePath);
		IniFile.writeEntry(p_sFullPath, new WDChaine(keys[18]), new WDChaine(p_sPositions), filePath);
		IniFile.writeEntry(p_sFullPath, new WDChaine(keys[16]), new WDChaine(p_sTailles), filePath);
		IniFile.writeEntry(p_sFullPath, new WDChaine(keys[15]), new WDChaine(p_sMultiLignes), filePath);
		IniFile.writeEntry(p_sFullPath, new WDChaine(keys[1]), new WDChaine(p_sChecksum), filePath);
	}

	@Override
	public void writeDetails(String p_nodeKey, String p_sContenu, String p_sPositions, String p_sTailles,
			String p_sMultiLignes, String p_sAlignements, String p_sVisibilitees, String p_sChecksum,
			boolean p_bSaveValues) {
		// When saving values, the layout entries go to indices 12, 9, 8, 11 and 10, which
		// readControlEntiers reads into slots 0 to 4 in that order; otherwise only content at
		// index 7 and the checksum are written, the pair readEntier checks.
		if (p_bSaveValues) {
			IniFile.writeEntry(p_nodeKey, new WDChaine(keys[12]), new WDChaine(p_sPositions), filePath);
			IniFile.writeEntry(p_nodeKey, new WDChaine(keys[9]), new WDChaine(p_sTailles), filePath);
			IniFile.writeEntry(p_nodeKey, new WDChaine(keys[8]), new WDChaine(p_sMultiLignes), filePath);
			IniFile.writeEntry(p_nodeKey, new WDChaine(keys[11]), new WDChaine(p_sAlignements), filePath);
			IniFile.writeEntry(p_nodeKey, new WDChaine(keys[10]), new WDChaine(p_sVisibilitees), filePath);
		}
		else {
			IniFile.writeEntry(p_nodeKey, new WDChaine(keys[7]), new WDChaine(p_sContenu), filePath);
			IniFile.writeEntry(p_nodeKey, new WDChaine(keys[1]), new WDChaine(p_sChecksum), filePath);
		}
	}

	@Override
	public void writeOptions(String p_fontName, String p_fontSize, boolean p_bFontStyles, boolean p_bColor,
			boolean p_bBackground, boolean p_bSaveValues) {
		// Font name, size and style are written only when saving values, but colour, background
		// and the save flag are always written, so readPanelEntiers slots 5 to 7 get set after
		// either kind of call.
		if (p_bSaveValues) {
			IniFile.writeEntry(rootNode, new WDChaine(keys[18]), new WDChaine(p_fontName), filePath);

			IniFile.writeEntry(rootNode, new WDChaine(keys[16]), new WDChaine(p_fontSize), filePath);

			IniFile.writeEntry(rootNode, new WDChaine(keys[15]), new WDChaine(p_bFontStyles), filePath);
		}

		IniFile.writeEntry(rootNode, new WDChaine(keys[17]), new WDChaine(p_bColor), filePath);

		IniFile.writeEntry(rootNode, new WDChaine(keys[14]), new WDChaine(p_bBackground), filePath);

		IniFile.writeEntry(rootNode, new WDChaine(keys[13]), new WDChaine(p_bSaveValues), filePath);
	}

	@Override
	public String readChecked(PersistableChamp p_champAdapter) {
		// Stays null unless both the stored QUID and the stored checksum equal the control's
		// current ones and the value entry exists; missing QUID or checksum entries read as "".
		String p_sValeur = null;
		String p_sNoeud = computeNodeName(p_champAdapter);
		String p_sQuid = IniFile.readEntry(p_sNoeud, keys[2], "", filePath);
		String p_sChecksum = IniFile.readEntry(p_sNoeud, keys[1], "", filePath);
		String quid = p_champAdapter.getQUID() + "";
		String checksum = p_champAdapter.getChecksum();
		if (p_sQuid.equals(quid) && p_sChecksum.equals(checksum)) {
			p_sValeur = IniFile.readEntry(p_sNoeud, keys[4], null, filePath);
			if (p_sValeur != null) {
				p_sValeur = p_sValeur.replaceAll(keys[0], "\n");
				p_sValeur = p_sValeur.replaceAll(keys[3], "\r");
			}
		}
		return p_sValeur;
	}

	@Override
	public WDEntier[] readWindowEntiers(WDFenetre p_fenetre) {
		// Returns null on checksum mismatch; otherwise slots 0-1 come from the index 18 entry, 2-3
		// from index 16 and 4 from index 15, and a slot stays null when its entry is missing or
		// splits into fewer than two parts.
		String p_sNoeud = computeNodeName(p_fenetre);
		WDEntier[] champs = new WDEntier[5];

		boolean p_bChecksumValide = false;
		String checksum = IniFile.readEntry(p_sNoeud, keys[1], "", filePath);
		String p_sChecksum = p_fenetre.getChecksum();
		p_bChecksumValide = checksum.equals(p_sChecksum);

		if (p_bChecksumValide) {
			String p_sPosition = null;

			p_sPosition = IniFile.readEntry(p_sNoeud, keys[18], null, filePath);
			if (p_sPosition != null) {
				String[] p_sValeurs = p_sPosition.split("");
				if (p_sValeurs.length >= 2) {
					champs[0] = new WDEntier(p_sValeurs[0]);
					champs[1] = new WDEntier(p_sValeurs[1]);
				}
			}

			p_sPosition = IniFile.readEntry(p_sNoeud, keys[16], null, filePath);
			if (p_sPosition != null) {
				String[] p_sValeurs = p_sPosition.split("");
				if (p_sValeurs.length >= 2) {
					champs[2] = new WDEntier(p_sValeurs[0]);
					champs[3] = new WDEntier(p_sValeurs[1]);
				}
			}

			p_sPosition = IniFile.readEntry(p_sNoeud, keys[15], null, filePath);
			if (p_sPosition != null) champs[4] = new WDEntier(p_sPosition);
			return champs;
		}
		return null;
	}

	@Override
	public WDEntier[] readControlEntiers(WDObjetAPCodeExtended p_objetAPCode) {
		// Unlike the window read, there is no checksum check here; each of the five slots stays
		// null when its entry is absent.
		String p_sNoeud = computeNodeName(p_objetAPCode);
		WDEntier[] champs = new WDEntier[5];

		String p_sValeur = IniFile.readEntry(p_sNoeud, keys[12], null, filePath);
		if (p_sValeur != null) champs[0] = new WDEntier(p_sValeur);

		p_sValeur = IniFile.readEntry(p_sNoeud, keys[9], null, filePath);
		if (p_sValeur != null) champs[1] = new WDEntier(p_sValeur);

		p_sValeur = IniFile.readEntry(p_sNoeud, keys[8], null, filePath);
		if (p_sValeur != null) champs[2] = new WDEntier(p_sValeur);

		p_sValeur = IniFile.readEntry(p_sNoeud, keys[11], null, filePath);
		if (p_sValeur != null) champs[3] = new WDEntier(p_sValeur);

		p_sValeur = IniFile.readEntry(p_sNoeud, keys[10], null, filePath);
		if (p_sValeur != null) champs[4] = new WDEntier(p_sValeur);

		return champs;
	}

	@Override
	public String[] splitKey(String p_sFullKey) {
		// Always returns two strings, section then entry, with a null key treated as empty. It
		// first strips every match of the index 19 marker. If lastIndexOf gives an index, the text
		// before it is the section and the text after it the entry; at -1 the whole key becomes
		// the entry under rootKey.
		String[] nodeInfos;
		String p_sKey = p_sFullKey == null ? "" : p_sFullKey;
		p_sKey = p_sKey.replaceAll(keys[19], "");
		int p_nIndice = p_sKey.lastIndexOf("");
		if (p_nIndice > -1) {
			nodeInfos = new String[2];
			nodeInfos[1] = p_sKey.substring(p_nIndice + 1, p_sKey.length());
			nodeInfos[0] = p_sKey.substring(0, p_nIndice);
		}
		else {
			nodeInfos = new String[2];
			nodeInfos[0] = rootKey;
			nodeInfos[1] = p_sKey;
		}
		return nodeInfos;
	}

	@Override
	public String computeNodeName(WDObjetAPCodeExtended wdObject) {
		// A window uses its own name. A column appends its name to its parent's node name,
		// computed recursively. A control joins its window name, the buildPath chain built with an
		// empty base key and its own name. Any other object normalizes an empty buffer. The result
		// is cached with support type 3 before it is returned.
		StringBuffer p_paramNoeud = new StringBuffer("");
		if (wdObject.isFenetre()) {
			p_paramNoeud.append(wdObject._getNom());
		}
		else if (wdObject.isColonne()) {
			p_paramNoeud.append(computeNodeName((WDObjetAPCodeExtended) wdObject.getPere()));
			p_paramNoeud.append("").append(wdObject._getNom());
		}
		else if (wdObject.isChamp()) {
			p_paramNoeud.append(wdObject.getFenetreMere().getNomFenetre());
			p_paramNoeud.append(buildPath("", (BaseChampWidget)wdObject, ""));
			p_paramNoeud.append("").append(wdObject._getNom());
		}
		String clef = StringUtils.normalize(p_paramNoeud.toString());
		wdObject.setNomNoeudPersistance(clef, getSupportType());
		return clef;
	}

	@Override
	public boolean clearAll() {
		// Deletes the whole INI file, rootNode section included; returns false when the file is
		// missing or cannot be deleted.
		File file = new File(filePath);
		return file.exists() ? file.delete() : false;
	}

	@Override
	public boolean removeValue(String p_sKey) {
		// First calls writeEntry on section plus entry joined into one section name, with NULL
		// name and value; if that returns false, calls it on the split section with the entry name
		// and a NULL value. The last result is returned.
		String[] parts = splitKey(p_sKey);
		boolean propExists = IniFile.writeEntry(parts[0] + "" + parts[1], WDObjet.NULL, WDObjet.NULL, filePath);
		if (propExists == false) {
			propExists = IniFile.writeEntry(parts[0], new WDChaine(parts[1]), WDObjet.NULL, filePath);
		}
		return propExists;
	}

	@Override
	public WDEntier[] readPanelEntiers() {
		// Fills eight slots from rootNode: 0-1 and 2-3 from two-part entries at indices 18 and 16,
		// and 4 to 7 from indices 15, 17, 14 and 13; missing entries leave nulls.
		WDEntier[] values = new WDEntier[8];

		String p_sPosition = IniFile.readEntry(rootNode, keys[18], null, filePath);
		if (p_sPosition != null) {
			String[] p_sValeurs = p_sPosition.split("");
			if (p_sValeurs.length >= 2) {
				values[0] = new WDEntier(p_sValeurs[0]);
				values[1] = new WDEntier(p_sValeurs[1]);
			}
		}

		p_sPosition = IniFile.readEntry(rootNode, keys[16], null, filePath);
		if (p_sPosition != null) {
			String[] p_sValeurs = p_sPosition.split("");
			if (p_sValeurs.length >= 2) {
				values[2] = new WDEntier(p_sValeurs[0]);
				values[3] = new WDEntier(p_sValeurs[1]);
			}
		}

		p_sPosition = IniFile.readEntry(rootNode, keys[15], null, filePath);
		if (p_sPosition != null) values[4] = new WDEntier(p_sPosition);

		p_sPosition = IniFile.readEntry(rootNode, keys[17], null, filePath);
		if (p_sPosition != null) values[5] = new WDEntier(p_sPosition);

		p_sPosition = IniFile.readEntry(rootNode, keys[14], null, filePath);
		if (p_sPosition != null) values[6] = new WDEntier(p_sPosition);

		p_sPosition = IniFile.readEntry(rootNode, keys[13], null, filePath);
		if (p_sPosition != null) values[7] = new WDEntier(p_sPosition);

		return values;
	}

	@Override
	public int getSupportType() {
		return 3;
	}
}
