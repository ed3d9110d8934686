// Stand-in for the HTTP client library the app calls as com.b.a: the request headers.
package com.b.a.i;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** Sets a header; a null value is ignored. */
    public a_2 a(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public Map<String, String> asMap() {
        return Collections.unmodifiableMap(headers);
    }
}
