package com.talvario.sdk.types;

/**
 * Body of /mobile/v3/email_support: the user's message and the address to answer.
 */
public class EmailSupportRequest {
    public final String body;
    public final String email;

    public EmailSupportRequest(String body, String email) {
        this.body = body;
        this.email = email;
    }
}
