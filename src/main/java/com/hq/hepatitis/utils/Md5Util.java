package com.hq.hepatitis.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /** MD5 of the bytes as upper-case hex. */
    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                // Masking with 0xff maps negative bytes to 00 to FF, and %02X pads each byte, so
                // the result is always 32 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
