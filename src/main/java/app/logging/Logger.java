/*
 * Writes each message to Android's debug log with Log.d under the caller's tag, and both log
 * overloads forward to logWithCode.
 */
package app.logging;

import android.util.Log;

public class Logger {

    static private StringBuffer buffer = new StringBuffer(2048);

    public static void log(String tag, String msg) {
        logWithCode(tag, msg, 11);
    }

    public static void log(String tag, String msg, int code) {
        logWithCode(tag, msg, code);
    }

    public static void logWithCode(String tag, String msg, int code) {
        Log.d(tag, msg);
    }
}
