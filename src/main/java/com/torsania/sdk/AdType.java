/*
 * Ad media kinds, each paired with an integer code returned by getValue().
 */
package com.torsania.sdk;

public enum AdType {
    UNKNOWN(0),
    IMAGE(1),
    VIDEO(2)
    ;

    private int mValue;

    AdType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

}
