/*
 * Builds a POST request from form fields. addParam gathers key-value pairs in the order they are
 * added, and build hands them, with the URL, body, headers and tag from BaseBuilder, to
 * MultipartRequest with no file parts.
 */
package com.torsania.sdk.http;

import android.text.TextUtils;

import java.io.File;
import java.util.LinkedHashMap;

public class PostBuilder extends BaseBuilder<PostBuilder> {

    /**
     * Params become form fields; with no file parts, MultipartRequest sends them url-encoded.
     */
    public RequestCall build() {
        return new MultipartRequest(url, body, params, headers, null, tag).build();
    }

    public PostBuilder addParam(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        // A null or empty value leaves its key out, so no blank field is sent. A repeated key
        // keeps its latest non-empty value in its first position.
        if (!TextUtils.isEmpty(val)) {
            params.put(key, val);
        }
        return this;
    }

    public static class FormPart {
        String name;
        String fileName;
        File file;
    }
}
