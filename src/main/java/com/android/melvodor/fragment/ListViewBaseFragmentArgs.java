/*
 * Carries two int arguments for a fragment, defaulting to 11 and 0, and converts them to and from
 * an Android Bundle under the keys "FragmentType" and "event_type". Instances have no setters:
 * they come from fromBundle or from the nested Builder, which starts from the same defaults or
 * copies an existing instance and is changed through chained setters; build then copies its values
 * into a new instance.
 */
package com.android.melvodor.fragment;

import android.os.Bundle;

public class ListViewBaseFragmentArgs {
    private int FragmentType = 11;
    private int event_type = 0;

    public static class Builder {
        private int FragmentType = 11;
        private int event_type = 0;

        public Builder(ListViewBaseFragmentArgs listViewBaseFragmentArgs) {
            this.FragmentType = listViewBaseFragmentArgs.FragmentType;
            this.event_type = listViewBaseFragmentArgs.event_type;
        }

        public Builder() {
        }

        public ListViewBaseFragmentArgs build() {
            ListViewBaseFragmentArgs listViewBaseFragmentArgs = new ListViewBaseFragmentArgs();
            listViewBaseFragmentArgs.FragmentType = this.FragmentType;
            listViewBaseFragmentArgs.event_type = this.event_type;
            return listViewBaseFragmentArgs;
        }

        public int getEvent_type() {
            return this.event_type;
        }

        public int getFragmentType() {
            return this.FragmentType;
        }

        public Builder setEvent_type(int i) {
            this.event_type = i;
            return this;
        }

        public Builder setFragmentType(int i) {
            this.FragmentType = i;
            return this;
        }
    }

    /**
     * Private, so only fromBundle and Builder.build create instances.
     */
    private ListViewBaseFragmentArgs() {
    }

    public static ListViewBaseFragmentArgs fromBundle(Bundle bundle) {
        ListViewBaseFragmentArgs listViewBaseFragmentArgs = new ListViewBaseFragmentArgs();
        // Absent keys keep the defaults: a bundle holding only event_type 3 yields FragmentType 11
        // and event_type 3.
        if (bundle.containsKey("FragmentType")) {
            listViewBaseFragmentArgs.FragmentType = bundle.getInt("FragmentType");
        }
        if (bundle.containsKey("event_type")) {
            listViewBaseFragmentArgs.event_type = bundle.getInt("event_type");
        }
        return listViewBaseFragmentArgs;
    }

    public int getEvent_type() {
        return this.event_type;
    }

    public int getFragmentType() {
        return this.FragmentType;
    }

    /**
     * Writes both keys even when they hold defaults, so fromBundle on the result restores the same
     * values.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("FragmentType", this.FragmentType);
        bundle.putInt("event_type", this.event_type);
        return bundle;
    }
}
