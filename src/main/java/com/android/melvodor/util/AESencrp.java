/*
 * Encrypts and decrypts strings with AES under one key read from a string resource, and exchanges
 * the ciphertext as Base64 text. encrypt ciphers the text's bytes and Base64-encodes the result;
 * decrypt Base64-decodes and then deciphers, so each undoes the other. Each call builds its own
 * Cipher and key, so calls share only the key bytes.
 */
package com.android.melvodor.util;

import android.util.Base64;

import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESencrp {

    private static final String ALGO = "AES";
    /**
     * Read once when the class loads, so the application context must already exist by then. The
     * bytes use the platform default charset and must number 16, 24 or 32 for init to accept them
     * as an AES key.
     */
    private static final byte[] keyValue = MelvodorApplication.getAppContext().getResources().getString(R.string.encr_decr_key).getBytes();

    public static String decrypt(String encryptedData) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key key = generateKey();
        // The bare "AES" name leaves the mode and padding to the provider's default.
        Cipher c = Cipher.getInstance(ALGO);
        c.init(Cipher.DECRYPT_MODE, key);
        byte[] decordedValue = Base64.decode(encryptedData, Base64.DEFAULT);
        byte[] decValue = c.doFinal(decordedValue);
        // Decoded with the platform default charset, matching the getBytes call in encrypt.
        String decryptedValue = new String(decValue);
        return decryptedValue;
    }

    public static String encrypt(String plainText) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key key = generateKey();
        Cipher c = Cipher.getInstance(ALGO);
        c.init(Cipher.ENCRYPT_MODE, key);
        byte[] encVal = c.doFinal(plainText.getBytes());
        // Base64.DEFAULT breaks long output into lines and ends it with a newline; Base64.decode
        // in decrypt accepts that form.
        String encryptedValue = Base64.encodeToString(encVal, Base64.DEFAULT);
        return encryptedValue;
    }

    private static Key generateKey() {
        Key key = new SecretKeySpec(keyValue, ALGO);
        return key;
    }

}
