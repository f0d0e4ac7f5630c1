/*
 * Holds the tab panes in a ModeleDonneesOnglet and shows them through a TabPager that
 * getCompPrincipal creates on first use. Every setter calls getCompPrincipal first, so the pager
 * always exists before it is configured. Panes are appended with ajouterVolet.
 * terminerInitialisation then notifies the model, builds the pager view and applies the initial
 * value. Values exchanged with code are 1-based while the pager works 0-based.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.attribute.IStyle;
import fr.pcsoft.wdjava.framework.ihm.laf.color.ColorSpec;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;
import fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle;
import fr.pcsoft.wdjava.framework.ihm.tabs.TabPager;

/**
 * Champ onglet : ses volets (WDVoletOnglet) contiennent chacun leurs champs ; un volet est affiché à la fois.
 * <br>Sa valeur est le numéro (à partir de 1) du volet affiché.
 */
public abstract class WDOnglet extends BaseChampWidget
{
	private final ModeleDonneesOnglet modele = new ModeleDonneesOnglet();
	private TabPager onglets = null;

	/**
	 * Les volets de l'onglet ; les volets visibles sont ceux de la vue (index de vue).
	 */
	public static class ModeleDonneesOnglet implements Iterable<WDVoletOnglet>
	{
		public interface IModelListener
		{
			void onDataSetChanged();
		}

		private final ArrayList<WDVoletOnglet> volets = new ArrayList<WDVoletOnglet>();
		private IModelListener ecouteur = null;

		public int getNbVolets()
		{
			return volets.size();
		}

		public WDVoletOnglet get(int indice)
		{
			return volets.get(indice);
		}

		public int getNbVoletsVisibles()
		{
			return convertIndexModelToView(volets.size());
		}

		/**
		 * Counts the visible panes before the model index: with visibility [yes, no, yes], model
		 * index 2 gives view index 1.
		 */
		public int convertIndexModelToView(int indice)
		{
			int vue = 0;
			for (int i = 0; i < indice; i++)
				if (volets.get(i)._isVisible())
					vue++;
			return vue;
		}

		/**
		 * Returns the model index of the vue-th visible pane, or -1 when there are fewer visible
		 * panes. The decrement runs only for visible panes: with [yes, no, yes] and vue 1, pane 0
		 * turns vue to 0, pane 1 is skipped, and pane 2 matches, so 2 is returned.
		 */
		public int convertIndexViewToModel(int vue)
		{
			for (int i = 0; i < volets.size(); i++)
				if (volets.get(i)._isVisible() && vue-- == 0)
					return i;
			return -1;
		}

		public void setModelListener(IModelListener ecouteur)
		{
			this.ecouteur = ecouteur;
		}

		public void notifyDataSetChanged()
		{
			if (ecouteur != null)
				ecouteur.onDataSetChanged();
		}

		@Override
		public java.util.Iterator<WDVoletOnglet> iterator()
		{
			return volets.iterator();
		}
	}

	@Override
	public View getCompPrincipal()
	{
		if (onglets == null)
		{
			onglets = new TabPager(ActivityHolder.getActivity());
			onglets.setModel(modele);
		}
		return onglets;
	}

	public WDOnglet getWDOngletThis()
	{
		return this;
	}

	public void ajouterVolet(WDVoletOnglet volet)
	{
		// The index is taken before the add, so panes are numbered 0, 1, 2... in the order they
		// are added.
		volet.setIndice(modele.volets.size());
		modele.volets.add(volet);
	}

	/**
	 * Un volet reçoit un champ : l'onglet en est le parent.
	 */
	public void ajouter(String nom, BaseChampWidget champ)
	{
		champ.setPere(this);
	}

	public int getSelectedTabIndex()
	{
		return onglets.getCurrentIndex();
	}

	public boolean isFenetreCree()
	{
		return fenetreMere != null && fenetreMere.isFenetreCree();
	}

	/**
	 * Les volets sont tous ajoutés : la vue des onglets est construite et le volet initial affiché.
	 */
	@Override
	public void terminerInitialisation()
	{
		// The pager is created first because the steps below dereference it, and setValeur ignores
		// values while it is null.
		getCompPrincipal();
		modele.notifyDataSetChanged();
		onglets.buildView();
		setValeur(valeurInitiale);
		super.terminerInitialisation();
	}

	@Override
	public WDObjet getValeur()
	{
		// The pager index is 0-based, so the first pane gives 1; the pager must already exist.
		return new WDEntier(getSelectedTabIndex() + 1);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Accepts 1 to the number of panes in the model, hidden ones included. Anything else is
		// ignored, and so is a call made before the pager exists. For example, value 2 selects
		// pager index 1.
		if (onglets != null && valeur.getInt() >= 1 && valeur.getInt() <= modele.getNbVolets())
			onglets.setSelected(valeur.getInt() - 1, false);
	}

	public void setValeurInitiale(int volet)
	{
		valeurInitiale = new WDEntier(volet);
	}

	// Réglages : hauteur, mode (0 boutons, 1 bandeau de titres, 2 aucun) et position des onglets ; styles des onglets ; image de fond des onglets.

	public void setParamTabs(int hauteur, int mode, int position)
	{
		getCompPrincipal();
		onglets.setStripHeight(px(hauteur));
		onglets.setTabMode(mode);
		onglets.setTabPosition(position);
	}

	public void setScrollAuDoigt(boolean scroll)
	{
		getCompPrincipal();
		onglets.setScrollByFinger(scroll);
	}

	public void setStyleVoletActif(int couleur, int couleurFond, Police police, int cadre, int x, int y)
	{
		getCompPrincipal();
		onglets.setTabStyle(creerStyle(couleur, couleurFond, police));
	}

	public void setStyleVoletInactif(int couleur, int couleurFond, Police police, int cadre, int x, int y)
	{
		getCompPrincipal();
		onglets.setBackgroundStyle(creerStyle(couleur, couleurFond, police));
	}

	public void setImage(String image, boolean neufImages)
	{
		getCompPrincipal();
		onglets.setBackgroundImage(image);
	}

	/**
	 * @return Le style d'un onglet : 2 couleur du texte, 3 couleur de fond, 4 police ; une couleur du gabarit (octet haut non nul) est noire sur fond transparent.
	 */
	private static LafStyle creerStyle(int couleur, int couleurFond, final Police police)
	{
		// Slots 0 and 1 stay null. A colour whose top byte is 0 goes through
		// ColorUtils.toAndroidColor; any other gives black text or a transparent background.
		// police must not be null, since the method reference evaluates it here.
		final Object[] valeurs = {null, null,
			new ColorSpec(couleur >>> 24 == 0 ? ColorUtils.toAndroidColor(couleur) : Color.BLACK),
			new ColorSpec(couleurFond >>> 24 == 0 ? ColorUtils.toAndroidColor(couleurFond) : Color.TRANSPARENT),
			(IStyle) police::appliquer};
		return new LafStyle()
		{
			@Override
			public void reset()
			{
			}

			@Override
			public Object getValue(int indice, boolean force)
			{
				// Ignores force; setValue writes into this same array, so the style can change
				// after creation.
				return valeurs[indice];
			}

			@Override
			public void setValue(int indice, Object valeur)
			{
				valeurs[indice] = valeur;
			}

			@Override
			public LafStyle getParent()
			{
				return null;
			}
		};
	}

	@Override
	public void release()
	{
		super.release();
		// super.release runs first. Nulling the field lets a later getCompPrincipal build a new
		// pager.
		if (onglets != null)
			onglets.release();
		onglets = null;
	}

	/** Champ associé à l'onglet : il reçoit aussi l'événement de modification de l'onglet (OngletModifiedNotifier) ; null sans champ associé. */
	WDNamedControl champAssocie = null;

	/**
	 * L'onglet a été modifié par l'utilisateur (OngletModifiedNotifier) : rien ne lit la propriété Modifié des onglets.
	 */
	public void setModifie(boolean modifie)
	{
	}
}
