/*
 * Binds the item_ket_ai layout: a LinearLayout root containing an ImageView, an inner LinearLayout
 * and a TextView, each located by ID. The inflate overloads create the tree and pass it to bind,
 * which checks img, layout and tv_name in that order and throws a NullPointerException naming the
 * first one missing. The root is cast only after all three lookups succeed.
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

public final class ItemKetAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * An inner view found by the layout ID, not the root, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvName;

  private ItemKetAiBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout layout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.img = img;
    this.layout = layout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKetAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKetAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView does that only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ket_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKetAiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it holding the ID that was not found.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast runs last, so a root of the wrong type is detected only once all three
      // children exist.
      return new ItemKetAiBinding((LinearLayout) rootView, img, layout, tvName);
    }
    // Only reachable through a break; turns id into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
