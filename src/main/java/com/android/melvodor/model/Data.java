/*
 * Holds two JSON flags, ssoEnabled and thirdPartyEnabled, with getters, setters and a toString.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

        @SerializedName("ssoEnabled")
        private boolean ssoEnabled;

        @SerializedName("thirdPartyEnabled")
        private boolean thirdPartyEnabled;

        /**
         * getSsoEnabled and isSsoEnabled return the same field.
         */
        public boolean getSsoEnabled() {
                return ssoEnabled;
        }

        public boolean isSsoEnabled() {
                return ssoEnabled;
        }

        public boolean isThirdPartyEnabled() {
                return thirdPartyEnabled;
        }

        /**
         * This overload unboxes its argument, so passing a null Boolean throws
         * NullPointerException. A primitive boolean argument picks the overload at the bottom of
         * the class instead.
         */
        public void setSsoEnabled(Boolean ssoEnabled) {
                this.ssoEnabled = ssoEnabled;
        }

        public void setThirdPartyEnabled(boolean thirdPartyEnabled) {
                this.thirdPartyEnabled = thirdPartyEnabled;
        }

        @Override
        public String toString() {
                return "Data{" +
                        "ssoEnabled=" + ssoEnabled +
                        ", thirdPartyEnabled=" + thirdPartyEnabled +
                        '}';
        }

        public void setSsoEnabled(boolean ssoEnabled) {
                this.ssoEnabled = ssoEnabled;
        }
}
