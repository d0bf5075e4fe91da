package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.sdk.VehicleDb;
import com.talvario.sdk.types.Delay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Vehicles from the dashboard's vehicles card of the running app against the backend stand-in
 * (127.0.0.1:18080): the demo user's one vehicle, as the server sends it, fills the list.
 */
@RunWith(RobolectricTestRunner.class)
public class VehiclesScreenTest {

    @Test
    public void vehiclesCardOpensTheScreenListingTheUsersVan() throws Exception {
        DwApp app = SignedInApp.start();
        // The phone already holds the user's vehicles, as the app's own pull stores them (an empty
        // store sends the screen on to adding a first vehicle).
        app.getModel().getVehicleTagsManager().pullVehicles(Delay.NONE, null);
        await(() -> !VehicleDb.get(app).getCachedVehicles().isEmpty());
        // The dashboard's vehicles card shows a row per scored vehicle; a tap opens the vehicles screen.
        await(() -> app.findViewById(R.id.vehiclesContainer) != null
                && ((ViewGroup) app.findViewById(R.id.vehiclesContainer)).getChildCount() > 0);
        ((View) app.findViewById(R.id.vehiclesContainer).getParent()).performClick();

        await(() -> resumed(app, "VehiclesFragment") != null
                && ((ListView) resumed(app, "VehiclesFragment").requireView().findViewById(R.id.vehiclesList)).getCount() > 0);
        Fragment vehicles = resumed(app, "VehiclesFragment");
        View screen = vehicles.requireView();
        await(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
        ListView list = screen.findViewById(R.id.vehiclesList);
        assertEquals(1, list.getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vehiclesListParent).getVisibility());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.title);
        assertEquals("Blue van Ford Transit", title.getText().toString().trim());
    }
}
