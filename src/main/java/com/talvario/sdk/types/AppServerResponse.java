package com.talvario.sdk.types;

/**
 * Base of every answer from the app server. The JSON body fills the subclass's fields; the
 * request code fills the fields here, which are never read from or written to JSON.
 */
public class AppServerResponse {
    /** HTTP status of the answer; 0 while no answer came from the server. */
    public transient int httpCode;
    /** The raw answer body, for callers that parse it themselves. */
    public transient String response;
    /** The body exactly as received, when it was parsed into this object. */
    public transient String rawBody;
    /** The parsed error body of a 4xx answer. */
    public transient AppServerResponseException errorResult;
    public transient boolean isSuccess;

    public AppServerResponse() {
    }

    /**
     * True for an object that was not filled by a server answer, e.g. one loaded from the
     * on-device copy.
     */
    public boolean isCached() {
        return httpCode == 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{httpCode=" + httpCode + ", isSuccess=" + isSuccess + "}";
    }
}
