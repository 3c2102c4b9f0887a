/*
 * Binds a plan-interest card: a FrameLayout root that doubles as the message container, holding a
 * RelativeLayout container, image views for picture, icon, icon selection and selection mark, and
 * a titled text block. inflate builds item_make_plan_interest and passes its root to bind. bind
 * looks up eight children in sequence and returns the holder only if each one is found; the first
 * missing one is named in the thrown exception.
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

/**
 * Each public field is set exactly once from bind and never reassigned, so a holder keeps pointing
 * at the same views for its whole life.
 */
public final class ItemMakePlanInterestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout itemMakePlanContainer;

  @NonNull
  public final TextView itemMakePlanDescription;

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

  private ItemMakePlanInterestBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout itemMakePlanContainer,
      @NonNull TextView itemMakePlanDescription, @NonNull ImageView itemMakePlanIcon,
      @NonNull ImageView itemMakePlanIconSelect, @NonNull ImageView itemMakePlanImg,
      @NonNull ImageView itemMakePlanSelect, @NonNull TextView itemMakePlanTitle,
      @NonNull LinearLayout itemMakePlanTitleContainer, @NonNull FrameLayout messageContainer) {
    this.rootView = rootView;
    this.itemMakePlanContainer = itemMakePlanContainer;
    this.itemMakePlanDescription = itemMakePlanDescription;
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
  public static ItemMakePlanInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakePlanInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the FrameLayout root as the returned view, which
    // bind needs for its cast. Attachment, when asked for, happens afterwards through addView.
    View root = inflater.inflate(R.layout.item_make_plan_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakePlanInterestBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Eight lookups run in alphabetical order. For example, if both item_make_plan_img and
      // item_make_plan_title were missing, the search would stop at item_make_plan_img and report
      // that one.
      id = R.id.item_make_plan_container;
      RelativeLayout itemMakePlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanContainer == null) {
        break missingId;
      }

      id = R.id.item_make_plan_description;
      TextView itemMakePlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanDescription == null) {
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
      // The title container is typed as LinearLayout, so the view under this id must be one.
      // Another widget type would end in a ClassCastException instead of the missing-view message.
      LinearLayout itemMakePlanTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanTitleContainer == null) {
        break missingId;
      }

      // The message container is the root itself, cast rather than searched, since the child
      // lookup never returns the root. messageContainer and getRoot() are therefore the same
      // FrameLayout.
      FrameLayout messageContainer = (FrameLayout) rootView;

      return new ItemMakePlanInterestBinding((FrameLayout) rootView, itemMakePlanContainer,
          itemMakePlanDescription, itemMakePlanIcon, itemMakePlanIconSelect, itemMakePlanImg,
          itemMakePlanSelect, itemMakePlanTitle, itemMakePlanTitleContainer, messageContainer);
    }
    // This point is reached only through a break, with id holding the first unresolved lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
