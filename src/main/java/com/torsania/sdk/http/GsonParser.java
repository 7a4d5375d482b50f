/*
 * Adapts Gson to the JsonParser contract, picking the Gson configuration by Android API level when
 * constructed. parse reads the response body as a character stream into the requested Type.
 */
package com.torsania.sdk.http;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public class GsonParser implements JsonParser {

    private Gson gson;

    public GsonParser() {
        // On API 23 and above, final fields are also excluded; plain Gson already skips transient
        // and static fields, so final fields are the only difference.
        if (Build.VERSION.SDK_INT >= 23) {
            gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
        } else {
            gson = new Gson();
        }
    }

    @Override
    public <T> T parse(ResponseBody body, Type t) {
        // The body stream is not closed here; HttpClient.enqueue closes the body after parsing
        // returns.
        return gson.fromJson(body.charStream(), t);
    }
}
