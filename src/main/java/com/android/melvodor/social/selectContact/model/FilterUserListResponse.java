/*
 * Models the JSON envelope of the filtered-user-list reply. status, exceptionCode and message sit
 * at the top level, and the payload sits under data as an ApiResult. That ApiResult holds one
 * batch of short contacts and a moreRecords flag. Gson fills the fields by their serialized names,
 * and the setters and the ApiResult constructor build the same shape by hand.
 */
package com.android.melvodor.social.selectContact.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterUserListResponse {

    public static class ApiResult {
        @SerializedName("storeUserList")
        @Expose
        private ArrayList<ShortContactObject> storeUserList;
        /**
         * A primitive boolean, so a reply without this key leaves it false.
         */
        @SerializedName("moreRecords")
        @Expose
        private boolean moreRecords;

        public ApiResult(ArrayList<ShortContactObject> storeUserList, boolean moreRecords) {
            this.storeUserList = storeUserList;
            this.moreRecords = moreRecords;
        }

        public ArrayList<ShortContactObject> getStoreUserList() {
            return storeUserList;
        }

        public boolean isMoreRecords() {
            return moreRecords;
        }

        public void setMoreRecords(boolean moreRecords) {
            this.moreRecords = moreRecords;
        }

        public void setStoreUserList(ArrayList<ShortContactObject> storeUserList) {
            this.storeUserList = storeUserList;
        }
    }

    /**
     * Starts null and stays null when the reply has no data key, so callers check it before
     * reading the list.
     */
    @SerializedName("data")

    @Expose
    private ApiResult data = null;

    /**
     * Boxed Integer, like status, so a missing key reads as null rather than 0.
     */
    @SerializedName("exceptionCode")
    @Expose
    private Integer exceptionCode;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")

    @Expose
    private Integer status;

    public ApiResult getData() {
        return data;
    }

    public Integer getExceptionCode() {
        return exceptionCode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(ApiResult data) {
        this.data = data;
    }

    public void setExceptionCode(Integer exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
