/*
 * Builds a fixed-size array of typed objects, possibly with several dimensions, as a tree. While
 * more than one dimension remains, a node holds one sub-array per index of its dimension. The last
 * dimension holds the element objects, each allocated up front through AllocationFactory. Adding,
 * removing, inserting, searching, sorting, string conversion, freeing, reallocation and resizing
 * are all rejected with an error raised through WDErreurManager. Only assignment from another
 * WDTableauFixe is accepted.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.ArrayList;

public class WDTableauFixe
  extends AbstractWDTableau
{
	/**
	 * Built once at class initialisation by passing each literal through stringToChars and then
	 * decodeXor. Index 0 and 1 together report an unsupported operation, 2 is used by isNull, 3 by
	 * reallocation and resizing, and 4 by memory exhaustion.
	 */
	private static final String[] messages = new String[]{(WDTableauFixe.decodeXor(WDTableauFixe.stringToChars("")))
			, (WDTableauFixe.decodeXor(WDTableauFixe.stringToChars("")))
			, (WDTableauFixe.decodeXor(WDTableauFixe.stringToChars("")))
			, (WDTableauFixe.decodeXor(WDTableauFixe.stringToChars("")))
			, (
	WDTableauFixe.decodeXor(WDTableauFixe.stringToChars("")))
	};
	// Fin de la table xor;
	
public WDTableauFixe(int pnNbrDim, int[] panDim, int pnDimCourante, int pnTypeWL)
  {
    // Passes a null allocator, so AllocationFactory receives null for every element.
    this(pnNbrDim,panDim, pnDimCourante, pnTypeWL, null);
  }

  private WDTableauFixe(int pnNbrDim, int[] panDim, int pnDimCourante, int pnTypeWL, IWDAllocateur pAllocateur)
  {
  	// Initialisation de la classe
    typeElement = pnTypeWL;
    allocator = pAllocateur;
    try
    {
      // pnNbrDim counts the dimensions still to build and pnDimCourante indexes panDim.
      // nbDimensions is always the full length, and every node shares the same panDim reference.
      nbDimensions = panDim.length;
      // dimensionLevel is 1-based. For panDim {3,4}, the root is at level 1 and its leaves are at
      // level 2.
      dimensionLevel = pnDimCourante + 1;
      dimensions = panDim;
      if(nbDimensions>1)
      {
        // Every node takes the second dimension as its column count, not just the root.
        nbColonne = panDim[1];
      }
      nbElement = panDim[pnDimCourante];

      if(pnNbrDim > 1)
      {
        // An inner node keeps no elements of its own; only leaf nodes hold data.
        subTables = new WDTableauFixe[ panDim[pnDimCourante]];
        // Dropping one remaining dimension and moving to the next index before recursing is what
        // ends the recursion. For {3,4} built from (2, 0), the root creates 3 children built from
        // (1, 1), and each child is a leaf of 4 elements.
        pnNbrDim--;
        pnDimCourante++;
        for(int i=0;i<subTables.length;i++)
        {
          subTables[i] = new WDTableauFixe(pnNbrDim,panDim, pnDimCourante, pnTypeWL, pAllocateur);
        }
        elements = null;
      }
      else
      {
        subTables = null;
        // The list is presized and then filled, so every slot holds an allocated object of the
        // element type and no slot is left empty.
        elements = new ArrayList<WDObjet>(panDim[pnDimCourante]);
        for(int i=0;i<panDim[pnDimCourante];i++)
        {
          elements.add(AllocationFactory.allocateByType(pnTypeWL,allocator));
        }
      }
    }
    catch(OutOfMemoryError e)
    {
      // Covers memory exhaustion anywhere in the recursive build, including inside child
      // constructors.
      WDErreurManager.throwMessage(WDMSG.formatMessage(messages[4]));
    }
    allocated = true;
 }

 public WDTableauFixe(int pnNbrDim,int[] panDim, int pnDimCourante,IWDAllocateur ipAllocateur)
  {
    // Takes the element type from the allocator and keeps that allocator, so every node and
    // element is created through it.
    this(pnNbrDim,panDim,pnDimCourante, ipAllocateur.getTypeWL(), ipAllocateur);
  }
	
  @Override
  public int ajouterElement(WDObjet pAjout)
  {
    // This message pair, with an empty argument for the first message, is shared by every
    // structural, search, sort and conversion operation below.
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
    return -1;
  }

  @Override
  public void copierTableau(IWDTableau pTab)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
  }

  
  @Override
  public void allouerTableau(int pnNbrDim, int[] panDim, int pnDimCourante, int pnTypeWL)
  {
    // Both allocation overloads and redimensionner report message 3, because the dimensions are
    // fixed at construction.
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[3]));
  }

  @Override
  public void allouerTableau(int pnNbrDim, int[] panDim, int pnDimCourante, IWDAllocateur ipAllocateur)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[3]));
  }

  @Override
  public void liberer()
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
  }

  @Override
  public void depuisChaine(String pChaine, String pSeparateurColonne,String pSeparateurLigne)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
  }

  @Override
  public boolean estDynamique()
  {
    return false;
  }

  @Override
  public int insererElement(WDObjet pAjout, int pnIndice)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
    return -1;
  }

  @Override
  public boolean isNull()
  {
    // Reports message 3's neighbour, message 2, formatted with this array's type name from
    // getNomType, instead of answering the null test.
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[2],getNomType()));
    return false;
  }

  @Override
  public boolean isTableauFixe()
  {
    return true;
  }

  @Override
  public int recherche(WDObjet[] ptabElements, WDObjet pElementC, int pnDebutRech, int pnFinRech, int pnColonneRech)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
    return -1;
  }

  @Override
  public int rechercheDichotomique(WDObjet[] ptabElements, WDObjet pElementC, int pnColonne)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
    return -1;
  }

  @Override
  public int rechercheDichotomiqueClasse(WDObjet[] ptabElements, WDObjet[] ptabFiltreColonnes, String[] ptabFiltreValeur)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
    return -1;
  }

  @Override
  public int rechercheMultiColonne(WDObjet[] ptabElements, WDObjet[] ptabElementsC, int pnDebutRech, int pnFinRech, int[] pintabColonneRech)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
    return -1;
  }

  @Override
  public int rechercheTableauClasse(WDObjet[] ptabElements, String[] ptabFiltreRechValeur, WDObjet[] ptabValRechClasse, int pnDebutRech, int pnFinRech)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
    return -1;
  }

  @Override
  public void redimensionner(int[] pNouvelleDim, int plTaille2)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[3]));
  }

  @Override
  public void supprimerElement(int pnIndice)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
  }

  @Override
  public void supprimerTout()
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
  }

  @Override
  public void trier(boolean pbInverse)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
  }

  @Override
  public void trierColonne(int pnColonne, boolean pbInverse)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
  }

  @Override
  public void trierColonnes(int[] tabColonneTrie)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
  }

  @Override
  public void trierTableauAvecCallback(WDCallback pCallback)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
  }

  @Override
  public void trierTableauClasse(String pTriColonne)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
  }

  @Override
  protected boolean verifCompatAffectation(AbstractWDTableau tabSource)
  {
    // Only another fixed array counts as a compatible assignment source.
    return tabSource instanceof WDTableauFixe;
  }

  @Override
  public void versChaine(StringBuffer psResultat, String pSeparateurColonne, String pSeparateurLigne)
  {
    WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0],"")+"\n"+WDMSG.formatMessage(messages[1]));
  }

	// Fonction de décriptage utilisant un xor avec des scramble
	private static String decodeXor(char[] input)
	{
		int nLength=input.length;
		int encodedChar;
		for(int i=0;nLength > i;i++)
		{
			// The key cycles with period 5 over the character position. For example, index 7 gives
			// 7 % 5 = 2, so that character is XORed with 0x13.
			switch(i%5)
			{
				case 0:encodedChar=0x0b;break;
				case 1:encodedChar=0x48;break;
				case 2:encodedChar=0x13;break;
				case 3:encodedChar=0x56;break;
				default:encodedChar=0x7b;break;
			}
			// Each character is changed in place. XOR is its own inverse, so applying the same key
			// again restores the input.
			input[i]= (char) (input[i]^encodedChar);
		}
		// intern returns the canonical pooled instance of the decoded text.
		return new String(input).intern();
	}
	
	// Permet de convertir une chaine en tableau de char
	private static char[] stringToChars(String input)
	{
		// toCharArray returns a new array, so the in-place changes in decodeXor never touch the
		// literal.
		char []result=input.toCharArray();
		// Chaine de moins de deux lettres : xor supplementaire sur le premier caractere
		if (result.length == 1)
			result[0]^=0x7b;
		return result;
	}
}
