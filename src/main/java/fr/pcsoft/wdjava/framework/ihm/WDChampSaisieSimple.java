/*
 * Simple edit field backed by a single-line EditText built on first access. Its value is the text,
 * or a real parsed from the text when the field type is 20004. A text mask becomes a
 * MaskController, wired in as an InputFilter that reformats each edit. A mask containing '9' only
 * switches the keyboard to numeric input, and setTaille adds a length filter next to any others.
 * The TextField methods give the mask controller the selection and the text, and
 * ZoneSaisieEditText reads the package fields.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.datemask.MaskController;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

/**
 * Champ de saisie simple : un EditText sous son libellé. Saisie de texte (type 20001) ou numérique (20004) ;
 * la valeur d'un champ numérique est un réel, 0 quand il est vide. Masques : un masque de texte est un type de MaskController (3 : minuscules) ;
 * un masque numérique limite la saisie aux chiffres, au signe et aux décimales qu'il montre.
 */
public abstract class WDChampSaisieSimple extends BaseChampWidget implements TextField
{
	EditText zoneTexte = null;
	private boolean finSaisieAutomatique = false;

	@Override
	public EditText getCompPrincipal()
	{
		if (zoneTexte == null)
		{
			zoneTexte = new EditText(ActivityHolder.getActivity());
			// The field is single-line from creation; a new view is built only after release.
			zoneTexte.setSingleLine();
		}
		return zoneTexte;
	}

	private boolean isSaisieNumerique()
	{
		return _getType() == 20004;
	}

	@Override
	public WDObjet getValeur()
	{
		final String texte = getCompPrincipal().getText().toString();
		// Commas become points before parsing, so "12,5" reads as 12.5 in a numeric field.
		return isSaisieNumerique() ? new WDReel(ValueConverter.parseReel(texte.replace(',', '.'))) : new WDChaine(texte);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		getCompPrincipal().setText(valeur.getString());
	}

	@Override
	protected boolean isChampFocusable()
	{
		return true;
	}

	public void setMasqueSaisie(WDChaineU masque)
	{
		// A mask containing '9' sets the numeric keyboard instead: a comma allows decimals and a
		// leading '+' allows a sign, so "+999,99" gives number, decimal and signed.
		final String m = masque.getString();
		final EditText texte = getCompPrincipal();
		// A mask with no '9' is read as a MaskController type number; MASQUE_VIDE means no mask
		// and leaves the field unchanged.
		if (m.indexOf('9') < 0 && ValueConverter.parseInt(m) != MaskController.MASQUE_VIDE)
		{
			final MaskController controleur = new MaskController(ValueConverter.parseInt(m));
			this.masque = controleur;
			ajouterFiltre(texte, (source, debut, fin, dest, dDebut, dFin) -> {
				final String s = source.subSequence(debut, fin).toString();
				// The filter gives the controller the inserted text and the replaced range of
				// dest, which starts at dDebut and is dFin - dDebut long.
				final String r = controleur.formatText(this, s, dDebut, dFin - dDebut);
				// BAD_FORMAT rejects the insertion by returning an empty string, null keeps the
				// source as typed, and any other result replaces it.
				return r.equals(MaskController.BAD_FORMAT) ? "" : r.equals(s) ? null : r;
			});
		}
		else if (m.indexOf('9') >= 0)
			texte.setInputType(InputType.TYPE_CLASS_NUMBER | (m.indexOf(',') >= 0 ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0)
				| (m.startsWith("+") ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
	}

	public void setMasqueAffichage(WDChaineU masque)
	{
	}

	public void setTypeSaisie(int type)
	{
		typeSaisie = type;
	}

	public void setTaille(int taille)
	{
		// A zero or negative size leaves the filters unchanged.
		if (taille > 0)
			ajouterFiltre(getCompPrincipal(), new InputFilter.LengthFilter(taille));
	}

	private static void ajouterFiltre(EditText texte, InputFilter filtre)
	{
		// Rebuilds the filter array without any filter of the same class, so a second setTaille
		// replaces the earlier length limit instead of adding another.
		final List<InputFilter> filtres = new ArrayList<>();
		for (InputFilter f : texte.getFilters())
			if (f.getClass() != filtre.getClass())
				filtres.add(f);
		filtres.add(filtre);
		texte.setFilters(filtres.toArray(new InputFilter[0]));
	}

	public void setMotDePasse(boolean motDePasse)
	{
		// false leaves the input type as it is and does not undo an earlier password setting.
		if (motDePasse)
			getCompPrincipal().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public void setCadrageHorizontal(int cadrage)
	{
		// 1 centres, 2 aligns right, and any other value aligns left; the text is always centred
		// vertically.
		getCompPrincipal().setGravity(cadrage == 1 ? android.view.Gravity.CENTER : cadrage == 2 ? android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL : android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL);
	}

	/**
	 * Indication affichée dans le champ vide.
	 */
	public void setIndication(String indication)
	{
		getCompPrincipal().setHint(indication);
	}

	/**
	 * Style de la saisie : couleur du texte, couleur de fond (-1 : celle du cadre), police.
	 */
	public void setStyleSaisie(int couleur, int couleurFond, Police police)
	{
		final EditText texte = getCompPrincipal();
		// A colour is applied only when its high byte is zero; -1 and other values with a non-zero
		// high byte keep the view's current colours.
		if (couleur >>> 24 == 0)
			texte.setTextColor(ColorUtils.toAndroidColor(couleur));
		if (couleurFond != -1 && couleurFond >>> 24 == 0)
			texte.setBackgroundColor(ColorUtils.toAndroidColor(couleurFond));
		police.appliquer(texte);
	}

	public void setEllipse(int ellipse)
	{
	}

	public void setModeAscenseur(int horizontal, int vertical)
	{
	}

	public void setEffacementAutomatique(boolean effacement)
	{
	}

	public void setFinSaisieAutomatique(boolean fin)
	{
		finSaisieAutomatique = fin;
	}

	public void setSelectionEnAffichage(boolean selection)
	{
	}

	public void setClavierEnSaisie(boolean clavier)
	{
	}

	public void setParamBtnActionClavier(int action, String libelle)
	{
	}

	/**
	 * Chaque modification du texte lance l'événement de modification du champ.
	 */
	public void activerEcouteurModification()
	{
		getCompPrincipal().addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int debut, int nombre, int apres)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int debut, int avant, int nombre)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Runs after every change, including text set by setValeur or by the mask; each
				// call to this method adds another watcher.
				appelPCode(PCODE_MODIFICATION);
			}
		});
	}

	@Override
	public void release()
	{
		super.release();
		// Dropping the view makes getCompPrincipal build a fresh one on the next access.
		zoneTexte = null;
	}

	// Le champ tel que les masques de saisie (datemask) le voient.

	@Override
	public int getDebutSelection()
	{
		return getCompPrincipal().getSelectionStart();
	}

	@Override
	public int getFinSelection()
	{
		return getCompPrincipal().getSelectionEnd();
	}

	@Override
	public String getTexteAffiche()
	{
		return getCompPrincipal().getText().toString();
	}

	@Override
	public boolean isFinSaisieAutomatique()
	{
		return finSaisieAutomatique;
	}

	@Override
	public void modifValeurInterne(String valeur)
	{
		// Goes through setValeur, so the text is replaced and any modification watcher fires.
		setValeur(new WDChaine(valeur));
	}

	@Override
	public void selectionnerTout()
	{
		getCompPrincipal().selectAll();
	}

	// Ce que lit la zone de texte de remplacement ZoneSaisieEditText (le champ garde son EditText).

	/** Type de saisie (setTypeSaisie) : 0 texte, 1, 4, 7 numérique, 2 date, 3 heure. */
	int typeSaisie = 0;
	/** Le masque de saisie (un MaskController pour un texte), null sans masque ; le masque d'affichage, null sans masque. */
	Object masque = null, masqueAffichage = null;
	/** Le texte est en cours de formatage par le masque, de modification. */
	boolean formatageEnCours = false, modificationTexteEnCours = false;
	boolean menuContextuelActif = true, selectionAutomatique = false, perteFocusSurRetour = false;

	/**
	 * @return Vrai si le champ est actif (ni en affichage seul ni grisé) : il accepte la saisie.
	 */
	boolean isEditable()
	{
		// Only state 0 accepts input.
		return etat == 0;
	}
}
