// Stand-in for the HTTP client library the app calls as com.b.a: an OkHttp logging interceptor.
// Only the print level NONE, the one the app sets, exists, so calls pass through unlogged and the
// tag and the java.util.logging level are only accepted.
package com.b.a.h;

import java.io.IOException;
import java.util.logging.Level;

import okhttp3.Interceptor;
import okhttp3.Response;

public class a_2 implements Interceptor {
    /** How much is logged: nothing. */
    public enum a_3 {
        NONE
    }

    public a_2(String tag) {
    }

    public void a(a_3 printLevel) {
    }

    /** The java.util.logging level the lines would be logged at. */
    public void a(Level level) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
