/*
 * Binds the dialog_ai_course_guidance_ai_human layout, a FrameLayout root holding an AIHumanView,
 * a FrameLayout mask and two images. inflate produces the tree and delegates to bind, which
 * resolves the four children by id in order. It throws NullPointerException naming the first one
 * that is absent; otherwise it keeps all four as final fields next to the root.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.player.AIHumanView;

public final class DialogAiCourseGuidanceAiHumanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field is typed as AIHumanView, so the view with this id must be that class or a subclass,
   * or assigning the lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final AIHumanView aiHumanContainer;

  @NonNull
  public final FrameLayout aiHumanMask;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final ImageView guidanceImg;

  private DialogAiCourseGuidanceAiHumanBinding(@NonNull FrameLayout rootView,
      @NonNull AIHumanView aiHumanContainer, @NonNull FrameLayout aiHumanMask,
      @NonNull ImageView avatarImg, @NonNull ImageView guidanceImg) {
    this.rootView = rootView;
    this.aiHumanContainer = aiHumanContainer;
    this.aiHumanMask = aiHumanMask;
    this.avatarImg = avatarImg;
    this.guidanceImg = guidanceImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiCourseGuidanceAiHumanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller receives a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiCourseGuidanceAiHumanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned root is the layout's own FrameLayout rather than the
    // parent; bind casts it below.
    View root = inflater.inflate(R.layout.dialog_ai_course_guidance_ai_human, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any view whose subtree holds these ids, such as one inflated elsewhere, as long
   * as its root is a FrameLayout.
   */
  @NonNull
  public static DialogAiCourseGuidanceAiHumanBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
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

      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.guidance_img;
      ImageView guidanceImg = ViewBindings.findChildViewById(rootView, id);
      if (guidanceImg == null) {
        break missingId;
      }

      // All four children have been found here, and the root is cast to FrameLayout and kept for
      // getRoot.
      return new DialogAiCourseGuidanceAiHumanBinding((FrameLayout) rootView, aiHumanContainer,
          aiHumanMask, avatarImg, guidanceImg);
    }
    // id is left at the failed lookup, such as "com.prironex.android:id/avatar_img" when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
