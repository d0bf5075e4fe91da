/*
 * Signs in, builds the streaks view model over its use case and service, and waits for a non-empty
 * streak list to appear in the view model's live data. It then checks that the view model and the
 * repository hold the same object, that loading has ended, and how the utility filters and orders
 * streaks by configured names. The second test calls the service directly with no link and expects
 * a locally built error.
 */
package com.talvario.drivewell.features.streaks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.talvario.drivewell.common.result.CommonResult;
import com.talvario.drivewell.features.FeatureBackend;
import com.talvario.sdk.LoginByPinTest;
import com.talvario.drivewell.features.streaks.data.StreaksService;
import com.talvario.drivewell.features.streaks.data.model.Streaks;
import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase;
import com.talvario.drivewell.features.streaks.domain.repo.StreaksRepo;
import com.talvario.drivewell.features.streaks.ui.common.StreaksUtils;
import com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel;
import com.talvario.sdk.types.AppServerResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The streaks job against the backend stand-in: the streaks screen's view model reads
 * /mobile/v3/get_streaks through the use case and shares the result; the configured names pick
 * and order what the list shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class StreaksJobTest {

    @Test
    public void theStreaksScreenReadsTheUsersStreaks() throws Exception {
        FeatureBackend.signIn(RuntimeEnvironment.getApplication());
        // No load call follows the constructor; the test only waits, so the fetch must start while
        // the view model is being built.
        StreaksViewModel viewModel = new StreaksViewModel(new FetchStreaksUseCase(new StreaksService()));

        LoginByPinTest.await(() -> !viewModel.getMStreaksDetails().getValue().getStreaks().isEmpty());
        Streaks streaks = viewModel.getMStreaksDetails().getValue();
        // assertSame requires the very same instance the repository holds, not an equal copy.
        assertSame(streaks, StreaksRepo.INSTANCE.getMStreaks().getValue());
        // Compares by equals, so a newly built IsLoading(false) matches the state held once
        // loading has finished.
        assertEquals(new StreaksViewModel.StreaksUiState.IsLoading(false), viewModel.getMState().getValue());

        // The configured order wins; "brake" and an unknown name (read as overall) are mapped.
        List<Streaks.Streak> shown = StreaksUtils.INSTANCE.filterAndOrderStreaks(
                Arrays.asList("brake", "nonsense"), streaks.getStreaks());
        // Two configured names give two entries, in the order of the names: "brake" becomes
        // BRAKING, and "nonsense" is read as OVERALL.
        assertEquals(2, shown.size());
        assertEquals(Streaks.Handle.BRAKING, shown.get(0).getHandle());
        assertEquals(Streaks.Handle.OVERALL, shown.get(1).getHandle());
    }

    @Test
    public void aMissingLinkIsAnError() throws Exception {
        // A null link gives a failed result rather than a thrown exception.
        Object result = FeatureBackend.first(new StreaksService().getStreaks(null));
        assertFalse(result instanceof CommonResult.Success);
        // The error carries an httpCode of 500 even though no server reply exists for a null link.
        assertEquals(500, ((AppServerResponse) ((CommonResult.Error<?>) result).getRawRespose()).httpCode);
    }
}
