// Stand-in for the HTTP client library OkGo: the entry point (one shared instance) that holds the
// OkHttpClient and the retry count, creates requests and cancels them by tag. The application and
// the cache mode are only accepted.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient client;
    private int retryCount;

    private OkGo() {
    }

    /** The shared instance. */
    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** A GET request to url; the response is handed over as T by the callback. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** A POST request to url; the response is handed over as T by the callback. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application application) {
        return this;
    }

    /** The client every request goes through (its interceptors included). */
    public synchronized OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /** How many more times a call that fails with an IO error is tried. */
    public synchronized OkGo setRetryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** Cancels the queued and running calls whose request carries this tag. */
    public void cancelTag(Object tag) {
        OkHttpClient current;
        synchronized (this) {
            current = client;
        }
        if (tag == null || current == null) {
            return;
        }
        for (Call call : current.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : current.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** The client set with setOkHttpClient, or a default one if none was set. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public synchronized int getRetryCount() {
        return retryCount;
    }
}
