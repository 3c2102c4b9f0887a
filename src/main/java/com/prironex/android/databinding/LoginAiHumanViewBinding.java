/*
 * Binds the login_ai_human_view layout, whose views are added straight into a caller-supplied
 * parent rather than placed under a root of their own. inflate adds them to parent and then binds
 * parent itself, so getRoot returns that parent. The seven required children, including the
 * AIHumanView, are searched for beneath it. bind can also be called on a parent that already holds
 * these views.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.player.AIHumanView;

public final class LoginAiHumanViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were placed in, not a
   * view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AIHumanView aiHumanContainer;

  @NonNull
  public final FrameLayout aiHumanMask;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout cursor;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LinearLayout labelContainer;

  private LoginAiHumanViewBinding(@NonNull View rootView, @NonNull AIHumanView aiHumanContainer,
      @NonNull FrameLayout aiHumanMask, @NonNull FrameLayout container,
      @NonNull FrameLayout cursor, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull LinearLayout labelContainer) {
    this.rootView = rootView;
    this.aiHumanContainer = aiHumanContainer;
    this.aiHumanMask = aiHumanMask;
    this.container = container;
    this.cursor = cursor;
    this.label1 = label1;
    this.label2 = label2;
    this.labelContainer = labelContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAiHumanViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, since the annotation alone does not stop a null argument; without a
    // parent the layout's views would have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's views to parent and
    // returns parent, so the return value is not needed.
    inflater.inflate(R.layout.login_ai_human_view, parent);
    // Binding parent rather than a newly created view is what makes the lookups search among the
    // views just added.
    return bind(parent);
  }

  @NonNull
  public static LoginAiHumanViewBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out of the block and its ID is reported.
    int id;
    // No cast is made at the end, so any View type works as the root as long as all seven IDs
    // resolve beneath it.
    missingId: {
      id = R.id.ai_human_container;
      AIHumanView aiHumanContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiHumanContainer == null) {
        break missingId;
      }

      id = R.id.ai_human_mask;
      FrameLayout aiHumanMask = ViewBindings.findChildViewById(rootView, id);
      if (aiHumanMask == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cursor;
      FrameLayout cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_container;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      return new LoginAiHumanViewBinding(rootView, aiHumanContainer, aiHumanMask, container, cursor,
          label1, label2, labelContainer);
    }
    // For example, if ai_human_container, ai_human_mask and container are found but cursor is not,
    // id is R.id.cursor here and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
