/*
 * Callable whose kind chooses the work done when it is called. Kind 0 fetches policy member
 * profiles through DwApp using an InviteDriversApiHelper payload. Any other kind loads the map
 * trip for a TripDetailActivity from a ProcessedTripSummary payload. The handler's return value
 * becomes the callable's result.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.api.InviteDriversApiHelper;
import com.talvario.sdk.types.ProcessedTripSummary;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;
    public final AppModelActivity activity;
    public final Object payload;

    public ResultCallable(AppModelActivity appModelActivity, Object obj, int i) {
        this.kind = i;
        this.activity = appModelActivity;
        this.payload = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        Object obj = this.payload;
        AppModelActivity activity = this.activity;
        switch (i) {
            case 0:
                return DwApp.fetchPolicyMemberProfiles((DwApp) activity, (InviteDriversApiHelper) obj);
            default:
                return TripDetailActivity.loadMapTrip((TripDetailActivity) activity, (ProcessedTripSummary) obj);
        }
    }
}
