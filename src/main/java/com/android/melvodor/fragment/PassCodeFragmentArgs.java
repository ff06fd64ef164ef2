/*
 * Holds the single boolean navigation argument "PasscodeChange", which defaults to true, and
 * converts it to and from a Bundle; Builder creates new instances or copies an existing one.
 */
package com.android.melvodor.fragment;

import android.os.Bundle;

public class PassCodeFragmentArgs {
    private boolean PasscodeChange = true;

    private PassCodeFragmentArgs() {
    }

    public static PassCodeFragmentArgs fromBundle(Bundle bundle) {
        PassCodeFragmentArgs __result = new PassCodeFragmentArgs();
        // A missing key keeps the default of true, whereas PassCodeFragment's own read of this key
        // falls back to false.
        if (bundle.containsKey("PasscodeChange")) {
            __result.PasscodeChange = bundle.getBoolean("PasscodeChange");
        }
        return __result;
    }

    public boolean getPasscodeChange() {
        return PasscodeChange;
    }

    /**
     * The key is always written, so a toBundle and fromBundle round trip keeps the value.
     */
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        __result.putBoolean("PasscodeChange", PasscodeChange);
        return __result;
    }

    public static class Builder {
        private boolean PasscodeChange = true;

        public Builder() {
        }

        public Builder(PassCodeFragmentArgs original) {
            this.PasscodeChange = original.PasscodeChange;
        }

        public PassCodeFragmentArgs build() {
            PassCodeFragmentArgs result = new PassCodeFragmentArgs();
            result.PasscodeChange = this.PasscodeChange;
            return result;
        }

        public boolean getPasscodeChange() {
            return PasscodeChange;
        }

        public Builder setPasscodeChange(boolean passcodeChange) {
            this.PasscodeChange = passcodeChange;
            return this;
        }
    }
}
