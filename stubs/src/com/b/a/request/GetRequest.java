// Stand-in for the HTTP client library the app calls as com.b.a: a GET request, its params sent
// as the URL query. It deliberately has no a(String), so a String tag goes to a(Object).
package com.b.a.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class GetRequest<T> extends HttpRequest<T> {
    private com.b.a.i.b params;

    public GetRequest(String url) {
        super(url);
    }

    /** The tag com.b.a.a_2.a().a(tag) cancels by. */
    public GetRequest<T> a(Object tag) {
        setTag(tag);
        return this;
    }

    public GetRequest<T> a(com.b.a.i.b params) {
        this.params = params;
        return this;
    }

    public GetRequest<T> a(com.b.a.i.a_2 headers) {
        addHeaders(headers);
        return this;
    }

    public void a(com.b.a.c.a<T> callback) {
        send(callback);
    }

    @Override
    protected Request.Builder newBuilder() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, List<String>> param : params.asMap().entrySet()) {
                for (String value : param.getValue()) {
                    urlBuilder.addQueryParameter(param.getKey(), value);
                }
            }
        }
        return new Request.Builder().url(urlBuilder.build()).get();
    }
}
