/*
 * Maps a team record to a Room table keyed by id and also serves as the Gson deserializer for a
 * list of teams. Gson hands the root element to deserialize, which re-reads it with org.json and
 * passes each entry of its data array to Parse. The two extra constructors copy teams from a
 * favourite contact or from a team-list model.
 */
package com.android.melvodor.data.local.entity.social;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.melvodor.social.selectContact.headerSelectContact.model.Favorite;
import com.android.melvodor.social.team.model.TeamListObject;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class Team implements JsonDeserializer<List<Team>> {

    @PrimaryKey
    public long id;

    public String name;
    public String photoUrl;
    public int associatedUserCount;
    public boolean isOwner;
    public String ownerName;

    public Team() {
    }

    /**
     * Reads each key in its own try block, so a missing or mistyped key leaves only that field at
     * its default (0, null or false) while the others still load.
     */
    public static Team Parse(JSONObject object) {
        Team team = new Team();

        try {
            team.id = object.getLong("id");
        } catch (JSONException ignored) {
        }

        try {
            team.name = object.getString("name");
        } catch (JSONException ignored) {
        }

        try {
            team.photoUrl = object.getString("photoUrl");
        } catch (JSONException ignored) {
        }

        try {
            team.associatedUserCount = object.getInt("associatedUserCount");
        } catch (JSONException ignored) {
        }

        try {
            team.isOwner = object.getBoolean("isOwner");
        } catch (JSONException ignored) {
        }

        try {
            team.ownerName = object.getString("ownerName");
        } catch (JSONException ignored) {
        }

        return team;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || Team.class != object.getClass()) return false;
        Team team = (Team) object;
        return id == team.id &&
                associatedUserCount == team.associatedUserCount &&
                isOwner == team.isOwner &&
                Objects.equals(name, team.name) &&
                Objects.equals(photoUrl, team.photoUrl) &&
                Objects.equals(ownerName, team.ownerName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, photoUrl, associatedUserCount, isOwner, ownerName);
    }

    /**
     * Carries over only the id, the name (taken from the full name) and the photo.
     * associatedUserCount stays 0, isOwner stays false and ownerName stays null.
     */
    public Team(Favorite favorite) {
        this.id = favorite.getId();
        this.name = favorite.getFullName();
        this.photoUrl = favorite.getPhotoUrl();
    }

    @Override
    public List<Team> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<Team> teamList = new ArrayList<>();

        try {

            // Round-trips the Gson tree through its text so org.json can parse it. A non-object
            // root throws IllegalStateException and yields an empty list.
            JSONObject jObj = new JSONObject(json.getAsJsonObject().toString());
            JSONArray array = jObj.getJSONArray("data");

            // A failure at entry i ends the loop but keeps the teams already added. For example,
            // an unreadable third entry returns the first two teams.
            for (int i = 0; i < array.length(); i++) {
                teamList.add(Parse(array.getJSONObject(i)));
            }

        } catch (JSONException | IllegalStateException ignored) {
        }

        return teamList;
    }

    public Team(TeamListObject.Data data) {
        // A null model leaves every field at its default.
        if (data != null) {
            this.id = data.getId();
            this.name = data.getName();
            this.photoUrl = data.getPhotoUrl();
            this.associatedUserCount = data.getAssociatedUserCount();
            this.isOwner = data.isOwner();
            this.ownerName = data.getOwnerName();
        }
    }
}
