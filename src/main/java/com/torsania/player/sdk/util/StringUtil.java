/*
 * Turns a possibly null Long into its decimal text, with null becoming "".
 */
package com.torsania.player.sdk.util;

public class StringUtil {

    public static String valueOf(Long target) {

        if (target == null) {
            return "";
        } else {
            return String.valueOf(target);
        }
    }
}
