// Stand-in for Google Maps' Marker (com.google.android.gms:play-services-maps), which this registry does not serve.
package com.google.android.gms.maps.model;

import java.util.function.BiConsumer;

/**
 * A marker placed on a GoogleMap. Showing or hiding its info window is handed to the map that
 * placed it (the infoWindowToggle given by the map: true to show, false to hide).
 */
public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final float anchorU;
    private final float anchorV;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean infoWindowShown;
    private final BiConsumer<Marker, Boolean> infoWindowToggle;

    public Marker(MarkerOptions options, BiConsumer<Marker, Boolean> infoWindowToggle) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Position must be specified");
        }
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        this.infoWindowToggle = infoWindowToggle;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** The image the marker is drawn with, null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        infoWindowToggle.accept(this, true);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        infoWindowToggle.accept(this, false);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
