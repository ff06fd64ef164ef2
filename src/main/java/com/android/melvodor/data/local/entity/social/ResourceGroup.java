/*
 * Maps a server reply into ResourceGroup rows stored by Room. Gson calls deserialize, which
 * re-reads the tree with org.json, walks the "resourceGroups" array and builds each element with
 * Parse. Parse reads each of the seven fields in its own try block, so a missing or mistyped key
 * leaves that field at its Java default and the rest are still read.
 */
package com.android.melvodor.data.local.entity.social;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room entity keyed by id; it also acts as its own list deserializer, and the instance deserialize
 * runs on is not filled in.
 */
@Entity
public class ResourceGroup implements JsonDeserializer<List<ResourceGroup>> {
    @PrimaryKey
    public long id;
    public String name;
    public String definition;
    public long organizationId;
    public long authorId;
    public int type;
    public boolean status;

    /**
     * Never returns null; a missing "id" leaves the key at 0, and a non-boolean "status" leaves it
     * false.
     */
    public static ResourceGroup Parse(JSONObject resourceGroupObj) {
        ResourceGroup resourceGroup = new ResourceGroup();

        try {
            resourceGroup.id = resourceGroupObj.getLong("id");
        } catch (JSONException e) {

        }

        try {
            resourceGroup.name = resourceGroupObj.getString("name");
        } catch (JSONException e) {

        }

        try {
            resourceGroup.definition = resourceGroupObj.getString("definition");
        } catch (JSONException e) {

        }

        try {
            resourceGroup.organizationId = resourceGroupObj.getLong("organizationId");
        } catch (JSONException e) {

        }

        try {
            resourceGroup.authorId = resourceGroupObj.getLong("authorId");
        } catch (JSONException e) {

        }

        try {
            resourceGroup.type = resourceGroupObj.getInt("type");
        } catch (JSONException e) {

        }

        try {
            resourceGroup.status = resourceGroupObj.getBoolean("status");
        } catch (JSONException e) {

        }

        return resourceGroup;
    }


    @Override
    public String toString() {
        return "ResourceGroup{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", definition='" + definition + '\'' +
                ", organizationId=" + organizationId +
                ", authorId=" + authorId +
                ", type=" + type +
                ", status=" + status +
                '}';
    }

    /**
     * Gives an empty list when the root is not an object or has no "resourceGroups" array; an
     * element that is not an object ends the loop, keeping the groups already parsed.
     */
    @Override
    public List<ResourceGroup> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<ResourceGroup> resourceGroupList = new ArrayList<>();
        try {
            JSONObject resourceObj = new JSONObject(json.getAsJsonObject().toString());
            JSONArray resourceGroupArray = resourceObj.getJSONArray("resourceGroups");
            for (int i = 0; i < resourceGroupArray.length(); i++) {
                JSONObject resourceGroupObj = resourceGroupArray.getJSONObject(i);
                resourceGroupList.add(ResourceGroup.Parse(resourceGroupObj));
            }
        } catch (JSONException | IllegalStateException e) {

        }
        return resourceGroupList;
    }
}
