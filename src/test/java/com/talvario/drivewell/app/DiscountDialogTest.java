package com.talvario.drivewell.app;

import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.features.discount.ui.common.DiscountDialog;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The dashboard's discount info dialog, against the backend stand-in (127.0.0.1:18080), when the
 * app is built again while it shows. Apart from DashboardScoreTest because the app starts once
 * per test class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscountDialogTest {

    @Test
    public void discountInfoStaysOpenWhenTheAppIsRecreated() throws Exception {
        ActivityController<com.zaldarix.vantage.DwApp> controller = SignedInApp.startController();
        DwApp app = controller.get();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View icon = app.findViewById(R.id.info_icon);
            return icon != null && icon.isShown() && icon.getWidth() > 0;
        });
        AppStartTest.tap(app.findViewById(R.id.info_icon));
        shadowOf(Looper.getMainLooper()).idle();
        // Turned sideways, the app builds its screens again, the discount info among them.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DiscountDialog shown = (DiscountDialog) controller.get().getSupportFragmentManager().findFragmentByTag("DiscountDialog");
        assertEquals(AppAnalyticsScreenDefault.OVERVIEW, shown.getScreen());
        assertEquals("Your discount", ((TextView) shown.getDialog().findViewById(R.id.dialog_header)).getText().toString());
        AppStartTest.draw(shown.getDialog().getWindow(), "discount-info-recreated");
    }
}
