package com.android.melvodor.helpers;

import java.util.HashMap;

/**
 * Result of a WebView (SSO) login: an error message or "Success", and the cookies got per
 * organization url (null on failure).
 */
public interface OnLoginComplete {

    void onLoginComplete(String errorMessage, HashMap<String, HashMap<String, String>> hashMap);
}
