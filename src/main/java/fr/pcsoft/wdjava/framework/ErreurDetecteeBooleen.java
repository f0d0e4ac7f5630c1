/*
 * A boolean whose value is computed afresh on every read, from the current WDAppelContexte through
 * isErreurDetectee(true). Each typed getter converts that fresh WDBooleen, so they do not return
 * the value given to the constructor.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import java.math.BigDecimal;

final class ErreurDetecteeBooleen extends WDBooleen {
   /**
    * Constructeur de la classe ErreurDetecteeBooleen.
    * 
    * @param pvalBooleen valeur d'initialisation du booleen
    */
   ErreurDetecteeBooleen(boolean pvalBooleen) {
      super(pvalBooleen);

   }

   @Override
   public boolean getBoolean() {
      return getValeur().getBoolean();
   }

   @Override
   public double getDouble() {
      return getValeur().getDouble();
   }

   @Override
   public int getInt() {
      return getValeur().getInt();
   }

   @Override
   public long getLong() {
      return getValeur().getLong();
   }

   @Override
   public BigDecimal getMonetaire() {
      return getValeur().getMonetaire();
   }

   @Override
   public String getString() {
      return getValeur().getString();
   }

   @Override
   public WDObjet getValeur() {
      // A new WDBooleen is built on each call, so repeated reads can differ as the context
      // changes.
      WDObjet v_resultat = new WDBooleen(
            WDAppelContexte.getContexte().isErreurDetectee(true));
      return v_resultat;
   }

}
