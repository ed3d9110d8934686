// Stand-in for the HTTP client library OkGo: the request parameters, sent as the URL query of a GET
// request (a list becomes a repeated key).
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {
    private final Map<String, List<String>> params = new LinkedHashMap<>();

    /** Sets a parameter; a null value is ignored. */
    public HttpParams put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, Collections.singletonList(value));
        }
        return this;
    }

    public HttpParams put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    /** Sets a parameter sent once per value, in order. */
    public HttpParams putUrlParams(String key, List<String> values) {
        if (key != null && values != null) {
            List<String> copy = new ArrayList<>();
            for (String value : values) {
                if (value != null) {
                    copy.add(value);
                }
            }
            params.put(key, Collections.unmodifiableList(copy));
        }
        return this;
    }

    public Map<String, List<String>> asMap() {
        return Collections.unmodifiableMap(params);
    }
}
