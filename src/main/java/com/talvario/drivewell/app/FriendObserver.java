/*
 * LiveData observer holding an untyped target and a kind number. Kind 0 hands a FriendManager
 * value to UserStoppedTypingRunnable.invokeCheckStateAndValidate, and other kinds hand a Profile
 * to LoginAuthPinFragment.logRegistrationIfRecent.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.managers.FriendManager;
import com.talvario.sdk.types.Profile;

public final class FriendObserver implements Observer {
    public final int kind;
    public final Object target;

    public FriendObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object target = this.target;
        // The target is stored as Object, so this cast is its only type check, and a kind paired
        // with the wrong target fails on the first change.
        switch (i) {
            case 0:
                UserStoppedTypingRunnable.invokeCheckStateAndValidate((UserStoppedTypingRunnable) target, (FriendManager) obj);
                return;
            default:
                LoginAuthPinFragment.logRegistrationIfRecent((LoginAuthPinFragment) target, (Profile) obj);
                return;
        }
    }
}
