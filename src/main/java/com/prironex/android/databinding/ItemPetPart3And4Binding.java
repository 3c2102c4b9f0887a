/*
 * Binds the five child views of item_pet_part_3_and_4 (two image views and three text views) to
 * final fields beside the ConstraintLayout root. inflate expands the layout and hands its root to
 * bind. bind resolves each id in a fixed order and constructs the binding only when all five are
 * found, so callers can use every field without null checks.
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

public final class ItemPetPart3And4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final ImageView imgTip2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvPart3;

  private ItemPetPart3And4Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgTip,
      @NonNull ImageView imgTip2, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvPart3) {
    this.rootView = rootView;
    this.imgTip = imgTip;
    this.imgTip2 = imgTip2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvPart3 = tvPart3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetPart3And4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetPart3And4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, not parent, and parent only
    // contributes layout params; bind must receive that root to find the children.
    View root = inflater.inflate(R.layout.item_pet_part_3_and_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetPart3And4Binding bind(@NonNull View rootView) {
    // id always holds the most recently looked-up id, so breaking out of the labeled block reports
    // exactly the first view not found. For example, if img_tip is found but img_tip_2 is not, the
    // exception names img_tip_2, and tv1, tv2 and tv_part_3 are never searched.
    int id;
    missingId: {
      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.img_tip_2;
      ImageView imgTip2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTip2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_part_3;
      TextView tvPart3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPart3 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException instead of the missing-view exception.
      return new ItemPetPart3And4Binding((ConstraintLayout) rootView, imgTip, imgTip2, tv1, tv2,
          tvPart3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
