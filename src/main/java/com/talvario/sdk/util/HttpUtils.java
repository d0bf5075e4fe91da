/*
 * Formats an OkHttp request or response as multi-line log text and shortens the session id and API
 * key header values.
 */
package com.talvario.sdk.util;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Request and answer as log text.
 */
public final class HttpUtils {
    private HttpUtils() {
    }

    public static String prettyPrint(Request request, String body, boolean withBody) {
        StringBuilder sb = new StringBuilder();
        sb.append(request.method()).append(' ').append(request.url()).append('\n');
        for (int i = 0; i < request.headers().size(); i++) {
            String name = request.headers().name(i);
            // Header names match regardless of case, and values longer than eight characters keep
            // only their first and last four.
            boolean secret = name.equalsIgnoreCase("X-Cmt-Session-id") || name.equalsIgnoreCase("X-Cmt-Api-Key");
            sb.append(name).append(": ").append(secret ? StringUtils.getShortenedString(request.headers().value(i)) : request.headers().value(i)).append('\n');
        }
        if (withBody && body != null) {
            sb.append(body);
        }
        return sb.toString();
    }

    public static String prettyPrint(Response response, String body) {
        // A null body leaves only the code and URL line.
        return response.code() + " " + response.request().url() + "\n" + (body == null ? "" : body);
    }
}
