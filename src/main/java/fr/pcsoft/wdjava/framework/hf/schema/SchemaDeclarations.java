/*
 * Builds text fragments that describe a file's columns and indexes, and normalizes date and time
 * values by type code. describeField maps each column's type code to a fragment from the
 * descriptionParts table, then adds a default or nullability clause. buildDescriptionLines joins
 * these for all non-excluded columns into one declaration placed first, followed by one clause per
 * indexed column. The remaining builders assemble named declarations from the same table.
 */
package fr.pcsoft.wdjava.framework.hf.schema;

import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.hyperfile.HFFacade;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;
import fr.pcsoft.wdjava.framework.hyperfile.SqlFormatter;

import java.util.Iterator;
import java.util.LinkedList;

public class SchemaDeclarations implements HFFacade {
   /**
    * The builders refer to these fragments by index only, so reordering the array changes every
    * output.
    */
   private static final String[] descriptionParts = new String[]{decode(toCodeUnits("")), decode(toCodeUnits("")), decode(toCodeUnits("")), decode(toCodeUnits("")), decode(toCodeUnits("")), decode(toCodeUnits("")), decode(toCodeUnits("")), decode(toCodeUnits("")), decode(toCodeUnits("")), decode(toCodeUnits("")), decode(toCodeUnits("")), decode(toCodeUnits("")), decode(toCodeUnits(""))};

   /**
    * Type codes 11, 14 and 34 are turned into strings with toString and passed through the time,
    * date and date-time normalizers. value must be non-null for those codes. Every other code
    * returns the object unchanged, so a type 3 Integer stays an Integer.
    */
   public static final Object convertValue(Object value, int type) {
      switch(type) {
      case 11:
         value = ValueConverter.normalizeTimeString(value.toString());
         break;
      case 14:
         value = ValueConverter.normalizeDateString(value.toString());
         break;
      case 34:
         value = ValueConverter.normalizeDateTimeString(value.toString());
      }

      return value;
   }

   /**
    * Quoted column name and a space, then a type fragment chosen by type-code group; for example,
    * type 24 appends entry 8. Codes not listed get no type fragment. A default that is not ignored
    * takes precedence over nullability, so a nullable column with a default gets only the default
    * clause.
    */
   public static final String describeField(HFSource source, ColumnDef column) {
      StringBuffer buffer = new StringBuffer("");
      buffer.append(column.getQuotedName(true, (String)null)).append(" ");
      switch(column.getType()) {
      case 2:
      case 11:
      case 12:
      case 14:
      case 17:
      case 29:
      case 34:
      case 35:
      case 39:
      case 40:
         buffer.append(descriptionParts[7]);
         break;
      case 3:
      case 4:
      case 5:
      case 9:
      case 25:
      case 26:
      case 27:
      case 36:
      case 37:
         buffer.append(descriptionParts[11]);
         break;
      case 6:
      case 7:
      case 41:
         buffer.append(descriptionParts[9]);
         break;
      case 24:
      case 38:
         buffer.append(descriptionParts[8]);
         break;
      case 28:
      case 30:
         buffer.append(descriptionParts[6]);
         break;
      }

      if (column.getDefaultValue() != null && !column.isDefaultIgnored()) {
         // The default value is rendered by the source's database access object, with option 0.
         buffer.append(descriptionParts[10]).append(source.openDBAccess().formatValue(column, column.getDefaultValue(), 0));
      } else if (column.isNullable()) {
         buffer.append(descriptionParts[5]);
      }

      return buffer.toString();
   }

   public static final String withPrefix(String name) {
      // Prepends entry 0 to the name.
      return descriptionParts[0] + name;
   }

   /**
    * A size of -1 or lower omits the size clause, while 0 or more appends entry 4 and the number;
    * for example, size 0 is still written.
    */
   public static final String buildDeclaration(String name, String part1, String part2, String part3, int size) {
      StringBuffer buffer = new StringBuffer("");
      buffer.append(descriptionParts[1]).append(name).append(descriptionParts[3]).append(part1).append(part2).append(part3);
      if (size > -1) {
         buffer.append(descriptionParts[4]).append(size);
      }

      return buffer.toString();
   }

   /**
    * Both bounds are always written: entry 4, the first, entry 2, the second.
    */
   public static final String buildRangeDeclaration(String name, String part1, String part2, String part3, long first, long second, String extra, boolean flag) {
      StringBuffer buffer = new StringBuffer("");
      buffer.append(descriptionParts[1]).append(name).append(descriptionParts[3]).append(part1).append(part2).append(part3).append(descriptionParts[4]).append(first).append(descriptionParts[2]).append(second);
      return buffer.toString();
   }

   /**
    * Returns the column declaration at index 0, followed by index clauses in column iteration
    * order. With no columns, the declaration holds only the header and the database name.
    */
   public static final String[] buildDescriptionLines(HFSource source) {
      LinkedList lines = new LinkedList();
      StringBuffer buffer = new StringBuffer(descriptionParts[12]);
      buffer.append(source.getDatabaseName(true, (SqlFormatter) null)).append("");
      Iterator columns = source.getElements().values().iterator();

      while(true) {
         ColumnDef column;
         do {
            if (!columns.hasNext()) {
               String declaration = buffer.toString().trim();
               // drop a trailing comma
               if (declaration.lastIndexOf(44) == declaration.length() - 1) {
                  declaration = declaration.substring(0, declaration.length() - 1);
               }

               declaration = declaration + "";
               // Inserted at the head only after every index clause has been collected, so clauses
               // keep their iteration order behind it.
               lines.add(0, declaration);
               return (String[])((String[])lines.toArray(new String[lines.size()]));
            }

            column = (ColumnDef)columns.next();
            // Excluded columns are left out of the declaration, but the loop condition still
            // checks hasIndex for them, so an excluded indexed column still gets its index clause.
            if (!column.isExcluded()) {
               buffer.append(describeField(source, column));
               buffer.append(descriptionParts[2]);
            }
         } while(!column.hasIndex());

         String clause = SqlFormatter.buildClause(source, column);
         // Null or empty clauses are not added, so the array holds only real clauses after the
         // declaration.
         if (clause != null && !clause.equals("")) {
            lines.add(clause);
         }
      }
   }

   /**
    * XORs each character in place with a key chosen by its position modulo 5, then interns the
    * result.
    */
   private static String decode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 74;
            break;
         case 1:
            key = 29;
            break;
         case 2:
            key = 92;
            break;
         case 3:
            key = 8;
            break;
         default:
            key = 6;
         }

         chars[i] = (char)(key ^ c);
      }

      return (new String(chars)).intern();
   }

   private static char[] toCodeUnits(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 6);
      }

      return chars;
   }
}
