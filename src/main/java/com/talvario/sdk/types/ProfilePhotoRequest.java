package com.talvario.sdk.types;

/**
 * Body of /mobile/v3/update_profile with a new photo.
 */
public class ProfilePhotoRequest extends ProfileRequest {
    /** The photo, base64 encoded. */
    public String photo;

    public ProfilePhotoRequest() {
    }
}
