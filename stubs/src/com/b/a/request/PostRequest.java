// Stand-in for the HTTP client library the app calls as com.b.a: a POST request with a JSON body.
package com.b.a.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostRequest<T> extends HttpRequest<T> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> a(com.b.a.i.a_2 headers) {
        addHeaders(headers);
        return this;
    }

    /** The JSON body. */
    public PostRequest<T> a(String json) {
        this.json = json == null ? "" : json;
        return this;
    }

    public void a(com.b.a.c.a<T> callback) {
        send(callback);
    }

    @Override
    protected Request.Builder newBuilder() {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, json));
    }
}
