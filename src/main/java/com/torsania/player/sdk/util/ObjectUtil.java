/*
 * Null-safe equality checks: two nulls are equal, one null is unequal.
 */
package com.torsania.player.sdk.util;

public class ObjectUtil {

    private ObjectUtil() {
    }

    /**
     * Null-safe equals: two nulls are equal.
     */
    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean stringEqualsIgnoreCase(String a, String b) {
        // "Abc" and "aBC" match, and null matches only null.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
