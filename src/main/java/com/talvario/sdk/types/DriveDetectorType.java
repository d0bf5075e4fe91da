package com.talvario.sdk.types;

/**
 * What detects drives: the phone, a tag, or an external detector with or without a tag.
 */
public enum DriveDetectorType {
    NONE, PHONE_ONLY, TAG, EXTERNAL_ONLY, EXTERNAL_WITH_TAG
}
