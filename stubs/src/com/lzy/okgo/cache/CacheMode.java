// Stand-in for the HTTP client library OkGo: the cache mode. Only DEFAULT exists, and it means no
// caching.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
