/*
 * Gives typed access to the store_buy_result layout. Inflate builds the tree and passes its root
 * to bind. Bind locates five descendants: a RelativeLayout, a button, two text views and an image
 * view. It keeps them in public final fields next to the private root. The holder is built only
 * once all five are found. The first missing id aborts binding with an exception naming that id,
 * so callers never see a partly filled holder.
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

public final class StoreBuyResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested container found by id beneath the root, not the root itself, which is reached only
   * through getRoot.
   */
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

  private StoreBuyResultBinding(@NonNull RelativeLayout rootView,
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
    // Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static StoreBuyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no parent LayoutParams to be applied
    // to. Use the three-argument form when the destination container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBuyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the inflated root, which bind needs.
    // A true value would return the parent instead.
    View root = inflater.inflate(R.layout.store_buy_result, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBuyResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure. If both container1 and
      // store_buy_result_title are missing, the message names only container1.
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
      // The generic lookup is cast to ImageView at this assignment. A different view class under
      // this id throws ClassCastException rather than the missing-view error.
      ImageView storeBuyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultIcon == null) {
        break missingId;
      }

      id = R.id.store_buy_result_title;
      TextView storeBuyResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultTitle == null) {
        break missingId;
      }

      // Every local here is non-null, because each null result broke out of the block before
      // reaching this line.
      return new StoreBuyResultBinding((RelativeLayout) rootView, container1, storeBuyResultBtn,
          storeBuyResultContent, storeBuyResultIcon, storeBuyResultTitle);
    }
    // Only a break reaches this line, so id is the failed lookup's id. getResourceName turns it
    // into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
