/*
 * Holds typed references to the views of the fragment_feedback_survey layout. Its LinearLayout
 * root holds a title, a sub-header, a RecyclerView of options, a PreImeEditText inside a
 * ScrollView, a submit Button and a top LinearLayout. inflate creates the tree and passes its root
 * to bind. bind finds each required child, stops at the first absent one with an exception naming
 * it, and otherwise builds the instance through the private constructor. fragmentFeedback and
 * getRoot refer to the same root object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.PreImeEditText;

public final class FragmentFeedbackSurveyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreImeEditText feedbackEditText;

  @NonNull
  public final ScrollView feedbackScrollView;

  /**
   * Filled with the root view cast to LinearLayout rather than found by ID, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout fragmentFeedback;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topPart;

  private FragmentFeedbackSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull PreImeEditText feedbackEditText, @NonNull ScrollView feedbackScrollView,
      @NonNull LinearLayout fragmentFeedback, @NonNull RecyclerView optionsList,
      @NonNull TextView subHeader, @NonNull Button submitButton, @NonNull TextView title,
      @NonNull LinearLayout topPart) {
    this.rootView = rootView;
    this.feedbackEditText = feedbackEditText;
    this.feedbackScrollView = feedbackScrollView;
    this.fragmentFeedback = fragmentFeedback;
    this.optionsList = optionsList;
    this.subHeader = subHeader;
    this.submitButton = submitButton;
    this.title = title;
    this.topPart = topPart;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root for bind. Attachment happens
    // only afterwards, and only when requested. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_feedback_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackSurveyBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's ID, so a break leaves id naming the first view
    // in this order that was not found.
    missingId: {
      id = R.id.feedbackEditText;
      // The found view must be a PreImeEditText, the project widget imported above. A plain
      // EditText with this ID fails the cast with ClassCastException.
      PreImeEditText feedbackEditText = (PreImeEditText) ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.feedback_scrollView;
      ScrollView feedbackScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackScrollView == null) {
        break missingId;
      }

      // The root is cast instead of searched, so this step cannot trigger the missing-view path.
      // If the root is not a LinearLayout, ClassCastException is thrown here, after the two
      // lookups above have already succeeded.
      LinearLayout fragmentFeedback = (LinearLayout) rootView;

      id = R.id.options_list;
      RecyclerView optionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_part;
      // This lookup comes last, so its ID is reported only when every earlier view was found.
      LinearLayout topPart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPart == null) {
        break missingId;
      }

      return new FragmentFeedbackSurveyBinding((LinearLayout) rootView, feedbackEditText,
          feedbackScrollView, fragmentFeedback, optionsList, subHeader, submitButton, title,
          topPart);
    }
    // Reached only after a break. The message carries the package:type/name form of id, for
    // example ending in id/options_list when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
