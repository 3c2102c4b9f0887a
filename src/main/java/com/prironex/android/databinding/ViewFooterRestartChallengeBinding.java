/*
 * Builds the restart-challenge footer and holds its single restart button. inflate creates the
 * layout, and bind finds tv_restart_btn under the root and wraps both views, throwing if the
 * button is absent.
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

public final class ViewFooterRestartChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRestartBtn;

  private ViewFooterRestartChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRestartBtn) {
    this.rootView = rootView;
    this.tvRestartBtn = tvRestartBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterRestartChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterRestartChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same result as attaching
    // during inflation, but bind still receives the footer root instead of the parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_footer_restart_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterRestartChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_restart_btn;
      // The view found under this id must be a TextView. A view of another type fails with
      // ClassCastException on this assignment.
      TextView tvRestartBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartBtn == null) {
        break missingId;
      }

      // The root of the inflated layout is cast to LinearLayout, so the layout's top element must
      // be one.
      return new ViewFooterRestartChallengeBinding((LinearLayout) rootView, tvRestartBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
