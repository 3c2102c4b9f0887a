/*
 * Binds the item_vip_power layout: a LinearLayout root holding one TextView found by id. bind
 * looks up that child and throws with its resource name if it is absent. Otherwise it reuses the
 * root as mainButtonContainer, so that field and getRoot() always refer to the same view.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemVipPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemVipContent;

  @NonNull
  public final LinearLayout mainButtonContainer;

  private ItemVipPowerBinding(@NonNull LinearLayout rootView, @NonNull TextView itemVipContent,
      @NonNull LinearLayout mainButtonContainer) {
    this.rootView = rootView;
    this.itemVipContent = itemVipContent;
    this.mainButtonContainer = mainButtonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. addView then
    // attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPowerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // item_vip_content is the only id checked, so it is the only name the error below can ever
      // report.
      id = R.id.item_vip_content;
      TextView itemVipContent = ViewBindings.findChildViewById(rootView, id);
      if (itemVipContent == null) {
        break missingId;
      }

      // No lookup for the container: the root itself fills it, and the cast fails first if the
      // root is not a LinearLayout.
      LinearLayout mainButtonContainer = (LinearLayout) rootView;

      return new ItemVipPowerBinding((LinearLayout) rootView, itemVipContent, mainButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
