/*
 * Gives typed access to the views of the item_choose_area layout. Either inflate overload creates
 * the layout and passes its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind finds three children by ID and casts the root itself to LinearLayout. A binding
 * is built only when every required view is found; otherwise bind throws, naming the first missing
 * ID.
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

public final class ItemChooseAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChooseAreaArea;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for an
   * ID.
   */
  @NonNull
  public final LinearLayout itemChooseAreaAreaContainer;

  @NonNull
  public final TextView itemChooseAreaNumber;

  @NonNull
  public final View itemChooseAreaView;

  private ItemChooseAreaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemChooseAreaArea, @NonNull LinearLayout itemChooseAreaAreaContainer,
      @NonNull TextView itemChooseAreaNumber, @NonNull View itemChooseAreaView) {
    this.rootView = rootView;
    this.itemChooseAreaArea = itemChooseAreaArea;
    this.itemChooseAreaAreaContainer = itemChooseAreaAreaContainer;
    this.itemChooseAreaNumber = itemChooseAreaNumber;
    this.itemChooseAreaView = itemChooseAreaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
    // view is added to the parent only when asked, and a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_choose_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseAreaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the view that
    // was not found. For example, if the area text exists but item_choose_area_number is absent,
    // the message names that ID and item_choose_area_view is never checked.
    missingId: {
      id = R.id.item_choose_area_area;
      TextView itemChooseAreaArea = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseAreaArea == null) {
        break missingId;
      }

      LinearLayout itemChooseAreaAreaContainer = (LinearLayout) rootView;

      id = R.id.item_choose_area_number;
      TextView itemChooseAreaNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseAreaNumber == null) {
        break missingId;
      }

      id = R.id.item_choose_area_view;
      View itemChooseAreaView = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseAreaView == null) {
        break missingId;
      }

      return new ItemChooseAreaBinding((LinearLayout) rootView, itemChooseAreaArea,
          itemChooseAreaAreaContainer, itemChooseAreaNumber, itemChooseAreaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
