// Stand-in for the HTTP client library OkGo: an OkHttp logging interceptor. Only the print level
// NONE, the one the app sets, exists, so calls pass through unlogged and the tag and the
// java.util.logging level are only accepted.
package com.lzy.okgo.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    /** How much is logged: nothing. */
    public enum Level {
        NONE
    }

    public HttpLoggingInterceptor(String tag) {
    }

    public void setPrintLevel(Level printLevel) {
    }

    /** The java.util.logging level the lines would be logged at. */
    public void setColorLevel(java.util.logging.Level level) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
