/*
 * Static math functions take primitive or WDObjet arguments and wrap each result in WDEntier,
 * WDEntier8, WDReel or WDMonetaire. The trigonometric functions work in degrees, converting to or
 * from radians around the StrictMath call. The rounding and factorial methods open a WDContexte
 * through ServiceRegistry and close it with finExecFoncWL in a finally block, so the context ends
 * even when the computation throws. Context keys and error texts are read by index from the shared
 * static messages array.
 */
package fr.pcsoft.wdjava.api.WDMAT;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.format.NumericFormatter;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.math.BigDecimal;

public class WDAPIMath
{
	/**
	 * Built once at class load, each entry is the interned result of decipher, and methods read
	 * entries by fixed index as context keys or error message texts.
	 */
	private static final String[] messages = {
			decipher(toCharArrayKey("")), decipher(toCharArrayKey("")), decipher(toCharArrayKey("")),
			decipher(toCharArrayKey("")), decipher(toCharArrayKey("")), decipher(toCharArrayKey("")),
			decipher(toCharArrayKey("")), decipher(toCharArrayKey("")), decipher(toCharArrayKey("")),
			decipher(toCharArrayKey("")), decipher(toCharArrayKey("")), decipher(toCharArrayKey(""))
	};

	public static WDObjet abs(WDObjet p_wd)
	{

		WDObjet resultat;
		// getValeur is called before the type tests, so they apply to the value the argument
		// resolves to rather than to the wrapper passed in.
		WDObjet p_wdVal = p_wd.getValeur();
		
		if (p_wdVal.isNumerique())
		{
			// Decimal values keep a WDReel result, and other numerics go through getInt, e.g. abs
			// of -7 gives WDEntier 7.
			if (p_wdVal.isDecimal())
				resultat = new WDReel(Math.abs(p_wdVal.getDouble()));
			else
				resultat = new WDEntier(Math.abs(p_wdVal.getInt()));

		}
		else
		{
			
			// Non-numeric input raises an error, and if raiseError returns, the method yields
			// WDEntier 0.
			WDErreurManager.raiseError(WDMSG.formatMessage(messages[0],"",WDMSG.getText(messages[9])));
			resultat = new WDEntier(0);
		}

		return resultat;
	}

	public static WDReel arcCosinus(double p_dbl)
	{
		// acos gives radians, which are converted to degrees, e.g. arcCosinus(0) gives 90.
		return new WDReel(StrictMath.toDegrees(StrictMath.acos(p_dbl)));
	}

	public static WDReel arcSinus(double p_dbl)
	{
		return new WDReel(StrictMath.toDegrees(StrictMath.asin(p_dbl)));
	}

	public static WDReel arcTang(double p_dbl)
	{
		return new WDReel(StrictMath.toDegrees(StrictMath.atan(p_dbl)));
	}

	public static WDObjet arrondi(WDObjet p_wdNombre)
	{
		return arrondi(p_wdNombre, 0);
	}

	public static WDObjet arrondi(WDObjet p_wdNombre, int p_iNbChiffreApresVirgule)
	{
		
		final WDContexte l_cc = ServiceRegistry.openContext(messages[5],false);
		try
		{
		
			// BigDecimal.ROUND_HALF_UP rounds ties away from zero, e.g. 2.5 gives 3 and -2.5 gives
			// -3 with 0 decimals.
			return NumericFormatter.round(p_wdNombre, p_iNbChiffreApresVirgule, BigDecimal.ROUND_HALF_UP);
		
		}
		finally
		{
			l_cc.finExecFoncWL();
		}
	}

	public static WDObjet arrondiInferieur(WDObjet p_wdNombre)
	{
		return arrondiInferieur(p_wdNombre, 0);
	}

	public static WDObjet arrondiInferieur(WDObjet p_wdNombre, int p_iNbChiffreApresVirgule)
	{		
		final WDContexte l_cc = ServiceRegistry.openContext(messages[11],false);
		try
		{
			
			// ROUND_FLOOR goes toward negative infinity, so -2.1 becomes -3, not -2.
			return NumericFormatter.round(p_wdNombre, p_iNbChiffreApresVirgule, BigDecimal.ROUND_FLOOR);
		
		}
		finally
		{
			l_cc.finExecFoncWL();
		}
	}

	public static WDObjet arrondiSuperieur(WDObjet p_wdNombre)
	{
		return arrondiSuperieur(p_wdNombre, 0);
	}

	public static WDObjet arrondiSuperieur(WDObjet p_wdNombre, int p_iNbChiffreApresVirgule)
	{
		
		final WDContexte l_cc = ServiceRegistry.openContext(messages[10],false);
		try
		{
		
			// ROUND_CEILING goes toward positive infinity, so 2.1 becomes 3 and -2.1 becomes -2.
			return NumericFormatter.round(p_wdNombre, p_iNbChiffreApresVirgule, BigDecimal.ROUND_CEILING);
		
		}
		finally
		{
			l_cc.finExecFoncWL();
		}
	}

	public static WDReel coTang(double p_dbl)
	{
		// l_l counts whole multiples of 90 degrees, and the cast truncates toward zero.
		long l_l = (long) (p_dbl / 90);
		if (p_dbl - l_l * 90 == 0)
		{
			// Odd multiples such as 90 or -90 have a cotangent of exactly 0 and return it without
			// calling tan, while even multiples such as 0 or 180 have tan 0, so an error is
			// raised.
			if (l_l % 2 != 0)
				return new WDReel( 0);
			else{
				WDErreurManager.raiseErrorWithContext(WDMSG.getMessage(messages[7]),"",WDMSG.getText(messages[6]));
			}
		}

		// Degrees are converted to radians by hand and tan is inverted, e.g. 45 gives about 1.
		return new WDReel(1 / StrictMath.tan(Math.PI * p_dbl / 180));
	}

	public static WDEntier construitEntier(int p_iPoidsFort, int p_iPoidsFaible)
	{
		// Only the low 16 bits of each argument are kept, e.g. 0x0001 and 0x0002 give 0x00010002.
		int l_l = (p_iPoidsFort & 0xffff) << 16;
		l_l |= p_iPoidsFaible & 0x0000ffff;
		return new WDEntier(l_l);
	}

	public static WDReel cosinus(double p_dbl)
	{
		return new WDReel(StrictMath.cos(StrictMath.toRadians(p_dbl)));
	}

	public static WDEntier etBinaire(int p_i1, int p_i2)
	{
		return new WDEntier(p_i1 & p_i2);
	}

	public static WDReel exp(double p_dblNombre)
	{
		return new WDReel(StrictMath.exp(p_dblNombre));
	}

	public static WDObjet factorielle(int p_iNumber)
	{
		// The context is opened before the range check, so the early infinity return still passes
		// through finally.
		final WDContexte l_cc = ServiceRegistry.openContext(messages[8],false);
		try
		{
		
			// Above 20 the factorial exceeds a long, since 21! is larger than 2^63-1, so positive
			// infinity is returned as a WDReel.
			if (p_iNumber > 20)
				return new WDReel( Double.POSITIVE_INFINITY);
			// On fait le calcul avec des long
			long l_lRetour = NumericFormatter.factorial(p_iNumber);
			// Results that fit in an int become WDEntier and larger ones WDEntier8, e.g. 12! =
			// 479001600 fits and 13! = 6227020800 does not.
			return (l_lRetour >= Integer.MIN_VALUE && l_lRetour <= Integer.MAX_VALUE) ? new WDEntier(l_lRetour) : new WDEntier8(l_lRetour);
		
		}	finally
		{
			l_cc.finExecFoncWL();
		}
	}

	public static WDReel ln(double p_dbl)
	{
		return new WDReel(StrictMath.log(p_dbl));
	}

	public static WDReel log(double p_dblNombre)
	{
		// Base-10 logarithm by change of base, e.g. log(1000) gives about 3.
		return new WDReel(StrictMath.log(p_dblNombre) / StrictMath.log(10.0));
	}

	public static WDEntier nonBinaire(int p_iNombre)
	{
		return new WDEntier(~p_iNombre);
	}

	public static WDEntier ouBinaire(int p_i1, int p_i2)
	{
		return new WDEntier(p_i1 | p_i2);
	}

	public static WDEntier ouExclusifBinaire(int p_i1, int p_i2)
	{
		return new WDEntier(p_i1 ^ p_i2);
	}

	public static WDObjet partieDecimale(WDObjet p_wdNombre)
	{
		WDObjet resultat;
		
		WDObjet p_wdNombreVal = p_wdNombre.getValeur();
		// Non-decimal values, integers included, give WDReel 0.
		if (p_wdNombreVal.isDecimal())
		{
			// The fraction is getDouble minus getInt, made positive, e.g. if getInt yields -3 for
			// -3.25 the result is 0.25, and monetary values stay WDMonetaire through BigDecimal.
			if (p_wdNombreVal.isMonetaire())
				resultat = new WDMonetaire(new BigDecimal(Math.abs(p_wdNombreVal.getDouble() - p_wdNombreVal.getInt())));
			else
				resultat = new WDReel(	Math.abs(p_wdNombreVal.getDouble() - p_wdNombreVal.getInt()));					
		}
		else
			resultat = new WDReel(0);

		return resultat;
	}

	public static WDEntier partieEntiere(WDObjet p_wdNombre)
	{
		WDEntier resultat;

		WDObjet p_wdNombreVal = p_wdNombre.getValeur();
		
		if (p_wdNombreVal.isNumerique())
			resultat = new WDEntier(new BigDecimal(p_wdNombreVal.getDouble()).setScale(0, BigDecimal.ROUND_FLOOR).intValue());

		else
		{
			WDErreurManager.raiseError(WDMSG.formatMessage(messages[0], "", WDMSG.getText(messages[1])));
			resultat = new WDEntier(0);
		}

		return resultat;
	}

	public static WDEntier poidsFaible(int p_iNombre)
	{
		// Shifting left and then arithmetically right keeps the low 16 bits, sign-extended, e.g.
		// 0x0001FFFF gives -1.
		return new WDEntier((p_iNombre  << 16) >> 16);
	}

	public static WDEntier poidsFort(int p_iNombre)
	{
		// The arithmetic shift keeps the sign, e.g. 0xFFFF0000 gives -1.
		return new WDEntier((p_iNombre  >> 16) );
	}

	public static WDReel puissance(double p_dblNombre, double p_dblPuissance)
	{
		return new WDReel(Math.pow(p_dblNombre, p_dblPuissance));
	}

	public static WDReel racine(double p_dblNombre)
	{
		return new WDReel(Math.sqrt(p_dblNombre));
	}

	public static WDReel racine(double p_dblNombre, double p_dbl2)
	{
		// A zero index raises an error, because the exponent 1.0 / p_dbl2 below would be infinite.
		if (p_dbl2 == 0)
			WDErreurManager.raiseErrorWithContext(WDMSG.getMessage(messages[2]),"",WDMSG.getText(messages[3]));

		double l_dbl = 1;
		// The test holds for even indices such as 2 or 4, where a negative radicand has no real
		// root.
		if ( (p_dblNombre < 0.0) && (  (p_dbl2 / 2.0)  == ((short)p_dbl2)/2))
			WDErreurManager.raiseErrorWithContext(WDMSG.getMessage(messages[4]),"",WDMSG.getText(messages[3]));
		else if (p_dblNombre < 0.0)
		{
			// For odd indices the root is taken of the magnitude and the sign is restored, e.g.
			// racine(-8, 3) gives about -2.
			l_dbl = -1;
			p_dblNombre = -p_dblNombre;
		}
		return new WDReel(l_dbl * Math.pow(p_dblNombre, 1.0 / p_dbl2));
	}

	public static WDReel sinus(double nombre)
	{
		return new WDReel(StrictMath.sin(StrictMath.toRadians(nombre)));
		}
	public static WDReel tang(double p_dbl)
	{
		return new WDReel(StrictMath.tan(StrictMath.toRadians(p_dbl)));
	}
	
	private static String decipher(char[] cipherTxt){
		  final int length = cipherTxt.length;
		  // Each char is XORed with a key that repeats every five positions, and since XOR is its
		  // own inverse, applying it twice restores the input. The array is changed in place
		  // before the interned String is built.
		  for(int i=0; length > i; i++) cipherTxt[i] = (char) (cipherTxt[i] ^ ((i % 5 == 0) ? 0x79 : (i % 5 == 1) ? 0x11 : (i % 5 == 2) ? 0x63 : (i % 5 == 3) ? 0x72 : 0x47));
		  return new String(cipherTxt).intern();
		 }
	 
	 // Masks the first character of strings shorter than two characters before decoding
	 private static char[] toCharArrayKey(String str) {
	   char tabDatas[] = str.toCharArray();
	   
	   // Only a one-character input is altered, and other lengths are returned unchanged.
	   if(tabDatas.length == 1)
	     tabDatas[0] = (char) (tabDatas[0] ^ 0x47);
	     
	   return tabDatas;
	 }
}
