/*
 * Plain record pairing a User with a month, a day and an isWished flag.
 */
package com.android.melvodor.model;

import com.android.melvodor.data.local.entity.user.User;

public class MelvodorBirthday {
    public User birthdayOwner;
    public boolean isWished;
    public int month;
    public int day;
}
