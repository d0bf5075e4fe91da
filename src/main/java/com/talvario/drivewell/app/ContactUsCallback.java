/*
 * Serves two roles. As an RX.Consumer it passes a received Profile to
 * ContactUsByEmailFragment.sendSupportEmailForProfile, and as an ActivityResultCallback it passes
 * the ActivityResult to UserContactsService.handleActivityResult.
 */
package com.talvario.drivewell.app;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.talvario.drivewell.util.RX;
import com.talvario.sdk.types.Profile;

public final class ContactUsCallback implements RX.Consumer, ActivityResultCallback {
    /**
     * The owner is declared with the common DefaultLifecycleObserver type, and each callback casts
     * it to the class it needs, so calling the callback that does not match the owner throws
     * ClassCastException.
     */
    public final androidx.lifecycle.DefaultLifecycleObserver owner;

    public ContactUsCallback(androidx.lifecycle.DefaultLifecycleObserver owner) {
        this.owner = owner;
    }

    @Override // com.talvario.drivewell.util.RX.Consumer
    public final void accept(Object value) {
        ContactUsByEmailFragment.sendSupportEmailForProfile((ContactUsByEmailFragment) this.owner, (Profile) value);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        UserContactsService.handleActivityResult((UserContactsService) this.owner, (ActivityResult) result);
    }
}
