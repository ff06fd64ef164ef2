/*
 * Bridges a Gson TypeAdapter to the rx-preferences Converter interface, so a typed preference is
 * stored as its JSON string and read back by parsing that string.
 */
package com.android.melvodor.data.local;

import com.f2prateek.rx.preferences2.Preference;

import androidx.annotation.NonNull;

import com.google.gson.TypeAdapter;

import java.io.IOException;

public class PreferenceAdapter<T> implements Preference.Converter<T> {
    private final TypeAdapter<T> adapter;

    public PreferenceAdapter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @NonNull
    @Override
    public T deserialize(@NonNull String serialized) {
        try {
            return adapter.fromJson(serialized);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    @Override
    public String serialize(@NonNull T value) {
        return adapter.toJson(value);
    }
}
