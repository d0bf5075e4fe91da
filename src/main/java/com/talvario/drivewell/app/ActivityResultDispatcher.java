/*
 * Routes an activity result to one of two static handlers, chosen by the kind number given at
 * construction. Kind 0 sends the result Map to OnboardingBluetoothPermissionFragment, and every
 * other kind sends it to UserContactsService. The owner and the result are both cast at delivery,
 * so they must match the kind.
 */
package com.talvario.drivewell.app;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int kind;
    public final androidx.lifecycle.DefaultLifecycleObserver owner;

    public ActivityResultDispatcher(androidx.lifecycle.DefaultLifecycleObserver owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        androidx.lifecycle.DefaultLifecycleObserver owner = this.owner;
        switch (i) {
            case 0:
                OnboardingBluetoothPermissionFragment.forwardPermissionResult((OnboardingBluetoothPermissionFragment) owner, (Map) obj);
                return;
            default:
                UserContactsService.handlePermissionsResult((UserContactsService) owner, (Map) obj);
                return;
        }
    }
}
