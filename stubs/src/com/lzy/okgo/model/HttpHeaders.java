// Stand-in for the HTTP client library OkGo: the request headers.
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** Sets a header; a null value is ignored. */
    public HttpHeaders put(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public Map<String, String> asMap() {
        return Collections.unmodifiableMap(headers);
    }
}
