/*
 * Binds the item_pre_select_interest layout, whose FrameLayout root holds seven required
 * descendants: a RelativeLayout, four ImageViews, a TextView and a LinearLayout. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds each descendant by id and
 * fails on the first one missing. It reuses the root as messageContainer, so that field and
 * getRoot() point to the same view.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemPreSelectInterestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout itemMakePlanContainer;

  @NonNull
  public final ImageView itemMakePlanIcon;

  @NonNull
  public final ImageView itemMakePlanIconSelect;

  @NonNull
  public final ImageView itemMakePlanImg;

  @NonNull
  public final ImageView itemMakePlanSelect;

  @NonNull
  public final TextView itemMakePlanTitle;

  @NonNull
  public final LinearLayout itemMakePlanTitleContainer;

  @NonNull
  public final FrameLayout messageContainer;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument arrives null.
   */
  private ItemPreSelectInterestBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout itemMakePlanContainer, @NonNull ImageView itemMakePlanIcon,
      @NonNull ImageView itemMakePlanIconSelect, @NonNull ImageView itemMakePlanImg,
      @NonNull ImageView itemMakePlanSelect, @NonNull TextView itemMakePlanTitle,
      @NonNull LinearLayout itemMakePlanTitleContainer, @NonNull FrameLayout messageContainer) {
    this.rootView = rootView;
    this.itemMakePlanContainer = itemMakePlanContainer;
    this.itemMakePlanIcon = itemMakePlanIcon;
    this.itemMakePlanIconSelect = itemMakePlanIconSelect;
    this.itemMakePlanImg = itemMakePlanImg;
    this.itemMakePlanSelect = itemMakePlanSelect;
    this.itemMakePlanTitle = itemMakePlanTitle;
    this.itemMakePlanTitleContainer = itemMakePlanTitleContainer;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreSelectInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreSelectInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is deferred to the explicit addView, which
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pre_select_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreSelectInterestBinding bind(@NonNull View rootView) {
    // Lookups run in the order below. Any break skips the return with id set to the view not
    // found, which the error message then names.
    int id;
    missingId: {
      id = R.id.item_make_plan_container;
      RelativeLayout itemMakePlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanContainer == null) {
        break missingId;
      }

      id = R.id.item_make_plan_icon;
      ImageView itemMakePlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanIcon == null) {
        break missingId;
      }

      id = R.id.item_make_plan_icon_select;
      ImageView itemMakePlanIconSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanIconSelect == null) {
        break missingId;
      }

      id = R.id.item_make_plan_img;
      ImageView itemMakePlanImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanImg == null) {
        break missingId;
      }

      id = R.id.item_make_plan_select;
      ImageView itemMakePlanSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanSelect == null) {
        break missingId;
      }

      id = R.id.item_make_plan_title;
      TextView itemMakePlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanTitle == null) {
        break missingId;
      }

      id = R.id.item_make_plan_title_container;
      LinearLayout itemMakePlanTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanTitleContainer == null) {
        break missingId;
      }

      // messageContainer is the root, not a child. This cast comes only after all seven lookups
      // succeed, so a missing child is reported ahead of a root that is not a FrameLayout.
      FrameLayout messageContainer = (FrameLayout) rootView;

      return new ItemPreSelectInterestBinding((FrameLayout) rootView, itemMakePlanContainer,
          itemMakePlanIcon, itemMakePlanIconSelect, itemMakePlanImg, itemMakePlanSelect,
          itemMakePlanTitle, itemMakePlanTitleContainer, messageContainer);
    }
    // Converts the failing id to its resource name, for example the name of item_make_plan_img
    // when that lookup returned null, so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
