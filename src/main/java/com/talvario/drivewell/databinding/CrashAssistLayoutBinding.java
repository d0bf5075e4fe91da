/*
 * Binds the crash_assist_layout, a ConstraintLayout with nine required children, including a
 * Google Maps MapView and a Button. inflate creates the tree and hands the root to bind. bind
 * resolves each child by ID, stopping at the first one it cannot find. The result keeps final
 * references to the views and does nothing else with them.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;
import com.google.android.gms.maps.MapView;

public final class CrashAssistLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crashAssistDisabled;

  @NonNull
  public final TextView crashAssistEnabledText;

  @NonNull
  public final TextView crashAssistTitle;

  @NonNull
  public final ImageView crashIconEnabled;

  @NonNull
  public final ImageView demoMode;

  /**
   * The binding only holds this MapView and forwards no lifecycle calls to it; whoever owns the
   * binding must pass the host's lifecycle events to the map, or it will not render.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final Button simulateCrash;

  @NonNull
  public final TextView txtLearnMore;

  @NonNull
  public final TextView youAreProtected;

  private CrashAssistLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView crashAssistDisabled, @NonNull TextView crashAssistEnabledText,
      @NonNull TextView crashAssistTitle, @NonNull ImageView crashIconEnabled,
      @NonNull ImageView demoMode, @NonNull MapView map, @NonNull Button simulateCrash,
      @NonNull TextView txtLearnMore, @NonNull TextView youAreProtected) {
    this.rootView = rootView;
    this.crashAssistDisabled = crashAssistDisabled;
    this.crashAssistEnabledText = crashAssistEnabledText;
    this.crashAssistTitle = crashAssistTitle;
    this.crashIconEnabled = crashIconEnabled;
    this.demoMode = demoMode;
    this.map = map;
    this.simulateCrash = simulateCrash;
    this.txtLearnMore = txtLearnMore;
    this.youAreProtected = youAreProtected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrashAssistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned root is detached and lacks parent LayoutParams until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrashAssistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the ConstraintLayout rather than the parent; the
    // parent still provides LayoutParams when present.
    View root = inflater.inflate(R.layout.crash_assist_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as attaching during it, while keeping root
      // usable for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrashAssistLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so whichever check breaks out leaves its own ID in id
    // for the error path.
    missingId: {
      id = R.id.crash_assist_disabled;
      ImageView crashAssistDisabled = (ImageView) ViewBindings.findChildViewById(rootView, R.id.crash_assist_disabled);
      if (crashAssistDisabled == null) {
        break missingId;
      }

      id = R.id.crash_assist_enabled_text;
      TextView crashAssistEnabledText = (TextView) ViewBindings.findChildViewById(rootView, R.id.crash_assist_enabled_text);
      if (crashAssistEnabledText == null) {
        break missingId;
      }

      id = R.id.crash_assist_title;
      TextView crashAssistTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.crash_assist_title);
      if (crashAssistTitle == null) {
        break missingId;
      }

      id = R.id.crash_icon_enabled;
      ImageView crashIconEnabled = (ImageView) ViewBindings.findChildViewById(rootView, R.id.crash_icon_enabled);
      if (crashIconEnabled == null) {
        break missingId;
      }

      id = R.id.demo_mode;
      ImageView demoMode = (ImageView) ViewBindings.findChildViewById(rootView, R.id.demo_mode);
      if (demoMode == null) {
        break missingId;
      }

      id = R.id.map;
      // The cast assumes the layout declares a MapView under this ID; a different widget type
      // there throws ClassCastException instead of the missing-view error.
      MapView map = (MapView) ViewBindings.findChildViewById(rootView, R.id.map);
      if (map == null) {
        break missingId;
      }

      id = R.id.simulate_crash;
      Button simulateCrash = (Button) ViewBindings.findChildViewById(rootView, R.id.simulate_crash);
      if (simulateCrash == null) {
        break missingId;
      }

      id = R.id.txt_learn_more;
      TextView txtLearnMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_learn_more);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = R.id.you_are_protected;
      TextView youAreProtected = (TextView) ViewBindings.findChildViewById(rootView, R.id.you_are_protected);
      if (youAreProtected == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed, and requires the root to be a ConstraintLayout.
      return new CrashAssistLayoutBinding((ConstraintLayout) rootView, crashAssistDisabled,
          crashAssistEnabledText, crashAssistTitle, crashIconEnabled, demoMode, map, simulateCrash,
          txtLearnMore, youAreProtected);
    }
    // For example, if map and you_are_protected are both missing, the checks stop at map, the
    // sixth one, and the message names map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
