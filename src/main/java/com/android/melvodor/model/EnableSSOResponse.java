package com.android.melvodor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the private cloud to "is SSO enabled for this user": status 1 and the flags in data.
 */
public class EnableSSOResponse implements Serializable {

        @SerializedName("status")
        private int status;

        @SerializedName("data")
        private Data data;

        public int getStatus() {
                return status;
        }

        public Data getData() {
                return data;
        }

        @Override
        public String toString() {
                return "EnableSSOResponse{" +
                        "status=" + status +
                        ", data=" + data +
                        '}';
        }
}
