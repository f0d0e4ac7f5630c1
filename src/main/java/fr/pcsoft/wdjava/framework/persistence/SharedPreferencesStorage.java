/*
 * Stores persisted control values and plain key/value strings in the project's Android
 * SharedPreferences. The preferences are fetched from WDProjet on every call, so when there are
 * none, reads return null and writes do nothing. splitKey turns a key into a normalized,
 * lowercased path and leaf, and computeNodeName builds a node name for a window, column or
 * control. A persisted control value takes three entries under its node name: QUID, checksum and
 * value. readChecked returns the value only while the first two still match the control, and every
 * write commits at once.
 */
package fr.pcsoft.wdjava.framework.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;
import fr.pcsoft.wdjava.framework.ihm.PersistableChamp;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

public class SharedPreferencesStorage extends BasePersistenceStorage {
	/**
	 * Four strings built once at class load; only the fourth is read, by splitKey, as a regular
	 * expression stripped from keys.
	 */
	private static final String[] keys;

	static {
		String[] arr = new String[]{decryptChars(toCharArray("")), decryptChars(toCharArray("")),
				decryptChars(toCharArray("")), decryptChars(toCharArray(""))};
		keys = arr;
	}

	/**
	 * The source argument is ignored; everything goes to the project's shared preferences.
	 */
	public SharedPreferencesStorage(String source) {
		super();
	}

	/**
	 * Returns an interned string made from tab after XORing each char, in place, with a value
	 * chosen by index modulo 5 (96, 58, 25, 79, 71); index 7 gives 7 % 5 = 2 and is XORed with 25.
	 */
	private static String decryptChars(char[] tab) {
		int num = 0;
		int length = tab.length;

		while (length > num) {
			switch (num % 5) {
				case 0: {
					tab[num] = (char) (tab[num] ^ 96);
					break;
				}
				case 1: {
					tab[num] = (char) (tab[num] ^ 58);
					break;
				}
				case 2: {
					tab[num] = (char) (tab[num] ^ 25);
					break;
				}
				case 3: {
					tab[num] = (char) (tab[num] ^ 79);
					break;
				}
				default: {
					tab[num] = (char) (tab[num] ^ 71);
					break;
				}
			}

			++num;
		}

		return new String(tab).intern();
	}

	/**
	 * Only a one-char string is changed here, by XOR with 0x47, before decryptChars sees it;
	 * toCharArray returns a new array, so the source string is untouched.
	 */
	private static char[] toCharArray(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 0x47);
		}

		return chars;
	}

	@Override
	public WDEntier readEntier(PersistableChamp item) {
		return null;
	}

	@Override
	public String getSeparator() {
		return "";
	}

	@Override
	public String readString(String key) {
		String value = null;
		String[] pathAndKey = this.splitKey(key);
		SharedPreferences prefs = WDProjet.getInstance().getPreferences();

		if (prefs != null) {
			value = prefs.getString(pathAndKey[0] + this.getSeparator() + pathAndKey[1], null);
		}

		return value;
	}

	@Override
	public void writeValue(PersistableChamp item, String value) {
		String nodeName = item.getNomNoeudPersistance();

		// The cached node name is reused only if this support type (0) computed it; an empty name
		// or one left by a storage of another type is recomputed and saved on the item.
		if (nodeName.equals("") || item.getTypeSupportPersistance() != this.getSupportType()) {
			nodeName = this.computeNodeName(item);
			item.setNomNoeudPersistance(nodeName, this.getSupportType());
		}

		// A null value is stored as an empty string, so readChecked later returns "" for it rather
		// than null.
		if (value == null) {
			value = "";
		}

		SharedPreferences prefs = WDProjet.getInstance().getPreferences();
		if (prefs != null) {
			// One editor and one commit write all three entries together; cle suffix 0 is the
			// QUID, 1 the checksum and 2 the value.
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(cle(nodeName, 2), value);
			edit.putLong(cle(nodeName, 0), item.getQUID());
			edit.putString(cle(nodeName, 1), item.getChecksum());
			edit.commit();
		}
	}

	@Override
	public void writeString(String key, String value) {
		String[] pathAndKey = this.splitKey(key);
		SharedPreferences prefs = WDProjet.getInstance().getPreferences();
		if (prefs != null) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(pathAndKey[0] + this.getSeparator() + pathAndKey[1], value);
			edit.commit();
		}
	}

	/**
	 * Summary, details and options are not kept in preferences; these three methods do nothing.
	 */
	@Override
	public void writeSummary(String summary1, String summary2, String summary3, String summary4,
			String summary5) {
	}

	@Override
	public void writeDetails(String detail1, String detail2, String detail3, String detail4,
			String detail5, String detail6, String detail7, String detail8, boolean isTable) {
	}

	@Override
	public void writeOptions(String option1, String option2, boolean opt3, boolean opt4,
			boolean opt5, boolean opt6) {

	}

	@Override
	public String readChecked(PersistableChamp item) {
		String value = null;
		// The node name is recomputed on every read, and computeNodeName also caches it on the
		// item.
		String nodeName = this.computeNodeName(item);
		SharedPreferences prefs = WDProjet.getInstance().getPreferences();
		if (prefs != null) {
			// With defaults of 0 and "", a node never written matches only an item whose QUID is 0
			// and whose checksum is empty; in any other mismatch the stored value is ignored.
			long QUID = prefs.getLong(cle(nodeName, 0), 0L);
			String checksum = prefs.getString(cle(nodeName, 1), "");
			if (QUID == item.getQUID() && checksum.equals(item.getChecksum())) {
				value = prefs.getString(cle(nodeName, 2), null);
			}
		}

		return value;
	}

	@Override
	public WDEntier[] readWindowEntiers(WDFenetre window) {
		return null;
	}

	@Override
	public WDEntier[] readControlEntiers(WDObjetAPCodeExtended itemExt) {
		return null;
	}

	@Override
	public boolean clearAll() {
		// Clears every entry of the shared preferences, not only those written here; returns false
		// only when there is no preferences object.
		boolean clear = false;
		SharedPreferences prefs = WDProjet.getInstance().getPreferences();
		if (prefs != null) {

			SharedPreferences.Editor edit = prefs.edit();
			edit.clear();
			edit.commit();
			clear = true;
		}

		return clear;
	}

	@Override
	public boolean removeValue(String key) {
		boolean removed = false;
		String[] pathAndKey = this.splitKey(key);

		SharedPreferences prefs = WDProjet.getInstance().getPreferences();
		if (prefs != null) {
			SharedPreferences.Editor edit = prefs.edit();
			String fullName = pathAndKey[0] + this.getSeparator() + pathAndKey[1];
			// An exact path+separator+leaf match removes that one entry; otherwise every entry
			// that starts with the path and whose last separator sits at the path's length is
			// removed.
			if (prefs.contains(fullName)) {
				edit.remove(fullName);
				removed = true;
			} else {
				Set<String> entries = prefs.getAll().keySet();
				Iterator<String> iterator = entries.iterator();
				while (iterator.hasNext()) {
					String entry = iterator.next();
					if (entry.startsWith(pathAndKey[0])
							&& entry.lastIndexOf(this.getSeparator()) == pathAndKey[0].length()) {
						edit.remove(entry);
						removed = true;
					}
				}
			}

			// Commit only when something was removed, so an unmatched key changes nothing and
			// returns false.
			if (removed) {
				edit.commit();
			}
		}

		return removed;
	}

	@Override
	public WDEntier[] readPanelEntiers() {
		return null;
	}

	@Override
	public String[] splitKey(String key) {
		if (key == null) {
			key = "";
		}

		// replaceAll treats keys[3] as a regular expression and removes each match before
		// tokenizing.
		key = key.replaceAll(keys[3], "");

		StringTokenizer tokenizer = new StringTokenizer(key, "");
		StringBuffer path = new StringBuffer("");
		String lastToken = "";
		// countTokens() is 0 only for the final token, so every earlier token is appended to path
		// and only the last reaches lastToken; a one-token key gives an empty path and that token
		// as leaf.
		while (tokenizer.hasMoreElements()) {
			String token = tokenizer.nextToken();
			if (tokenizer.countTokens() != 0) {
				if (!path.equals("")) {
					path.append("");
				}
				path.append(token);
				token = lastToken;
			}
			lastToken = token;
		}

		// Both parts are normalized and lowercased, so keys that differ only in case reach the
		// same preference.
		return new String[]{StringUtils.normalize(path.toString()).toLowerCase(),
				StringUtils.normalize(lastToken.toString()).toLowerCase()};
	}

	@Override
	public String computeNodeName(WDObjetAPCodeExtended on) {
		StringBuffer obj = new StringBuffer("");

		if (on.isFenetre()) {
			obj.append(on._getNom());

		} else if (on.isColonne()) {
			obj.append(this.getNodePath(on));

		} else if (on.isChamp()) {
			obj.append(on.getFenetreMere().getNomFenetre());
			obj.append(this.buildPath("", (PersistableChamp) on, ""));
			obj.append("").append(on._getNom());
		}

		// Other object kinds leave obj empty; the name is normalized and lowercased like splitKey
		// output, then cached with support type 0 for writeValue.
		String nodeName = StringUtils.normalize(obj.toString()).toLowerCase();

		on.setNomNoeudPersistance(nodeName, this.getSupportType());
		return nodeName;
	}

	@Override
	public int getSupportType() {
		return 0;
	}

	/**
	 * @return La clé d'une donnée d'un noeud (0 QUID, 1 checksum, 2 valeur) : le nom du noeud suivi du numéro de la donnée.
	 */
	private static String cle(String noeud, int donnee)
	{
		return noeud + '#' + donnee;
	}
}
