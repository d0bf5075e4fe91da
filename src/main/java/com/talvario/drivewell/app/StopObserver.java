/*
 * LiveData observer with no target of its own, so the observed value decides which object is acted
 * on. Kind 0 calls onStop on the FriendManager it receives, and any other kind passes the received
 * ScoreManager to TipsViewPagerFragment.refreshDrivingTips.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.managers.ScoreManager;

public final class StopObserver implements Observer {
    public final int kind;

    public StopObserver(int i) {
        this.kind = i;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((FriendManager) obj).onStop();
                return;
            default:
                TipsViewPagerFragment.refreshDrivingTips((ScoreManager) obj);
                return;
        }
    }
}
