/*
 * Binds the views of the fragment_manual_record layout to typed final fields. inflate loads the
 * layout and hands the result to bind, which looks up five child ids in a fixed nested order and
 * builds the binding only when every one is found. Unlike the login bindings, the root
 * LinearLayout is held only in the private rootView field and exposed through getRoot.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentManualRecordBinding {
    /**
     * Returned by getRoot; set from rootView cast to LinearLayout in bind.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView isServiceRunning;
    @NonNull
    public final TextView isTripRecording;
    @NonNull
    public final Spinner manualSpinner;
    @NonNull
    public final Button startStopButton;
    @NonNull
    public final Button startStopServiceButton;

    private FragmentManualRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView isServiceRunning, @NonNull TextView isTripRecording, @NonNull Spinner manualSpinner, @NonNull Button startStopButton, @NonNull Button startStopServiceButton) {
        this.rootView = rootView;
        this.isServiceRunning = isServiceRunning;
        this.isTripRecording = isTripRecording;
        this.manualSpinner = manualSpinner;
        this.startStopButton = startStopButton;
        this.startStopServiceButton = startStopServiceButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks five ids in order and throws naming the first one for which findChildViewById returned null.
     */
    @NonNull
    public static FragmentManualRecordBinding bind(@NonNull View rootView) {
        // Example: if isServiceRunning and isTripRecording are found but manual_spinner is not,
        // missingId is R.id.manual_spinner at the throw and the two button lookups never run.
        int missingId = R.id.isServiceRunning;
        TextView isServiceRunning = (TextView)ViewBindings.findChildViewById(rootView, R.id.isServiceRunning);
        if(isServiceRunning != null) {
            missingId = R.id.isTripRecording;
            TextView isTripRecording = (TextView)ViewBindings.findChildViewById(rootView, R.id.isTripRecording);
            if(isTripRecording != null) {
                missingId = R.id.manual_spinner;
                Spinner manualSpinner = (Spinner)ViewBindings.findChildViewById(rootView, R.id.manual_spinner);
                if(manualSpinner != null) {
                    missingId = R.id.startStopButton;
                    Button startStopButton = (Button)ViewBindings.findChildViewById(rootView, R.id.startStopButton);
                    if(startStopButton != null) {
                        missingId = R.id.startStopServiceButton;
                        Button startStopServiceButton = (Button)ViewBindings.findChildViewById(rootView, R.id.startStopServiceButton);
                        if(startStopServiceButton != null) {
                            // The root is cast to LinearLayout only after all five lookups
                            // succeed, so a root of another type throws ClassCastException at this
                            // point, not earlier.
                            return new FragmentManualRecordBinding(((LinearLayout)rootView), isServiceRunning, isTripRecording, manualSpinner, startStopButton, startStopServiceButton);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message uses the resource name of the id in
        // missingId.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @NonNull
    public static FragmentManualRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so no layout params are generated for the inflated root.
        return FragmentManualRecordBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManualRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Always inflates detached; the parent only supplies layout params, and attaching is
        // handled just below.
        View view = inflater.inflate(R.layout.fragment_manual_record, root, false);
        // The view is added before bind runs, so it remains attached to root even if bind throws.
        if(attachToRoot) {
            root.addView(view);
        }
        return FragmentManualRecordBinding.bind(view);
    }
}
