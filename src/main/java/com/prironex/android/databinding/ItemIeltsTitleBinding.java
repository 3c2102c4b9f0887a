/*
 * Binds the item_ielts_title layout: a RelativeLayout root, also exposed as
 * itemIeltsTitleContainer, with an arrow image and a name text found by ID. The inflate overloads
 * build the tree and call bind, which resolves the two children and throws a NullPointerException
 * naming the first absent one. The fields reference the live views, so changes made through them
 * show directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemIeltsTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIeltsTitleArrow;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final RelativeLayout itemIeltsTitleContainer;

  @NonNull
  public final TextView itemIeltsTitleName;

  private ItemIeltsTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemIeltsTitleArrow, @NonNull RelativeLayout itemIeltsTitleContainer,
      @NonNull TextView itemIeltsTitleName) {
    this.rootView = rootView;
    this.itemIeltsTitleArrow = itemIeltsTitleArrow;
    this.itemIeltsTitleContainer = itemIeltsTitleContainer;
    this.itemIeltsTitleName = itemIeltsTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIeltsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIeltsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; attachToParent controls the addView below.
    View root = inflater.inflate(R.layout.item_ielts_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIeltsTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow is checked first, so if both children are absent the message names
      // item_ielts_title_arrow.
      id = R.id.item_ielts_title_arrow;
      ImageView itemIeltsTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsTitleArrow == null) {
        break missingId;
      }

      // The root cast sits between the two lookups: a root of another type throws
      // ClassCastException after the arrow is found but before the name is searched.
      RelativeLayout itemIeltsTitleContainer = (RelativeLayout) rootView;

      // id is reassigned here, so a missing name is reported as item_ielts_title_name.
      id = R.id.item_ielts_title_name;
      TextView itemIeltsTitleName = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsTitleName == null) {
        break missingId;
      }

      return new ItemIeltsTitleBinding((RelativeLayout) rootView, itemIeltsTitleArrow,
          itemIeltsTitleContainer, itemIeltsTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
