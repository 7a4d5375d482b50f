/*
 * Hashes bytes or strings with MD5 and renders the digest as uppercase hexadecimal, two characters
 * per byte. Null or empty input produces null at every level instead of an exception.
 */
package com.torsania.sdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digests {

    public static String digestString(String str) {
        // getBytes uses the platform default charset, so non-ASCII text can hash differently on
        // devices whose default charset differs.
        return digestToHex(str.getBytes());
    }

    public static String digestToHex(byte[] data){
        return bytesToHex(digest(data));
    }

    private final static char[] HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int length = bytes.length;
        if (length <= 0) {
            return null;
        }
        // Each byte needs two characters, so length << 1 gives 32 characters for the 16 MD5 bytes.
        char[] hexChars = new char[length << 1];
        int index = 0;
        for (int i = 0; i < length; i++) {
            // Masking with 0xF keeps only the high nibble after the sign-extending shift: byte -1
            // (0xFF) gives 15, then "F".
            hexChars[index++] = (HEX_DIGITS[((bytes[i] >>> 4) & 0xF)]);
            hexChars[index++] = (HEX_DIGITS[(bytes[i] & 0xF)]);
        }
        return new String(hexChars);
    }

    public static byte[] digest(byte[] data) {
        return digestWith(data, "MD5");
    }

    private static byte[] digestWith(byte[] bytes, String algorithm) {
        // An empty input returns null without hashing, so digestString on an empty string returns
        // null as well.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(bytes);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
