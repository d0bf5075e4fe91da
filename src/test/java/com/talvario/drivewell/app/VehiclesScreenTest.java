package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.sdk.VehicleDb;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.Vehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Random;

/**
 * Vehicles from the dashboard's vehicles card of the running app against the backend stand-in
 * (127.0.0.1:18080): the demo user's van, as the server sends it, heads the list (drawn as
 * target/vehicles.png); its row's pencil opens the registration dialog (target/vehicle-registration.png);
 * its Add button opens the form (target/add-vehicle.png), whose labelled fields add a vehicle that the
 * list then shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
        int count = list.getCount();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vehiclesListParent).getVisibility());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.title);
        assertEquals("Blue van Ford Transit", title.getText().toString().trim());
        AppStartTest.draw(app.getWindow(), "vehicles");
        // A row's pencil edits the vehicle's registration, in a dialog whose field says what it takes;
        // Cancel leaves the van as it was.
        ImageButton edit = list.getChildAt(0).findViewById(R.id.editButton);
        assertEquals(app.getString(R.string.vehicle_item_edit_registration), edit.getContentDescription().toString());
        AppStartTest.tap(edit);
        AlertDialog registration = ShadowAlertDialog.getLatestAlertDialog();
        EditText plate = registration.findViewById(R.id.tagLinkDialogEditText);
        assertEquals(app.getString(R.string.add_vehicle_details_registration_hint), plate.getHint().toString());
        AppStartTest.draw(registration.getWindow(), "vehicle-registration");
        AppStartTest.tap(registration.getButton(DialogInterface.BUTTON_NEGATIVE));

        // Adding a vehicle through the form a user reads: each field says what it takes.
        AppStartTest.tap(screen.findViewById(R.id.addVehicleButton));
        await(() -> resumed(app, "AddVehicleFragment") != null);
        View form = resumed(app, "AddVehicleFragment").requireView();
        EditText name = form.findViewById(R.id.vehicleNameEntry);
        assertEquals(app.getString(R.string.add_vehicle_details_name_hint), name.getHint().toString());
        String nickname = "Car " + new Random().nextInt(100000);
        name.setText(nickname);
        ((EditText) form.findViewById(R.id.vehicleRegistrationEntry)).setText("AB 123");
        ((EditText) form.findViewById(R.id.vehicleMakeEntry)).setText("Ford");
        ((EditText) form.findViewById(R.id.vehicleModelEntry)).setText("Focus");
        AppStartTest.draw(app.getWindow(), "add-vehicle");
        AppStartTest.tap(form.findViewById(R.id.button));

        await(() -> resumed(app, "VehiclesFragment") != null
                && ((ListView) resumed(app, "VehiclesFragment").requireView().findViewById(R.id.vehiclesList)).getCount() == count + 1);
        ListView after = resumed(app, "VehiclesFragment").requireView().findViewById(R.id.vehiclesList);
        boolean listed = false;
        for (int i = 0; i < after.getCount(); i++) {
            TextView row = after.getAdapter().getView(i, null, after).findViewById(R.id.title);
            listed |= row.getText().toString().contains(nickname);
        }
        assertEquals(true, listed);

        // The form given that vehicle renames it rather than adding another.
        Vehicle added = null;
        for (Vehicle v : VehicleDb.get(app).getCachedVehicles()) if (nickname.equals(v.nickname)) added = v;
        long id = added.shortVehicleId;
        app.showFragment("AddVehicleFragment", AddVehicleFragment.newInstance(added));
        await(() -> resumed(app, "AddVehicleFragment") != null);
        View editForm = resumed(app, "AddVehicleFragment").requireView();
        ((EditText) ((ViewGroup) editForm.findViewById(R.id.add_vehicle_items)).getChildAt(0).findViewById(R.id.vehicleFieldEntry)).setText(nickname + " renamed");
        AppStartTest.draw(app.getWindow(), "edit-vehicle");
        AppStartTest.tap(editForm.findViewById(R.id.button));
        await(() -> resumed(app, "AddVehicleFragment") == null);
        String renamed = null;
        for (Vehicle v : VehicleDb.get(app).getCachedVehicles()) if (v.shortVehicleId == id) renamed = v.nickname;
        assertEquals(nickname + " renamed", renamed);
    }
}
