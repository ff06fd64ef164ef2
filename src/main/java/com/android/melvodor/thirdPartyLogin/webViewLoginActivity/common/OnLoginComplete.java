/*
 * Callback that receives the login token, the decoded detail and three cookie strings once web
 * login succeeds.
 */
package com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common;

public interface OnLoginComplete {

    void onLoginComplete(String token, String detail, String jsession, String pndtCookie, String awsElbCookie);

}
