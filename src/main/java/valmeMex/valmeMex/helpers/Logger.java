/*
 * Writes debug messages, optionally with an exception's stack trace, to Android's log under one
 * fixed tag.
 */
package valmeMex.valmeMex.helpers;

import android.util.Log;

public class Logger {
    public static void logDebug (String message) {
        Log.d("valmeMex", message);
    }

    public static void logDebugException (String message, Exception e) {
        Log.d("valmeMex", message, e);
    }
}
