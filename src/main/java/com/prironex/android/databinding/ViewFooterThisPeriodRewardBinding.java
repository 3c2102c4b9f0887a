/*
 * Builds the this-period-reward footer, which exposes only its rewards container. inflate creates
 * the layout and bind finds ll_rewards under the root, throwing with the resource name if it is
 * absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewFooterThisPeriodRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRewards;

  private ViewFooterThisPeriodRewardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRewards) {
    this.rootView = rootView;
    this.llRewards = llRewards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterThisPeriodRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attach false, which gives a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterThisPeriodRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned binding wraps the footer's own root. When
    // attachToParent is true, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.view_footer_this_period_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterThisPeriodRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This layout reuses the ll_rewards id seen in the end-challenge footer. Each lookup is
      // scoped to this rootView, so the two layouts do not clash.
      id = R.id.ll_rewards;
      LinearLayout llRewards = ViewBindings.findChildViewById(rootView, id);
      if (llRewards == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException here instead of the
      // missing-view exception below.
      return new ViewFooterThisPeriodRewardBinding((LinearLayout) rootView, llRewards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
