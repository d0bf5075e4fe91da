package com.talvario.drivewell.types;

/**
 * Where the user opened the contact-us form from.
 */
public enum FeedbackSource {
    HELP,
    TAG_INSTALL,
    TRIAL_EXPIRED,
    FEEDBACK_POPUP,
    RATING
}
