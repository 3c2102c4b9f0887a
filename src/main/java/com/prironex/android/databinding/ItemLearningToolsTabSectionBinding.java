/*
 * Binds the tab section layout, a LinearLayout root, to its quick start Button and its material
 * TabLayout. inflate creates the layout and delegates to bind, which requires both children and
 * otherwise throws, naming the missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;

/**
 * 标签部分的布局绑定类
 */
public final class ItemLearningToolsTabSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuickStart;

  @NonNull
  public final TabLayout tabLayout;

  private ItemLearningToolsTabSectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQuickStart, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnQuickStart = btnQuickStart;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningToolsTabSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningToolsTabSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_learning_tools_tab_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningToolsTabSectionBinding bind(@NonNull View rootView) {
    int id;
    // btn_quick_start is checked before tab_layout, so when both are missing the message names
    // btn_quick_start.
    missingId: {
      id = R.id.btn_quick_start;
      Button btnQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickStart == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed.
      return new ItemLearningToolsTabSectionBinding((LinearLayout) rootView, btnQuickStart,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
