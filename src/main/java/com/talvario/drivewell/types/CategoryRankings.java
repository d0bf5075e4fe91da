/*
 * Wraps a list of CategoryRanking as a server response, with indexed access and size that delegate
 * straight to that list.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppServerResponse;

import java.util.List;

/**
 * Category ranking for leaderboard
 *
 *
 * DO NOT USE!!!!!!!!!!!!!!!!!!!!
 *
 */
@Deprecated
public class CategoryRankings extends AppServerResponse {
    public final List<CategoryRanking> categoryRankings;

    /**
     * Stores the caller's list as given, not a copy, so later changes to it show through get and
     * size; a null list makes both throw NullPointerException.
     */
    public CategoryRankings(List<CategoryRanking> categoryRankings) {
        this.categoryRankings = categoryRankings;
    }

    public CategoryRanking get(int i) {
        return categoryRankings.get(i);
    }

    public int size() {
        return categoryRankings.size();
    }

    @Override
    public String toString() {
        return "CategoryRankings{" +
                "categoryRankings=" + categoryRankings +
                '}';
    }

}
