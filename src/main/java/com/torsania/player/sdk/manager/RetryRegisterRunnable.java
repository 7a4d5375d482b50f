/*
 * Retries push registration by calling register again with the manager and context kept in the
 * callback whose registration failed.
 */
package com.torsania.player.sdk.manager;

class RetryRegisterRunnable implements Runnable {
    final UmengRegisterCallback callback;

    RetryRegisterRunnable(UmengRegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.manager.register(callback.context);
    }
}
