/*
 * Room entity for one birthday, keyed by the owner's store user id, with the owner's User fields
 * embedded in the same row. Parse turns a JSON array into birthdays and drops any element missing
 * its day or month; deserialize lets Gson run Parse on the array at data.calEvents.birthDays.
 */
package com.android.melvodor.data.local.entity.events;

import androidx.room.Embedded;
import androidx.room.Entity;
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
public class Birthday extends MelvodorEntity implements JsonDeserializer<List<Birthday>>, Serializable {
    @PrimaryKey
    public long birthDayStoreUserId ;
    public int day;
    public int month;

    public boolean isWished = false;

    /**
     * Embedded, so the User columns are stored in the birthday row rather than in a separate
     * table.
     */
    @Embedded
    public User birthdayOwner;

    public static List<Birthday> Parse(JSONArray json) {
        List<Birthday> birthDayList = new ArrayList<>();
        for (int i = 0 ; i < json.length() ; i++) {
            Birthday birthday;
            try {
                JSONObject jsonObject = json.getJSONObject(i);
                birthday = new Birthday();
                // If the "user" object is missing or fails to parse, the owner stays null and the
                // key stays 0, yet the element is still kept when day and month are present.
                try {
                    birthday.birthdayOwner = User.Parse(jsonObject.getJSONObject("user"));
                    birthday.birthDayStoreUserId = birthday.birthdayOwner.storeUserId;
                } catch (Exception ignored) {}
                // "day" and "month" are required: if either is missing, JSONException jumps to the
                // outer catch and the element is skipped. For example
                // [{"day":5,"month":3},{"day":7}] gives one birthday.
                birthday.day = jsonObject.getInt("day");
                birthday.month = jsonObject.getInt("month");
                try {
                    // Read from "wishedUser"; stays false when that key is absent.
                    birthday.isWished = jsonObject.getBoolean("wishedUser");
                } catch (JSONException ignored){}
                birthDayList.add(birthday);
            } catch (JSONException ignored) {

            }
        }
        return birthDayList;
    }

    /**
     * Null or empty input gives an empty list; entries can be null where an owner failed to parse.
     */
    public static List<User> getUsersListFromBirthdayList(List<Birthday> birthdayList){
        List<User> userList = new ArrayList<>();
        if (birthdayList != null && ! birthdayList.isEmpty()){
            for(int i = 0 ; i < birthdayList.size() ; i++){
                userList.add(birthdayList.get(i).birthdayOwner);
            }
        }
        return userList;
    }

    /**
     * Compares only this class's fields; the inherited flags and timestamp are ignored, so the
     * same birthday fetched at two different times is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        Birthday birthday = (Birthday) o;
        return birthDayStoreUserId == birthday.birthDayStoreUserId &&
                day == birthday.day &&
                month == birthday.month &&
                isWished == birthday.isWished &&
                Objects.equals(birthdayOwner, birthday.birthdayOwner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(birthDayStoreUserId, day, month, isWished, birthdayOwner);
    }

    @Override
    public String toString() {
        return "Birthday{" +
                "day=" + day +
                ", month=" + month +
                ", birthdayOwner=" + birthdayOwner +
                '}';
    }

    @Override
    public List<Birthday> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<Birthday> birthDayList = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json.getAsJsonObject().toString());
            // Any failure along data.calEvents.birthDays, or a non-object input, returns an empty
            // list.
            birthDayList = Parse(jsonObject.getJSONObject("data").getJSONObject("calEvents").getJSONArray("birthDays"));
        } catch ( JSONException | IllegalStateException ignored) {
        }
        return birthDayList;
    }
}
