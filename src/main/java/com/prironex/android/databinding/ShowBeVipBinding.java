/*
 * Gives typed access to the show_be_vip layout: a LinearLayout root with two TextViews,
 * show_be_vip_buy and show_be_vip_cancel. The inflate overloads end in bind, which checks both IDs
 * in that order and throws, naming the first one that is missing.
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

public final class ShowBeVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView showBeVipBuy;

  @NonNull
  public final TextView showBeVipCancel;

  private ShowBeVipBinding(@NonNull LinearLayout rootView, @NonNull TextView showBeVipBuy,
      @NonNull TextView showBeVipCancel) {
    this.rootView = rootView;
    this.showBeVipBuy = showBeVipBuy;
    this.showBeVipCancel = showBeVipCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowBeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowBeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. With attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.show_be_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowBeVipBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break out of missingId leaves the failing ID for the
    // message. If both views are missing, show_be_vip_buy is the one reported.
    int id;
    missingId: {
      id = R.id.show_be_vip_buy;
      TextView showBeVipBuy = ViewBindings.findChildViewById(rootView, id);
      if (showBeVipBuy == null) {
        break missingId;
      }

      id = R.id.show_be_vip_cancel;
      TextView showBeVipCancel = ViewBindings.findChildViewById(rootView, id);
      if (showBeVipCancel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException only here, after both
      // lookups succeed.
      return new ShowBeVipBinding((LinearLayout) rootView, showBeVipBuy, showBeVipCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
