package com.talvario.sdk.types;

import com.talvario.sdk.internal.types.TagStatus;

/**
 * The connected tag as TagStatusManager holds it in memory.
 */
public class TagStatusSummary {
    public final String tagMacAddress;
    public final TagSummary summary;

    public TagStatusSummary(TagSummary summary) {
        this.tagMacAddress = summary.mac;
        this.summary = summary;
    }

    public TagStatusSummary(TagStatus status) {
        this(TagSummary.of(status));
    }
}
