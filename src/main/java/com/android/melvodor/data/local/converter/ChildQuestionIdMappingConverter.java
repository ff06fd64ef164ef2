/*
 * Converts a map from integer keys to sets of long ids into a single string for a Room column and
 * back, handing both directions to MelvodorUtility. Null input gives null, and a failure on either
 * side also gives null.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.util.MelvodorUtility;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class ChildQuestionIdMappingConverter {
    @TypeConverter
    public static Map<Integer,Set<Long>> toMap(String mappingString) {
        try {
            // A result that is not a map fails the cast and is caught, so the method returns null.
            return mappingString == null ? null : (Map<Integer,Set<Long>>) MelvodorUtility.deserializefromString(mappingString);
        } catch (Exception e) {
            return null;
        }
    }

    @TypeConverter
    public static String toString(Map<Integer,Set<Long>> childQuestionIdMapping) {
        String mappingString = null;
        if(childQuestionIdMapping != null){
            try {
                mappingString = MelvodorUtility.serializetoString(childQuestionIdMapping);
            } catch (IOException e) {
            }
        }
        return mappingString;
    }
}
