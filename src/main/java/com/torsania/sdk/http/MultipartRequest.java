/*
 * Builds POST requests whose body depends on whether file parts are present. Without parts, the
 * parameters become a URL-encoded form. With parts, they become multipart form-data, with each
 * parameter as a text part and each file as a part whose MIME type is guessed from its file name.
 */
package com.torsania.sdk.http;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class MultipartRequest extends RequestBase {

    private List<PostBuilder.FormPart> parts;

    public MultipartRequest(String url, Object body, Map<String, String> params, Map<String, String> headers, List<PostBuilder.FormPart> parts, String tag) {
        super(url, body, params, headers, tag);
        this.parts = parts;
    }


    @Override
    protected Request createRequest(RequestBody body) {
        requestBuilder.post(body);
        return requestBuilder.build();
    }

    /**
     * An empty or null parts list takes the URL-encoded path, so file-less posts are not sent as
     * multipart.
     */
    @Override
    protected RequestBody buildBody() {
        //multipart/form-data
        if (parts == null || parts.isEmpty()) {
            //如果只是提交表单数据
            FormBody.Builder builder = new FormBody.Builder();
            addFormFields(builder);
            return builder.build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //add form fields
        {
            // Text fields are added before the files, so they come first in the multipart body.
            addMultipartFields(builder);
        }
        //add file
        {
            for (int i = 0; i < parts.size(); i++) {
                PostBuilder.FormPart formPart = parts.get(i);
                // A part's MIME type comes from its fileName, not from the file's contents.
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(formPart.fileName)), formPart.file);
                builder.addFormDataPart(formPart.name, formPart.fileName, fileBody);
            }
        }
        return builder.build();
    }

    /**
     * The name is URL-encoded before lookup and any miss falls back to application/octet-stream,
     * so an unrecognized extension still yields a usable content type.
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    private void addMultipartFields(MultipartBody.Builder builder) {
        if (params == null || params.isEmpty()) return;
        for (String key : params.keySet()) {
            // Each parameter becomes its own part with only a Content-Disposition header and no
            // media type; the key goes unescaped into the quoted name.
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""), RequestBody.create((MediaType) null, params.get(key)));
        }
    }

    private void addFormFields(FormBody.Builder builder) {
        // Null parameters yield an empty form body rather than an error.
        if (params == null) return;
        for (String key : params.keySet()) {
            builder.add(key, params.get(key));
        }
    }

}
