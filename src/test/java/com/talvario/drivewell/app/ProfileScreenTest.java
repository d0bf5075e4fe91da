/*
 * Opens the profile tab, finds the zip code row once its value has loaded, draws it and taps it to
 * reach the edit screen. There a four-digit zip must keep save disabled and a random five-digit
 * one must enable it. After the tap on save and the success message, the profile is fetched again
 * through UserManager to prove that the server stored the new zip.
 */
package com.talvario.drivewell.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.observers.DisposableObserver;

/**
 * The profile tab of the running app, signed in as the demo user against the backend stand-in
 * (127.0.0.1:18080): its rows show the profile (drawn as target/profile.png), a tap on a row opens
 * its edit screen (target/edit-profile.png), whose rule holds back a bad value and whose save
 * reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileScreenTest {

    /** The profile as the server now has it. */
    private static Profile serverProfile(DwApp app) throws Exception {
        // The observer runs outside this method's flow, so the reference carries the result out;
        // it stays null until onNext fires.
        AtomicReference<Profile> profile = new AtomicReference<>();
        UserManager.get(app).<Profile>getProfile(Profile.class, new DisposableObserver<Profile>() {
            @Override
            public void onNext(Profile p) {
                profile.set(p);
            }

            // Errors are swallowed, so a failed fetch leaves the reference null and the wait below
            // never sees a profile.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        // Returns only after onNext has set a value, so the caller always gets a non-null profile.
        await(() -> profile.get() != null);
        return profile.get();
    }

    @Test
    public void editingTheZipCodeRowSavesItOnTheServer() throws Exception {
        DwApp app = SignedInApp.start();
        SignedInApp.openTab(app, "ProfileFragment");
        String zipHeader = app.getString(R.string.profile_zip_code);
        // A one-element array, because the lambda passed to await cannot assign a local variable.
        View[] zipRow = new View[1];
        await(() -> {
            // The fragment may not be resumed yet; returning false lets the wait try again.
            if (resumed(app, "NwFleetProfileFragment") == null) {
                return false;
            }
            ViewGroup rows = resumed(app, "NwFleetProfileFragment").requireView().findViewById(R.id.profileContainerLayout);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView field = rows.getChildAt(i).findViewById(R.id.profile_field);
                // A row counts only if its header matches and its value is non-empty, so a row
                // whose value has not loaded yet is skipped; if several rows match, the last one
                // wins.
                if (field != null && zipHeader.contentEquals(field.getText())
                        && ((TextView) rows.getChildAt(i).findViewById(R.id.profile_value)).length() > 0) {
                    zipRow[0] = rows.getChildAt(i);
                }
            }
            return zipRow[0] != null;
        });
        AppStartTest.draw(app.getWindow(), "profile");
        AppStartTest.tap(zipRow[0].findViewById(R.id.profile_item));

        await(() -> resumed(app, "EditProfileFragment") != null);
        View editScreen = resumed(app, "EditProfileFragment").requireView();
        EditText zip = editScreen.findViewById(R.id.profileRowEditText);
        // Waits until the current zip is loaded into the field, so the drawing shows it and the
        // later setText is not overwritten by a late load.
        await(() -> zip.length() > 0);
        AppStartTest.draw(app.getWindow(), "edit-profile");
        View save = editScreen.findViewById(R.id.saveProfileLayout);
        // Four digits break the field's rule, so save must stay disabled.
        zip.setText("1234");
        assertFalse(save.isEnabled());
        // %05d pads with zeros, so nextInt returning 42 gives "00042"; every value is exactly five
        // digits, from 00000 to 99999.
        String newZip = String.format(Locale.US, "%05d", new Random().nextInt(100000));
        zip.setText(newZip);
        assertTrue(save.isEnabled());
        AppStartTest.tap(save);

        // The success message is awaited first, so the server is read only after the app reports
        // the save.
        await(() -> editScreen.findViewById(R.id.successMessage).getVisibility() == View.VISIBLE);
        assertTrue(newZip.equals(serverProfile(app).zip));
    }
}
