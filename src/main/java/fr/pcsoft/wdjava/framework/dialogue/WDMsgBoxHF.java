/*
 * Turns a message-box style into a call on the current AbstractDialogManager and returns the
 * pressed button as a code. Only the low four bits of dwStyle pick the layout, and only values 0
 * to 6 are handled. Codes follow the RETOUR_WD_MSGBOX values (1 OK, 2 cancel, 3 abort, 4 retry, 5
 * ignore, 6 yes, 7 no); style 6 adds 10 and 11.
 */
package fr.pcsoft.wdjava.framework.dialogue;

public class WDMsgBoxHF
{
	private static final int NO_BUTTON = 0;
	private static final int ICON_INFO = 1;
	private static final int BUTTON_CANCEL = 2;
	private static final int BUTTON_NO = 3;
	private static final int BUTTON_RETRY = 4;
	private static final int BUTTON_ABORT = 5;
	private static final int BUTTON_IGNORE = 4;
	private static final int ICON_QUESTION = 7;
	private static final int ERROR_CODE_BASE = 10;
	private static final int ICON_ERROR = 1;
	private static final int BUTTON_OK_CANCEL = 5;
	private static final int BUTTON_CONFIRM = 3;
	private static final int BUTTON_YES_NO_ALT = 6;
	private static final int BUTTON_YES_ALT = 6;
	private static final int ERROR_CODE_ALT = 11;
	private static final int BUTTON_NO_ALT = 2;
	private static final String[] labels = new String[] {
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars(""))
	};

	/**
	 * XORs each char in place with a key that cycles every five indexes and interns the result.
	 */
	private static String decodeChars(final char[] targetCharacters)
	{
		final int length = targetCharacters.length;
		final int mask = '#';

		for (int index = 0; length > index; index++) {
			final char n = targetCharacters[index];
			int mc;
			switch (index % 5) {
				case 0:
					mc = 82;
					break;
				case 1:
					mc = 124;
					break;
				case 2:
					mc = 72;
					break;
				case 3:
					mc = 119;
					break;
				default:
					mc = mask;
					break;
			}

			targetCharacters[index] = (char) (mc ^ n);
		}

		return new String(targetCharacters).intern();
	}

	private static char[] prepareChars(String source)
	{
		final char[] theChars = source.toCharArray();

		if (theChars.length == 1)
			theChars[0] = (char) ('#' ^ theChars[0]);

		return theChars;
	}

	public static final int afficherMsgBox(final String message, final String caption, long dwStyle)
	{
		int result;

		// The case constants count only as the numbers 0 to 6: style 0x24 masks to 4 and takes the
		// askOuiNon branch.
		switch ((int)(dwStyle & 0xf)) {
			case NO_BUTTON:
				AbstractDialogManager.getInstance().showInfo(message);
				result = 1;
				break;
			case ICON_INFO:
				// A true answer gives 1, a false one 2.
				result = AbstractDialogManager.getInstance().askYesNo(message, 0) ? 1 : 2;
				break;
			case BUTTON_CANCEL:
				// Buttons return 3, 4 and 5 in order, and the first is the default.
				result = AbstractDialogManager.getInstance().showChoiceDialog(message, null, new String[] { labels[4], labels[1], labels[0] }, new int[] { 3, 4, 5}, 0, 2, 1, "");
				break;
			case BUTTON_NO:
				result = AbstractDialogManager.getInstance().showChoiceDialog(message, null, new String[] { labels[6], labels[5], labels[2] }, new int[] { 6, 7, 2}, 0, 2, 1, "");
				break;
			case BUTTON_RETRY:
				// An answer of 1 maps to 6 and anything else to 7.
				result = AbstractDialogManager.getInstance().askOuiNon(message, 0) == 1 ? 6 : 7;
				break;
			case BUTTON_ABORT:
				result = AbstractDialogManager.getInstance().showChoiceDialog(message, null, new String[] { labels[1], labels[2] }, new int[] { 4, 2 }, 0, 1, 1, "");
				break;
			case BUTTON_YES_NO_ALT:
				// Ids 2, 10 and 11, with the third button as the default.
				result = AbstractDialogManager.getInstance().showChoiceDialog(message, null, new String[] { labels[2], labels[7], labels[8] }, new int[] { 2, 10, 11 }, 2, 0, 1, "");
				break;
			default:
				// Styles 7 to 15 are logged and return -1.
				fr.pcsoft.wdjava.framework.log.Logger.log(labels[3]);
				result = -1;
				break;
		}

		return result;
	}
}
