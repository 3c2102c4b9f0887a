/*
 * Binds the item_ket_or_pet layout, a ConstraintLayout root with an arrow image, a plain View and
 * four TextViews. bind runs six lookups, the longest chain among these bindings, and stops at the
 * first missing child, throwing a NullPointerException that names that ID. The inflate overloads
 * create the tree from the layout and pass it to bind; the resulting fields are final and refer to
 * the live views.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemKetOrPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNumber;

  private ItemKetOrPetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgArrow,
      @NonNull View line, @NonNull TextView title, @NonNull TextView tvDesc,
      @NonNull TextView tvLevel, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.line = line;
    this.title = title;
    this.tvDesc = tvDesc;
    this.tvLevel = tvLevel;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKetOrPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKetOrPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root unattached; addView below attaches it when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_ket_or_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKetOrPetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run img_arrow, line, title, tv_desc, tv_level, tv_number, with id reassigned
      // before each; a layout lacking both tv_level and tv_number throws naming tv_level, because
      // the break happens before tv_number is searched.
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root of the wrong type shows
      // up as ClassCastException, not as a missing view.
      return new ItemKetOrPetBinding((ConstraintLayout) rootView, imgArrow, line, title, tvDesc,
          tvLevel, tvNumber);
    }
    // Reached only by a break; converts id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
