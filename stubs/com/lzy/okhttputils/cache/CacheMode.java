package com.lzy.okhttputils.cache;

/**
 * Stand-in for the request helper's cache modes (working replacement; the helper is OkHttpUtils).
 */
public enum CacheMode {
    /** Answers from the entry under the request's cache key while it is fresh, else from the network. */
    IF_NONE_CACHE_REQUEST
}
