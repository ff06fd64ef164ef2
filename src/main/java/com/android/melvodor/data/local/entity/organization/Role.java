/*
 * Room entity for a role, built from a server array of positional rows such as [3, "Manager"],
 * where index 0 is the id and index 1 the name.
 */
package com.android.melvodor.data.local.entity.organization;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@Entity
public class Role {

    @PrimaryKey
    public int id;
    public String name;

    public static List<Role> Parse(JSONArray roleJsonArray) {
        final List<Role> roleList = new ArrayList<>();
        try {

            // The first malformed row ends the loop; roles parsed before it are still returned,
            // and an input that fails at once gives an empty list.
            for (int i = 0; i < roleJsonArray.length(); i++) {
                JSONArray role = roleJsonArray.getJSONArray(i);

                final Role ro = new Role();
                ro.id = role.getInt(0);
                ro.name = role.getString(1);
                roleList.add(ro);
            }

        } catch (JSONException ex) {

        }
        return roleList;
    }
}
