/*
 * Defines the hooks HttpClient.enqueue drives. isSuccessful gates the response, by default on HTTP
 * 2xx, and parseResponse converts it on the network thread. onSuccess or onFailure then runs on
 * the main thread with the request's tag.
 */
package com.torsania.sdk.http;

import okhttp3.Call;
import okhttp3.Response;

public abstract class HttpCallback<T> {

    public abstract T parseResponse(Response response, String tag);

    public boolean isSuccessful(Response response){
        return response.isSuccessful();
    }

    public abstract void onSuccess(T t, String tag);

    public abstract void onFailure(Call call, Exception e, String tag);

}
