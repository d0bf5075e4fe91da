/*
 * LiveData observer whose mode, fixed at construction, picks both the receiver type and the type
 * of each emitted value. Mode 0 casts the target to DashboardFragment and the value to
 * ScoreHistoryResponse, and any other mode casts them to LeaderboardCardManager and
 * LeaderboardManager.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.cards.LeaderboardCardManager;
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse;
import com.talvario.drivewell.managers.LeaderboardManager;

public final class CardChangeObserver implements Observer {
    public final int mode;
    public final Object target;

    public CardChangeObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int mode = this.mode;
        Object target = this.target;
        // Any mode other than 0, including negatives, takes the default branch, so a mismatched
        // mode and target pair throws ClassCastException here.
        switch (mode) {
            case 0:
                DashboardFragment.onScoreHistoryLoaded((DashboardFragment) target, (ScoreHistoryResponse) value);
                return;
            default:
                LeaderboardCardManager.loadLeaderboard((LeaderboardCardManager) target, (LeaderboardManager) value);
                return;
        }
    }
}
