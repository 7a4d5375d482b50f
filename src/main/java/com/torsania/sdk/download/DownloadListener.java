/*
 * Receives download progress percentages, then one final outcome: success, pause, cancel or error.
 */
package com.torsania.sdk.download;

public interface DownloadListener {

    void onProgress(int progress);

    void onSuccess();

    void onPause();

    void onCancel();

    void onError();


}
