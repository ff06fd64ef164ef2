/*
 * A MelvodorRequest that adds only a moduleId to send.
 */
package com.android.melvodor.model;

public class ModuleDetailRequest extends MelvodorRequest {

    public long moduleId;
}
