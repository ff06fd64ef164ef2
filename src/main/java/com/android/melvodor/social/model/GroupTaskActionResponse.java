/*
 * Models a group task action reply and serves as its own Gson deserializer. deserialize turns the
 * Gson tree back into text, reparses it with org.json and copies each field in its own try block.
 * A missing or wrongly typed key therefore only leaves that field at its default: null for status,
 * 0 for the numbers.
 */
package com.android.melvodor.social.model;

import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupTaskActionResponse implements JsonDeserializer<GroupTaskActionResponse> {

    private Status status;
    private long storeUserId;
    private int talkId;
    private int actionType;

    public int getActionType() {
        return actionType;
    }

    public Status getStatus() {
        return status;
    }

    public long getStoreUserId() {
        return storeUserId;
    }

    public int getTalkId() {
        return talkId;
    }

    @Override
    public String toString() {
        return "GroupTaskActionResponse{" +
                "status=" + status +
                ", storeUserId=" + storeUserId +
                ", talkId=" + talkId +
                ", actionType=" + actionType +
                '}';
    }

    @Override
    public GroupTaskActionResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        GroupTaskActionResponse talkDetail = new GroupTaskActionResponse();
        JSONObject jsonObject = null;

        try {
            // Expects a JSON object; if the reparse fails, an instance with every field at its
            // default is returned.
            jsonObject = new JSONObject(json.getAsJsonObject().toString());
        } catch (JSONException jsoe) {
            WLogger.e(this, "JSON Exception in parsing the TalkDetail - " + jsoe.getMessage());
            return talkDetail;
        }

        try {
            Status status = new Status();
            JSONObject statusObj = jsonObject.getJSONObject("status");
            status.responseCode = statusObj.getInt("responseCode");
            status.responseMessage = statusObj.getString("responseMessage");

            // Status is set only after both responseCode and responseMessage read cleanly, so
            // lacking either key leaves status null.
            talkDetail.status = status;
        } catch (Exception e) {
        }

        try {
            talkDetail.storeUserId = jsonObject.getLong("storeUserId");
        } catch (Exception e) {
        }

        try {
            talkDetail.talkId = jsonObject.getInt("talkId");
        } catch (Exception e) {
        }

        try {
            talkDetail.actionType = jsonObject.getInt("actionType");
        } catch (Exception e) {
        }

        return talkDetail;
    }


    /**
     * Inner, non-static class, so every Status is tied to an enclosing instance; inside
     * deserialize that enclosing instance is the deserializer itself, not talkDetail.
     */
    public class Status {
        private String responseMessage;
        private int responseCode;

        public int getResponseCode() {
            return responseCode;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        @Override
        public String toString() {
            return "Status{" +
                    "responseMessage='" + responseMessage + '\'' +
                    ", responseCode=" + responseCode +
                    '}';
        }
    }

}
