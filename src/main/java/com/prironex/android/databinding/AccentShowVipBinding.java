/*
 * Gives typed access to the two text views of the accent_show_vip layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which can also wrap a view inflated
 * elsewhere. bind checks that each referenced view exists before it builds the holder.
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

public final class AccentShowVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accentShowCancel;

  @NonNull
  public final TextView accentShowEnsure;

  /**
   * Private, so instances only come from bind, after both text views have been found non-null.
   */
  private AccentShowVipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accentShowCancel, @NonNull TextView accentShowEnsure) {
    this.rootView = rootView;
    this.accentShowCancel = accentShowCancel;
    this.accentShowEnsure = accentShowEnsure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentShowVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentShowVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout parameters that fit it.
    // Attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.accent_show_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccentShowVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.accent_show_cancel;
      TextView accentShowCancel = ViewBindings.findChildViewById(rootView, id);
      if (accentShowCancel == null) {
        break missingId;
      }

      id = R.id.accent_show_ensure;
      TextView accentShowEnsure = ViewBindings.findChildViewById(rootView, id);
      if (accentShowEnsure == null) {
        break missingId;
      }

      return new AccentShowVipBinding((RelativeLayout) rootView, accentShowCancel,
          accentShowEnsure);
    }
    // id still holds the lookup that failed. If accent_show_cancel is found but accent_show_ensure
    // is not, the message names accent_show_ensure's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
