/*
 * Wraps the rv_item_chat_not_show layout, whose root is a FrameLayout, in a binding that exposes
 * only that root, since no child views are bound. inflate builds the view, and bind wraps it
 * without looking anything up.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prironex.android.R;

public final class RvItemChatNotShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RvItemChatNotShowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatNotShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemChatNotShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_chat_not_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemChatNotShowBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup dereferences rootView here. Casting null to
    // FrameLayout succeeds, so without this check a null root would reach the @NonNull field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemChatNotShowBinding((FrameLayout) rootView);
  }
}
