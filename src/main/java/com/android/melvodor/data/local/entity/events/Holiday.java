/*
 * Room entity for one holiday calendar event, keyed by calEventId and built from JSON by a lenient
 * Parse that keeps every object element of the array. Each field is read on its own, so absent
 * keys leave nulls or zeros instead of dropping the holiday. deserialize lets Gson run Parse on
 * the array found at data.calEvents.holidays.
 */
package com.android.melvodor.data.local.entity.events;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class Holiday extends MelvodorEntity implements JsonDeserializer<List<Holiday>>, Serializable {
    /**
     * Filled from "calEventId"; a holiday missing that key keeps 0, so several such holidays share
     * the same primary key.
     */
    @PrimaryKey
    public long holidayEventId;
    public long holidaystartTime;
    public long holidayendTime;
    public String holidaytopic;
    public String holidayDescription;

    /**
     * JSON keys map as "desc" to holidayDescription, "topic" to holidaytopic, "startTime" and
     * "endTime" to the two times, and "calEventId" to holidayEventId. Only an element that is not
     * an object is skipped, since getJSONObject then throws.
     */
    public static List<Holiday> Parse(JSONArray json) {
        List<Holiday> holidayList = new ArrayList<>();
        for (int i = 0 ; i < json.length() ; i++) {
            Holiday holiday;
            try {
                JSONObject jsonObject = json.getJSONObject(i);
                holiday = new Holiday();
                try {
                    holiday.holidayDescription = jsonObject.getString("desc");
                }catch (Exception ignored){}
                try {
                    holiday.holidaytopic = jsonObject.getString("topic");
                }catch (Exception ignored){}
                // Times are read as longs; a missing or non-numeric value leaves 0 rather than
                // dropping the holiday.
                try {
                    holiday.holidayendTime = jsonObject.getLong("endTime");
                }catch (Exception ignored){}
                try {
                    holiday.holidaystartTime = jsonObject.getLong("startTime");
                }catch (Exception ignored){}
                try {
                    holiday.holidayEventId = jsonObject.getLong("calEventId");
                }catch (Exception ignored){}
                holidayList.add(holiday);
            } catch (Exception ignored) {
            }
        }
        return holidayList;
    }

    /**
     * Compares only the five holiday fields; the inherited flags and timestamp from MelvodorEntity
     * take no part, and hashCode uses the same five so equal holidays hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        Holiday holiday = (Holiday) o;
        return holidayEventId == holiday.holidayEventId &&
                holidaystartTime == holiday.holidaystartTime &&
                holidayendTime == holiday.holidayendTime &&
                Objects.equals(holidaytopic, holiday.holidaytopic) &&
                Objects.equals(holidayDescription, holiday.holidayDescription);
    }

    @Override
    public int hashCode() {
        return Objects.hash(holidayEventId, holidaystartTime, holidayendTime, holidaytopic, holidayDescription);
    }

    @Override
    public String toString() {
        return "Holiday{" +
                "holidayEventId=" + holidayEventId +
                ", holidaystartTime=" + holidaystartTime +
                ", holidayendTime=" + holidayendTime +
                ", holidaytopic='" + holidaytopic + '\'' +
                ", holidayDescription='" + holidayDescription + '\'' +
                '}';
    }

    @Override
    public List<Holiday> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<Holiday> holidayList = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json.getAsJsonObject().toString());
            // Any failure along data.calEvents.holidays, or a non-object input, returns an empty
            // list.
            holidayList = Parse(jsonObject.getJSONObject("data").getJSONObject("calEvents").getJSONArray("holidays"));
        } catch ( JSONException | IllegalStateException ignored) {
        }
        return holidayList;
    }
}
