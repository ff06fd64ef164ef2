/*
 * Collects the stores, cities and roles from one JSON object into three lists. Gson calls
 * deserialize, which re-parses the tree with org.json and passes it to Parse. Parse fills each
 * list from its own array through the Store, City and Role parsers, in separate try blocks.
 */
package com.android.melvodor.data.local.entity.social;

import com.android.melvodor.data.local.entity.organization.City;
import com.android.melvodor.data.local.entity.organization.Role;
import com.android.melvodor.data.local.entity.organization.Store;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Resources implements JsonDeserializer<Resources> {
    /**
     * Each list starts empty, so a key missing from the JSON leaves an empty list rather than
     * null.
     */
    public List<Store> stores = new ArrayList<>();
    public List<Role> roles = new ArrayList<>();
    public List<City> cities = new ArrayList<>();

    public Resources() {
    }

    /**
     * The three reads are independent: for example, a missing "cities" array still leaves stores
     * and roles filled from their own arrays.
     */
    public static Resources Parse(JSONObject resourcesObj) {
        Resources resources = new Resources();

        try {
            resources.stores = Store.Parse(resourcesObj.getJSONArray("stores"));
        } catch (JSONException e) {

        }

        try {
            resources.cities = City.Parse(resourcesObj.getJSONArray("cities"));
        } catch (JSONException e) {

        }

        try {
            resources.roles = Role.Parse(resourcesObj.getJSONArray("roles"));
        } catch (JSONException e) {

        }

        return resources;
    }

    /**
     * Returns an empty Resources, never null, when the root is not a JSON object or the re-parse
     * fails.
     */
    @Override
    public Resources deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Resources objs = new Resources();
        try {
            JSONObject resourcesObj = new JSONObject(json.getAsJsonObject().toString());
            objs = Resources.Parse(resourcesObj);

        } catch (JSONException | IllegalStateException e) {

        }
        return objs;
    }
}
