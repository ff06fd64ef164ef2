/*
 * Serializable owner details: store user id, name, role, store, contact fields, an image URL and
 * an isShowMobile flag.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorModuleOwner implements Serializable {
    private static final long serialVersionUID = 4023888328175206212L;
    public long storeuserId;
    public String userName;
    public String role;
    public boolean isShowMobile;
    public String store;
    public long mobile;
    public String ImageUrl;
    public String email;
}
