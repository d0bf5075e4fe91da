// Stand-in for Google Maps' GoogleMap (com.google.android.gms:play-services-maps), which this registry does not serve.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map a MapView hands out. No tiles are drawn: it keeps the markers, lines and camera it is
 * given, draws the lines and markers over a plain background, and calls its listeners back on the
 * main thread as the real map does (map loaded, camera changed, snapshot, marker and info window
 * taps).
 */
public final class GoogleMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final int BACKGROUND = 0xFFE8E4DC;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), CameraUpdate.MIN_ZOOM, 0f, 0f);
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private Marker infoWindowMarker;
    private View infoWindowView;

    GoogleMap(MapView view, GoogleMapOptions options) {
        this.view = view;
        // Only the compass and toolbar options are applied here, and lite mode is not, so the map
        // stays interactive. Google Maps in lite mode shows a static image of the map instead.
        if (options != null) {
            uiSettings.setCompassEnabled(options.getCompassEnabled());
            uiSettings.setMapToolbarEnabled(options.getMapToolbarEnabled());
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, (m, show) -> {
            if (show) {
                showInfoWindow(m);
            } else if (infoWindowMarker == m) {
                removeInfoWindow();
            }
        });
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes every marker and line. */
    public void clear() {
        removeInfoWindow();
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    /** The markers placed since the last clear, in the order they were added (stand-in only). */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The lines placed since the last clear, in the order they were added (stand-in only). */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void moveCamera(CameraUpdate update) {
        // Before layout the view's width and height are 0. Google Maps throws
        // IllegalStateException for a bounds update that carries no size of its own in that case,
        // while here the bounds are fitted into one tile and no error is raised.
        setCamera(update.apply(camera, view.getWidth(), view.getHeight()));
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // The duration is ignored. The camera jumps at once and onFinish is posted, and onCancel
        // is never called. Google Maps moves the camera over the duration and can cancel the move.
        moveCamera(update);
        if (callback != null) {
            mainHandler.post(callback::onFinish);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** With nothing to load, the map reports itself loaded as soon as the main thread is free. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            mainHandler.post(callback::onMapLoaded);
        }
    }

    /** Hands over an image of the lines and markers at the view's size; null while it has none. */
    public void snapshot(SnapshotReadyCallback callback) {
        mainHandler.post(() -> {
            int width = view.getWidth();
            int height = view.getHeight();
            Bitmap image = null;
            if (width > 0 && height > 0) {
                image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                draw(new Canvas(image), width, height);
            }
            callback.onSnapshotReady(image);
        });
    }

    private void setCamera(CameraPosition position) {
        camera = position;
        view.invalidate();
        OnCameraChangeListener listener = cameraChangeListener;
        if (listener != null) {
            mainHandler.post(() -> {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                }
            });
        }
    }

    /** A tap on the view at x, y: the nearest marker within reach is clicked, else any info window closes. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        float reach = 24 * view.getResources().getDisplayMetrics().density;
        Marker hit = null;
        double best = reach;
        for (Marker marker : markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            double distance = Math.hypot(p.x - x, p.y - y);
            if (distance <= best) {
                best = distance;
                hit = marker;
            }
        }
        if (hit == null) {
            if (infoWindowMarker != null) {
                infoWindowMarker.hideInfoWindow();
            }
            return;
        }
        if (markerClickListener != null && markerClickListener.onMarkerClick(hit)) {
            return;
        }
        // default behaviour: centre on the marker and open its info window
        animateCamera(CameraUpdateFactory.newLatLng(hit.getPosition()));
        hit.showInfoWindow();
    }

    private void showInfoWindow(Marker marker) {
        removeInfoWindow();
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                // Contents from the adapter are shown bare here, while Google Maps places what
                // getInfoContents returns inside its default window frame.
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            if (marker.getTitle() == null) {
                return;
            }
            window = defaultInfoWindow(marker);
        }
        infoWindowMarker = marker;
        infoWindowView = window;
        Point p = getProjection().toScreenLocation(marker.getPosition());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // as Google Maps does: centred over the marker's top, within the map's width
        window.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Drawable icon = iconOf(marker.getIcon());
        int above = icon == null ? 0 : Math.round(marker.getAnchorV() * Math.max(0, icon.getIntrinsicHeight()));
        params.leftMargin = Math.max(0, Math.min(p.x - window.getMeasuredWidth() / 2, view.getWidth() - window.getMeasuredWidth()));
        params.topMargin = Math.max(0, p.y - above - window.getMeasuredHeight());
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        // The window is added as a live child view, so views inside it receive their own touches.
        // Google Maps draws the info window as an image, and only the window as a whole takes a
        // click.
        view.addView(window, params);
    }

    private void removeInfoWindow() {
        if (infoWindowView != null) {
            view.removeView(infoWindowView);
        }
        infoWindowView = null;
        infoWindowMarker = null;
    }

    private View defaultInfoWindow(Marker marker) {
        LinearLayout box = new LinearLayout(view.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(view.getContext());
        title.setText(marker.getTitle());
        box.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(view.getContext());
            snippet.setText(marker.getSnippet());
            box.addView(snippet);
        }
        return box;
    }

    /** Draws the lines, then the markers, over a plain background. */
    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(BACKGROUND);
        Projection projection = new Projection(camera, width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : polylines) {
            List<LatLng> points = polyline.getPoints();
            if (points.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point p = projection.toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFD32F2F);
        float radius = 6 * view.getResources().getDisplayMetrics().density;
        for (Marker marker : markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Drawable icon = iconOf(marker.getIcon());
            if (icon == null) {
                canvas.drawCircle(p.x, p.y, radius, paint);
                continue;
            }
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (2 * radius);
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (2 * radius);
            int left = Math.round(p.x - marker.getAnchorU() * w);
            int top = Math.round(p.y - marker.getAnchorV() * h);
            icon.setBounds(left, top, left + w, top + h);
            icon.draw(canvas);
        }
    }

    private Drawable iconOf(BitmapDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        if (descriptor.getBitmap() != null) {
            return new android.graphics.drawable.BitmapDrawable(view.getResources(), descriptor.getBitmap());
        }
        try {
            return view.getContext().getDrawable(descriptor.getResourceId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
