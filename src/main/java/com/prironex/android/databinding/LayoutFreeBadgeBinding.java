/*
 * Binds the layout_free_badge layout, whose whole tree is a single TextView. No child lookups are
 * needed, and bind can fail only on a null or wrongly typed root.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prironex.android.R;

public final class LayoutFreeBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvFreeBadge;

  private LayoutFreeBadgeBinding(@NonNull TextView rootView, @NonNull TextView tvFreeBadge) {
    this.rootView = rootView;
    this.tvFreeBadge = tvFreeBadge;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_free_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeBadgeBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and yield a holder with null fields; it
    // throws here instead, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvFreeBadge = (TextView) rootView;
    // One TextView fills both rootView and tvFreeBadge, so getRoot and the field return the same
    // object.
    return new LayoutFreeBadgeBinding(tvFreeBadge, tvFreeBadge);
  }
}
