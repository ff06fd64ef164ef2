/*
 * MelvodorRequest subtype that carries an eventId plus randomId and response strings, and declares
 * no methods.
 */
package com.android.melvodor.model;

public class MelvodorCalendarRequest extends MelvodorRequest {

    private static final long serialVersionUID = -3345031138605008898L;
    public long eventId;
    public String randomId;
    public String response;
}
