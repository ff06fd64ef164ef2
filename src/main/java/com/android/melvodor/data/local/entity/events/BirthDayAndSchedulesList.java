/*
 * Gson deserializer that pulls birthdays and schedules out of the same response object, under
 * data.calEvents, into two lists. It re-parses the Gson tree as an org.json object and hands each
 * array to the Parse method of Birthday or Schedule.
 */
package com.android.melvodor.data.local.entity.events;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthDayAndSchedulesList implements JsonDeserializer<BirthDayAndSchedulesList>, Serializable {

    public List<Birthday> birthDayList;
    public List<Schedule> scheduleList;

    /**
     * Both lists start empty, so a result whose sections are missing or fail to parse still has
     * non-null lists.
     */
    public BirthDayAndSchedulesList() {
        birthDayList = new ArrayList<>();
        scheduleList = new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        BirthDayAndSchedulesList that = (BirthDayAndSchedulesList) o;
        return Objects.equals(birthDayList, that.birthDayList) &&
                Objects.equals(scheduleList, that.scheduleList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(birthDayList, scheduleList);
    }

    @Override
    public String toString() {
        return "BirthDayAndSchedulesList{" +
                "birthDayList=" + birthDayList +
                ", scheduleList=" + scheduleList +
                '}';
    }

    @Override
    public BirthDayAndSchedulesList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        BirthDayAndSchedulesList birthDayAndSchedulesList = new BirthDayAndSchedulesList();
        JSONObject jsonObject;
        try {
            // getAsJsonObject throws IllegalStateException for a non-object element such as an
            // array; either failure returns the empty result.
            jsonObject = new JSONObject(json.getAsJsonObject().toString());
        } catch ( JSONException | IllegalStateException e ) {
            return birthDayAndSchedulesList;
        }
        // Each list is parsed in its own try, so a missing "birthDays" array still lets
        // "schedules" load, and vice versa; a failure keeps that list empty.
        try {
            birthDayAndSchedulesList.birthDayList = Birthday.Parse(jsonObject.getJSONObject("data").getJSONObject("calEvents").
                    getJSONArray("birthDays"));
        } catch ( Exception ignored ) {
        }
        try {
            birthDayAndSchedulesList.scheduleList = Schedule.Parse(jsonObject.getJSONObject("data").getJSONObject("calEvents").
                    getJSONArray("schedules"));
        } catch ( Exception ignored ) {
        }
        return birthDayAndSchedulesList;
    }
}
