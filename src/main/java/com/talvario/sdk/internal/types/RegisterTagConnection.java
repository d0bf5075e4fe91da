package com.talvario.sdk.internal.types;

/**
 * A tag connection the server accepted: the report sent and the answer.
 */
public class RegisterTagConnection {
    public final TagConnectionRequest request;
    public final TagConnectionResponse response;

    public RegisterTagConnection(TagConnectionRequest request, TagConnectionResponse response) {
        this.request = request;
        this.response = response;
    }
}
