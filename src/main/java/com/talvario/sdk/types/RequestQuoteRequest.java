/*
 * Adds no fields; the body carries only what ProfileRequest holds.
 */
package com.talvario.sdk.types;

/**
 * Body of /mobile/v3/request_quote.
 */
public class RequestQuoteRequest extends ProfileRequest {
    public RequestQuoteRequest() {
    }
}
