/*
 * Resolves the account host name for a build flavor. A normal flavor joins the subdomain to the
 * fixed cloud suffix, or falls back to the login host when the subdomain is null. Any other flavor
 * takes the private cloud URL from the application's user session and replaces its first label
 * with the subdomain. The two methods differ only in that the second also treats -1 as a normal
 * flavor.
 */
package com.android.melvodor.util;

import android.content.Context;
import android.text.TextUtils;

import com.melvodor.wooqertalk.MelvodorApplication;

public class MelvodorBuildConfig {

    /**
     * Being neither 0 nor -1, this value sends both methods below into the private cloud branch.
     */
    public static final int FLAVOR_TYPE = 101;

    public static final String IDM_DOMAIN_URL = "accounts"
            + ".cloud" + ".example";
    public static final String IDP_DOMAIN_URL = "signin"
            + ".cloud" + ".example";

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static String getFlavorCloudUrl(final int flavorType, String subdomain, Context mContext) {
        String accountUrl;
        if (flavorType == 0) { // Normal Flavor
            if (subdomain != null)
                accountUrl = subdomain + ".cloud" + ".example";
            else accountUrl = "login.cloud.example";
        } else {  // Private Cloud Flavor
            MelvodorApplication mApplication = (MelvodorApplication) mContext.getApplicationContext();
            accountUrl = mApplication.getUserSession().getMelvodorPrivateCloudUrl();
            if (subdomain != null && !TextUtils.isEmpty(accountUrl)) {
                // The stored URL must contain a dot, since indexOf would return -1 and
                // substring(-1) would throw. Example: private URL acme.host.example with subdomain
                // signin gives signin.host.example.
                accountUrl = subdomain + accountUrl.substring(accountUrl.indexOf("."));
            }

        }
        return accountUrl;
    }

    public static String getFlavorCloudUrlWithoutSSOInfo(final int flavorType, String subdomain, Context mContext) {
        String accountUrl;
        if (flavorType == 0 || flavorType == -1) { // Normal Flavor
            if (subdomain != null)
                accountUrl = subdomain + ".cloud" + ".example";
            else accountUrl = "login.cloud.example";
        } else {  // Private Cloud Flavor
            MelvodorApplication mApplication = (MelvodorApplication) mContext.getApplicationContext();
            accountUrl = mApplication.getUserSession().getMelvodorPrivateCloudUrl();
            if (subdomain != null && !TextUtils.isEmpty(accountUrl)) {
                accountUrl = subdomain + accountUrl.substring(accountUrl.indexOf("."));
            }

        }
        return accountUrl;
    }
}
