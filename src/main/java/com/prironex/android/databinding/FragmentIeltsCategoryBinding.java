/*
 * Binds the fragment_ielts_category layout, whose LinearLayout root holds one list of the app's
 * TvRecyclerView type under ielts_category_list. inflate creates the tree and passes the root to
 * bind. bind returns a binding with the root and list, or throws a NullPointerException naming the
 * id when the list is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.TvRecyclerView;

public final class FragmentIeltsCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TvRecyclerView from the app's utils package rather than a platform class. The view
   * under this id in the layout must be of that class, or the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TvRecyclerView ieltsCategoryList;

  private FragmentIeltsCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView ieltsCategoryList) {
    this.rootView = rootView;
    this.ieltsCategoryList = ieltsCategoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIeltsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIeltsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_ielts_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIeltsCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ielts_category_list;
      TvRecyclerView ieltsCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (ieltsCategoryList == null) {
        break missingId;
      }

      // The LinearLayout cast ties this binding to the layout's root type. A different root class
      // throws ClassCastException instead of producing a binding.
      return new FragmentIeltsCategoryBinding((LinearLayout) rootView, ieltsCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
