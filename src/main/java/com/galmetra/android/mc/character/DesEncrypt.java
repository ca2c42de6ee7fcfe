/*
 * Encrypts and decrypts strings with DES, converting between UTF-8 text and Base64 ciphertext.
 * Both directions derive the key through getKey, and both return null instead of throwing when
 * anything fails.
 */
package com.galmetra.android.mc.character;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密（DES/ECB/PKCS5Padding，密文为 Base64 文本）。
 * 密钥取 UTF-8 字节的前 8 位，不足 8 位时补 0，例如 "tbc"。
 */
public class DesEncrypt {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /** 加密，plain 为 null 或失败时返回 null */
    public static String encrypt(String plain, String key) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
            // Text is encoded as UTF-8 here and decoded as UTF-8 in decrypt, so non-ASCII text
            // round-trips.
            byte[] bytes = cipher.doFinal(plain.getBytes(UTF_8));
            // NO_WRAP gives one line without line breaks; decrypt decodes with the same flag.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 解密，cipherText 为 null、不是本类密文或密钥不符时返回 null */
    public static String decrypt(String cipherText, String key) {
        if (cipherText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(key));
            // A wrong key usually surfaces here as a padding error, which the catch turns into
            // null.
            byte[] bytes = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(bytes, UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SecretKey getKey(String key) throws Exception {
        // Exactly 8 bytes are used: "abcdefghij" becomes "abcdefgh", so keys that share their
        // first 8 bytes act the same.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(UTF_8), DESKeySpec.DES_KEY_LEN);
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
    }
}
