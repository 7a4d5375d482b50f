/*
 * Builds GET requests by folding the collected parameters into the URL's query string and handing
 * the result to GetRequest. Its build returns a RequestCall that is ready to enqueue.
 */
package com.torsania.sdk.http;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetBuilder extends BaseBuilder<GetBuilder> {

    public RequestCall build() {
        if (params != null) {
            // GET carries no body, so the parameters travel in the query; build rewrites the url
            // field, and a second build call appends the same parameters again.
            url = appendQueryParams(url, params);
        }
        return new GetRequest(url, body, params, headers, tag).build();
    }

    protected String appendQueryParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        // Parameters are appended after any query the URL already has, in map order, with Uri
        // handling the percent-encoding.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

    public GetBuilder addParam(String key, String val) {
        if (this.params == null) {
            // LinkedHashMap keeps insertion order, so the query lists keys in the order addParam
            // was called, with a later duplicate key replacing the earlier value in place.
            params = new LinkedHashMap<>();
        }
        // Null or empty values are skipped, so addParam("b", "") adds nothing, though the map is
        // still created.
        if (!TextUtils.isEmpty(val)) {
            params.put(key, val);
        }
        return this;
    }

}
