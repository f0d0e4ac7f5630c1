/*
 * A BaseParcours traversal bound to an ElementDrawing that adds a type check on the loop variable.
 * The constructor passes its context and flags straight to BaseParcours and keeps the element.
 * When the variable's external type differs from the element's type, it raises an error naming
 * both types.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.ElementContainer;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.parcours.BaseParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

class TypeCheckTask extends BaseParcours
{
	final ElementDrawing element;

	TypeCheckTask(final ElementDrawing e, ElementContainer context, WDObjet wdObjet, WDObjet wdObjet2, WDObjet wdObjet3, boolean flag, boolean flag1)
	{
		super(context, wdObjet, wdObjet2, wdObjet3, flag, flag1);
		element = e;
	}

	// Rejects a loop variable whose type differs from the element type.
	@Override
	protected void verifyElementType()
	{
		// The base checks run first, so this comparison only adds a rule on top of them.
		super.verifyElementType();
		if(variableParcours.getTypeVarExt() != element.getTypeElement())
		{
			WDErreurManager.raiseError(WDMSG.formatParams(MSG_TYPE_MISMATCH, variableParcours.getNomType(), ValueConverter.getTypeLabel(element.getClasseType())));
		}
	}

	/**
	 * Message with two parameters: the variable's type name and the element's type label.
	 */
	private final static java.lang.String MSG_TYPE_MISMATCH = decode(prepare(""));

	// XOR-decodes an obfuscated string.
	private static java.lang.String decode(char chars[])
	{
		// Keys cycle over five values by index, the array passed in is overwritten in place, and
		// the result is interned.
		for(int length = chars.length, i = 0; length > i; i++)
		{
			char c = chars[i];
			switch(i % 5)
			{
			case 0:
				c ^= 0x79;
				break;

			case 1:
				c ^= 0x1b;
				break;

			case 2:
				c ^= 0xb;
				break;

			case 3:
				c ^= 0x2e;
				break;

			default:
				c ^= 0x16;
				break;
			}
			chars[i] = c;
		}

		return (new java.lang.String(chars)).intern();
	}

	/**
	 * Only a one-character input is XORed here before decode; longer inputs pass through as is.
	 */
	private static char[] prepare(java.lang.String s)
	{
		char chars[] = s.toCharArray();
		if(chars.length == 1)
		{
			chars[0] ^= 0x16;
		}
		return chars;
	}

}
