/*
 * Bundles the tag, message, detail text and cause of one export error in package-private fields
 * that the constructor sets.
 */
package com.torsania.player.sdk.adlog;

class ExportErrorInfo {
    String tag;
    String message;
    String detail;
    Throwable cause;

    ExportErrorInfo(String tag, String message, String detail, Throwable cause) {
        this.tag = tag;
        this.message = message;
        this.detail = detail;
        this.cause = cause;
    }
}
