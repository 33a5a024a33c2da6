package com.evvavio.app.commom.util.aes;

import android.util.Base64;

import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.LogUtil;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for passwords sent to the server and for account data kept in the preferences.
 * <p>
 * Scheme: AES/ECB/PKCS5Padding. The key is the UTF-8 bytes of the key text when they are 16, 24
 * or 32 bytes long, otherwise their MD5 (16 bytes). The result is Base64 without line breaks.
 * The server decrypts passwords the same way. The default key is AppConfig.getAppKey().
 */
public class AesHelper {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * @return the Base64 text, or null when plainText is null or encryption fails
     */
    public static String encryptToString(String plainText, String key) {
        if (plainText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            LogUtil.logWarning("AesHelper", e.toString());
            return null;
        }
    }

    /**
     * @return the plain text, or null when the text is empty, not of this scheme or of another key
     */
    public static String decryptWithKey(String cipherText, String key) {
        if (cipherText == null || cipherText.length() == 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtil.logWarning("AesHelper", e.toString());
            return null;
        }
    }

    public static String encryptWithDefaultKey(String plainText) {
        return encryptToString(plainText, AppConfig.getAppKey());
    }

    /**
     * Decrypts what encryptWithDefaultKey made.
     */
    public static String decrypt(String cipherText) {
        return decryptWithKey(cipherText, AppConfig.getAppKey());
    }

    private static SecretKeySpec keySpec(String key) throws GeneralSecurityException {
        byte[] bytes = (key == null ? "" : key).getBytes(UTF_8);
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            bytes = MessageDigest.getInstance("MD5").digest(bytes);
        }
        return new SecretKeySpec(bytes, "AES");
    }
}
