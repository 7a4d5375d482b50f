/*
 * Takes a thumbnail from a local video at time zero. The retriever is always released, and an
 * unusable source yields null instead of an exception.
 */
package com.torsania.player.sdk.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class MediaUtil {

    public static Bitmap getLocalVideoBitmap(String url) throws IOException {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap frameAtTime = null;
        try {
            media.setDataSource(url);
            // OPTION_CLOSEST_SYNC picks the sync frame nearest the given time, so no exact-time
            // frame has to be decoded.
            frameAtTime = media.getFrameAtTime(0L,MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch(IllegalArgumentException ex ) {
            ex.printStackTrace();
        } finally {
            media.release();
        }
        return frameAtTime;
    }
}
