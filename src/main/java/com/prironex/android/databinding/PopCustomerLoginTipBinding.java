/*
 * Binds the pop_customer_login_tip layout: a ConstraintLayout root holding one LinearLayout,
 * looked up by ID layout and held in layout_2. Both inflate overloads end in bind, so a layout
 * missing that view fails when the binding is created rather than on later use.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class PopCustomerLoginTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout_2;

  private PopCustomerLoginTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout_2) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCustomerLoginTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCustomerLoginTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_customer_login_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCustomerLoginTipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break straight to the throw below, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.layout;
      LinearLayout layout_2 = ViewBindings.findChildViewById(rootView, id);
      if (layout_2 == null) {
        break missingId;
      }

      return new PopCustomerLoginTipBinding((ConstraintLayout) rootView, layout_2);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names id/layout
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
