/*
 * Gives typed access to the show_bg_vip_recommend layout: a RelativeLayout root with two TextViews
 * and a nested RelativeLayout. It shares the charge_cancel, charge_ensure and container1 IDs with
 * ShowBgVipBinding but types the first two as TextView. bind checks the three IDs in order and
 * throws, naming the first one that is missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowBgVipRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so a Button in the layout would also satisfy this lookup, because Button
   * extends TextView.
   */
  @NonNull
  public final TextView chargeCancel;

  @NonNull
  public final TextView chargeEnsure;

  @NonNull
  public final RelativeLayout container1;

  private ShowBgVipRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chargeCancel, @NonNull TextView chargeEnsure,
      @NonNull RelativeLayout container1) {
    this.rootView = rootView;
    this.chargeCancel = chargeCancel;
    this.chargeEnsure = chargeEnsure;
    this.container1 = container1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowBgVipRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowBgVipRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.show_bg_vip_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowBgVipRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.charge_cancel;
      TextView chargeCancel = ViewBindings.findChildViewById(rootView, id);
      if (chargeCancel == null) {
        break missingId;
      }

      id = R.id.charge_ensure;
      TextView chargeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (chargeEnsure == null) {
        break missingId;
      }

      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root is cast to RelativeLayout here.
      return new ShowBgVipRecommendBinding((RelativeLayout) rootView, chargeCancel, chargeEnsure,
          container1);
    }
    // If both chargeCancel and chargeEnsure are missing, id still holds charge_cancel, because the
    // first failure breaks out at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
