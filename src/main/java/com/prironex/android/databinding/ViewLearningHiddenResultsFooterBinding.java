/*
 * Binds a footer whose root is a LinearLayout holding three TextViews. Unlike the parent-based
 * bindings in this package, inflate creates a standalone root, optionally adds it to a parent, and
 * binds that new root, so getRoot returns the footer itself. bind fails with the resource name of
 * the first missing TextView.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewLearningHiddenResultsFooterBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which lets getRoot return the narrower type without a cast by callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hiddenResultsHint;

  @NonNull
  public final TextView hiddenResultsMessage;

  @NonNull
  public final TextView hiddenResultsViewAll;

  private ViewLearningHiddenResultsFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hiddenResultsHint, @NonNull TextView hiddenResultsMessage,
      @NonNull TextView hiddenResultsViewAll) {
    this.rootView = rootView;
    this.hiddenResultsHint = hiddenResultsHint;
    this.hiddenResultsMessage = hiddenResultsMessage;
    this.hiddenResultsViewAll = hiddenResultsViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearningHiddenResultsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form always produces a detached footer with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLearningHiddenResultsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the footer, not the parent, is the inflated root. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_learning_hidden_results_footer, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLearningHiddenResultsFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the TextView that could not be found. For example, with
    // hidden_results_message absent, hidden_results_view_all is never searched.
    missingId: {
      id = R.id.hidden_results_hint;
      TextView hiddenResultsHint = ViewBindings.findChildViewById(rootView, id);
      if (hiddenResultsHint == null) {
        break missingId;
      }

      id = R.id.hidden_results_message;
      TextView hiddenResultsMessage = ViewBindings.findChildViewById(rootView, id);
      if (hiddenResultsMessage == null) {
        break missingId;
      }

      id = R.id.hidden_results_view_all;
      TextView hiddenResultsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (hiddenResultsViewAll == null) {
        break missingId;
      }

      // The cast runs only after all three TextViews are found. It throws ClassCastException if
      // bind was given a root that is not a LinearLayout.
      return new ViewLearningHiddenResultsFooterBinding((LinearLayout) rootView,
          hiddenResultsHint, hiddenResultsMessage, hiddenResultsViewAll);
    }
    // Only the first missing ID is named, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
