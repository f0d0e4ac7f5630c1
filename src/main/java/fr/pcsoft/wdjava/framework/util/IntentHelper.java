/*
 * Opens a URI or local file, or shares text or files, through Android intents started from the
 * current activity. openUri treats a string with no colon, or whose prefix up to its first colon
 * matches fileScheme, as a local file and sets its MIME type; for other strings it parses a Uri
 * and picks the action from its scheme. share reads an optional leading mode, fills a send intent
 * with joined text or one or more file streams, checks that some activity can handle it, then
 * shows a chooser. Every action, extra key and message comes from the messages array, filled once
 * when the class loads.
 */
package fr.pcsoft.wdjava.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDOperandBase;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.RessourceHelper;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentHelper
{
  /**
   * Mode values read by share: 1 selects files, 2 selects text, and any other value raises an
   * error; the aliases share these numbers.
   */
  private static final int MODE_FILE = 1;
  private static final int MODE_TEXT = 2;
  private static final int MODE_NONE = 0;
  private static final int MODE_TEXT_SHARE = 2;
  private static final int MODE_URI = 3;
  private static final int MODE_PREVIEW = 1;
  /**
   * Compared case-insensitively with the prefix of a URI string up to and including its first
   * colon; also used as the scheme of strings that have no colon.
   */
  private static final String fileScheme;
  private static final String[] messages;
  static {
    fileScheme = decrypt(prepareKey(""));
    messages = new String[] {
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
      decrypt(prepareKey("")),
    };
  }

  /**
   * XORs each character in place with one of five keys chosen by its position modulo 5, then
   * returns the interned string.
   */
  private static String decrypt(char[] key) {
    int keyLen = key.length;
    for (int i = 0; keyLen > i; i++) {
      char c = key[i];
      switch(i % 5) {
        case 0: c ^= 98; break;
        case 1: c ^= 70; break;
        case 2: c ^= 28; break;
        case 3: c ^= 56; break;
        default: c ^= 127; break;
      }
      key[i] = c;
    }
    return new String(key).intern();
  }

  private static char[] prepareKey(String key) {
    char[] result = key.toCharArray();
    // A one-character key gets an extra XOR with 127 before decrypt applies its position-0 key.
    if (result.length == 1) result[0] = (char) (result[0] ^ 127);
    return result;
  }

  public static final void openUri(String chaineUri) throws WDException2
  {
    Intent intent = new Intent();
    intent.setAction(messages[11]);
    String scheme;

    // The scheme keeps its colon, so "abc:x" gives "abc:", which is the form fileScheme is
    // compared against.
    int index = chaineUri.indexOf(':');
    if (index >= 0)
      scheme = chaineUri.substring(0, index + 1);
    else
      scheme = fileScheme;

    if (scheme.equalsIgnoreCase(fileScheme))
    {
      // Removes the scheme and the one character after it, but only when more characters follow;
      // otherwise the string is passed on unchanged.
      if (chaineUri.startsWith(fileScheme) && chaineUri.length() > fileScheme.length() + 1)
        chaineUri = chaineUri.substring(fileScheme.length() + 1);

      File fichier = FileUtils.toFile(chaineUri);
      if (!fichier.exists()) {
        throw new WDException2(WDMSG.formatMessage(messages[1]));
      }

      String mediaType = FileUtils.getFileMimeType(fichier);
      // With no known MIME type, the user picks from four choices instead, and FileOpenListener
      // fills and uses the intent.
      if (!mediaType.equals("")) {
        intent.setDataAndType(Uri.fromFile(fichier), mediaType);
      }
      else {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHolder.getCurrentActivity());
        builder.setCancelable(true);
        builder.setTitle(WDMSG.getText(messages[10]));
        // The loop id sits in a one-element array so the dismiss listener and the modal loop refer
        // to the same id.
        int[] messageId = new int[]{ fr.pcsoft.wdandroid.modal.ModalLoop.newLoopId() };

        builder.setItems(new String[] {
          WDMSG.getText(messages[9]),
          WDMSG.getText(messages[7]),
          WDMSG.getText(messages[8]),
          WDMSG.getText(messages[12])
        },
        new FileOpenListener(intent, fichier));

        AlertDialog dlg = builder.create();
        dlg.setOnDismissListener(new DismissMessageListener(messageId));
        dlg.show();

        // blocks until the dialog is dismissed
        fr.pcsoft.wdandroid.modal.ModalLoop.run(0, messageId[0], 3, null);
      }
    }
    else
    {
      Uri uri = Uri.parse(chaineUri);
      String uriScheme = uri.getScheme();
      // Only the schemes in messages[3], messages[4] and messages[6] replace the default action
      // set above; any other scheme keeps messages[11].
      if (uriScheme.equals(messages[3])) {
        intent.setAction(messages[5]);
      }
      else if (uriScheme.equals(messages[6]) || uriScheme.equals(messages[4])) {
        intent.setAction(messages[2]);
      }
      intent.setData(uri);
    }

    // Only ActivityNotFoundException is converted into a WDException2; other failures from
    // startActivity propagate unchanged.
    try {
      ActivityHolder.getCurrentActivity().startActivity(intent);
    }
    catch (ActivityNotFoundException ex) {
      throw new WDException2(WDMSG.formatMessage(messages[0]));
    }
  }

  public static final void share(WDObjet... params) throws WDException2
  {
    Intent intent;
    int mode;
    String typeSupport;
    int startOffset = 0;
    int paramCount = params.length;

    // The first argument counts as the mode only when more than one argument is given, so share(x)
    // always uses file mode; for share(2, "a", "b") the mode is 2, paramCount is 2 and startOffset
    // is 1.
    if (params.length > 1 && params[0].checkType(WDOperandBase.class) != null) {
      mode = params[0].getInt();
      --paramCount;
      startOffset = 1;
    }
    else
      mode = MODE_FILE;

    intent = new Intent();
    if (mode == MODE_TEXT) {
      intent.setAction(messages[18]);
      intent.setType(messages[21]);

      String text;
      if (paramCount > 1) {
        StringBuilder sb = new StringBuilder();
        // Texts are joined with messages[17] between them, so "a" and "b" give "a" + separator +
        // "b".
        for (int i = startOffset; i < params.length; i++) {
          if (i > startOffset)
            sb.append(messages[17]);
          sb.append(params[i].getString());
        }
        text = sb.toString();
      }
      else if (paramCount > 0)
        text = params[startOffset].getString();
      else
        text = "";

      intent.putExtra(messages[22], text);
    } else if (mode == MODE_FILE) {
      // Any count other than one goes through the multiple-stream branch; exactly one file uses
      // the single-stream branch below.
      if (paramCount != 1) {
        ArrayList<Uri> uridata = new ArrayList<Uri>();
        intent.setAction(messages[20]);

        // Entries are stored at the position the file's Uri takes in uridata, so the two lists
        // stay aligned.
        String[] filesMimeType = new String[paramCount];
        for (int i = startOffset; i < params.length; i++) {
          String paramStr = params[i].getString();
          File file = FileUtils.toFile(paramStr);
          if (!file.exists()) {
            throw new WDException2(WDMSG.formatMessage(messages[19], file.getPath()));
          }
          // Files that belong to the application itself are refused with messages[13].
          if (WDAppManager.isFichierApplication(file)) {
            throw new WDException2(WDMSG.formatMessage(messages[13], file.getPath()));
          }
          uridata.add(RessourceHelper.getResourceUri(file.getPath()));
          filesMimeType[uridata.size() - 1] = FileUtils.getFileMimeType(file);
        }

        // The shared type starts as the first file's type. When files differ but share the
        // top-level part, it becomes that prefix including the slash: "image/png" with
        // "image/jpeg" gives "image/". A type without a slash, or a different top-level part,
        // gives messages[14] and ends the scan.
        String firstMimeType = filesMimeType[0];
        int idx = firstMimeType.indexOf('/');
        typeSupport = null;
        if (idx > 0) {
          typeSupport = firstMimeType.substring(0, idx + 1);
        }
        mainLoop:
        for (int i = 1; i < paramCount; i++) {
          if (!firstMimeType.equals(filesMimeType[i])) {
            if (typeSupport == null) {
              firstMimeType = messages[14];
              break mainLoop;
            } else if (filesMimeType[i].startsWith(typeSupport)) {
              firstMimeType = typeSupport + "";
            } else {
              firstMimeType = messages[14];
              break mainLoop;
            }
          }
        }

        intent.setType(firstMimeType);

        intent.putParcelableArrayListExtra(messages[23], uridata);
      } else {
        intent.setAction(messages[18]);
        // Unlike the multiple-file branch, the stream here is built with Uri.fromFile rather than
        // RessourceHelper.getResourceUri.
        File file = FileUtils.toFile(params[startOffset].getString());
        if (!file.exists()) {
          throw new WDException2(WDMSG.formatMessage(messages[19], file.getPath()));
        }
        if (WDAppManager.isFichierApplication(file)) {
          throw new WDException2(WDMSG.formatMessage(messages[13], file.getPath()));
        }
        intent.setType(FileUtils.getFileMimeType(file));
        intent.putExtra(messages[23], Uri.fromFile(file));
      }
    } else
      WDErreurManager.throwMessages(new String[] {
        WDMSG.formatMessage(messages[16])
      });

    Activity activity = ActivityHolder.getCurrentActivity();
    // The chooser is shown only if at least one default-category activity resolves the intent;
    // otherwise messages[15] is thrown.
    List<ResolveInfo> protocoleList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    if (protocoleList == null || protocoleList.isEmpty())
      throw new WDException2(WDMSG.formatMessage(messages[15]));

    // typeSupport is reused as the chooser title; a null title becomes an empty string.
    typeSupport = WDProjet.getInstance().getTitreSuivant();
    activity.startActivity(Intent.createChooser(intent, typeSupport == null ? "" : typeSupport));
  }

}
