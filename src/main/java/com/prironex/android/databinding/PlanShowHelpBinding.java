/*
 * Gives typed access to the views of the plan_show_help layout, whose root is a RelativeLayout.
 * Both inflate overloads inflate that layout and pass the root to bind, which finds five children
 * by id, from container1 to store_buy_result_title. bind either returns a binding holding all five
 * or throws, naming the first id in that order that it could not find.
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

/**
 * Only bind creates instances, since the constructor is private.
 */
public final class PlanShowHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final Button storeBuyResultBtn;

  @NonNull
  public final TextView storeBuyResultContent;

  @NonNull
  public final ImageView storeBuyResultIcon;

  @NonNull
  public final TextView storeBuyResultTitle;

  /**
   * Copies the references bind found, with no checks of its own; the order must match the call in
   * bind.
   */
  private PlanShowHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull Button storeBuyResultBtn,
      @NonNull TextView storeBuyResultContent, @NonNull ImageView storeBuyResultIcon,
      @NonNull TextView storeBuyResultTitle) {
    this.rootView = rootView;
    this.container1 = container1;
    this.storeBuyResultBtn = storeBuyResultBtn;
    this.storeBuyResultContent = storeBuyResultContent;
    this.storeBuyResultIcon = storeBuyResultIcon;
    this.storeBuyResultTitle = storeBuyResultTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanShowHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static PlanShowHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not parent.
    View root = inflater.inflate(R.layout.plan_show_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanShowHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // R.id.container1 is the same constant NoticeDialogBinding looks up, but each lookup stays
      // inside the tree given to bind, so each binding finds its own layout's view.
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.store_buy_result_btn;
      Button storeBuyResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultBtn == null) {
        break missingId;
      }

      id = R.id.store_buy_result_content;
      TextView storeBuyResultContent = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultContent == null) {
        break missingId;
      }

      id = R.id.store_buy_result_icon;
      ImageView storeBuyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultIcon == null) {
        break missingId;
      }

      id = R.id.store_buy_result_title;
      TextView storeBuyResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, after all five
      // lookups pass.
      return new PlanShowHelpBinding((RelativeLayout) rootView, container1, storeBuyResultBtn,
          storeBuyResultContent, storeBuyResultIcon, storeBuyResultTitle);
    }
    // The message carries the resource name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
