/*
 * Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.exception.MethodNotAllowedException
 * (see Freshchat here).
 */
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {

    public MethodNotAllowedException(String message) {
        super(message);
    }
}
