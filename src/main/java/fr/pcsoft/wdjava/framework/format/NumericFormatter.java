package fr.pcsoft.wdjava.framework.format;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDOperandBase;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.math.BigDecimal;

/**
 * Classe statique regroupant les fonction de formatage de nombre.
 */
public class NumericFormatter {
   private static final String[] messages = {decode(stringToChars("")),
         decode(stringToChars("")), decode(stringToChars(""))};

   /**
    * Formate un entier selon le format donn‚.
    */
   public static final WDChaine formatInt(int p_value, String p_sFormat) throws NumberFormatException {
      return(p_sFormat == null || p_sFormat.equals("") ? new WDChaine(p_value) : new WDChaine(formatNumber(p_value,p_sFormat)));
   }

   public static final WDObjet round(WDObjet nb, int precision, int modeRound) {
      if (precision < 0) {
         WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0]));
      }
      WDObjet wdObjet = nb.getValeur();
      WDOperandBase roundValue;
      if (wdObjet.isMonetaire()) {
         BigDecimal bigDecimal = ((WDMonetaire)wdObjet).getMonetaire();
         roundValue = new WDMonetaire(bigDecimal.setScale(precision, modeRound));
      } else {
         BigDecimal bigDecimal = BigDecimal.valueOf(wdObjet.getDouble()).setScale(precision, modeRound);

         if(wdObjet.isReel() == false) {
            roundValue = new WDEntier(bigDecimal.intValue());
         } else {
            return new WDReel(bigDecimal.doubleValue());
         }
      }
      return roundValue;
   }

   /**
    * Factorielle de p_nParam.
    */
   public static final long factorial(int p_nParam) {
      long nResultat = 1;

      if(p_nParam < 0) {
         WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(messages[1])});
         nResultat = 0;
      } else if(p_nParam > 1) {
         for(int j = 2; j <= p_nParam; j++) {
            nResultat *= j;
         }
      }
      return(nResultat);
   }

   public static WDObjet max(WDObjet[] p_listeValeur) {
      if (p_listeValeur == null || p_listeValeur.length == 0) {
         return new WDChaine("");
      }
      WDObjet maxValue = p_listeValeur[0];
      for (WDObjet wdObjet : p_listeValeur) {
         wdObjet = wdObjet.getValeur();
         if (wdObjet != null && (wdObjet.isChaine() ? (StringUtils.compare(wdObjet.getString(), maxValue.getString(), 8) > 0) : wdObjet.opSup(maxValue))) {
            maxValue = wdObjet;
         }
      }
      return maxValue;
   }

   public static final WDObjet min(WDObjet[] p_listeValeur) {
      if (p_listeValeur == null || p_listeValeur.length == 0) {
         return new WDChaine("");
      }
      WDObjet minValue = p_listeValeur[0];
      for (WDObjet wdObjet : p_listeValeur) {
         wdObjet = wdObjet.getValeur();
         if (wdObjet != null) {
            minValue = wdObjet.isChaine() ? (StringUtils.compare(wdObjet.getString(), minValue.getString(), 8) < 0 ? wdObjet : minValue) : wdObjet.opInf(minValue) ? wdObjet : minValue;
         }
      }
      return minValue;
   }

   /**
    * Formate un r‚el selon le format donn‚.
    */
   public static final WDChaine formatDouble(double p_dbValeur, String p_sFormat) throws NumberFormatException {
      return p_sFormat == null || p_sFormat.equals("") ? new WDChaine(p_dbValeur) : new WDChaine(formatNumber(p_dbValeur, p_sFormat));
   }

   /**
    * Traduit une valeur num‚rique selon un format sp‚cifique.
    * 
    * @param p_dbValeur
    *           Double … traduire.
    * @param p_sFormat
    *           Format de la traduction.
    * @return Cha…ne de la valeur avec format.
    * @throws NumberFormatException
    */
   private static final String formatNumber(double p_dbValeur, String p_sFormat) throws NumberFormatException {
      boolean bForcePositifNegatif = false;
      boolean bCompletionZero = false;      
      boolean bGuillemets = false;
      boolean bSeparer = false;
      boolean b;      
   
      do {
         b = false;         
         char sCarSpec = p_sFormat.charAt(0); // On enleve les spec.
         switch(sCarSpec) {
            case '+': // Force signe
               b = true;
               bForcePositifNegatif = true;
               p_sFormat = p_sFormat.substring(1,p_sFormat.length());
               break;
            case '-': // Aligne gauche
               b = true;
               bGuillemets = true;
               p_sFormat = p_sFormat.substring(1,p_sFormat.length());
               break;
            case '0': // Drapeau de compl‚tion
               b = false;
               bCompletionZero = true;
               p_sFormat = p_sFormat.substring(1,p_sFormat.length());
               break;
         }
      } while(b == true);

      if(p_sFormat.charAt(p_sFormat.length()-1) == 's' || p_sFormat.charAt(p_sFormat.length()-1) == 'S') {
         bSeparer = true;
         p_sFormat = p_sFormat.substring(0,p_sFormat.length()-1);
      }

      char sTypeFormat = p_sFormat.charAt(p_sFormat.length()-1);
      p_sFormat = p_sFormat.substring(0,p_sFormat.length()-1);

      if( sTypeFormat != 'd' && sTypeFormat != 'e' &&
          sTypeFormat != 'f' && sTypeFormat != 'o' &&
          sTypeFormat != 'x' && sTypeFormat != 'D' &&
          sTypeFormat != 'E' && sTypeFormat != 'F' &&
          sTypeFormat != 'O' && sTypeFormat != 'X' ) {
         throw(new NumberFormatException(WDMSG.formatMessage(messages[2])));
      }

      int nTaille = ValueConverter.parseInt(p_sFormat);
      if (nTaille > 100) { // Taille trop grande
         throw(new NumberFormatException(WDMSG.formatMessage(messages[2])));
      }

      int nPrecision = 6;
      char cSeparateur = '.';  
      if(p_sFormat.indexOf("") != -1) {
         nPrecision = ValueConverter.parseInt(p_sFormat.substring(p_sFormat.indexOf("")+1,p_sFormat.length()));
      } else if(p_sFormat.indexOf("") != -1){
         cSeparateur = ',';
         nPrecision = ValueConverter.parseInt(p_sFormat.substring(p_sFormat.indexOf("")+1,p_sFormat.length()));
      }
      if (nPrecision > 100) {
         throw(new NumberFormatException(WDMSG.formatMessage(messages[2])));
      }
      String sResultat;
      if(sTypeFormat == 'f' || sTypeFormat == 'F'){
         sResultat = formatDecimalSeparated(bGuillemets,bForcePositifNegatif,bCompletionZero,nTaille,nPrecision,bSeparer,p_dbValeur,cSeparateur);
      } else if(sTypeFormat == 'e'){
         sResultat = formatExponentSeparated(bGuillemets,bForcePositifNegatif,bCompletionZero,nTaille,nPrecision,bSeparer,p_dbValeur,cSeparateur);
      } else if(sTypeFormat == 'E'){
         sResultat = formatExponentSeparated(bGuillemets,bForcePositifNegatif,bCompletionZero,nTaille,nPrecision,bSeparer,p_dbValeur,cSeparateur).toUpperCase();
      } else if(sTypeFormat == 'o' || sTypeFormat == 'O'){
         sResultat = formatExponent(bGuillemets,bForcePositifNegatif,bCompletionZero,nTaille,nPrecision,bSeparer,p_dbValeur);
      } else if(sTypeFormat == 'd' || sTypeFormat == 'D'){
         sResultat = formatDecimal(bGuillemets,bForcePositifNegatif,bCompletionZero,nTaille,nPrecision,bSeparer,StrictMath.round(p_dbValeur));
      } else if(sTypeFormat == 'x') {
         sResultat = formatHex(bGuillemets,bForcePositifNegatif,bCompletionZero,nTaille,nPrecision,bSeparer,p_dbValeur);
      } else if(sTypeFormat == 'X') {
         sResultat = formatHex(bGuillemets,bForcePositifNegatif,bCompletionZero,nTaille,nPrecision,bSeparer,p_dbValeur).toUpperCase();
      } else {
         sResultat = "";
      }
      return(sResultat);
   }   
   
   /**
    * Format en notation octale.
    * 
    * @param p_bAlignementGauche
    *           Faut-il justifié … gauche?
    * @param p_bForcePositifNegatif
    *           Faut-il pr‚cisé si est positif ou n‚gatif.
    * @param p_bCompletionZero
    *           Faut-il compl‚ter (drapeau 0)?
    * @param p_nTaille
    *           Longueur totale.
    * @param p_nPrecision
    *           Pr‚cision.
    * @param p_bSeparer
    *           S'il faut s‚parer les chiffres par cat‚gories de 3.
    * @param p_dbValeur
    *           Valeur … formater.
    * @return PChaine format‚.
    */
   private static final String formatExponent(boolean p_bAlignementGauche,boolean p_bForcePositifNegatif, boolean p_bCompletionZero,
                                              int p_nTaille, int p_nPrecision,boolean p_bSeparer,double p_dbValeur){
      return(formatRadix(p_bAlignementGauche,p_bForcePositifNegatif,p_bCompletionZero,p_nTaille,p_nPrecision,p_bSeparer,p_dbValeur,8)); 
   }

   /**
    * Format en notation exposant.<br>
    * Ajout un signe de succession exposent au milieu du format notifi‚.
    * 
    * @param p_bAlignementGauche
    *           Faut-il justifi‚ … gauche?
    * @param p_bForcePositifNegatif
    *           Faut-il pr‚cisé si est positif ou n‚gatif.
    * @param p_bCompletionZero
    *           Faut-il compl‚ter (drapeau 0)?
    * @param p_nTaille
    *           Longueur totale.
    * @param p_nPrecision
    *           Pr‚cision.
    * @param p_bSeparer
    *           S'il faut s‚parer les chiffres par cat‚gories de 3.
    * @param p_dbValeur
    *           Valeur … formater.
    * @return PChaine format‚.
    */
   private static final String formatExponentSeparated(boolean p_bAlignementGauche,boolean p_bForcePositifNegatif, boolean p_bCompletionZero,
                                                       int p_nTaille, int p_nPrecision,boolean p_bSeparer,double p_dbValeur, char p_cSeparateur){
      double dbValeur;
      int nPuissance;
      int nTaille;
      String sSuffixe;
      String sResultat;      

      
      nPuissance = (int)StrictMath.floor(StrictMath.log(StrictMath.abs(p_dbValeur)) / StrictMath.log(10));
      if(nPuissance == Integer.MIN_VALUE) { // Logarithme de 0
         nPuissance = 0;
      }

      dbValeur = StrictMath.pow(10, nPuissance); // 10 puissance l'exposant
      nTaille = p_nTaille - 2; // Deux caractŠres r‚serv‚s … l'exposant

      nTaille = (nPuissance<10 ? nTaille-1 : nTaille); // Un caractŠre de moins pour les puissances < 10
      nTaille -= (""+StrictMath.abs(nPuissance)).length(); // Retrait du nombre de caractŠres de l'exposant

      sResultat = formatDecimalSeparated(p_bAlignementGauche,p_bForcePositifNegatif,p_bCompletionZero,nTaille,p_nPrecision,p_bSeparer,p_dbValeur/dbValeur, p_cSeparateur); // Affichage du nombre

      while(sResultat.charAt(sResultat.length()-1) == ' ') {
         sResultat = sResultat.substring(0,sResultat.length()-1);
      }

      sSuffixe = "";
      sResultat += sSuffixe;
      if(nPuissance >= 0) {
         sSuffixe = "";
         sResultat += sSuffixe;
      } else {
         sSuffixe = "";
         sResultat += sSuffixe;
      }
      sSuffixe = (nPuissance<10 ? "" : "");
      sResultat += sSuffixe;

      sResultat += StrictMath.abs(nPuissance);
      while(sResultat.length() < p_nTaille) {
         if(p_bAlignementGauche == true) {
            sResultat += " "; // compleement en espace
         } else {
            sResultat = " " + sResultat; // compleement en espace
         }
      }

      return(sResultat);
   }

   /**
    * Format en notation d‚cimal.
    * 
    * @param p_bAlignementGauche
    *           Faut-il justifi‚ … gauche?
    * @param p_bForcePositifNegatif
    *           Faut-il pr‚cisé si est positif ou n‚gatif.
    * @param p_bCompletionZero
    *           Faut-il compl‚ter (drapeau 0)?
    * @param p_nTaille
    *           Longueur totale.
    * @param p_nPrecision
    *           Pr‚cision.
    * @param p_bSeparer
    *           S'il faut s‚parer les chiffres par cat‚gories de 3.
    * @param p_dbValeur
    *           Valeur … formater.
    * @return PChaine format‚.
    */
   private static final String formatDecimal(boolean p_bAlignementGauche,boolean p_bForcePositifNegatif, boolean p_bCompletionZero,
                                             int p_nTaille, int p_nPrecision,boolean p_bSeparer,double p_dbValeur){
      return(formatRadix(p_bAlignementGauche,p_bForcePositifNegatif,p_bCompletionZero,p_nTaille,p_nPrecision,p_bSeparer,p_dbValeur,10)); 
   }

   /**
    * Format en notation hexad‚cimal.
    * 
    * @param p_bAlignementGauche
    *           Faut-il justifi‚ … gauche?
    * @param p_bForcePositifNegatif
    *           Faut-il pr‚cisé si est positif ou n‚gatif.
    * @param p_bCompletionZero
    *           Faut-il compl‚ter (drapeau 0)?
    * @param p_nTaille
    *           Longueur totale.
    * @param p_nPrecision
    *           Pr‚cision.
    * @param p_bSeparer
    *           S'il faut s‚parer les chiffres par cat‚gories de 3.
    * @param p_dbValeur
    *           Valeur … formater.
    * @return PChaine format‚.
    */
   private static final String formatHex(boolean p_bAlignementGauche,boolean p_bForcePositifNegatif, boolean p_bCompletionZero,
                                         int p_nTaille, int p_nPrecision,boolean p_bSeparer,double p_dbValeur){
      return(formatRadix(p_bAlignementGauche,p_bForcePositifNegatif,p_bCompletionZero,p_nTaille,p_nPrecision,p_bSeparer,p_dbValeur,16)); 
   }
   
   private static final String formatRadix(boolean p_bAlignementGauche,boolean p_bForcePositifNegatif, boolean p_bCompletionZero,
                                             int p_nTaille, int p_nPrecision,boolean p_bSeparer,double p_dbValeur,int p_iRadix){
      int nLongueur;
      String sResultat = "";
      
      if(p_iRadix == 10) { // Decimal
         sResultat = Long.toString((long)StrictMath.abs(p_dbValeur),p_iRadix);
      } else if(p_iRadix == 16) { // Hexad‚cimal
         sResultat = Long.toHexString((long)p_dbValeur);
      } else if(p_iRadix == 8) { // Octal
         sResultat = Long.toOctalString((long)p_dbValeur);
      }
      
      nLongueur = sResultat.length();

      if(p_iRadix == 10) {
         if(p_bForcePositifNegatif == true || p_dbValeur < 0) {
            nLongueur++; // le signe du nombre
         }
         if(p_bSeparer == true) { // S‚paration par groupes de 3 chiffres
            int i;
            String sTempResultat = "";
            for(i=0 ; i < StrictMath.ceil(sResultat.length() / 3D) ; i++) {
               int nIndice = sResultat.length() - (i + 1) * 3;
               nIndice = (nIndice < 0 ? 0 : nIndice);
               sTempResultat = sResultat.substring(nIndice,sResultat.length()-(i*3)) + " " + sTempResultat;
               nLongueur++;
            }

            sResultat = sTempResultat.substring(0,sTempResultat.length());
            sResultat = sResultat.trim();
            nLongueur--;
         }
      } 
      if(nLongueur < p_nTaille) {
         if(p_bAlignementGauche == true) { // Compl‚te … doite par des espaces
           while(nLongueur < p_nTaille) {
               sResultat += " ";
               nLongueur++;
            }
         } else if(p_bCompletionZero == true) { 
            while(nLongueur < p_nTaille) { 
               if(p_bSeparer == true) { 
                  if(((sResultat.length()+1) % 4) == 0) {
                     sResultat = " " + sResultat;
                  } else {
                     sResultat = "" + sResultat;                     
                  }
               } else {
                  sResultat = "" + sResultat;
               }
               nLongueur++;
            }
         } else {
            while(nLongueur < p_nTaille) {
               sResultat = " " + sResultat; // Compl‚te … gauche par des espaces
               nLongueur++;
            }
         }
      }

      if((p_bForcePositifNegatif == true || p_dbValeur < 0) && p_iRadix == 10) { // On place le signe
         int nIndice = 0;
         while(sResultat.charAt(nIndice) == ' ' && nIndice < nLongueur) {
            nIndice++;
         }
         String chSigne = (p_dbValeur<0 ? "" : "");
         sResultat = sResultat.substring(0,nIndice) + chSigne + sResultat.substring(nIndice,sResultat.length());
      } else if(p_dbValeur < 0 && p_iRadix != 10 && p_nTaille > 0) { // hexa ou octal, coupé à la largeur donnée
         sResultat = sResultat.substring(sResultat.length() - p_nTaille,sResultat.length());
      }

      return(sResultat);
   }
   
   /**
    * Format en notation d‚cimal.<br>
    * Ajout un s‚parateur de virgule entre les chiffres significatifs et les chiffres aprŠs la virgule.
    * 
    * @param p_bAlignementGauche
    *           Faut-il justifi‚ … gauche?
    * @param p_bForcePositifNegatif
    *           Faut-il pr‚cisé si est positif ou n‚gatif.
    * @param p_bCompletionZero
    *           Faut-il compl‚ter (drapeau 0)?
    * @param p_nTaille
    *           Longueur totale.
    * @param p_nPrecision
    *           Pr‚cision.
    * @param p_bSeparer
    *           S'il faut s‚parer les chiffres par cat‚gories de 3.
    * @param p_dbValeur
    *           Valeur … formater.
    * @return PChaine format‚.
    */
   private static final String formatDecimalSeparated(boolean p_bAlignementGauche,boolean p_bForcePositifNegatif, boolean p_bCompletionZero,
                                                      int p_nTaille, int p_nPrecision,boolean p_bSeparer,double p_dbValeur,char p_cSeparateur){
      String sResultat;
      String sTempResultat;
      double dbDecimal = StrictMath.abs(p_dbValeur); // on prend la valeur absolue pour Žviter les probleme des doubles n‚gatifs
      dbDecimal = (double)StrictMath.round( ((dbDecimal - StrictMath.floor(dbDecimal)) * StrictMath.pow(10,p_nPrecision)) ) / StrictMath.pow(10,p_nPrecision); // on prend uniquement la partie d‚cimale
      if(dbDecimal >= 1) { // la retenue éloigne de zéro, comme la valeur absolue
         p_dbValeur += p_dbValeur < 0 ? -1 : 1;
      }
      sTempResultat = java.math.BigDecimal.valueOf(dbDecimal).toPlainString(); // on transforme la valeur d‚cimale en string
      sTempResultat = sTempResultat.substring(2,sTempResultat.length()); // on enleve le "0." initial

      sResultat = formatDecimal(p_bAlignementGauche,p_bForcePositifNegatif,p_bCompletionZero,p_nTaille-(p_nPrecision+1),p_nPrecision,p_bSeparer,p_dbValeur); // on r‚cupere l'entier format‚

      while(p_bAlignementGauche == true && sResultat.charAt(sResultat.length()-1) == ' ') { // On efface les espace … droite pour les nombres justifi‚s … gauche
         sResultat = sResultat.substring(0,sResultat.length()-1);
      }

      while(sResultat.charAt(0) == ' ') { // On enleve toujours les espaces manquant
         sResultat = sResultat.substring(1); // on enleve l'espace
      }

      if(p_nPrecision > 0) { // On compl‚te la virguler d'occurence pour le reste des chiffres apres la virgule
         sResultat += p_cSeparateur/*virgule*/;
         while(sTempResultat.length() < p_nPrecision) {
            sTempResultat = sTempResultat + "";
         }
         sResultat = sResultat + sTempResultat.substring(0,p_nPrecision);
      }

      while(sResultat.length() < p_nTaille) {
         if(p_bAlignementGauche == true) {
            sResultat += p_bCompletionZero ? "" : " ";
         } else {
            sResultat = (p_bCompletionZero ? "" : " ") + sResultat;
         }
      }
      return(sResultat);
   }
   
   /****************************************************************************
    *
    * D‚code une chaŒne chiffr‚e.
    *
    * @param p_source
    *            la donnee a decoder
    */
   private static String decode(char[] p_source) {
      int nLength = p_source.length;
      for(int i = 0; nLength > i; i++) {
         char c = p_source[i];
         int nKey;
         switch(i % 5) {
            case 0:
               nKey = 107;
               break;
            case 1:
               nKey = 59;
               break;
            case 2:
               nKey = 47;
               break;
            case 3:
               nKey = 64;
               break;
            default:
               nKey = 48;
         }
         p_source[i] = (char)(nKey ^ c);
      }
      return(new String(p_source).intern());
   }

   private static char[] stringToChars(String p_source) {
      char[] result = p_source.toCharArray();
      if(result.length == 1) {
         result[0] = (char)(result[0] ^ 48);
      }
      return(result);
   }
}
