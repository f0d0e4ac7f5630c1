package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.Action;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;
import fr.pcsoft.wdjava.framework.exception.WDGestionErreur;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreBase;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.poo.ReflectionHelper;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.registry.Releasable;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.thread.ManagedThread;

import java.util.LinkedList;

/**
 * Gestion du contexte d'exécution des PCodes.<br>
 *
 */
public class WDContexte implements Releasable {
	private static final int ETAT_0 = 0;

	private static final int ETAT_3 = 3;

	private static final int ETAT_5 = 5;

	private static final int ETAT_1 = 1;

	private static final int ETAT_4 = 4;

	private static final int ETAT_2 = 2;

	private static final int ETAT_6 = 6;

	private static final String[] messages = { decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
			decrypt(toXorChars("")), decrypt(toXorChars("")) };

	/**
	 * Contient la liste des PCodes en cours : la première occurrence correspond au
	 * dernier PCode donc au PCode directement en cours.
	 */
	private LinkedList pcodes = new LinkedList();

	/**
	 * Contient la liste des parcours en cours : la première occurrence correspond
	 * au dernier parcours en cours.
	 */
	private LinkedList parcours = null;

	/**
	 * Indique si l'exécution d'un thread est en attente.
	 */
	private volatile boolean wlPending = false;

	/**
	 * Indique si un arrêt de thread est demandé.
	 */
	private volatile boolean arretDemande = false;

	/**
	 * Identifiant (en pseudo-code) de la fonction WL en cours.
	 */
	private String idFonctionWL = "";

	/**
	 * Vaut true si la fonction WL en cours est une fonction HF.
	 */
	private boolean fonctionHF = false;

	/**
	 * La dernière erreur non fatale détectée (anormale ou programmée).
	 */
	private WDErreurNonFatale derniereErreur = null;

	private boolean erreurDetectee = false;
	/**
	 * Indique si les appels de pcodes sont actifs.
	 */
	private boolean appelPCodeActif = true;
	/**
	 * Fenêtre en cours de fermeture.
	 */
	private WDFenetreBase fenetreFilleEnFermeture = null;

	/**
	 * Recherche l'objet associé au pcode ou, à défaut, aux pcodes appelants.
	 *
	 * @param pcode Le pcode.
	 * @param indice indice du pcode dans la pile.
	 * @return <code>WDNamedControl</code> L'objet trouvé ou null.
	 */
	private WDNamedControl findFenetrePCode(PCode pcode, int indice) {
		WDNamedControl objet = pcode.objet;
		if (objet == null) {
			indice += 1;
			int taille = pcodes.size();
			while (objet == null && indice < taille) {
				pcode = (PCode) pcodes.get(indice);
				objet = pcode.objet;
				indice++;
			}
		}

		return objet;
	}

	/**
	 * Permet de récupérer le libellé associé au pcode courant.<br>
	 *
	 * @param pcodeEnCours
	 *            pcode en cours.
	 * @param objetEnCours
	 *            objet associé au pcode en cours.
	 * @return <code>String</code> Le libellé associé au pcode.
	 */
	private String getLibellePCode(PCode pcodeEnCours, WDNamedControl objetEnCours) {
		String fenetre = null;
		if (objetEnCours != null) {
			fenetre = objetEnCours.getNomComplet().getString();
		} else {
			fenetre = WDProjet.getInstance().getNom();
		}
		String libelle;

		switch (pcodeEnCours.type) {
			case 2 :
				libelle = WDMSG.formatMessage2(messages[25], fenetre);
				break;
			case 3 :
				libelle = WDMSG.formatMessage2(messages[36], fenetre);
				break;
			case 5 :
			case 13 :
				libelle = WDMSG.formatMessage2(messages[20], fenetre);
				break;
			case 9 :
				libelle = WDMSG.formatMessage2(messages[28], ReflectionHelper.stripMemberPrefix(pcodeEnCours.nom));
				break;
			case 10 :
				libelle = WDMSG.formatMessage2(messages[15], ReflectionHelper.stripMemberPrefix(pcodeEnCours.nom));
				break;
			case 11 :
				libelle = WDMSG.formatMessage2(messages[50], fenetre);
				break;
			case 12 :
				libelle = WDMSG.formatMessage2(messages[48], fenetre);
				break;
			case 14 :
				libelle = WDMSG.formatMessage2(messages[60], fenetre);
				break;
			case 15 :
				libelle = WDMSG.formatMessage2(messages[52], fenetre);
				break;
			case 16 :
				libelle = WDMSG.formatMessage2(messages[67], fenetre);
				break;
			case 17 :
				libelle = WDMSG.formatMessage2(messages[37], fenetre);
				break;
			case 18 :
				libelle = WDMSG.formatMessage2(messages[56], fenetre);
				break;
			case 19 :
				libelle = WDMSG.formatMessage2(messages[32], fenetre);
				break;
			case 20 :
				libelle = WDMSG.formatMessage2(messages[72], fenetre);
				break;
			case 21 :
				libelle = WDMSG.formatMessage2(messages[62], fenetre);
				break;
			case 22 :
			case 23 :
			case 24 :
			case 25 :
				libelle = "";
				break;
			case 26 :
				libelle = WDMSG.formatMessage2(messages[8], fenetre);
				break;
			case 27 :
				libelle = WDMSG.formatMessage2(messages[31], fenetre);
				break;
			case 28 :
			case 29 :
				libelle = "";
				break;
			case 30 :
				libelle = WDMSG.formatMessage2(messages[24], fenetre);
				break;
			case 31 :
				libelle = WDMSG.formatMessage2(messages[22], fenetre);
				break;
			case 32 :
				libelle = WDMSG.formatMessage2(messages[66], fenetre);
				break;
			case 33 :
				libelle = WDMSG.formatMessage2(messages[45], fenetre);
				break;
			case 34 :
				libelle = "";
				break;
			case 35 :
				libelle = WDMSG.formatMessage2(messages[17], fenetre);
				break;
			case 36 :
				libelle = WDMSG.formatMessage2(messages[18], fenetre);
				break;

			case 101 :
				libelle = WDMSG.formatMessage2(messages[16], fenetre);
				break;
			case 102 :
				libelle = WDMSG.formatMessage2(messages[7], fenetre);
				break;
			case 116 :
				libelle = WDMSG.formatMessage2(messages[46], fenetre);
				break;
			case 117 :
				libelle = WDMSG.formatMessage2(messages[59], fenetre);
				break;
			case 118 :
				libelle = WDMSG.formatMessage2(messages[27], fenetre);
				break;
			case 120 :
				libelle = WDMSG.formatMessage2(messages[13], fenetre);
				break;
			case 124 :
				libelle = WDMSG.formatMessage2(messages[29], fenetre);
				break;
			case 175 :
				libelle = WDMSG.formatMessage2(messages[12], fenetre);
				break;
			case 176 :
				libelle = WDMSG.formatMessage2(messages[42], fenetre);
				break;
			case 220 :
				libelle = WDMSG.formatMessage2(messages[44], fenetre);
				break;
			case 221 :
				libelle = WDMSG.formatMessage2(messages[11], fenetre);
				break;

			case 1101 :
				libelle = WDMSG.formatMessage2(messages[63], fenetre);
				break;
			case 1102 :
				libelle = WDMSG.formatMessage2(messages[43], fenetre);
				break;
			case 1103 :
				libelle = WDMSG.formatMessage2(messages[64], fenetre);
				break;
			case 1104 :
				libelle = WDMSG.formatMessage2(messages[71], fenetre);
				break;
			case 1105 :
				libelle = WDMSG.formatMessage2(messages[58], fenetre);
				break;
			case 1106 :
				libelle = WDMSG.formatMessage2(messages[68], fenetre);
				break;
			case 1107 :
				libelle = WDMSG.formatMessage2(messages[14], fenetre);
				break;
			case 1108 :
				libelle = WDMSG.formatMessage2(messages[39], fenetre);
				break;
			case 1109 :
				libelle = WDMSG.formatMessage2(messages[35], fenetre);
				break;
			case 1110 :
				libelle = WDMSG.formatMessage2(messages[70], fenetre);
				break;
			case 1111 :
				libelle = WDMSG.formatMessage2(messages[10], fenetre);
				break;
			case 1112 :
				libelle = WDMSG.formatMessage2(messages[47], fenetre);
				break;
			case 1114 :
				libelle = WDMSG.formatMessage2(messages[23], fenetre);
				break;
			case 1115 :
				libelle = WDMSG.formatMessage2(messages[33], fenetre);
				break;
			case 1116 :
				libelle = WDMSG.formatMessage2(messages[65], fenetre);
				break;
			case 1117 :
				libelle = WDMSG.formatMessage2(messages[9], fenetre);
				break;
			case 1118 :
				libelle = WDMSG.formatMessage2(messages[57], fenetre);
				break;
			case 1119 :
				libelle = WDMSG.formatMessage2(messages[49], ReflectionHelper.stripMemberPrefix(pcodeEnCours.nom));
				break;
			case 1120 :
				libelle = WDMSG.formatMessage2(messages[73], ReflectionHelper.stripMemberPrefix(pcodeEnCours.nom));
				break;
			case 1121 :
				libelle = WDMSG.formatMessage2(messages[51], ReflectionHelper.stripMemberPrefix(pcodeEnCours.nom));
				break;
			case 1122 :
				libelle = WDMSG.formatMessage2(messages[5], fenetre);
				break;
			case 1123 :
				libelle = WDMSG.formatMessage2(messages[40], fenetre);
				break;
			case 1124 :
				libelle = WDMSG.formatMessage2(messages[6], fenetre);
				break;
			case 1125 :
				libelle = WDMSG.formatMessage2(messages[54], fenetre);
				break;
			case 1126 :
				libelle = WDMSG.formatMessage2(messages[26], fenetre);
				break;
			case 1127 :
				libelle = WDMSG.formatMessage2(messages[55], fenetre);
				break;
			case 1128 :
				libelle = WDMSG.formatMessage2(messages[75], fenetre);
				break;
			case 1129 :
				libelle = WDMSG.formatMessage2(messages[30], fenetre);
				break;
			case 1130 :
				libelle = WDMSG.formatMessage2(messages[53], fenetre);
				break;
			case 1132 :
				libelle = WDMSG.formatMessage2(messages[19], fenetre);
				break;
			case 1133 :
				libelle = WDMSG.formatMessage2(messages[41], fenetre);
				break;
			case 1134 :
				libelle = WDMSG.formatMessage2(messages[61], fenetre);
				break;
			case 1135 :
				libelle = WDMSG.formatMessage2(messages[34], fenetre);
				break;
			case 1136 :
				libelle = WDMSG.formatMessage2(messages[69], fenetre);
				break;
			case 1137 :
				libelle = WDMSG.formatMessage2(messages[74], fenetre);
				break;
			case 1138 :
				libelle = WDMSG.formatMessage2(messages[38], fenetre);
				break;
			case 1139 :
				libelle = WDMSG.formatMessage2(messages[21], fenetre);
				break;
			default :
				libelle = ""; //$NON-NLS-1$
		}

		return libelle;
	}

	/**
	 * Indique si un thread demande un arrêt et libère la pile d'attente si une
	 * exécution de thread est en attente.
	 * <p>
	 *
	 */
	private final void terminerThreadSiArret() {
		if (wlPending) {
			if (arretDemande) {
				arreterThread(null);
			}
			wlPending = false;
		}
	}

	/**
	 * Permet d'arreter un thread.
	 *
	 * @param threadCourant
	 *            le thread à arrêter (le thread en cours si null).
	 */
	private final void arreterThread(Thread threadCourant) {
		if (threadCourant == null) {
			threadCourant = Thread.currentThread();
		}
		if (!(threadCourant instanceof ManagedThread)) {
			WDProjet.getInstance().terminerApplication();
		} else {
			if (Thread.currentThread() == threadCourant) {
				throw new ThreadDeath();
			}
		}
	}

	/**
	 * Indique que l'exécution d'un thread est en attente.
	 */
	private final void activerWLPending() {
		wlPending = true;
	}

	public static WDNamedControl getMaFenetre() {
		return (WDNamedControl) WDAppelContexte.getContexte().getFenetreEnCours();
	}

	public static final WDNamedControl getMaFenetreFille() {
		WDFenetreBase fenetreFille = WDAppelContexte.getContexte().getFenetreFilleEnFermeture();
		if (fenetreFille == null) {
			WDErreurManager.throwMessages(new String[] { WDMSG.formatMessage(messages[4]) });
		}
		return (WDNamedControl) fenetreFille;
	}

	public static WDObjet getMaSource() {
		return WDAppelContexte.getContexte().getSourceEnCours();
	}

	public static WDNamedControl getMoiMeme() {
		return WDAppelContexte.getContexte().getObjetEnCours();
	}

	public static WDNamedControl getMonParent() {
		return WDAppelContexte.getContexte().getParentEnCours();
	}

	private static String decrypt(char[] charsCryptes) {
		final int tailleMessage = charsCryptes.length;
		char c = 0;
		int xorCour = 0;
		for (int i = 0; tailleMessage > i; i++) {
			c = charsCryptes[i];
			switch (i % 5) {
				case 0 :
					xorCour = 0x75;
					break;
				case 1 :
					xorCour = 0x01;
					break;
				case 2 :
					xorCour = 0x02;
					break;
				case 3 :
					xorCour = 0x3f;
					break;
				default :
					xorCour = 0x69;
			}

			c = (char) (c ^ xorCour);
			charsCryptes[i] = c;
		}

		return (new String(charsCryptes)).intern();
	}

	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 0x69;
		return chars;
	}

	/**
	 * Active la gestion automatique des erreurs non fatales pour le pcode en
	 * cours.
	 *
	 * @param canal
	 * @param paramGestionErreur
	 */
	public void activerGestionAutoErreurNonFatale(int canal, Object paramGestionErreur)
			throws WDErreurNonFatale {
		if (!pcodes.isEmpty()) {
			final PCode pcodeCourant = (PCode) pcodes.getFirst();
			pcodeCourant.gestionErreur = new GestionAutoErreurNonFatale(this, canal, paramGestionErreur, pcodeCourant);
		}
	}

	public final boolean demanderArretThread(int timeOutThreadArret, Thread threadATuer) {
		boolean retour = false;
		arretDemande = true;
		if (wlPending) {
			long temps1 = System.currentTimeMillis();
			try {
				if (timeOutThreadArret < 0) {
					threadATuer.join();
				} else {
					threadATuer.join(timeOutThreadArret);
				}
			} catch (InterruptedException e) {
				// On quitte immédiatement
				return retour;
			}
			// On a attendu pendant timeOutThreadArret millisecondes ?
			if (timeOutThreadArret > 0 && System.currentTimeMillis() - temps1 >= timeOutThreadArret) {
				return retour;
			}
			// Le thread s'est terminé dans le délai imparti
			retour = true;
		}
		return retour;
	}

	/**
	 * Supprime le parcours en cours et retourne une référence sur ce parcours.
	 *
	 * @return Parcours en cours
	 */
	public IWDParcours depileParcours() {
		IWDParcours pparcours = null;
		if (parcours != null && !parcours.isEmpty()) {
			pparcours = (IWDParcours) parcours.removeFirst();
		}
		return pparcours;

	}

	/**
	 * Permet de désactiver complétements l'appel des pcodes.
	 */
	public final void desactiverAppelPCodes() {
		appelPCodeActif = false;
	}

	/**
	 * Permet d'empiler un parcours.
	 *
	 * @param parcoursEnCours le parcours à empiler
	 */
	public void empileParcours(IWDParcours parcoursEnCours) {
		if (parcours == null) {
			parcours = new LinkedList();
		}
		parcours.addFirst(parcoursEnCours);
	}

	public void enregistrerActionFinPCode(Action actionFin) {
		if (!pcodes.isEmpty()) {
			PCode pcode = ((PCode) pcodes.getFirst());
			pcode.actionFin = actionFin;
		}
	}

	/**
	 * Lance le traitement d'une erreur non fatale par la gestion d'erreur du
	 * pcode situé au niveau de pile indiqué.
	 *
	 * @param erreur
	 *            Contient l'exception déclenchée
	 * @param niveauPile
	 *            Niveau de pile à traiter
	 */
	public void executerTraitementErreurNonFatale(WDErreurNonFatale erreur, int niveauPile) {
		if (niveauPile < pcodes.size()) {
			PCode pcodeActif = (PCode) pcodes.get(niveauPile);
			int etat = ETAT_0;
			do {
				switch (etat) {
					case ETAT_0 :

						if (pcodeActif.gestionErreur == null) {
							// si pas de gestion d'erreur dans le code, rien
							return;
						} else {
							etat = ETAT_1;
						}
						break;

					case ETAT_1 :
						if (pcodeActif.gestionErreur.getMode() == 5
								|| pcodeActif.gestionErreur
										.getMode() == 6) {
							etat = ETAT_2;
						} else {
							etat = ETAT_3;
						}
						break;

					case ETAT_2 :
						try {
							erreur.setNiveauPile(niveauPile);
							pcodeActif.gestionErreur.traiterErreur(erreur);
						} catch (WDErreurNonFatale ex) {
							// l'erreur est transmise au niveau de pile suivant
							if (niveauPile + 1 < pcodes.size()) {
								executerTraitementErreurNonFatale(erreur, niveauPile + 1);
							}
						}
						etat = ETAT_5;
						break;

					case ETAT_3 :
						pcodeActif.gestionErreur.traiterErreur(erreur);
						return;

					case ETAT_5 :
						if (niveauPile == 0) {
							etat = ETAT_6;
						} else {
							return;
						}
						break;

					case ETAT_6 :
						throw erreur;
				}
			} while (true);
		}
	}

	/**
	 * Indique la fin d'exécution de la fonction WL en cours.
	 */
	public void finExecFoncWL() {
		idFonctionWL = "";
		fonctionHF = false;
		terminerThreadSiArret();
	}

	/**
	 * Termine le PCode en cours.
	 *
	 */
	public void finPCode() {

		if (!pcodes.isEmpty()) {
			PCode pcode = ((PCode) pcodes.removeFirst());
			if (pcode.actionFin != null) {
				pcode.actionFin.execute();
			}
			pcode.release();
		}

	}

	/**
	 * Retourne la dernière erreur non fatale détectée (anormale ou programmée).
	 *
	 * @return la dernière erreur non fatale détectée (anormale ou programmée)
	 */
	public final WDErreurNonFatale getDerniereErreurNonFatale() {
		return derniereErreur;
	}

	/**
	 * Permet de récupérer la fenêtre en cours.
	 * <p>
	 * Cette méthode retourne successivement :
	 * <ol>
	 * <li>l'objet en cours si celui-ci est une fenêtre</li>
	 * <li>la fenêtre mère dans laquelle se trouve l'objet.</li>
	 * </ol>
	 *
	 * @return La fenêtre en cours.
	 */
	public <T extends WDFenetreBase> T getFenetreEnCours() {
		@SuppressWarnings("unchecked")
		final WDNamedControl objet = getObjetEnCours();

		if (objet == null) {
			return null;
		}

		if (objet.isFenetre()) {
			return (T) objet;
		}

		return objet.getFenetreMere();
	}

	/**
	 * Retourne la fenetre en cours de fermeture.
	 *
	 * @return
	 */
	public final WDFenetreBase getFenetreFilleEnFermeture() {
		return fenetreFilleEnFermeture;
	}

	/**
	 * @return l'identifiant (en pseudo-code) de la fonction WL en cours.
	 */
	public final String getIdFonctionWLEnCours() {
		return idFonctionWL;
	}

	/**
	 * Permet de récupérer l'instance en cours.
	 *
	 * @return <code>WDObjet</code> L'instance en cours.
	 */
	public WDObjet getInstanceEnCours() {
		if (!pcodes.isEmpty()) {
			PCode pcodeCourant = (PCode) pcodes.getFirst();
			if (pcodeCourant instanceof PCodeClasse) {
				return ((PCodeClasse) pcodeCourant).objet;
			}
		}
		return null;
	}

	public PCode getLastPCode() {
		PCode pcode = null;
		if (!pcodes.isEmpty()) {
			pcode = (PCode) pcodes.getFirst();
		}
		return pcode;
	}

	/**
	 * Permet de retourner le dernier parcours en cours.
	 *
	 * @return
	 */
	public IWDParcours getLastParcours() {
		IWDParcours dernierParcours = null;
		if (parcours != null && !parcours.isEmpty()) {
			dernierParcours = (IWDParcours) parcours.getFirst();
		}
		return dernierParcours;
	}

	/**
	 * Retourne le nom de la classe pour laquelle le WL en cours appartient.
	 *
	 * @return <code>String</code>
	 */
	public String getNomClasseWLEnCours() {
		if (!pcodes.isEmpty()) {
			PCode pcodeCourant = (PCode) pcodes.getFirst();
			if (pcodeCourant instanceof PCodeClasse) {
				return ((PCodeClasse) pcodeCourant).nomWL;
			}
		}

		return "";
	}

	/**
	 * Retourne la fonction WL en cours.
	 *
	 * @return La fonction WL en cours.
	 */
	public String getNomFonctionWLEnCours() {
		return !idFonctionWL.equals("") ? WDMSG
				.getRawString(idFonctionWL) : "";
	}

	/**
	 * Permet de récupérer une chaine contenant des informations sur le dernier
	 * PCode executé.
	 *
	 * @return <code>String</code> résumé du dernier PCode.
	 */
	public String getNomLastPCode() {
		PCode pcode = getLastPCode();
		if (pcode != null) {
			return getLibellePCode(pcode, getObjetEnCours());
		} else {
			return WDMSG.formatMessage2(messages[60], WDProjet.getInstance().getNom());
		}
	}

	/**
	 * Permet de récupérer le noms dans la fenêtre source associées au pcode situé
	 * au niveau indiqué.<br>
	 *
	 * @param niveauPile
	 *            niveau du pcode.
	 * @return <code>String</code> Le nom de la fenêtre associé au pcode courant.
	 */
	public String getNomPCode(int niveauPile) {
		niveauPile = Math.max(0, niveauPile);
		String libelle = "";
		if (niveauPile < pcodes.size()) {
			final PCode pcodeCourant = (PCode) pcodes.get(niveauPile);
			final WDNamedControl objet = findFenetrePCode(pcodeCourant, niveauPile);
			libelle = getLibellePCode(pcodeCourant, objet);
		}
		return libelle;
	}

	/**
	 * Retourne le nom de l'élément associé au pcode situé au niveau indiqué.
	 *
	 * @param niveauPile
	 *            niveau du pcode.
	 * @return <code>String</code> Le nom de l'élément.
	 */
	public String getNomPCodeElement(int niveauPile) {
		niveauPile = Math.max(0, niveauPile);
		String libelle = "";
		if (niveauPile < pcodes.size()) {
			final PCode pcodeCourant = (PCode) pcodes.get(niveauPile);
			WDNamedControl objet = null;
			switch (pcodeCourant.type) {

				case 9 :
				case 10 :
					libelle = ReflectionHelper
							.stripMemberPrefix(pcodeCourant.nom);
					break;
				case 1119 :
					libelle = ReflectionHelper.stripMemberPrefix(pcodeCourant.nom);
					break;
				case 1120 :
					libelle = pcodeCourant.nom + "" + WDMSG.getChaine(messages[2]);
					break;
				case 1121 :
					libelle = pcodeCourant.nom + "" + WDMSG.getChaine(messages[1]);
					break;
				default :
					objet = findFenetrePCode(pcodeCourant, niveauPile);
					if (objet != null) {
						libelle = objet.getNomComplet().getString();
					} else {
						libelle = WDProjet.getInstance().getNom();
					}
			}
		}
		return libelle;
	}

	/**
	 * Permet de récupérer l'objet associé au plus haut niveau de pile.
	 *
	 * @return <code>WDNamedControl</code> L'objet associé au pcode en cours.
	 */
	public WDNamedControl getObjetEnCours() {
		if (!pcodes.isEmpty()) {
			PCode pcodeCourant = (PCode) pcodes.getFirst();
			// Recherche la première occurence dans la pile d'un objet : certains pcodes
			// ne sont pas associés à un objet.
			return findFenetrePCode(pcodeCourant, 0);
		}
		return null;
	}

	/**
	 * Retourne le parent de l'objet en cours.
	 *
	 * @return Parent de l'objet en cours.
	 */
	public WDNamedControl getParentEnCours() {
		WDNamedControl objet = getObjetEnCours();
		if (objet == null) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0]));
		}
		WDNamedControl parent = objet.getMonParent();
		return parent;
	}

	/**
	 * Permet de récupérer une chaine contenant toutes les informations relatives à
	 * la pile d'execution.
	 *
	 * @return <code>String</code> résumé de la pile d'exécution.
	 */
	public String getPileAppel() {
		final StringBuffer stack = new StringBuffer();
		for (int i = 0, c = pcodes.size(); i < c; i++) {
			if (i > 0) {
				stack.append(messages[3]);
			}
			stack.append(getNomPCode(i));
		}
		return stack.toString();
	}

	/**
	 * Permet de récupérer la source de l'objet qui a déclenché l'exécution du
	 * PCode.
	 *
	 * @return <code>WDObjet</code> L'objet source.
	 */
	public WDObjet getSourceEnCours() {
		WDNamedControl objet = getObjetEnCours();
		if (objet == null) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0]));
		}
		return (WDObjet) objet.getMaSource();
	}

	/**
	 * Permet de connaitre la profondeur de pile en cours c'est à dire le nombre de
	 * PCode en cours.
	 *
	 * @return <code>int</code> Le nombre de PCode en cours d'exécution.
	 */
	public int getTaillePileAppel() {
		return pcodes.size();
	}

	/**
	 * Initialise une nouvelle exécution de PCode.
	 *
	 * @param codeId
	 *            l'id du pcode.
	 * @param objetAuquelLeCodeEstLie
	 *            l'objet sur lequel le PCode est associé.
	 */
	public void initPCode(int codeId, WDNamedControl objetAuquelLeCodeEstLie) {
		PCode pcode = new PCode(codeId, objetAuquelLeCodeEstLie);
		pcodes.addFirst(pcode);
	}

	public void initPCodeExecConstructeurClasse(String nomClasse, WDObjet objet) {
		PCodeClasse pcode = new PCodeClasse(1120, null);
		pcode.nom = nomClasse;
		pcode.objet = objet;
		pcode.nomWL = nomClasse;
		pcodes.addFirst(pcode);
	}

	public void initPCodeExecDestructeurClasse(String nomClasse, WDObjet objet) {
		PCodeClasse pcode = new PCodeClasse(1121, null);
		pcode.nom = nomClasse;
		pcode.objet = objet;
		pcode.nomWL = nomClasse;
		pcodes.addFirst(pcode);

	}

	public void initPCodeExecMethodeClasse(String nomMethode, WDObjet objet, String nomClasse) {
		if (arretDemande) {
			arreterThread(null);
		}
		PCodeClasse pcode = new PCodeClasse(1119, null);
		pcode.nom = nomMethode;
		pcode.objet = objet;
		pcode.nomWL = nomClasse;
		pcodes.addFirst(pcode);
	}

	public void initPCodeExecProcGlobale(String nomProcedureGlobale) {
		if (arretDemande) {
			arreterThread(null);
		}
		PCode pcode = new PCode(9, null);
		pcode.nom = nomProcedureGlobale;
		pcodes.addFirst(pcode);
	}

	public void initPCodeExecProcLocale(String nomProcedureLocale, WDNamedControl pere) {
		if (arretDemande) {
			arreterThread(null);
		}
		PCode pcode = new PCode(10, pere);
		pcode.nom = nomProcedureLocale;
		pcodes.addFirst(pcode);
	}

	/**
	 * Retourne vrai si les appels de pcodes sont actifs
	 *
	 * @return
	 */
	public final boolean isAppelPCodeActif() {
		return appelPCodeActif;
	}

	public final boolean isErreurDetectee(boolean raz) {
		boolean retour = erreurDetectee;
		if (raz) {
			erreurDetectee = false;
		}
		return retour;
	}

	/**
	 * Permet de savoir si le pcode est en cours.
	 *
	 * @param pcode
	 * @param objet
	 * @return
	 */
	public boolean isExecPCode(int pcode, WDNamedControl objet) {
		if (!pcodes.isEmpty()) {
			final PCode pc = (PCode) pcodes.getFirst();
			return pc.type == pcode && pc.objet == objet;
		}
		return false;
	}

	/**
	 * Permet de savoir si aucun PCode n'est encore en cours d'exécution.<br>
	 *
	 * @return true Si aucun PCode n'est en cours.
	 */
	public boolean isExecPCodeInitProjet() {
		return pcodes.isEmpty();
	}

	/**
	 * @return True Si la fonction WL en cours est une fonction HF.
	 */
	public final boolean isFonctionHFEnCours() {
		return fonctionHF;
	}

	/**
	 * @return True Si une fonction WL est en cours.
	 */
	public final boolean isFonctionWLEnCours() {
		return !idFonctionWL.equals("");
	}

	/**
	 * Permet de savoir si le pcode est en cours.
	 *
	 * @param pcode
	 * @param objet
	 * @return
	 */
	public final boolean isPCodeEnCours(int pcode, WDNamedControl objet) {
		if (!pcodes.isEmpty()) {
			for (int i = 0, c = pcodes.size(); i < c; i++) {
				final PCode pc = (PCode) pcodes.get(i);
				if (pc.type == pcode && (objet == null || pc.objet == objet)) {
					return true;
				}
			}
		}
		return false;
	}

	final public void notifErreurNonFatale(WDErreurNonFatale erreur) {
		derniereErreur = erreur;
		erreurDetectee = true;
	}

	/**
	 * Indique le début d'exécution d'une fonction WL.
	 */
	public void notifExecFoncWL(String id, boolean isPdm, boolean bHF) {
		// Un thread a demandé un arret, on s'assure ici qu'aucun autre traitement n'est
		// effectué.
		if (arretDemande) {
			arreterThread(null);
		}
		idFonctionWL = id;
		erreurDetectee = false;
		fonctionHF = bHF;
		// active l'attente : finExecFoncWL appellera terminerThreadSiArret
		if (isPdm) {
			activerWLPending();
		}
	}

	@Override
	public void release() {
		if (pcodes != null) {
			for (PCode pcode : (LinkedList<PCode>) pcodes) {
				pcode.release();
			}
			pcodes.clear();
			pcodes = null;
		}
		if (parcours != null) {
			for (IWDParcours param : (LinkedList<IWDParcours>) parcours) {
				if (param != null) {
					param.release();
				}
			}
			parcours.clear();
			parcours = null;
		}
		derniereErreur = null;

		fenetreFilleEnFermeture = null;
	}

	/**
	 * Définition de la fenêtre en cours de fermeture.
	 *
	 * @param fenetre
	 */
	public final void setFenetreFilleEnFermeture(WDFenetreBase fenetre) {
		fenetreFilleEnFermeture = fenetre;
	}

	/**
	 * Cette classe permet d'identifier chaque appel de fonction réalisé dans un
	 * projet.
	 * <p>
	 * Elle permet de :
	 * <ul>
	 * <li>Identifier de quel type est le pcode.</li>
	 * <li>Identifier le controle (fenêtre, bouton, colonne,options etc..) auquel
	 * est associé le pcode.</li>
	 * <li>Gérer la gestion d'erreur propre à ce pcode (la gestion d'erreur du pcode
	 * parent est appelée dans certains cas)</li>
	 * </ul>
	 * <p>
	 * Elle permet essentiellement de savoir dans quel pcode on se trouve et de tenir
	 * à chaque instant une image de la pile d'execution.
	 * <p>
	 */
	public static class PCode {
		/**
		 * Code lié à l'exécution du pcode.
		 */
		int type = 14;
		/**
		 * L'objet associé au pcode.
		 */
		WDNamedControl objet = null;
		/**
		 * Nom du pcode pour les pcodes: - des fonctions utilisateurs. - des classes.
		 */
		String nom = null;
		/**
		 * Référence sur la gestion d'erreu associée au pcode.
		 */
		WDGestionErreur gestionErreur = null;

		Action actionFin = null;

		/**
		 * contstructeur.
		 *
		 * @param pType
		 * @param pobjet
		 */
		public PCode(int pType, WDNamedControl pobjet) {
			super();
			type = pType;
			objet = pobjet;
		}

		/**
		 * Retourne le type de l'exécution associé au pcode courant.
		 *
		 * @return int type d'execution associées au pcode.
		 */
		public final int getId() {
			return type;
		}

		/**
		 * Retourne l'objet sur lequel le pcode est en cours.
		 *
		 * @return WDNamedControl l'objet associé au pcode courant.
		 */
		public WDNamedControl getObjetAPCode() {
			return objet;
		}

		public void release() {
			objet = null;
			gestionErreur = null;
			actionFin = null;
		}

		/**
		 * Modifie l'id du pcode.
		 *
		 * @param id
		 */
		public final void setId(int id) {
			type = id;
		}

		/**
		 * Affiche des informations sur le pcode courant en utilisant un format
		 * totalement arbitraire : utilisé pour de la présentation.
		 *
		 * @return String
		 */
		@Override
		public String toString() {
			final StringBuffer sbuffer = new StringBuffer();
			sbuffer.append(type).append(separateur);
			sbuffer.append(objet != null ? objet._getNom() : "").append(separateur);
			sbuffer.append(nom);
			return sbuffer.toString();
		}

		private static final String separateur = decrypt(toXorChars(""));

		private static String decrypt(char[] charsCryptes) {
			final int tailleMessage = charsCryptes.length;
			char c = 0;
			int xorCour = 0;
			for (int i = 0; tailleMessage > i; i++) {
				c = charsCryptes[i];
				switch (i % 5) {
					case 0 :
						xorCour = 0x63;
						break;
					case 1 :
						xorCour = 0x6d;
						break;
					case 2 :
						xorCour = 0x5c;
						break;
					case 3 :
						xorCour = 0x09;
						break;
					default :
						xorCour = 0x66;
				}

				c = (char) (c ^ xorCour);
				charsCryptes[i] = c;
			}

			return (new String(charsCryptes)).intern();
		}

		private static char[] toXorChars(String str) {
			char[] chars = str.toCharArray();
			if (chars.length == 1)
				chars[0] ^= 0x66;
			return chars;
		}

	}

}
