/*
 * Extracts a key from each object as the value of a fixed EWDPropriete, read with getProp on the
 * object itself.
 */
package fr.pcsoft.wdjava.framework;

class TableauProprieteExtracteurBis implements Extracteur {
   final WDTableauSimple tableau;
   final EWDPropriete    propriete;

   TableauProprieteExtracteurBis(WDTableauSimple ptableau,
         EWDPropriete ppropriete) {
      this.tableau = ptableau;
      this.propriete = ppropriete;
   }

   /*
    * (non-Javadoc)
    * 
    * @see fr.pcsoft.wdjava.framework.Extracteur#extract(fr.pcsoft.wdjava.framework.WDObjet)
    */
   @Override
   @SuppressWarnings("synthetic-access")
   public WDObjet extract(WDObjet pobjet) {
      // Whatever getProp returns, null included, goes to the caller unchanged.
      return pobjet.getProp(this.propriete);
   }
}
