/*
 * Binds the item_ket_part_2 layout, a ConstraintLayout root with an ImageView and a TextView
 * located by ID. The inflate overloads create the tree from the layout and call bind, which checks
 * img_tip and then tv1 and throws a NullPointerException naming the first missing ID. The fields
 * keep the live view references.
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

public final class ItemKetPart2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final TextView tv1;

  private ItemKetPart2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgTip,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.imgTip = imgTip;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKetPart2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKetPart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent alone decides the addView below.
    View root = inflater.inflate(R.layout.item_ket_part_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKetPart2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_tip is checked first, so if both children are absent the message names img_tip.
      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed.
      return new ItemKetPart2Binding((ConstraintLayout) rootView, imgTip, tv1);
    }
    // Reached only through a break; turns id into the resource name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
