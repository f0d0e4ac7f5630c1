/*
 * Navigator whose visible window is held by the control itself: the first visible index is read
 * from and written to the liaison. The refresh, reset and init/release hooks are empty.
 * executerAction dispatches named actions such as rerunning init code, reloading, and re-executing
 * a query. After an action succeeds it selects the first record and may trigger the control's
 * PCode. Repeated zones add rows from their cell values instead of the alternate value.
 */
package fr.pcsoft.wdjava.framework.ihm.binding.fichier.navigation;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hyperfile.HFRequete;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.LiaisonFichier;
import fr.pcsoft.wdjava.framework.ihm.ChampZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.ChampPCode;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class SequentialNavigator extends RecordNavigator {
	
	/**
	 * [0] and [2] are action names matched by executerAction, and [1] is the format of the
	 * unknown-action error.
	 */
	private static final String[] libelles = {
		decodeString(toPaddedChars("")),
		decodeString(toPaddedChars("")),
		decodeString(toPaddedChars("")),
	};

	private static String decodeString(char[] in) {
		for(int i=0,len=in.length;len>i;++i) {
			int mask;
			switch(i%5) {
				case 0:mask=33;break;
				case 1:mask=16;break;
				case 2:mask=54;break;
				case 3:mask=89;break;
				default: mask=80;break;
			}
			in[i]^=mask;
		}
		return new String(in).intern();
	}

	private static char[] toPaddedChars(String in) {
		char[] out = in.toCharArray();
		if (out.length == 1) {
			out[0]^='P';
		}
		return out;
	}

	public SequentialNavigator(LiaisonFichier liaisonFichier) {
		super(liaisonFichier);
	}

	@Override
	protected void reset() {
	}
	
	@Override
	protected boolean isDernierEnregVisible() {
		// Example: first visible index 5 with 10 visible and 12 records gives 14 ≥ 12, so the last
		// record is treated as visible.
		int nIndiceVisible = getPremierIndiceVisible() + getNbElementsVisibles(false) - 1;
		return nIndiceVisible >= getNbEnreg();
	}
	
	@Override
	protected void ajouterEnregistrementCourant(final int nIndiceDebutEnregistrement,final int nNbColonneRepetition) {
		// Repeated zones supply one value per cell plus the label value, in place of the single
		// alternate value.
		if (((ChampPCode)liaison).isZoneRepetee()) {
			final WDObjet[] tValeurs = ((ChampZoneRepetee)liaison).getValeurCelluleLiaisonFichier();
			WDObjet valeurLabel = labelHandle!=null?labelHandle.getValeur():null;
			liaison.ajouterEnreg(tValeurs, valeurLabel, nIndiceDebutEnregistrement, nNbColonneRepetition);
		} else {
		   super.ajouterEnregistrementCourant(nIndiceDebutEnregistrement, nNbColonneRepetition);
		}
	}
	
	@Override
	public void actualiser() {
	   final int nOldNBEnreg = getNbEnreg();
		super.actualiser();
		final int nNewNBEnreg = getNbEnreg();
		// If the refresh shrank the record count, selection entries past the new end are cleared.
		// For example, going from 10 to 7 clears 7 through 9.
		if (nOldNBEnreg>nNewNBEnreg) {
		   if (nNewNBEnreg>=0) {
		      liaison.getModeleSelection().supprimerSelection(nNewNBEnreg, nOldNBEnreg-1);
		   }
		}
	}
	
	@Override
	public void positionnerPremierEnreg(int indexDepart, boolean avecRafraichissementDonnees) {
		liaison.setPremierEnregVisible(indexDepart);
	}

	@Override
	public void executerAction(String sAction) {
		boolean resultat = true;
		// Branches are tested in order with case-insensitive matching, and the first match wins.
		if (sAction.equalsIgnoreCase(libelles[2])) {
			liaison.execCodeInit();
			majContenu(0);
		} else if (sAction.equalsIgnoreCase("")) {
		   // A query flagged for re-execution is handed to the libelles[0] action, which returns
		   // early; that nested call performs the final selection itself.
		   if (connection!=null && connection.isRequete() && ((HFRequete)connection).doitEtreReexecutee()) {
				executerAction(libelles[0]);
				return;
			}
			majContenu(0);
		} else if (sAction.equalsIgnoreCase(libelles[0])) {
		   // A non-query source cannot be re-executed, so the request is redirected to the plain
		   // reload branch. That branch only redirects back for queries, so the two cannot loop.
		   if(!connection.isRequete()) {
				executerAction("");
				return;
			}
		   // Browsing is stopped before re-execution. If execution fails, an error is thrown with
		   // details from hErreurInfo.
		   stopperParcours();
		   resultat = ((HFRequete)connection).execute("", 0, null, true);
			if (!resultat) {
				WDErreurManager.throwWithDetail(WDAPIHF.hErreurInfo(1070).getString(), WDAPIHF.hErreurInfo(1089).getString());
			} else {
				// When the first name is empty, the query's reference column becomes the main
				// handle.
				if (names[0].equals("")) {
					mainHandle = connection.getReferenceColumn();
				}
				majContenu(0);
			}
		} else if (sAction.equalsIgnoreCase("")) {
			majContenu(getPremierIndiceVisible());
			// These branches leave resultat false, so no automatic selection follows.
			resultat = false;
		} else if (sAction.equalsIgnoreCase("")) {
			actualiser();
			calculerIndice(true, true);
			resultat = false;
		} else {
			// Any other action throws, with the action name inserted into the libelles[1] format.
			WDErreurManager.throwMessage(WDMSG.formatMessage(libelles[1],sAction));
			resultat = false;
		}
		// After a successful action with at least one record, item 0 is selected. PCode 33 is then
		// called unless the selection mode is 99 or item 0 did not end up selected.
		if (resultat && getNbEnreg() > 0) {
			liaison.getModeleSelection().selectionner(0,0);
			if(liaison.getModeleSelection().getModeSelection()!=99 && liaison.getModeleSelection().isSelectionne(0)) {
				((ChampPCode)liaison).appelPCode(33);
			}
		}
	}

	@Override
	public int getNbEnregTotal(boolean obtenirNbTotal) {
		// The parameter is ignored; the total is the source length cast to int.
		return (int) getLength();
	}

	@Override
	protected void rafraichir() {
	}

	@Override
	public int getPremierIndiceVisible() {
		// Owned by the control; positionnerPremierEnreg writes the same value.
		return liaison.getPremierEnregVisible();
	}
	
	@Override
	public int getNbLignesVisibles() {
		// One more than the control's maximum visible lines, for example 5 gives 6.
		// getNbElementsVisibles multiplies this by the column count.
		return liaison.getNbMaxLigneVisible()+1;
	}

	@Override
	protected void initialiserLiaison() {
	}

	@Override
	protected void libererLiaison() {
	}
}
