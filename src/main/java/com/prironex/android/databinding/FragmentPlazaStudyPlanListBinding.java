/*
 * Binds the fragment_plaza_study_plan_list layout, rooted in a LinearLayout, and exposes its
 * refreshable list, its loading frame, a sidebar, a filter popover with difficulty and status
 * lists, and three included sub-layouts: an empty view, an error-retry overlay and a filter bar.
 * inflate builds the view tree and delegates to bind. bind resolves all fourteen ids in a fixed
 * order and either builds the binding with every view or throws on the first absent one. Callers
 * keep the instance and reach views through its final fields, so no view is looked up again later.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.FilterPopoverView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPlazaStudyPlanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * emptyView, errorRetryOverlay and filterBar are nested bindings, each wrapping the included
   * view found under its id as that binding's root.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final IncludeErrorRetryOverlayBinding errorRetryOverlay;

  @NonNull
  public final ViewPlazaFilterBarBinding filterBar;

  @NonNull
  public final LinearLayout filterDetailContent;

  @NonNull
  public final RecyclerView filterDifficultyList;

  @NonNull
  public final LinearLayout filterExtraSections;

  /**
   * findChildViewById is generic, so if a view of another class sits under this id, the unchecked
   * cast fails with ClassCastException at the assignment in bind rather than here.
   */
  @NonNull
  public final FilterPopoverView filterPopover;

  @NonNull
  public final LinearLayout filterRetract;

  @NonNull
  public final RecyclerView filterStatusList;

  @NonNull
  public final FrameLayout listLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sidebarContainer;

  @NonNull
  public final RecyclerView sidebarList;

  /**
   * The pull-to-refresh container comes from the SmartRefreshLayout library. Its lookup follows
   * the same typed rule as the custom popover view.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what
   * makes the non-null annotations on the fields hold.
   */
  private FragmentPlazaStudyPlanListBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull IncludeErrorRetryOverlayBinding errorRetryOverlay,
      @NonNull ViewPlazaFilterBarBinding filterBar, @NonNull LinearLayout filterDetailContent,
      @NonNull RecyclerView filterDifficultyList, @NonNull LinearLayout filterExtraSections,
      @NonNull FilterPopoverView filterPopover, @NonNull LinearLayout filterRetract,
      @NonNull RecyclerView filterStatusList, @NonNull FrameLayout listLoading,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout sidebarContainer,
      @NonNull RecyclerView sidebarList, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorRetryOverlay = errorRetryOverlay;
    this.filterBar = filterBar;
    this.filterDetailContent = filterDetailContent;
    this.filterDifficultyList = filterDifficultyList;
    this.filterExtraSections = filterExtraSections;
    this.filterPopover = filterPopover;
    this.filterRetract = filterRetract;
    this.filterStatusList = filterStatusList;
    this.listLoading = listLoading;
    this.recyclerView = recyclerView;
    this.sidebarContainer = sidebarContainer;
    this.sidebarList = sidebarList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlazaStudyPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and leaves it detached; the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlazaStudyPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while the false flag keeps attachment under
    // this method's control.
    View root = inflater.inflate(R.layout.fragment_plaza_study_plan_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlazaStudyPlanListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only the success
    // path returns from inside it.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so if a later id is missing, it
      // is discarded along with the rest.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.error_retry_overlay;
      View errorRetryOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryOverlay == null) {
        break missingId;
      }
      IncludeErrorRetryOverlayBinding binding_errorRetryOverlay = IncludeErrorRetryOverlayBinding.bind(errorRetryOverlay);

      // Example: if empty_view and error_retry_overlay exist but filter_bar does not, id still
      // holds R.id.filter_bar at the break, so the message names filter_bar and no later id is
      // checked.
      id = R.id.filter_bar;
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      ViewPlazaFilterBarBinding binding_filterBar = ViewPlazaFilterBarBinding.bind(filterBar);

      id = R.id.filter_detail_content;
      LinearLayout filterDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (filterDetailContent == null) {
        break missingId;
      }

      id = R.id.filter_difficulty_list;
      RecyclerView filterDifficultyList = ViewBindings.findChildViewById(rootView, id);
      if (filterDifficultyList == null) {
        break missingId;
      }

      id = R.id.filter_extra_sections;
      LinearLayout filterExtraSections = ViewBindings.findChildViewById(rootView, id);
      if (filterExtraSections == null) {
        break missingId;
      }

      id = R.id.filter_popover;
      // The result is assigned as FilterPopoverView; a different class under this id fails here
      // with ClassCastException.
      FilterPopoverView filterPopover = ViewBindings.findChildViewById(rootView, id);
      if (filterPopover == null) {
        break missingId;
      }

      id = R.id.filter_retract;
      LinearLayout filterRetract = ViewBindings.findChildViewById(rootView, id);
      if (filterRetract == null) {
        break missingId;
      }

      id = R.id.filter_status_list;
      RecyclerView filterStatusList = ViewBindings.findChildViewById(rootView, id);
      if (filterStatusList == null) {
        break missingId;
      }

      id = R.id.list_loading;
      FrameLayout listLoading = ViewBindings.findChildViewById(rootView, id);
      if (listLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sidebar_container;
      LinearLayout sidebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (sidebarContainer == null) {
        break missingId;
      }

      id = R.id.sidebar_list;
      RecyclerView sidebarList = ViewBindings.findChildViewById(rootView, id);
      if (sidebarList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentPlazaStudyPlanListBinding((LinearLayout) rootView, binding_emptyView,
          binding_errorRetryOverlay, binding_filterBar, filterDetailContent, filterDifficultyList,
          filterExtraSections, filterPopover, filterRetract, filterStatusList, listLoading,
          recyclerView, sidebarContainer, sidebarList, smartRefreshLayout);
    }
    // id here is always the last one assigned before the break, that is, the first view found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
