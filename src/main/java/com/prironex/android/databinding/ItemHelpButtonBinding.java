/*
 * Gives typed access to the views of the item_help_button layout so callers skip repeated
 * findViewById calls. Both inflate overloads build the tree from that layout and pass its root to
 * bind, which checks the two image children by ID and throws a NullPointerException naming the
 * first one it cannot find. The finished object is immutable and holds the live views in the tree,
 * so changes made through its fields show on screen.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemHelpButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout helpButtonContainer;

  @NonNull
  public final ImageView helpButtonImg1;

  @NonNull
  public final ImageView helpButtonImg2;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each required
   * view exists.
   */
  private ItemHelpButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout helpButtonContainer, @NonNull ImageView helpButtonImg1,
      @NonNull ImageView helpButtonImg2) {
    this.rootView = rootView;
    this.helpButtonContainer = helpButtonContainer;
    this.helpButtonImg1 = helpButtonImg1;
    this.helpButtonImg2 = helpButtonImg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; attaching, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.item_help_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpButtonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID being searched;
    // if help_button_img1 is found but help_button_img2 is not, the message names
    // help_button_img2.
    missingId: {
      // The container field is the root itself, cast; a root of another type throws
      // ClassCastException before any child lookup.
      RelativeLayout helpButtonContainer = (RelativeLayout) rootView;

      id = R.id.help_button_img1;
      ImageView helpButtonImg1 = ViewBindings.findChildViewById(rootView, id);
      if (helpButtonImg1 == null) {
        break missingId;
      }

      id = R.id.help_button_img2;
      ImageView helpButtonImg2 = ViewBindings.findChildViewById(rootView, id);
      if (helpButtonImg2 == null) {
        break missingId;
      }

      return new ItemHelpButtonBinding((RelativeLayout) rootView, helpButtonContainer,
          helpButtonImg1, helpButtonImg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
