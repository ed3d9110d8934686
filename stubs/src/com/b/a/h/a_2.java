// Stand-in for the HTTP client library the app calls as com.b.a: an OkHttp interceptor that
// logs each request and response to a java.util.logging.Logger named by the tag.
package com.b.a.h;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class a_2 implements Interceptor {
    /** How much is logged: nothing, the request and status lines, or those plus headers and bodies. */
    public enum a_3 {
        NONE, BASIC, BODY
    }

    private static final long MAX_BODY_BYTES = 64 * 1024;

    private final Logger logger;
    private volatile a_3 printLevel = a_3.NONE;
    private volatile Level level = Level.INFO;

    public a_2(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void a(a_3 printLevel) {
        this.printLevel = printLevel == null ? a_3.NONE : printLevel;
    }

    /** The java.util.logging level the lines are logged at. */
    public void a(Level level) {
        this.level = level == null ? Level.INFO : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        a_3 current = printLevel;
        if (current == a_3.NONE) {
            return chain.proceed(request);
        }
        boolean bodies = current == a_3.BODY;

        log("--> " + request.method() + " " + request.url());
        if (bodies) {
            logHeaders(request.headers());
            RequestBody body = request.body();
            if (body != null && isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                log(buffer.readUtf8());
            }
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        if (bodies) {
            logHeaders(response.headers());
            if (response.body() != null && isText(response.body().contentType())) {
                log(response.peekBody(MAX_BODY_BYTES).string());
            }
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private void log(String message) {
        logger.log(level, message);
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
