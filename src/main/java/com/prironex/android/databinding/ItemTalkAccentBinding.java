/*
 * Holds the views of one inflated item_talk_accent layout, whose FrameLayout root wraps a
 * container, title, description, a VIP marker layout and an image view. Both inflate methods end
 * in bind, which resolves the five children by id in declaration order. The first id that cannot
 * be found raises a NullPointerException naming it, so every field of a returned instance refers
 * to a found view.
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

public final class ItemTalkAccentBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot(). Unlike some sibling layouts, none of the public
   * fields points at it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout itemAccentContainer;

  @NonNull
  public final TextView itemAccentDescription;

  @NonNull
  public final LinearLayout itemAccentIsVip;

  @NonNull
  public final ImageView itemAccentSex;

  @NonNull
  public final TextView itemAccentTitle;

  private ItemTalkAccentBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout itemAccentContainer, @NonNull TextView itemAccentDescription,
      @NonNull LinearLayout itemAccentIsVip, @NonNull ImageView itemAccentSex,
      @NonNull TextView itemAccentTitle) {
    this.rootView = rootView;
    this.itemAccentContainer = itemAccentContainer;
    this.itemAccentDescription = itemAccentDescription;
    this.itemAccentIsVip = itemAccentIsVip;
    this.itemAccentSex = itemAccentSex;
    this.itemAccentTitle = itemAccentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkAccentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and the attach flag is
    // always false. When attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_talk_accent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkAccentBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after any break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.item_accent_container;
      RelativeLayout itemAccentContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemAccentContainer == null) {
        break missingId;
      }

      id = R.id.item_accent_description;
      TextView itemAccentDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemAccentDescription == null) {
        break missingId;
      }

      id = R.id.item_accent_is_vip;
      LinearLayout itemAccentIsVip = ViewBindings.findChildViewById(rootView, id);
      if (itemAccentIsVip == null) {
        break missingId;
      }

      id = R.id.item_accent_sex;
      ImageView itemAccentSex = ViewBindings.findChildViewById(rootView, id);
      if (itemAccentSex == null) {
        break missingId;
      }

      id = R.id.item_accent_title;
      TextView itemAccentTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAccentTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all five lookups succeed, so a root of
      // another type surfaces as a ClassCastException rather than the missing-view message.
      return new ItemTalkAccentBinding((FrameLayout) rootView, itemAccentContainer,
          itemAccentDescription, itemAccentIsVip, itemAccentSex, itemAccentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without item_accent_sex passes the first three lookups and breaks at
    // the fourth, and the message names item_accent_sex.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
