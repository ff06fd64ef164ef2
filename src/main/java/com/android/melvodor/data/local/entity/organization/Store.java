/*
 * Room entity for a store, parsed from a JSON array of rows laid out as [storeId, name, address,
 * place]; toString is used for logging.
 */
package com.android.melvodor.data.local.entity.organization;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@Entity
public class Store {

    @PrimaryKey
    public int storeId;
    public String name, address, place;

    public static List<Store> Parse(JSONArray storeArray) {
        final List<Store> storeList = new ArrayList<>();
        try{
            // A row that is too short or has a wrong type throws, which stops the loop, so the
            // list holds only the stores before it; getString needs all four positions present.
            for (int i=0; i<storeArray.length(); i++){

                JSONArray store = storeArray.getJSONArray(i);

                final Store s = new Store();
                s.storeId = store.getInt(0);
                s.name = store.getString(1);
                s.address = store.getString(2);
                s.place = store.getString(3);
                storeList.add(s);
            }
        }
        catch (JSONException ex){

        }
        return storeList;
    }

    @Override
    public String toString() {
        return "Store{" +
                "storeId=" + storeId +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", place='" + place + '\'' +
                '}';
    }
}
