/*
 * Typed holder for four navigation arguments, read from and written to a Bundle under keys that
 * match the field names. fromBundle insists that the three string keys are present and throws
 * IllegalArgumentException otherwise, while module_type is optional and defaults to 1. The Builder
 * starts either from an existing instance or from the three required strings, and build copies its
 * fields into a new instance without checking them.
 */
package com.android.melvodor;

import android.os.Bundle;

public class ChapterDetailViewFragmentArgs  {
    /**
     * Default of 1 is kept whenever a bundle or Builder does not supply a value.
     */
    private int module_type = 1;
    private String moduleChapterId;
    private String moduleId;
    private String isDirectOpen;

    /**
     * Private, so instances come only from fromBundle or Builder.build.
     */
    private ChapterDetailViewFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static ChapterDetailViewFragmentArgs fromBundle(Bundle bundle) {
        ChapterDetailViewFragmentArgs __result = new ChapterDetailViewFragmentArgs();
        // The presence check matters because getInt returns 0 for a missing key. Example: a bundle
        // without module_type yields 1, not 0.
        if (bundle.containsKey("module_type")) {
            __result.module_type = bundle.getInt("module_type");
        }
        if (bundle.containsKey("moduleChapterId")) {
            __result.moduleChapterId = bundle.getString("moduleChapterId");
        } else {
            throw new IllegalArgumentException("Required argument \"moduleChapterId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("moduleId")) {
            __result.moduleId = bundle.getString("moduleId");
        } else {
            throw new IllegalArgumentException("Required argument \"moduleId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isDirectOpen")) {
            __result.isDirectOpen = bundle.getString("isDirectOpen");
        } else {
            throw new IllegalArgumentException("Required argument \"isDirectOpen\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public int getModule_type() {
        return module_type;
    }

    @SuppressWarnings("unchecked")
    public String getModuleChapterId() {
        return moduleChapterId;
    }

    @SuppressWarnings("unchecked")
    public String getModuleId() {
        return moduleId;
    }

    @SuppressWarnings("unchecked")
    public String getIsDirectOpen() {
        return isDirectOpen;
    }

    /**
     * All four keys are always written, including null strings, so fromBundle on the result finds
     * every required key and the round trip succeeds.
     */
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        __result.putInt("module_type", this.module_type);
        __result.putString("moduleChapterId", this.moduleChapterId);
        __result.putString("moduleId", this.moduleId);
        __result.putString("isDirectOpen", this.isDirectOpen);
        return __result;
    }

    @SuppressWarnings("unused")
    public static class Builder {
        private int module_type = 1;
        private String moduleChapterId;
        private String moduleId;
        private String isDirectOpen;

        /**
         * Copies every field, so a caller can change one argument and rebuild.
         */
        public Builder(ChapterDetailViewFragmentArgs original) {
            this.module_type = original.module_type;
            this.moduleChapterId = original.moduleChapterId;
            this.moduleId = original.moduleId;
            this.isDirectOpen = original.isDirectOpen;
        }

        @SuppressWarnings("unchecked")
        public Builder(String moduleChapterId, String moduleId, String isDirectOpen) {
            this.moduleChapterId = moduleChapterId;
            this.moduleId = moduleId;
            this.isDirectOpen = isDirectOpen;
        }

        public ChapterDetailViewFragmentArgs build() {
            ChapterDetailViewFragmentArgs result = new ChapterDetailViewFragmentArgs();
            result.module_type = this.module_type;
            result.moduleChapterId = this.moduleChapterId;
            result.moduleId = this.moduleId;
            result.isDirectOpen = this.isDirectOpen;
            return result;
        }

        public Builder setModule_type(int module_type) {
            this.module_type = module_type;
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getModule_type() {
            return module_type;
        }

        @SuppressWarnings("unchecked")
        public Builder setModuleChapterId(String moduleChapterId) {
            this.moduleChapterId = moduleChapterId;
            return this;
        }

        public String getModuleChapterId() {
            return moduleChapterId;
        }

        @SuppressWarnings("unchecked")
        public Builder setModuleId(String moduleId) {
            this.moduleId = moduleId;
            return this;
        }

        public String getModuleId() {
            return moduleId;
        }

        @SuppressWarnings("unchecked")
        public Builder setIsDirectOpen(String isDirectOpen) {
            this.isDirectOpen = isDirectOpen;
            return this;
        }

        public String getIsDirectOpen() {
            return isDirectOpen;
        }
    }
}
