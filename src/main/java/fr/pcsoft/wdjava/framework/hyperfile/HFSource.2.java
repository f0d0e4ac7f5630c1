package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.hf.rmi.SessionState;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class HFSource extends WDDataAccess implements HFResourceLookup, HFFacade {
	private static final String[] STRINGS;
    private static final char[] SEPARATORS;
    private static final String[] KEYWORDS;
	protected LinkedHashMap items = new LinkedHashMap();
	protected ColumnDef autoIdColumn = null;
	protected boolean found = false;
	protected boolean outside = true;
	protected Object[] values = null;
	protected HashMap fetchResults = null;
	protected byte mode = 0;
	long handle;
	private ArrayList childNames;

// Traduit une condition de filtre ; les noms de colonnes rencontrés sont ajoutés à pColumnsName
private String translateCondition(String pQCString, LinkedList pColumnsName)
{
	java.lang.StringBuffer tempSB=new java.lang.StringBuffer("");

	int nbParenthesesOuvrantes=0;
	int nbParenthesesFermantes=0;
	String operateurCompar="";
	String operateurlogique="";
	String lastToken="";
	boolean finFct=false;
	boolean dernPartieOp=false;
	boolean finChaine=false;
	boolean attenteOperande=false;

	int longeurQC=pQCString.length();	
	SqlFormatter spk=openDBAccess();
				
	for(int i=0 ; i<longeurQC ; i++)
	{
		char car=pQCString.charAt(i);
		switch(car)
		{
		case ' ':
			tempSB.append(' ');
			break;
		case '(':
			tempSB.append(car);
			nbParenthesesOuvrantes++;
			break;
		case ')':
			tempSB.append(car);
			nbParenthesesFermantes++;
			break;
		case '=':
			operateurCompar=String.valueOf(car);
			int indexp1=findFieldIndex(pQCString,i);
			char c2=pQCString.charAt(i+1+indexp1);
			if(c2=='=')
			{
			    indexp1++;
			    i+=indexp1;
			    operateurCompar+=c2;//"=="
			}
			tempSB.append(STRINGS[31]);
			if(!dernPartieOp) reportError(WDMSG.formatMessage(STRINGS[35],operateurCompar));
			dernPartieOp=false;
			break;
		case '>':
			tempSB.append(car);
			operateurCompar=String.valueOf(car);
			indexp1=findFieldIndex(pQCString,i);
			c2=pQCString.charAt(i+1+indexp1);
			if(c2=='=')
			{
			    tempSB.append(c2);
			    indexp1++;
			    i+=indexp1;
			    operateurCompar+=c2;//">="
			}	
			if(!dernPartieOp) reportError(WDMSG.formatMessage(STRINGS[35],operateurCompar));
			dernPartieOp=false;			
			break;
		case '<':
			tempSB.append(car);
			operateurCompar=String.valueOf(car);
			indexp1=findFieldIndex(pQCString,i);
			c2=pQCString.charAt(i+1+indexp1);
			if(c2=='='||c2=='>')
			{
				tempSB.append(c2);
				indexp1++;
				i+=indexp1;
				operateurCompar+=c2;//"<=" ou bien "<>"
			}
			if(!dernPartieOp) reportError(WDMSG.formatMessage(STRINGS[35],operateurCompar));
			dernPartieOp=false;
			break;
		case '~':
			operateurCompar=String.valueOf(car);
			indexp1=findFieldIndex(pQCString,i);
			c2=pQCString.charAt(i+1+indexp1);
			if(c2!='='&&c2!='~'&&c2!=']')
			{
				reportError(WDMSG.formatMessage(STRINGS[35],operateurCompar));
			}
			else
			{
				indexp1++;
				i+=indexp1;
				operateurCompar+=c2;
			}
			switch(c2)
			{
			 case '=':
			 case '~':
			  reportError(WDMSG.formatMessage(STRINGS[41],operateurCompar));
			  break;
			 case ']':
			  tempSB.append(STRINGS[40]);
			  break;
			default:
			  break;
			}
			if(!dernPartieOp) reportError(WDMSG.formatMessage(STRINGS[35],operateurCompar));
			dernPartieOp=false;
			break;
		case ']':
			operateurCompar=String.valueOf(car);
			indexp1=findFieldIndex(pQCString,i);
			c2=pQCString.charAt(i+1+indexp1);
			if(c2=='=')
			{
				indexp1++;
				i+=indexp1;
				operateurCompar+=c2;
			}
			tempSB.append(STRINGS[40]);
			if(!dernPartieOp) reportError(WDMSG.formatMessage(STRINGS[35],operateurCompar));
			dernPartieOp=false;
			break;
		case '\'':
			java.lang.StringBuffer nouvChaine=new java.lang.StringBuffer("");
			car = pQCString.charAt(i+1);
			i++;
			while(i<longeurQC)//seul peut le faire sortir car=''' or i=longeurQC
			{
			  car=pQCString.charAt(i);
			  if(car=='\'') break;
			  nouvChaine.append(car);
			  i++;
			}
			// Reaching the end of the text without another quote means the closing quote is
			// missing.
			if(i>=longeurQC)
			{
				reportError(WDMSG.formatMessage(STRINGS[37]));//il manque une quote fermante
				break;
			}
			if(dernPartieOp||(finChaine)) //si avant cette chaîne il manque un opérateur logique ou de comparaison...
			{
				reportError(WDMSG.formatMessage(STRINGS[35],nouvChaine.toString()));
			}
			// A quoted string is an operand too, so it flips the same left/right state as a plain
			// word.
			finFct=!finFct;
			if(!finFct)
			{
				String valNumCristallin=null;
				if(operateurCompar.equals("]")||operateurCompar.equals(STRINGS[34]))
				{
				  tempSB.append(STRINGS[28]+nouvChaine.toString()+ STRINGS[36]);
				  finChaine=true;
				}
				else
				{
				  if(operateurCompar.equals(STRINGS[30]))
				  {
					tempSB.append("'"+nouvChaine.toString()+STRINGS[36]);
					finChaine=true;
					break;
				  }
				  else
				  {
					String val=nouvChaine.toString();
					// The comparison's column is the last name added to pColumnsName; numeric
					// columns get a formatted value instead of a quoted one.
					String nomChamp=(String)(pColumnsName.size()>0?pColumnsName.getLast():"");
					ColumnDef fr = (ColumnDef)getQuery(nomChamp);
					if(fr!=null && fr.isNumeric())//que pour les numériques ou assimilés
					{
						valNumCristallin = spk.formatValue(fr,fr.toValue(new WDChaine(val)),0);
					    tempSB.append(valNumCristallin);
					}else tempSB.append("'"+nouvChaine.toString()+"'");
					finChaine=true;
				  }
				}
			}
			else
			{
				tempSB.append("'"+nouvChaine.toString()+"'");
				dernPartieOp=true;
				attenteOperande=false;
			}
			lastToken=nouvChaine.toString();
			break;
		default:
			java.lang.StringBuffer nouvMot=new java.lang.StringBuffer("");
			while(i<longeurQC)
			{
			  car=pQCString.charAt(i);
			  // SEPARATORS must stay sorted ascending, since binarySearch on an unsorted array can
			  // miss a separator and run the word into the next token.
			  if(Arrays.binarySearch(SEPARATORS,car)>=0) break;
			  nouvMot.append(car);
			  i++;
			}
			String sNouvMot=nouvMot.toString();//le mot
			// KEYWORDS must be sorted ascending and held in upper case, because the word is
			// upper-cased before the binary search.
			int ret = Arrays.binarySearch(KEYWORDS,sNouvMot.toUpperCase());//Determiner si c'est un opérateur logique ou une colonne
			if (ret >= 0)//operateur logique ?
			{
				if(!finChaine) reportError(WDMSG.formatMessage(STRINGS[35],sNouvMot));
				// Both keyword spellings produce the same output text.
				if((sNouvMot.equalsIgnoreCase(STRINGS[33])) || sNouvMot.equalsIgnoreCase(STRINGS[38]))
				{
					tempSB.append(STRINGS[38]);
				}
				else
				{
					if((sNouvMot.equalsIgnoreCase(STRINGS[29])) || (sNouvMot.equalsIgnoreCase(STRINGS[32])))
					{
						tempSB.append(STRINGS[29]);
					}
				}
				operateurlogique=sNouvMot;
				finChaine=false;
				attenteOperande=true;
				// Same step back as at the end of a word: the separator after the keyword must
				// still be read on the next pass.
				i--;
				break;
			}
			//endof Determiner si c'est un opérateur logique ou une colonne
			if(dernPartieOp||finChaine)
			{
				reportError(WDMSG.formatMessage(STRINGS[35],sNouvMot));//il manque un opérateur logique par exemple
			}
			// finFct flips on each operand: true after the left side of a comparison, false once
			// the right side closes it.
			finFct=!finFct;
			if(finFct)
			{
				dernPartieOp=true;
				attenteOperande=false;
			}
			else finChaine=true;
			boolean bNumerique=true;
			try
			{
				// parseDouble also accepts forms such as "1e5" or "Infinity", so those words count
				// as numbers, not columns.
				Double.parseDouble(sNouvMot);
			}
			catch(NumberFormatException e)
			{
			    bNumerique=false;
			}
			if(bNumerique==false)//Déterminer si c'est un champ
			{
				if(!isLocked())
				{
					String nouvMotAP = StringUtils.quote(nouvMot.toString());
					tempSB.append(nouvMotAP);
				}
				else tempSB.append(nouvMot.toString());
				
				String s = nouvMot.toString();
				int point=nouvMot.toString().indexOf('.');
				// For a "file.column" word the prefix must match this file's name, and only the
				// part after the dot is recorded.
				if(point>=0)
				{
					String s1 = s.substring(0,point);
					if(StringUtils.compare(getFileName(),s1,20)!=0)
					{
						reportError(WDMSG.formatMessage(STRINGS[39],s1));//préfixe différent du fichier
					}
					point++;
					s=s.substring(point,s.length());
				}
				pColumnsName.add(s);
				lastToken=nouvMot.toString();
			}
			else//==> valeur numérique
			{
				tempSB.append(nouvMot.toString());
				lastToken=nouvMot.toString();
			}
			// The inner loop stopped on a separator that the next pass must still handle, so step
			// back once to cancel the for loop's i++.
			i--;
		}//fin switch
	}//fin for
	// Parentheses are only counted, not paired, so ")(" passes both checks.
	if(nbParenthesesOuvrantes<nbParenthesesFermantes)reportError(WDMSG.formatMessage(STRINGS[35],")"));//il manque une parenthèse ouvrante
	if(nbParenthesesOuvrantes>nbParenthesesFermantes)reportError(WDMSG.formatMessage(STRINGS[35],"("));//il manque une parenthèse fermante
	// These checks catch a condition that ends in the middle of a comparison or right after a
	// logical operator.
	if(dernPartieOp) reportError(WDMSG.formatMessage(STRINGS[35],lastToken));//il n'y a rien après ce token
	if(finFct) reportError(WDMSG.formatMessage(STRINGS[35],operateurCompar));//comparaison sans second opérande
	if(attenteOperande) reportError(WDMSG.formatMessage(STRINGS[35],operateurlogique));//opérateur logique sans opérande qui suit
		
	return tempSB.toString();
}

	/**
	 * File names are stored lower-cased and quoted; queries and plain sources are registered with
	 * the session separately.
	 */
	private void registerChild(HFSource source)
	{
		if(childNames==null)
		{
			childNames=new ArrayList();
		}
		childNames.add(StringUtils.quote(source.getFileName().toLowerCase()));
		if(source.isRequete())
		{
			HFSessionContext.getCurrentOrCreate().addQuery((HFRequete)source);
		}
		else
		{
			HFSessionContext.getCurrentOrCreate().addRequest(source);
		}
	}
	
	
	private final void registerRecord(Integer n,FetchResult a)
	{
		if(fetchResults==null)
		{
			fetchResults=new HashMap();
		}
		// A second record under the same key replaces the first.
		fetchResults.put(n,a);
	}

	private final void addClause(String pConnexion, String pBase, int pTypeErreur, String pContexte)
	{
		String driverJDBC="";
		String chaineConnexion="";
		// With no connection, the driver and connection string are reported as empty.
		WDHF_Connexion cnx=getConnexion2("",false, false);
		if(cnx!=null)
		{
			driverJDBC=cnx.getDriverJDBC();
			chaineConnexion=cnx._getSourceConnexion();
		}
		HFConnexionManager.raiseErrorWithDetails(pConnexion,pTypeErreur,pContexte,getFileName(),pBase,driverJDBC,chaineConnexion);
	}

	private boolean applyFlag(int pTypePrise, boolean bRefresh)
	{
		HFRemote cx=getConnection();
		boolean bResultat=false;
		try
		{
			// Mode 2 writes through the remote session; any other mode writes through the local
			// handle.
			if(mode==2)
			{
				SessionState ss=new SessionState();
				ss.setValues(values);
				if(autoIdColumn!=null&&bRefresh==false)
				{
					ss=cx.write(ss,autoIdColumn.getIndex(),handle,pTypePrise);
					if(ss!=null)
					{
						bResultat=ss.isLocked();
						if(bResultat)
						{
							// The remote write returns the new automatic identifier as its first
							// value.
							values[autoIdColumn.getIndex()]=ss.getValues()[0];
						}
					}
					else
					{
						bResultat=false;
					}
				}
				else {
					bResultat=cx.write(ss,handle,pTypePrise);
				}
			}
			else{
				getHFHandle().setRecord(handle,items.values().toArray(),values);
				bResultat=getHFHandle().write(handle, pTypePrise);
				// The automatic identifier is read back only after a successful write that is not
				// a refresh.
				if(bResultat && bRefresh==false )
				{
					if(autoIdColumn!=null)
					{
						try
						{
							// Type 24 is read as a Long, any other type as an Integer.
							if(autoIdColumn.getType()==24){
								values[autoIdColumn.getIndex()]=new Long(getHFHandle().getLong(autoIdColumn.getName()));
							}
							else    {
								values[autoIdColumn.getIndex()]=new Integer(getHFHandle().getInt(autoIdColumn.getName()));
							}
						}
						catch(IllegalArgumentException wdCaughtException)
						{
							// la colonne est relue avant de redemander la valeur
							autoIdColumn.refresh(getConnection(),handle);
							if(autoIdColumn.getType()==24){
								values[autoIdColumn.getIndex()]=new Long(getHFHandle().getLong(autoIdColumn.getName()));
							}
							else    {
								values[autoIdColumn.getIndex()]=new Integer(getHFHandle().getInt(autoIdColumn.getName()));
							}
						}
					}
				}
			}
		}
		catch(HFRuntimeException wdCaughtException)
		{
			WDErreurManager.showError(wdCaughtException);
			// bResultat may already be true here if the write succeeded but reading the identifier
			// failed.
			return bResultat;
		}
		catch(IoFailure wdCaughtException)
		{
			WDErreurManager.showException(wdCaughtException);
			return bResultat;
		}	
		// A failed write is followed by a check that reports the connection's pending error.
		if(!bResultat)
		{
			try
			{
				HFConnexionManager.checkError(getConnection());
			}
			catch(HFRuntimeException wdCaughtException)
			{
				WDErreurManager.showError(wdCaughtException);
			}
			catch(IoFailure wdCaughtException)
			{
				WDErreurManager.showException(wdCaughtException);
			}
		}
		return bResultat;
	}

	private boolean matchHandle(long mut, int pTypePrise)
	{
		HFRemote cx=getConnection();
		boolean bResultatTotal=false;
		try
		{
			if(mode==2)
			{	
				SessionState ss=cx.read(handle,mut,pTypePrise);
				bResultatTotal=restoreState(ss,ss.isLocked());
			}
			else{
				bResultatTotal=getHFHandle().read(handle,mut,pTypePrise);
				if(bResultatTotal) onRecordRead();
				found=getHFHandle().isFound(handle);
				outside=getHFHandle().isOutside(handle);
			}
			if(!bResultatTotal) HFConnexionManager.checkError(getConnection());
		}
		catch(HFRuntimeException wdCaughtException)
		{
			WDErreurManager.showError(wdCaughtException);
		}
		catch(IoFailure wdCaughtException)
		{
			WDErreurManager.showException(wdCaughtException);
		}
		// Success needs both a successful read and the found flag as the read left it.
		return bResultatTotal && this.found;
	}
}
