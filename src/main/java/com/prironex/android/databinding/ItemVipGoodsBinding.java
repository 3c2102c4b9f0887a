/*
 * Gives typed access to the nine views of the item_vip_goods layout, whose root is a
 * RelativeLayout. Either inflate overload creates the view tree and passes its root to bind. bind
 * resolves the children by id in declaration order, stops at the first one absent and throws with
 * its resource name. itemVipGoodsContainer is not a child but the root itself, so it and getRoot()
 * always refer to the same view. All fields are final and set only by the private constructor.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemVipGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemVipGoodsCheckbox;

  /**
   * Same object as rootView, exposed publicly under a second name, whereas rootView itself is
   * reachable only through getRoot.
   */
  @NonNull
  public final RelativeLayout itemVipGoodsContainer;

  @NonNull
  public final ImageView itemVipGoodsFire1;

  @NonNull
  public final ImageView itemVipGoodsFire2;

  @NonNull
  public final TextView itemVipGoodsLimit;

  @NonNull
  public final LinearLayout itemVipGoodsLimitContainer;

  @NonNull
  public final TextView itemVipGoodsName;

  @NonNull
  public final TextView itemVipGoodsPrice;

  @NonNull
  public final TextView itemVipGoodsPriceOrigin;

  /**
   * Takes views that are already resolved and non-null; only bind calls it, and only after every
   * lookup has succeeded.
   */
  private ItemVipGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemVipGoodsCheckbox, @NonNull RelativeLayout itemVipGoodsContainer,
      @NonNull ImageView itemVipGoodsFire1, @NonNull ImageView itemVipGoodsFire2,
      @NonNull TextView itemVipGoodsLimit, @NonNull LinearLayout itemVipGoodsLimitContainer,
      @NonNull TextView itemVipGoodsName, @NonNull TextView itemVipGoodsPrice,
      @NonNull TextView itemVipGoodsPriceOrigin) {
    this.rootView = rootView;
    this.itemVipGoodsCheckbox = itemVipGoodsCheckbox;
    this.itemVipGoodsContainer = itemVipGoodsContainer;
    this.itemVipGoodsFire1 = itemVipGoodsFire1;
    this.itemVipGoodsFire2 = itemVipGoodsFire2;
    this.itemVipGoodsLimit = itemVipGoodsLimit;
    this.itemVipGoodsLimitContainer = itemVipGoodsLimitContainer;
    this.itemVipGoodsName = itemVipGoodsName;
    this.itemVipGoodsPrice = itemVipGoodsPrice;
    this.itemVipGoodsPriceOrigin = itemVipGoodsPriceOrigin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so inflate returns the new root rather than parent. parent still
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipGoodsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Worked case: if item_vip_goods_limit is the first missing view, then checkbox, fire1 and
    // fire2 have been found. id equals R.id.item_vip_goods_limit at the break, so the error names
    // that id, and the four later ids are never looked up.
    missingId: {
      id = R.id.item_vip_goods_checkbox;
      CheckBox itemVipGoodsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemVipGoodsCheckbox == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it needs no null check. Placed after the checkbox
      // lookup, it runs only once that child is found, and a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout itemVipGoodsContainer = (RelativeLayout) rootView;
      id = R.id.item_vip_goods_fire1;
      ImageView itemVipGoodsFire1 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipGoodsFire1 == null) {
        break missingId;
      }

      id = R.id.item_vip_goods_fire2;
      ImageView itemVipGoodsFire2 = ViewBindings.findChildViewById(rootView, id);
      if (itemVipGoodsFire2 == null) {
        break missingId;
      }

      id = R.id.item_vip_goods_limit;
      TextView itemVipGoodsLimit = ViewBindings.findChildViewById(rootView, id);
      if (itemVipGoodsLimit == null) {
        break missingId;
      }

      id = R.id.item_vip_goods_limit_container;
      LinearLayout itemVipGoodsLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemVipGoodsLimitContainer == null) {
        break missingId;
      }

      id = R.id.item_vip_goods_name;
      TextView itemVipGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (itemVipGoodsName == null) {
        break missingId;
      }

      id = R.id.item_vip_goods_price;
      TextView itemVipGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemVipGoodsPrice == null) {
        break missingId;
      }

      id = R.id.item_vip_goods_price_origin;
      TextView itemVipGoodsPriceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (itemVipGoodsPriceOrigin == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Neighbours of the same type,
      // such as the two ImageViews or the run of TextViews, would still compile if swapped and
      // would bind the wrong view without any error.
      return new ItemVipGoodsBinding((RelativeLayout) rootView, itemVipGoodsCheckbox,
          itemVipGoodsContainer, itemVipGoodsFire1, itemVipGoodsFire2, itemVipGoodsLimit,
          itemVipGoodsLimitContainer, itemVipGoodsName, itemVipGoodsPrice, itemVipGoodsPriceOrigin);
    }
    // Reachable only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
