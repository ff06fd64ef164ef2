/*
 * Holds two int arguments for a tab screen, TabFragmentType (default 7) and DefaultVisibleTabIndex
 * (default 0), and converts them to and from a Bundle whose keys equal the field names. Instances
 * come from fromBundle or from Builder.build.
 */
package com.android.melvodor.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class TabViewBaseFragmentArgs {
    private int TabFragmentType = 7;
    private int DefaultVisibleTabIndex = 0;

    private TabViewBaseFragmentArgs() {
    }

    
    /**
     * A missing key leaves that field at its default, so an empty bundle yields 7 and 0.
     */
    @SuppressWarnings("unchecked")
    public static TabViewBaseFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TabViewBaseFragmentArgs __result = new TabViewBaseFragmentArgs();
        if (bundle.containsKey("TabFragmentType")) {
            __result.TabFragmentType = bundle.getInt("TabFragmentType");
        }
        if (bundle.containsKey("DefaultVisibleTabIndex")) {
            __result.DefaultVisibleTabIndex = bundle.getInt("DefaultVisibleTabIndex");
        }
        return __result;
    }

    public int getDefaultVisibleTabIndex() {
        return DefaultVisibleTabIndex;
    }

    public int getTabFragmentType() {
        return TabFragmentType;
    }

    
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Always writes both keys, so passing the result to fromBundle gives back the same values.
        Bundle __result = new Bundle();
        __result.putInt("TabFragmentType", TabFragmentType);
        __result.putInt("DefaultVisibleTabIndex", DefaultVisibleTabIndex);
        return __result;
    }

    
    /**
     * Mutable copy used to change arguments; the no-argument constructor starts from the same
     * defaults as the args class.
     */
    public static class Builder {
        private int TabFragmentType = 7;
        private int DefaultVisibleTabIndex = 0;

        
        public Builder(@NonNull TabViewBaseFragmentArgs original) {
            this.TabFragmentType = original.TabFragmentType;
            this.DefaultVisibleTabIndex = original.DefaultVisibleTabIndex;
        }

        
        public Builder() {
        }

        @NonNull
        public TabViewBaseFragmentArgs build() {
            TabViewBaseFragmentArgs result = new TabViewBaseFragmentArgs();
            result.TabFragmentType = this.TabFragmentType;
            result.DefaultVisibleTabIndex = this.DefaultVisibleTabIndex;
            return result;
        }

        @NonNull
        public Builder setDefaultVisibleTabIndex(int DefaultVisibleTabIndex) {
            this.DefaultVisibleTabIndex = DefaultVisibleTabIndex;
            return this;
        }

        public int getDefaultVisibleTabIndex() {
            return DefaultVisibleTabIndex;
        }

        @NonNull
        public Builder setTabFragmentType(int TabFragmentType) {
            this.TabFragmentType = TabFragmentType;
            return this;
        }

        public int getTabFragmentType() {
            return TabFragmentType;
        }
    }
}
