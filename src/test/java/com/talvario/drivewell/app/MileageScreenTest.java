package com.talvario.drivewell.app;

import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.managers.MileagePlansManager;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

/**
 * The dashboard of a phone user with a vehicle plan (sam@vantage.local, whose card order places
 * the plan and mileage cards) against the backend stand-in (127.0.0.1:18080): the mileage credit
 * card shows the km driven in the plan's current period, and after a new drive the new km, and a
 * plan picked from the driving-plan card reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MileageScreenTest {

    @Test
    public void mileageCardsShowThePlansUseAndAPlanCanBePicked() throws Exception {
        ActivityController<com.zaldarix.vantage.DwApp> controller = SignedInApp.launch("sam@vantage.local");
        DwApp app = controller.get();
        SignedInApp.toTabs(app);
        String session = UserManager.get(app).getSecretsProvider().getSessionId();

        String today = LocalDate.now().toString();
        String used = null;
        for (JsonElement element : call("GET", "/api/v1/vehicle_driving_plans/?short_vehicle_id=12&max_age=P12M", session, null).getAsJsonArray("results")) {
            JsonObject plan = element.getAsJsonObject();
            if (plan.get("start_date").getAsString().compareTo(today) <= 0 && plan.get("end_date").getAsString().compareTo(today) > 0) {
                used = String.valueOf(Math.round(plan.get("distance_km_used").getAsDouble()));
            }
        }
        String current = used;
        await(() -> app.findViewById(R.id.distance_driven_value) != null
                && current.equals(((TextView) app.findViewById(R.id.distance_driven_value)).getText().toString()));
        AppStartTest.draw(app.findViewById(R.id.dashboard_container), "mileage-cards");

        // A 25 km drive of today in the plan's car: the card shows the new use after the dashboard
        // resumes. The drive is hidden again after, leaving the stand-in's trips as shipped.
        String drive = call("POST", "/admin/drives", null, "{\"identifier\":\"sam@vantage.local\",\"vehicle_id\":12,\"distance_mapmatched_km\":25.0,"
                + "\"start\":{\"lat\":42.3736,\"lon\":-71.1097,\"ts\":\"" + today + "T00:05:00Z\"},"
                + "\"end\":{\"lat\":42.3355,\"lon\":-71.0741,\"ts\":\"" + today + "T00:25:00Z\"}}")
                .getAsJsonArray("drives").get(0).getAsJsonObject().get("id").getAsString();
        String more = String.valueOf(Math.round(Double.parseDouble(current) + 25.0));
        controller.pause().resume();
        await(() -> more.equals(((TextView) app.findViewById(R.id.distance_driven_value)).getText().toString()));
        call("POST", "/api/v1/drive_labels/" + drive, session, "{\"hide\":true}");

        // The driving-plan card opens the plans; the one the user does not hold yet is picked.
        JsonArray held = call("GET", "/api/v1/user_driving_plans/", session, null).getAsJsonArray("results");
        int heldPlan = held.size() == 0 ? -1 : held.get(held.size() - 1).getAsJsonObject().get("driving_plan").getAsInt();
        app.findViewById(R.id.select_plan).performClick();
        await(() -> resumed(app, "SelectDrivingPlanFragment") != null
                && ((RecyclerView) resumed(app, "SelectDrivingPlanFragment").requireView().findViewById(R.id.rv_plans)).findViewHolderForAdapterPosition(1) != null);
        Fragment plans = resumed(app, "SelectDrivingPlanFragment");
        AppStartTest.draw(plans.requireView(), "driving-plans");
        RecyclerView list = plans.requireView().findViewById(R.id.rv_plans);
        int row = heldPlan == 1 ? 1 : 0;
        int picked = row + 1;  // the stand-in's plans 1 (500 km) and 2 (1000 km), listed by distance
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.button_select).performClick();

        await(() -> {
            JsonArray now = call("GET", "/api/v1/user_driving_plans/", session, null).getAsJsonArray("results");
            return now.size() > 0 && now.get(now.size() - 1).getAsJsonObject().get("driving_plan").getAsInt() == picked;
        });

        // Paused, the app leaves no mileage card subscribed to plan changes.
        controller.pause();
        Field subscribers = MileagePlansManager.class.getDeclaredField("mDataSubscribers");
        subscribers.setAccessible(true);
        assertTrue(((List<?>) subscribers.get(((DwApplication) app.getApplication()).getMileagePlansManager())).isEmpty());
    }
}
