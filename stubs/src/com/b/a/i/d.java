// Stand-in for the HTTP client library the app calls as com.b.a: the result handed to a
// callback: the converted body on success, null on error.
package com.b.a.i;

public class d<T> {
    private final T body;

    public d(T body) {
        this.body = body;
    }

    /** The converted body (null on error). */
    public T a() {
        return body;
    }
}
