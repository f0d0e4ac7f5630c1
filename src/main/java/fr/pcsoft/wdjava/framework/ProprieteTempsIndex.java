/*
 * A lookup table from EWDPropriete ordinals to time component indexes, from 1 for year down to 7
 * for millisecond, while unlisted properties keep the default 0. The table is filled once in the
 * static initializer and read by ordinal, so its length equals the number of enum constants when
 * the class loads.
 */
package fr.pcsoft.wdjava.framework;

class ProprieteTempsIndex {
   /**
    * @see EWDPropriete#PROP_ANNEE
    */
   private static final int INDEX_PROP_ANNEE        = 1;

   /**
    * @see EWDPropriete#PROP_MOIS
    */
   private static final int INDEX_PROP_MOIS         = 2;

   /**
    * @see EWDPropriete#PROP_JOUR
    */
   private static final int INDEX_PROP_JOUR         = 3;

   /**
    * @see EWDPropriete#PROP_HEURE
    */
   private static final int INDEX_PROP_HEURE        = 4;

   /**
    * @see EWDPropriete#PROP_MINUTE
    */
   private static final int INDEX_PROP_MINUTE       = 5;

   /**
    * @see EWDPropriete#PROP_SECONDE
    */
   private static final int INDEX_PROP_SECONDE      = 6;

   /**
    * @see EWDPropriete#PROP_MILLISECONDE
    */
   private static final int INDEX_PROP_MILLISECONDE = 7;

   // table de correspondance entre les ordinaux de EWDPropriete et les index des proprietes temporelles
   static final int[] ordinalToIndex = new int[EWDPropriete.values().length];

   static {
      // Each assignment has its own try, so a constant absent from the enum at run time leaves
      // only its own slot at 0 and the others are still filled.
      try {
         ordinalToIndex[EWDPropriete.PROP_ANNEE.ordinal()] = ProprieteTempsIndex.INDEX_PROP_ANNEE;
      } catch (java.lang.NoSuchFieldError ex) {
      }
      try {
         ordinalToIndex[EWDPropriete.PROP_MOIS.ordinal()] = ProprieteTempsIndex.INDEX_PROP_MOIS;
      } catch (java.lang.NoSuchFieldError ex) {
      }
      try {
         ordinalToIndex[EWDPropriete.PROP_JOUR.ordinal()] = ProprieteTempsIndex.INDEX_PROP_JOUR;
      } catch (java.lang.NoSuchFieldError ex) {
      }
      try {
         ordinalToIndex[EWDPropriete.PROP_HEURE.ordinal()] = ProprieteTempsIndex.INDEX_PROP_HEURE;
      } catch (java.lang.NoSuchFieldError ex) {
      }
      try {
         ordinalToIndex[EWDPropriete.PROP_MINUTE.ordinal()] = ProprieteTempsIndex.INDEX_PROP_MINUTE;
      } catch (java.lang.NoSuchFieldError ex) {
      }
      try {
         ordinalToIndex[EWDPropriete.PROP_SECONDE.ordinal()] = ProprieteTempsIndex.INDEX_PROP_SECONDE;
      } catch (java.lang.NoSuchFieldError ex) {
      }
      try {
         // Example: if PROP_SECONDE has ordinal k, ordinalToIndex[k] holds 6, and looking up any
         // unlisted property gives 0.
         ordinalToIndex[EWDPropriete.PROP_MILLISECONDE.ordinal()] = ProprieteTempsIndex.INDEX_PROP_MILLISECONDE;
      } catch (java.lang.NoSuchFieldError ex) {
      }
   }
}
