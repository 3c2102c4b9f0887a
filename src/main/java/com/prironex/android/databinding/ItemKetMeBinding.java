/*
 * Binds the item_ket_me layout: a ConstraintLayout root containing an ImageView, a RelativeLayout
 * and a TextView found by ID. It looks up the same img and tv_name IDs as ItemKetAiBinding under
 * the same field names, but its root type and middle view (layoutMe, a RelativeLayout) differ.
 * inflate builds the tree, and bind checks the three children in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemKetMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Found by ID under the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout layoutMe;

  @NonNull
  public final TextView tvName;

  private ItemKetMeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout layoutMe, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.img = img;
    this.layoutMe = layoutMe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKetMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKetMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent decides whether addView adds the root to parent.
    View root = inflater.inflate(R.layout.item_ket_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKetMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order img, layout_me, tv_name; if layout_me and tv_name are both absent,
      // the message names layout_me, because the break happens before tv_name is tried.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_me;
      RelativeLayout layoutMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutMe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all lookups pass.
      return new ItemKetMeBinding((ConstraintLayout) rootView, img, layoutMe, tvName);
    }
    // Only reached through a break; maps id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
