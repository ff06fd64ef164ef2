/*
 * Gives the navigation action to the profile edit screen as a NavDirections object.
 */
package com.android.melvodor;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.melvodor.wooqertalk.R;

public class MelvodorUserProfileFragmentDirections {
    @NonNull
    public static ActionToProfileEdit actionToProfileEdit() {
        return new ActionToProfileEdit();
    }

    public static class ActionToProfileEdit implements NavDirections {

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();

            // The action carries no arguments, so the bundle is always empty.
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.actionToProfileEdit;
        }
    }
}
