/*
 * Implements a dynamic array of WDObjet values with any number of dimensions, built as a tree.
 * Each node above the last level holds a subTables array of child WDTableauSimple nodes, and each
 * last-level node holds an ArrayList of elements created by AllocationFactory from the element
 * type code. Every node keeps a reference to the same dimensions array, so resizing, adding or
 * removing at one node changes the sizes every node sees. The linear searches take a flat array of
 * rows and choose a start from a direction code. They record the 0-based hit in lastFoundIndex so
 * that "next" and "previous" searches carry on from it, and they return a 1-based position or -1.
 * Errors are raised through WDErreurManager, with message texts picked by index from the strings
 * table.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.poo.ReflectionHelper;
import fr.pcsoft.wdjava.framework.poo.TypeDescriptor;
import fr.pcsoft.wdjava.framework.poo.WDStructure;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Always reports itself as dynamic, and accepts assignment only from another WDTableauSimple (see
 * verifCompatAffectation).
 */
public class WDTableauSimple extends AbstractWDTableau {

	/**
	 * Each entry is built once at class load by prepareChars and then decodeChars. The code refers
	 * to entries only by index, so reordering the entries changes which message or lookup name
	 * each call uses.
	 */
	private static final String[] strings = {decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars(""))};

	public WDTableauSimple() {
	}

	/**
	 * Builds the tree with no allocator, so elements are created from the type code alone.
	 */
	public WDTableauSimple(int nbDimension, int[] tabNombreElement, int niveau, int typeElement) {
		this(nbDimension, tabNombreElement, niveau, typeElement, null);
	}

	/**
	 * niveau is the 0-based position in tabNombreElement of the dimension this node covers, and
	 * dimensionLevel keeps it 1-based. While nbDimension is above 1, the constructor builds
	 * tabNombreElement[niveau] children with one dimension fewer and niveau + 1. Example: {3, 4}
	 * at niveau 0 gives 3 children of 4 elements each.
	 */
	private WDTableauSimple(int nbDimension, int[] tabNombreElement, int niveau, int typeElement, IWDAllocateur allocateur) {
		this.typeElement = typeElement;
		allocator = allocateur;

		// nbDimensions is the same total at every level because it comes from the shared array.
		// The nbDimension parameter, by contrast, shrinks as the recursion descends.
		nbDimensions = tabNombreElement.length;
		dimensionLevel = niveau + 1;
		dimensions = tabNombreElement;

		if (nbDimensions > 1) {
			// nbColonne is always the second dimension's size, in the root node and in every child
			// alike.
			nbColonne = tabNombreElement[1];
		}
		nbElement = tabNombreElement[niveau];
		try {
			if (nbDimension > 1) {
				// Cas classique : allocation uniquement du sous tableau
				subTables = new WDTableauSimple[tabNombreElement[niveau]];
				try {
					for (int i = 0; i < subTables.length; i++) {
						subTables[i] = new WDTableauSimple(nbDimension - 1, tabNombreElement, niveau + 1, typeElement, allocator);
					}
				} catch (OutOfMemoryError e) {
					throw e;
				}
				elements = null;
			} else {
				// Cas tableau de dimension 1: allocation des éléments du sous tableau
				subTables = null;
				int nbElement = tabNombreElement[niveau];
				elements = new ArrayList<WDObjet>(nbElement);

				try {
					for (int i = 0; i < nbElement; i++) {
						elements.add(AllocationFactory.allocateByType(typeElement, allocator));
					}
				} catch (OutOfMemoryError e) {
					throw e;
				}
			}

		} catch (OutOfMemoryError e) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[11]));
		}
		allocated = true;
	}

	public WDTableauSimple(int nbDimension, int[] tabNombreElement, int indice, IWDAllocateur allocateur) {
		this(nbDimension, tabNombreElement, indice, allocateur.getTypeWL(), allocateur);
	}

	// Indice de départ selon le sens de recherche : 2 premier, 3 suivant, 4 précédent, 5 dernier
	private int resolveStart(int mode, int size) {
		// Modes 3 and 4 start one step past lastFoundIndex, so a continued search does not return
		// the same hit twice. Example: after a hit at index 4, mode 4 restarts at 3. If the last
		// search failed (-1), mode 4 gives -2, which callers treat as no result. An unknown mode
		// is logged and returns -1.
		switch (mode) {
			case 2:
				return 0;
			case 3:
				return lastFoundIndex + 1;
			case 4:
				return lastFoundIndex - 1;
			case 5:
				return size - 1;
			default:
				Logger.log(strings[15] + mode);
				return -1;
		}
	}

	/**
	 * Recursive binary search over rows, using opInf and opSup. A value that is neither below nor
	 * above the target counts as a match. With indiceColonne set, each row is compared through
	 * get(indiceColonne) rather than as a whole. The result is a 0-based index or -1.
	 */
	private int binarySearch(final WDObjet[] tableauAvant, final WDObjet valeurAComparer, int indiceDebut, int indiceFin, final int indiceColonne) {
		if (indiceDebut > indiceFin) {
			return -1;
		}

		int indiceMilieu = (indiceDebut + indiceFin) / 2;
		// The first call passes tableauAvant.length as indiceFin, so the midpoint can land one
		// past the end. This guard then returns not found. Example: one element smaller than the
		// target gives the range 1..1, midpoint 1, and -1.
		if (indiceMilieu < 0 || indiceMilieu >= tableauAvant.length) {
			return -1;
		}

		WDObjet valeurDebut, valeurFin = null;
		WDObjet valeurMilieu;
		if (indiceColonne != -1) {
			valeurDebut = tableauAvant[indiceDebut].get(indiceColonne);
			valeurMilieu = tableauAvant[indiceMilieu].get(indiceColonne);
			if (indiceFin > indiceDebut) {
				valeurFin = tableauAvant[indiceFin - 1].get(indiceColonne);
			}
		} else {
			valeurDebut = tableauAvant[indiceDebut];
			valeurMilieu = tableauAvant[indiceMilieu];
			if (indiceFin > indiceDebut) {
				valeurFin = tableauAvant[indiceFin - 1];
			}
		}

		// Checks order cheaply at each step by comparing only the two ends of the current range. A
		// descending pair raises the unsorted-array message.
		if (valeurDebut != null && valeurFin != null && valeurDebut.opSup(valeurFin)) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[12]));
			return -1;
		}

		if (valeurMilieu.opInf(valeurAComparer)) {
			return binarySearch(tableauAvant, valeurAComparer, indiceMilieu + 1, indiceFin, indiceColonne);
		} else if (valeurMilieu.opSup(valeurAComparer)) {
			return binarySearch(tableauAvant, valeurAComparer, indiceDebut, indiceMilieu - 1, indiceColonne);
		} else {
			return indiceMilieu;
		}
	}

	// Décodage par XOR cyclique des chaînes
	private static String decodeChars(char[] chars) {
		// Works on the array in place: each char is XORed with one of five constants, chosen by
		// its position modulo 5. The result is interned so equal texts share one String instance.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 15;
					break;
				case 1:
					key = 102;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 127;
					break;
				default:
					key = 11;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	/**
	 * toCharArray returns a new array, so decodeChars never changes the source string. A
	 * single-char input gets an extra XOR first, and inputs of any other length pass through
	 * unchanged.
	 */
	private static char[] prepareChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0xb;
		}
		return chars;
	}

	/**
	 * Copies values position by position from tab into the existing tree, recursing through child
	 * nodes. Only the overlap of the two sizes, min(source, target), is copied, so neither side is
	 * indexed past its end. Values are written into this array's own element objects with
	 * setValeur; the objects themselves are not replaced.
	 */
	protected void _copierValeur(AbstractWDTableau tab) {
		if (elements != null) {
			ArrayList<WDObjet> tableauAvant = tab.getTabValeur();
			int indiceMax = Math.min(tableauAvant.size(), elements.size());
			for (int i = 0; i < indiceMax; i++) {
				elements.get(i).setValeur(tableauAvant.get(i));
			}
		} else if (subTables != null) {
			AbstractWDTableau[] tableauAvant = tab.getTabTableau();
			int indiceMax = Math.min(subTables.length, tableauAvant.length);
			for (int i = 0; i < indiceMax; i++) {
				((WDTableauSimple) subTables[i])._copierValeur((AbstractWDTableau) tableauAvant[i]);
			}
		}
	}

	@Override
	public synchronized int ajouterElement(WDObjet element) {
		if (nbDimensions == 1) {
			final boolean isTableau = element != null && element.isTableau() && !element.isTableauAssociatif();
			final int nbElementAjoutes;
			if (isTableau) {
				nbElementAjoutes = (int) ((AbstractWDTableau) element).getNbElementTotal();
			} else {
				nbElementAjoutes = 1;
			}
			nbElement += nbElementAjoutes;
			dimensions[0] = nbElement;
			elements.ensureCapacity(nbElement);
			if (isTableau) {
				// Traitement d'un tableau d'éléments
				for (int i = 0; i < nbElementAjoutes; i++) {
					WDObjet temp = AllocationFactory.allocateByType(typeElement, allocator);
					WDObjet t2 = ((AbstractWDTableau) element).getXiemeElement(i + 1);
					if (t2 != null) {
						temp.setValeur(t2);
					}
					elements.add(temp);
				}
			} else {
				// Traitement d'un élément unique
				WDObjet temp = AllocationFactory.allocateByType(typeElement, allocator);
				if (element != null) {
					temp.setValeur(element);
				}
				elements.add(temp);
			}
			return nbElement;
		}
		// Arrays with more than one dimension get an error, and -1 is returned.
		WDErreurManager.throwMessage(WDMSG.formatMessage(strings[10]));
		return -1;
	}

	@Override
	public void allouerTableau(int nbDimension, int[] tabNombreElement, int niveau, int typeElement) {
		allouerTableau(nbDimension, tabNombreElement, niveau, typeElement, null);
	}

	/**
	 * Reallocating resets every field, lastFoundIndex included, and then builds a new tree exactly
	 * as the constructor does. Previous contents are dropped, not kept.
	 */
	protected void allouerTableau(int nbDimension, int[] tabNombreElement, int niveau, int typeElement, IWDAllocateur allocateur) {
		subTables = null;
		elements = null;

		dimensionLevel = 0;
		nbElement = 0;
		nbDimensions = 0;
		this.typeElement = 0;
		nbColonne = 0;
		dimensions = null;
		lastFoundIndex = 0;

		this.typeElement = typeElement;
		allocator = allocateur;

		nbDimensions = tabNombreElement.length;
		dimensionLevel = niveau + 1;
		dimensions = tabNombreElement;

		if (nbDimensions > 1) {
			nbColonne = tabNombreElement[1];
		}
		nbElement = tabNombreElement[niveau];
		try {
			if (nbDimension > 1) {
				// Cas classique : allocation uniquement du sous tableau
				subTables = new WDTableauSimple[tabNombreElement[niveau]];
				try {
					for (int i = 0; i < subTables.length; i++) {
						subTables[i] = new WDTableauSimple(nbDimension - 1, tabNombreElement, niveau + 1, typeElement, allocator);
	
					}
				} catch (OutOfMemoryError e) {
					throw e;
				}
				elements = null;
			} else {
				// Cas tableau de dimension 1: allocation des éléments du sous tableau
				subTables = null;
				int nbElement = tabNombreElement[niveau];
				elements = new ArrayList<WDObjet>(nbElement);

				try {
					for (int i = 0; i < nbElement; i++) {
						elements.add(AllocationFactory.allocateByType(typeElement, allocator));
					}
				} catch (OutOfMemoryError e) {
					throw e;
				}
			}

		} catch (OutOfMemoryError e) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[11]));
		}
		allocated = true;
	}

	@Override
	public void allouerTableau(int nbDimension, int[] tabNombreElement, int niveau, IWDAllocateur allocateur) {
		allouerTableau(nbDimension, tabNombreElement, niveau, allocateur.getTypeWL(), allocateur);
	}

	@Override
	public synchronized void copierTableau(IWDTableau tableau) {
		if (!(tableau instanceof AbstractWDTableau)) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[21]));
		}

		AbstractWDTableau tableau2 = ((AbstractWDTableau) tableau);
		if (nbDimensions != tableau2.getNbDimension()) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[19]));
		}

		if (typeElement != tableau2.getTypeElement()) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[18]));
		}

		if (tableau2.isTableauFixe()) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[20]));
		}

		redimensionner(tableau2.getNbElementParDimension(), 0);
		_copierValeur(tableau2);
	}

	@Override
	public void depuisChaine(String chaine, String separateur, String separateur2) {
		if (nbDimensions > 2) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[9]));
		}

		boolean tableauStructure = (typeElement == 36);
		if (tableauStructure && nbDimensions > 1) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[4]));
		}

		if (null != allocator && !tableauStructure) {
			Class<?> classeWD = allocator.getClasseWD();
			final String classeName = ReflectionHelper.getSimpleClassName(classeWD);
			final String displayClassName = classeName.startsWith(strings[7]) ? classeName.substring(strings[7].length(), classeName.length()) : classeName;
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[8], displayClassName));
		}

		String[] tabResultat = StringUtils.split(chaine, separateur);
		int nbLignes = tabResultat.length;

		String[] tabCol = StringUtils.split(tabResultat[0], separateur2);
		int nbColonnes = tabCol.length;

		int nbDimensionsUtile = (tableauStructure ? 1 : nbDimensions);

		// Resizes only when the parsed shape differs from the current one. Example: a 1-D array of
		// 3 elements given 5 rows becomes {5}, while a 2-D array already sized {5, 2} for 5 rows
		// of 2 cells is left as it is.
		if (nbDimensionsUtile != nbDimensions || (nbDimensionsUtile == 1 && nbElement != nbLignes) || (nbDimensionsUtile == 2 && (dimensions[0] != nbLignes || dimensions[1] != nbColonnes))) {
			redimensionner((nbDimensionsUtile == 1 ? new int[]{nbLignes} : new int[]{nbLignes, nbColonnes}), 0);
		}

		for (int y = 1; y <= nbLignes; y++) {
			if (y > 1) {
				tabCol = StringUtils.split(tabResultat[y - 1], separateur2);
			}

			if (typeElement == 36) {
				// Cas d'un tableau de structure
				if (nbDimensions == 1) {
					WDStructure structure = (WDStructure) get(y);
					structure.chaineVersMembre(tabCol);
				}
			} else if (nbDimensionsUtile > 1) {
				// Cas d'un tableau à 2 dimensions
				for (int x = 1; x <= nbColonnes && x <= tabCol.length; x++) {
					String valeur = tabCol[x - 1];
					// Cas du dernier élément de la ligne

					if (x == nbColonnes && tabCol.length > nbColonnes) {
						StringBuffer sb = new StringBuffer(valeur);
						for (int j = x + 1; j <= tabCol.length; j++) {
							sb.append(tabCol[j - 1]);
						}
						valeur = sb.toString();
					}

					get(y).get(x).setValeur(valeur);
				}
			} else {
				// Cas d'un tableau à une dimension
				get(y).setValeur(tabResultat[y - 1]);
			}
		}
	}

	/**
	 * Same recursion and sortedness check as binarySearch. Here each row is first cast through
	 * checkType(TypeDescriptor.class), and the compared value is read from it by the Extracteur.
	 */
	protected int dichotomieTableauClasse(final WDObjet[] tableauAvant, final WDObjet valeurAComparer, int indiceDebut, int indiceFin, Extracteur colAcc) {
		if (indiceDebut > indiceFin) {
			return -1;
		}

		int indiceMilieu = (indiceDebut + indiceFin) / 2;
		if (indiceMilieu < 0 || indiceMilieu >= tableauAvant.length) {
			return -1;
		}

		WDObjet valeurDebut = colAcc.extract((WDObjet) tableauAvant[indiceDebut].checkType(TypeDescriptor.class)), valeurFin = null;

		WDObjet valeurMilieu = colAcc.extract((WDObjet) tableauAvant[indiceMilieu].checkType(TypeDescriptor.class));
		if (indiceFin > indiceDebut) {
			valeurFin = colAcc.extract((WDObjet) tableauAvant[indiceFin - 1].checkType(TypeDescriptor.class));
		}

		if (valeurDebut != null && valeurFin != null && valeurDebut.opSup(valeurFin)) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[12]));
			return -1;
		}

		if (valeurMilieu.opInf(valeurAComparer)) {
			return dichotomieTableauClasse(tableauAvant, valeurAComparer, indiceMilieu + 1, indiceFin, colAcc);
		} else if (valeurMilieu.opSup(valeurAComparer)) {
			return dichotomieTableauClasse(tableauAvant, valeurAComparer, indiceDebut, indiceMilieu - 1, colAcc);
		} else {
			return indiceMilieu;
		}
	}

	@Override
	public boolean estDynamique() {
		return true;
	}

	@Override
	public synchronized int insererElement(WDObjet element, int indiceElement) {
		if (nbDimensions == 1) {
			if (indiceElement < 0 || indiceElement > nbElement + 1) {
				WDErreurManager.throwMessage(WDMSG.formatMessage(strings[17], "", "" + nbElement, "" + indiceElement));
			}

			if (indiceElement == 0) {
				indiceElement = nbElement + 1;
			}

			final boolean isTableau = element != null && element.isTableau() && !element.isTableauAssociatif();
			final int nbElementAjoutes;
			if (isTableau) {
				nbElementAjoutes = (int) ((AbstractWDTableau) element).getNbElementTotal();
			} else {
				nbElementAjoutes = 1;
			}
			nbElement += nbElementAjoutes;
			dimensions[0] = nbElement;
			elements.ensureCapacity(nbElement);
			// Computed after nbElement has grown, but it depends only on indiceElement, so the
			// insertion point is the requested one.
			int indiceInsertion = ValueConverter.toZeroBased(indiceElement);
			if (isTableau) {
				// Traitement d'un tableau d'éléments
				for (int i = 0; i < nbElementAjoutes; i++) {
					WDObjet temp = AllocationFactory.allocateByType(typeElement, allocator);
					WDObjet t2 = ((AbstractWDTableau) element).getXiemeElement(i + 1);
					if (t2 != null) {
						temp.setValeur(t2);
					}
					elements.add(indiceInsertion + i, temp);
				}
			} else {
				// Traitement d'un élément unique
				WDObjet temp = AllocationFactory.allocateByType(typeElement, allocator);
				if (element != null) {
					temp.setValeur(element);
				}
				elements.add(indiceInsertion, temp);
			}
		} else {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[10]));
			indiceElement = -1;
		}

		return indiceElement;
	}

	@Override
	protected void liberationTableau() {
		if (elements != null) {
			elements.clear();
		} else if (subTables != null) {
			for (int i = 0; i < subTables.length; i++) {
				subTables[i].liberationTableau();
			}
		}
	}

	@Override
	public void liberer() {
		WDErreurManager.throwMessage(WDMSG.formatMessage(strings[22]));
	}

	@Override
	protected synchronized int recherche(WDObjet[] tableau, WDObjet valeur, int sens, int indice, int indiceColonne) {
		int result = -1;

		if (tableau == null) {
			lastFoundIndex = -1;
		} else {
			boolean croissant = sens == 5 ? false : (sens == 4 ? false : true);
			// An explicit indice is taken as a 0-based start and not checked against the direction
			// code.
			if (indice == -1) {
				indice = resolveStart(sens, tableau.length);
				if (indice < 0) {
					lastFoundIndex = -1;
					return result;
				}
			}

			if (croissant) {
				if (indiceColonne != -1) {
					// Recherche sur une colonne
					while (indice < tableau.length) {
						if (tableau[indice].get(indiceColonne).opEgal(valeur)) {
							lastFoundIndex = indice;
							return indice + 1;
						}
						indice++;
					}
				} else {
					while (indice < tableau.length) {
						if (tableau[indice].opEgal(valeur)) {
							lastFoundIndex = indice;
							return indice + 1;
						}
						indice++;
					}
				}
			} else {
				if (indiceColonne != -1) {
					// Recherche sur une colonne
					while (indice >= 0) {
						if (tableau[indice].get(indiceColonne).opEgal(valeur)) {
							lastFoundIndex = indice;
							return indice + 1;
						}
						indice--;
					}
				} else {
					while (indice >= 0) {
						if (tableau[indice].opEgal(valeur)) {
							lastFoundIndex = indice;
							return indice + 1;
						}
						indice--;
					}
				}
			}
			lastFoundIndex = -1;
		}

		return result;
	}

	@Override
	protected synchronized int rechercheDichotomique(WDObjet[] tableauAvant, WDObjet valeurAComparer, int indiceColonne) {
		if (tableauAvant == null) {
			return -1;
		}

		int position = binarySearch(tableauAvant, valeurAComparer, 0, tableauAvant.length, indiceColonne);

		if (position != -1) {
			position++;
		} else {
			position = -1;
		}

		return position;
	}

	@Override
	protected synchronized int rechercheDichotomiqueClasse(WDObjet[] tableauAvant, WDObjet[] chercheEnsemble, String[] membres) {
		if (tableauAvant == null) {
			return -1;
		}

		if (getNbDimension() > 1) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[4]));
		}

		String nomColonne = membres[0];
		WDObjet objRecherche = chercheEnsemble[0];

		Extracteur colAcc = null;
		if (allocator.getTypeWL() != 111) {
			Class<?> classeWD = allocator.getClasseWD();
			Field field = ReflectionHelper.findField(classeWD, nomColonne, strings[5]);
			if (field == null) {
				field = ReflectionHelper.findField(classeWD, nomColonne, strings[6]);
			}
			if (field == null) {
				WDErreurManager.throwMessage(WDMSG.formatMessage2(strings[3], nomColonne, ReflectionHelper.getSimpleClassName(classeWD)));
			}
			// Lets the extractor read the field even when it is not public.
			field.setAccessible(true);
			colAcc = new ChampExtracteur(this, field);
		} else {
			EWDPropriete p = EWDPropriete.getPropByName(nomColonne);
			if (p != null) {
				colAcc = new TableauProprieteExtracteur(this, p);
			} else {
				WDErreurManager.throwMessage(WDMSG.formatMessage2(strings[3], nomColonne, ValueConverter.getErrorMessage(allocator.getTypeWL())));
			}
		}

		int position = dichotomieTableauClasse(tableauAvant, objRecherche, 0, tableauAvant.length, colAcc);

		if (position != -1) {
			position++;
		} else {
			position = -1;
		}

		return position;
	}

	@Override
	protected synchronized int rechercheMultiColonne(WDObjet[] tableau, WDObjet[] valeur, int sens, int indice, int[] indiceColonne) {
		int result = -1;

		if (tableau == null) {
			lastFoundIndex = -1;
		} else {
			boolean croissant = sens == 5 ? false : (sens == 4 ? false : true);
			if (indice == -1) {
				indice = resolveStart(sens, tableau.length);
				if (indice < 0) {
					lastFoundIndex = -1;
					return result;
				}
			}

			int nbElement = tableau.length;
			if (croissant) {
				for (; indice < nbElement; indice++) {
					if (tableau[indice].get(indiceColonne[0]).opEgal(valeur[1])) {
						boolean ok = true;
						for (int i = 1; ok && i < indiceColonne.length; i++) {
							ok = get(indice + 1).get(indiceColonne[i]).opEgal(valeur[i + 1]);
						}

						if (ok) {
							lastFoundIndex = indice;
							return indice + 1;
						}
					}
				}
			} else {
				for (; indice >= 0; indice--) {
					if (tableau[indice].get(indiceColonne[0]).opEgal(valeur[1])) {
						boolean ok = true;
						for (int i = 1; ok && i < indiceColonne.length; i++) {
							ok = get(indice + 1).get(indiceColonne[i]).opEgal(valeur[i + 1]);
						}

						if (ok) {
							lastFoundIndex = indice;
							return indice + 1;
						}
					}
				}
			}
			lastFoundIndex = -1;
		}
		return result;
	}

	@Override
	protected synchronized int rechercheTableauClasse(WDObjet[] tableauAvant, String[] membres, WDObjet[] chercheEnsemble, int sens, int indice) {
		if (getNbDimension() > 1) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[4]));
		}

		if (tableauAvant == null) {
			lastFoundIndex = -1;
			return -1;
		}

		Extracteur[] tabColAcc = new Extracteur[membres.length];
		if (allocator.getTypeWL() != 111) {
			Class<?> classeWD = allocator.getClasseWD();
			for (int i = 0; i < membres.length; i++) {
				String nomColonne = membres[i];
				Field field = ReflectionHelper.findField(classeWD, nomColonne, strings[5]);
				if (field == null) {
					field = ReflectionHelper.findField(classeWD, nomColonne, strings[6]);
				}

				if (field == null) {
					WDErreurManager.throwMessage(WDMSG.formatMessage2(strings[3], nomColonne, ReflectionHelper.getSimpleClassName(classeWD)));
				}

				field.setAccessible(true);
				tabColAcc[i] = new ChampExtracteurBis(this, field);
			}
		} else {
			for (int i = 0; i < membres.length; i++) {
				String nomColonne = membres[i];
				EWDPropriete p = EWDPropriete.getPropByName(nomColonne);
				if (p != null) {
					tabColAcc[i] = new TableauProprieteExtracteurBis(this, p);
				} else {
					WDErreurManager.throwMessage(WDMSG.formatMessage2(strings[3], nomColonne, ValueConverter.getErrorMessage(allocator.getTypeWL())));
				}
			}
		}

		boolean croissant = sens == 5 ? false : (sens == 4 ? false : true);
		if (indice == -1) {
			indice = resolveStart(sens, tableauAvant.length);
			if (indice < 0) {
				lastFoundIndex = -1;
				return -1;
			}
		}

		int position = -1;
		if (croissant) {
			int nbElement = tableauAvant.length;

			for (int i = indice; i < nbElement; i++) {
				boolean estValide = true;
				position = -1;
				for (int j = 0, nbCol = tabColAcc.length; estValide && j < nbCol; j++) {
					try {
						estValide = tabColAcc[j].extract((WDObjet) tableauAvant[i].checkType(TypeDescriptor.class)).opEgal(chercheEnsemble[j]);
					} catch (Exception ex) {
						return -1;
					}
					// The inner loop stops at the first member that does not match, so position is
					// still i only when all members matched. With no members at all, position
					// stays -1 and no row matches.
					position = estValide ? i : -1;
				}

				if (position >= 0) {
					lastFoundIndex = i;
					return i + 1;
				}

			}
		} else {
			for (int i = indice; i >= 0; i--) {
				boolean estValide = true;
				position = -1;
				for (int j = 0, nbCol = tabColAcc.length; estValide && j < nbCol; j++) {
					try {
						estValide = tabColAcc[j].extract((WDObjet) tableauAvant[i].checkType(TypeDescriptor.class)).opEgal(chercheEnsemble[j]);
					} catch (Exception ex) {
						return -1;
					}
					position = estValide ? i : -1;
				}
				if (position >= 0) {
					lastFoundIndex = i;
					return i + 1;
				}
			}
		}
		lastFoundIndex = -1;
		return -1;
	}

	@Override
	public void redimensionner(int[] nouvelleDimension, int niveau) {
		if (nouvelleDimension.length != nbDimensions) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[13]));
		}
		if (nbDimensions > 1) {
			nbColonne = nouvelleDimension[1];
		}
		// A negative size is clamped to 0, so the array empties rather than failing.
		nbElement = Math.max(0, nouvelleDimension[niveau]);
		dimensions = nouvelleDimension;

		if (dimensionLevel != nbDimensions) {
			WDTableauSimple nouveau[] = new WDTableauSimple[nbElement];
			System.arraycopy(subTables, 0, nouveau, 0, Math.min(subTables.length, nouveau.length));
			niveau++;
			if (nouveau.length > subTables.length) {
				for (int i = subTables.length; i < nouveau.length; i++) {
					nouveau[i] = new WDTableauSimple(nbDimensions - niveau, nouvelleDimension, niveau, typeElement, allocator);
				}
			}
			for (int i = 0; i < nouveau.length; i++) {
				nouveau[i].redimensionner(nouvelleDimension, niveau);
			}
			subTables = nouveau;
		} else {
			// Cas de la redim d'une dimension
			if (nbElement > elements.size()) {
				elements.ensureCapacity(nbElement);
				for (int i = elements.size(); i < nbElement; i++) {
					elements.add(AllocationFactory.allocateByType(typeElement, allocator));
				}
			} else if (nbElement < elements.size()) {
				// Removes from the tail, so each removal leaves earlier indexes valid and shifts
				// nothing.
				for (int i = elements.size(); i > nbElement; i--) {
					elements.remove(i - 1);
				}
			}
		}
	}

	@Override
	public synchronized void supprimerElement(int i) {
		if (nbDimensions == 1) {
			if (i < 1 || i > nbElement) {
				WDErreurManager.throwMessage(WDMSG.formatMessage(strings[17], "", "" + nbElement, "" + i));
			}
			elements.remove(ValueConverter.toZeroBased(i));
			nbElement--;
			dimensions[0]--;
		} else {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[10]));
		}
	}

	@Override
	public synchronized void supprimerTout() {
		nbElement = 0;
		nbColonne = 0;
		lastFoundIndex = 0;
		if (null != dimensions) {
			for (int i = 0; i < dimensions.length; i++) {
				dimensions[i] = 0;
			}
		}

		if (null != elements) {
			elements.clear();
		}
		if (null != subTables) {
			for (int i = 0, nb = subTables.length; i < nb; i++) {
				subTables[i].supprimerTout();
			}
			subTables = new AbstractWDTableau[0];
		}
	}

	@Override
	protected synchronized void trier(boolean croissant) {
		if (isTableauClasse()) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[1]));
		}

		if (nbDimensions <= 2) {
			if (nbDimensions == 1) {
				if (elements != null) {
					Comparator<WDObjet> comparateur = new ObjetComparateur(croissant);
					Collections.sort(elements, comparateur);
				}
			} else if (subTables != null) {
				Comparator<AbstractWDTableau> comparateur = new ClePropComparateur(1, croissant);
				Arrays.sort(subTables, comparateur);
			}
		} else {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[0]));
		}

	}

	@Override
	protected synchronized void trierColonne(int indice, boolean croissant) {
		if (isTableauClasse()) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[1]));
		}

		if (getNbDimension() == 1) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[2]));
		}

		if (indice < 1 || indice > getNbColonne()) {
			WDErreurManager.throwMessage(WDMSG.formatMessage2(strings[14], String.valueOf(indice), String.valueOf(getNbColonne())));
		}

		if (nbDimensions <= 2) {
			if (subTables != null) {
				Comparator<AbstractWDTableau> comparateur = new ClePropComparateur(indice, croissant);
				Arrays.sort(subTables, comparateur);
			}
		} else {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[0]));
		}
	}

	@Override
	protected synchronized void trierColonnes(int[] indiceCol) {
		if (isTableauClasse()) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[1]));
		}

		if (getNbDimension() == 1) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[2]));
		}

		if (nbDimensions <= 2) {
			if (subTables != null) {
				Comparator<AbstractWDTableau> comparateur = new MultiClesComparateur(indiceCol);
				Arrays.sort(subTables, comparateur);
			}
		} else {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[0]));
		}

	}

	@Override
	protected synchronized void trierTableauAvecCallback(WDCallback callback) {
		if (this.nbDimensions == 1) {
			if (elements != null) {
				Comparator<WDObjet> comparateur = new CallbackComparateur(callback);
				Collections.sort(elements, comparateur);
			}
		} else {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[16]));
		}
	}

	@Override
	protected synchronized void trierTableauClasse(String chaineChamps) {
		String[] nomsChamps = chaineChamps.split("");

		Extracteur[] tabColAcc = new Extracteur[nomsChamps.length];
		boolean[] tabSens = new boolean[nomsChamps.length];
		Class<?> classeWD = allocator.getClasseWD();

		for (int i = 0; i < nomsChamps.length; i++) {
			String nomChamp = nomsChamps[i];
			if (!nomChamp.equals("")) {
				switch (nomChamp.charAt(0)) {
				case '+':
					tabSens[i] = true;
					nomChamp = nomChamp.substring(1, nomChamp.length());
					break;
				case '-':
					tabSens[i] = false;
					nomChamp = nomChamp.substring(1, nomChamp.length());
					break;
				default:
					tabSens[i] = true;
				}

				if (allocator.getTypeWL() != 111) {
					Field field = ReflectionHelper.findField(classeWD, nomChamp, strings[5]);
					if (field == null) {
						field = ReflectionHelper.findField(classeWD, nomChamp, strings[6]);
					}
					if (field == null) {
						WDErreurManager.throwMessage(WDMSG.formatMessage2(strings[3], nomChamp, ReflectionHelper.getSimpleClassName(classeWD)));
					}

					field.setAccessible(true);
					tabColAcc[i] = new ChampExtracteur(this, field);
				} else {
					EWDPropriete p = EWDPropriete.getPropByName(nomChamp);
					if (p != null) {
						tabColAcc[i] = new TableauProprieteExtracteur(this, p);
					} else {
						WDErreurManager.throwMessage(WDMSG.formatMessage2(strings[3], nomChamp, ReflectionHelper.getSimpleClassName(classeWD)));
					}
				}
			}
		}

		if (nbDimensions == 1) {
			if (elements != null) {
				Comparator<WDObjet> comparateur = new ChaineComparateur(tabColAcc, tabSens);
				Collections.sort(elements, comparateur);
			}
		} else {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[4]));
		}
	}

	@Override
	protected boolean verifCompatAffectation(AbstractWDTableau tableau) {
		return tableau instanceof WDTableauSimple;
	}

	@Override
	public synchronized void versChaine(StringBuffer sb, String separateurElement, String separateurElement2) {
		if (nbDimensions > 2) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[9]));
		}
		String separateur = (getNbDimension() == 1) ? separateurElement : separateurElement2;

		if (null != allocator && typeElement != 36) {
			Class<?> classeWD = allocator.getClasseWD();
			final String classeName = ReflectionHelper.getSimpleClassName(classeWD);
			final String displayClassName = classeName.startsWith(strings[7]) ? classeName.substring(strings[7].length(), classeName.length()) : classeName;
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[8], displayClassName));
		}

		if (subTables != null) {
			for (int i = 0, nbSous = subTables.length; i < nbSous; i++) {
				if (i > 0) {
					sb.append(separateurElement);
				}
				subTables[i].versChaine(sb, separateurElement, separateur);
			}
		} else if (elements != null) {
			for (int i = 0, nbSous = elements.size(); i < nbSous; i++) {
				if (i > 0) {
					sb.append(separateur);
				}

				// For types 17 and 81, an empty string value is written as the single character
				// (char) 0. Type 27 elements are cast to WDDuree and written as milliseconds. Type
				// 36 elements write their members joined by separateurElement2. Every other type
				// writes getString().
				switch (typeElement) {
				case 17:
				case 81:
					String value = elements.get(i).getString();
					if (value.equals("")) {
						value = String.valueOf((char) 0);
					}
					sb.append(value);
					break;
				case 27:
					sb.append(((WDDuree) elements.get(i))._getMilliSeconde());
					break;
				case 36:
					sb.append(((WDStructure) elements.get(i)).membresVersChaine(separateurElement2));
					break;
				default:
					sb.append(elements.get(i).getString());
				}
			}
		}
	}

}
