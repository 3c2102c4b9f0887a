/*
 * Binds item_simulation: a RelativeLayout root, exposed both through getRoot() and as
 * itemSimulationContainer, holding an ImageView and a TextView that bind finds by ID. inflate
 * builds the view tree and delegates to bind, which returns a fully populated binding or throws
 * naming the first missing child.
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

public final class ItemSimulationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemSimulationContainer;

  @NonNull
  public final ImageView itemSimulationStatus;

  @NonNull
  public final TextView itemSimulationTitle;

  private ItemSimulationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemSimulationContainer, @NonNull ImageView itemSimulationStatus,
      @NonNull TextView itemSimulationTitle) {
    this.rootView = rootView;
    this.itemSimulationContainer = itemSimulationContainer;
    this.itemSimulationStatus = itemSimulationStatus;
    this.itemSimulationTitle = itemSimulationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimulationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's XML layout parameters unresolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simulation, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimulationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID in "id".
    int id;
    missingId: {
      // The container field is the root itself, so it needs no lookup and cannot be missing; this
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemSimulationContainer = (RelativeLayout) rootView;

      // Status is checked before title: if both are absent, id is left at
      // R.id.item_simulation_status and only that name appears in the exception.
      id = R.id.item_simulation_status;
      ImageView itemSimulationStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemSimulationStatus == null) {
        break missingId;
      }

      id = R.id.item_simulation_title;
      TextView itemSimulationTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSimulationTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so every field of the new binding is non-null.
      return new ItemSimulationBinding((RelativeLayout) rootView, itemSimulationContainer,
          itemSimulationStatus, itemSimulationTitle);
    }
    // getResourceName turns the failed ID into its readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
