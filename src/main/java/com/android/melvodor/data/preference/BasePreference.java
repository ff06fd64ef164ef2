/*
 * Typed read and write helpers over one SharedPreferences file, which each subclass must assign in
 * its constructor before any call. Setters open an editor, put one value and apply it
 * asynchronously. Getters fall back to fixed defaults when a key is missing.
 */
package com.android.melvodor.data.preference;

import android.content.SharedPreferences;

public class BasePreference {

    public SharedPreferences sharedPreferences;

    /**
     * The boxed Boolean, Integer, Long and Float parameters are unboxed by the put calls, so
     * passing null throws NullPointerException.
     */
    public void setBooleanByKey(String key,Boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setIntByKey(String key, Integer value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void setLongByKey(String key, Long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void setFloatByKey(String key, Float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * A null value removes the key, so getStringByKey then returns null.
     */
    public void setStringByKey(String key,String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getStringByKey(String key) {
        return sharedPreferences.getString(key, null);
    }

    public boolean getBooleanByKey(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public int getIntByKey(String key) { return sharedPreferences.getInt(key, 0); }

    public long getLongByKey(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    /**
     * Returns -1 for a missing key, unlike the zero defaults of the int and long getters, so an
     * unset float reads as -1.0 rather than 0.0.
     */
    public Float getFloatByKey(String key) {
        return sharedPreferences.getFloat(key, -1);
    }

}
