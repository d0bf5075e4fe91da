package com.talvario.sdk.types;

/**
 * Whether the user takes part in a competition.
 */
public enum CompetitionMode {
    NOT_ACTIVE, ACTIVE
}
