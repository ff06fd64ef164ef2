/*
 * Builds the token sent for third-party login. The session's third-party token, the device id and
 * the constant "3" are each encrypted with AESencrp. They are packed with the plain user name into
 * a TokenObject, serialized to JSON and passed through MelvodorUtility.encodeData. Any cipher
 * failure propagates as one of the declared exceptions.
 */
package com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common;

import android.content.Context;

import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class TokenGenerator {

    public static String generateToken(Context context) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        new AppPreference(MelvodorApplication.getAppContext());
        // The context must belong to a MelvodorApplication, because its application context is
        // cast to that type to reach the user session.
        String userToken = AESencrp.encrypt(((MelvodorApplication) context.getApplicationContext()).userSession.getThirdPartyToken());
        String userId = ((MelvodorApplication) context.getApplicationContext()).userSession.getUserName();
        String deviceId = MelvodorUtility.getInstance().getDeviceId(MelvodorApplication.getAppContext());
        String encrDeviceId = AESencrp.encrypt(deviceId);
        // dt is always the encrypted text of the number 3.
        String encrDt = AESencrp.encrypt(String.valueOf(3));
        TokenObject toke = new TokenObject(userToken, encrDeviceId, userId, encrDt);
        String json = CoreGsonUtils.toJson(toke);
        return MelvodorUtility.encodeData(json);
    }

}
