/*
 * Stand-in for com.facebook.react.bridge.WritableMap (a map handed to JavaScript), from React Native, which no registry here serves in a usable version. An engine is not rebuilt: this
 * plain stand-in lets the project's code compile and run, and renders nothing (no JavaScript runs).
 */
package com.facebook.react.bridge;

public interface WritableMap {

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putInt(String key, int value);

    void putString(String key, String value);

    void putMap(String key, WritableMap value);

    void putArray(String key, WritableArray value);
}
