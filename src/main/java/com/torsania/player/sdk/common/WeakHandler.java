package com.torsania.player.sdk.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler on the constructing thread's looper that holds its target weakly and hands each
 * message to the callback with the target (null once the target is gone or cleared).
 */
public class WeakHandler<T> extends Handler {
    public interface Callback<T> {
        void onMessage(T target, Message msg);
    }

    private final Callback<T> callback;

    private WeakReference<T> target = new WeakReference<>(null);

    public WeakHandler(Callback<T> callback) {
        this.callback = callback;
    }

    public void setTarget(T target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onMessage(target.get(), msg);
    }
}
