// Stand-in for the HTTP client library OkGo: the result handed to a callback: the converted body on
// success, null on error.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** The converted body (null on error). */
    public T body() {
        return body;
    }
}
