/*
 * Stores a city as a Room row keyed by id. Parse expects every element of the array to be a
 * two-item array holding the id and then the name, e.g. [[3,"North"]] gives id 3 and name North.
 */
package com.android.melvodor.data.local.entity.organization;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@Entity
public class City {

    @PrimaryKey
    public int id;

    public String name;

    public static List<City> Parse(JSONArray cityArray) {

        List<City> cityList = new ArrayList<City>();
        // A malformed element ends the loop, so the cities parsed before it are returned.
        try {
            for (int i = 0; i < cityArray.length(); i++) {
                JSONArray cityTemp = cityArray.getJSONArray(i);
                City city = new City();
                city.id = cityTemp.getInt(0);
                city.name = cityTemp.getString(1);
                cityList.add(city);
            }
        } catch (JSONException e) {
        }
        return cityList;
    }
}
