package com.talvario.sdk.types;

import okhttp3.Response;

/**
 * Published for every answer of the app server: which path, which status, from cache or network.
 */
public class NetworkRequestEvent {
    public final String path;
    public final int httpCode;
    public final boolean fromCache;
    public final long receivedAtMillis;

    public NetworkRequestEvent(Response response, String path) {
        this.path = path;
        this.httpCode = response.code();
        this.fromCache = response.networkResponse() == null && response.cacheResponse() != null;
        this.receivedAtMillis = response.receivedResponseAtMillis();
    }

    @Override
    public String toString() {
        return "NetworkRequestEvent{path=" + path + ", httpCode=" + httpCode + ", fromCache=" + fromCache + "}";
    }
}
