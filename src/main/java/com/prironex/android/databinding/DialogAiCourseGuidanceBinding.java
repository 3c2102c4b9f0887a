/*
 * Binds the dialog_ai_course_guidance layout, a ConstraintLayout root holding a Banner, a TextView
 * and a CardView. Callers inflate it or bind an existing tree, then use the three public fields.
 * bind throws NullPointerException naming the first id it fails to find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.youth.banner.Banner;

public final class DialogAiCourseGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final CardView cardView;

  /**
   * bind calls this only after banner, btnStart and cardView have all been found.
   */
  private DialogAiCourseGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull TextView btnStart, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnStart = btnStart;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiCourseGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiCourseGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for the root's layout params; attaching to it happens next, and
    // only when requested.
    View root = inflater.inflate(R.layout.dialog_ai_course_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiCourseGuidanceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.banner;
      // Assigning the result to Banner makes the lookup fail with ClassCastException if the view
      // with this id is of another class.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new DialogAiCourseGuidanceBinding((ConstraintLayout) rootView, banner, btnStart,
          cardView);
    }
    // If banner is present but btn_start is absent, id is R.id.btn_start and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
