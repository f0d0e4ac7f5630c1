/*
 * Maps EWDPropriete ordinals to date field indexes: year 1, month 2, day 3, and 0 for the rest.
 */
package fr.pcsoft.wdjava.framework;

class DateProprieteIndex {
   static final int[] ordinalToIndex = new int[EWDPropriete.values().length];

   static {
      // A constant missing at run time leaves its slot at 0 instead of failing class loading.
      try {
         ordinalToIndex[EWDPropriete.PROP_ANNEE.ordinal()] = 1;
      } catch (java.lang.NoSuchFieldError ex) {
      }
      try {
         ordinalToIndex[EWDPropriete.PROP_MOIS.ordinal()] = 2;
      } catch (java.lang.NoSuchFieldError ex) {
      }
      try {
         ordinalToIndex[EWDPropriete.PROP_JOUR.ordinal()] = 3;
      } catch (java.lang.NoSuchFieldError ex) {
      }
   }
}
