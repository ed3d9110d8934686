// Stand-in for the HTTP client library the app calls as com.b.a: the base of all callbacks.
// convertResponse runs on an OkHttp worker thread; c and b are called on the main thread.
package com.b.a.c;

import java.io.IOException;

import okhttp3.Response;

public abstract class a<T> {
    /** Turns a successful response into T. Called off the main thread. */
    public abstract T convertResponse(Response response) throws IOException;

    /** The call succeeded. */
    public abstract void c(com.b.a.i.d<T> response);

    /** The call failed: HTTP error status, IO failure, or a conversion error. */
    public void b(com.b.a.i.d<T> response) {
    }
}
