/*
 * Binds the talk_item_target layout, a FrameLayout root with one required TextView: inflate builds
 * the tree and bind finds talkItemTargetText by id, throwing a NullPointerException that names it
 * if it is absent.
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

public final class TalkItemTargetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView talkItemTargetText;

  private TalkItemTargetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView talkItemTargetText) {
    this.rootView = rootView;
    this.talkItemTargetText = talkItemTargetText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkItemTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkItemTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root only when asked; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.talk_item_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkItemTargetBinding bind(@NonNull View rootView) {
    TextView talkItemTargetText = ViewBindings.findChildViewById(rootView, R.id.talk_item_target_text);
    if (talkItemTargetText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.talk_item_target_text)));
    }

    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new TalkItemTargetBinding((FrameLayout) rootView, talkItemTargetText);
  }
}
