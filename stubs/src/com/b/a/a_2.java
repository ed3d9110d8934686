// Stand-in for the HTTP client library the app calls as com.b.a: the entry point (one shared
// instance) that holds the OkHttpClient and the retry count, creates requests and cancels them by
// tag. The application and the cache mode are only accepted.
package com.b.a;

import android.app.Application;

import com.b.a.request.GetRequest;
import com.b.a.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private OkHttpClient client;
    private int retryCount;

    private a_2() {
    }

    /** The shared instance. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** A GET request to url; the response is handed over as T by the callback. */
    public static <T> GetRequest<T> a(String url) {
        return new GetRequest<>(url);
    }

    /** A POST request to url; the response is handed over as T by the callback. */
    public static <T> PostRequest<T> b(String url) {
        return new PostRequest<>(url);
    }

    public a_2 a(Application application) {
        return this;
    }

    /** The client every request goes through (its interceptors included). */
    public synchronized a_2 a(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /** How many more times a call that fails with an IO error is tried. */
    public synchronized a_2 a(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    public a_2 a(com.b.a.b.b cacheMode) {
        return this;
    }

    /** Cancels the queued and running calls whose request carries this tag. */
    public void a(Object tag) {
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

    /** The client set with a(OkHttpClient), or a default one if none was set. */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public synchronized int getRetryCount() {
        return retryCount;
    }
}
