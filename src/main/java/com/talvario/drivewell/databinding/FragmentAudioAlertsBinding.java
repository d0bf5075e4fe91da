/*
 * Binds the audio alerts layout: a scroll root with text views, a switch, a play row holding an
 * image and text, several plain View entries, a constraint Group and two Guidelines. Control runs
 * from inflate to bind to the private constructor. bind performs fourteen child lookups, one per
 * public field, and stops at the first that returns null. Every field is final and set once, so a
 * newly inflated view tree needs a fresh bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentAudioAlertsBinding {
  private final ScrollView rootView;

  public final AppCompatTextView fragmentAudioAlertDesc;

  /**
   * Typed as plain View with no cast in bind, so a view of any class under this id passes binding;
   * the same holds for the next two fields and the height view below.
   */
  public final View fragmentAudioAlertDummyLineOne;

  public final View fragmentAudioAlertDummyLineTwo;

  public final View fragmentAudioAlertDummyView;

  public final AppCompatTextView fragmentAudioAlertHbToggleDesc;

  public final View fragmentAudioAlertHbToggleDummyHeightView;

  public final AppCompatTextView fragmentAudioAlertHbToggleText;

  public final LinearLayout fragmentAudioAlertPlayAudioLayout;

  public final AppCompatTextView fragmentAudioAlertPlayAudioText;

  public final AppCompatImageView fragmentAudioAlertPlayImg;

  public final SwitchCompat fragmentAudioAlertToggle;

  /**
   * A ConstraintLayout Group is itself a View in the tree, so it is found by id like the widgets;
   * it is required, and a layout without it fails bind.
   */
  public final Group hardBrakingToggleLayout;

  /**
   * Guidelines are views too and both are required here; removing either from the layout makes
   * bind throw.
   */
  public final Guideline marginEnd;

  public final Guideline marginStart;

  private FragmentAudioAlertsBinding(ScrollView rootView,
      AppCompatTextView fragmentAudioAlertDesc, View fragmentAudioAlertDummyLineOne,
      View fragmentAudioAlertDummyLineTwo, View fragmentAudioAlertDummyView,
      AppCompatTextView fragmentAudioAlertHbToggleDesc,
      View fragmentAudioAlertHbToggleDummyHeightView,
      AppCompatTextView fragmentAudioAlertHbToggleText,
      LinearLayout fragmentAudioAlertPlayAudioLayout,
      AppCompatTextView fragmentAudioAlertPlayAudioText,
      AppCompatImageView fragmentAudioAlertPlayImg,
      SwitchCompat fragmentAudioAlertToggle, Group hardBrakingToggleLayout,
      Guideline marginEnd, Guideline marginStart) {
    this.rootView = rootView;
    this.fragmentAudioAlertDesc = fragmentAudioAlertDesc;
    this.fragmentAudioAlertDummyLineOne = fragmentAudioAlertDummyLineOne;
    this.fragmentAudioAlertDummyLineTwo = fragmentAudioAlertDummyLineTwo;
    this.fragmentAudioAlertDummyView = fragmentAudioAlertDummyView;
    this.fragmentAudioAlertHbToggleDesc = fragmentAudioAlertHbToggleDesc;
    this.fragmentAudioAlertHbToggleDummyHeightView = fragmentAudioAlertHbToggleDummyHeightView;
    this.fragmentAudioAlertHbToggleText = fragmentAudioAlertHbToggleText;
    this.fragmentAudioAlertPlayAudioLayout = fragmentAudioAlertPlayAudioLayout;
    this.fragmentAudioAlertPlayAudioText = fragmentAudioAlertPlayAudioText;
    this.fragmentAudioAlertPlayImg = fragmentAudioAlertPlayImg;
    this.fragmentAudioAlertToggle = fragmentAudioAlertToggle;
    this.hardBrakingToggleLayout = hardBrakingToggleLayout;
    this.marginEnd = marginEnd;
    this.marginStart = marginStart;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentAudioAlertsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  public static FragmentAudioAlertsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching happens below only if asked, so the returned root is
    // the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_audio_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAudioAlertsBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups go in alphabetical order of id name, so when several views are missing the
      // earliest name is reported; with both margin_start and the toggle absent, the message names
      // the toggle.
      id = R.id.fragment_audio_alert_desc;
      AppCompatTextView fragmentAudioAlertDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioAlertDesc == null) {
        break missingId;
      }

      id = R.id.fragment_audio_alert_dummy_line_one;
      // No cast on this lookup, so a null result is its only way to fail.
      View fragmentAudioAlertDummyLineOne = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioAlertDummyLineOne == null) {
        break missingId;
      }

      id = R.id.fragment_audio_alert_dummy_line_two;
      View fragmentAudioAlertDummyLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioAlertDummyLineTwo == null) {
        break missingId;
      }

      id = R.id.fragment_audio_alert_dummy_view;
      View fragmentAudioAlertDummyView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioAlertDummyView == null) {
        break missingId;
      }

      id = R.id.fragment_audio_alert_hb_toggle_desc;
      AppCompatTextView fragmentAudioAlertHbToggleDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioAlertHbToggleDesc == null) {
        break missingId;
      }

      id = R.id.fragment_audio_alert_hb_toggle_dummy_height_view;
      View fragmentAudioAlertHbToggleDummyHeightView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioAlertHbToggleDummyHeightView == null) {
        break missingId;
      }

      id = R.id.fragment_audio_alert_hb_toggle_text;
      AppCompatTextView fragmentAudioAlertHbToggleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioAlertHbToggleText == null) {
        break missingId;
      }

      id = R.id.fragment_audio_alert_play_audio_layout;
      // Casts like this one throw ClassCastException, not the missing-view exception, when a view
      // exists under the id but has another type.
      LinearLayout fragmentAudioAlertPlayAudioLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioAlertPlayAudioLayout == null) {
        break missingId;
      }

      id = R.id.fragment_audio_alert_play_audio_text;
      AppCompatTextView fragmentAudioAlertPlayAudioText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioAlertPlayAudioText == null) {
        break missingId;
      }

      id = R.id.fragment_audio_alert_play_img;
      AppCompatImageView fragmentAudioAlertPlayImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioAlertPlayImg == null) {
        break missingId;
      }

      id = R.id.fragment_audio_alert_toggle;
      // Any view under this id that is not a SwitchCompat fails at this cast, even though it is
      // present.
      SwitchCompat fragmentAudioAlertToggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudioAlertToggle == null) {
        break missingId;
      }

      id = R.id.hard_braking_toggle_layout;
      Group hardBrakingToggleLayout = (Group) ViewBindings.findChildViewById(rootView, id);
      if (hardBrakingToggleLayout == null) {
        break missingId;
      }

      id = R.id.margin_end;
      Guideline marginEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (marginEnd == null) {
        break missingId;
      }

      id = R.id.margin_start;
      Guideline marginStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (marginStart == null) {
        break missingId;
      }

      // The cast of the root is checked only here, after all fourteen children were found; a
      // non-ScrollView root fails at this point.
      return new FragmentAudioAlertsBinding((ScrollView) rootView, fragmentAudioAlertDesc,
          fragmentAudioAlertDummyLineOne, fragmentAudioAlertDummyLineTwo, fragmentAudioAlertDummyView,
          fragmentAudioAlertHbToggleDesc, fragmentAudioAlertHbToggleDummyHeightView,
          fragmentAudioAlertHbToggleText, fragmentAudioAlertPlayAudioLayout,
          fragmentAudioAlertPlayAudioText, fragmentAudioAlertPlayImg, fragmentAudioAlertToggle,
          hardBrakingToggleLayout, marginEnd, marginStart);
    }
    // Reached only through a break, when id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
