package com.talvario.drivewell.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvario.drivewell.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The layouts hold the views their bindings look up, of the types and in the places they use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class BindingInflateTest {
    private LayoutInflater inflater;

    /** The screens whose warning views read their host as the app's main activity. */
    private static final java.util.Set<String> DW_APP_SCREENS = new java.util.HashSet<>(java.util.Arrays.asList(
            "FragmentDashboardBinding", "FragmentLinkTagScanBinding"));

    @Before
    public void setUp() {
        // On a device the manifest's providers start before any view; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.zaldarix.vantage.com.squareup.picasso");
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /** Every binding class in the build inflates its layout: each view it finds is there, of the type it casts to. */
    @Test
    public void everyBindingInflates() throws Exception {
        java.util.Set<String> names = new java.util.TreeSet<>();
        java.util.Enumeration<java.net.URL> dirs = BindingInflateTest.class.getClassLoader()
                .getResources("com/talvario/drivewell/databinding");
        while (dirs.hasMoreElements()) {
            names.addAll(java.util.Arrays.asList(new File(dirs.nextElement().toURI()).list()));
        }
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName("com.talvario.drivewell.databinding." + name.replace(".class", ""));
            // Each layout in an activity of its own, as in the app: layouts holding a <fragment>
            // (the maps) need an activity's inflater, and fragment ids are unique per activity.
            LayoutInflater inflater;
            if (DW_APP_SCREENS.contains(type.getSimpleName())) {
                // By name: this test also runs in builds that leave the app's activity (and these bindings) out.
                android.app.Activity host = Robolectric.buildActivity(
                        Class.forName("com.zaldarix.vantage.DwApp").asSubclass(android.app.Activity.class)).get();
                host.setTheme(R.style.AppTheme);
                inflater = LayoutInflater.from(host);
            } else {
                org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> controller =
                        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class);
                controller.get().setTheme(R.style.AppTheme);
                inflater = controller.setup().get().getLayoutInflater();
            }
            try {
                Object binding;
                try {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class);
                    binding = inflate.invoke(null, inflater);
                } catch (NoSuchMethodException mergeLayout) {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                    binding = inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()));
                }
                if (type.getMethod("getRoot").invoke(binding) == null) {
                    failed.add(type.getSimpleName() + ": no root");
                }
                inflated++;
            } catch (java.lang.reflect.InvocationTargetException e) {
                failed.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(failed.size() + " failed: " + failed, failed.isEmpty());
        // Every binding class in the build (303 once all are in) was inflated.
        assertTrue(inflated > 0);
        assertEquals(names.stream().filter(n -> n.endsWith("Binding.class")).count(), inflated);
    }

    @Test
    public void rootFieldIsTheRootAndChildrenAreFound() {
        FragmentLoginAuthPinBinding binding = FragmentLoginAuthPinBinding.inflate(inflater);
        assertSame(binding.getRoot(), binding.loginRequestPinScroll);
        assertEquals(R.id.loginPinEditText, binding.loginPinEditText.getId());
    }

    @Test
    public void includedLayoutsBindThroughTheirIncludeIds() {
        FragmentVehicleDetailBinding binding = FragmentVehicleDetailBinding.inflate(inflater);
        assertEquals(R.id.vin, binding.vin.getRoot().getId());
        assertTrue(binding.vin.getRoot() != binding.make.getRoot());
    }

    @Test
    public void leaderboardLabelsSitInAConstraintLayout() {
        LeaderboardBinding binding = LeaderboardBinding.inflate(inflater);
        assertTrue(binding.leaderboardNameTitle.getLayoutParams() instanceof ConstraintLayout.LayoutParams);
    }

    @Test
    public void mergeLayoutAttachesToItsParent() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        LeaderboardListBinding binding = LeaderboardListBinding.inflate(inflater, parent);
        assertSame(parent, binding.getRoot());
        assertTrue(parent.getChildAt(0) instanceof ListView);
    }

    @Test
    public void missingViewIsNamedInTheError() {
        View empty = new FrameLayout(inflater.getContext());
        try {
            AchievementsLayoutBinding.bind(empty);
            throw new AssertionError("bind accepted a layout without its views");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().endsWith("id/achievement_badges"));
        }
    }
}
