/*
 * Packs a list of integers into one string column and unpacks it through MelvodorUtility. Null
 * maps to null, and any read or write failure also gives null.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.util.MelvodorUtility;

import java.io.IOException;
import java.util.List;

public class IntegerListConverter {
    @TypeConverter
    public static List<Integer> toList(String intListString) {
        try {
            return intListString == null ? null : (List<Integer>) MelvodorUtility.deserializefromString(intListString);
        } catch (Exception e) {
            return null;
        }
    }

    @TypeConverter
    public static String toString(List<Integer> integersList) {
        String intListString = null;
        if(integersList != null){
            try {
                // An IOException here is swallowed, so the column receives null instead of the
                // list.
                intListString = MelvodorUtility.serializetoString(integersList);
            } catch (IOException e) {
            }
        }
        return intListString;
    }
}
