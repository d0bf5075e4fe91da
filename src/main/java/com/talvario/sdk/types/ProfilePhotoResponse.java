package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/update_profile for a new photo.
 */
public class ProfilePhotoResponse extends LoginRegisterResponse<Profile> {
    public String photoUrl;

    public ProfilePhotoResponse() {
    }
}
