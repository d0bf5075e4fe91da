// Stand-in for Google Maps' GoogleMapOptions (com.google.android.gms:play-services-maps), which this registry does not serve.
package com.google.android.gms.maps;

/** Settings a MapView starts with. */
public final class GoogleMapOptions {
    private boolean compassEnabled = true;
    private boolean mapToolbarEnabled = true;
    private boolean liteMode;

    public GoogleMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
        return this;
    }

    /**
     * Only stored for getLiteMode here; Google Maps shows a static image of the map in lite mode.
     */
    public GoogleMapOptions liteMode(boolean enabled) {
        liteMode = enabled;
        return this;
    }

    public boolean getCompassEnabled() {
        return compassEnabled;
    }

    public boolean getMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public boolean getLiteMode() {
        return liteMode;
    }
}
