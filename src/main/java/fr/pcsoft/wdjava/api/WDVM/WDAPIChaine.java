package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WdFrameworkConstants;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.error.StringOperations;
import fr.pcsoft.wdjava.framework.error.WDMessageException;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

/**
 * La classe <code>WDAPIChaine</code> fournit l'ensemble des traitements pour gérer les chaines de caractères.
 */
public class WDAPIChaine
{
	// Noms des fonctions, décodés au chargement de la classe
	private static final String [] strings = {

		decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
		decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
		decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
		decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
		decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
		decode(toCharArray("")), decode(toCharArray(""))
	};

	// ///////////////////////////////////////////////////////////////////////////////////////////
	// // UTF-8 ///////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Convertit la chaine source se trouvant au format UTF-8 en une chaine au format ANSI.<br>
	 * Le caractère de remplacement utilisé est le caractère 255.
	 * @param p_wdEntree La chaine au format UTF-8.
	 * @return La chaine correspondante au format ANSI.
	 */
	public static final WDObjet UTF8VersAnsi(WDObjet p_wdEntree)
	{
		return UTF8VersAnsi(p_wdEntree, 255);
	}

	/**
	 * Convertit la chaine source se trouvant au format UTF-8 en une chaine au format ANSI.<br>
	 * Si un caractère unicode ne peut pas être converti en un caractère ANSI, alors il est remplacé par le caractère passé en paramètre.
	 * @param p_wdEntree La chaine au format UTF-8.
	 * @param p_caracRemplacement le caractère ANSI à utiliser pour remplacer celui unicode
	 * @return La chaine correspondante au format ANSI.
	 */
	public static final WDObjet UTF8VersAnsi(WDObjet p_wdEntree, int p_caracRemplacement)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[20], false);
		try
		{
			return StringOperations.utf8VersAnsi(p_wdEntree, p_caracRemplacement);
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	/**
	 * Convertit une chaine UTF-8 en chaine du langage (ANSI ou Unicode selon le mode du projet).<br>
	 * Si le projet n'est pas en mode ANSI, l'utilisation de cette fonction est équivalente à la fonction <code>UTF8VersUnicode</code>.<br>
	 * Le caractère de remplacement utilisé en mode ANSI est le caractère 255.
	 * @param p_wdEntree la chaine au format UTF-8
	 * @return la chaine encodée au format du langage (ANSI ou Unicode)
	 */
	public static WDChaine UTF8VersChaine(WDObjet p_wdEntree)
	{
		return UTF8VersChaine(p_wdEntree, 255);
	}

	/**
	 * Convertit une chaine UTF-8 en chaine du langage (ANSI ou Unicode selon le mode du projet).<br>
	 * Si le projet n'est pas en mode ANSI, l'utilisation de cette fonction est équivalente à la fonction <code>UTF8VersUnicode</code>.<br>
	 * Dans un projet en mode ANSI, si un caractère unicode ne peut pas être converti en un caractère ANSI, alors il est remplacé par le caractère passé en paramètre.
	 * @param p_wdEntree la chaine au format UTF-8
	 * @param p_caracRemplacement le caractère ANSI à utiliser pour remplacer celui unicode
	 * @return La chaine encodée au format du langage (ANSI ou Unicode)
	 */
	public static WDChaine UTF8VersChaine(WDObjet p_wdEntree, int p_caracRemplacement)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[2], false);
		try 
		{
			if (!WDProjet.getInstance().isModeAnsi())
				return StringOperations.utf8VersUnicode(p_wdEntree);
			else
				return StringOperations.utf8VersAnsi(p_wdEntree, p_caracRemplacement);
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}
	
	/**
	 * Convertit la chaine source se trouvant au format UTF-8 en une chaine Unicode.
	 * @param p_wdEntree la chaine UTF-8
	 * @return la chaine correspondante au format Unicode
	 */
	public static final WDObjet UTF8VersUnicode(WDObjet p_wdEntree)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[21], false);
		try
		{
			return StringOperations.utf8VersUnicode(p_wdEntree);
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////
	// // UNICODE /////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Fonction de conversion d'une chaine unicode en chaine ANSI.<br>
	 * Le caractère de remplacement utilisé est le caractère 255.
	 * @param p_wdEntree la chaine unicode à convertir
	 * @return la version ANSI de la chaine unicode en entrée
	 */
	public static WDChaine UnicodeVersAnsi(WDObjet p_wdEntree)
	{
		return UnicodeVersAnsi(p_wdEntree, 255);
	}

	/**
	 * Fonction de conversion d'une chaine unicode en chaine ANSI.<br>
	 * Si un caractère unicode ne peut pas être converti en un caractère ANSI, alors il est remplacé par le caractère passé en paramètre.
	 * @param p_wdEntree la chaine unicode à convertir
	 * @param p_caracRemplacement le caractère ANSI à utiliser pour remplacer celui unicode
	 * @return la version ANSI de la chaine unicode en entrée
	 */
	public static WDChaine UnicodeVersAnsi(WDObjet p_wdEntree, int p_caracRemplacement)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[9], false);
		try
		{
			return StringOperations.unicodeVersAnsi(p_wdEntree, p_caracRemplacement);
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	/**
	 * Fonction de conversion d'une chaine ANSI en chaine unicode.
	 * @param p_wdEntree la chaine ANSI à convertir
	 * @return la chaine d'origine convertie en Unicode
	 */
	public static WDChaine ansiVersUnicode(WDObjet p_wdEntree)
	{
		return ansiVersUnicode(p_wdEntree, 255);
	}

	/**
	 * Fonction de conversion d'une chaine ANSI en chaine unicode.
	 * @param p_wdEntree la chaine ANSI à convertir
	 * @param p_caracRemplacement le caractère utilisé pour remplacer les caractères non reconnus
	 * @return la chaine d'origine convertie en Unicode
	 */
	public static WDChaine ansiVersUnicode(WDObjet p_wdEntree, int p_caracRemplacement)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[12], false);
		try
		{
			return StringOperations.ansiVersUnicode(p_wdEntree, p_caracRemplacement);
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	/**
	 * La fonction <code>asc</code> renvoie le code du premier caractère de la chaine.
	 * @param  p_chaine     indique la chaine dont on veut déterminer le code.
	 * @return le code du premier caractère de la chaine
	 */
	public static WDEntier asc(WDObjet p_chaine)
	{
		return new WDEntier(StringOperations.asc(p_chaine));
	}

	/**
	 * La fonction <code>caract</code> renvoie une chaine comportant le caractère correspondant au code transmis en paramètre.
	 * @param  p_nombre     indique le code du caractère.
	 * @return le caractère correspondant au code donné, ou null en cas d'erreur
	 */
	public static WDChaine caract(int p_nombre)
	{
		WDChaine resultat = null;
		try
		{
			resultat = StringOperations.caract(p_nombre);
		}
		catch (WDMessageException e)
		{
			WDErreurManager.throwWithDetailAndSource(e.getMessage(),e.getDetail(), WDMSG.getRawString(strings[17]));
		}
		
		return resultat;
	}
	
	/**
	 * La fonction <code>caractUnicode</code> renvoie une chaine comportant le caractère unicode correspondant au code transmis en paramètre.
	 * @param  p_nombre     indique le code Unicode.
	 * @return le caractère unicode correspondant au code donné
	 */
	public static WDChaine caractUnicode(int p_nombre)
	{
		return new WDChaine(StringOperations.caractUnicode(p_nombre));
	}

	/**
	 * La fonction <code>chaineCommencePar</code> détermine si la chaine 1 commence par la chaine 2.
	 * @param  p_chaine     indique la chaine à tester
	 * @param  p_extrait     indique le début recherché
	 * @return indique si la chaine commence par la chaine donnée
	 */
	public static WDEntier chaineCommencePar(WDObjet p_chaine, WDObjet p_extrait)
	{
		return chaineCommencePar(p_chaine, p_extrait, 0);
	}

	/**
	 * La fonction <code>chaineCommencePar</code> détermine si la chaine 1 commence par la chaine 2, selon le mode de comparaison donné.
	 * @param  p_chaine     indique la chaine à tester
	 * @param  p_extrait     indique le début recherché
	 * @param  p_casse     indique le mode de comparaison
	 * @return indique si la chaine commence par la chaine donnée
	 */
	public static WDEntier chaineCommencePar(WDObjet p_chaine, WDObjet p_extrait, int p_casse)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[14], false);
		try
		{
			return new WDEntier(StringOperations.commencePar(p_chaine, p_extrait, p_casse));
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	/**
	 * La fonction <code>chaineCompare</code> compare la chaine 1 à la chaine 2.
	 * @param  p_chaine1     indique la chaine 1
	 * @param  p_chaine2     indique la chaine 2
	 * @return le résultat de la comparaison
	 */
	public static WDEntier chaineCompare(WDObjet p_chaine1, WDObjet p_chaine2)
	{
		return chaineCompare(p_chaine1, p_chaine2, 0);
	}

	/**
	 * La fonction <code>chaineCompare</code> compare la chaine 1 à la chaine 2, selon le mode de comparaison donné.
	 * @param  p_chaine1     indique la chaine 1
	 * @param  p_chaine2     indique la chaine 2
	 * @param  p_mode     mode de comparaison
	 * @return le résultat de la comparaison
	 */
	public static WDEntier chaineCompare(WDObjet p_chaine1, WDObjet p_chaine2, int p_mode)
	{

		return new WDEntier(StringUtils.compare(p_chaine1.getString(), p_chaine2.getString(), p_mode));

	}

	/**
	 * La fonction <code>chaineConstruit</code> construit la chaine correspondant au format donné, sans paramètres.
	 * @param  p_chaine     indique la chaine de formatage
	 * @return la chaine obtenue après formatage
	 */
	public static WDChaine chaineConstruit(WDObjet p_chaine)
	{
	   return chaineConstruit(p_chaine, null);
	}

	/**
	 * La fonction <code>chaineConstruit</code> construit la chaine correspondant au format et aux paramètres donnés.
	 * @param  p_chaine     indique la chaine de formatage
	 * @param  p_parametres     liste de paramètres
	 * @return la chaine obtenue après formatage
	 */
	public static WDChaine chaineConstruit(WDObjet p_chaine, String[] p_parametres)
	{
		return new WDChaine(StringUtils.construit(p_chaine.getString(), p_parametres));
	}

	/**
	 * La fonction <code>chaineFinitPar</code> détermine si la chaine 1 se termine par la chaine 2.
	 * @param  p_chaine     indique la chaine à tester
	 * @param  p_extrait     indique la fin recherchée
	 * @return indique si la chaine finit par la chaine donnée
	 */
	public static WDEntier chaineFinitPar(WDObjet p_chaine, WDObjet p_extrait)
	{
		return chaineFinitPar(p_chaine, p_extrait, 0);
	}

	/**
	 * La fonction <code>chaineFinitPar</code> détermine si la chaine 1 se termine par la chaine 2, selon le mode de comparaison donné.
	 * @param  p_chaine     indique la chaine à tester
	 * @param  p_extrait     indique la fin recherchée
	 * @param  p_casse     indique le mode de comparaison
	 * @return indique si la chaine finit par la chaine donnée
	 */
	public static WDEntier chaineFinitPar(WDObjet p_chaine, WDObjet p_extrait, int p_casse)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[19], false);
		try
		{
			return new WDEntier(StringOperations.finitPar(p_chaine, p_extrait, p_casse));
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}
	
	/**
	 * La fonction <code>chaineFormate</code> sans option retourne la chaine passée en entrée.
	 * @param  p_chaineAFormater chaine à formater
	 * @return La chaine en entrée
	 */
	public static WDChaine chaineFormate(WDObjet p_chaineAFormater)
	{
		return new WDChaine(p_chaineAFormater.getString());
	}
	
	/**
	 * La fonction <code>chaineFormate</code> formate et retourne la chaine passée en entrée,
	 * selon l'option spécifiée en paramètre.
	 * @param  p_chaineAFormater chaine à formater
	 * @param  p_option option de formatage
	 * @return La chaine formatée
	 */
	public static WDChaine chaineFormate(WDObjet p_chaineAFormater, int p_option)
	{
		return new WDChaine(StringUtils.formate(p_chaineAFormater.getString(),p_option));
	}

	/**
	 * La fonction <code>chaineInverse</code> inverse la chaine spécifiée en paramètre.
	 * @param  p_source     indique la chaine à inverser
	 * @return la chaine inversée
	 */
	public static final WDObjet chaineInverse(WDObjet p_source)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[6], false);
		try
		{
			return StringOperations.chaineInverse(p_source);
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	/**
	 * La fonction <code>chaineOccurrence</code> détermine le nombre d'occurrences de la chaine 2 dans la chaine 1.
	 * @param  p_chaine     indique la chaine à examiner
	 * @param  p_extrait     indique la sous-chaine
	 * @return le nombre d'occurrences
	 */
	public static WDEntier chaineOccurrence(WDObjet p_chaine, WDObjet p_extrait)
	{
		return chaineOccurrence(p_chaine, p_extrait, 0);
	}

	/**
	 * La fonction <code>chaineOccurrence</code> 
	 * détermine le nombre d'occurrences de la chaine 2 dans la chaine 1 
	 * @param  p_chaine indique la chaine où l'on recherche
	 * @param  p_extrait indique la sous-chaine recherchée
	 * @param  p_casse options de recherche (bits 4 et 2)
	 * @return le nombre de fois que la sous-chaine est trouvée dans la chaine d'origine
	 */
	public static WDEntier chaineOccurrence(WDObjet p_chaine, WDObjet p_extrait, int p_casse)
	{
		return new WDEntier(StringOperations.compteOccurrences(p_chaine.getValeur(), p_extrait.getValeur(), (p_casse & 4) == 4, (p_casse & 2) == 2));
	}
	
	/**
	 * La fonction <code>chaineVersUTF8</code> convertit un mémo ou une chaine en une chaine UTF-8.<br>
	 * Le caractère de remplacement utilisé est le caractère 255.
	 * @param  p_source chaine au format quelconque.
	 * @return chaine au format UTF8 correspondant à la chaine en entrée
	 */
	public static WDChaine chaineVersUTF8(WDObjet p_source)
	{
		return chaineVersUTF8(p_source, 255);
	}

	/**
	 * La fonction <code>chaineVersUTF8</code> convertit un mémo ou une chaine en une chaine UTF-8.
	 * @param  p_source chaine au format quelconque.
	 * @param  p_caracRemplacement caractère utilisé pour remplacer un caractère inconnu
	 * @return chaine au format UTF8 correspondant à la chaine en entrée
	 */
	public static WDChaine chaineVersUTF8(WDObjet p_source, int p_caracRemplacement)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[16], false);
		try
		{
			return StringOperations.chaineVersUTF8(p_source, p_caracRemplacement);
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	/**
	 * La fonction <code>complete</code> complète la chaine spécifiée avec des espaces jusqu'à la taille donnée.
	 * @param  p_source      indique la chaine à compléter
	 * @param  p_taille     indique la nouvelle taille de la chaine
	 * @return la nouvelle chaine
	 */
	public static WDChaine complete(WDObjet p_source, int p_taille)
	{
		return complete(p_source, p_taille, " ");
	}

	/**
	 * La fonction <code>complete</code> complète la chaine source avec le caractère de remplissage jusqu'à la taille donnée.
	 * @param  p_source      indique la chaine à compléter
	 * @param  p_taille     indique la nouvelle taille de la chaine
	 * @param  p_caracRemplissage     indique le caractère de remplissage à ajouter
	 * @return la nouvelle chaine
	 */
	public static WDChaine complete(WDObjet p_source, int p_taille, String p_caracRemplissage)
	{
		if(p_source.isMemoBinaire())
			return new WDChaine(StringOperations.completeBinaire(p_source.getDonneeBinaire(),p_taille,ValueConverter.stringToDefaultBytes(p_caracRemplissage)));
		else
			return new WDChaine(StringUtils.complete(p_source.getString(), p_taille, p_caracRemplissage));
	}

	/**
	 * La fonction <code>completeRep</code> complète le chemin spécifié avec le séparateur final si nécessaire.
	 * @param  p_chemin      indique le chemin à compléter
	 * @return le chemin complété
	 */
	public static WDChaine completeRep(String p_chemin)
	{
		return new WDChaine(FileUtils.completeRep(p_chemin));
	}

	/**
	 * La fonction <code>decompleteRep</code> supprime le séparateur final du chemin spécifié.
	 * @param  p_chemin     indique le chemin à modifier
	 * @return le chemin modifié
	 */
	public static WDChaine decompleteRep(String p_chemin)
	{
		return new WDChaine(FileUtils.trimTrailingSeparator(p_chemin));
	}

	/**
	 * La fonction <code>droite</code> extrait les caractères situés à droite de la chaine source.
	 * @param  p_source     indique la chaine à examiner
	 * @return la partie droite de la chaine source
	 */
	public static WDChaine droite(WDObjet p_source)
	{
		return new WDChaine(StringOperations.droiteChaine(p_source.getString()));
	}

	/**
	 * La fonction <code>droite</code> extrait les caractères situés à droite de la chaine source, selon nbCarac indiqué.
	 * @param  p_source     indique la chaine à examiner
	 * @param  p_nbCarac     indique le nombre de caractères
	 * @return les nbCarac derniers caractères de la chaine source
	 */
	public static WDChaine droite(WDObjet p_source, int p_nbCarac)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[10], false);
		try 
		{
			return StringOperations.droite(p_source, p_nbCarac);
		} 
		catch (WDMessageException e) 
		{
			WDErreurManager.notifyNonFataleWithDetail(contexteBloquant, e.getMessage(), e.getDetail());
			return new WDChaine(WdFrameworkConstants.EMPTY_STRING);
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	/**
	 * La fonction <code>extraitChaine</code> extrait une partie de la chaine, délimitée par une tabulation.
	 * @param  p_source     indique la chaine à examiner
	 * @param  p_nbreParagraphe     indique le numéro de la partie désirée
	 * @return la partie extraite
	 */
	public static WDChaine extraitChaine(WDObjet p_source, int p_nbreParagraphe)
	{
		return extraitChaine(p_source, p_nbreParagraphe, new WDChaine("\t"), 0);
	}

	/**
	 * La fonction <code>extraitChaine</code> extrait une partie de la chaine, délimitée par le séparateur donné.
	 * @param  p_source     indique la chaine à examiner
	 * @param  p_nbreSeparation     indique le numéro de la partie désirée
	 * @param  p_symboleSeparation     indique le séparateur
	 * @return la partie extraite
	 */
	public static WDChaine extraitChaine(WDObjet p_source, int p_nbreSeparation, WDObjet p_symboleSeparation)
	{
		return extraitChaine(p_source, p_nbreSeparation,p_symboleSeparation, 0);
	}

	/**
	 * La fonction <code>extraitChaine</code> extrait une partie de la chaine, délimitée par le séparateur donné.
	 * @param  p_source     indique la chaine à examiner
	 * @param  p_nbreSeparation     indique le numéro de la partie désirée
	 * @param  p_symboleSeparation     indique le séparateur
	 * @param  p_typeRecherche     indique le type de recherche
	 * @return la partie extraite, ou null en cas d'erreur
	 */
	public static WDChaine extraitChaine(WDObjet p_source, int p_nbreSeparation, WDObjet p_symboleSeparation, int p_typeRecherche)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[11], false);
		try
		{
			return StringOperations.extraitChaine(p_source.getValeur(), p_nbreSeparation, p_symboleSeparation.getValeur(), p_typeRecherche);
		}
		catch (WDMessageException e)
		{
			WDErreurManager.throwWithDetail(e.getMessage(), e.getDetail());
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
		return null;
	}

	/**
	 * La fonction <code>gauche</code> renvoie les premiers caractères de la chaine source.
	 * @param  p_source     indique la chaine source
	 * @return la partie gauche de la chaine source
	 */
	public static WDChaine gauche(WDObjet p_source)
	{
		return new WDChaine(StringOperations.gaucheChaine(p_source.getString()));
	}

	/**
	 * La fonction <code>gauche</code> renvoie la chaine comportant les premiers caractères de la chaine source, selon nbCarac indiqué.
	 * @param  p_source     indique la chaine source
	 * @param  p_nbCarac     indique le nombre de caractères à extraire
	 * @return les nbCarac premiers caractères de la source
	 */
	public static WDChaine gauche(WDObjet p_source, int p_nbCarac)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[1], false);
		try 
		{
			return StringOperations.gauche(p_source, p_nbCarac);
		} 
		catch (WDMessageException e) 
		{
			WDErreurManager.notifyNonFataleWithDetail(contexteBloquant, e.getMessage(), e.getDetail());
			return new WDChaine(WdFrameworkConstants.EMPTY_STRING);
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	/**
	 * La fonction <code>inverse</code> renvoie la chaine source inversée.
	 * @param  p_source     la chaine source à examiner
	 * @return la chaine inversée
	 */
	public static WDChaine inverse(WDObjet p_source)
	{
		return StringOperations.inverse(p_source);
	}

	/**
	 * La fonction <code>majuscule</code> renvoie la chaine source transformée en majuscules.
	 * @param  p_source     indique la chaine à examiner
	 * @return la nouvelle chaine en majuscules
	 */
	public static WDChaine majuscule(WDObjet p_source)
	{
		return new WDChaine(StringOperations.majuscule(p_source.getString()));
	}

	/**
	 * La fonction <code>milieu</code> extrait la partie de la chaine source commençant à la position indiquée.
	 * @param  p_source     indique la chaine à examiner
	 * @param  p_taillePartieCentre     indique la position de départ
	 * @return la partie extraite de la chaine source
	 */
	public static WDChaine milieu(WDObjet p_source, int p_taillePartieCentre)
	{
		return milieu(p_source, p_taillePartieCentre, p_source.getString().length());
	}

	/**
	 * La fonction <code>milieu</code> extrait une partie de la chaine source.
	 * @param  p_source     indique la chaine à examiner
	 * @param  p_nbCarac1     indique la position de départ
	 * @param  p_nbCarac2     indique le nombre de caractères
	 * @return la partie extraite de la chaine source
	 */
	public static WDChaine milieu(WDObjet p_source, int p_nbCarac1, int p_nbCarac2)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[4], false);
		try 
		{
			return StringOperations.milieu(p_source, p_nbCarac1, p_nbCarac2);
		} 
		catch (WDMessageException e) 
		{
			WDErreurManager.notifyNonFataleWithDetail(contexteBloquant, e.getMessage(), e.getDetail());
			return new WDChaine(WdFrameworkConstants.EMPTY_STRING);
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	/**
	 * La fonction <code>minuscule</code> renvoie la chaine source transformée en minuscules.
	 * @param  p_source     indique la chaine à examiner
	 * @return la nouvelle chaine en minuscules
	 */
	public static WDChaine minuscule(WDObjet p_source)
	{
		return new WDChaine(StringOperations.minuscule(p_source.getString()));
	}

	/**
	 * La fonction <code>position</code> renvoie la position de la sous-chaine dans la chaine source.
	 * @param  p_source     indique la chaine à examiner
	 * @param  p_extrait     indique la sous-chaine recherchée
	 * @return la position de la sous-chaine dans la source
	 */
	public static WDEntier position(WDObjet p_source, WDObjet p_extrait)
	{
		return position(p_source, p_extrait, 1, 0);
	}

	/**
	 * La fonction <code>position</code> renvoie la position de la sous-chaine dans la chaine source, à partir de la position indiquée.
	 * @param  p_source     indique la chaine à examiner
	 * @param  p_extrait     indique la sous-chaine recherchée
	 * @param  p_position     indique la position de la chaine source à partir de laquelle on lance la recherche
	 * @return la position de la sous-chaine dans la source
	 */
	public static WDEntier position(WDObjet p_source, WDObjet p_extrait, int p_position)
	{
		return position(p_source, p_extrait, p_position, 0);
	}

	/**
	 * La fonction <code>position</code> renvoie la position de la sous-chaine dans la chaine source, conformément au critère de comparaison spécifié, à partir de la position indiquée.
	 * @param  p_source     indique la chaine à examiner
	 * @param  p_extrait     indique la sous-chaine recherchée
	 * @param  p_position     indique la position de la chaine source à partir de laquelle on lance la recherche
	 * @param  p_casse     type de comparaison utilisé
	 * @return la position de la sous-chaine dans la source
	 */
	public static WDEntier position(WDObjet p_source, WDObjet p_extrait, int p_position, int p_casse)
	{
		return new WDEntier(StringOperations.position(p_source, p_extrait, p_position, p_casse));
	}

	/**
	 * La fonction <code>positionOccurrence</code> renvoie la position de la <code>numOccurrence</code>ème occurrence de la chaine 2 dans la chaine 1.
	 * @param  p_chaine     indique la chaine à examiner
	 * @param  p_extrait     indique la sous-chaine
	 * @param  p_numOccurrence     indique le numéro de l'occurrence
	 * @return la position de l'occurrence dans la source
	 */
	public static WDEntier positionOccurrence(WDObjet p_chaine, WDObjet p_extrait, int p_numOccurrence)
	{
		return positionOccurrence(p_chaine, p_extrait, p_numOccurrence, 0);
	}

	/**
	 * La fonction <code>positionOccurrence</code> renvoie la position de la <code>numOccurrence</code>ème occurrence de la chaine 2 dans la chaine 1.
	 * @param  p_source     indique la chaine à examiner
	 * @param  p_extrait     indique la sous-chaine recherchée
	 * @param  p_numOccurrence     indique le numéro de l'occurrence
	 * @param  p_casse     type de comparaison utilisé
	 * @return la position de l'occurrence dans la source (à partir de 1), ou null en cas d'erreur
	 */
	public static WDEntier positionOccurrence(WDObjet p_source, WDObjet p_extrait, int p_numOccurrence, int p_casse)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[3], false);
		try 
		{
			return new WDEntier(StringOperations.positionOccurrence(p_source, p_extrait, p_numOccurrence, p_casse) + 1);
		} 
		catch (WDMessageException e) 
		{
			WDErreurManager.throwWithDetail(e.getMessage(), e.getDetail());
			return null;
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	/**
	 * La fonction <code>remplace</code> remplace dans la chaine source les occurrences de la chaine recherchée par la chaine de remplacement.
	 * @param  p_source      indique la chaine source
	 * @param  p_recherche indique la chaine à remplacer
	 * @param  p_remplacement indique la chaine de remplacement
	 * @return la nouvelle chaine
	 */
	public static WDChaine remplace(WDObjet p_source, WDObjet p_recherche, WDObjet p_remplacement)
	{
		return remplace(p_source, p_recherche, p_remplacement, 0);
	}

	/**
	 * La fonction <code>remplace</code> remplace dans la chaine source les occurrences de la chaine recherchée par la chaine de remplacement, selon les options données.
	 * @param  p_source      indique la chaine source
	 * @param  p_recherche indique la chaine à remplacer
	 * @param  p_remplacement indique la chaine de remplacement
	 * @param  p_options options de remplacement
	 * @return la nouvelle chaine
	 */
	public static WDChaine remplace(WDObjet p_source, WDObjet p_recherche, WDObjet p_remplacement, int p_options)
	{
		return StringOperations.remplace(p_source, p_recherche, p_remplacement, p_options);
	}

	
	/**
	 * La fonction <code>repete</code> renvoie une chaine comportant p_nb fois la chaine p_chaine.
	 * @param  p_chaine     indique la sous-chaine à répéter
	 * @param  p_nb      indique le nombre de répétitions
	 * @return la chaine source répétée autant de fois que spécifié
	 */
	public static WDChaine repete(WDObjet p_chaine, int p_nb)
	{
		return new WDChaine(StringOperations.repete(p_chaine.getString(), p_nb));
	}

	/**
	 * La fonction <code>sansAccent</code> remplace tous les caractères accentués de la chaine source par leur équivalent non accentué.
	 * @param  p_source      indique la chaine source à examiner
	 * @return la chaîne dénuée de caractères accentués
	 */
	public static WDChaine sansAccent(WDObjet p_source)
	{
		return new WDChaine(StringUtils.sansAccent(p_source.getString()));
	}

	
	/**
	 * Supprime les caractères donnés au début et à la fin de la chaine spécifiée.
	 * @param  p_source      indique la chaine source à examiner
	 * @param  p_caracteres    les caractères à supprimer
	 * @return la chaine source sans les caractères donnés
	 */
	public static WDChaine sansCaractere(String p_source, String p_caracteres)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[7], false);
		try
		{
			return new WDChaine(StringOperations.sansCaractere(p_source, p_caracteres, true, true));
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}
	
	/**
	 * La fonction <code>sansCaractereGauche</code> supprime les caractères donnés au début de la chaine.
	 * @param  p_texteATester      indique la chaine à examiner
	 * @param  p_caractereASupprimer    les caractères à supprimer
	 * @return la chaine sans les caractères donnés à gauche
	 */
	public static WDChaine sansCaractereGauche(String p_texteATester, String p_caractereASupprimer)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[8], false);
		try
		{
			return new WDChaine(StringOperations.sansCaractere(p_texteATester, p_caractereASupprimer, false, true));
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}
	
	/**
	 * La fonction <code>sansCaractereDroite</code> supprime les caractères donnés à la fin de la chaine.
	 * @param  p_texteATester      indique la chaine à examiner
	 * @param  p_caractereASupprimer    les caractères à supprimer
	 * @return la chaine sans les caractères donnés à droite
	 */
	public static WDChaine sansCaractereDroite(String p_texteATester, String p_caractereASupprimer)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[13], false);
		try
		{
			return new WDChaine(StringOperations.sansCaractere(p_texteATester, p_caractereASupprimer, true, false));
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}
	
	
	/**
	 * La fonction <code>sansEspace</code> supprime les espaces en début et en fin de la chaine source.
	 * @param  p_source      indique la chaine source
	 * @return la chaîne dénuée d&#39;espaces parasites
	 */
	public static WDChaine sansEspace(WDObjet p_source)
	{
		return new WDChaine(StringOperations.sansEspace(p_source.getString()));
	}

	/**
	 * La fonction <code>taille</code> renvoie la taille de la chaine spécifiée.
	 * @param  p_source     indique la chaine
	 * @return la taille de la chaine
	 */
	public static WDEntier taille(WDObjet p_source)
	{
		return new WDEntier(StringOperations.taille(p_source));
	}

	/**
	 * La fonction <code>tailleCommune</code> renvoie la longueur de la partie commune au début de la chaine 1 et de la chaine 2.
	 * @param  p_chaine1      indique la chaine 1
	 * @param  p_chaine2      indique la chaine 2
	 * @return la taille commune aux caractères depuis le premier
	 */
	public static WDEntier tailleCommune(WDObjet p_chaine1, WDObjet p_chaine2)
	{
		return tailleCommune(p_chaine1, p_chaine2,0);
	}

	/**
	 * La fonction <code>tailleCommune</code> renvoie la longueur de la partie commune au début de la chaine 1 et de la chaine 2.
	 * @param  p_chaine1      indique la chaine 1
	 * @param  p_chaine2      indique la chaine 2
	 * @param  p_casse      indique le mode de comparaison
	 * @return la taille commune aux caractères depuis le premier
	 */
	public static WDEntier tailleCommune(WDObjet p_chaine1, WDObjet p_chaine2, int p_casse)
	{
		
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[5], false);
		try 
		{
			return new WDEntier(StringOperations.tailleCommune(p_chaine1, p_chaine2,p_casse));
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}
	
	/**
	 * La fonction <code>tailleVersChaine</code> convertit une taille en octets en chaine lisible.
	 * @param  p_taille taille en octets 
	 * @return la taille sous forme de chaine
	 */
	public static WDChaine tailleVersChaine(long p_taille)
	{
		return tailleVersChaine(p_taille, 5182);	
	}

	/**
	 * La fonction <code>tailleVersChaine</code> convertit une taille en octets en chaine lisible.
	 * @param  p_taille taille en octets 
	 * @param  p_minimumTaille options de conversion
	 * @return la taille sous forme de chaine
	 */
	public static WDChaine tailleVersChaine(long p_taille, int p_minimumTaille)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[15], false);
		try
		{
			return new WDChaine(StringUtils.tailleVersChaine(p_taille, p_minimumTaille));
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}

	/**
	 * La fonction <code>tronque</code> tronque le nombre réel spécifié, selon le nombre de décimales spécifié.
	 * @param  p_nombre    le nombre à tronquer
	 * @param  p_nbrDecimal le nombre de décimales gardées
	 * @return le nombre tronqué
	 */
	public static final WDObjet tronque(WDObjet p_nombre, int p_nbrDecimal)
	{
		return tronque(p_nombre, p_nbrDecimal, true);
	}

	/**
	 * La fonction <code>tronque</code> tronque le nombre réel spécifié, selon le nombre de décimales spécifié
	 * @param  p_nombre    le nombre à tronquer
	 * @param  p_nbrDecimal le nombre de décimales gardées
	 * @param  p_arrondi option de troncature
	 * @return le nombre tronqué
	 */
	public static final WDObjet tronque(WDObjet p_nombre, int p_nbrDecimal, boolean p_arrondi)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[18], false);
		try 
		{
			return StringOperations.tronque(p_nombre, p_nbrDecimal, p_arrondi);
		} 
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
	}
	
	/**
	 * La fonction <code>val</code> interprète le contenu de la chaine pour retourner la valeur numérique associée.
	 * @param  p_chaine indique la chaine numérique
	 * @return la partie numérique de la chaine
	 */
	public static WDReel val(WDObjet p_chaine)
	{
		return new WDReel(ValueConverter.parseReel(p_chaine.getString()));
	}
	
	/**
	 * Syntaxe avec format numérique
	 * @param  p_chaine indique la chaine
	 * @param  p_format indique la base de conversion
	 * @return la partie numérique de la chaine
	 */
	public static WDReel val(WDObjet p_chaine, int p_format)
	{
		return new WDReel(ValueConverter.parseReelBase(p_chaine.getString(), p_format));	
	}
	
	/**
	 * Syntaxe avec format numérique ou exprimé en chaîne
	 * @param  p_chaine indique la chaine
	 * @param  p_format indique la base de conversion
	 * @return la partie numérique de la chaine
	 */
	public static WDReel val(WDObjet p_chaine, WDObjet p_format)
	{
		if (p_format.isNumerique())
			return val(p_chaine, p_format.getInt());
		return val(p_chaine, p_format.getString());
	}
	/**
	 * Syntaxe avec format numérique exprimé en String
	 * @param  p_chaine indique la chaine
	 * @param  p_format indique la base de conversion
	 * @return la partie numérique de la chaine
	 */
	public static WDReel val(WDObjet p_chaine, String p_format)
	{
		if (p_format.equals(""))
			return new WDReel(ValueConverter.parseReelBase(p_chaine.getString(), 16));
		else 
			if (p_format.equals(""))
				return new WDReel(ValueConverter.parseReelBase(p_chaine.getString(), 8));
			else 
				return new WDReel(ValueConverter.parseReel(p_chaine.getString()));
	}

	/**
	 * La fonction <code>verifieExpressionReguliere</code> vérifie que la chaine correspond à l'expression régulière donnée.
	 * @param  p_wdRegexp indique la chaine à vérifier
	 * @param  p_expression indique l'expression régulière
	 * @return le résultat de la vérification, ou null en cas d'erreur
	 */
	public static WDBooleen verifieExpressionReguliere(WDObjet p_wdRegexp, String p_expression)
	{
		WDContexte contexteBloquant = ServiceRegistry.openContextWithWait(strings[0], false);
		try
		{
			WDBooleen result = new WDBooleen(StringOperations.verifieExpressionReguliere(p_wdRegexp.getString(), p_expression));
			return result;
		}
		catch(WDMessageException e)
		{
			WDErreurManager.throwWithDetail(e.getMessage(), e.getDetail());
		}
		finally
		{
			contexteBloquant.finExecFoncWL();
		}
		return null;
		
	}

	private static String decode(final char[] p_chaineEnCaractere)
	{
		for(int t=p_chaineEnCaractere.length,i=0;t>i;i++)
		{
			char c = p_chaineEnCaractere[i];
			switch(i%5)
			{
				case 0 : c ^= 0x23;break;
				case 1 : c ^= 0x74;break;
				case 2 : c ^= 0xE;break;
				case 3 : c ^= 0x49;break;
				default: c ^= 0x48;break;
			}
			p_chaineEnCaractere[i]=c;
		}
		return new String(p_chaineEnCaractere).intern();
	}
	
	private static char[] toCharArray(final String p_string)
	{
		final char[] result = p_string.toCharArray();
		if(result.length==1)
		{
			result[0]^=0x48;
		}
		return result;
	}
}
