/*
 * Computes a SHA-1 digest of a string and returns it as 40 lowercase hex characters: sha1 encodes
 * the text as ISO-8859-1 and digests it, and toHex formats the 20 resulting bytes.
 */
package com.fennovel.oldman.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    private static String toHex(byte[] bytes) {

        StringBuilder buffer = new StringBuilder();

        for (byte b : bytes) {
            // Runs twice per byte, first with the high nibble and then the low one, so 0x3f yields
            // "3f".
            for (int val = (b >>> 4) & 0x0F, j = 0; j < 2; val = b & 0x0F, j++) {
                if (val >= 0 && val <= 9) {
                    buffer.append((char) ('0' + val));
                } else {
                    buffer.append((char) ('a' + (val - 10)));
                }
            }
        }

        return buffer.toString();
    }


    public static String sha1(String data) {
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        try {
            // ISO-8859-1 yields exactly one byte per char, so data.length() is also the byte
            // count.
            messageDigest.update(data.getBytes("iso-8859-1"), 0, data.length());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] sha1data = messageDigest.digest();

        return toHex(sha1data);

    }

}
