package com.tormerix.log;

import android.util.Log;

/**
 * Stand-in for the terminal SDK's logger: writes to android.util.Log under the class's name.
 */
public class LogUtil {
    public static void i(Class<?> source, String message) {
        Log.i(source.getSimpleName(), message);
    }

    public static void e(Class<?> source, String message) {
        Log.e(source.getSimpleName(), message);
    }
}
