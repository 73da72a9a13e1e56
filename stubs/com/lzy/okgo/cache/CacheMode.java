// Stand-in for OkGo 3 (com.lzy.okgo.cache.CacheMode): DEFAULT follows the HTTP cache headers
// (OkHttp's cache on the client).
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
