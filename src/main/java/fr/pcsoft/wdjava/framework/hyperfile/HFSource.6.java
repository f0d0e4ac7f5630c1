package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hf.sql.SqlExpressions;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * cachedValue and connected are always set together after a successful evaluation, and handle is
 * passed to every connection call.
 */
public class HFSource extends WDDataAccess 
	implements HFResourceLookup, HFFacade
{
	private static final String[] messages;
	
	protected QualifiedName cachedValue = null;
	
	protected boolean connected = false;
	
	long handle;
	
	public String evaluateCall(ColumnDef resourceQuery, int index, String[] params) 
	{
		StringBuffer query = new StringBuffer("(");
		
		if (resourceQuery.isComposite())
		{
			// Extra params are ignored, and components beyond params.length get no operand, so
			// neither array is overrun.
			int paramSize = Math.min(params.length, resourceQuery.getComponentCount());
			Iterator queryIt = resourceQuery.componentIterator();
			
			for (int i=0; i<paramSize; i++)
			{
				if (i > 0)
					query.append(messages[9]);
				ColumnDef querySub = (ColumnDef) getQuery((String) queryIt.next());
				query.append(formatOperand(querySub, params[i], index, true, false));
			}
		} else
		{
			// A simple key reads only params[0], so params must hold at least one value.
			query.append(formatOperand(resourceQuery, params[0], index, true, false));
		}
			
		String res = null;
			
		if (isActive())
		{
			try
			{
				long resourceHandle = resourceQuery.getHandle();
				try
				{
					// Operator 1 maps to filterEqual, 2 to filterStartingWith, and any other value
					// to the text condition built above.
					if (index == 1)
					{
						res = getConnection().filterEqual(handle, resourceHandle, params);
					} else if (index == 2)
					{
						res = getConnection().filterStartingWith(handle, resourceHandle, params);
					} else
					{
						res = getConnection().filter(handle, 
												query.append(")").toString());
					}
				}
				catch(java.lang.IllegalArgumentException exception)
				{
					// attach the key to the connection and try again
					resourceQuery.attach(getConnection(), handle);
					
					if (index == 1)
					{
						res = getConnection().filterEqual(handle, resourceHandle, params);
					} else if (index == 2)
					{
						res = getConnection().filterStartingWith(handle, resourceHandle, params);
					} else
					{
						res = getConnection().filter(handle, 
												query.append(")").toString());
					}
				}
			}
			catch(IoFailure e)
			{
				WDErreurManager.handleThrowable(e);
				res = null;
			}			
			catch(HFRuntimeException e)
			{
				WDErreurManager.showError(e);
				res = null;
			}

			// A null or empty result returns early, leaving cachedValue and connected as they were
			// before the call.
			if ((res == null) || (res.equals("")))
			{	
				HFConnexionManager.checkError(getConnection());
				return res;
			}
			
			cachedValue = new QualifiedName("", "", res, null, null);
			connected = true;
		} else
		{
			// When inactive, nothing is queried. The condition text is kept for later and the key
			// name is returned.
			cachedValue = new QualifiedName(query.append(")").toString(), "", resourceQuery.getName(), null, null);
			connected = true;
			res = resourceQuery.getName();
		}
			
		return res;			
	}	
	
	public String evaluateCondition(ColumnDef localQueryRef, WDObjet start, 
									WDObjet end, String otherFiles) 
	{	
		WDObjet bmin = start;
		WDObjet bmax = end;
		
		if (localQueryRef != null)
		{
			if (localQueryRef.isComposite())
			{
				bmin = convertSeries(localQueryRef, start);
				bmax = convertSeries(localQueryRef, end);
			}		
		}
		
		String value = null;
		
		if (isActive())
		{
			// without an upper bound the lower bound is used for both
			if ((bmax == null) || (bmax.isValeurNull()))
				bmax = bmin;
	
			try
			{
				if (localQueryRef != null)
				{
					try
					{
						value = buildCondition(localQueryRef, bmin, bmax, otherFiles);
					}
					catch(java.lang.IllegalArgumentException exception)
					{
						localQueryRef.attach(getConnection(), handle);
						value = buildCondition(localQueryRef, bmin, bmax, otherFiles);
					}
				} else
					value = getConnection().filter(handle, otherFiles);
				
				if ((value != null) && (!value.equals("")))
				{
					((ColumnDef) getQuery(value)).setCurrent(true);						

					String strCon = "";
					
					if ((bmin != null) &&
						(!bmin.isValeurNull()))
						strCon = bmin.getString();
					
					String strBorneMax = "";
					if ((bmax != null) && 
						(!bmax.isValeurNull()))
						strBorneMax = bmax.getString();
					
					cachedValue = new QualifiedName("", 
													otherFiles, 
													value, 
													strCon, 
													strBorneMax);
					
					connected = true;
				} 
			}
			catch(IoFailure e)
			{
				WDErreurManager.handleThrowable(e);
			}			
			catch(HFRuntimeException e)
			{
				WDErreurManager.showError(e);
			}
			
			if ((value == null) || (value.equals("")))
				HFConnexionManager.checkError(getConnection());
		} 
		else
		{
			StringBuffer sbConnexion = new StringBuffer("");
			
			if (localQueryRef != null)
			{
				if ((bmin != null ) && (!bmin.isValeurNull()))
				{
					String str = bmin.getString();
					
					sbConnexion.append("(");
				
					if (!localQueryRef.isComposite())
					{
						// replace the minimum and maximum value markers
						str = StringUtils.replace(str, 
											String.valueOf('\000'), 
											localQueryRef.getMinValue().toString());
						str = StringUtils.replace(str, 
											String.valueOf('\uffff'), 
											localQueryRef.getMaxValue().toString());
						
						if (localQueryRef.needsConversion())
							str = localQueryRef.convert(new WDChaine(str)).toString();
					}
					
					// With both bounds, the lower one uses operator 16 and the upper one 32,
					// joined by messages[9], e.g. "(" + lower + separator + upper + ")". With only
					// a lower bound, operator 1 is used.
					if ((bmax != null) && (!bmax.isValeurNull()))
					{								
						String strBmax = bmax.getString();
						
						// A value starting with LIST_MARKER holds several field/value pairs, each
						// formatted on its own.
						if (str.startsWith(String.valueOf(LIST_MARKER)))
							sbConnexion.append(parseAndFormatList(str, 16, true, null));
						else
							sbConnexion.append(formatOperand(localQueryRef, str, 16, true, false));
							
						sbConnexion.append(messages[9]);
						
						if (!localQueryRef.isComposite())
						{
							strBmax = StringUtils.replace(strBmax, 
													String.valueOf('\000'), 
													localQueryRef.getMinValue().toString());
							strBmax = StringUtils.replace(strBmax, 
													String.valueOf('\uffff'), 
													localQueryRef.getMaxValue().toString());
							if (localQueryRef.needsConversion())
								strBmax = localQueryRef.convert(new WDChaine(strBmax)).toString();
						}
							
						if (strBmax.startsWith(String.valueOf(LIST_MARKER)))
							sbConnexion.append(parseAndFormatList(strBmax, 32, true, null));
						else
							sbConnexion.append(formatOperand(localQueryRef, strBmax, 32, true, false));
					} else
					{
						if (str.startsWith(String.valueOf(LIST_MARKER)))
							sbConnexion.append(parseAndFormatList(str, 1, true, null));
						else
							sbConnexion.append(formatOperand(localQueryRef, str, 1, true, false));
					}
					sbConnexion.append(")");	
				} else
					localQueryRef = null;
			}
				
			// otherFiles must not be null on this path.
			if (!otherFiles.equals(""))
			{					
				LinkedList list = new LinkedList();
				String strComp = buildParamList(otherFiles, list);
				
				// An empty component string ends the call with "" and leaves cachedValue
				// unchanged.
				if (strComp.equals(""))
					return "";
				
				if (!sbConnexion.toString().equals(""))
					sbConnexion.append(messages[66]).append(strComp).append(")");
				else
					sbConnexion.append("(").append(strComp).append(")");
				
				Iterator listIt = list.iterator();
				while(listIt.hasNext())
				{
					String currentQueryRef = (String) listIt.next();
					if (null == getQuery(currentQueryRef))
						reportError(WDMSG.formatMessage(messages[1], currentQueryRef, getFileName()));
				}
				
				WDHF_Connexion con = findConnexion("", true, true);
				
				// With no connection, "" is returned before any state changes.
				if (con == null) return "";
				
				String oRequest = con.getDBAccess().buildQuery(messages[27],
						formatExpression(null, true),
						messages[65] + sbConnexion.toString(),
						"",
					    1);
				
				if (!con.getDBAccess().execute(oRequest, 
						false))
				{
					reportError(WDMSG.getMessage(messages[67]));	
				}
				
				if (localQueryRef == null)
				{
					if (!list.isEmpty())
					{
						// take the first unique key, else the one with the highest priority
						ColumnDef nextQueryRef = (ColumnDef) getQuery((String) list.get(0));
						Iterator keyIt = list.iterator();
						while(keyIt.hasNext())
						{
							ColumnDef current = (ColumnDef) getQuery((String) keyIt.next());
							// A unique key wins at once. Otherwise the highest priority is kept,
							// and ties keep the earlier key.
							if (current.isUnique())
							{
								nextQueryRef = current;
								break;
							}
							if (current.getPriority() > nextQueryRef.getPriority())
								nextQueryRef = current;
						}
						
						// An internal key is replaced by the cursor field.
						if (nextQueryRef.isInternal()) 
							localQueryRef = getCursorField();
						else
							localQueryRef = nextQueryRef;
					} else
					{
						localQueryRef = getCursorField();
					}
				}
			} 
			
			value = "";
			
			// If no key was resolved, "" is returned and state is left untouched.
			if (localQueryRef != null)
			{
				value = localQueryRef.getName();
				
				localQueryRef.setCurrent(true);					
				String strCon = "";
				if ((bmin != null) &&
					(!bmin.isValeurNull()))
					strCon = bmin.getString();
				
				String strBorneMax = "";
				if ((bmax != null) && 
					(!bmax.isValeurNull()))
					strBorneMax = bmax.getString();
				
				cachedValue = new QualifiedName(sbConnexion.toString(), 
										otherFiles, 
										value, 
										strCon, 
										strBorneMax);
				connected = true;
			}
		}
			
		return value;	
	}	
	
	/**
	 * Builds "name operator value" for one field. With testNull set, a null value gives
	 * messages[47] for operator 1 and messages[48] for any other operator.
	 */
	public String formatOperand(ColumnDef field, Object value, int comparisonOperator, boolean testNull, boolean useQualifiedName)
	{
		StringBuffer condition = new StringBuffer();
		
		String champQual = useQualifiedName?field.getQualifiedName(true, null):field.getName();
		condition.append(champQual);
		
		if ((value == null) && (testNull))
		{
			if (comparisonOperator == 1)
				condition.append(messages[ 47 ]);
			else
				condition.append(messages[ 48 ]);
		} 
		else
		{
			switch(comparisonOperator)
			{
				case 1:
					condition.append(messages[31]);
					break;
					
				case 2:
				case 64:
					// On exact-only fields, operators 2 and 64 fall back to the same text as
					// operator 1.
					if (field.isExactOnly())
					{
						condition.append(messages[31]);
						break;
					}
					
					if (value != null)
					{
						// This replaces the whole buffer, including the name already appended,
						// with a converted column expression. It applies only when inactive and
						// the base type is 3.
						if (field.needsConversion() && !isActive()
								&& getCurrentConnexion()._getTypeBase() == 3)
						{
							condition = new StringBuffer(SqlExpressions.convertColumn(champQual, field.getCollation()));
						}
						
						condition.append(messages[ 40 ]);
						condition
							.append(openDBAccess().formatValue(field, value.toString(), comparisonOperator));
					
						return condition.toString();
					} else
						return condition.append(messages[ 47 ]).toString();
				
				case 4:
					condition.append(messages[ 53 ]);
					break;
				case 8:
					condition.append(messages[ 51 ]);
					break;
				case 16:
					condition.append(messages[ 52 ]);
					break;
				case 32:
					condition.append(messages[ 50 ]);
					break;
				// An unknown operator puts nothing between the name and the value.
				default:
					break;
			}
		
			condition.append(openDBAccess().formatValue(field, value, comparisonOperator));
		}
		
		return condition.toString();
	}
	
	public String formatComparison(ColumnDef field, Object value, int comparisonOperator, 
			boolean stdConnector, boolean testNull, boolean useQualifiedName)
	{
		StringBuffer condition = new StringBuffer();
		
		String champQual = useQualifiedName?field.getQualifiedName(true, null):field.getName();
		condition.append(champQual);
		
		if ((value == null) && (testNull))
		{
			if (comparisonOperator == 1)
				condition.append(messages[ 47 ]);
			else
				condition.append(messages[ 48 ]);
		} else
		{
			if (comparisonOperator == 1)
			{
				condition.append(messages[ 31 ]);
			}
			else if ((comparisonOperator == 2) || (comparisonOperator == 64))
			{
				if (!field.allowsLike())
				{
					condition.append(messages[31]);
				}
				else if (value != null)
				{
					// Unlike formatOperand, the conversion here does not depend on isActive().
					if (field.needsConversion() && (getCurrentConnexion()._getTypeBase() == 3))
					{
						condition = new StringBuffer(SqlExpressions.convertColumn(champQual, field.getCollation()));
					}
					
					condition.append(messages[ 40 ]);
					condition
						.append(openDBAccess().formatValue(field, value.toString(), comparisonOperator));
				
					return condition.toString();
				} else
					return condition.append(messages[ 47 ]).toString();
			}
			else
			{
				// The connector depends on whether stdConnector matches the field's sort
				// direction. Operators 16 and 32 then add messages[44], and all others add a
				// space.
				if (stdConnector == field.isAscending())
					condition.append(messages[46]);
				else
					condition.append(messages[45]);
				
				if ((comparisonOperator != 32) && (comparisonOperator != 16))
					condition.append(" ");
				else
					condition.append(messages[44]);
			}
			
			condition
				.append(openDBAccess().formatValue(field, value, comparisonOperator));
		}
		
		return condition.toString();
	}
	
	/**
	 * Both parameters are ignored.
	 */
	public String formatExpression(ColumnDef fieldRef, boolean fullQualifiedName)
	{	
		return getDatabaseName(true, (SqlFormatter) null);
	}
	
	/**
	 * The first character is skipped as the list marker, so an empty string throws. Each item must
	 * contain VALUE_SEPARATOR, or fieldAndValue[1] is out of range.
	 */
	public String parseAndFormat(String fieldsAndValues, int comparisonOperator, boolean stdConnector, boolean testNull, String[] ignored)
	{
		StringBuffer result = new StringBuffer("");
		String formatSuffix = "";
		String query = fieldsAndValues.substring(1, fieldsAndValues.length());
		
		// a trailing minimum or maximum marker applies to every value
		if ((query.endsWith(String.valueOf('\000'))) || 
			(query.endsWith(String.valueOf('\uffff'))))
		{
			formatSuffix = query.substring(query.length() - 1);
			query = query.substring(0, query.length() - 1);
		}
		
		String[] binds = StringUtils.split(query, String.valueOf(ITEM_SEPARATOR));
		for (int i=0;i<binds.length;i++)
		{
			String[] fieldAndValue = StringUtils.split(binds[i], 
												String.valueOf(VALUE_SEPARATOR));
			if (i > 0)
				result.append(messages[9]);
			
			ColumnDef queryRef = (ColumnDef) getQuery(fieldAndValue[0]);
			// Values are converted through the key before comparison.
			Object value = queryRef.convert(new WDChaine(fieldAndValue[1]));
			
			if (!formatSuffix.equals(""))
				value = value.toString() + formatSuffix;
				
			result.append(formatComparison(queryRef, 
											value, 
											comparisonOperator, 
											stdConnector, 
											testNull, 
											false));
		}
		return result.toString();
	}	
	
	public String parseAndFormatList(String listBuffer, int index, boolean testNull, String[] ignored)
	{
		StringBuffer condition = new StringBuffer("");
		String formatSuffix = "";
		
		String query = listBuffer.substring(1, listBuffer.length());
		
		if ((query.endsWith(String.valueOf('\000'))) || 
			(query.endsWith(String.valueOf('\uffff'))))
		{
			formatSuffix = query.substring(query.length() - 1);
			query = query.substring(0, query.length() - 1);
		}		
		
		String[] binds = StringUtils.split(query, String.valueOf(ITEM_SEPARATOR));
		for (int i=0;i<binds.length;i++)
		{
			String[] values = StringUtils.split(binds[i], 
			                                String.valueOf(VALUE_SEPARATOR));
			if (i > 0)
				condition.append(messages[ 9 ]);

			// Unlike parseAndFormat, values are passed as raw strings without conversion.
			condition.append(formatOperand((ColumnDef) getQuery(values[0]), 
					values[1] + formatSuffix, 
					index, 
					testNull,
					false));
		}
		return condition.toString();
	}
}
