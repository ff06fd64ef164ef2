/*
 * Writes a list of EvidenceAttachment to one Room column as JSON and reads it back through Gson. A
 * null list or a null column value returns null before Gson is touched.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.social.EvidenceAttachment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class EvidenceAttachmentConverter {
    @TypeConverter
    public List<EvidenceAttachment> toList(String stringConverter){
        if(stringConverter == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<EvidenceAttachment>>() {}.getType();
        // Without the generic type from the token, Gson would fill the list with maps instead of
        // EvidenceAttachment objects.
        return gson.fromJson(stringConverter,type);
    }

    @TypeConverter
    public String toString(List<EvidenceAttachment> evidenceAttachmentList) {
        if(evidenceAttachmentList == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<EvidenceAttachment>>() {}.getType();
        return gson.toJson(evidenceAttachmentList,type);
    }
}
