/*
 * Binds a main-screen button item: a LinearLayout that doubles as the button container, with an
 * image and a name label inside it. inflate builds the item_main_button tree and passes the root
 * to bind. bind resolves the two children in order and fails on the first one missing.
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

public final class ItemMainButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainButtonContainer;

  @NonNull
  public final ImageView mainButtonImg;

  @NonNull
  public final TextView mainButtonName;

  private ItemMainButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainButtonContainer, @NonNull ImageView mainButtonImg,
      @NonNull TextView mainButtonName) {
    this.rootView = rootView;
    this.mainButtonContainer = mainButtonContainer;
    this.mainButtonImg = mainButtonImg;
    this.mainButtonName = mainButtonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, taken by cast rather than looked up, because
      // findChildViewById searches only the root's children. The root can never match its own id
      // that way. As a result, mainButtonContainer and getRoot() return the same object.
      LinearLayout mainButtonContainer = (LinearLayout) rootView;

      // Image first, then name. If both were absent, the exception would name main_button_img,
      // since the first failure stops the search.
      id = R.id.main_button_img;
      ImageView mainButtonImg = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonImg == null) {
        break missingId;
      }

      id = R.id.main_button_name;
      TextView mainButtonName = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonName == null) {
        break missingId;
      }

      // The root is passed twice on purpose: once as the private root and once as the public
      // container field.
      return new ItemMainButtonBinding((LinearLayout) rootView, mainButtonContainer, mainButtonImg,
          mainButtonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
