// Stand-in for the HTTP client library OkGo: the base of all callbacks. convertResponse runs on an
// OkHttp worker thread; onSuccess and onError are called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public abstract class AbsCallback<T> {
    /** Turns a successful response into T. Called off the main thread. */
    public abstract T convertResponse(okhttp3.Response response) throws IOException;

    /** The call succeeded. */
    public abstract void onSuccess(Response<T> response);

    /** The call failed: HTTP error status, IO failure, or a conversion error. */
    public void onError(Response<T> response) {
    }
}
