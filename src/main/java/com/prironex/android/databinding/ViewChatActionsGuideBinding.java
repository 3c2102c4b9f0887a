/*
 * Inflates the view_chat_actions_guide layout and exposes its tip container FrameLayout and tip
 * TextView, with a FrameLayout as root. The inflate overloads inflate detached, optionally add the
 * root to a parent, and then call bind. bind resolves tip_container and then tip_text, throwing a
 * NullPointerException that names the first missing one.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewChatActionsGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tipContainer;

  @NonNull
  public final TextView tipText;

  private ViewChatActionsGuideBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tipContainer, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.tipContainer = tipContainer;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatActionsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatActionsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the returned binding's root is always the layout
    // root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_chat_actions_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatActionsGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed; both lookups must succeed to reach the
    // constructor.
    missingId: {
      id = R.id.tip_container;
      FrameLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or the cast throws ClassCastException.
      return new ViewChatActionsGuideBinding((FrameLayout) rootView, tipContainer, tipText);
    }
    // getResourceName converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
