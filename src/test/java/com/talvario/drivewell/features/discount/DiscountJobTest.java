/*
 * Signs in by PIN against the test backend, then runs the discount use case and its service
 * handler, checking both successful reads and error results. Each test signs in first, and that
 * call reuses the session the SDK keeps for the process. Each flow's first emission is read by
 * blocking, as a coroutine caller would.
 */
package com.talvario.drivewell.features.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talvario.drivewell.common.result.CommonResult;
import com.talvario.drivewell.features.FeatureBackend;
import com.talvario.drivewell.features.discount.data.model.Discount;
import com.talvario.drivewell.features.discount.data.service.DiscountServiceHandler;
import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase;
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo;
import com.talvario.drivewell.types.groups.Score;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The insurance-discount job against the backend stand-in: the use case reads the signed-in
 * user's discount and current score through the discount service handler; failures come back as
 * errors that carry the server's status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class DiscountJobTest {

    @Test
    public void readsTheSignedInUsersDiscountAndScore() throws Exception {
        // The returned profile supplies the id that the discount read below must match.
        Profile profile = FeatureBackend.signIn(RuntimeEnvironment.getApplication());
        DiscountUserUseCase useCase = new DiscountUserUseCase(new DiscountServiceHandler());

        // first() blocks only until the flow's first value, so this is whatever the use case emits
        // first, success or error.
        Object result = FeatureBackend.first(useCase.invoke());
        assertTrue(result instanceof CommonResult.Success);
        Discount discount = (Discount) ((CommonResult.Success<?>) result).getData();
        assertEquals(profile.shortUserId, discount.getId());
        assertNotNull(discount.getDiscountSecondary());
        // assertSame requires the use case to keep the very object it returned in the repo's live
        // data, not an equal copy.
        assertSame(discount, DiscountRepo.INSTANCE.getMDiscountObj().getValue());

        // Only success is checked for the score, not its content.
        Object score = FeatureBackend.first(useCase.getCurrentScore());
        assertTrue(score instanceof CommonResult.Success);
    }

    @Test
    public void failuresCarryTheStatus() throws Exception {
        FeatureBackend.signIn(RuntimeEnvironment.getApplication());
        DiscountServiceHandler handler = new DiscountServiceHandler();

        // Even with no path given, the handler returns an Error rather than throwing, and its raw
        // AppServerResponse carries code 500.
        Object noUrl = FeatureBackend.first(handler.getDiscount(null));
        assertEquals(500, ((AppServerResponse) ((CommonResult.Error<?>) noUrl).getRawRespose()).httpCode);

        // A user who shares nothing with this one: the server's 403 is passed on.
        Object notShared =
                FeatureBackend.first(handler.getDiscount("/api/v1/discounts/?user_id=9999"));
        assertEquals(403, ((AppServerResponse) ((CommonResult.Error<?>) notShared).getRawRespose()).httpCode);
    }
}
