package com.galmetra.android.kxtx.app.utils;

import java.security.MessageDigest;

/**
 * MD5 工具类
 */
public class MD5GeneratorUtil {

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lower-case hex characters, or null if the digest
     * can't be made.
     */
    public static String getHexMD5(String source) {
        if (source == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(source.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
