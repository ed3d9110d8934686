// Stand-in for the HTTP client library OkGo: what GET and POST requests share: headers, tag, and
// sending through the OkHttpClient held by OkGo, with retries on IO failure and callbacks posted to
// the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class HttpRequest<T> {
    protected final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    protected HttpRequest(String url) {
        this.url = url;
    }

    /** The method, URL and body; headers and tag are added by send. */
    protected abstract Request.Builder newBuilder();

    protected void setTag(Object tag) {
        this.tag = tag;
    }

    protected void addHeaders(HttpHeaders headers) {
        if (headers != null) {
            this.headers.putAll(headers.asMap());
        }
    }

    /** Sends the request asynchronously; callback methods run on the main thread. */
    protected void send(AbsCallback<T> callback) {
        Request request;
        try {
            Request.Builder builder = newBuilder().tag(tag);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // A bad URL or header: reported like any other failure.
            postError(callback, new Response<T>(null));
            return;
        }
        OkGo http = OkGo.getInstance();
        // This stub only ever calls onSuccess or onError, unlike OkGo, which also calls onStart
        // before sending and onFinish after the result.
        enqueue(http.getOkHttpClient(), request, callback, http.getRetryCount());
    }

    private static <T> void enqueue(final OkHttpClient client, final Request request,
                                    final AbsCallback<T> callback, final int retriesLeft) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // This stub retries after any IOException, whereas OkGo retries only after a
                // socket timeout.
                if (retriesLeft > 0) {
                    enqueue(client, request, callback, retriesLeft - 1);
                } else {
                    postError(callback, new Response<T>(null));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(callback, new Response<T>(null));
                        return;
                    }
                    T body = callback.convertResponse(response);
                    if (!call.isCanceled()) {
                        postSuccess(callback, new Response<T>(body));
                    }
                } catch (Exception e) {
                    if (!call.isCanceled()) {
                        postError(callback, new Response<T>(null));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void postSuccess(final AbsCallback<T> callback, final Response<T> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static <T> void postError(final AbsCallback<T> callback, final Response<T> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
            }
        });
    }
}
