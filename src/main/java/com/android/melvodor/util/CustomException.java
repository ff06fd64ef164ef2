/*
 * Checked exception that carries a message, a cause or both; with only a cause, its message is the
 * fixed text "Generated Exception".
 */
package com.android.melvodor.util;

public class CustomException extends Exception {

    private final static String GENERATED_EXCEPTION = "Generated Exception";

    public CustomException(String msg, Throwable reason) {
        super(msg, reason);
    }

    public CustomException(String msg) {
        super(msg);
    }

    public CustomException(Throwable reason) {
        super(GENERATED_EXCEPTION, reason);
    }
}
