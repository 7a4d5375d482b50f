package com.torsania.sdk.http;

import f.a0;
import f.b0;
import f.s;
import f.v;
import f.w;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Sends a url-encoded form when there are no file parts and multipart/form-data otherwise. Params
 * become form fields either way.
 */
public class MultipartRequest extends RequestBase {

    private List<PostBuilder.FormPart> parts;

    public MultipartRequest(String url, Object body, Map<String, String> params, Map<String, String> headers, List<PostBuilder.FormPart> parts, String tag) {
        super(url, body, params, headers, tag);
        this.parts = parts;
    }


    @Override
    protected a0 createRequest(b0 body) {
        requestBuilder.a(body);
        return requestBuilder.a();
    }

    @Override
    protected b0 buildBody() {
        //multipart/form-data
        if (parts == null || parts.isEmpty()) {
            //如果只是提交表单数据
            f.q.a_2 builder = new f.q.a_2();
            // Only the plain params are sent here, as a url-encoded form.
            addFormFields(builder);
            return builder.a();
        }
        w.a_2 builder = new w.a_2();
        builder.a(w.f_3);
        //add form fields
        {
            addMultipartFields(builder);
        }
        //add file
        {
            for (int i = 0; i < parts.size(); i++) {
                PostBuilder.FormPart formPart = parts.get(i);
                // Each file part's content type comes from its file name, not from the file's
                // contents.
                b0 fileBody = b0.a(v.a(guessMimeType(formPart.fileName)), formPart.file);
                builder.a(formPart.name, formPart.fileName, fileBody);
            }
        }
        return builder.a();
    }

    private String guessMimeType(String path) {
        // The name is URL-encoded before the lookup. Any name the platform map does not recognise
        // falls back to application/octet-stream.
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

    private void addMultipartFields(w.a_2 builder) {
        if (params == null || params.isEmpty()) return;
        for (String key : params.keySet()) {
            // Each param becomes its own part, with an explicit Content-Disposition header and no
            // content type.
            builder.a(s.a("Content-Disposition", "form-data; name=\"" + key + "\""), b0.a((v) null, params.get(key)));
        }
    }

    private void addFormFields(f.q.a_2 builder) {
        // Null params give an empty form body rather than an error.
        if (params == null) return;
        for (String key : params.keySet()) {
            builder.a(key, params.get(key));
        }
    }

}
