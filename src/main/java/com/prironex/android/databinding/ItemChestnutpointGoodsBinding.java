/*
 * Binds the item_chestnutpoint_goods layout: a RelativeLayout root that also serves as the
 * itemChestnutPointContainer field, plus four required descendants, three TextViews and one
 * LinearLayout. inflate creates the tree and passes the root to bind, which casts the root, looks
 * each child up by id, and builds the binding only if all are present. A missing child makes bind
 * throw a NullPointerException naming that id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemChestnutpointGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind passes the root both as itself and as this field, so changes
   * through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout itemChestnutPointContainer;

  @NonNull
  public final TextView itemChestnutPointPrice;

  @NonNull
  public final LinearLayout itemChestnutPointPriceContainer;

  @NonNull
  public final TextView itemChestnutPointPriceOrgin;

  @NonNull
  public final TextView itemChestnutPointPriceUnit;

  private ItemChestnutpointGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemChestnutPointContainer, @NonNull TextView itemChestnutPointPrice,
      @NonNull LinearLayout itemChestnutPointPriceContainer,
      @NonNull TextView itemChestnutPointPriceOrgin,
      @NonNull TextView itemChestnutPointPriceUnit) {
    this.rootView = rootView;
    this.itemChestnutPointContainer = itemChestnutPointContainer;
    this.itemChestnutPointPrice = itemChestnutPointPrice;
    this.itemChestnutPointPriceContainer = itemChestnutPointPriceContainer;
    this.itemChestnutPointPriceOrgin = itemChestnutPointPriceOrgin;
    this.itemChestnutPointPriceUnit = itemChestnutPointPriceUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChestnutpointGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChestnutpointGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false returns the root itself with the parent's layout params;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_chestnutpoint_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChestnutpointGoodsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast here, before any lookup, so a root that is not a RelativeLayout fails
      // with a ClassCastException before children are checked.
      RelativeLayout itemChestnutPointContainer = (RelativeLayout) rootView;

      id = R.id.item_chestnut_point_price;
      TextView itemChestnutPointPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemChestnutPointPrice == null) {
        break missingId;
      }

      // Found among the root's descendants, not necessarily a direct child of the root.
      id = R.id.item_chestnut_point_price_container;
      LinearLayout itemChestnutPointPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemChestnutPointPriceContainer == null) {
        break missingId;
      }

      id = R.id.item_chestnut_point_price_orgin;
      TextView itemChestnutPointPriceOrgin = ViewBindings.findChildViewById(rootView, id);
      if (itemChestnutPointPriceOrgin == null) {
        break missingId;
      }

      id = R.id.item_chestnut_point_price_unit;
      TextView itemChestnutPointPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemChestnutPointPriceUnit == null) {
        break missingId;
      }

      // Built only after all four lookups passed; the root appears twice because it fills both
      // rootView and itemChestnutPointContainer.
      return new ItemChestnutpointGoodsBinding((RelativeLayout) rootView,
          itemChestnutPointContainer, itemChestnutPointPrice, itemChestnutPointPriceContainer,
          itemChestnutPointPriceOrgin, itemChestnutPointPriceUnit);
    }
    // id is the first missing child's id in lookup order, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
