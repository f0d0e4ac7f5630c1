/*
 * Base class for bindings that keep a list-style control (the LiaisonFichier, which must also be a
 * ChampListe) in step with a data source. Displayed rows map to source positions through
 * liaison.getPositionHFEnreg, and the source is repositioned on a row's record before acting on
 * that row. Visible-range arithmetic treats the display as a grid: rows times
 * getNbMaxColonneVisible columns, with a possibly partial last row. Subclasses supply paging,
 * refresh and selection. release nulls liaison, so no method here may be called afterwards.
 */
package fr.pcsoft.wdjava.framework.ihm.binding.fichier.navigation;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.AbstractFichierBinding;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.LiaisonFichier;
import fr.pcsoft.wdjava.framework.ihm.ChampListe;


abstract public class RecordNavigator extends AbstractFichierBinding {
   protected final static int SELECTION_MODE_SINGLE = 1;

   protected final static int MAX_ITEMS = 100;

   protected LiaisonFichier liaison = null;
   
   protected boolean active = false;
   
   public RecordNavigator(LiaisonFichier liaisonFichier) {
      super();
      liaison = liaisonFichier;
   }
   
   protected abstract void reset();

   /**
    * The control's current index is 1-based. When the control is not adjusting its value and a
    * connection exists, the result is the memorised value of element index-1 (index 3 reads
    * element 2). If the index is 0 or below, or the element is null, an empty WDChaine is
    * returned. Otherwise the index itself is returned, with -1 for "none".
    */
   public WDObjet getValeurCourante() {
      int nIndiceElementCourant = ((ChampListe) liaison).getIndiceElementCourant();
      if (!((ChampListe) liaison).isValeurEnAjustement() && getConnection()!=null) {
         if (nIndiceElementCourant>0) {
            WDObjet wdObjet = (WDObjet) getElement(nIndiceElementCourant-1);
            if (wdObjet!=null) {
               return wdObjet.getValeurMemorisee();
            }
         }
         return new WDChaine();
      }
      return new WDEntier(nIndiceElementCourant>0?nIndiceElementCourant:-1);
   }
   
   protected abstract boolean isDernierEnregVisible();

   /**
    * Deletes up to nombre displayed rows, from the top or from the bottom, and returns how many
    * were removed. For example, 5 requested with 3 shown returns 3. Programmatic selection is
    * forced on during the loop and restored in finally, even if a deletion throws.
    */
   public int supprimerEnregistrements(final int nombre, final boolean depuisDebut) {
      int nNB = 0;
      boolean bSelection = liaison.isSelectionParProgrammation();
      liaison.setSelectionParProgrammation(true);
      try {
         for (int i = 0; i < nombre; i++) {
            if (liaison.getNbEnregAffiche() > 0) {
               // The index is recomputed on each pass because every deletion shrinks the displayed
               // count.
               final int nIndice = depuisDebut ? 0 : liaison.getNbEnregAffiche() - 1;
               final int nPosition = liaison.getPositionHFEnreg(nIndice);
               
               // The source is moved to the row's record before the row is removed, but only when
               // the row has a real position.
               if (nPosition >= 0) {
                  selectRecord(new Integer(nPosition));
               }
               liaison.supprimerEnreg(nIndice);
               nNB++;
            } else {
               break;
            }
         }
      } finally {
         liaison.setSelectionParProgrammation(bSelection);
      }
      return nNB;
   }

   abstract public int ajouterEnregistrement(final HFSource fichier, final String idParent, final boolean avecPrCode, final int nIndice);
   
   /**
    * Adds a row built from the current alternate value, the label handle as parent id, and the
    * extra handle's value when one is bound.
    */
   protected void ajouterEnregistrementCourant(final int nIndiceDebutEnregistrement,final int nNbColonneRepetition) {
      final String sPath = getAltValue();
      final String sIdParent = labelHandle!=null?labelHandle.getString():null;
      
      if (extraHandle!=null) {
         WDObjet wdObjet = extraHandle.getValeur();
         liaison.ajouterEnreg(sPath, sIdParent, wdObjet, nIndiceDebutEnregistrement, nNbColonneRepetition);
      } else {
         liaison.ajouterEnreg(sPath, sIdParent, nIndiceDebutEnregistrement, nNbColonneRepetition);
      }
   }

   public void retirerDeSelection(final int nRangColonne, final int nRangLigne, final boolean avecSynchroTagge) {
      if (liaison.isPositionnementDansFichierEnSelection()) {
         // Converts the grid cell to a displayed-row index: row 2, column 1 with 3 columns gives
         // 2*3+1 = 7. The source is then positioned on that record.
         final int nPosition = liaison.getPositionHFEnreg(nRangLigne * liaison.getNbMaxColonneVisible() + nRangColonne);
         if (nPosition >= 0) {
            try {
               connection.assignValue(nPosition,2);
            } catch (WDException e) {
               throw e;
            }
         }
      }
   }

   abstract public void positionnerEnregistrement(final int nPosition, final boolean forcerRafraichissement, final boolean avecSynchroTagge);

   abstract protected void rafraichirAffichage(final boolean forcerRafraichissement, final boolean avecSynchroTagge);

   abstract public boolean selectionner(final WDObjet positionOuCle);

   /**
    * With the flag set, the last visible line counts only the records it actually holds. Example:
    * 4 lines, 3 columns, 10 records gives 3*3+1 = 10. Without the flag the count is 12, capped to
    * 10 by getNbEnreg.
    */
   public int getNbElementsVisibles(final boolean bUtiliserDerniereLigneCouranteComme) {
      int nb;
      if (bUtiliserDerniereLigneCouranteComme) {
         nb = (getNbLignesVisibles()-1) * liaison.getNbMaxColonneVisible() + getNbColonneRestante();
      } else {
         nb = getNbLignesVisibles() * liaison.getNbMaxColonneVisible();
      }
      return Math.min(nb, getNbEnreg());
   }

   abstract public int calculerIndice(final boolean lignesReelles,final boolean colonnesReelles);
   
   @Override
   public void actualiser() {
      super.actualiser();
      rafraichir();
   }

   abstract public void positionnerPremierEnreg(final int nIndiceDepart, final boolean avecRafraichissementDonnees);

   /**
    * Half-open range: a first visible index of 5 with 10 visible accepts 5 to 14.
    */
   public boolean estDansPlage(final int nIndice) {
      int premierIndiceVisible = getPremierIndiceVisible();
      return nIndice >= premierIndiceVisible && nIndice < premierIndiceVisible + getNbElementsVisibles(isDernierEnregVisible());
   }

   /**
    * Same inputs as ajouterEnregistrementCourant, but the element is created and returned, not
    * appended.
    */
   protected Object creerElementCourant(int nPosition) {
      String sValeur = getAltValue();
      String idParent = null;
      Object objetAjoute = null;

      if (labelHandle != null) {
         idParent = labelHandle.getString();
      }
      if (extraHandle!=null) {
         WDObjet valeur = extraHandle.getValeur();
         objetAjoute = liaison.creerElement(sValeur, idParent, valeur, nPosition);
      } else {
         objetAjoute = liaison.creerElement(sValeur, idParent, nPosition);
      }
      return objetAjoute;
   }

   public final void setActive(boolean active) {
      this.active = active;
   }

   @Override
   public boolean setLabelName(String path) {
      boolean nResultat = super.setLabelName(path);
      
      // Once init code has run, changing the label means every displayed row is re-read. The
      // source is positioned on each row's record and the new label value is stored as that row's
      // memorised value. Rows at position -1 are skipped.
      if (nResultat && liaison.isExecCodeInit() && labelHandle!=null) {
         for (int i=0; i< liaison.getNbEnregAffiche(); i++) {
            int nPosition = liaison.getPositionHFEnreg(i);
            if (nPosition!=-1) {
               try {
                  connection.assignValue(nPosition,2);
               } catch (WDException e) {
                  throw e;
               }
               liaison.setValeurMemoriseeElement(i, labelHandle.getValeur());
            }
         }
      }
      return nResultat;
   }

   public abstract Object getElement(int indice);

   @Override
   public void release() {
      super.release();
      liaison = null;
   }
   
   @Override
   public boolean setExtraName(String sPath) {
      boolean nResultat = super.setExtraName(sPath);
      // Refreshes whether or not the superclass accepted the new extra name.
      rafraichir();
      return nResultat;
   }
   
   @Override
   public boolean openSource(String libelle) throws WDException {
      final boolean resultat = super.openSource(libelle);
      // The binding is reinitialised only when the source actually opened.
      if (resultat) {
         liaison.initLiaisonFichier();
      }
      return resultat;
   }
   
   public abstract void executerAction(String sAction);
   
   @Override
   public void initRemplissage() throws WDException {
      try {
         super.initRemplissage();
         // The control is initialised before the subclass's initialiserLiaison, and only when a
         // connection exists.
         if (connection!=null) {
            liaison.initLiaisonFichier();
            initialiserLiaison();
         }
      } catch (WDException e) {
         throw e;
      }
   }

   protected abstract void rafraichir();

   protected int getPositionPremierEnreg() {
      return liaison.getPositionHFEnreg(0);
   }

   public abstract int getPremierIndiceVisible();
   
   protected int getPositionDernierEnreg() {
      return liaison.getPositionHFEnreg(liaison.getNbEnregAffiche()-1);
   }

   public abstract int getNbLignesVisibles();

   abstract protected void initialiserLiaison();

   abstract protected void libererLiaison();
   
   /**
    * Records on the last grid line, where an exact multiple counts as a full line. For example, 10
    * records in 3 columns gives 1, and 9 gives 3.
    */
   protected int getNbColonneRestante() {
      int nb = liaison.getNbMaxColonneVisible();
      int nbPartiel = getNbEnreg() % liaison.getNbMaxColonneVisible();
      return nbPartiel!=0?nbPartiel:nb;
   }

}
