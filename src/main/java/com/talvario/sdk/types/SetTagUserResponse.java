package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/update_profile for the tag setting.
 */
public class SetTagUserResponse extends AppServerResponse {
    public Boolean tagUser;

    public SetTagUserResponse() {
    }

    public SetTagUserResponse(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
