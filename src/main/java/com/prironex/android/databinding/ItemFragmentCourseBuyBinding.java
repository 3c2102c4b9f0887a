/*
 * Binds the item_fragment_course_buy layout, whose root must be a LinearLayout, to typed view
 * references. inflate creates the hierarchy and hands it to bind, which looks up the image, level
 * and title views by ID in that order. It throws for the first one not found.
 * itemFragmentCourseBuyContainer is the root itself, not a looked-up child.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemFragmentCourseBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemFragmentCourseBuyContainer;

  @NonNull
  public final ImageView itemFragmentCourseBuyImg;

  @NonNull
  public final TextView itemFragmentCourseBuyLevel;

  @NonNull
  public final TextView itemFragmentCourseBuyTitle;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private ItemFragmentCourseBuyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemFragmentCourseBuyContainer,
      @NonNull ImageView itemFragmentCourseBuyImg, @NonNull TextView itemFragmentCourseBuyLevel,
      @NonNull TextView itemFragmentCourseBuyTitle) {
    this.rootView = rootView;
    this.itemFragmentCourseBuyContainer = itemFragmentCourseBuyContainer;
    this.itemFragmentCourseBuyImg = itemFragmentCourseBuyImg;
    this.itemFragmentCourseBuyLevel = itemFragmentCourseBuyLevel;
    this.itemFragmentCourseBuyTitle = itemFragmentCourseBuyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentCourseBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached, with no parent to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentCourseBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so root stays the inflated view that bind expects;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fragment_course_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentCourseBuyBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name the view that was missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // rather than with the missing-view message.
      LinearLayout itemFragmentCourseBuyContainer = (LinearLayout) rootView;

      id = R.id.item_fragment_course_buy_img;
      ImageView itemFragmentCourseBuyImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseBuyImg == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_buy_level;
      TextView itemFragmentCourseBuyLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseBuyLevel == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_buy_title;
      TextView itemFragmentCourseBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseBuyTitle == null) {
        break missingId;
      }

      return new ItemFragmentCourseBuyBinding((LinearLayout) rootView,
          itemFragmentCourseBuyContainer, itemFragmentCourseBuyImg, itemFragmentCourseBuyLevel,
          itemFragmentCourseBuyTitle);
    }
    // Reached only through a break. For example, with no buy_level view the message ends in
    // id/item_fragment_course_buy_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
