/*
 * Stores WLanguage collection elements in a List that subclasses supply through getElements and
 * create through initList. It maps the caller's 1-based indices onto the 0-based list. Each
 * insertion checks the element against getClasseType, creates the list on first use and stores the
 * element's getClone result; ajouterElement appends by inserting one past the end. Reads and
 * removals check the index against getNbElementTotal and report errors from the messages table.
 * Search and sort report an error naming the type, and traversals are handed to ElementCursor.
 */
package fr.pcsoft.wdjava.framework.collection;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Iterator;
import java.util.List;

/**
 * Une implémentation des collections WLanguage
 *
 * 
 * @param <T>
 *            La classe de gestion des éléments de la collection.
 */
public abstract class ElementCollection<T extends WDObjet> extends BaseCollection {
	/**
	 * Built once at class load by prepareChars then decryptString: entry 0 is formatted with an
	 * index and the total, entry 1 is used for negative indices, entry 2 with a type name for
	 * unsupported operations or a wrong element type.
	 */
	private static final String[] messages = {
			decryptString(prepareChars("")),
			decryptString(prepareChars("")),
			decryptString(prepareChars(""))};

	@Override
	public int ajouterElement(WDObjet eElement) {
		// Count + 1 is one past the end, so with 3 elements this inserts at 1-based 4, list
		// position 3, an append; the return value is always 0.
		insererElement(eElement, new WDEntier(getNbElementTotal() + 1));
		return 0;
	}

	public abstract void initList();
	public abstract List<T> getElements();

	public final Iterator<T> iterateElements() {
		// Gives null, not an empty iterator, while the subclass has not created its list.
		return getElements() != null ? getElements().iterator() : null;
	}

	@Override
	public int chercher(int nModeRecherche,WDObjet[] vArg) {
		// Searching is not supported here and reports messages[2] with this collection's type
		// name.
		WDErreurManager.throwMessages(new String[]{
				WDMSG.formatMessage(messages[2], getNomType())});
		return 0;
	}

	@Override
	public IWDParcours creerParcours(WDObjet vGS, WDObjet vGE, WDObjet vLE,
			WDObjet vLS, boolean bUniquement, boolean bSansDoublon) {
		return new ElementCursor(this, this, vGS, vGE, vLE, bUniquement, bSansDoublon);
	}

	/**
	 * {@inheritDoc}.
	 * <br>Attention l'indice commence à partir de 1.
	 */
	@Override
	public WDObjet get(int nIndice) {

		// An index of 0 passes both checks, and getElementByIndice then receives -1 and returns
		// null.
		if (nIndice<0){
			WDErreurManager.throwMessages(new String[]{
					WDMSG.formatMessage(messages[1])});
		}
		long nTotal = getNbElementTotal();
		// The upper bound is inclusive because indices start at 1: with 3 elements, 3 is accepted
		// and 4 reports messages[0] with "4" and "3".
		if (nIndice>nTotal){
			WDErreurManager.throwMessages(new String[]{
					WDMSG.formatMessage2(
							messages[0], 
							String.valueOf(nIndice), 
							String.valueOf(nTotal))});
		}

		return getElementByIndice(nIndice-1);
	}

	@Override
	public WDObjet getElementByIndice(long nIndice) {
		// An out-of-range position gives null, and so does any position while the list is null,
		// since the total is then 0.
		return nIndice >= 0 && nIndice < getNbElementTotal() ? getElements().get((int) nIndice) : null;
	}

	@Override
	public WDObjet getElementByName(String sIndice) {
		// The name is parsed as a 1-based number, so "2" goes through get's checks and returns the
		// second element.
		return get(ValueConverter.parseInt(sIndice));
	}

	@Override
	public long getNbElementTotal() {
		return getElements() != null ? getElements().size() : 0;
	}

	@Override
	public void insererElement(WDObjet eAAjouter, WDObjet vIndice) {
		// checkType gives null when the element does not match the collection's class, which leads
		// to messages[2] with the element's type name.
		WDObjet eAInserer = eAAjouter.checkType(getClasseType());
		if (eAInserer!=null){
			if (getElements() == null){
				initList();
			}
			// Clamps the 1-based index into 0..size: with 3 elements, 0 or -5 goes to the front,
			// 10 appends at 3, and 2 becomes position 1.
			int nIndice = (int)Math.max(0, Math.min(vIndice.getInt()-1,getNbElementTotal()));
			getElements().add(nIndice, (T)eAInserer.getClone());
		}
		else {
			WDErreurManager.throwMessages(new String[]{
					WDMSG.formatMessage(messages[2], eAAjouter.getNomType())});
		}
	}

	@Override
	public boolean isAlloue() {
		return true;
	}

	@Override
	public void razVariable() {
		// Rien à faire
	}

	@Override
	public void supprimerElement(WDObjet vIndice) {
		// The check runs on the 0-based value, so the message adds 1 back to show the caller's
		// index.
		int nIndice = vIndice.getInt() - 1;
		long nTotal = getNbElementTotal();
		if (nIndice < 0) {
			WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(messages[1])});
		}
		if (nIndice >= nTotal) {
			WDErreurManager
					.throwMessages(new String[]{WDMSG.formatMessage2(messages[0], String
							.valueOf(nIndice + 1), String.valueOf(nTotal))});
		}
		getElements().remove(nIndice);
	}

	@Override
	public void supprimerTout() {
		if (getElements() != null) {
			// Removes from the end one at a time and keeps the list object, so the collection
			// stays created but empty.
			for (int i = getElements().size() - 1; i >= 0; i--) {
				getElements().remove(i);
			}
		}
	}

	@Override
	public void trier(int nModeTri, WDObjet vrRang) {
		WDErreurManager.throwMessages(new String[]{
				WDMSG.formatMessage(messages[2], getNomType())});
	}	

	/**
	 * XORs each character in place with a key that cycles every five positions, then interns the
	 * result.
	 */
	private static String decryptString(char[] c) {
		int length = c.length;
		for (int i = 0; i < length; i++) {
			char c2 = c[i];
			int i2;
			switch (i % 5) {
			case 0:
				i2 = 51;
				break;
			case 1:
				i2 = 56;
				break;
			case 2:
				i2 = 13;
				break;
			case 3:
				i2 = 23;
				break;
			default:
				i2 = 110;
				break;
			}
			c[i] = (char) (c2 ^ i2);
		}
		return new String(c).intern();
	}

	/**
	 * Only a one-character input is changed before decryptString runs; other inputs pass through
	 * unchanged.
	 */
	private static char[] prepareChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 110);
		}
		return chars;
	}
}
