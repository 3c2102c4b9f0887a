/*
 * Binds the item_fragment_course_improve layout to typed references for its LinearLayout root and
 * six children. bind looks up the same item_fragment_course_buy_img, _level and _title IDs as
 * ItemFragmentCourseBuyBinding, plus the number, price and price-icon views, so this layout must
 * define all six. Lookups run in a fixed order, and the first one absent aborts binding with an
 * exception. On success the private constructor stores every reference in final fields, and
 * itemFragmentCourseBuyContainer is the root view itself.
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

public final class ItemFragmentCourseImproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by lookup.
   */
  @NonNull
  public final LinearLayout itemFragmentCourseBuyContainer;

  @NonNull
  public final ImageView itemFragmentCourseBuyImg;

  @NonNull
  public final TextView itemFragmentCourseBuyLevel;

  @NonNull
  public final TextView itemFragmentCourseBuyNumber;

  @NonNull
  public final TextView itemFragmentCourseBuyPrice;

  @NonNull
  public final ImageView itemFragmentCourseBuyPriceIcon;

  @NonNull
  public final TextView itemFragmentCourseBuyTitle;

  /**
   * Private, so bind is the only caller; the null checks live there, not here.
   */
  private ItemFragmentCourseImproveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemFragmentCourseBuyContainer,
      @NonNull ImageView itemFragmentCourseBuyImg, @NonNull TextView itemFragmentCourseBuyLevel,
      @NonNull TextView itemFragmentCourseBuyNumber, @NonNull TextView itemFragmentCourseBuyPrice,
      @NonNull ImageView itemFragmentCourseBuyPriceIcon,
      @NonNull TextView itemFragmentCourseBuyTitle) {
    this.rootView = rootView;
    this.itemFragmentCourseBuyContainer = itemFragmentCourseBuyContainer;
    this.itemFragmentCourseBuyImg = itemFragmentCourseBuyImg;
    this.itemFragmentCourseBuyLevel = itemFragmentCourseBuyLevel;
    this.itemFragmentCourseBuyNumber = itemFragmentCourseBuyNumber;
    this.itemFragmentCourseBuyPrice = itemFragmentCourseBuyPrice;
    this.itemFragmentCourseBuyPriceIcon = itemFragmentCourseBuyPriceIcon;
    this.itemFragmentCourseBuyTitle = itemFragmentCourseBuyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentCourseImproveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent, so no parent-derived layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentCourseImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only shapes layout parameters here. Attaching is left to addView so the returned
    // root is the item's own view, and attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_fragment_course_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentCourseImproveBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup for the failure message.
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException before any ID is checked.
      LinearLayout itemFragmentCourseBuyContainer = (LinearLayout) rootView;

      id = R.id.item_fragment_course_buy_img;
      ImageView itemFragmentCourseBuyImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseBuyImg == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_buy_level;
      TextView itemFragmentCourseBuyLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseBuyLevel == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_buy_number;
      TextView itemFragmentCourseBuyNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseBuyNumber == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_buy_price;
      TextView itemFragmentCourseBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseBuyPrice == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_buy_price_icon;
      ImageView itemFragmentCourseBuyPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseBuyPriceIcon == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_buy_title;
      TextView itemFragmentCourseBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseBuyTitle == null) {
        break missingId;
      }

      // All six lookups returned views, so each constructor argument is non-null as its annotation
      // requires.
      return new ItemFragmentCourseImproveBinding((LinearLayout) rootView,
          itemFragmentCourseBuyContainer, itemFragmentCourseBuyImg, itemFragmentCourseBuyLevel,
          itemFragmentCourseBuyNumber, itemFragmentCourseBuyPrice, itemFragmentCourseBuyPriceIcon,
          itemFragmentCourseBuyTitle);
    }
    // Resolves the last attempted ID to its package:id/entry name. For example, if the price icon
    // is absent but all earlier views exist, the message names
    // item_fragment_course_buy_price_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
