package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.util.GregorianCalendar;

public interface ConstantesDate {
   /**
    * Nombre de millisecondes dans une seconde.
    */
   int  MILLIS_PAR_SECONDE = 1000;

   /**
    * Nombre de jours maximum d'un mois.
    */
   int  JOURS_MAX_MOIS     = 31;

   byte ZERO_OCTET         = 0;
   byte NEUF_NEUF_OCTET    = 99;
   byte QUATRE_OCTET       = 4;

   byte ZERO_ENTIER_DEFAUT = 0;
   byte QUATRE_ENTIER      = 4;
   byte DEUX_OCTET         = 2;
   byte DEUX_ENTIER        = 2;
   byte ZERO_ENTIER_ALT    = 0;
   byte TROIS_OCTET        = 3;

   /**
    * Nombre de millisecondes dans une minute.
    */
   int  MILLIS_PAR_MINUTE  = 1000 * 60;

   /**
    * Chaîne vide.
    */
   String CHAINE_VIDE          = "";

   /**
    * Année de référence.
    */
   int    ANNEE_REFERENCE      = 1799;

   byte UN_ENTIER = 1;

   /**
    * Nombre de mois dans une année.
    */
   int MOIS_PAR_AN         = 12;

   /**
    * Nombre de millisecondes dans un jour.
    */
   int MILLIS_PAR_JOUR     = 1000 * 60 * 60 * 24;

   byte QUATRE_DEFAUT = 4;

   /**
    * Nombre de millisecondes dans une heure.
    */
   int  MILLIS_PAR_HEURE   = 1000 * 60 * 60;

   /**
    * Chaîne vide.
    */
   String CHAINE_VIDE_ALT      = "";
   byte   NEUF_NEUF_ENTIER     = 99;
   byte   DEUX_AUTRE           = 2;
   byte   TROIS_ENTIER         = 3;
   byte   ZERO_ENTIER_AUTRE    = 0;

   byte UN_OCTET = 1;

   GregorianCalendar CALENDRIER      = ValueConverter.getCalendar();

}
