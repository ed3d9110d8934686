// Stand-in for the HTTP client library the app calls as com.b.a: the cache mode. Only DEFAULT
// exists, and it means no caching.
package com.b.a.b;

public enum b {
    DEFAULT
}
