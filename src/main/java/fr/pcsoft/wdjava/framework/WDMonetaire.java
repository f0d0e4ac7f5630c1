/*
 * Wraps a currency amount in a BigDecimal that every value-taking constructor and setValeur
 * rescale to six decimal places with half-up rounding. The getters convert that amount to the
 * runtime's other value kinds. Date, time and date-time conversions are reported as errors through
 * WDErreurManager. The op* methods give each operator its meaning: they read the other operand
 * through getValeur(), then branch on its kind to choose text comparison, an exact BigDecimal
 * comparison or a double approximation. Binary arithmetic returns a new WDMonetaire or WDEntier,
 * while opInc and opDec change this instance and return it.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.DoubleEquality;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.math.BigDecimal;

/**
 * Gestionnaire d'un type monetaire.
 */
public class WDMonetaire extends WDOperandBase implements IWDTypeSimple
{
   /**
    * Valeur de précision de la partie décimale.
    */
   private static final int DECIMAL_PART = 6;
   
   /**
    * Message table built once at class load: each entry passes through toDecodeBuffer and then
    * decryptString. Index 1 supplies the type name, index 9 the division-by-zero message, index 0
    * the template for unsupported operands, and indexes 4, 6 and 10 the targets of the refused
    * date and time conversions.
    */
   private static final String[] strings = {decryptString(toDecodeBuffer("")), decryptString(toDecodeBuffer("")), //$NON-NLS-1$ //$NON-NLS-2$
                                            decryptString(toDecodeBuffer("")), decryptString(toDecodeBuffer("")), //$NON-NLS-1$ //$NON-NLS-2$
                                            decryptString(toDecodeBuffer("")), decryptString(toDecodeBuffer("")), //$NON-NLS-1$ //$NON-NLS-2$
                                            decryptString(toDecodeBuffer("")), decryptString(toDecodeBuffer("")), //$NON-NLS-1$ //$NON-NLS-2$
                                            decryptString(toDecodeBuffer("")), decryptString(toDecodeBuffer("")), //$NON-NLS-1$ //$NON-NLS-2$
                                            decryptString(toDecodeBuffer("")), decryptString(toDecodeBuffer(""))}; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Contenu de la variable.
     */
    private BigDecimal amount;
    
   /**
    * Crée une nouvelle instance de WDMonetaire.
    */
   public WDMonetaire()
   {
      // BigDecimal(0) has scale 0, not 6, so toString gives "0". The comparisons still treat it as
      // equal to 0.000000 because compareTo ignores scale.
      amount = new BigDecimal(0);
   }
   
   /**
    * Crée une nouvelle instance de WDMonetaire à partir
    * de la valeur passée en paramètre.
    * 
    * @param valeur Valeur de la variable.
    */
   public WDMonetaire(double valeur)
   {
      // new BigDecimal(double) keeps the exact binary value, so rounding here matters: 0.1 becomes
      // 0.1000000000000000055511151231257827… and setScale(6, HALF_UP) turns it into 0.100000.
      amount = new BigDecimal(valeur).setScale(DECIMAL_PART,BigDecimal.ROUND_HALF_UP);
   }
   
   /**
    * Crée une nouvelle instance de WDMonetaire à partir
    * de la valeur passée en paramètre.
    * 
    * @param valeur Valeur de la variable.
    */
   public WDMonetaire(int valeur)
   {
      // Integral values only gain trailing zeros, so 7 becomes 7.000000.
      amount = new BigDecimal(valeur).setScale(DECIMAL_PART,BigDecimal.ROUND_HALF_UP);
   }
   
   /**
    * Crée une nouvelle instance de WDMonetaire à partir
    * de la valeur passée en paramètre.
    * 
    * @param valeur Valeur de la variable.
    */
   public WDMonetaire(long valeur)
   {
      amount = new BigDecimal(valeur).setScale(DECIMAL_PART,BigDecimal.ROUND_HALF_UP);
   }
   
   /**
    * Crée une nouvelle instance de WDMonetaire à partir
    * de la valeur passée en paramètre.
    * 
    * @param objet Objet contenant la valeur à charger.
    */
   public WDMonetaire(WDObjet objet)
   {
      super();
      // The value comes from objet.getMonetaire(), and setValeur also applies the six-decimal
      // rescaling.
      setValeur(objet);
   }
   
   /**
    * Crée une nouvelle instance de WDMonetaire à partir
    * de la valeur passée en paramètre.
    * 
    * @param monetaire Valeur de la variable.
    */
   public WDMonetaire(String monetaire)
   {
      BigDecimal bigDecimal;
      
      // Double.parseDouble only checks the syntax; the exact amount comes from parsing the text
      // with BigDecimal. Text that Java accepts as a double but BigDecimal rejects, such as " 12.5
      // " with spaces or "1.5d", makes new BigDecimal throw NumberFormatException. That exception
      // is caught below, so such text also goes through atof. A null string makes parseDouble
      // throw NullPointerException, which is not caught here.
      try
      {
         // Conversion directement possible
         Double.parseDouble( monetaire );
         bigDecimal = new BigDecimal( monetaire );
      }
      catch( NumberFormatException npe )
      {
         // Conversion par WDLangage
         bigDecimal = new BigDecimal( new WDChaine(monetaire).atof() );
      }
      // Both branches end here, so the stored amount always has six decimals, for example
      // 1.2345678 becomes 1.234568.
      amount = bigDecimal.setScale(DECIMAL_PART,BigDecimal.ROUND_HALF_UP);
   }
   
   /**
    * Crée une nouvelle instance de WDMonetaire à partir
    * de la valeur passée en paramètre.
    * 
    * @param monetaire Valeur de la variable.
    */
   public WDMonetaire(BigDecimal monetaire)
   {
      // A null argument throws NullPointerException. Otherwise extra digits are rounded half-up,
      // so 2.0000005 becomes 2.000001.
      amount = monetaire.setScale(DECIMAL_PART,BigDecimal.ROUND_HALF_UP);
   }
   
   /**
    * Crée une nouvelle instance de WDMonetaire à partir
    * de la valeur passée en paramètre.
    * 
    * @param valeur Valeur de la variable.
    */
   public WDMonetaire(boolean valeur)
   {
      // true maps to 1.000000 and false maps to 0.000000.
      amount = (valeur?new BigDecimal(1):new BigDecimal(0)).setScale(DECIMAL_PART,BigDecimal.ROUND_HALF_UP);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected double compare(WDObjet objetCompare)
   {
      return 0;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean getBoolean()
   {
      // The test goes through getInt, which truncates toward zero, so an amount of 0.500000 gives
      // false and only values of magnitude 1 or more give true.
      return getInt() == 0?false:true;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getDate()
   {
      // The null return is reached only if throwMessage returns normally. Callers must not use it
      // as a date.
      WDErreurManager.throwMessage( WDMSG.formatMessage2( strings[5], WDMSG.formatMessage3( strings[1] ), WDMSG.formatMessage3( strings[4] ) ) );
      return null;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getDateHeure()
   {
      WDErreurManager.throwMessage( WDMSG.formatMessage2( strings[5], WDMSG.formatMessage3( strings[1] ), WDMSG.formatMessage3( strings[6] ) ) );
      return null;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public double getDouble()
   {
      // The double may lose digits that the BigDecimal holds exactly.
      return amount.doubleValue();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getDuree()
   {
      // longValue drops the fractional part, so 3.999999 gives 3. Values beyond the long range
      // keep only their low-order bits.
      return amount.longValue();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getHeure()
   {
      WDErreurManager.throwMessage( WDMSG.formatMessage2( strings[5], WDMSG.formatMessage3( strings[1] ), WDMSG.formatMessage3( strings[10] ) ) );
      return null;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getInt()
   {
      // intValue truncates toward zero, and values beyond the int range keep only their low 32
      // bits.
      return amount.intValue();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long getLong()
   {
      return amount.longValue();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public BigDecimal getMonetaire()
   {
      // The internal reference is returned, but BigDecimal is immutable, so callers cannot change
      // amount through it.
      return amount;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getNomType()
   {
      // The same localized name is passed to every error message in this class as the name of the
      // left operand's type.
      return WDMSG.formatMessage3( strings[1] );
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getString()
   {
      // toString can produce an exponent form for some values. If the searched text is absent, the
      // result is returned unchanged. Otherwise matching trailing text is removed repeatedly, and
      // then one last suffix is removed at most once.
      String strAmount = amount.toString();
      int index = strAmount.indexOf( "" ); //$NON-NLS-1$
      
      if( index == -1 )
         return strAmount;
      
      while( strAmount.endsWith( "" ) ) //$NON-NLS-1$
         strAmount = strAmount.substring(0, strAmount.length()-1);
      
      if( strAmount.endsWith( "" ) ) //$NON-NLS-1$
         strAmount = strAmount.substring(0, strAmount.length()-1);
      
      return strAmount;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getTypeVar()
   {
      return 10;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getTypeXMLPourSerialisation()
   {
      return strings[8];
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isDecimal()
   {
      return true;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isMonetaire()
   {
      return true;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isNull()
   {
      // The amount counts as null when the equality operator finds it equal to zero, whatever its
      // scale.
      return opEgal(0);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDOperandBase opDec()
   {
      // Unlike opMoins, this subtracts from amount in place and returns the same instance, so
      // every holder of this object sees the change.
      amount = amount.subtract(new BigDecimal("")); //$NON-NLS-1$
      return this;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean opDiff(WDObjet operande)
   {
      boolean different = true;
      // Récupération de la valeur de l'objet à comparer
      WDObjet objet = operande.getValeur();
      // A text operand is compared with getString's output as text, not as a number. Integer,
      // boolean and real operands are compared exactly through a BigDecimal parsed from their
      // string form.
      if( objet.isChaine() )
      {
         if( getString().compareTo( objet.getString() ) == 0 )
         {
            different = false;
         }
      }
      else if( objet.isEntier() ||
               objet.isBooleen() ||
               objet.isReel() )
      {
         // compareTo ignores scale, so 2.000000 against the integer 2 gives 0 and the result is
         // false. equals would treat them as different.
         if( amount.compareTo( new BigDecimal( objet.getString() ) ) == 0 )
            different = false;
      }
      else if( objet.isReel() )
      {
         if( DoubleEquality.approxEquals( getDouble(), objet.getDouble() ) )
            different = false;
      }
      else if( objet.isMonetaire() )
      {
         if( amount.compareTo( objet.getMonetaire() ) == 0 )
            different = false;
      }
      else
      {
         // Type non pris en charge pour la comparaison.
         WDErreurManager.throwMessage( WDMSG.formatMessage( strings[0], strings[2],
                                                            WDMSG.formatMessage3( strings[1] ), objet.getNomType() ) );
         // After reporting an unsupported type, the method returns false, meaning "not different".
         different = false;
      }
      return different;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDOperandBase opDiv(WDObjet operande)
   {
      WDOperandBase operandeRetour = null;
      WDObjet objet = operande.getValeur();

      if(    objet.isEntier()
          || objet.isBooleen()
          || objet.isReel() )
      {
         // The zero check uses the operand's double value before dividing, so dividing by 0
         // reports the division-by-zero message and returns null instead of reaching
         // BigDecimal.divide.
         if( objet.getDouble() == 0 )
         {
            WDErreurManager.throwMessage( WDMSG.formatMessage( strings[9] ) );
            return operandeRetour;
         }
         // divide(divisor, roundingMode) keeps the dividend's scale, here 6. So 1.000000 / 3 gives
         // 0.333333 and 2.000000 / 3 gives 0.666667.
         operandeRetour = new WDMonetaire( amount.divide( new BigDecimal( objet.getValeur().getString() ), BigDecimal.ROUND_HALF_UP ) );
      }
      else if( objet.isMonetaire() )
      {
         if( objet.getDouble() == 0 )
         {
            WDErreurManager.throwMessage( WDMSG.formatMessage( strings[9] ) );
            return null;
         }
         // Both operands are currency amounts. The quotient keeps this amount's scale and is
         // rounded half-up, with no exception for a repeating decimal.
         operandeRetour = new WDMonetaire( amount.divide( objet.getMonetaire(), BigDecimal.ROUND_HALF_UP ) );
      }
      else
      {
         // Type non pris en charge pour la division.
         WDErreurManager.throwMessage( WDMSG.formatMessage( strings[0], "",  //$NON-NLS-1$
                                                            WDMSG.formatMessage3( strings[1] ), objet.getNomType() ) );
      }
      
      return operandeRetour;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean opEgal(WDObjet operande)
   {
      boolean egal = true;
      // Récupération de la valeur de l'objet à comparer
      WDObjet objet = operande.getValeur();
      // Unsupported types report an error and give false. Each branch starts from egal being true
      // and only clears it.
      if( objet.isChaine() )
      {
         if( getString().compareTo( objet.getString() ) != 0 )
         {
            egal = false;
         }
      }
      else if( objet.isEntier() ||
               objet.isBooleen() )
      {
         // Integer and boolean operands are compared exactly through a BigDecimal parsed from
         // their string form, with scale ignored.
         if( amount.compareTo( new BigDecimal( objet.getString() ) ) != 0 )
            egal = false;
      }
      else if( objet.isReel() )
      {
         // Real operands are compared approximately on doubles with DoubleEquality.approxEquals,
         // not exactly as in the branch above.
         egal = DoubleEquality.approxEquals( getDouble(), objet.getDouble() );
      }
      else if( objet.isMonetaire() )
      {
         if( amount.compareTo( objet.getMonetaire() ) != 0 )
            egal = false;
      }
      else
      {
         // Type non pris en charge pour la comparaison.
         WDErreurManager.throwMessage( WDMSG.formatMessage( strings[0], "",  //$NON-NLS-1$
                                                            WDMSG.formatMessage3( strings[1] ), objet.getNomType() ) );
         egal = false;
      }
      return egal;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDOperandBase opInc()
   {
      // This adds to amount in place and returns this, unlike opPlus, which returns a new
      // instance.
      amount = amount.add(new BigDecimal("")); //$NON-NLS-1$
      return this;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean opInf(WDObjet operande)
   {
      boolean inferieurStrict = true;
      WDObjet objet = operande.getValeur();
      if( objet.isChaine() )
      {
         // Text ordering is lexicographic, so "10" sorts before "9" even though 10 is greater than
         // 9.
         if( getString().compareTo( objet.getString() ) >= 0 )
            inferieurStrict = false;
      }
      else if( objet.isEntier() ||
               objet.isBooleen() ||
               objet.isReel() )
      {
         // Numeric operands are parsed from their string form into BigDecimal, so the comparison
         // is exact and ignores scale.
         if( amount.compareTo( new BigDecimal( objet.getString() ) ) >= 0 )
            inferieurStrict = false;
      }
      else if( objet.isMonetaire() )
      {
         if( amount.compareTo( objet.getMonetaire() ) >= 0 )
            inferieurStrict = false;
      }
      else
      {
         // Type non pris en charge pour la comparaison.
         WDErreurManager.throwMessage( WDMSG.formatMessage( strings[0], "",  //$NON-NLS-1$
                                                            WDMSG.formatMessage3( strings[1] ), objet.getNomType() ) );
         inferieurStrict = false;
      }
      return inferieurStrict;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean opInfEgal(WDObjet operande)
   {
      boolean inferieur = true;
      WDObjet objet = operande.getValeur();
      if( objet.isChaine() )
      {
         if( getString().compareTo( objet.getString() ) > 0 )
            inferieur = false;
      }
      else if( objet.isEntier() ||
               objet.isBooleen() ||
               objet.isReel() )
      {
         if( amount.compareTo( new BigDecimal( objet.getString() ) ) > 0 )
            inferieur = false;
      }
      else if( objet.isMonetaire() )
      {
         if( amount.compareTo( objet.getMonetaire() ) > 0 )
            inferieur = false;
      }
      else
      {
         // Type non pris en charge pour la comparaison.
         WDErreurManager.throwMessage( WDMSG.formatMessage( strings[0], strings[3],
                                                            WDMSG.formatMessage3( strings[1] ), objet.getNomType() ) );
         inferieur = false;
      }
      return inferieur;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDOperandBase opMod(WDObjet operande)
   {
      WDOperandBase operandeRetour = null;
      WDObjet objet = operande.getValeur();
      if(    objet.isEntier()
          || objet.isReel()
          || objet.isMonetaire() )
      {
         // The divisor is truncated before the zero test, so a divisor of 0.5 becomes 0 and is
         // reported as division by zero.
         if( objet.getInt() == 0 )
         {
            WDErreurManager.throwMessage( WDMSG.formatMessage( strings[9] ) );
            return operandeRetour;
         }
         // Both sides are truncated to int first, so 7.9 mod 3 computes 7 % 3 and gives the
         // integer 1. Java's % takes the sign of the dividend, so -7 % 3 gives -1.
         operandeRetour = new WDEntier( getInt() % objet.getInt() );
      }
      else
      {
         // Type non pris en charge pour le modulo.
         WDErreurManager.throwMessage( WDMSG.formatMessage( strings[0], strings[11],
                                                            WDMSG.formatMessage3( strings[1] ), objet.getNomType() ) );
      }
      return operandeRetour;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDOperandBase opMoins(WDObjet operande)
   {
      WDOperandBase operandeRetour = null;
      WDObjet objet = operande.getValeur();
      if( objet.isEntier() ||
          objet.isBooleen() ||
          objet.isReel() )
      {
         // The result is a new WDMonetaire, so this instance is unchanged. The difference is
         // rescaled to six decimals by the constructor.
         operandeRetour = new WDMonetaire( amount.subtract( new BigDecimal( objet.getValeur().getString() ) ) );
      }
      else if( objet.isMonetaire() )
      {
         operandeRetour = new WDMonetaire( amount.subtract( objet.getMonetaire() ) );
      }
      else
      {
         // Type non pris en charge pour la soustraction.
         WDErreurManager.throwMessage( WDMSG.formatMessage( strings[0], "",  //$NON-NLS-1$
                                                            WDMSG.formatMessage3( strings[1] ), objet.getNomType() ) );
      }
      return operandeRetour;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDOperandBase opMoinsUnaire()
   {
      // Returns a negated copy and leaves this instance unchanged.
      return new WDMonetaire(amount.negate());
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDOperandBase opMult(WDObjet operande)
   {
      WDOperandBase operandeRetour = null;
      WDObjet objet = operande.getValeur();
      if( objet.isEntier() ||
          objet.isBooleen() ||
          objet.isReel() )
      {
         operandeRetour = new WDMonetaire( amount.multiply( new BigDecimal( objet.getValeur().getString() ) ) );
      }
      else if( objet.isMonetaire() )
      {
         // The product of two six-decimal amounts has scale 12 and is rounded back to 6 by the
         // constructor. For example, 1.500000 × 1.333333 = 1.999999500000, which becomes 2.000000.
         operandeRetour = new WDMonetaire( amount.multiply( objet.getMonetaire() ) );
      }
      else
      {
         // Type non pris en charge pour la multiplication.
         WDErreurManager.throwMessage( WDMSG.formatMessage( strings[0], "",  //$NON-NLS-1$
                                                            WDMSG.formatMessage3( strings[1] ), objet.getNomType() ) );
      }
      return operandeRetour;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDOperandBase opPlus(WDObjet operande)
   {
      WDOperandBase operandeRetour = null;
      WDObjet objet = operande.getValeur();
      // Text, date and time operands turn + into concatenation with getString's output, and the
      // result is a WDChaine.
      if( objet.isChaine() ||
          objet.isDate() ||
          objet.isHeure() ||
          objet.isHeure() )
      {
         operandeRetour = new WDChaine( getString() + objet.getString() );
      }
      else if( objet.isMonetaire() )
      {
         operandeRetour = new WDMonetaire( amount.add( objet.getMonetaire() ) );
      }
      else
      {
         // There is no error branch for other types: the operand's text must parse as a
         // BigDecimal, otherwise BigDecimal raises NumberFormatException.
         operandeRetour = new WDMonetaire( amount.add( new BigDecimal( objet.getValeur().getString() ) ) );
      }
      return operandeRetour;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean opSup(WDObjet operande)
   {
      boolean superieurStrict = true;
      WDObjet objet = operande.getValeur();
      if( objet.isChaine() )
      {
         if( getString().compareTo( objet.getString() ) <= 0 )
            superieurStrict = false;
      }
      else if( objet.isEntier() ||
               objet.isBooleen() ||
               objet.isReel() )
      {
         // Strictly greater holds only when compareTo is positive. Equal values, including equal
         // values with different scales, give false.
         if( amount.compareTo( new BigDecimal( objet.getString() ) ) <= 0 )
            superieurStrict = false;
      }
      else if( objet.isMonetaire() )
      {
         if( amount.compareTo( objet.getMonetaire() ) <= 0 )
            superieurStrict = false;
      }
      else
      {
         // Type non pris en charge pour la comparaison.
         WDErreurManager.throwMessage( WDMSG.formatMessage( strings[0], "",  //$NON-NLS-1$
                                                            WDMSG.formatMessage3( strings[1] ), objet.getNomType() ) );
         superieurStrict = false;
      }
      return superieurStrict;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean opSupEgal(WDObjet operande)
   {
      boolean superieur = true;
      WDObjet objet = operande.getValeur();
      if( objet.isChaine() )
      {
         if( getString().compareTo( objet.getString() ) < 0 )
            superieur = false;
      }
      else if( objet.isEntier() ||
               objet.isBooleen() ||
               objet.isReel() )
      {
         if( amount.compareTo( new BigDecimal( objet.getString() ) ) < 0 )
            superieur = false;
      }
      else if( objet.isMonetaire() )
      {
         if( amount.compareTo( objet.getMonetaire() ) < 0 )
            superieur = false;
      }
      else
      {
         // Type non pris en charge pour la comparaison.
         WDErreurManager.throwMessage( WDMSG.formatMessage( strings[0], strings[7],
                                                            WDMSG.formatMessage3( strings[1] ), objet.getNomType() ) );
         superieur = false;
      }
      return superieur;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void razVariable()
   {
      // The reset value has scale 0, like the default constructor, rather than the six decimals
      // the other constructors apply.
      amount = new BigDecimal(0);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void release()
   {
      // After release, amount is null, so any later getter or operator call throws
      // NullPointerException until razVariable or setValeur assigns a value.
      amount = null;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void setValeur(WDObjet objet)
   {
      // The source must supply a non-null BigDecimal through getMonetaire. The value is rounded
      // half-up to six decimals.
      amount = objet.getMonetaire().setScale(DECIMAL_PART,BigDecimal.ROUND_HALF_UP);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void setValeur(String objet)
   {
      // The text is converted by ValueConverter and then put on the same six-decimal scale as
      // every other setter.
      amount = ValueConverter.toBigDecimal(objet).setScale(DECIMAL_PART,BigDecimal.ROUND_HALF_UP);
   }
   
   private static final char[] toDecodeBuffer( String chaine )
   {
      // Only a one-character input is altered. Its single char is XORed with a fixed constant, and
      // longer or empty inputs come back unchanged.
      char[] caractere = chaine.toCharArray();
      if( caractere.length == 1 )
      {
         caractere[0] ^= 0x14;
      }
      return caractere;
   }
  
   private static final String decryptString( char[] toDecrypt )
   {
      int length = toDecrypt.length;
      int keyValue;
      // Each char is XORed in place with one of five keys chosen by its position modulo 5, so the
      // keys repeat every five characters.
      for( int i = 0; length > i; ++i )
      {
         switch( i % 5 )
         {
            case 0 :
               keyValue = 0x54;
               break;
            case 1 :
               keyValue = 63;
               break;
            case 2 :
               keyValue = 55;
               break;
            case 3 :
               keyValue = 0x41;
               break;
            default :
               keyValue = 20;
               break;
         }
         toDecrypt[i] ^= keyValue;
      }
      // intern() makes equal results share one String instance.
      return new String( toDecrypt ).intern();
   }
     
}
