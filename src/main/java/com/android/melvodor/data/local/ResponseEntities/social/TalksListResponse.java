/*
 * Turns a talks response into a TalksListResponse that holds the message, the status, the parsed
 * talks and the paging markers. deserialize reparses the Gson tree with org.json and reads
 * "message" and "status" from the root. It then takes the talks either from "data" or from the
 * root, and reads the paging dates from that same object. Each field is read in its own try, so a
 * missing key only leaves that field at its default. parseTalks turns a JSON array into TalkDetail
 * objects and is shared by every talks path.
 */
package com.android.melvodor.data.local.ResponseEntities.social;

import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class implementation for talks data parsing
 */
public class TalksListResponse implements JsonDeserializer<TalksListResponse>, Serializable {

    public long lastTalkId;
    public long lastActivityDate;
    public long lastPublicSearchTalkDate;
    public long lastPrivateSearchTalkDate;
    public long lastPublicTalkDate;
    public long lastPrivateTalkDate;
    public long loggedInUserID;
    public long raacd;
    public String searchText;
    public String showMore;
    public boolean noMoreData;


    public String message;
    public int statusCode;
    public int publicTalkCount = 0;

    public TalkDetail parentTalk;

    /**
     * Filled in response order: the "newtalks" entries come before the "oldTalks" entries.
     */
    public List<TalkDetail> talks = new ArrayList<>();

    /**
     * Elements that cannot be read as objects are logged and skipped, so the result may be shorter
     * than the array.
     */
    public static List<TalkDetail> parseTalks(JSONArray talksJsonArray) {
        List<TalkDetail> talksList = new ArrayList<>();

        for (int i = 0; i < talksJsonArray.length(); i++) {
            try {
                TalkDetail parsedTalkDetail;
                parsedTalkDetail = TalkDetail.Parse(talksJsonArray.getJSONObject(i));
                WLogger.e(TalksListResponse.class.getSimpleName(), "After PArsing TalkDetail - " + parsedTalkDetail.toString());
                talksList.add(parsedTalkDetail);
            } catch (JSONException e) {
                WLogger.e(TalkDetail.class.getSimpleName(), "TalkDetail Fetch Exception  - " + e.getMessage());
            }
        }
        return talksList;
    }

    @Override
    public String toString() {
        return "TalksListResponse{" +
                "lastTalkId=" + lastTalkId +
                ", lastActivityDate=" + lastActivityDate +
                ", lastPublicSearchTalkDate=" + lastPublicSearchTalkDate +
                ", lastPrivateSearchTalkDate=" + lastPrivateSearchTalkDate +
                ", lastPublicTalkDate=" + lastPublicTalkDate +
                ", lastPrivateTalkDate=" + lastPrivateTalkDate +
                ", loggedInUserID=" + loggedInUserID +
                ", raacd=" + raacd +
                ", searchText='" + searchText + '\'' +
                ", showMore='" + showMore + '\'' +
                ", noMoreData=" + noMoreData +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", publicTalkCount=" + publicTalkCount +
                ", parentTalk=" + parentTalk +
                ", talks=" + talks +
                '}';
    }

    @Override
    public TalksListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        TalksListResponse talksListResponse = new TalksListResponse();

        JSONObject targetJsonObject;
        try {
            targetJsonObject = new JSONObject(json.getAsJsonObject().toString());
            WLogger.e(this, "response for talks - " + targetJsonObject.toString());

            try {
                talksListResponse.message = targetJsonObject.getString("message");
            } catch (Exception e) {
            }

            try {
                talksListResponse.statusCode = targetJsonObject.getInt("status");
                // A status of 0 returns only the message, with no talks. If "status" is missing,
                // getInt throws before this check, statusCode stays 0 and parsing continues.
                if (talksListResponse.statusCode == 0) {
                    return talksListResponse;
                }
            } catch (Exception e) {
            }


            if (targetJsonObject.has("data")) {
                JSONObject dataObject = null;

                try {
                    dataObject = targetJsonObject.getJSONObject("data");
                } catch (JSONException e) {
                }

                // From here on, the talks and every paging field are read from "data", not the
                // root. If "data" is not an object, this becomes null and each later read throws
                // and is skipped.
                targetJsonObject = dataObject;
                try {

                    JSONObject tarkJsonObject = targetJsonObject.getJSONObject("talks");
                    // Missing "newtalks" is only logged, so "oldTalks" is still read.
                    try {
                        JSONArray newTalksJsonArray = tarkJsonObject.getJSONArray("newtalks");
                        if (newTalksJsonArray != null) {
                            List<TalkDetail> newTalksList = parseTalks(newTalksJsonArray);
                            talksListResponse.talks.addAll(newTalksList);
                        }
                    } catch (Exception e) {
                        WLogger.e(this, e.getMessage());
                    }
                    // A missing "oldTalks" or "talks" key throws to the outer catch, which marks
                    // noMoreData. The "newtalks" entries already added are kept.
                    JSONArray oldTalksJsonArray = tarkJsonObject.getJSONArray("oldTalks");
                    if (oldTalksJsonArray != null) {
                        List<TalkDetail> oldTalksList = parseTalks(oldTalksJsonArray);
                        talksListResponse.talks.addAll(oldTalksList);
                    }

                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                    // Also reached when targetJsonObject is null, because the NullPointerException
                    // is caught here as well.
                    talksListResponse.noMoreData = true;
                }

            } else {
                try {

                    // The root form replaces the list with only the "talks" array. It does not
                    // read "newtalks" or "oldTalks".
                    List<TalkDetail> talksList = new ArrayList<>();

                    JSONArray talksJSONArray = targetJsonObject.getJSONArray("talks");

                    if (talksJSONArray != null) {
                        List<TalkDetail> oldTalksList = parseTalks(talksJSONArray);
                        talksList.addAll(oldTalksList);
                    }

                    talksListResponse.talks = talksList;
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }
            }

            try {
                talksListResponse.lastPrivateTalkDate = targetJsonObject.getLong("lastPrivateTalkDate");
            } catch (Exception e) {

            }

            try {
                talksListResponse.lastPublicTalkDate = targetJsonObject.getLong("lastPublicTalkDate");
            } catch (Exception e) {

            }


            try {
                talksListResponse.lastPublicSearchTalkDate = targetJsonObject.getLong("lastPublicSearchTalkDate");
            } catch (Exception e) {

            }

            try {
                talksListResponse.lastPrivateSearchTalkDate = targetJsonObject.getLong("lastPrivateSearchTalkDate");
            } catch (Exception e) {

            }


            try {
                talksListResponse.loggedInUserID = targetJsonObject.getLong("loggedInUser");
            } catch (Exception e) {

            }


            try {
                talksListResponse.showMore = targetJsonObject.getString("showMore");
            } catch (Exception e) {

            }

            try {
                // raacd is filled from the "lastRaTalkDate" key.
                talksListResponse.raacd = targetJsonObject.getLong("lastRaTalkDate");
            } catch (Exception e) {

            }


            try {
                talksListResponse.searchText = targetJsonObject.getString("searchString");
            } catch (Exception e) {

            }

            try {
                // parentTalk stays null when the key is absent or is not an object.
                talksListResponse.parentTalk = TalkDetail.Parse(targetJsonObject.getJSONObject("parentTalk"));
            } catch (Exception e) {

            }
        } catch (JSONException e) {
            WLogger.e(this, "JSON Exception in parsing the TalkDetail - " + e.getMessage());
        }
        return talksListResponse;
    }

}
