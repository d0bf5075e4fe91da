/*
 * Binds the crash_scene_tips_item layout, a RelativeLayout holding an image, a title and a
 * description. inflate produces the root and bind looks up the three children by ID. The children
 * are checked in alphabetical ID order and the first missing one is reported in a
 * NullPointerException. The private constructor only stores what bind found.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class CrashSceneTipsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  /**
   * The parameters come in bind's lookup order, description, image, title, which is not the order
   * the names might suggest.
   */
  private CrashSceneTipsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemDescription, @NonNull ImageView itemImage,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrashSceneTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrashSceneTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated RelativeLayout; attaching is done separately below.
    View root = inflater.inflate(R.layout.crash_scene_tips_item, parent, false);
    if (attachToParent) {
      // Without attachToParent, the root stays detached and the caller must add it to a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrashSceneTipsItemBinding bind(@NonNull View rootView) {
    int id;
    // id must be set before each lookup so that a break carries the ID of the view that failed.
    missingId: {
      id = R.id.item_description;
      TextView itemDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_description);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_title);
      if (itemTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast.
      return new CrashSceneTipsItemBinding((RelativeLayout) rootView, itemDescription, itemImage,
          itemTitle);
    }
    // Only the first missing ID is reported; any later absent views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
