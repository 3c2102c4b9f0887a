/*
 * Holds direct typed references to the views of the item_pre_main_button layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the layout and passes its
 * root to bind; callers that already hold an inflated view call bind directly. bind casts the root
 * to FrameLayout, finds the two required children by id, and builds the holder. The root is stored
 * twice, as rootView and as mainButtonContainer, so both fields refer to one FrameLayout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemPreMainButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainButtonContainer;

  @NonNull
  public final View preMainContainer;

  @NonNull
  public final View preMainContainerSelect;

  private ItemPreMainButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainButtonContainer, @NonNull View preMainContainer,
      @NonNull View preMainContainerSelect) {
    this.rootView = rootView;
    this.mainButtonContainer = mainButtonContainer;
    this.preMainContainer = preMainContainer;
    this.preMainContainerSelect = preMainContainerSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreMainButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreMainButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that container, while
    // false keeps it from attaching; attaching happens separately below. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_pre_main_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreMainButtonBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup, so a root that is not a FrameLayout fails with
    // ClassCastException instead of the missing-view error.
    FrameLayout mainButtonContainer = (FrameLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // exception below names the first absent view in lookup order.
    missingId: {
      id = R.id.pre_main_container;
      View preMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (preMainContainer == null) {
        break missingId;
      }

      id = R.id.pre_main_container_select;
      View preMainContainerSelect = ViewBindings.findChildViewById(rootView, id);
      if (preMainContainerSelect == null) {
        break missingId;
      }

      return new ItemPreMainButtonBinding((FrameLayout) rootView, mainButtonContainer,
          preMainContainer, preMainContainerSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
