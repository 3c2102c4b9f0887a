/*
 * Binds the show_illegal_small layout using the same child ids, field names and types as
 * ShowIllegalBinding: a RelativeLayout root, container1, a button, a JustifyTextView, a title and
 * an icon. inflate builds the tree and calls bind, which checks each child in a fixed order. The
 * first missing view ends the lookup with a NullPointerException carrying its resource name.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.JustifyTextView;

public final class ShowIllegalSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final Button illegalBtn;

  @NonNull
  public final JustifyTextView illegalContent;

  @NonNull
  public final TextView illegalTitle;

  @NonNull
  public final ImageView storeBuyResultIcon;

  /**
   * Private, so instances exist only after bind has found all five children.
   */
  private ShowIllegalSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull Button illegalBtn,
      @NonNull JustifyTextView illegalContent, @NonNull TextView illegalTitle,
      @NonNull ImageView storeBuyResultIcon) {
    this.rootView = rootView;
    this.container1 = container1;
    this.illegalBtn = illegalBtn;
    this.illegalContent = illegalContent;
    this.illegalTitle = illegalTitle;
    this.storeBuyResultIcon = storeBuyResultIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowIllegalSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent available to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowIllegalSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. It is added below only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.show_illegal_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowIllegalSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container1;
      // id is written before each search, so the value left at a break is the id that failed. If
      // only store_buy_result_icon is absent, the first four checks pass and id ends up as
      // R.id.store_buy_result_icon.
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.illegal_btn;
      Button illegalBtn = ViewBindings.findChildViewById(rootView, id);
      if (illegalBtn == null) {
        break missingId;
      }

      id = R.id.illegal_content;
      // The generic lookup casts to JustifyTextView, so a view of another class with this id
      // throws ClassCastException rather than returning null.
      JustifyTextView illegalContent = ViewBindings.findChildViewById(rootView, id);
      if (illegalContent == null) {
        break missingId;
      }

      id = R.id.illegal_title;
      TextView illegalTitle = ViewBindings.findChildViewById(rootView, id);
      if (illegalTitle == null) {
        break missingId;
      }

      id = R.id.store_buy_result_icon;
      ImageView storeBuyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultIcon == null) {
        break missingId;
      }

      // Built only when every lookup returned a view. The cast needs a RelativeLayout root.
      return new ShowIllegalSmallBinding((RelativeLayout) rootView, container1, illegalBtn,
          illegalContent, illegalTitle, storeBuyResultIcon);
    }
    // Reached only from a break; the resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
