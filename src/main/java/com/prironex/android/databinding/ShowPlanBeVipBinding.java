/*
 * Binds the show_plan_be_vip layout by inflating it or by binding an existing view tree, then
 * resolves the root and three required children into final fields. Both inflate overloads end in
 * bind, so a binding object only exists once every child was found. A missing child stops binding
 * with a NullPointerException naming that view's resource.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowPlanBeVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final Button showPlanBeVipCancel;

  @NonNull
  public final Button showPlanBeVipEnsure;

  private ShowPlanBeVipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull Button showPlanBeVipCancel,
      @NonNull Button showPlanBeVipEnsure) {
    this.rootView = rootView;
    this.container1 = container1;
    this.showPlanBeVipCancel = showPlanBeVipCancel;
    this.showPlanBeVipEnsure = showPlanBeVipEnsure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPlanBeVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPlanBeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so root stays the layout's own
    // root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.show_plan_be_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowPlanBeVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.show_plan_be_vip_cancel;
      Button showPlanBeVipCancel = ViewBindings.findChildViewById(rootView, id);
      if (showPlanBeVipCancel == null) {
        break missingId;
      }

      id = R.id.show_plan_be_vip_ensure;
      Button showPlanBeVipEnsure = ViewBindings.findChildViewById(rootView, id);
      if (showPlanBeVipEnsure == null) {
        break missingId;
      }

      // The root itself is cast, so binding a view that is not a RelativeLayout throws
      // ClassCastException here.
      return new ShowPlanBeVipBinding((RelativeLayout) rootView, container1, showPlanBeVipCancel,
          showPlanBeVipEnsure);
    }
    // Reached only through a break; id still holds the first lookup that failed, and it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
