/*
 * Callback delivering the User chosen from a contact selection.
 */
package com.android.melvodor.listeners;

import com.android.melvodor.data.local.entity.user.User;

public interface MelvodorContactSelectListener {
    void onContactSelect(User user);
}
