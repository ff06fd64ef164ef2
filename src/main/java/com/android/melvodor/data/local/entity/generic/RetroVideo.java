/*
 * Serializable value holding a title, a file path and VideoDetails. A pair of Room type converters
 * stores the whole object as one string column through MelvodorUtility's serialize and deserialize
 * helpers. Both converters map null to null. Any failure while reading, and an IOException while
 * writing, also give null instead of throwing.
 */
package com.android.melvodor.data.local.entity.generic;

import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.util.MelvodorUtility;

import java.io.IOException;
import java.io.Serializable;

public class RetroVideo implements Serializable {

    public String retroTitle;
    public String filePath = "";

    public VideoDetails videoDetails;

    @TypeConverter
    public static RetroVideo toRetroVideo(String retroVideoJSON) {
        RetroVideo retroVideo = null;
        try {
            if (retroVideoJSON == null) {
                retroVideo = null;
            } else {
                // If the string decodes to some other type, the cast throws ClassCastException,
                // which the catch below turns into null.
                retroVideo = (RetroVideo) MelvodorUtility.deserializefromString(retroVideoJSON);
            }
        } catch (Exception e) {
            retroVideo = null;
        }
        return retroVideo;
    }

    @TypeConverter
    public static String toString(RetroVideo retroVideo) {
        String retroVideoJSON = null;
        try {
            if (retroVideo != null) {
                retroVideoJSON = MelvodorUtility.serializetoString(retroVideo);
            }
        } catch (IOException e) {
        }
        return retroVideoJSON;
    }

    @Override
    public String toString() {
        return "RetroVideo{" +
                "filePath='" + filePath + '\'' +
                ", retroTitle='" + retroTitle + '\'' +
                ", videoDetails=" + videoDetails +
                '}';
    }
}
