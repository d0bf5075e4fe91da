package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvario.sdk.LoginByPinTest.await;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;
import com.zaldarix.vantage.VantageApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The start as Android does it, against the backend stand-in (127.0.0.1:18080): the manifest's
 * Application boots with Hilt and the SDK, the launcher SplashActivity loads the UI configuration
 * and marketing materials and opens this build's main activity, which shows the welcome screen to
 * a logged-out user. The window is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /**
     * Starts the launcher SplashActivity, waits for the activity it opens (this build's DwApp) and
     * starts that one with the intent the splash sent.
     */
    public static ActivityController<com.zaldarix.vantage.DwApp> launch() throws Exception {
        // The phone is online: the splash fetches the marketing materials only with a network, and the app's
        // uploads wait for a validated one.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Android creates the manifest's providers at the start, Robolectric only when asked.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            if (next != null) {
                started.set(next);
            }
            return started.get() != null;
        });
        assertEquals("com.zaldarix.vantage.DwApp", started.get().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        return Robolectric.buildActivity(com.zaldarix.vantage.DwApp.class, started.get()).setup();
    }

    @Test
    public void splashOpensTheMainActivityOnTheWelcomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VantageApplication);
        DwApplication application = (DwApplication) app;
        assertNotNull(application.getModel());
        assertTrue(application.generatedComponent() instanceof DaggerDwApplication_HiltComponents_SingletonC.SingletonCImpl);

        ActivityController<com.zaldarix.vantage.DwApp> main = launch();
        DwApp dwApp = main.get();
        await(() -> dwApp.getSupportFragmentManager().findFragmentByTag("WelcomeFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dwApp.getSupportFragmentManager().findFragmentByTag("WelcomeFragment").isResumed());

        draw(dwApp.getWindow(), "start");

        // Closed, the activity leaves no locale receiver registered.
        main.pause().stop().destroy();
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            assertTrue(!receiver.intentFilter.hasAction(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    /** Draws the window (needs GraphicsMode NATIVE) and saves it as target/NAME.png. */
    public static void draw(Window window, String name) throws Exception {
        // Lets the check marks' short animations end, so they draw the state they stand in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        draw(window.getDecorView(), name);
    }

    /**
     * Draws the view as the screen shows it and saves it as target/NAME.png, then fails if a control
     * that shows and can be tapped has no size or shows nothing a user can read: no text, hint, icon
     * or drawable.
     */
    public static void draw(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
        List<String> blank = new ArrayList<>();
        blankControls(root, blank);
        if (!blank.isEmpty()) {
            String report = name + ": controls with no size or no label: " + blank;
            // -Ddraw.check=warn only reports them, while screens are being mended
            if ("warn".equals(System.getProperty("draw.check"))) System.err.println(report);
            else throw new AssertionError(report);
        }
    }

    private static void blankControls(View view, List<String> blank) {
        if (!view.isShown()) return;
        if (view.isClickable() && view.isEnabled() && (view.getWidth() == 0 || view.getHeight() == 0 || !showsSomething(view))) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + " ";
            blank.add(id + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // a pager's pages beside the one on screen are not shown until swiped to
                if (view instanceof ViewPager && (child.getRight() <= view.getScrollX() || child.getLeft() >= view.getScrollX() + view.getWidth())) continue;
                blankControls(child, blank);
            }
        }
    }

    /** A label or icon of its own, or, for a layout, a shown child that has one. */
    private static boolean showsSomething(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0) return true;
            for (Drawable d : text.getCompoundDrawables()) if (d != null) return true;
            return view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null;
        }
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null || view.getBackground() != null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.getWidth() > 0 && child.getHeight() > 0
                        && (showsSomething(child) || !(child instanceof TextView || child instanceof ImageView || child instanceof ViewGroup))) return true;
            }
            return false;
        }
        return view.getBackground() != null;
    }

    /** Taps a control as a user can: only one that shows on screen, has a size and is enabled. */
    public static void tap(View view) {
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("disabled: " + view, view.isEnabled());
        view.performClick();
    }
}
