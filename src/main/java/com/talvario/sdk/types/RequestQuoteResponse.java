/*
 * Adds no fields; the answer carries only what AppServerResponse holds.
 */
package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/request_quote.
 */
public class RequestQuoteResponse extends AppServerResponse {
    public RequestQuoteResponse() {
    }
}
