/*
 * Inflates the view_bottom_action_bar layout straight into a given parent and binds a background
 * LinearLayout and a BottomActionButton found under it. As with other attach-only bindings, parent
 * serves as the root that is kept and searched. A missing id ends bind with a NullPointerException
 * naming it.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.BottomActionButton;

public final class ViewBottomActionBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final BottomActionButton confirmBtn;

  private ViewBottomActionBarBinding(@NonNull View rootView, @NonNull LinearLayout bg,
      @NonNull BottomActionButton confirmBtn) {
    this.rootView = rootView;
    this.bg = bg;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with NullPointerException("parent") rather than failing
    // later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent immediately; bind then looks for bg and confirm_btn among
    // parent's views.
    inflater.inflate(R.layout.view_bottom_action_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBottomActionBarBinding bind(@NonNull View rootView) {
    int id;
    // bg is checked before confirm_btn, so when both are absent the message names bg.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      BottomActionButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // rootView is stored uncast as a View.
      return new ViewBottomActionBarBinding(rootView, bg, confirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
