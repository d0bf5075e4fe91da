package com.talvario.sdk.types;

/**
 * Answer of a map feedback report.
 */
public class MapFeedbackResponse extends AppServerResponse {
    public MapFeedbackResponse() {
    }
}
