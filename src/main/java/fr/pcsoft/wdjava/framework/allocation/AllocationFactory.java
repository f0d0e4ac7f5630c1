/*
 * Turns integer type codes into new framework values. Three parallel switches build internal
 * operands that are empty, wrapped around a WDObjet, or built from a string, and each reports true
 * from isVariableInterne. allocateByType instead builds the public value types, loads two classes
 * by name for codes 20 and 70, and hands instance codes to allocateInstance. createArray builds an
 * array through a class looked up by name. Every log text, error text and class name used here
 * comes from STRINGS, which is filled when the class initialises, so decode and toKeyChars run
 * before any factory method.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDOperandBase;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.AbstractWDTableau;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.poo.TypeDescriptor;
import fr.pcsoft.wdjava.framework.poo.WDClasseDirecte;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.lang.reflect.Constructor;

public class AllocationFactory
{
	/**
	 * Built once during static initialisation. The indexes are used as follows: 0 for the
	 * unknown-code log, 1 for the instance failure message, 2 for the unsupported-type message, 3
	 * for the reflective string-load log, 4 and 5 for the class names loaded for codes 20 and 70,
	 * 6 for the array class name, and 7 for the array failure log.
	 */
	private static final String[] STRINGS={decode(toKeyChars("")),
			decode(toKeyChars("")),decode(toKeyChars("")),
			decode(toKeyChars("")),
			decode(toKeyChars("")),
			decode(toKeyChars("")),
			decode(toKeyChars("")),
			decode(toKeyChars(""))};

	public static final WDBuffer newBuffer(byte[] data)
	{
		return new InternalBufferBytes(data);
	}

	public static final WDChaine newChaine(String valeurInitiale)
	{
		// The project-wide mode picks the string flavour: a WDChaineU subclass unless the project
		// is in ANSI mode, in which case a WDChaineA subclass.
		if (!WDProjet.getInstance().isModeAnsi())
		{
			return new InternalChaineUString(valeurInitiale);
		}
		return new InternalChaineAString(valeurInitiale);

	}

	public static final WDEntier8 newEntier8(long valeurInitiale)
	{
		return new InternalEntier8Long(valeurInitiale);
	}


	/**
	 * Returns an empty internal operand for a code. Several codes share one class; for example 5,
	 * 9 and 14 all give InternalEntier8. Any other code, 27 among them, is logged and gives null,
	 * so callers must check the result.
	 */
	public final static WDObjet createByType(int type)
	{
		WDOperandBase operand;
		switch (type)
		{
			case 1:
				operand=new InternalBoolean();
				break;
			case 4:
			case 8:
				operand=new InternalEntier();
				break;
			case 12:
				operand=new InternalReel();
				break;
			case 28:
			case 30:
				operand=new InternalBuffer();
				break;
			case 24:
				operand=new InternalDate();
				break;
			case 25:
				operand=new InternalHeure();
				break;
			case 26:
				operand=new InternalDateHeure();
				break;
			case 10:
				operand=new InternalMonetaire();
				break;
			case 5:
			case 9:
			case 14:
				operand=new InternalEntier8();
				break;
			case 16:
			case 81:
				operand=new InternalChaineU();
				break;
			case 17:
			case 19:
				operand=new InternalChaineA();
				break;
			default:
				operand=null;
				Logger.error(AllocationFactory.STRINGS[0]);
				break;
		}
		return operand;
	}

	/**
	 * Uses the same code table as createByType plus 27, passing pParam to the matching
	 * constructor. Unknown codes are logged and give null.
	 */
	public final static WDObjet createByTypeWrapping(int type, WDObjet pParam)
	{
		WDOperandBase operand;
		switch (type)
		{
			case 1:
				operand=new InternalBooleanObjet(pParam);
				break;
			case 4:
			case 8:
				operand=new InternalEntierObjet(pParam);
				break;
			case 12:
				operand=new InternalReelObjet(pParam);
				break;
			case 28:
			case 30:
				operand=new InternalBufferObjet(pParam);
				break;
			case 24:
				operand=new InternalDateObjet(pParam);
				break;
			case 25:
				operand=new InternalHeureObjet(pParam);
				break;
			case 26:
				operand=new InternalDateHeureObjet(pParam);
				break;
			case 10:
				operand=new InternalMonetaireObjet(pParam);
				break;
			case 27:
				operand=new InternalDureeObjet(pParam);
				break;
			case 5:
			case 9:
			case 14:
				operand=new InternalEntier8Objet(pParam);
				break;
			case 16:
			case 81:
				operand=new InternalChaineUObjet(pParam);
				break;
			case 17:
			case 19:
				operand=new InternalChaineAObjet(pParam);
				break;
			default:
				operand=null;
				Logger.error(AllocationFactory.STRINGS[0]);
				break;
		}
		return operand;
	}

	/**
	 * Builds a public value for a code. Unlike the operand factories it also accepts 13 next to
	 * 10, the reflective codes 20 and 70, 27, and the instance codes 36, 37 and 111. Unknown codes
	 * go to the error manager rather than only the log.
	 */
	public static WDObjet allocateByType(int type, IWDAllocateur allocateur)
	{
		WDObjet retour;

		switch (type)
		{
			case 1:
				retour=new WDBooleen();
				break;
			case 4:
			case 8:
				retour=new WDEntier();
				break;
			case 17:
			case 19:
				retour=new WDChaineA();
				break;
			case 24:
				retour=new WDDate();
				break;
			case 25:
				retour=new WDHeure();
				break;
			case 26:
				retour=new WDDateHeure();
				break;
			case 12:
				retour=new WDReel();
				break;
			case 28:
			case 30:
				retour=new WDBuffer();
				break;
			case 20:
				try
				{
					// Loads the class by name and builds it with an empty string. Any failure,
					// such as a missing class, no String constructor or a failed cast, is logged
					// and falls back to a plain WDChaine, so this case still returns a value.
					Class<?> clWD=Class.forName(AllocationFactory.STRINGS[4]);
					Constructor<?> constructeur=clWD.getConstructor(new Class[] { String.class });
					retour=(WDObjet)constructeur.newInstance(new Object[] { "" });//$NON-NLS-1$
				}
				catch (Exception e)
				{
					Logger.logException(AllocationFactory.STRINGS[3],e);
					retour=new WDChaine();
				}
				break;
			case 16:
			case 81:
				retour=new WDChaineU();
				break;
			case 70:
				try
				{
					// Follows the same pattern as code 20, using the class named by STRINGS[5] and
					// the same WDChaine fallback.
					Class<?> clWD=Class.forName(AllocationFactory.STRINGS[5]);
					Constructor<?> constructeur=clWD.getConstructor(new Class[] { String.class });
					retour=(WDObjet)constructeur.newInstance(new Object[] { "" });//$NON-NLS-1$
				}
				catch (Exception e)
				{
					Logger.logException(AllocationFactory.STRINGS[3],e);
					retour=new WDChaine();
				}
				break;
			case 27:
				retour=new WDDuree();
				break;
			case 36:
			case 37:
			case 111:
				// allocateur can be null here, for example when called through createDefault, and
				// allocateInstance turns that into an untyped dynamic instance.
				retour=allocateInstance(allocateur);
				break;
			case 10:
			case 13:
				retour=new WDMonetaire();
				break;
			case 5:
			case 9:
			case 14:
				retour=new WDEntier8();
				break;
			default:
				// The code's text from ValueConverter is formatted into the error message, and
				// null is assigned after the report.
				WDErreurManager.throwMessage(WDMSG.formatMessage(AllocationFactory.STRINGS[2],ValueConverter.getErrorMessage(type)));
				retour=null;
				break;
		}

		return retour;
	}

	/**
	 * Uses the same code table as createByType, with no 27. Each operand is built from
	 * pValeurInitiale by its own WD constructor, and unknown codes are logged and give null.
	 */
	public final static WDObjet createByTypeNamed(int type, String pValeurInitiale)
	{
		WDOperandBase operand;
		switch (type)
		{
			case 1:
				operand=new InternalBooleanString(pValeurInitiale);
				break;
			case 4:
			case 8:
				operand=new InternalEntierString(pValeurInitiale);
				break;
			case 12:
				operand=new InternalReelString(pValeurInitiale);
				break;
			case 28:
			case 30:
				operand=new InternalBufferString(pValeurInitiale);
				break;
			case 24:
				operand=new InternalDateString(pValeurInitiale);
				break;
			case 25:
				operand=new InternalHeureString(pValeurInitiale);
				break;
			case 26:
				operand=new InternalDateHeureString(pValeurInitiale);
				break;
			case 10:
				operand=new InternalMonetaireString(pValeurInitiale);
				break;
			case 5:
			case 9:
			case 14:
				operand=new InternalEntier8String(pValeurInitiale);
				break;
			case 16:
			case 81:
				operand=new InternalChaineUString(pValeurInitiale);
				break;
			case 17:
			case 19:
				operand=new InternalChaineAString(pValeurInitiale);
				break;
			default:
				operand=null;
				Logger.error(AllocationFactory.STRINGS[0]);
				break;
		}
		return operand;
	}

	/**
	 * Chooses the instance form. No allocator gives an untyped WDInstanceDynamique, and a dynamic
	 * allocator gives one bound to its WD class. Otherwise creerInstance is called: a null result
	 * falls back to an untyped dynamic instance, and a TypeDescriptor result is wrapped in
	 * WDInstance unless the class derives from WDClasseDirecte. Any exception is reported and
	 * gives null.
	 */
	private static WDObjet allocateInstance(IWDAllocateur allocateur)
	{
		WDObjet nouvObjet=null;
		try
		{
			if (allocateur==null)
			{
				nouvObjet=new WDInstanceDynamique();
			}
			else if (allocateur.isDynamique())
			{
				Class<?> classeAssociee=allocateur.getClasseWD();
				WDInstanceDynamique wdin=new WDInstanceDynamique(classeAssociee);
				nouvObjet=wdin;
			}
			else
			{
				nouvObjet=allocateur.creerInstance();
				if (nouvObjet==null)
				{
					nouvObjet=new WDInstanceDynamique();
				}
				else if (!(WDClasseDirecte.class.isAssignableFrom(allocateur.getClasseWD())))
				{
					if (nouvObjet instanceof TypeDescriptor)
					{
						nouvObjet=new WDInstance((TypeDescriptor)nouvObjet);
					}
				}
			}
		}
		catch (Exception e)
		{
			WDErreurManager.throwMessage(WDMSG.formatMessage(AllocationFactory.STRINGS[1]));
			nouvObjet=null;
		}
		return nouvObjet;
	}

	/**
	 * Calls a declared constructor that takes the dimension count, the sizes, a zero, the element
	 * code and the allocator. For counts {3,4} it passes 2, {3,4}, 0, type and the allocator.
	 * counts.length is read inside the try, so a null counts is logged and gives null like any
	 * other failure.
	 */
	public final static AbstractWDTableau createArray(int[] counts, int type, IWDAllocateur pAllocateurInstances)
	{
		AbstractWDTableau nouvTableau=null;
		try
		{
			Class<?> clWD=Class.forName(AllocationFactory.STRINGS[6]);
			Constructor<?> constructeur=clWD.getDeclaredConstructor(new Class[] { Integer.TYPE,int[].class,int.class,int.class,IWDAllocateur.class });
			// setAccessible lets the constructor be called even if it is not public.
			constructeur.setAccessible(true);
			nouvTableau=(AbstractWDTableau)constructeur.newInstance(new Object[] { Integer.valueOf(counts.length),counts,Integer.valueOf(0),Integer.valueOf(type),pAllocateurInstances });
		}
		catch (Exception e)
		{
			Logger.logException(AllocationFactory.STRINGS[7],e);
			nouvTableau=null;
		}
		return nouvTableau;
	}

	/**
	 * Calls allocateByType with no allocator, so the instance codes yield an untyped
	 * WDInstanceDynamique.
	 */
	public static WDObjet createDefault(int type)
	{
		return allocateByType(type,null);
	}

	public final static WDEntier newEntier(int pValeurInitiale)
	{
		return new InternalEntierInt(pValeurInitiale);
	}

	// Déchiffre les caractères par XOR avec une clé cyclique de 5 valeurs
	private static String decode(char[] chars)
	{
		// Rewrites the passed array in place, so it must receive a copy nobody else holds. The key
		// cycles with the index; for example index 7 uses 7%5=2, which gives key 61.
		int length=chars.length;
		for (int index=0; length>index; index++)
		{
			char c=chars[index];
			int key;
			switch (index%5)
			{
				case 0:
					key=106;
					break;
				case 1:
					key=113;
					break;
				case 2:
					key=61;
					break;
				case 3:
					key=105;
					break;
				default:
					key=10;
					break;
			}
			chars[index]=(char)(key^c);
		}
		// Interning makes each result the same object as any equal string constant.
		return new String(chars).intern();
	}

	private static char[] toKeyChars(String s)
	{
		// toCharArray returns a new array, which decode can then overwrite. A one-character input
		// is XORed with 0xa here before decoding.
		char[] chars=s.toCharArray();
		if (chars.length==1)
		{
			chars[0]^=0xa;
		}
		return chars;
	}

}
