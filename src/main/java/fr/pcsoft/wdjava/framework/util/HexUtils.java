/*
 * Converts between numbers or byte arrays and hexadecimal text, and reports bad input through
 * WDErreurManager using the templates in messageTemplates. parseHexLong reads unsigned hex into a
 * long. formatHex renders a WDObjet as zero-padded hex, optionally split into digit groups.
 * bytesToHex and hexToBytes turn byte arrays into spaced hex words and back, with multi-byte words
 * in little-endian order by default. The templates are built once at class load by toCharArray and
 * decodeStrings.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.ByteArrayOutputStream;

/**
 * Utilitaires pour l'affichage hexadecimal
 * 
 */
public class HexUtils
{
  /**
   * Templates by position: 0, 3 and 1 are String.format patterns for 1-, 2- and 4-byte values, and
   * 2 is appended between lines. 4 is the wrong-size error, 5 the bad-character error that takes
   * the character, and 6 the bad-hex-input error.
   */
  private static final String[] messageTemplates = new String[] {
      decodeStrings(toCharArray("")), 
      decodeStrings(toCharArray("")), 
      decodeStrings(toCharArray("")), 
      decodeStrings(toCharArray("")), 
      decodeStrings(toCharArray("")), 
      decodeStrings(toCharArray("")), 
      decodeStrings(toCharArray("")) 
  };
  public static final long parseHexLong(String value)
  {
    long result = 0;
    try
    {
      // The unsigned parse accepts up to 16 hex digits, so "FFFFFFFFFFFFFFFF" yields -1 as a
      // signed long.
      result = Long.parseUnsignedLong(value, 16);
    }
    catch (NumberFormatException e)
    {
      // Only reached when parsing fails, and the result stays 0. Each non-hex character is
      // reported with template 5, e.g. "1G" reports G; empty text or more than 16 valid digits
      // reports nothing and returns 0.
      for (int i = 0, length = value.length(); i < length; ++i)
      {
        char ch = value.charAt(i);
        switch (ch)
        {
          case 'a':
          case 'b':
          case 'c':
          case 'd':
          case 'e':
          case 'f':
          case 'A':
          case 'B':
          case 'C':
          case 'D':
          case 'E':
          case 'F':
          case '0':
          case '1':
          case '2':
          case '3':
          case '4':
          case '5':
          case '6':
          case '7':
          case '8':
          case '9':
            break;

          default:
          {
            WDErreurManager.throwMessages(new String[] { WDMSG.formatMessage(messageTemplates[5],
                String.valueOf(ch)) });
            break;
          }
        }
      }
    }

    return result;
  }

  public static final String formatHex(WDObjet value, int nb)
  {
    StringBuilder sb = new StringBuilder();
    int bitCount = 0;
    
    // An 8-byte integer is rendered with 16 digits from getLong; any other value uses 8 digits
    // from getInt.
    if(value.getValeur().checkType(WDEntier8.class) != null)
    {
      bitCount = 16;
      sb.append(Long.toHexString(value.getLong()).toUpperCase());
    }
    else
    {
      bitCount = 8;
      sb.append(Integer.toHexString(value.getInt()).toUpperCase());
    }
    // Left-pads with zeros to the full width, e.g. 0xABCD becomes "0000ABCD". A negative int
    // already gives 8 digits from Integer.toHexString.
    while(sb.length() < bitCount)
    {
      sb.insert(0, '0');
    }
    // A negative nb is treated as 0, and grouping only happens for nb from 1 to width - 1.
    nb = Math.max(0, nb);
    if (nb > 0 && nb < bitCount)
    {
      // Groups are aligned from the right, so any leftover digits form the first group. For
      // "0000ABCD" with nb 3, len is 2, which gives "00 00A BCD"; with nb 4, len is 0, which gives
      // "0000 ABCD".
      int len = (bitCount % nb);
      if (len > 0)
      {
        sb.insert(len, ' ');
        ++len;
      }
      // Each inserted space shifts later positions by one, hence the ++len after every insertion.
      for (; (len + nb) < sb.length(); len += nb)
      {
        sb.insert(len + nb, ' ');
        ++len;
      }
    }

    return sb.toString();
  }

  /**
   * Converti le tableau d'octet en une representation hexadecimal
   * 
   * @param array
   *          tableau d'octet à afficher en hexadecimal
   * @param wordSize
   *          Taille en octets d'un nombre hexadecimal (1, 2 ou 4)
   * @param bytePerLines
   *          Nombre d'octets à afficher par ligne (16 si 0) ; le bit 0x200
   *          demande un ordre d'octets big-endian
   * @return une chaine contenant la representation hexa du tableau passé en
   *         paramètre
   */
  public static final String bytesToHex(byte[] array, int wordSize, int bytePerLines)
  {
    String result = "";
    int arrayLen = array.length;
    int numSize = wordSize;
    if (numSize == 1 || wordSize == 2 || numSize == 4)
    {
      boolean isBigEndian = false;
      // Bit 0x200 selects big-endian word order and is stripped before bytePerLines is used as a
      // count.
      if ((bytePerLines & 0x200) > 0)
      {
        isBigEndian = true;
        bytePerLines -= 0x200;
      }
      // 0 means 16 bytes per line; the minimum of numSize keeps at least one whole word on each
      // line.
      bytePerLines = Math.max(bytePerLines == 0 ? 16 : bytePerLines,
          numSize);
      StringBuilder readableBuffer = new StringBuilder(arrayLen * 2);
      for (int i = 0, lineBytes = 0; i < arrayLen;)
      {
        // When too few bytes remain for a full word, the rest is printed byte by byte. For
        // example, 5 bytes with wordSize 4 give one word followed by one single byte.
        if (wordSize == 2 && (i + 1) >= arrayLen)
        {
          wordSize = 1;
        }
        if (wordSize == 4 && (i + 3) >= arrayLen)
        {
          wordSize = 1;
        }
        if (wordSize == 1)
        {
          byte value = array[i++];
          lineBytes += 1;
          readableBuffer.append(String.format(messageTemplates[0], value & 0xFF));
        }
        else if (wordSize == 2)
        {

          // Little-endian by default: bytes 01 02 give 0x0201, and big-endian gives 0x0102.
          final int value = isBigEndian ? (((array[i] & 0xFF) << 8) + (array[i + 1] & 0xFF))
              : (((array[i + 1] & 0xFF) << 8) + (array[i] & 0xFF));

          i += 2;
          lineBytes += 2;
          readableBuffer.append(String.format(messageTemplates[3], value));
        }
        else if (wordSize == 4)
        {
          final int value = isBigEndian ? (((array[i] & 0xFF) << 24) + ((array[i + 1] & 0xFF) << 16) + ((array[i + 2] & 0xFF) << 8) + (array[i + 3] & 0xFF))
              : (((array[i + 3] & 0xFF) << 24) + ((array[i + 2] & 0xFF) << 16) + ((array[i + 1] & 0xFF) << 8) + (array[i] & 0xFF));
          i += 4;
          lineBytes += 4;
          readableBuffer.append(String.format(messageTemplates[1], value));
        }

        // A line ends once lineBytes reaches bytePerLines, so with 6 bytes per line and 4-byte
        // words the break comes after 8 bytes. Nothing is appended after the last item, and an
        // empty array returns "".
        if (lineBytes >= bytePerLines && i < arrayLen)
        {
          readableBuffer.append(messageTemplates[2]);
          lineBytes = 0;
        }
        else if (i < arrayLen)
        {
          readableBuffer.append(' ');
        }
      }
      result = readableBuffer.toString();
    }
    else
    {
      // Any word size other than 1, 2 or 4 is reported, and "" is returned.
      WDErreurManager.throwMessages(new String[] { WDMSG.formatMessage(messageTemplates[4]) });
    }

    return result;
  }

  /**
   * Converti une representation hexadecimal vers un tableau d'octet
   * 
   * @param value
   *          Chaine contenant la representation hexa des octets
   * @param size
   *          Taille en octets des entiers (1, 2 ou 4)
   * @return un tableau contenant les octets
   */
  public static final byte[] hexToBytes(String value, int size)
  {
    byte[] buffer = null;
    if (size == 1 || size == 2 || size == 4)
    {
      int len = value.length();

      ByteArrayOutputStream readableBuffer = new ByteArrayOutputStream();
      byte[] typeBuffer = new byte[size];
      // Consumes two characters per byte; a separator moves the index back one so that it is
      // skipped alone.
      for (int readIdx = 0, writeIdx = 0; readIdx < len; readIdx += 2)
      {
        char ch = value.charAt(readIdx);
        switch (ch)
        {
          case ' ':
          case '\r':
          case '\n':
            // Séparateur ignoré : n'avance que d'un caractère
            readIdx -= 1;
            continue;

          case '0':
          case '1':
          case '2':
          case '3':
          case '4':
          case '5':
          case '6':
          case '7':
          case '8':
          case '9':
          case 'a':
          case 'b':
          case 'c':
          case 'd':
          case 'e':
          case 'f':
          case 'A':
          case 'B':
          case 'C':
          case 'D':
          case 'E':
          case 'F':
            break;

          default:
          {
            WDErreurManager.throwMessages(new String[] { WDMSG.formatMessage(messageTemplates[6]) });
          }
        }

        // A first digit with no second character after it is reported as invalid input.
        if ((readIdx + 1) >= len)
        {
          WDErreurManager.throwMessages(new String[] { WDMSG.formatMessage(messageTemplates[6]) });
        }

        char nextCh = value.charAt(readIdx + 1);
        // The high nibble comes from the first character, so "4F" gives 0x4F.
        byte byteValue = (byte) ((Character.digit(ch, 16) << 4) + Character.digit(nextCh, 16));
        if (writeIdx < typeBuffer.length)
          typeBuffer[writeIdx++] = byteValue;
        // Bytes are flushed in reverse order when the group is full or the pair ends the text.
        // Size 2 with "AABBCC" writes BB AA, then CC.
        if (writeIdx == typeBuffer.length || (readIdx + 2) >= len)
        {
          int writeStep = writeIdx - 1;
          for (; writeStep >= 0; writeStep -= 1)
          {
            readableBuffer.write(typeBuffer[writeStep]);
          }

          writeIdx = 0;
        }
      }

      buffer = readableBuffer.toByteArray();
    }
    else
    {
      // An unsupported size yields an empty array after the error is reported.
      WDErreurManager.throwMessages(new String[] { WDMSG.formatMessage(messageTemplates[4]) });
      buffer = new byte[0];
    }
    return buffer;
  }

  /**
   * XORs each character in place with one of five keys chosen by its position modulo 5, then
   * interns the resulting string.
   */
  private static String decodeStrings(char[] values)
  {
    final int max = values.length;
    for (int n = 0; max > n; n++)
    {
      switch (n % 5)
      {
        case 0:
        {
          values[n] = (char) ((int) values[n] ^ 31);
          break;
        }
        case 1:
        {
          values[n] = (char) ((int) values[n] ^ 53);
          break;
        }
        case 2:
        {
          values[n] = (char) ((int) values[n] ^ 54);
          break;
        }
        case 3:
        {
          values[n] = (char) ((int) values[n] ^ 77);
          break;
        }
        default:
        {
          values[n] = (char) ((int) values[n] ^ 97);
          break;
        }
      }
    }
    return new String(values).intern();
  }

  /**
   * A one-character input gets an extra XOR with the key used for positions congruent to 4; longer
   * inputs are only copied.
   */
  private static char[] toCharArray(String text)
  {
    char[] values = text.toCharArray();
    if (1 == values.length)
    {
      values[0] = (char) ((int) values[0] ^ 97);
    }
    return values;
  }
}
