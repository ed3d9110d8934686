// Stand-in for the HTTP client library OkGo: a POST request with a JSON body.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostRequest<T> extends HttpRequest<T> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Without upJson this stub posts an empty JSON body, while OkGo posts the params as a form.
     */
    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> headers(HttpHeaders headers) {
        addHeaders(headers);
        return this;
    }

    /** The JSON body. */
    public PostRequest<T> upJson(String json) {
        this.json = json == null ? "" : json;
        return this;
    }

    public void execute(AbsCallback<T> callback) {
        send(callback);
    }

    @Override
    protected Request.Builder newBuilder() {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, json));
    }
}
