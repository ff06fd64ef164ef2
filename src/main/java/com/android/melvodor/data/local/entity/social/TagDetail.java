/*
 * A Serializable tag entry holding its id, the tag text and its owner's name and store user id. It
 * is built from server JSON through Parse or from a MelvodorTagDetail through the constructor, and
 * it compares by value on all four fields.
 */
package com.android.melvodor.data.local.entity.social;

import com.android.melvodor.model.MelvodorTagDetail;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TagDetail implements Serializable {
    public long id;
    public String tag;
    public String ownerName;
    public long ownerStoreUserId;


    public TagDetail() {

    }

    /**
     * Never returns null; each of the four keys is read on its own, so a missing "id" leaves 0
     * while the tag and owner fields are still read.
     */
    public static TagDetail Parse(JSONObject resultObj) {
        TagDetail tagDetails = new TagDetail();

        try {
            tagDetails.tag = resultObj.getString("tag");
        }catch (JSONException e){

        }

        try {
            tagDetails.id = resultObj.getLong("id");
        }catch (JSONException e){

        }

        try {
            tagDetails.ownerName = resultObj.getString("ownerName");
        }catch (JSONException e){

        }

        try {
            tagDetails.ownerStoreUserId = resultObj.getLong("ownerStoreUserId");
        }catch (JSONException e){

        }
        return tagDetails;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a subclass instance never equals a TagDetail.
        if (o == null || TagDetail.class != o.getClass()) return false;
        TagDetail tagDetails = (TagDetail) o;
        return id == tagDetails.id &&
                ownerStoreUserId == tagDetails.ownerStoreUserId &&
                Objects.equals(tag, tagDetails.tag) &&
                Objects.equals(ownerName, tagDetails.ownerName);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, which keeps equal tags in the same hash
        // bucket.
        return Objects.hash(id, tag, ownerName, ownerStoreUserId);
    }

    @Override
    public String toString() {
        return "TagDetail{" +
                "id=" + id +
                ", tag='" + tag + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", ownerStoreUserId=" + ownerStoreUserId +
                '}';
    }

    /**
     * A null argument gives an empty tag with id 0 and null strings, instead of throwing.
     */
    public TagDetail(MelvodorTagDetail MelvodorTagDetail) {
        if (MelvodorTagDetail == null)
            return;

        id = MelvodorTagDetail.getId();
        tag = MelvodorTagDetail.getTag();
        ownerName = MelvodorTagDetail.getOwnerName();
        ownerStoreUserId = MelvodorTagDetail.getOwnerStoreUserId();
    }
}
