/*
 * Keeps a list of User objects in one Room column as JSON text and rebuilds it through Gson. Null
 * input returns null on both sides.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.user.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class UserListConverter {
    @TypeConverter
    public List<User> toList(String stringConverter) {
        if(stringConverter == null)
            return null;
        Gson gson = new Gson();
        // The token keeps List<User> as the target, so elements come back as User objects.
        Type type = new TypeToken<List<User>>() {}.getType();
        return gson.fromJson(stringConverter,type);
    }

    @TypeConverter
    public String toString(List<User> userList) {
        if(userList == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<User>>() {}.getType();
        return gson.toJson(userList,type);
    }
}
