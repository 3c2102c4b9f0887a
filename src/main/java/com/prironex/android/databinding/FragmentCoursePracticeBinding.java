/*
 * Binds the fragment_course_practice layout to typed view references. inflate builds the view tree
 * from the layout resource, attaches it to a parent only when asked, and passes the root to bind.
 * bind finds the course_practice_list RecyclerView under that root, or throws a
 * NullPointerException naming the id when it is absent. The resulting object holds the FrameLayout
 * root and that list.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class FragmentCoursePracticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView coursePracticeList;

  private FragmentCoursePracticeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView coursePracticeList) {
    this.rootView = rootView;
    this.coursePracticeList = coursePracticeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root gets no layout params from a container. The caller must
    // then add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so that attaching happens only through addView below. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_course_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursePracticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.course_practice_list;
      RecyclerView coursePracticeList = ViewBindings.findChildViewById(rootView, id);
      if (coursePracticeList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here instead of returning a binding.
      return new FragmentCoursePracticeBinding((FrameLayout) rootView, coursePracticeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
