/*
 * Computes the MD5 of a file's contents by streaming it in 1024-byte chunks and returns lowercase
 * hex. Unlike Digests, which gives uppercase hex, this returns null both for a path that is not a
 * regular file and for any read or digest error.
 */
package com.torsania.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class FileDigest {

    public static String fileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            // Only the len bytes actually read go into the digest, so a short final chunk does not
            // add stale buffer bytes.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            return null;
        }
        return bytesToHex(digest.digest());
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexBuilder = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        try {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255. Values below 16 get a
                // leading 0, so 0x0a becomes "0a" and every byte takes two characters.
                int v = bytes[i] & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    hexBuilder.append(0);
                }
                hexBuilder.append(hv);
            }
        } catch (Exception e) {
        }
        return hexBuilder.toString();
    }

}
