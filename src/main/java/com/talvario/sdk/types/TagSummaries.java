package com.talvario.sdk.types;

import java.util.List;

/**
 * Posted with the summaries of the user's tags.
 */
public class TagSummaries {
    public final List<TagSummary> tags;

    public TagSummaries(List<TagSummary> tags) {
        this.tags = tags;
    }
}
