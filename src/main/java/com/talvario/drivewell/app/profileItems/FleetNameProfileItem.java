/*
 * Profile field that shows a fleet name read from the profile's raw JSON body, under a key taken
 * from a string resource. Both setToProfile and logChange are empty, so this class writes nothing
 * back to the profile.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;

import org.json.JSONObject;

public class FleetNameProfileItem extends ProfileItem {
    public static final Parcelable.Creator<FleetNameProfileItem> CREATOR = new Parcelable.Creator<FleetNameProfileItem>() {
        @Override
        public FleetNameProfileItem createFromParcel(Parcel parcel) {
            return new FleetNameProfileItem(parcel);
        }

        @Override public FleetNameProfileItem[] newArray(int size) {
            return new FleetNameProfileItem[size];
        }
    };

    public FleetNameProfileItem(@NonNull Parcel in) {
        super(in);
    }

    public FleetNameProfileItem(@NonNull Fragment fragment,
                                int titleId,
                                int hintId,
                                boolean isRequired,
                                String type,
                                ViewGroup layout,
                                TextWatcher listener,
                                DwApp application) {
        super(fragment, titleId, hintId, isRequired, type, layout, listener, application);
    }

    @Override
    public String getFromProfile(Profile profile) {
        String fleetNameKey = fragment.getResources().getString(R.string.fleet_name_key);
        String fleetName;
        // Malformed or missing JSON, or a missing key, is logged and yields an empty string in
        // place of the fleet name.
        try {
            JSONObject json = new JSONObject(profile.rawBody);
            // getString throws when the key is absent, which sends that case to the catch.
            fleetName = json.getString(fleetNameKey);
        } catch (Exception e) {
            CLog.e("ProfileFleetNameItem", "Unable to deserialize the profile rawBody",e);
            fleetName = "";
        }
        return fleetName;
    }

    @Override public void logChange() {
    }

    @Override public void setToProfile(Profile profile) {
    }
}
