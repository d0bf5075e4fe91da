/*
 * Turns a map position into a short place label by reverse geocoding the closest address.
 * getAddress wraps the lookup in a Single. On each subscription the lambda calls emitAddress,
 * which passes straight to resolveAddress, and that method ends the Single with either a label or
 * an error. Geocoder.getFromLocation blocks, so the thread the Single is subscribed on does the
 * lookup work.
 */
package com.talvario.drivewell.util;

import android.location.Address;
import android.location.Geocoder;

import com.talvario.sdk.CLog;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.internal.operators.single.SingleCreate;

import java.io.IOException;
import java.util.List;

public class LocationUtils {
    private static final String TAG = "LocationUtils";

    public static Single<String> getAddress(Geocoder geocoder, final LatLng position) {
        // Nothing runs until subscription, and each subscriber triggers its own geocoder call; no
        // result is cached.
        return new SingleCreate<>(emitter -> emitAddress(geocoder, position, emitter));
    }

    public static void emitAddress(Geocoder geocoder, LatLng position, SingleEmitter<String> emitter){
        resolveAddress(geocoder, position, emitter);
    }

    /**
     * Resolves the supplied LatLng into a "city, state" string
     */
    private static void resolveAddress(Geocoder geocodeMatches, LatLng position, SingleEmitter<String> emitter) {
        try {
            List fromLocation = geocodeMatches.getFromLocation(position.latitude, position.longitude, 1 /* 1 max address */);
            // A null result is delivered to the subscriber as an error, and a disposed subscriber
            // is sent nothing. An empty list makes get(0) throw, and SingleCreate delivers that to
            // the subscriber as an error.
            if (fromLocation != null && !emitter.isDisposed()) {
                Address address = (Address) fromLocation.get(0);
                String cityState = "";
                String city = address.getLocality();
                String state = address.getAdminArea();

                // When both parts are present the label is "City, State", and a state alone is
                // used as-is. When the state is missing, even if a city exists, the initial empty
                // label is still emitted as a success rather than an error.
                if(city != null && state != null){
                    cityState = String.format("%s, %s", new Object[]{city, state});
                } else if(state != null){
                    CLog.i(TAG, "City name is null, using state name as backup.");
                    cityState = state;
                } else {
                    CLog.e(TAG,
                            new StringBuilder("Default case: city is null ").append(city == null)
                                    .append(" and state is null true").toString());
                }
                emitter.onSuccess(cityState);
            } else {
                CLog.e(TAG,
                        new StringBuilder("Addresses object is null ").append(fromLocation == null)
                                .append(" emitter isDisposed: ")
                                .append(emitter.isDisposed())
                                .toString());
                if (!emitter.isDisposed()) {
                    emitter.onError(new IllegalStateException("No address found for position"));
                }
            }
        } catch (IOException exception) {
            emitter.onError(exception);
        }
    }

}
