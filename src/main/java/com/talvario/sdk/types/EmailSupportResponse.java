package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/email_support.
 */
public class EmailSupportResponse extends AppServerResponse {
    public EmailSupportResponse() {
    }
}
