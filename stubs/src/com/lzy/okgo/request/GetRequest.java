// Stand-in for the HTTP client library OkGo: a GET request, its params sent as the URL query.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class GetRequest<T> extends HttpRequest<T> {
    private HttpParams params;

    public GetRequest(String url) {
        super(url);
    }

    /** The tag OkGo.getInstance().cancelTag(tag) cancels by. */
    public GetRequest<T> tag(Object tag) {
        setTag(tag);
        return this;
    }

    public GetRequest<T> params(HttpParams params) {
        // A second call replaces the earlier params here, whereas OkGo merges them into the
        // request's params.
        this.params = params;
        return this;
    }

    public GetRequest<T> headers(HttpHeaders headers) {
        addHeaders(headers);
        return this;
    }

    public void execute(AbsCallback<T> callback) {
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
