package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.exception.DefaultException;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.poo.ReflectionHelper;
import fr.pcsoft.wdjava.framework.poo.TypeDescriptor;
import fr.pcsoft.wdjava.framework.poo.WDClassInterface;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.serialisation.XmlConstants;
import fr.pcsoft.wdjava.framework.serialisation.XmlSerializable;
import fr.pcsoft.wdjava.framework.serialisation.XmlWriter;
import fr.pcsoft.wdjava.framework.util.SizeTable;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.xml.XmlException;
import fr.pcsoft.wdjava.framework.xml.reader.XmlAccessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public abstract class AbstractWDTableau extends WDTypeComplexe implements IWDTableau, XmlSerializable
{
	public final static int NB_MAX_DIMENSIONS=10;

	protected int nbElement;
	protected int nbDimensions;
	protected int dimensions[];
	protected int nbColonne=0;
	protected boolean allocated=false;
	protected int lastFoundIndex=0;

	protected AbstractWDTableau[] subTables;
	protected ArrayList<WDObjet> elements;

	protected int typeElement;
	protected IWDAllocateur allocator=null;
	protected int dimensionLevel;

	public AbstractWDTableau()
	{
	}

	private void reinitialiser()
	{
		allocated=false;
		dimensionLevel=0;
		nbColonne=0;
		nbDimensions=0;
		nbElement=0;
		dimensions=null;
		lastFoundIndex=0;
		liberationTableau();
		elements=null;
		subTables=null;
	}

	/**
	 * affecte un tableau dans un autre, par copie ou par simple reference.
	 * @param cible
	 * @param operationCopie
	 */
	private final void affecter( WDObjet cible, boolean operationCopie )
	{
		if (cible.isTableau()&&verifCompatAffectation( (AbstractWDTableau)cible))
		{
			if (operationCopie)
				copierTableau((AbstractWDTableau)cible);
			else
				copierDepuis((AbstractWDTableau)  cible);
		}
		else 
		{
			if (cible.isValeurNull())
				reinitialiser();
			else if (cible.isSerie())
				affecterSerie((WDSerie) cible);
			else if (dimensionLevel==1)
				WDErreurManager.throwMessage(WDMSG.formatMessage(msg[16]));
			else
				WDErreurManager.throwMessage(WDMSG.formatMessageArgs(msg[17],""+nbDimensions,""+(dimensionLevel-1)));
		}
	}

	private void affecterSerie(WDSerie cible) 
	{
		// On va tenter de redimensionner le tableau en fonction de la série.
		// Mais si le tableau n'est pas redimensionnable (tableau fixe) alors
		// il faudra juste contrôler que les dimensions sont identiques.
		int[] tailleDimensions=new int[NB_MAX_DIMENSIONS];
		Arrays.fill(tailleDimensions, -1);
		try {
			cible.getNbElementSerie(tailleDimensions, 0, false);
		} catch (DefaultException e) 
		{
			WDErreurManager.throwMessage(WDMSG.formatMessage(msg[15]));
		}
		boolean redimNecessaire=false;
		int nbDim=0;

		for(int i=0;i<NB_MAX_DIMENSIONS;i++)
		{
			if (tailleDimensions[i]>-1)
			{
				nbDim++;
				if (nbDim>nbDimensions)
				{
					if (allocator==null||allocator.isDynamique()||!WDClassInterface.class.isAssignableFrom(allocator.getClasseWD()))
						WDErreurManager.throwMessage(WDMSG.formatMessageArgs(msg[14],String.valueOf(nbDim),String.valueOf(nbDimensions)));
					else
					{	// niveau des éléments (objets) : pas une dimension du tableau
						nbDim--;
						continue;
					}
				}
				if ((nbDimensions==1&&tailleDimensions[i]>nbElement)||tailleDimensions[i]>dimensions[i])
				{
					// On vérifie si le tableau est fixe et non pas s'il peut être redimensionné.
					if (!isTableauFixe())
					{
						redimNecessaire=true;
					}
					else // Je tronque pour permettre malgré tout l'affectation.
						tailleDimensions[i]=dimensions[i];
				}
				else
					tailleDimensions[i]=dimensions[i];
			}
			else
				break;
		}

		if (nbDim!=nbDimensions)
		{
			WDErreurManager.throwMessage(WDMSG.formatMessageArgs(msg[14],String.valueOf(nbDim),String.valueOf(nbDimensions)));
		}

		if (redimNecessaire)
		{
			int tmp[]=new int[nbDimensions];
			System.arraycopy(tailleDimensions, 0, tmp, 0, nbDimensions);
			redimensionner(tmp,0);
		}
		affecterSerieVersTableau(cible, this);
	}

	private void affecterSerieVersTableau(WDSerie source,AbstractWDTableau cible) 
	{
		WDObjet[] tab0=source.getTabValeurs();
		int l=tab0.length;
		WDObjet elemSrc=null;
		WDObjet elemDest=null;
		for(int i=0;i<l;i++)
		{
			elemSrc=tab0[i];
			elemDest=cible.get(i+1);
			if (elemSrc.isSerie()&&elemDest instanceof AbstractWDTableau)
			{
				affecterSerieVersTableau((WDSerie)elemSrc, (AbstractWDTableau)elemDest);
			}
			else
				elemDest.setValeur(elemSrc);
		}
	}

	private void copierDepuis(AbstractWDTableau tab2)
	{
		allocated=tab2.allocated;
		allocator=tab2.allocator;
		dimensionLevel=tab2.dimensionLevel;
		nbColonne=tab2.nbColonne;
		nbDimensions=tab2.nbDimensions;
		nbElement=tab2.nbElement;
		dimensions=tab2.dimensions;
		typeElement=tab2.typeElement;
		subTables=tab2.subTables;
		elements=tab2.elements;
		lastFoundIndex=0;
	}

	/**
	 * Permet de spécifier la liste des colonnes sur lesquelles trier.
	 * @param titresColonnes 
	 */
	private void trierColonnesChaine(String titresColonnes)
	{
		if (titresColonnes==null||titresColonnes.equals(""))
			titresColonnes="";

		StringTokenizer st=new StringTokenizer(titresColonnes,"");
		int[] tabInt=new int[st.countTokens()];

		int j=0;
		@SuppressWarnings("deprecation")
		WDChaine ch=new WDChaine();
		int nbCol;
		while (st.hasMoreTokens())
		{
			ch.setValeur(st.nextToken());
			nbCol=ch.getInt();
			if (Math.abs(nbCol)<1||Math.abs(nbCol)>getNbColonne())
				WDErreurManager.throwMessage(WDMSG.formatMessageArgs(msg[4],String.valueOf(nbCol),String.valueOf(getNbColonne())));

			tabInt[j]=nbCol;
			j++;
		}
		trierColonnes(tabInt);
	}

	/**
	 * Retourne le tableau des indices à la position demandée. La position commence à 1 et correspond à celle qui est utilisée par le langage WLangage.
	 * (position commence à 0 pour le java)
	 * 
	 * @param position
	 * @return les indices dans chaque dimension, null si la position est invalide.
	 */
	private long[] indicesDepuisPosition(long position)
	{
		// On va contrôler que la position est valide.
		if (position<=0||position>getNbElementTotal())
			return null;
		// On va mémoriser les valeurs du tableau dans un tableau local
		// à cause des appels successifs à la méthode getNbElement
		// qui sont coûteux en temps.
		int[] tmpDimensions=getNbElementParDimension();
		// On va déterminer une position dans chaque dimension.
		long[] position2=new long[tmpDimensions.length];
		int p=0;

		for(int k=0;k<tmpDimensions.length-1;k++,p++)
		{
			double tmp=tmpDimensions[k+1];
			for(int l=k+2;l<tmpDimensions.length;l++)
				tmp=tmp*tmpDimensions[l];
			position2[p]=(int)Math.ceil(position/tmp);
			position-=Math.max(0, (position2[p]-1)*tmp);
		}
		position2[p]=position;
		// On retourne les positions demandées.
		return position2;
	}
	
	public static long getTableauInfo(IWDTableau tmpTableau, int inf, int ind) {
		long cpt=0;
		switch (inf) {
		case 1: // nombre de dimensions
			cpt=tmpTableau.getNbDimension();
			break;
		case 2: // nombre d'éléments
			if (ind>=0&&ind<=tmpTableau.getNbDimension())
				cpt=tmpTableau.getNbDimension()==1?tmpTableau.getNbElement():tmpTableau.getNbElement(ind);
			break;
		case 3: // type des éléments
			cpt=tmpTableau.getTypeElement();
			break;
		case 4: // taille d'un élément
			cpt=SizeTable.sizeOfType(tmpTableau.getTypeElement());
			break;
		case 5: // taille du tableau
			long nbTotal=tmpTableau.getNbElementTotal();
			long taille=SizeTable.sizeOfType(tmpTableau.getTypeElement());
			cpt=nbTotal*taille;
		break;
		case 6: // tableau dynamique
			if (tmpTableau.estDynamique())
				cpt=1;
			break;
		case 7: // nombre total d'éléments
			cpt=tmpTableau.getNbElementTotal();
			break;
		case 8: // nombre de lignes
			if (tmpTableau.getNbDimension()==2)
				cpt=tmpTableau.getNbElement(1);
			break;
		case 9: // nombre de colonnes
			if (tmpTableau.getNbDimension()==2)
				cpt=tmpTableau.getNbElement(2);
			break;
		case 10: // avec doublons
			cpt=tmpTableau.isAvecDoublons()?1:0;
			break;
		case 11: // type de clé
			cpt=tmpTableau.getTypeCleTableau();
			break;
		}
		return cpt;
	}

	/**
	 * Décode une chaine de caractères chiffrée par un XOR avec une clé cyclique de 5 valeurs.
	 * @param tableau
	 * @return le texte du message.
	 */
	private static String decodeChars(char[] tableau)
	{
		int length = tableau.length;
		for (int i=0;length>i;i++)
		{
			char tmp=tableau[i];
			short cle;
			switch(i%5)
			{
				case 0:cle=23;break;
				case 1:cle=91;break;
				case 2:cle=124;break;
				case 3:cle=70;break;
				default :cle=44;break;
			}
			tmp^=cle;
			// on décode la valeur
			tableau[i]=(char)tmp;
		}
		return new String(tableau).intern();
	}

	/**
	 * Permet de passer une chaine de caractère sous forme d'un tableau de caractères.
	 * Pour les chaines de longueur inférieure à 2 caractères, le premier caractère est transformé par un XOR.
	 * @param text
	 * @return les caractères à décoder.
	 */
	private static char[] prepareChars(String text)
	{
		char[] tab=text.toCharArray();
		if (tab.length==1)
			tab[0]^=44;
		return tab;
	}

	static private final String[] msg=
	{
		/* 0*/	decodeChars(prepareChars("")),
		/* 1*/	decodeChars(prepareChars("")),
		/* 2*/	decodeChars(prepareChars("")),
		/* 3*/	decodeChars(prepareChars("")),
		/* 4*/	decodeChars(prepareChars("")),
		/* 5*/	decodeChars(prepareChars("")),
		/* 6*/	decodeChars(prepareChars("")),
		/* 7*/	decodeChars(prepareChars("")),
		/* 8*/	decodeChars(prepareChars("")),
		/* 9*/	decodeChars(prepareChars("")),
		/*10*/	decodeChars(prepareChars("")),
		/*11*/	decodeChars(prepareChars("")),
		/*12*/	decodeChars(prepareChars("")),
		/*13*/	decodeChars(prepareChars("")),
		/*14*/	decodeChars(prepareChars("")),
		/*15*/	decodeChars(prepareChars("")),
		/*16*/	decodeChars(prepareChars("")),
		/*17*/	decodeChars(prepareChars("")),
		/*18*/	decodeChars(prepareChars("")),
	};

	/**
	 * Permet d'ajouter une valeur en fin de tableau.
	 * 
	 * @param o
	 *            l'objet à ajouter.
	 * @return l'occurrence de l'objet ajouté.
	 */
	@Override
	public abstract int ajouterElement(WDObjet o);

	/**
	 * Permet la recherche dans un tableau.
	 * 
	 * @param typeRecherche
	 *            Type de la recherche (1 : recherche dichotomique).
	 * @param valeurs
	 *            paramètres de la recherche.
	 * @return l'occurrence trouvée, -1 sinon.
	 */
	@Override
	@SuppressWarnings("deprecation")
    public int chercher(int typeRecherche, WDObjet[] valeurs)
	{
		int pos=-1;
		if (isTableauClasse())
		{
			if (valeurs.length==1&&valeurs[0] instanceof WDInstance)
			{
				WDInstance valeur=(WDInstance) valeurs[0];
				if (this.elements!=null)
				{
					int l=this.elements.size();
					for(int i=0;i<l;i++)
					{
						if (this.elements.get(i)==valeur)
						{
							return i+1;
						}
					}
				}
				else
				{
					int decalage=0;
					int l=subTables.length;
					for(int i=0;i<l;i++)
					{
						int res=subTables[i].chercher(typeRecherche, valeurs);
						if (res>0)
							return decalage+res;
						decalage+=dimensions[dimensionLevel-1];
					}
				}
				return pos;
			}
			String valeursClasse[]=valeurs[0].getString().split("");
			int n=valeursClasse.length;
			WDObjet[] vals=new WDObjet[n];

			// On va contrôler le nombre de paramètres.
			int positionRecherche=0;
			if (n>valeurs.length-1||valeurs.length>n+2)
				WDErreurManager.throwMessage(WDMSG.formatMessage(msg[5]));
			
			if (valeurs.length-1>n)
			{
				if (!valeurs[n+1].isEntier())
					WDErreurManager.throwMessage(WDMSG.formatMessage(msg[3]));
				positionRecherche=valeurs[valeursClasse.length+1].getInt();
				if (positionRecherche<0)
					return -1;
			}
			if (valeurs.length>1)
				System.arraycopy(valeurs,1,vals,0,n);
			if (typeRecherche==1)
				return rechercheDichotomiqueClasse(getTableau(), vals, valeursClasse);
			return rechercheTableauClasse(getTableau(), valeursClasse, vals, typeRecherche,positionRecherche-1);
		}
		if (getNbDimension()==1&&valeurs.length>=1&&valeurs.length<=2)
		{
			int position=valeurs.length==2?valeurs[1].getInt():0;

			if (position<0)
			{
				return pos;
			}
			if (typeRecherche==1)
				return rechercheDichotomique(getTableau(), valeurs[0], -1);
			return recherche(getTableau(), valeurs[0], typeRecherche, position-1, -1);
		}
		if (getNbDimension()==2&&valeurs.length>=2)
		{
			if (valeurs[0].isChaine())
			{
				StringTokenizer st=new StringTokenizer(valeurs[0].getString(),"");
				int tabint[]=new int[st.countTokens()];
				int j=0;
				int nbCol;
				try
				{
					while (st.hasMoreTokens())
					{
					    nbCol=Integer.parseInt(st.nextToken());
						if (nbCol<1||nbCol>getNbColonne())
							WDErreurManager.throwMessage(WDMSG.formatMessageArgs(msg[4],""+nbCol,""+getNbColonne()));
						tabint[j]=nbCol;
						j++;
					}
				}
				catch(Exception e)
				{
					return pos;
				}
				int position=0;
				if (valeurs.length-2==tabint.length)
					position=valeurs[valeurs.length-1].getInt();
				else if (valeurs.length-1!=tabint.length)
					WDErreurManager.throwMessage(WDMSG.formatMessage(msg[5]));
				if (position<0)
					return pos;
				WDObjet []tableau=getTableau();
				pos=rechercheMultiColonne(tableau,valeurs,typeRecherche,position-1,tabint);
			}
			else
			{
				int position2=0;
				if (valeurs.length==3)
				{
					position2=valeurs[2].getInt();
				}
				else if (valeurs.length>3)
				{
					WDErreurManager.throwMessage(WDMSG.formatMessage(msg[5]));
				}
				if (position2<0)
					return pos;
				int numColonne=valeurs[0].getInt();
				if (numColonne<1||numColonne>getNbColonne())
					WDErreurManager.throwMessage(WDMSG.formatMessageArgs(msg[4],""+numColonne,""+getNbColonne()));
				WDObjet []tableau=getTableau();
				if (typeRecherche==1)
					return rechercheDichotomique(tableau, valeurs[1], numColonne);
				return recherche(tableau, valeurs[1], typeRecherche, position2-1, numColonne);
			}
		}
		else
		{
			WDErreurManager.throwMessage(WDMSG.formatMessage(msg[5]));
		}
		return pos;
	}

	@Override
    public IWDParcours creerParcours(WDObjet filtreMask,WDObjet colonnesSel, WDObjet posDebut, WDObjet posFin, boolean boucleInf,boolean inverse) 
    {
		return new ParcoursTableau(this, this, filtreMask, colonnesSel, posDebut, boucleInf, inverse);
	}

	@Override
    public WDObjet creerVariableParcours()
    {
    	return AllocationFactory.allocateByType(this.typeElement,this.allocator);
    }
    
	/**
	 * Alloue le tableau : nbDimension dimensions dont les tailles sont dans dimensions, à partir de la dimension niveau (à partir de 0).
	 */
	public abstract void allouerTableau(int nbDimension, int[] dimensions, int niveau, int typeElement);

	public abstract void allouerTableau(int nbDimension, int[] dimensions, int niveau, IWDAllocateur allocateur);

	/**
	 * Donne à ce tableau les dimensions et les valeurs d'un autre.
	 */
	public abstract void copierTableau(IWDTableau tableau);

	public abstract void redimensionner(int[] dimensions, int niveau);

	public abstract void liberer();

	public boolean isTableauFixe()
	{
		return false;
	}

	/**
	 * Affecte les valeurs du tableau depuis une chaine de caractères.
	 * 
	 * @param valeur
	 * @param separateur
	 * @param delimiteur
	 */
	public abstract void depuisChaine(String valeur, String separateur, String delimiteur);

	@Override
	public void deserialiser_XML(XmlConstants persistance, XmlAccessor lecteurNoeud) throws WDException2
	{
		try
		{
			lecteurNoeud.configure(msg[ 8],false,2,16,false,1);
			if(!lecteurNoeud.matches(null))
			{
				throw new WDException2(WDMSG.formatMessage(msg[6]));
			}
			lecteurNoeud.reset();
			String st=lecteurNoeud.getLabel();
			int position1=st.indexOf('[');
			int tablDim[]=null;
			if(position1>=0)
			{
				int position2=st.indexOf(']',position1);
				if(position2>=0)
				{
					String strdims[]=st.substring(position1+1,position2).split("");
					tablDim=new int[strdims.length];
					for(int i=0;i<strdims.length;i++)
					{
						tablDim[i]=ValueConverter.parseInt(strdims[i]);
					}
				}
			}
			if(tablDim!=null)
			{
				liberationTableau();
				if(allocator!=null)
					allouerTableau(tablDim.length,tablDim,0,allocator);
				else
					allouerTableau(tablDim.length,tablDim,0,typeElement);					
			}
			else
				throw new WDException2(WDMSG.formatMessage(msg[6]));
			int i=1;
			while(lecteurNoeud.hasMore())
			{
				if(lecteurNoeud.getPosition()==1)
				{
					if(lecteurNoeud.getText().equals(msg[7]))
					{
						Object valeur=persistance.lireValeur(lecteurNoeud);
						if(valeur!=null)
						{
							if(valeur instanceof TypeDescriptor)
							{
								if(allocator!=null&&allocator.isDynamique())
								{
									getXiemeElement(i).setValeur((WDObjet)valeur);
								}
								else
									setXiemeElement(i,(WDObjet)valeur);
							}
							else
							{
								getXiemeElement(i).setValeurXMLDeserialisation(valeur.toString());
							}
						}
						i++;
					}
				}
			}
		}
		catch(XmlException e)
		{
			throw new WDException2(WDMSG.formatMessage(msg[6]));
		}
	}

	@Override
	public WDObjet get(int i) {
		WDObjet r=null;
		if (i<1||i>nbElement)
		{
			WDErreurManager.throwMessage(WDMSG.formatMessage(msg[1],""+dimensionLevel,""+nbElement,""+i));
		}
		else
			r=elements==null?this.subTables[ValueConverter.toZeroBased(i)]:this.elements.get(ValueConverter.toZeroBased(i));
		return r;
	}

	@Override
	public Class getClasseType()
	{
		return isTableauClasse()&&allocator!=null?allocator.getClasseWD():null;
	}

	@Override
	public WDObjet getClone() 
	{
		AbstractWDTableau tmp=(AbstractWDTableau)super.getClone();
		if(elements!=null)
		{
			final int nb=elements.size();
			tmp.elements=new ArrayList<WDObjet>(nb);
			for(int i=0;i<nb;i++)
			{
				tmp.elements.add(elements.get(i).getClone());
			}
		}
		if(subTables!=null)
		{
			tmp.subTables=subTables.clone();
			for(int i=0,l=subTables.length;i<l;i++)
				tmp.subTables[i]=(AbstractWDTableau) subTables[i].getClone();
		}
		if(dimensions!=null)
			tmp.dimensions=dimensions.clone();
		
		return tmp;
	}

	@Override
	public WDObjet getElement(String id)
	{
		// Pas fonctionnel pour les tableaux.
		WDErreurManager.throwMessage(WDMSG.formatMessage(msg[0]));
		return null;
	}

	@Override
	public WDObjet getElementByIndice(long indice)
	{
		return getXiemeElement(indice+1);
	}

	@Override
	public WDObjet getElementByName(String st)
	{
		return null;
	}

	@Override
	public int getNbColonne()
	{
		return nbColonne;
	}

	@Override
	public synchronized int getNbDimension()
	{
		return nbDimensions;
	}

	@Override
	public synchronized long getNbElement()
	{
		return elements!=null?elements.size():subTables!=null?subTables.length:0;
	}

	@Override
	public synchronized long getNbElement(int d)
	{
		return this.nbDimensions==1?getNbElement():(dimensions==null||d<=0||d>dimensions.length)?0:this.dimensions[d-1];
	}

	public int[] getNbElementParDimension()
	{
		int[] res = new int[nbDimensions];
		for (int i = 1; i <= res.length; i++)
			res[i-1] = (int)getNbElement(i);
		return res;
	}
	
	@Override
	public synchronized long getNbElementTotal()
	{
		long nb=0;
		for(int i=1;i<=getNbDimension();i++)
			if(i==1)
				nb=getNbElement();
			else
				nb=nb*getNbElement(i);
		return nb;
	}

	@Override
	public final String getNomClasse()
	{
		Class cls=getClasseType();
		return cls!=null?ReflectionHelper.getSimpleClassName(cls):"";
	}

	@Override
    public String getNomType()
	{				
        return WDMSG.getString(msg[2]);
    }
    
	@Override
	public WDEntier getOccurrence()
	{
	   return new WDEntier(this.getNbElementTotal());
	}

	public AbstractWDTableau[] getTabTableau()
	{
		return subTables;
	}

	public ArrayList<WDObjet> getTabValeur()
	{
		return elements;
	}

	public WDObjet[] getTableau()
	{
		return elements==null?subTables:elements.toArray(new WDObjet[elements.size()]);
	}

	@Override
	public int getTypeCleTableau()
	{
		return 8;
	}

	@Override
	public int getTypeElement()
	{
		return this.typeElement;
	}

	@Override
	public int getTypeVar()
	{
		return 34;
	}

	@Override
	public WDObjet getValeur()
	{
		return this;
	}
	
	@Override
	public WDBooleen getVide()
	{
		return new WDBooleen(getNbElementTotal()==0);
	}

	/**
	 * @return l'élément correspondant à l'index
	 */
	@Override
	public WDObjet getXiemeElement(long index)
	{
		WDObjet element=null;
		long[] positions=indicesDepuisPosition(index);
		if (positions!=null)
		{
			element=null;
			for(int i=0;i<positions.length;i++)
			{
				if (element!=null)
					element=element.get(positions[i]);
				else
					element=get(positions[i]);
			}
		}
		return element;
	}

	public abstract int insererElement(WDObjet element, int position);

	@Override
	public void insererElement(WDObjet element,WDObjet position)
	{
		insererElement(element,position.getInt());
	}

	@Override
	public synchronized boolean isAlloue()
	{
		return allocated;
	}
	
	@Override
    public boolean isAvecDoublons()
    {
		return false;
    }
    
	@Override
	protected boolean isEvaluable()
	{
		return false;
	}

	@Override
    public boolean isInstanceLocale()
    {
        return false;
    }

	@Override
	public boolean isNull()
	{
		return !allocated;
	}

	@Override
	public boolean isTableau()
	{
		return true;
	}
	
	/**
	 * Permet de dire si le tableau courant est un tableau associatif
	 * (manipulé par clé).
	 * @return false pour ce tableau.
	 */
	@Override
	public boolean isTableauAssociatif()
	{
			return false;
	}

	@Override
	public final boolean isTableauClasse()
	{
		return typeElement==37||typeElement==36||typeElement==111;
	}

	protected void liberationTableau()
	{
	}

	@Override
	public void opCopie(WDObjet cible)
	{
		affecter(cible,true);
	}

	@Override
	public void opPriseReference(WDObjet cible)
	{
		affecter(cible,false);
	}

	@Override
	public void razVariable()
	{
		if (elements==null)
		{
			for(int i=0,l=subTables.length;i<l;i++)
			{
				subTables[i].razVariable();
			}
		}
		else
		{
			for(int i=0;i<elements.size();i++)
				elements.get(i).razVariable();
		}
	}

	protected abstract int recherche(final WDObjet[] tableau, final WDObjet valeur, final int typeRecherche, final int positionDebut, final int colonne);

	protected abstract int  rechercheDichotomique(final WDObjet[] tableau, final WDObjet valeur, final int colonne);

	protected abstract int rechercheDichotomiqueClasse(WDObjet[] objets, WDObjet[] valeurs,String[] colonnes);

	protected abstract int rechercheMultiColonne(WDObjet[] tableau, WDObjet[] valeurs,int typeRecherche,int positionDebut, int[] colonnes);

	protected abstract int rechercheTableauClasse(WDObjet[] tableau, String[] colonnes, WDObjet[] valeurs, int typeRecherche,int positionDebut);

	@Override
	public void release()
	{
		liberationTableau();
		subTables=null;
		elements=null;
		allocator=null;
		dimensions=null;
	}

	@Override
	public void serialiser_XML(XmlWriter ecrivain) throws IOException
	{
		String dims="";
		if(nbDimensions!=1)
		{
			for(int i=0;i<dimensions.length;i++)
			{
				if(i>0)
					dims+="";
				dims+=dimensions[i];
			}
		}
		else
			dims=String.valueOf(nbElement);
		String nomAttribut=ecrivain.getNomElement();
		if(StringUtils.isEmpty(nomAttribut))
			nomAttribut="";
		ecrivain.ecrire(StringUtils.format(msg[13],new String[]{nomAttribut,dims}));
		ecrivain.incrementerIndentation();
		long nb=getNbElementTotal();
		WDObjet elt=null;
		for(long i=1;i<=nb;i++)
		{
			elt=getXiemeElement(i);
			if(elt!=null)
				ecrivain.ecrireValeur(msg[7],elt);
		}
		ecrivain.decrementerIndentation();
		ecrivain.ecrire(StringUtils.format(msg[12],new String[]{nomAttribut}));
	}

	/**
	 * Affectation du type complexe
	 */
	@Override
	public void setValeur(WDObjet valeur)
	{
		affecter(valeur,WDProjet.getInstance().isAffectationTableauParCopie());
	}

	/**
	 *  affecte un élément au tableau en fonction d'une position.
	 *  La position commence à 1 et correspond à celle qui est utilisée par le langage WLangage.
	 *  (position commence à 0 pour le java)
	 * @param position
	 * @param valeur
	 */
	public void setXiemeElement(long position,WDObjet valeur)
	{
		long[] positions=indicesDepuisPosition(position);
		if (positions!=null)
		{
			WDObjet element=null;
			AbstractWDTableau tableauElement=null;
			int i=0;
			for(i=0;i<positions.length-1;i++)
			{
				if (element!=null)
					element=element.get(positions[i]);
				else
					element=get(positions[i]);
			}
			if (element!=null&&element instanceof AbstractWDTableau)
			{
				tableauElement=(AbstractWDTableau)element;
				tableauElement.elements.set(ValueConverter.toZeroBased((int)positions[i]), valeur);
			}
			else
			{
				elements.set(ValueConverter.toZeroBased((int)positions[i]), valeur);
			}
		}
	}

	/**
	 * Supprime un élément du tableau.
	 * @param occurrence
	 */
	abstract public void supprimerElement(int occurrence);

	@Override
	public void supprimerElement(WDObjet occ)
	{
		supprimerElement(occ.getInt());
	}
	
	@Override
    public void trier(int typeTri, WDObjet colonne)
    {
        if(colonne == null)
        {
            switch(typeTri)
            {
                case 1:
                    trier(true);
                    break;
                case 2:
                    trier(false);
                    break;
                default:
                    WDErreurManager.throwMessage(WDMSG.formatMessage(msg[9]));
            }
        }
        else if(colonne.isNumerique())
        {
            int col = colonne.getInt();
            switch(typeTri)
            {
                case 1:
                    trierColonne(col, true);
                    break;
                case 2:
                    trierColonne(col, false);
                    break;
                default:
                    WDErreurManager.throwMessage(WDMSG.formatMessage(msg[9]));
            }
        }
        else
        {
        	if (typeTri==5)
        		trierTableauAvecCallback(colonne.getString());
        	else if(isTableauClasse())
            {
                if(typeTri != 4)
                    WDErreurManager.throwMessage(WDMSG.formatMessage(msg[11]));
                
                trierTableauClasse(colonne.getString());
                
            }
            else
            {
                if(typeTri != 3)
                    WDErreurManager.throwMessage(WDMSG.formatMessage(msg[10]));
                trierColonnesChaine(colonne.getString());
            }
        }
        
    }

	/**
	 * Trie les données du tableau dans l'ordre croissant ou décroissant.
	 * @param triPositif
	 */
	abstract protected void trier(boolean triPositif);

	abstract protected void trierColonne(int colonne,boolean triCroissant);

	/**
	 * Trie sur un ensemble de colonnes.
	 * <br>L'ordre des colonnes dans le tableau correspond à l'ordre de tri.
	 * @param colonnes
	 */
	abstract protected void trierColonnes(int[] colonnes);
	/**
	 * Permet de trier un tableau en utilisant une fonction passée en paramètre sous forme de callback.
	 * @param proc le pointeur sur la fonction de callback.
	 */
	abstract protected void trierTableauAvecCallback(WDCallback proc);
	
    protected void trierTableauAvecCallback(String nomProcedure)
    {
        WDCallback callBack=WDCallback.chercherProcedure(nomProcedure,-1);
          
        if(callBack==null)
            WDErreurManager.throwMessage(WDMSG.formatMessage(msg[18], nomProcedure));
        
        trierTableauAvecCallback(callBack);
    }
    
	abstract protected void trierTableauClasse(String colonne);


	protected abstract boolean verifCompatAffectation( AbstractWDTableau ok);
	/**
	 * Stocke les valeurs d'un tableau dans une chaine de caractères.
	 * @param ch
	 * @param separateurElement
	 * @param finLigne
	 */
	public abstract void versChaine(StringBuffer ch,String separateurElement,String finLigne);
}
