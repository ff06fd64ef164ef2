/*
 * MelvodorRequest subtype that adds only an otp string field.
 */
package com.android.melvodor.model;

public class MelvodorOrgRequest extends MelvodorRequest {

    private static final long serialVersionUID = 6980612030943341724L;
    public String otp;

}
