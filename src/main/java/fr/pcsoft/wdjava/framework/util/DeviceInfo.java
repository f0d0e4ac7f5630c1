/*
 * Static helpers that read Android device and environment details. They report external storage
 * size from StatFs, classify external storage state, compare Build.MODEL or a brand/product/device
 * string against decoded constants, map the SDK level to a name, probe for two optional classes
 * and fetch the telephony device id or the Settings android id. logMessage sends text to
 * android.util.Log at the level given. The only shared data is the constant table decoded at class
 * initialisation; no method keeps state between calls.
 */
package fr.pcsoft.wdjava.framework.util;

import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

import java.io.File;

public class DeviceInfo {

    /**
     * Decoded once at class initialisation; each method reads a fixed index, such as 6 for the
     * telephony service name and 8 for the settings key.
     */
    private static final String[] strings = {prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString(""))};

    /**
     * whichStorage 4 asks for the total block count, any other value for available blocks; both
     * are cast to long before multiplying, so 1,000,000 blocks of 4096 bytes give 4,096,000,000
     * instead of overflowing int. A missing or null storage directory gives 0.
     */
    public static final long getStorageBytes(int whichStorage) {
        long result = 0L;
        File sdCardRoot = getExternalStorageDir();
        if (sdCardRoot != null && sdCardRoot.exists()) {
            StatFs stats = new StatFs(sdCardRoot.getPath());
            if (stats != null) {
                result = ((long) (whichStorage == 4 ? stats.getBlockCount() : stats.getAvailableBlocks())) * ((long) stats.getBlockSize());
            }
        }
        return result;
    }

    public static final File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Levels follow android.util.Log's values: 2 verbose, 3 debug, 4 info, 5 warn, 6 error. A null
     * message is logged as an empty string.
     */
    public static final void logMessage(String message, int logLevel) {
        if (message == null) {
            message = "";
        }
        switch (logLevel) {
            case 3:
                Log.d("", message);
                return;
            case 6:
                Log.e("", message);
                return;
            // Falls through to case 2 after the Logger.fail call.
            default:
                Logger.fail(strings[7]);
                // unknown levels are still logged as verbose
            case 2:
                Log.v("", message);
                return;
            case 4:
                Log.i("", message);
                return;
            case 5:
                Log.w("", message);
                return;
        }
    }

    /**
     * The enum ordinal is mapped through DeviceKindOrdinals.switchMap; mapped values 2 to 4
     * compare Build.MODEL, value 1 compares getDeviceFingerprint, and anything else gives false.
     */
    public static final boolean matchesDeviceType(DeviceModel deviceType) {
        switch (DeviceKindOrdinals.switchMap[deviceType.ordinal()]) {
            case 2:
                return Build.MODEL.equals(strings[2]);
            case 3:
                return Build.MODEL.equals(strings[4]);
            case 4:
                return Build.MODEL.equals(strings[5]);
            case 1:
                return getDeviceFingerprint().equals(strings[3]);
            default:
                return false;
        }
    }

    /**
     * Build.VERSION.SDK is a string, so it is parsed to an int through ValueConverter.parseInt.
     */
    public static final int getSdkLevel() {
        return ValueConverter.parseInt(Build.VERSION.SDK);
    }

    /**
     * Several API levels share one name, for example 9 and 10 both give strings[10] and 11 to 13
     * give strings[16]; levels below 3 or above 16 give an empty string.
     */
    public static final String getVersionName(int version) {
        switch (version) {
            case 3:
                return strings[14];
            case 4:
                return strings[13];
            case 5:
            case 6:
            case 7:
                return strings[12];
            case 8:
                return strings[9];
            case 9:
            case 10:
                return strings[10];
            case 11:
            case 12:
            case 13:
                return strings[16];
            case 14:
            case 15:
                return strings[15];
            case 16:
                return strings[11];
            default:
                return "";
        }
    }

    /**
     * Class.forName succeeds only when the named class can be loaded; only ClassNotFoundException
     * is turned into false.
     */
    public static final boolean hasFirstOptionalClass() {
        try {
            Class.forName(strings[17]);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static final boolean hasSecondOptionalClass() {
        try {
            Class.forName(strings[18]);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static final String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Gives 1 when the state equals strings[1], 2 when it equals strings[0], otherwise 0; equals
     * is called on the constants, so a null state gives 0.
     */
    public static final int getExternalStorageState() {
        String currentState = Environment.getExternalStorageState();
        if (!strings[1].equals(currentState)) {
            return strings[0].equals(currentState) ? 2 : 0;
        } else {
            return 1;
        }
    }

    /**
     * Joins Build.BRAND, Build.PRODUCT and Build.DEVICE in that order; case 1 of matchesDeviceType
     * compares against this exact string.
     */
    public static final String getDeviceFingerprint() {
        StringBuffer finger = new StringBuffer();
        finger.append(Build.BRAND).append("").append(Build.PRODUCT).append("").append(Build.DEVICE);
        return finger.toString();
    }

    public static final String getSdkVersionName() {
        return getVersionName(getSdkLevel());
    }

    public static final String getDeviceId() {
        // The service name comes from strings[6]; when no manager is returned the id is an empty
        // string.
        TelephonyManager telephonyMgr = (TelephonyManager) WDAppManager.getCtxAndroid().getSystemService(strings[6]);
        return telephonyMgr == null ? "" : telephonyMgr.getDeviceId();
    }

    /**
     * Gives an empty string both when no resolver is available and when the setting strings[8] is
     * absent.
     */
    public static final String getAndroidId() {
        String androidId = "";
        ContentResolver cntResolver = WDAppManager.getResolver();
        if (cntResolver != null) {
            androidId = Settings.System.getString(cntResolver, strings[8]);
            if (androidId == null) {
                return "";
            }
        }
        return androidId;
    }

    // XOR-decodes the characters with a five-value rotating key
    private static String prepareChars(char[] wChars) {
        int iLenChr = wChars.length;
        for (int n = 0; iLenChr > n; ++n) {
            char ch = wChars[n];
            int key;
            switch (n % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 35;
                    break;
            }
            wChars[n] = (char) (key ^ ch);
        }
        return new String(wChars).intern();
    }

    /**
     * Only a one-character input is XORed here; longer inputs are returned as is and decoded by
     * prepareChars alone.
     */
    private static char[] decodeString(String encodedStr) {
        char[] wChars = encodedStr.toCharArray();
        if (wChars.length == 1) {
            int i = 0;
            wChars[i] = (char) (wChars[i] ^ 0x23);
        }
        return wChars;
    }
}
