/*
 * Binds the activity_proficiency_assessment_intro layout: a RelativeLayout root with a
 * BottomActionBar, a ScrollView and an included title layout. bind looks up those three ids in
 * order and throws on the first missing one. If all are found, it wraps the title in its own
 * TitleViewBinding and builds the holder.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.BottomActionBar;

public final class ActivityProficiencyAssessmentIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomActionBar bottomBar;

  /**
   * This is a platform ScrollView, unlike the NestedScrollView that the answer-question binding
   * uses for the same id. The view in this layout must be this class, or the lookup's implicit
   * cast fails.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleViewBinding title;

  private ActivityProficiencyAssessmentIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomActionBar bottomBar, @NonNull ScrollView scrollView,
      @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProficiencyAssessmentIntroBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProficiencyAssessmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, and attaching is done by the addView below. Passing
    // attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_proficiency_assessment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProficiencyAssessmentIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      BottomActionBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      // Looked up as a plain View and then wrapped by TitleViewBinding.bind, so the title field
      // exposes the included layout's own binding.
      if (title == null) {
        break missingId;
      }
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      return new ActivityProficiencyAssessmentIntroBinding((RelativeLayout) rootView, bottomBar,
          scrollView, binding_title);
    }
    // After a break, id is whichever of bottom_bar, scroll_view or title failed first, in that
    // order. It is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
