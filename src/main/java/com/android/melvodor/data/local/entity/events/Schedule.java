/*
 * Room entity for one calendar schedule, keyed by calEventId, with the owner kept in memory and
 * only the owner's store user id persisted. Two Parse overloads read the same keys: one for a
 * single JSON object and one for an array, which runs the same steps inline for each element.
 * deserialize lets Gson apply the array form to data.calEvents.schedules. The reads share one try,
 * so the first missing required key ends parsing of that object, but the partly filled schedule is
 * still returned.
 */
package com.android.melvodor.data.local.entity.events;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.android.melvodor.data.local.entity.user.User;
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
public class Schedule extends MelvodorEntity implements JsonDeserializer<List<Schedule>>, Serializable {
    @PrimaryKey
    public long calEventId;
    public long startTime;
    public long endTime;
    public String topic;
    public String location;
    public String description;
    public String response ;
    public String randomId;
    /**
     * Copied from the parsed owner's storeUserId; stays 0 when "eventOwner" is missing or parsing
     * stopped earlier.
     */
    public long scheduleOwnerId;

    /**
     * Reads happen in order inside one try: if "location" is missing, calEventId, the times and
     * topic are set, but location, description and owner stay null and the owner id stays 0. Never
     * returns null.
     */
    public static Schedule Parse(JSONObject json) {
        Schedule schedule = new Schedule();
        try {
            schedule.calEventId = json.getLong("calEventId");
            schedule.startTime = json.getLong("startTime");
            schedule.endTime = json.getLong("endTime");
            schedule.topic = json.getString("topic");
            schedule.location = json.getString("location");
            schedule.description = json.getString("desc");
            // "randomId" and "response" are optional and caught separately, so their absence does
            // not stop the owner from being read.
            try{
                schedule.randomId = json.getString("randomId");
            }catch (JSONException ignored){}
            try {
                schedule.response = json.getString("response");
            }catch (JSONException ignored){
            }
            schedule.scheduleOwner = User.Parse(json.getJSONObject("eventOwner"));
            schedule.scheduleOwnerId = schedule.scheduleOwner.storeUserId;
        } catch (Exception ignored) {
        }
        return schedule;
    }

    /**
     * Includes scheduleOwner, which Room does not store, so a row read back from the database with
     * a null owner won't equal a parsed schedule that has one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        Schedule schedule = (Schedule) o;
        return calEventId == schedule.calEventId &&
                scheduleOwnerId == schedule.scheduleOwnerId &&
                startTime == schedule.startTime &&
                endTime == schedule.endTime &&
                Objects.equals(topic, schedule.topic) &&
                Objects.equals(location, schedule.location) &&
                Objects.equals(description, schedule.description) &&
                Objects.equals(response, schedule.response) &&
                Objects.equals(randomId, schedule.randomId) &&
                Objects.equals(scheduleOwner, schedule.scheduleOwner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(calEventId, scheduleOwnerId, startTime, endTime, topic, location, description, response, randomId, scheduleOwner);
    }

    // Not stored by Room; only scheduleOwnerId is persisted
    @Ignore
    public User scheduleOwner;

    @Override
    public String toString() {
        return "Schedule{" +
                "calEventId=" + calEventId +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", topic='" + topic + '\'' +
                ", location='" + location + '\'' +
                ", description='" + description + '\'' +
                ", response='" + response + '\'' +
                ", randomId='" + randomId + '\'' +
                ", scheduleOwner=" + scheduleOwner +
                '}';
    }


    /**
     * Parse resolves to the JSONArray overload by argument type; any failure along
     * data.calEvents.schedules returns an empty list.
     */
    @Override
    public List<Schedule> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<Schedule> scheduleList = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json.getAsJsonObject().toString());
            scheduleList = Parse(jsonObject.getJSONObject("data").getJSONObject("calEvents").getJSONArray("schedules"));
        } catch ( JSONException | IllegalStateException ignored) {
        }
        return scheduleList;
    }

    /**
     * Repeats the single-object steps instead of calling Parse(JSONObject), so a change to the
     * keys must be made in both. Every object element is added, even when only partly filled; only
     * non-object elements are skipped.
     */
    public static List<Schedule> Parse(JSONArray json) {
        List<Schedule> scheduleList = new ArrayList<>();
        for (int i = 0 ; i < json.length() ; i++) {
            Schedule schedule;
            try {
                JSONObject jsonObject = json.getJSONObject(i);
                schedule = new Schedule();
                try {
                    schedule.calEventId = jsonObject.getLong("calEventId");
                    schedule.startTime = jsonObject.getLong("startTime");
                    schedule.endTime = jsonObject.getLong("endTime");
                    schedule.topic = jsonObject.getString("topic");
                    schedule.location = jsonObject.getString("location");
                    schedule.description = jsonObject.getString("desc");
                    try {
                        schedule.randomId = jsonObject.getString("randomId");
                    } catch (JSONException ignored) {
                    }
                    try {
                        schedule.response = jsonObject.getString("response");
                    } catch (JSONException ignored) {
                    }
                    schedule.scheduleOwner = User.Parse(jsonObject.getJSONObject("eventOwner"));
                    schedule.scheduleOwnerId = schedule.scheduleOwner.storeUserId;
                } catch (Exception ignored) {
                }
                scheduleList.add(schedule);
            } catch (Exception ignored) {
            }
        }
        return scheduleList;
    }
}
