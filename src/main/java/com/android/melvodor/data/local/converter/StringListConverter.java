/*
 * Packs a list of strings into one string column via MelvodorUtility and restores it on read. Null
 * maps to null, and any failure in either direction also gives null.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.util.MelvodorUtility;

import java.io.IOException;
import java.util.List;

public class StringListConverter {
    @TypeConverter
    public static List<String> toList(String stringListString) {
        try {
            // A stored value that is not a list fails the cast and is caught here, giving null.
            return stringListString == null ? null : (List<String>) MelvodorUtility.deserializefromString(stringListString);
        } catch (Exception e) {
            return null;
        }
    }

    @TypeConverter
    public static String toString(List<String> stringsList) {
        String stringListString = null;
        if(stringsList != null){
            try {
                stringListString = MelvodorUtility.serializetoString(stringsList);
            } catch (IOException e) {
            }
        }
        return stringListString;
    }
}
