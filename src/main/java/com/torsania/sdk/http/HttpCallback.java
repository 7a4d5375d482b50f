package com.torsania.sdk.http;

import f.c0;

/**
 * enqueue calls isSuccessful first; only accepted responses reach parseResponse, and all others go
 * to onFailure.
 */
public abstract class HttpCallback<T> {

    public abstract T parseResponse(c0 response, String tag);

    public boolean isSuccessful(c0 response){
        return response.l();
    }

    public abstract void onSuccess(T t, String tag);

    public abstract void onFailure(f.e_2 call, Exception e, String tag);

}
