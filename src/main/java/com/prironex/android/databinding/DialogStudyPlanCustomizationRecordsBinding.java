/*
 * Binds the study plan customization records dialog: a LinearLayout root with a close ImageView,
 * an empty TextView, a MaxHeightRecyclerView list and a loading ProgressBar. inflate produces the
 * root view and passes it to bind. bind requires all four children and builds the holder with them
 * in declaration order; otherwise it throws, naming the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.MaxHeightRecyclerView;

public final class DialogStudyPlanCustomizationRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView empty;

  /**
   * Declared with the app's MaxHeightRecyclerView type, so the list element in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final MaxHeightRecyclerView list;

  @NonNull
  public final ProgressBar loading;

  private DialogStudyPlanCustomizationRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView empty, @NonNull MaxHeightRecyclerView list,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.close = close;
    this.empty = empty;
    this.list = list;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyPlanCustomizationRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyPlanCustomizationRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent decides whether addView follows, and it needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.dialog_study_plan_customization_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyPlanCustomizationRecordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Reached only when close and empty were both found; a missing list breaks out before
      // loading is looked up.
      id = R.id.list;
      MaxHeightRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new DialogStudyPlanCustomizationRecordsBinding((LinearLayout) rootView, close, empty,
          list, loading);
    }
    // Turns the numeric id into its resource name so the exception message is readable, for
    // example one ending in id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
