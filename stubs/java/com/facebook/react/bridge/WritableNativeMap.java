/*
 * Stand-in for com.facebook.react.bridge.WritableNativeMap, from React Native, which no registry here serves in a usable version. An engine is not rebuilt: this
 * plain stand-in lets the project's code compile and run, and renders nothing (no JavaScript runs).
 * React Native keeps these values in native memory; here they are kept in a Java map.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableNativeMap implements WritableMap {

    private final HashMap<String, Object> values = new HashMap<>();

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putMap(String key, WritableMap value) {
        values.put(key, value);
    }

    @Override
    public void putArray(String key, WritableArray value) {
        values.put(key, value);
    }
}
