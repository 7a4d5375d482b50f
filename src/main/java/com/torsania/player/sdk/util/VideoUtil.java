/*
 * Builds a cold RxJava Observable that, on each subscription, opens a local or remote video with
 * MediaMetadataRetriever and grabs one frame near the start. A successful grab emits that Bitmap
 * and then completes. If no frame was obtained, the Observable signals an error instead. Both the
 * work and the delivery run on the io scheduler, so subscribers that touch views must switch
 * threads themselves.
 */
package com.torsania.player.sdk.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Hashtable;

public class VideoUtil {

    private static final String TAG = "VideoUtil";

    public static Observable<Bitmap> createVideoThumbnail(final String filePath) {
        Logger.d(TAG, filePath);
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws IOException {
                Bitmap bitmap = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // Remote schemes go through the overload that takes a header map, here empty;
                    // any other string is handed over as a local path.
                    if (filePath.startsWith("http://")
                            || filePath.startsWith("https://")
                            || filePath.startsWith("widevine://")) {
                        retriever.setDataSource(filePath, new Hashtable<String, String>());
                    } else {
                        retriever.setDataSource(filePath);
                    }
                    // The time is in microseconds, and OPTION_CLOSEST_SYNC returns the sync frame
                    // nearest to 1 µs, in practice the first keyframe.
                    bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        // Runs in finally so the retriever's native resources are freed even when
                        // setDataSource or frame extraction throws.
                        retriever.release();
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                    }
                }
                if (bitmap == null) {
                    emitter.onError(new Throwable("get bitmap null !"));
                } else {
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
