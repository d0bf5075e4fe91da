// Stand-in for Google Maps' CameraUpdate (com.google.android.gms:play-services-maps), which this registry does not serve.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move made by CameraUpdateFactory: to a point, a point and zoom, or to fit bounds. */
public final class CameraUpdate {
    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /** The camera after this move, from the current camera and the map view's size. */
    CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight) {
        if (bounds == null) {
            return new CameraPosition(target, zoom != null ? clamp(zoom) : current.zoom, current.tilt, current.bearing);
        }
        int w = width > 0 ? width : mapWidth;
        int h = height > 0 ? height : mapHeight;
        if (w <= 0 || h <= 0) {
            // the map has no size yet: fit the bounds into one tile
            w = (int) Projection.TILE_SIZE;
            h = (int) Projection.TILE_SIZE;
        }
        int availableWidth = w - 2 * padding;
        int availableHeight = h - 2 * padding;
        if (availableWidth <= 0 || availableHeight <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double west = bounds.southwest.longitude;
        double span = ((bounds.northeast.longitude - west) % 360.0 + 360.0) % 360.0;
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);
        double fitWidth = span > 0 ? log2(availableWidth / (Projection.TILE_SIZE * span / 360.0)) : MAX_ZOOM;
        double fitHeight = south > north ? log2(availableHeight / (Projection.TILE_SIZE * (south - north))) : MAX_ZOOM;
        LatLng center = new LatLng(Projection.latitudeOf((north + south) / 2.0), west + span / 2.0);
        return new CameraPosition(center, clamp((float) Math.min(fitWidth, fitHeight)), 0f, 0f);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
