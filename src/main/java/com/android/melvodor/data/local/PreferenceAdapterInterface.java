package com.android.melvodor.data.local;

import android.content.SharedPreferences;

/**
 * SharedPreferenceAdapter
 * Reads and writes a value of the given type under a key in the shared preferences.
 * @param <T> Any Type
 */
public interface PreferenceAdapterInterface<T> {
    T get(String key, SharedPreferences preferences);
    /**
     * Writes go into the editor, so nothing persists until that editor is applied or committed.
     */
    void set(String key, T value, SharedPreferences.Editor editor);
}
