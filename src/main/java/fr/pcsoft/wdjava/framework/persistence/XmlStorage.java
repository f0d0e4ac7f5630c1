/*
 * Persists control values, plain strings and layout integers as a DOM tree, backed by a file in
 * mode 0 or by the string of a WDObjet in mode 1. The constructor loads or creates the document,
 * and every read and write then works on that in-memory tree. Changes reach the file or buffer
 * only when flush runs. Paths from splitKey and computeNodeName are resolved one element per token
 * by getElementByPath and getChildElement, which create missing elements when writing. Each node
 * keeps the value, checksum and QUID as child texts, and readChecked and readEntier compare them
 * with the item before returning anything.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;
import fr.pcsoft.wdjava.framework.ihm.PersistableChamp;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlStorage extends BasePersistenceStorage {
	/**
	 * Mode values used by the constructor, flush and clearAll: 0 works on the file at filePath, 1
	 * on the string held by valueObject.
	 */
	static final int MODE_BUFFER = 1;
	static final int MODE_FILE = 0;
	private String filePath;
	private int mode;
	/**
	 * Set only in buffer mode: it holds the XML the constructor parses and receives the serialized
	 * document from flush.
	 */
	private WDObjet valueObject;
	/**
	 * DOM tree for all reads and writes; if a file fails to parse it stays null, path lookups then
	 * return null and flush does nothing.
	 */
	private Document document;
	private static final String rootNodeName;
	private static final String defaultNodeName;
	/**
	 * Indices 0, 1 and 2 name a control's value, checksum and QUID children; the others name
	 * children read back as integers by the read*Entiers methods, or output properties for flush.
	 */
	private static final String[] tagNames;

	static {
		String[] tags = new String[22];

		rootNodeName = decryptChars(toCharArray(""));
		defaultNodeName = decryptChars(toCharArray(""));

		tags[0] = decryptChars(toCharArray(""));
		tags[1] = decryptChars(toCharArray(""));
		tags[2] = decryptChars(toCharArray(""));
		tags[3] = decryptChars(toCharArray(""));
		tags[4] = decryptChars(toCharArray(""));
		tags[5] = decryptChars(toCharArray(""));
		tags[6] = decryptChars(toCharArray(""));
		tags[7] = decryptChars(toCharArray(""));
		tags[8] = decryptChars(toCharArray(""));
		tags[9] = decryptChars(toCharArray(""));
		tags[10] = decryptChars(toCharArray(""));
		tags[11] = decryptChars(toCharArray(""));
		tags[12] = decryptChars(toCharArray(""));
		tags[13] = decryptChars(toCharArray(""));
		tags[14] = decryptChars(toCharArray(""));
		tags[15] = decryptChars(toCharArray(""));
		tags[16] = decryptChars(toCharArray(""));
		tags[17] = decryptChars(toCharArray(""));
		tags[18] = decryptChars(toCharArray(""));
		tags[19] = decryptChars(toCharArray(""));
		tags[20] = decryptChars(toCharArray(""));
		tags[21] = decryptChars(toCharArray(""));
		tagNames = tags;
	}

	public XmlStorage(Object entierName, int mode) {
		super();
		this.filePath = "";
		this.mode = 0;
		this.valueObject = null;
		this.mode = mode;

		if (mode == 0) {
			String fileName = entierName.toString();
			this.filePath = FileUtils.normalizePath(fileName);

			File currentFile = new File(fileName);

			// A missing file is not an error: an empty document is created and the file is written
			// by the first flush.
			if (!currentFile.exists()) {
				this.document = this.createDocument();
				return;
			}

			try {
				this.document = newSafeFactory().newDocumentBuilder().parse(currentFile);

			} catch (Exception exc) {
				// A parse failure is only logged, and document is left null.
				Logger.error(tagNames[17], exc);
			}

		} else {
			Object source;
			// Null or anything that is not a WDObjet becomes an empty WDChaine, so valueObject is
			// never null in buffer mode.
			if (entierName != null && entierName instanceof WDObjet) {
				source = entierName;
			} else {
				source = new WDChaine("");
			}

			this.valueObject = ((WDObjet) source);

			// An empty buffer starts a new document; otherwise its UTF bytes are parsed, and if
			// parsing fails an empty document is used instead.
			if (this.valueObject.getString().equals("")) {

				try {
					this.document = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder().newDocument();
				} catch (Exception exc) {
				}

			} else {
				ByteArrayInputStream bais = new ByteArrayInputStream(
						ValueConverter.stringToDefaultBytesUtf(
								this.valueObject.getString()));

				DocumentBuilderFactory dbFactory = newSafeFactory();

				try {
					this.document = dbFactory.newDocumentBuilder()
							.parse(bais);

				} catch (Exception parseExc) {
					try {
						this.document = dbFactory.newDocumentBuilder().newDocument();
					} catch (ParserConfigurationException configExc) {
					}
				}
			}
		}
	}

	// Parser factory that refuses DOCTYPE declarations and external entities
	private static DocumentBuilderFactory newSafeFactory() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setExpandEntityReferences(false);
		try {
			// If the parser rejects this feature, the exception is swallowed and the factory is
			// returned with only entity expansion turned off.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException exc) {
		}
		return factory;
	}

	private Element getElementByPath(String path, boolean createIfNotExist) {
		Element res = null;

		if (this.document != null) {
			StringTokenizer tokenizer = new StringTokenizer(path, "");
			Element currentElement = null;
			Element parent = null;

			// Each token is looked up under the element found for the previous one, starting at
			// document level; the first step that is neither found nor created returns null, and
			// an empty path also yields null.
			while (tokenizer.hasMoreElements()) {
				currentElement = this.getChildElement(parent, tokenizer.nextToken(),
						createIfNotExist);
				if (currentElement == null) {
					return res;
				}

				parent = currentElement;
			}

			res = currentElement;
		}

		return res;
	}

	private Element getChildElement(Element parent, String name, boolean createIfNotExist) {

		NodeList elements;
		Element newElement;

		// At document level the first element of this name anywhere in the tree is taken; if none
		// exists it is created and appended to the document itself, which is how the root appears
		// on the first write.
		if (parent == null) {
			elements = this.document.getElementsByTagName(name);
			if (elements != null && elements.getLength() >= 1) {
				newElement = (Element) elements.item(0);
			} else if (!createIfNotExist) {
				newElement = null;
			} else {
				Element newParent = this.document.createElement(name);
				this.document.appendChild(newParent);

				newElement = newParent;
			}

		} else {
			// getElementsByTagName lists all descendants in document order; in
			// <a><b><c/></b><c/></a>, looking up c under a skips index 0, whose parent is b, and
			// stops at index 1.
			elements = parent.getElementsByTagName(name);
			// le premier enfant direct de ce nom, pas celui d'un élément imbriqué
			int index = 0;
			while (elements != null && index < elements.getLength() && elements.item(index).getParentNode() != parent)
				index++;
			// When there is no direct child, index ends equal to getLength(), so this test fails
			// and the child is created or null is returned.
			if (elements != null && elements.getLength() > index) {
				newElement = (Element) elements.item(index);
			} else if (!createIfNotExist) {
				newElement = null;
			} else {
				newElement = this.document.createElement(name);
				parent.appendChild(newElement);
			}
		}

		return newElement;
	}

	/**
	 * Creates the named child if needed, then overwrites its leading text node or, if it has none,
	 * appends a new one.
	 */
	private void setChildText(Element parent, String name, String text) {
		if (parent != null) {
			Element element = this.getChildElement(parent, name, true);

			Node child = element.getFirstChild();

			if (child != null && child.getNodeType() == Node.TEXT_NODE) {
				child.setNodeValue(text);
			} else {
				element.appendChild(this.document.createTextNode(text));

			}
		}
	}

	/**
	 * Removes only the first direct child of that name and reports whether one existed.
	 */
	private boolean removeChildElement(Element parent, String name) {
		boolean deleted = false;

		if (parent != null) {
			Element element = this.getChildElement(parent, name, false);

			if (element != null) {
				parent.removeChild(element);
				deleted = true;
			}
		}

		return deleted;
	}

	private String getChildText(Element parent, String name) {
		String text = null;

		if (parent != null) {
			Element element = this.getChildElement(parent, name, false);
			if (element != null) {
				NodeList children = element.getChildNodes();

				int i = 0;

				// Returns the first text child that is not exactly "\n"; other whitespace is
				// returned as is, and null comes back if the element or a suitable text node is
				// missing.
				while (i < children.getLength()) {

					Node child = children.item(i);

					if (child.getNodeType() == Node.TEXT_NODE) {
						text = child.getNodeValue();
						if (!text.equals("\n")) {
							break;
						}
						text = null;
					}

					++i;
				}
			}
		}

		return text;
	}

	private Document createDocument() {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.newDocument();

			// The element made here is not attached, so the document starts with no children and
			// gets its root from getChildElement on the first write.
			document.createElement(XmlStorage.rootNodeName);

		} catch (ParserConfigurationException e) {
			document = null;
		}
		return document;
	}

	/**
	 * Same in-place XOR scheme as its counterpart, with the values 12, 39, 83, 60, 17 chosen by
	 * index modulo 5; index 9 gives 9 % 5 = 4 and is XORed with 17.
	 */
	private static String decryptChars(char[] tab) {
		int i;

		i = 0;

		int length = tab.length;

		while (length > i) {
			switch (i % 5) {
				case 0: {
					tab[i] = (char) (tab[i] ^ 12);
					break;
				}
				case 1: {
					tab[i] = (char) (tab[i] ^ 39);
					break;
				}
				case 2: {
					tab[i] = (char) (tab[i] ^ 83);
					break;
				}
				case 3: {
					tab[i] = (char) (tab[i] ^ 60);
					break;
				}
				default: {
					tab[i] = (char) (tab[i] ^ 17);
					break;
				}
			}

			++i;
		}

		return new String(tab).intern();
	}

	/**
	 * Only a one-char string is XORed here, with 17, before decryptChars runs.
	 */
	private static char[] toCharArray(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 17);
		}

		return chars;
	}

	/**
	 * Returns tagNames[6] as an integer only when the stored checksum equals the item's; unlike
	 * readChecked the QUID is not compared. Returns null otherwise.
	 */
	@Override
	public WDEntier readEntier(PersistableChamp item) {
		WDEntier entier;

		String nodeName = this.computeNodeName(item);
		Element element = this.getElementByPath(nodeName, false);
		if (element == null) {
			entier = null;
		} else {
			entier = null;

			String checksum = this.getChildText(element, tagNames[1]);
			if (item.getChecksum().equals(checksum)) {

				String text = this.getChildText(element, tagNames[6]);
				if (text != null) {
					entier = new WDEntier(text);
				}
			}
		}

		return entier;
	}

	@Override
	public String getSeparator() {
		return "";
	}

	@Override
	public String readString(String key) {
		String string = null;

		String[] pathAndKey = this.splitKey(key);
		Element element = this.getElementByPath(pathAndKey[0].toString(), false);
		if (element != null) {
			string = this.getChildText(element, pathAndKey[1]);
		}

		return string;
	}

	@Override
	public void writeValue(PersistableChamp item, String value) {
		String nodeName = item.getNomNoeudPersistance();

		// A cached name is reused only when this support type (1) computed it; otherwise it is
		// recomputed and saved on the item.
		if (nodeName.equals("") || item.getTypeSupportPersistance() != this.getSupportType()) {
			nodeName = this.computeNodeName(item);
			item.setNomNoeudPersistance(nodeName, this.getSupportType());
		}

		Element element = this.getElementByPath(nodeName, true);
		if (element != null) {
			this.setChildText(element, tagNames[0], value);
			this.setChildText(element, tagNames[1], item.getChecksum());
			// The QUID is stored as its decimal text, the form readChecked compares against;
			// nothing is written out until flush.
			this.setChildText(element, tagNames[2], item.getQUID() + "");
		}
	}

	@Override
	public void writeString(String key, String value) {
		String[] pathAndKey = this.splitKey(key);

		Element element = this.getElementByPath(pathAndKey[0].toString(), true);
		if (element != null) {
			this.setChildText(element, pathAndKey[1], value);
		}
	}

	/**
	 * s1 is the element path; s2, s3 and s4 fill the children that readWindowEntiers reads into
	 * slots 0-1, 2-3 and 4, and s5 becomes the checksum it checks.
	 */
	@Override
	public void writeSummary(String s1, String s2, String s3, String s4, String s5) {
		Element element = this.getElementByPath(s1, true);
		if (element != null) {
			this.setChildText(element, tagNames[15], s2);
			this.setChildText(element, tagNames[10], s3);
			this.setChildText(element, tagNames[13], s4);
			this.setChildText(element, tagNames[1], s5);
		}
	}

	@Override
	public void writeDetails(String s1, String s2, String s3, String s4, String s5, String s6,
			String s7, String s8, boolean firstRow) {

		Element element = this.getElementByPath(s1, true);
		if (element != null) {
			// When firstRow is false, the tagNames[6] integer that readEntier reads and the
			// checksum are written. When it is true, the five children that readControlEntiers
			// reads into slots 0 to 4 are written.
			if (!firstRow) {
				this.setChildText(element, tagNames[6], s2);
				this.setChildText(element, tagNames[1], s8);
			} else {
				this.setChildText(element, tagNames[5], s3);
				this.setChildText(element, tagNames[4], s4);
				this.setChildText(element, tagNames[3], s5);
				this.setChildText(element, tagNames[7], s6);
				this.setChildText(element, tagNames[8], s7);
			}
		}
	}

	@Override
	public void writeOptions(String s1, String s2, boolean maximiser, boolean b2, boolean b3,
			boolean saveContent) {

		// Writes under the tagNames[14] node that readPanelEntiers reads; the first three entries
		// change only when saveContent is set, and the last three are always rewritten.
		Element element = this.getElementByPath(tagNames[14], true);
		if (element != null) {
			if (saveContent) {
				this.setChildText(element, tagNames[15], s1);
				this.setChildText(element, tagNames[10], s2);
				this
						.setChildText(element, tagNames[13], maximiser ? "" : "");
			}

			this.setChildText(element, tagNames[12], b2 ? "" : "");
			this.setChildText(element, tagNames[11], b3 ? "" : "");
			this.setChildText(element, tagNames[9], saveContent ? "" : "");
		}
	}

	@Override
	public String readChecked(PersistableChamp item) {
		String value = null;

		String nodeName = this.computeNodeName(item);
		Element element = this.getElementByPath(nodeName, false);
		if (element != null) {
			String quid = this.getChildText(element, tagNames[2]);
			String checksum = this.getChildText(element, tagNames[1]);
			// A missing QUID or checksum child gives null, which never equals, so the value is
			// returned only when both are stored and match.
			if ((item.getQUID() + "").equals(quid) && item.getChecksum().equals(checksum)) {
				value = this.getChildText(element, tagNames[0]);
			}
		}

		return value;
	}

	@Override
	public void flush() {
		// Serializes the whole document to the file in mode 0, or to a StringWriter copied into
		// valueObject in mode 1.
		Document tmpDoc = this.document;

		try {
			if (tmpDoc != null) {
				DOMSource source = new DOMSource(this.document);
				File file = new File(this.filePath);

				StringWriter writer = new StringWriter();

				StreamResult result = null;

				if (this.mode == XmlStorage.MODE_FILE) {
					result = new StreamResult(file);
				} else {
					result = new StreamResult(writer);
				}

				TransformerFactory fabrique = TransformerFactory.newInstance();
				Transformer transformer = fabrique.newTransformer();

				try {
					// Output properties come from the tagNames pairs 21/18 and 19/20 and are set
					// before transforming.
					transformer.setOutputProperty(tagNames[21], tagNames[18]);
					transformer.setOutputProperty(tagNames[19], tagNames[20]);
					transformer.transform(source, result);
					if (this.mode == XmlStorage.MODE_BUFFER) {
						this.valueObject.setValeur(writer.toString());
					}
				} catch (Exception transformExc) {
					throw transformExc;
				}

				writer.close();
			}

		} catch (Exception exc) {
			// Every failure, including the rethrown transform exception, is logged here and not
			// passed to the caller; in buffer mode valueObject then keeps its previous content.
			Logger.error("", exc);
		}
	}

	@Override
	public WDEntier[] readWindowEntiers(WDFenetre w) {
		// Fills five slots from the children written by writeSummary. A missing node gives five
		// null slots, and a checksum mismatch returns null instead of the array.
		String nodeName = this.computeNodeName(w);
		WDEntier[] entiers = new WDEntier[5];

		Element element = this.getElementByPath(nodeName, false);
		if (element == null) {
			return entiers;

		} else {
			String checksum1 = this.getChildText(element, tagNames[1]);
			if (!w.getChecksum().equals(checksum1)) {
				entiers = null;

			} else {
				String size1 = this.getChildText(element, tagNames[15]);
				String[] sizeTab;
				if (size1 != null) {
					// Only the first two parts are used, and a value with fewer than two parts
					// leaves its pair of slots null.
					sizeTab = size1.split("");
					if (sizeTab.length >= 2) {
						entiers[0] = new WDEntier(sizeTab[0]);
						entiers[1] = new WDEntier(sizeTab[1]);
					}
				}

				String size2 = this.getChildText(element, tagNames[10]);
				if (size2 != null) {
					sizeTab = size2.split("");
					if (sizeTab.length >= 2) {
						entiers[2] = new WDEntier(sizeTab[0]);
						entiers[3] = new WDEntier(sizeTab[1]);
					}
				}

				String maximize = this.getChildText(element, tagNames[13]);
				if (maximize != null) {
					entiers[4] = new WDEntier(maximize);
				}
			}
			return entiers;
		}
	}

	@Override
	public WDEntier[] readControlEntiers(WDObjetAPCodeExtended itemExt) {
		// No checksum is compared; each of the five slots stays null when its child is missing.
		String nodeName = this.computeNodeName(itemExt);
		WDEntier[] entiers = new WDEntier[5];

		Element element = this.getElementByPath(nodeName, false);

		if (element != null) {
			String position1 = this.getChildText(element, tagNames[5]);
			if (position1 != null) {
				entiers[0] = new WDEntier(position1);
			}

			String position2 = this.getChildText(element, tagNames[4]);
			if (position2 != null) {
				entiers[1] = new WDEntier(position2);
			}

			String size = this.getChildText(element, tagNames[3]);
			if (size != null) {
				entiers[2] = new WDEntier(size);
			}

			String width = this.getChildText(element, tagNames[7]);
			if (width != null) {
				entiers[3] = new WDEntier(width);
			}
			String height = this.getChildText(element, tagNames[8]);
			if (height != null) {
				entiers[4] = new WDEntier(height);
			}
		}
		return entiers;
	}

	@Override
	public String[] splitKey(String key) {
		if (key == null) {
			key = "";
		}

		// The tagNames[16] regular expression is stripped and spaces become underscores; unlike
		// the preferences storage, case is kept.
		key = key.replaceAll(tagNames[16], "").replace(' ', '_');

		StringTokenizer tokenizer = new StringTokenizer(key, "");
		StringBuffer path = new StringBuffer("");
		Object key2 = "";
		// The path always starts with the root name, so a one-token key gives the root as path and
		// that token as leaf.
		path.append("").append(XmlStorage.rootNodeName);

		Object tmpKey2;
		String token;
		String[] keys;

		while (tokenizer.hasMoreElements()) {
			token = tokenizer.nextToken();
			tmpKey2 = token;

			// countTokens() is 0 only for the final token, so every earlier token extends the path
			// and only the last becomes the leaf.
			if (tokenizer.countTokens() != 0) {
				path.append("").append(token);
				tmpKey2 = key2;
			}

			key2 = tmpKey2;
		}

		keys = new String[2];
		keys[0] = path.toString();
		keys[1] = key2.toString();

		return keys;
	}

	@Override
	public String computeNodeName(WDObjetAPCodeExtended on) {
		StringBuffer obj = new StringBuffer("");

		if (on.isFenetre()) {
			obj.append(XmlStorage.rootNodeName);
			obj.append("").append(on._getNom());
		} else if (on.isColonne()) {
			// A column's node name is its parent's, computed recursively, plus its own name; the
			// recursive call also caches the name on the parent.
			obj.append(this.computeNodeName((WDObjetAPCodeExtended) on.getPere()));
			obj.append("").append(on._getNom());
		} else if (on.isChamp()) {
			obj.append(XmlStorage.rootNodeName);
			obj.append("").append(on.getFenetreMere().getNomFenetre());
			obj.append(this.buildPath("", (PersistableChamp) on, ""));
			obj.append("").append(on._getNom());

		}

		// Spaces become underscores, matching splitKey, and the result is cached with support type
		// 1.
		String nodeName = obj.toString().replace(' ', '_');

		on.setNomNoeudPersistance(nodeName, this.getSupportType());
		return nodeName;
	}

	@Override
	public boolean clearAll() {
		// Mode 0 deletes the file and returns whether that worked, or false if it did not exist;
		// mode 1 empties the buffer. In both cases this.document keeps its content.
		if (this.mode == XmlStorage.MODE_FILE) {
			File currentFile = new File(this.filePath);
			if (currentFile.exists()) {
				return currentFile.delete();
			}

		} else if (this.valueObject != null) {
			this.valueObject.setValeur("");
			return true;

		}
		return false;
	}

	@Override
	public boolean removeValue(String key) {
		boolean deleted = false;

		// Removes only the first direct child named by the leaf; returns false when the path or
		// the child is missing, and nothing is saved until flush.
		String[] pathAndKey = this.splitKey(key);
		Element element = this.getElementByPath(pathAndKey[0].toString(), false);

		if (element != null) {
			deleted = this.removeChildElement(element, pathAndKey[1]);
		}

		return deleted;
	}

	@Override
	public WDEntier[] readPanelEntiers() {
		// Eight slots from the tagNames[14] node: 0-4 follow the layout of readWindowEntiers, and
		// 5, 6 and 7 hold the three entries writeOptions always rewrites.
		WDEntier[] panelEntiersArray = new WDEntier[8];

		Element element = this.getElementByPath(tagNames[14], false);
		if (element != null) {

			String size1 = this.getChildText(element, tagNames[15]);
			String[] sizeTab = null;
			if (size1 != null) {
				sizeTab = size1.split("");
				if (sizeTab.length >= 2) {
					panelEntiersArray[0] = new WDEntier(sizeTab[0]);
					panelEntiersArray[1] = new WDEntier(sizeTab[1]);
				}
			}

			String size2 = this.getChildText(element, tagNames[10]);
			if (size2 != null) {
				sizeTab = size2.split("");
				if (sizeTab.length >= 2) {
					panelEntiersArray[2] = new WDEntier(sizeTab[0]);
					panelEntiersArray[3] = new WDEntier(sizeTab[1]);
				}
			}

			String maximize = this.getChildText(element, tagNames[13]);
			if (maximize != null) {
				panelEntiersArray[4] = new WDEntier(maximize);
			}

			String splitterL = this.getChildText(element, tagNames[12]);
			if (splitterL != null) {
				panelEntiersArray[5] = new WDEntier(splitterL);
			}

			String splitterR = this.getChildText(element, tagNames[11]);
			if (splitterR != null) {
				panelEntiersArray[6] = new WDEntier(splitterR);
			}

			String options = this.getChildText(element, tagNames[9]);
			if (options != null) {
				panelEntiersArray[7] = new WDEntier(options);
			}
		}

		return panelEntiersArray;
	}

	@Override
	public int getSupportType() {
		// Support type 1 tags node names computed here, so writeValue recomputes names left by the
		// preferences storage (type 0).
		return 1;
	}
}
