/*
 * Builds a list of users from the "userList" array of a server response, one User.Parse result per
 * element. The Gson tree is reparsed with org.json and the users are collected into a local list.
 * That list replaces userList only after every element has been parsed. Any JSONException, or a
 * root that is not an object, returns an instance whose list is empty.
 */
package com.android.melvodor.data.local.ResponseEntities.user;

import com.android.melvodor.data.local.entity.user.User;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsersList implements JsonDeserializer<UsersList> {

    public List<User> userList = new ArrayList<>();

    @Override
    public UsersList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        UsersList usersListInstance = new UsersList();
        try {
            List<User> usersList = new ArrayList<>();
            JSONObject rootJSonObject = new JSONObject(json.getAsJsonObject().toString());
            JSONArray userJSONArray = rootJSonObject.getJSONArray("userList");

            for (int i = 0; i < userJSONArray.length(); i++) {
                JSONObject user = userJSONArray.getJSONObject(i);
                usersList.add(User.Parse(user));
            }
            // Assigned only after the loop completes, so a failure partway through gives no
            // partial results.
            usersListInstance.userList = usersList;
        } catch (JSONException e) {
        } catch (IllegalStateException e) {
        }
        return usersListInstance;
    }
}
