/*
 * Wraps the fragment_home_learning_plan layout, whose root is a FrameLayout, in typed references
 * to its loading bar, list, state overlay and included error-retry overlay. Both inflate overloads
 * end in bind, which can also be called directly on a root that is already inflated. bind looks up
 * every child and fails on the first absent one, so every public field is non-null once an
 * instance exists.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class FragmentHomeLearningPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so the overlay's own views are reached through
   * that binding.
   */
  @NonNull
  public final IncludeErrorRetryOverlayBinding errorRetryOverlay;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout stateOverlay;

  private FragmentHomeLearningPlanBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeErrorRetryOverlayBinding errorRetryOverlay, @NonNull ProgressBar loading,
      @NonNull RecyclerView recycler, @NonNull FrameLayout stateOverlay) {
    this.rootView = rootView;
    this.errorRetryOverlay = errorRetryOverlay;
    this.loading = loading;
    this.recycler = recycler;
    this.stateOverlay = stateOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLearningPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLearningPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so a true
    // attachToParent with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_home_learning_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLearningPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so the code after the block can name whichever view was
      // missing first.
      id = R.id.error_retry_overlay;
      View errorRetryOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryOverlay == null) {
        break missingId;
      }
      IncludeErrorRetryOverlayBinding binding_errorRetryOverlay = IncludeErrorRetryOverlayBinding.bind(errorRetryOverlay);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.state_overlay;
      FrameLayout stateOverlay = ViewBindings.findChildViewById(rootView, id);
      if (stateOverlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentHomeLearningPlanBinding((FrameLayout) rootView, binding_errorRetryOverlay,
          loading, recycler, stateOverlay);
    }
    // Reached only through a break; getResourceName turns the integer id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
