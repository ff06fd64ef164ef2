/*
 * Static logging helpers under one tag; the private constructor blocks instantiation.
 */
package com.android.melvodor.util;

public class WLogger {
    private static final String TAG = "TalkApp";

    private WLogger() {

    }

    public static void d(Object object, String message) {
    }

    public static void e(Object object, String message) {
    }

    public static void w(Object object, String message) {
    }

    public static void i(Object object, String message) {
    }

    public static void longInfoLog(Object className, String str) {
        // Splits long text into 4000-character chunks passed to i in order, so 9000 characters
        // give 4000, 4000 and 1000.
        if(str.length() > 4000) {
            WLogger.i(className,str.substring(0, 4000));
            longInfoLog(className,str.substring(4000));
        } else
            WLogger.i(className,str);
    }

}
