/*
 * Shows a fixed screen built only from the new_feature_screen_two layout.
 */
package com.android.melvodor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.melvodor.MelvodorBaseFragment;
import com.melvodor.wooqertalk.R;

public class NewFeatureScreenTwo extends MelvodorBaseFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passes a null parent, so the root layout params from the XML are ignored.
        return LayoutInflater.from(getActivity()).inflate(R.layout.new_feature_screen_two, null);
    }
}
