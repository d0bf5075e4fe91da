package com.talvario.drivewell.util;

import android.net.Uri;

/**
 * Builds a server path from a base path, path segments and query parameters. For example
 * make("/api/v1/drives/").appendQueryParameter("user_id", "7").build() gives
 * "/api/v1/drives/?user_id=7". Segments (which may hold several parts, like "api/v1") and values are URL encoded.
 */
public class PathBuilder {
    private final StringBuilder path;
    private final StringBuilder query = new StringBuilder();

    private PathBuilder(String basePath) {
        path = new StringBuilder(basePath == null ? "" : basePath);
    }

    public static PathBuilder make(String basePath) {
        return new PathBuilder(basePath);
    }

    public PathBuilder appendPathSegment(String segment) {
        if (path.length() == 0 || path.charAt(path.length() - 1) != '/') {
            path.append('/');
        }
        path.append(Uri.encode(segment, "/"));
        return this;
    }

    public PathBuilder appendQueryParameter(String key, String value) {
        query.append(query.length() == 0 ? '?' : '&');
        query.append(Uri.encode(key)).append('=').append(Uri.encode(value));
        return this;
    }

    public String build() {
        return path.toString() + query;
    }

    @Override
    public String toString() {
        return build();
    }
}
