package com.torsania.player.sdk.common;

/**
 * Mobile carriers by the MCC+MNC of TelephonyManager.getNetworkOperator().
 */
public enum Carrier {
    CMCC("46000"),
    CUCC("46001"),
    CTCC("46003"),
    UNKNOWN("");

    private String operatorCode;

    Carrier(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    /**
     * The number the ad SDK reports as operator type: 0 for UNKNOWN, else 1, 2, 3 in the order above.
     */
    public int getCode() {
        return this == UNKNOWN ? 0 : ordinal() + 1;
    }
}
