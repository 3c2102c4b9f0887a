/*
 * Inflates the tv_item_study_task layout and keeps a typed handle to its item_study_task child
 * next to the FrameLayout root. Both inflate overloads end in bind, and bind can also be called on
 * a view that is already inflated. Construction fails with an exception if the child cannot be
 * found.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class TvItemStudyTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View itemStudyTask;

  private TvItemStudyTaskBinding(@NonNull FrameLayout rootView, @NonNull View itemStudyTask) {
    this.rootView = rootView;
    this.itemStudyTask = itemStudyTask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvItemStudyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvItemStudyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is
    // always deferred; when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.tv_item_study_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvItemStudyTaskBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block, and id still holds the id that failed,
    // which the code after the block reports.
    missingId: {
      id = R.id.item_study_task;
      View itemStudyTask = ViewBindings.findChildViewById(rootView, id);
      if (itemStudyTask == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new TvItemStudyTaskBinding((FrameLayout) rootView, itemStudyTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
