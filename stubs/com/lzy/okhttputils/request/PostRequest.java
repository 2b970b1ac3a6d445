/*
 * The body is chosen in this order: a given RequestBody, then upString text, then multipart if
 * files were added, else a url-encoded form. A null param value is sent as an empty string.
 */
package com.lzy.okhttputils.request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the request helper's request with a body (POST, DELETE; working replacement): a
 * string or RequestBody given by the caller (the params then go in the query), else the params as
 * a form, multipart when files were added.
 */
public class PostRequest extends BaseRequest {
    private String content;
    private RequestBody requestBody;

    public PostRequest(String url, String method) {
        super(url, method);
    }

    /** The body, as text. */
    public PostRequest upString(String content) {
        this.content = content;
        return this;
    }

    public PostRequest requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected Request build(Request.Builder builder) {
        if (requestBody != null) {
            return builder.url(urlWithParams()).method(method, requestBody).build();
        }
        if (content != null) {
            return builder.url(urlWithParams())
                    .method(method, RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), content)).build();
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                for (File file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            return builder.url(url).method(method, multipart.build()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return builder.url(url).method(method, form.build()).build();
    }
}
