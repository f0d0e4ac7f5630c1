package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.IOException;

public class MemoBinaire extends WDChaine {
   private final static String cleNomType           = dechiffrer(versCaracteres(""));

   /**
    * Flux d'octets pour les gros memos binaires.
    */
   BufferedInputStream fluxOctet;

   /**
    * Constructeur de la classe MemoBinaire.
    */
   public MemoBinaire() {
      super();
   }

   /**
    * Constructeur de la classe MemoBinaire.
    * 
    * @param pvalNumerique valeur d'initialisation du memo binaire
    */
   public MemoBinaire(double pvalNumerique) {
      super(new WDReel(pvalNumerique));
   }

   public MemoBinaire(int pvalEntier) {
      super(new WDEntier(pvalEntier));
   }

   public MemoBinaire(WDObjet pvalNumerique) {
      super(pvalNumerique);
   }

   /**
    * Constructeur de la classe MemoBinaire.
    * 
    * @param pfluxOctet fluxOctet
    */
   public MemoBinaire(BufferedInputStream pfluxOctet) {
      super("");
      this.fluxOctet = pfluxOctet;
   }

   /**
    * Constructeur de la classe MemoBinaire. La valeur passee n'est pas utilisee.
    * 
    * @param pvalChaine valeur ignoree
    */
   public MemoBinaire(String pvalChaine) {
   }

   /**
    * Constructeur de la classe MemoBinaire.
    * 
    * @param pvalNumerique valeur d'initialisation du memo binaire
    */
   public MemoBinaire(boolean pvalNumerique) {
      super(new WDBooleen(pvalNumerique));
   }

   // Dechiffre une chaine stockee sous forme masquee.
   private static String dechiffrer(char[] pcaracteres) {
      int longueur = pcaracteres.length;
      for (int i = 0; longueur > i; i++) {
         char c = pcaracteres[i];
         int cle;
         switch (i % 5) {
            case 0:
               cle = 27;
               break;
            case 1:
               cle = 118;
               break;
            case 2:
               cle = 2;
               break;
            case 3:
               cle = 97;
               break;
            default:
               cle = 121;
               break;
         }
         pcaracteres[i] = (char) (cle ^ c);
      }
      return new String(pcaracteres).intern();
   }

   private static char[] versCaracteres(String pchaine) {
      char[] v_caracteres = pchaine.toCharArray();
      if (v_caracteres.length == 1) {
         v_caracteres[0] ^= 0x79;
      }
      return v_caracteres;
   }

   @Override
   protected void finalize() throws Throwable {
      if (fluxOctet != null) {
         try {
            fluxOctet.close();
            fluxOctet = null;
         } catch (IOException e) {
            // Cas anormal.
            fluxOctet = null;
         }
      }
      super.finalize();

   }

   /**
    * Retourne la valeur de l'attribut fluxOctet.
    * 
    * @return valeur de l'attribut fluxOctet
    */
   public BufferedInputStream getFluxOctet() {
      return this.fluxOctet;
   }

   /**
    * Renvoie le nom du type de donnee.
    * 
    * @return le nom du type de donnee
    */
   @Override
   public String getNomType() {
      return WDMSG.formatMessage3(cleNomType);
   }

   /**
    * Renvoie le type de donnee.
    * 
    * @return le type de donnee
    */
   @Override
   public int getTypeVar() {
      return 30;
   }

   /**
    * Renvoie true.
    * 
    * @return true.
    */
   @Override
   public boolean isMemoBinaire() {
      return true;
   }

   /**
    * Modifie la valeur associe à l'objet de type memo binaire.
    * 
    * @param pvalNumeriqueReel valeur du memo binaire
    */
   @Override
   public void setValeur(double pvalNumeriqueReel) {
      super.setValeur(pvalNumeriqueReel);
      if (this.fluxOctet != null) {
         try {
            this.fluxOctet.close();
            this.fluxOctet = null;
         } catch (IOException e) {
            // Cas anormal.
            this.fluxOctet = null;
         }
      }
   }

   @Override
   public void setValeur(int pvalNumeriqueEntier) {
      super.setValeur(pvalNumeriqueEntier);
      if (this.fluxOctet != null) {
         try {
            this.fluxOctet.close();
            this.fluxOctet = null;
         } catch (IOException e) {
            // Cas anormal.
            this.fluxOctet = null;
         }
      }
   }

   /**
    * Modifie la valeur associe à l'objet de type memo binaire.
    * 
    * @param pvalChaine valeur du memo binaire
    */
   @Override
   public void setValeur(String pvalChaine) {
      super.setValeur(pvalChaine);
      if (this.fluxOctet != null) {
         try {
            this.fluxOctet.close();
            this.fluxOctet = null;
         } catch (IOException e) {
            // Cas anormal.
            this.fluxOctet = null;
         }
      }
   }

   /**
    * Modifie la valeur associe à l'objet de type memo binaire.
    * 
    * @param pvalBoolean valeur du memo binaire
    */
   @Override
   public void setValeur(boolean pvalBoolean) {
      super.setValeur(pvalBoolean);
      if (this.fluxOctet != null) {
         try {
            this.fluxOctet.close();
            this.fluxOctet = null;
         } catch (IOException e) {
            // Cas anormal.
            this.fluxOctet = null;
         }
      }
   }
}
