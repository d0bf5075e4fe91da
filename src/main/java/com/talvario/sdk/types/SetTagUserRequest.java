package com.talvario.sdk.types;

/**
 * Body of /mobile/v3/update_profile that switches tag use on or off.
 */
public class SetTagUserRequest extends ProfileRequest {
    public SetTagUserRequest(boolean tagUser) {
        this.tagUser = tagUser;
    }

    @Override
    public String toString() {
        return "SetTagUserRequest{tagUser=" + tagUser + "}";
    }
}
