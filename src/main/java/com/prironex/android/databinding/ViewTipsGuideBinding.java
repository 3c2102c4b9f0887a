/*
 * Binds view_tips_guide, whose ConstraintLayout root is itself the guide container and holds a tip
 * TextView. bind casts the root, looks up guide_tip_text, and returns a binding in which getRoot
 * and guideContainer are the same object.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewTipsGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final TextView guideTipText;

  private ViewTipsGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideContainer, @NonNull TextView guideTipText) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.guideTipText = guideTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. When attachToParent is true the parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.view_tips_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipsGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container needs no lookup because it is the root itself. This cast happens before id
      // is set, so a root that is not a ConstraintLayout throws ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout guideContainer = (ConstraintLayout) rootView;

      id = R.id.guide_tip_text;
      TextView guideTipText = ViewBindings.findChildViewById(rootView, id);
      if (guideTipText == null) {
        break missingId;
      }

      return new ViewTipsGuideBinding((ConstraintLayout) rootView, guideContainer, guideTipText);
    }
    // This is reached only when guide_tip_text is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
