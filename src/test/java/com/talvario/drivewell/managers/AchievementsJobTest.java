/*
 * Signs in, then uses a score manager over a freshly built model to pull the user's badges and to
 * claim the TOTAL1 badge. Each call reports through a callback that stores the response in an
 * AtomicReference, and the test polls that reference until it is set. Claiming comes after the
 * pull confirms the badge is at full progress.
 */
package com.talvario.drivewell.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.talvario.sdk.LoginByPinTest.await;
import static com.talvario.sdk.LoginByPinTest.serviceConfiguration;

import android.content.Context;

import com.talvario.drivewell.types.Badge;
import com.talvario.drivewell.types.BadgesResponse;
import com.talvario.drivewell.types.ClaimBadgeResponse;
import com.talvario.drivewell.types.ClaimBadgesRequest;
import com.talvario.sdk.Model;
import com.talvario.sdk.LoginByPinTest;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.QueuedNetworkCallback;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The achievements job against the backend stand-in (127.0.0.1:18080): once logged in, the score
 * manager reads the user's badges, and claiming an earned badge stamps its claim date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class AchievementsJobTest {
    /**
     * Adapts an Rx Observer so that a value from onNext or an error from onError lands in the same
     * reference; a waiter then sees either outcome.
     */
    private static <T> Observer<T> into(AtomicReference<Object> result) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                result.set(t);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Stores the posted response. The type argument is never read in the body; it only fixes T at
     * the call site.
     */
    private static <T> QueuedNetworkCallback<T> into(AtomicReference<T> result, Class<T> type) {
        return new QueuedNetworkCallback<T>() {
            @Override
            public void post(T value) {
                result.set(value);
            }
        };
    }

    @Test
    public void readsBadgesAndClaimsAnEarnedOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The score manager created below makes its requests through this model.
        Model model = new Model(context, serviceConfiguration());
        // Another client asking a PIN for the same account in between makes the PIN read here
        // stale, so a refused login asks again.
        UserManager userManager = LoginByPinTest.signIn(context);
        assertTrue(userManager.isAuthenticated());

        ScoreManager scoreManager = new ScoreManager(model);
        AtomicReference<BadgesResponse> badges = new AtomicReference<>();
        scoreManager.pullBadges(Delay.NONE, into(badges, BadgesResponse.class));
        // Responses arrive on another thread, so the test polls until the callback has stored one.
        await(() -> badges.get() != null);
        assertTrue(badges.get().isSuccess);
        Badge firstTrip = null;
        // Keeps the last badge with handle TOTAL1; if none is present the variable stays null and
        // the next assertion fails.
        for (Badge badge : badges.get().badges) {
            if ("TOTAL1".equals(badge.handle)) {
                firstTrip = badge;
            }
        }
        assertNotNull(firstTrip);
        // Progress 100 means the badge is earned and can be claimed.
        assertEquals(100, firstTrip.progress);

        AtomicReference<ClaimBadgeResponse> claimed = new AtomicReference<>();
        scoreManager.pushClaimBadge(new ClaimBadgesRequest(Collections.singletonList("TOTAL1")),
                into(claimed, ClaimBadgeResponse.class));
        await(() -> claimed.get() != null);
        assertTrue(claimed.get().isSuccess);
        // Only entries with handle TOTAL1 are checked; a response that lacks TOTAL1 would pass
        // this loop without asserting anything.
        for (Badge badge : claimed.get().badges) {
            if ("TOTAL1".equals(badge.handle)) {
                assertNotNull(badge.claimDate);
            }
        }
    }
}
