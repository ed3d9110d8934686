// Stand-in for the HTTP client library the app calls as com.b.a: a callback that receives the
// response body as a String.
package com.b.a.c;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class d extends a<String> {
    @Override
    public String convertResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }
}
