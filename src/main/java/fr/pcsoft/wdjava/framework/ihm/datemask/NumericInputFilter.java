package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.TextField;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.StringCharacterIterator;
import java.util.Currency;
import java.util.Locale;

/**
 * Controleur de saisie numérique.
 * <p>
 * Gère la validation, le formatage et la normalisation de la saisie numérique
 * selon un masque défini.
 * Supporte les formats entiers, décimaux et monétaires avec prise en compte
 * des séparateurs, signes, et préfixes.
 * </p>
 */
public class NumericInputFilter implements TextInputController
{
	/**
	 * Caractère espace insécable
	 */
	private static final char NBSP = (char) 160;
	
	/**
	 * Mode décimal
	 */
	private static final int MODE_DECIMAL = 2;

	/**
	 * Mode entier
	 */
	private static final int MODE_INTEGER = 0;
	
	/**
	 * Mode fixe
	 */
	private static final int MODE_FIXED = 1;

	private static final String PATTERN_DEFAULT;
	private static final String PATTERN_ALT;
	private static final String PATTERN_MONEY;
	private static final String[] MESSAGES;
	
	static {
		/**
		 * Chaînes chiffrées
		 */
		PATTERN_DEFAULT = decodeChars(toChars(""));
		PATTERN_ALT = decodeChars(toChars(""));
		PATTERN_MONEY = decodeChars(toChars(""));

		MESSAGES = new String[]{
				decodeChars(toChars("")),
				decodeChars(toChars("")),
				decodeChars(toChars("")),
				decodeChars(toChars("")),
				decodeChars(toChars("")),
				decodeChars(toChars("")),
				decodeChars(toChars("")),
				decodeChars(toChars("")),
				decodeChars(toChars("")),
				decodeChars(toChars("")),
				decodeChars(toChars("")),
				decodeChars(toChars("")),
				decodeChars(toChars(""))
		};
	}

    /**
     * Masque défini
     */
    private String pattern = "";

    /**
     * Nombre de chiffres entiers
     */
    private int integerDigits = MODE_INTEGER;

    /**
     * Nombre de décimales
     */
    private int fractionDigits = MODE_INTEGER;

    /**
     * Nombre de chiffres total
     */
    private int digitCount = MODE_INTEGER;

    /**
     * Affichage du plus
     */
    private boolean showPlus = false;

    /**
     * Flag décimal
     */
    private boolean decimalSeen = false;

    /**
     * Expression régulière de validation
     */
    private String regex = "";

    /**
     * État de validité
     */
    private boolean valid = true;
    
    /**
     * Format de présentation
     */
    private DecimalFormat decimalFormat = new DecimalFormat();

    /**
     * Format appliqué
     */
    private String appliedPattern = "";

    /**
     * Premier chiffre auquel le séparateur de millier peut apparaitre
     */
    private int firstDigitIndex = -1;

    /**
     * Nombre de 0 dans la partie décimale du masque
     */
    private int fractionZeros = MODE_INTEGER;

    /**
     * Flag monétaire
     */
    private boolean monetary = false;

    /**
     * Flag de remplacement
     */
    private boolean replacing = false;

    /**
     * Flag de pourcentage
     */
    private boolean percent = false;

    /**
     * Sélection complète en cas d'erreur
     */
    private boolean selectAllOnInvalid = false;
    
    /**
     * Séparateur décimal
     */
    private char decimalSeparator = ',';

    /**
     * Séparateur de millier
     */
    private char groupingSeparator = NBSP;

    /**
     * Symbole monétaire
     */
    private String currencySymbol = "";

    private TextField field;

    /**
     * Constructeur.
     *
     * @param __champ    champ de référence
     * @param __monétaire flag de saisie monétaire
     */
	public NumericInputFilter(TextField __champ, boolean __monétaire)
    {
        field = __champ;
        monetary = __monétaire;
    }

    /**
     * Point de filtrage de la saisie : renvoie la chaîne inchangée.
     *
     * @param __chaine    chaîne à filtrer
     * @param __monétaire flag monétaire
     * @return chaîne reçue
     */
    private String filterInput(String __chaine, boolean __monétaire)
    {
        return __chaine;
    }

    /**
     * Sans effet.
     *
     * @param __type    Type de notification
     * @param __donnees Données associées
     */
    public static final void notifyChange(int __type, String __donnees)
    {
    }

    /**
     * Gère le focus automatique après saisie complète.
     *
     * @param valeurChaine valeur à vérifier
     */
    private void autoAdvanceFocus(String valeurChaine)
    {
		if(field.isFinSaisieAutomatique())
		{
			int maxLongueurChaine = valeurChaine.length();
			int nbChiffreApresVirg = 0;
			int nbChiffreAvantVirg = 0;
			boolean afterVirgule = false;
			char car = 0;

			for(int curCar = 0; maxLongueurChaine>curCar;curCar++)
			{
				car = valeurChaine.charAt(curCar);
				if (Character.isDigit(car))
				{
					if (afterVirgule)
					{
						nbChiffreApresVirg++;
					}
					else
					{
						nbChiffreAvantVirg++;
					}
				}
				else if (car == '.' || car == decimalSeparator)
				{
					afterVirgule = true;
				}
			}

			int nbTotalChiffre = nbChiffreApresVirg + nbChiffreAvantVirg;

			if((nbTotalChiffre>=digitCount) || (decimalSeen && (nbChiffreApresVirg>=fractionDigits)))
			{
				((BaseChampWidget)field).transfererFocus();
			}
		}
    }

    /**
     * Parse le masque de saisie.
     *
     * @param __masque masque à parser
     */
    private void parsePattern(String __masque)
    {
        CharacterIterator it = new StringCharacterIterator(__masque);

        for(char car = it.first(); it.getIndex() < it.getEndIndex(); car = it.next())
        {
            switch(car)
            {
            	case ',' :
                	decimalSeen = true;
            		break;
            		
                case '9':

                    if(firstDigitIndex == -1)
                    {
                        firstDigitIndex = it.getIndex();
                    }

                    if(decimalSeen)
                    {
                        fractionDigits++;
                    }
                    else
                    {
                        integerDigits++;
                    }
                    digitCount++;
                    break;

                case '0':

                    if(firstDigitIndex == -1)
                    {
                        firstDigitIndex = it.getIndex();
                    }

                    if(decimalSeen)
                    {
                        fractionZeros++;
                        fractionDigits++;
                    }
                    else
                    {
                        integerDigits++;
                    }
                    digitCount++;
                    break;

                case '+' :
                    showPlus = true;
                    break;

                case '$' : 
                    if(it.getIndex() < __masque.length() - 1 && __masque.charAt(it.getIndex() + 1) == '$')
                    {
                        pattern = pattern.substring(0, it.getIndex()) + pattern.substring(it.getIndex() + 1, pattern.length());
                        it.next();
                    }
                    break;

                case '%' :
                    if(it.getIndex() < __masque.length() - 1 && __masque.charAt(it.getIndex() + 1) == '%')
                    {
                        pattern = pattern.substring(0, it.getIndex()) + pattern.substring(it.getIndex() + 1, pattern.length());
                        it.next();
                    }
                    else
                    {
                        percent = true;
                    }
                    break;
            	}
        }

        if(digitCount == 0)
        {
        	regex = MESSAGES[1];
        }
        else
        {
        	if(showPlus)
            {
                regex = MESSAGES[9];
                regex += MESSAGES[3] + integerDigits +"";
            }
            else
            {
                regex = MESSAGES[3] + integerDigits +"";
            }

        	String decimalSeparatorString = StringUtils.toRegex(String.valueOf(decimalSeparator),false);
            if(decimalSeen)
            {
                regex += MESSAGES[2] + decimalSeparatorString + MESSAGES[8];
                regex += MESSAGES[5] + decimalSeparatorString + MESSAGES[6] + fractionDigits + MESSAGES[7];
            }
            else
            {
                regex += MESSAGES[2] + decimalSeparatorString + MESSAGES[0];
            }
        }

        appliedPattern = "";

        if(decimalSeen)
        {
            appliedPattern += MESSAGES[4];
        }
                
        decimalFormat.applyPattern(appliedPattern);
        decimalFormat.setGroupingSize(MODE_INTEGER);
        decimalFormat.setMaximumIntegerDigits(integerDigits);
        decimalFormat.setMinimumIntegerDigits(MODE_FIXED);

        if(decimalSeen)
        {
            decimalFormat.setMinimumFractionDigits(fractionDigits - fractionZeros);
            decimalFormat.setMaximumFractionDigits(fractionDigits);
        }
    }

    /**
     * Décode un tableau de caractères chiffré.
     * @param tableauBrut --> tableau à décoder
     * @return une chaine de caractère à utiliser comme une simple chaine et non un tableau de caractères
     */
    private static String decodeChars(char[] tableauBrut)
    {
        int nbData = tableauBrut.length;
        for(int i=0;nbData>i;i++)
        {
            char car = tableauBrut[i];
            int mask;
            switch(i%5)
            {
                case 1:
                    mask = 'P';
                    break;

                case 2:
                    mask = '<';
                    break;
                    
                case 0:
                	mask = ';';
                	break;

                case 3:
                    mask = 'l';
                    break;
                    
                default:
                    mask = '\'';
                    break;
            }
            tableauBrut[i] =  (char) (car ^ mask);
        }
        return new String(tableauBrut).intern();
    }

    /**
     * Convertit une chaîne chiffrée en tableau de caractères à décoder.
     * @param chaine chaîne chiffrée
     * @return tableau de caractères
     */
    private static char[] toChars(String chaine)
    {
        char[] tableau = chaine.toCharArray();
        if(tableau.length == 1)
        {
            tableau[0] ^= 0x27;
        }
        return tableau;
    }

    /**
     * Valide la saisie insérée dans le texte affiché et met à jour la valeur interne du champ.
     *
     * @param __champ    champ source de la saisie
     * @param __chaine   chaîne saisie
     * @param __position position de la saisie
     * @param __longueur longueur affichée
     * @return chaîne acceptée, ou chaîne vide si la saisie est invalide
     * @see TextInputController
     */
    @Override
    public String formatText(TextField __champ, String __chaine, int __position, int __longueur)
    {
        replacing = false;
        String textAffiche = "";
        try
        {
            textAffiche = __champ.getTexteAffiche().substring(0, __position) + __chaine + __champ.getTexteAffiche().substring(__position + __longueur, __champ.getTexteAffiche().length());
        }
        catch(StringIndexOutOfBoundsException ex)
        {
            return __chaine;
        }
        if(textAffiche.matches(regex))
        {
            valid = true;
            textAffiche = textAffiche.replace(decimalSeparator, '.');
            if(percent)
            {
            	textAffiche = String.valueOf(ValueConverter.parseDouble(textAffiche) / 100);
            }
            if(monetary)
            {
                field.modifValeurInterne(new WDMonetaire(textAffiche).getString());
            }
            else
            {
                field.modifValeurInterne(textAffiche);
            }
            autoAdvanceFocus(textAffiche);
        }
        else
        {
            valid = false;
            if(selectAllOnInvalid)
            {
            	__champ.selectionnerTout();
            }
            __chaine = "";
        }
        return __chaine;
    }

    /**
     * Valide la saisie insérée dans le texte affiché et met à jour la valeur interne du champ.
     * Une position négative laisse la chaîne inchangée.
     *
     * @param __champ    champ source de la saisie
     * @param __chaine   chaîne saisie
     * @param __position position de la saisie
     * @param __longueur longueur affichée
     * @return chaîne acceptée, ou chaîne vide si la saisie est invalide
     * @see TextInputController
     */
    @Override
    public String formatTextWithFlags(TextField __champ, String __chaine, int __position, int __longueur, boolean __mode1, boolean __mode2)
    {
    	if(__position >= 0)
    	{
	        replacing = __mode2;
	        __chaine = filterInput(__chaine, __mode1);
	        String textAffiche = "";
	        try
	        {
	            textAffiche = __champ.getTexteAffiche().substring(0, __position) + __chaine + __champ.getTexteAffiche().substring(__position + __longueur, __champ.getTexteAffiche().length());
	        }
	        catch(StringIndexOutOfBoundsException ex)
	        {
	            return __chaine;
	        }
	        if(textAffiche.matches(regex))
	        {
	            valid = true;
	            textAffiche = textAffiche.replace(decimalSeparator, '.');
	            if(percent)
	            {
	            	textAffiche = String.valueOf(ValueConverter.parseDouble(textAffiche) / 100);
	            }
	            if(monetary)
	            {
	                field.modifValeurInterne(new WDMonetaire(textAffiche).getString());
	            }
	            else
	            {
	                field.modifValeurInterne(textAffiche);
	            }
	            autoAdvanceFocus(textAffiche);
	        }
	        else
	        {
	            valid = false;
	            if(selectAllOnInvalid)
	            {
	            	__champ.selectionnerTout();
	            }
	        	__chaine = "";
	        }
    	}
        return __chaine;
    }

    /**
     * Libère les références de ce contrôleur de saisie.
     *
     * @see TextInputController
     */
    @Override
    public void reset()
    {
        pattern = null;
        regex = null;
        decimalFormat = null;
        appliedPattern = null;
        field = null;
    }

    /**
     * Définit le masque à appliquer sur le champ.
     * @param __masque Masque à appliquer
     * @see TextInputController
     */
    @Override
    public void setText(String __masque)
    {
        boolean présentAvant;
        if (__masque.equals(PATTERN_DEFAULT))
        {
            __masque = MESSAGES[11];
        }
        else if (__masque.equals(PATTERN_MONEY))
        {
            __masque = MESSAGES[10];
        }
        else if (__masque.equals(PATTERN_ALT))
        {
            __masque = MESSAGES[12];
            selectAllOnInvalid = true;
        }

        présentAvant = !this.pattern.equals("");

        integerDigits = MODE_INTEGER;
        fractionDigits = MODE_INTEGER;
        digitCount = MODE_INTEGER;
        showPlus = false;
        decimalSeen = false;
        percent = false;
        regex = "";
        valid = true;
        decimalFormat = new DecimalFormat();

        DecimalFormatSymbols sym = decimalFormat.getDecimalFormatSymbols();

        boolean changeDecimal = false;
        String sepStr;
        WDProjet contexteProjet = WDProjet.getInstance();

        if(monetary)
        {
            sepStr = contexteProjet.getSeparateurDecimaleMonetaire();
        }
        else
        {
            sepStr = contexteProjet.getSeparateurDecimale();
        }
        
        if(StringUtils.isEmpty(sepStr))
        {
            decimalSeparator = sym.getDecimalSeparator();
        }
        else
        {
            decimalSeparator = sepStr.charAt(0);
            sym.setDecimalSeparator(decimalSeparator);
            changeDecimal = true;
        }

        if(monetary)
        {
            sepStr = contexteProjet.getSeparateurMillierMonetaire();
        }
        else
        {
            sepStr = contexteProjet.getSeparateurMillier();
        }
        
        if(StringUtils.isEmpty(sepStr))
        {
            groupingSeparator = NBSP;
        }
        else
        {
            groupingSeparator = sepStr.charAt(0);
        }

        if(changeDecimal)
        {
            decimalFormat.setDecimalFormatSymbols(sym);
        }

        if(monetary)
        {
            currencySymbol = WDProjet.getInstance().getSymboleMonetaire();
            if(StringUtils.isEmpty(currencySymbol))
            {
            	currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
            }
        }

        //On raz ces indicateurs avant de traiter le masque
        appliedPattern = "";
        firstDigitIndex = -1;
        fractionZeros = 0;
        
        //On parse le masque a utiliser
        pattern = __masque;
        parsePattern(pattern);

        //Si un masque était déjà défini, on réaffecte la valeur pour normaliser l'affichage
        if(présentAvant)
        {
            ((BaseChampWidget) field).setValeur(((BaseChampWidget) field).getValeur().getString());
        }
    }

    /**
     * Détermine si la dernière saisie est valide
     *
     * @return true si valide, false sinon
     */
    @Override
	public boolean isValid()
    {
        return valid;
    }

    /**
     * Longueur maximum des données à saisir.
     * @see TextInputController
     * @return toujours 0
     */
    @Override
	public final int getMaxLength()
    {
        return 0;
    }

    /**
     * Met en forme une valeur selon le masque.
     *
     * @param __valeur valeur à mettre en forme
     * @return texte formaté
     */
	public String formatValue(String __valeur)
    {
        String textAffiche = __valeur.replace(decimalSeparator, '.');
        
		if(selectAllOnInvalid)
        {
			textAffiche = ValueConverter.formatDouble(ValueConverter.parseDouble(((BaseChampWidget)field).getString()), 5182);
        }
        else
        {
	        double dvValue = ValueConverter.parseDouble(textAffiche);
	        textAffiche = decimalFormat.format(dvValue);
	        StringBuffer textePropre = new StringBuffer("");
	        String signe = "";
	        if(dvValue<0)
	        {
	        	signe = "";
	        	textAffiche = textAffiche.substring(1, textAffiche.length());
	        }
	
	        int indexMasque;
	        int indexTexte;
	        if(decimalSeen)
	        {
	            indexMasque = pattern.indexOf(',')-1;
	            indexTexte = textAffiche.indexOf(decimalSeparator)-1;
	            if(indexTexte < 0-1)
	            {
	                indexTexte = textAffiche.length()-1;
	            }
	        }
	        else
	        {
	            indexMasque = pattern.length()-1;
	            indexTexte = textAffiche.length()-1;
	        }
	
	        char carMasque;
	        char carTexte;
	        boolean finJauge = indexTexte<0;
	
	        for(; indexMasque>=0 ; indexMasque--)
	        {
	            carMasque = pattern.charAt(indexMasque);
	            carTexte = !finJauge ? textAffiche.charAt(indexTexte) : 0;
	            if(!finJauge)
	            {
	            	if(carTexte == '-'){
	            		indexTexte--;
	            	}
	            }
	            
	            switch(carMasque)
	            {
	            	case '.':
	            	case ' ':
	            		if(indexMasque<firstDigitIndex)
	                    {
	            			textePropre.insert(0,carMasque);
	                    }
	            		else if(!finJauge)
	            		{
		                    textePropre.insert(0,groupingSeparator);
		            	}
	            		break;
	            		
	                case '9':
	                    if(!finJauge)
	                    {
	                        textePropre.insert(0,carTexte);
	                        indexTexte--;
	                    }
	                    break;

	                case '0':
	                    if(!finJauge)
	                    {
	                        textePropre.insert(0,carTexte);
	                        indexTexte--;
	                    }
	                    else
	                    {
	                        textePropre.insert(0,"0");
	                    }
	                    break;

	                case '$':
	                    textePropre.insert(0, currencySymbol);
	                    break;

	                case '+' :
	                	textePropre.insert(0,signe);
	                	break;
	                	
	                default:
	                	textePropre.insert(0,carMasque);
	                	break;
	            }
	            if(!finJauge && indexTexte < 0)
	            {
	                finJauge = true;
	                indexTexte = 0;
	            }
	        }
	
	        if(decimalSeen)
	        {
	
	            indexMasque = pattern.indexOf(',') + 1;
	            indexTexte = textAffiche.indexOf(decimalSeparator) + 1;
	
	            if(indexTexte == 0)
	            {
	                indexTexte = textAffiche.length();
	            }
	            else
	            {
	                textePropre.append(decimalSeparator);
	            }
	
	            finJauge = indexTexte >= textAffiche.length();
	
	            for(; indexMasque < pattern.length(); indexMasque++)
	            {
	
	                carMasque = pattern.charAt(indexMasque);
	                carTexte = !finJauge ? textAffiche.charAt(indexTexte) : 0;
	
	                switch(carMasque)
	                {
	                	case '.':
		            	case ' ':
		            		if(!finJauge)
		            		{
		            			textePropre.append(groupingSeparator);
		            		}
		            		else
		            		{
		            			textePropre.append(' ');
		            		}
		            		break;
		            		
	                    case '9':
	                    case '0':
	                        if(!finJauge)
	                        {
	                        	textePropre.append(carTexte);
	                        	indexTexte++;
	                        }
	                        break;
	
	                    case '$':
	                    	textePropre.append(currencySymbol);
	                        break;
	
	                    case '+' :
	                    	textePropre.append(signe);
	                        break;

	                    default:
	                    	textePropre.append(carMasque);
	                        break;
	                }
	
	                if(!finJauge && indexTexte >= textAffiche.length())
	                {
	                    finJauge = true;
	                    indexTexte = 0;
	                }
	            }
	        }
	        textAffiche = textePropre.toString();
        }
        return textAffiche;
    }
  
    /**
     * @see TextInputController
     */
    @Override
	public final int getCursorPosition()
    {
        return 0;
    }

    /**
     * Met à jour la valeur interne du champ puis renvoie la valeur formatée,
     * ou une suite de + si la partie entière dépasse le masque.
     *
     * @param __valeur valeur à normaliser
     * @return texte formaté
     */
	public String normalizeValue(String __valeur)
    {
        double resultat = ValueConverter.parseDouble(__valeur);
        if(monetary)
        {
            field.modifValeurInterne(new WDMonetaire(__valeur).getString());
        }
        else
        {
            if(resultat - (int) resultat == 0)
            {
                field.modifValeurInterne(new WDEntier(resultat).getString());
            }
            else
            {
                field.modifValeurInterne(new WDReel(resultat).getString());
            }
        }

        if(percent)
        {
            resultat *= 100;
        }
        String truncated;
        
        int maxTaille = integerDigits;
        //Avec un + dans le masque, le signe moins d'une valeur négative occupe une position supplémentaire
        if(showPlus && resultat < 0)
        {
        	maxTaille++;
        }
        
        if (new Long((long) resultat).toString().length() > maxTaille)
        {
            truncated = "";
            for(int c = 0; c < integerDigits; c++)
            {
                truncated += '+';
            }
        }
        else
        {
            truncated = formatValue("" + resultat);
        }
        return truncated;
    }

    /**
     * Détermine si le + est présent dans le masque pour la saisie
     *
     * @return flag de présence. Vrai si le + est présent
     */
	public final boolean isShowPlus()
    {
        return showPlus;
    }

	/**
	 * Reformate une saisie en ne gardant que les chiffres, le premier séparateur décimal et le premier signe moins.
	 *
	 * @param str saisie à reformater
	 * @return saisie reformatée, ou inchangée si elle ne peut être lue
	 */
	public String reformat(String str){
		String resultat = str;
		
		if(!selectAllOnInvalid)
	    {
	        if (resultat.equals(""))
	        {
	            resultat = decimalFormat.format(0.0);
	        }
	        else
	        {
		        StringBuffer reformatedBuffer = new StringBuffer("");
		        boolean decimal = false;
		        boolean dot = false;
		        boolean minus = false;
		
		        StringCharacterIterator it = new StringCharacterIterator(resultat);
		        char car = it.first();
		        Object objResultat;
		        while(it.getIndex() < it.getEndIndex())
		        {
		            if(Character.isDigit(car))
		            {
		                reformatedBuffer.append(car);
		            }
		            else if(car == decimalSeparator && !dot)
		            {
		                dot = true;
		                decimal = true;
		                reformatedBuffer.append('.');
		            }
		            else if(car == '-' && !minus)
		            {
		                minus = true;
		                reformatedBuffer.append('-');
		            }
		            car = it.next();
		        }
		        try
		        {
		            if(decimal)
		            {
		                objResultat = Double.parseDouble(reformatedBuffer.toString());
		            }
		            else
		            {
		                objResultat = Long.parseLong(reformatedBuffer.toString());
		            }
		            resultat = decimalFormat.format(objResultat);
		        }
		        catch(Exception e)
		        {
		        	//Aucune action à réaliser dans ce cas
		        }
	        }
	    }
		return resultat;
	}
	
	/**
     * Détermine si une fraction est présente dans le masque pour la saisie
     *
     * @return flag de présence. Vrai si une fraction est présente
     */
    public boolean hasFraction()
    {
        return decimalSeen || percent;
    }

    /**
     * Détermine si le séparateur des décimales est présent dans le masque pour la saisie
     *
     * @return flag de présence. Vrai si les decimales sont précédées du séparateur
     */
	public final boolean isDecimalSeen()
    {
        return decimalSeen;
    }
}
