/*
 * Gives typed access to the three views of the activity_ielts layout: one ViewPager and two
 * TabLayouts. inflate builds the tree and delegates to bind, which checks each view by ID. bind
 * fails fast with a NullPointerException naming the first absent view. Only a fully found set
 * reaches the private constructor, so no field is ever null.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;

public final class ActivityIeltsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager ieltsCategoryPager;

  @NonNull
  public final TabLayout ieltsTab1;

  @NonNull
  public final TabLayout ieltsTab2;

  private ActivityIeltsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager ieltsCategoryPager, @NonNull TabLayout ieltsTab1,
      @NonNull TabLayout ieltsTab2) {
    this.rootView = rootView;
    this.ieltsCategoryPager = ieltsCategoryPager;
    this.ieltsTab1 = ieltsTab1;
    this.ieltsTab2 = ieltsTab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIeltsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the result is detached, and its root has no
    // container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIeltsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachToParent decides separately whether the
    // root is added, and a true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ielts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIeltsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ielts_category_pager;
      ViewPager ieltsCategoryPager = ViewBindings.findChildViewById(rootView, id);
      if (ieltsCategoryPager == null) {
        break missingId;
      }

      id = R.id.ielts_tab1;
      TabLayout ieltsTab1 = ViewBindings.findChildViewById(rootView, id);
      if (ieltsTab1 == null) {
        break missingId;
      }

      id = R.id.ielts_tab2;
      TabLayout ieltsTab2 = ViewBindings.findChildViewById(rootView, id);
      if (ieltsTab2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityIeltsBinding((LinearLayout) rootView, ieltsCategoryPager, ieltsTab1,
          ieltsTab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
