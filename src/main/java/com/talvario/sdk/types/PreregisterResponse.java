package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/preregister: the profile the server made ready for registration.
 */
public class PreregisterResponse<T extends CoreProfile> extends AppServerResponse {
    public T profile;
    /** The suffix of the terms the user is shown ("TERMS_<suffix>"). */
    public String handleSuffix;

    public PreregisterResponse() {
    }
}
