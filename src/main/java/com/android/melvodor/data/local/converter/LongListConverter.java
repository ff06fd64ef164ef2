/*
 * Packs a list of longs into a string for a Room column via MelvodorUtility and restores it on
 * read. Null stays null, and failures also produce null.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.util.MelvodorUtility;

import java.io.IOException;
import java.util.List;

public class LongListConverter {
    @TypeConverter
    public static List<Long> toList(String longListString) {
        try {
            // Any exception during reading, including a failed cast to List, is caught and returns
            // null.
            return longListString == null ? null : (List<Long>) MelvodorUtility.deserializefromString(longListString);
        } catch (Exception e) {
            return null;
        }
    }

    @TypeConverter
    public static String toString(List<Long> longsList) {
        String longListString = null;
        if(longsList != null){
            try {
                longListString = MelvodorUtility.serializetoString(longsList);
            } catch (IOException e) {
            }
        }
        return longListString;
    }
}
