/*
 * Binds the view_talk_setting_guide layout to typed final fields: a FrameLayout root holding a
 * guide arrow image, a button, an inner FrameLayout and a tip TextView. Callers either use the
 * static inflate methods, which call bind on the new root, or call bind on an existing view. The
 * fields are fixed at construction, and getRoot returns the outer FrameLayout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewTalkSettingGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView guideArrow;

  @NonNull
  public final Button guideButton;

  @NonNull
  public final FrameLayout guideContainer;

  @NonNull
  public final TextView guideTipText;

  private ViewTalkSettingGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView guideArrow,
      @NonNull Button guideButton, @NonNull FrameLayout guideContainer,
      @NonNull TextView guideTipText) {
    this.rootView = rootView;
    this.guideArrow = guideArrow;
    this.guideButton = guideButton;
    this.guideContainer = guideContainer;
    this.guideTipText = guideTipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTalkSettingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTalkSettingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // parameters and the binding adds the view itself below; attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_talk_setting_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTalkSettingGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.guide_arrow;
      ImageView guideArrow = ViewBindings.findChildViewById(rootView, id);
      if (guideArrow == null) {
        break missingId;
      }

      id = R.id.guide_button;
      Button guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.guide_container;
      FrameLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guide_tip_text;
      TextView guideTipText = ViewBindings.findChildViewById(rootView, id);
      if (guideTipText == null) {
        break missingId;
      }

      return new ViewTalkSettingGuideBinding((FrameLayout) rootView, guideArrow, guideButton,
          guideContainer, guideTipText);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message; for
    // example, a missing guide_button reports the guide_button entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
