// Stand-in for the HTTP client library the app calls as com.b.a: the result handed to a
// callback: the converted body on success, the raw response and/or the exception on error.
package com.b.a.i;

import okhttp3.Response;

public class d<T> {
    private final T body;
    private final Response rawResponse;
    private final Throwable exception;

    public d(T body, Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    /** The converted body (null on error). */
    public T a() {
        return body;
    }

    /** The OkHttp response (its body already consumed or closed), or null if none came. */
    public Response getRawResponse() {
        return rawResponse;
    }

    /** What went wrong, or null. */
    public Throwable getException() {
        return exception;
    }

    /** The HTTP status, or -1 if no response came. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public boolean isSuccessful() {
        return exception == null && rawResponse != null && rawResponse.isSuccessful();
    }
}
