/*
 * Binds the views of the fragment_map_feedback layout to typed final fields. The inflate overloads
 * create the tree and pass it to bind, which looks up twelve child ids in a fixed nested order and
 * constructs the binding only when all of them are present. The root RelativeLayout is stored both
 * as rootView and as the public feedbackOverall field, so the two always refer to one object. Any
 * lookup that returns null sends control to a single throw that names the id recorded in
 * missingId.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentMapFeedbackBinding {
    /**
     * Returned by getRoot; holds the same RelativeLayout as feedbackOverall.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView eventDescription;
    @NonNull
    public final RelativeLayout eventDescriptionContainer;
    @NonNull
    public final RelativeLayout eventFeedbackContainer;
    @NonNull
    public final TextView expectedSpeedLimit;
    @NonNull
    public final EditText expectedSpeedLimitEdit;
    @NonNull
    public final TextView expectedSpeedLimitUnits;
    @NonNull
    public final EditText feedbackComment;
    @NonNull
    public final TextView feedbackDone;
    @NonNull
    public final LinearLayout feedbackLinks;
    /**
     * Set by casting the root view, not by id lookup, so it is always the object getRoot returns.
     */
    @NonNull
    public final RelativeLayout feedbackOverall;
    @NonNull
    public final TextView feedbackSupport;
    @NonNull
    public final RelativeLayout feedbackTop;
    @NonNull
    public final RelativeLayout speedFeedbackContainer;

    private FragmentMapFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull TextView eventDescription, @NonNull RelativeLayout eventDescriptionContainer, @NonNull RelativeLayout eventFeedbackContainer, @NonNull TextView expectedSpeedLimit, @NonNull EditText expectedSpeedLimitEdit, @NonNull TextView expectedSpeedLimitUnits, @NonNull EditText feedbackComment, @NonNull TextView feedbackDone, @NonNull LinearLayout feedbackLinks, @NonNull RelativeLayout feedbackOverall, @NonNull TextView feedbackSupport, @NonNull RelativeLayout feedbackTop, @NonNull RelativeLayout speedFeedbackContainer) {
        this.rootView = rootView;
        this.eventDescription = eventDescription;
        this.eventDescriptionContainer = eventDescriptionContainer;
        this.eventFeedbackContainer = eventFeedbackContainer;
        this.expectedSpeedLimit = expectedSpeedLimit;
        this.expectedSpeedLimitEdit = expectedSpeedLimitEdit;
        this.expectedSpeedLimitUnits = expectedSpeedLimitUnits;
        this.feedbackComment = feedbackComment;
        this.feedbackDone = feedbackDone;
        this.feedbackLinks = feedbackLinks;
        this.feedbackOverall = feedbackOverall;
        this.feedbackSupport = feedbackSupport;
        this.feedbackTop = feedbackTop;
        this.speedFeedbackContainer = speedFeedbackContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks twelve ids in this fixed nesting order. Only the first one for which findChildViewById returns
     * null is reported, even if later ids are missing too.
     */
    @NonNull
    public static FragmentMapFeedbackBinding bind(@NonNull View rootView) {
        // missingId is updated before every lookup. For example, if the first six ids are found
        // but feedback_comment is not, missingId holds R.id.feedback_comment at the throw, and
        // feedback_done through speed_feedback_container are never searched.
        int missingId = R.id.event_description;
        // Each cast assumes the view found under this id has the declared type; a view of another
        // type makes the cast throw ClassCastException.
        TextView eventDescription = (TextView)ViewBindings.findChildViewById(rootView, R.id.event_description);
        if(eventDescription != null) {
            missingId = R.id.event_description_container;
            RelativeLayout eventDescriptionContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.event_description_container);
            if(eventDescriptionContainer != null) {
                missingId = R.id.event_feedback_container;
                RelativeLayout eventFeedbackContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.event_feedback_container);
                if(eventFeedbackContainer != null) {
                    missingId = R.id.expected_speed_limit;
                    TextView expectedSpeedLimit = (TextView)ViewBindings.findChildViewById(rootView, R.id.expected_speed_limit);
                    if(expectedSpeedLimit != null) {
                        missingId = R.id.expected_speed_limit_edit;
                        EditText expectedSpeedLimitEdit = (EditText)ViewBindings.findChildViewById(rootView, R.id.expected_speed_limit_edit);
                        if(expectedSpeedLimitEdit != null) {
                            missingId = R.id.expected_speed_limit_units;
                            TextView expectedSpeedLimitUnits = (TextView)ViewBindings.findChildViewById(rootView, R.id.expected_speed_limit_units);
                            if(expectedSpeedLimitUnits != null) {
                                missingId = R.id.feedback_comment;
                                EditText feedbackComment = (EditText)ViewBindings.findChildViewById(rootView, R.id.feedback_comment);
                                if(feedbackComment != null) {
                                    missingId = R.id.feedback_done;
                                    TextView feedbackDone = (TextView)ViewBindings.findChildViewById(rootView, R.id.feedback_done);
                                    if(feedbackDone != null) {
                                        missingId = R.id.feedback_links;
                                        LinearLayout feedbackLinks = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.feedback_links);
                                        if(feedbackLinks != null) {
                                            // The root is cast to RelativeLayout rather than
                                            // looked up, and the cast sits after nine lookups, so
                                            // a root of another type fails with ClassCastException
                                            // only once those nine have been found.
                                            RelativeLayout feedbackOverall = (RelativeLayout)rootView;
                                            missingId = R.id.feedback_support;
                                            TextView feedbackSupport = (TextView)ViewBindings.findChildViewById(rootView, R.id.feedback_support);
                                            if(feedbackSupport != null) {
                                                missingId = R.id.feedback_top;
                                                RelativeLayout feedbackTop = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.feedback_top);
                                                if(feedbackTop != null) {
                                                    missingId = R.id.speed_feedback_container;
                                                    RelativeLayout speedFeedbackContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.speed_feedback_container);
                                                    if(speedFeedbackContainer != null) {
                                                        // feedbackOverall is passed twice, filling the
                                                        // private rootView field and the public
                                                        // feedbackOverall field with the same object.
                                                        return new FragmentMapFeedbackBinding(feedbackOverall, eventDescription, eventDescriptionContainer, eventFeedbackContainer, expectedSpeedLimit, expectedSpeedLimitEdit, expectedSpeedLimitUnits, feedbackComment, feedbackDone, feedbackLinks, feedbackOverall, feedbackSupport, feedbackTop, speedFeedbackContainer);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches here; getResourceName turns the stored id into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @NonNull
    public static FragmentMapFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater builds no layout params for the layout's root view.
        return FragmentMapFeedbackBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is passed only for layout params; inflate always receives false and any
        // attaching is done below.
        View view = inflater.inflate(R.layout.fragment_map_feedback, root, false);
        // Attaching precedes bind, so if one of the twelve lookups fails, root already contains
        // the view when the exception propagates.
        if(attachToRoot) {
            root.addView(view);
        }
        return FragmentMapFeedbackBinding.bind(view);
    }
}
