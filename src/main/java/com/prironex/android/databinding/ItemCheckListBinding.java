/*
 * Binds the item_check_list layout, a RelativeLayout root with two ImageViews and two TextViews,
 * each required. inflate builds the tree from that layout and passes its root to bind, which looks
 * the four children up by id, and the private constructor stores them with the root. If any is
 * absent, bind throws a NullPointerException carrying that id's resource name instead of returning
 * a binding.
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

public final class ItemCheckListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemCheckListChecked;

  @NonNull
  public final TextView itemCheckListDay;

  @NonNull
  public final ImageView itemCheckListSigned;

  @NonNull
  public final TextView itemCheckListTxt;

  private ItemCheckListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemCheckListChecked, @NonNull TextView itemCheckListDay,
      @NonNull ImageView itemCheckListSigned, @NonNull TextView itemCheckListTxt) {
    this.rootView = rootView;
    this.itemCheckListChecked = itemCheckListChecked;
    this.itemCheckListDay = itemCheckListDay;
    this.itemCheckListSigned = itemCheckListSigned;
    this.itemCheckListTxt = itemCheckListTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; otherwise the
   * parent only supplies layout params for the root.
   */
  @NonNull
  public static ItemCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // Lookups run checked, day, signed, txt; only the first missing one is reported, because the
    // break skips every later lookup.
    missingId: {
      id = R.id.item_check_list_checked;
      ImageView itemCheckListChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckListChecked == null) {
        break missingId;
      }

      id = R.id.item_check_list_day;
      TextView itemCheckListDay = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckListDay == null) {
        break missingId;
      }

      id = R.id.item_check_list_signed;
      ImageView itemCheckListSigned = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckListSigned == null) {
        break missingId;
      }

      id = R.id.item_check_list_txt;
      TextView itemCheckListTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckListTxt == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root comes after the lookups, so a missing child is
      // reported ahead of a wrong root type.
      return new ItemCheckListBinding((RelativeLayout) rootView, itemCheckListChecked,
          itemCheckListDay, itemCheckListSigned, itemCheckListTxt);
    }
    // A failed lookup leaves id set to that child's id, which is converted to a readable resource
    // name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
