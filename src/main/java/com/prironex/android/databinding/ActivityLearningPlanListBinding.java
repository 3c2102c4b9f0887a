/*
 * Holds typed references to every required view in the learning plan list layout, so callers skip
 * repeated lookups. inflate builds the layout and hands the root to bind. bind finds each id in a
 * fixed order beneath the root, wraps the three included layouts in their own binding objects and
 * returns one immutable instance. If any id is absent, it throws and names the first id that is
 * missing. Callers then read the public final fields, and getRoot gives the outermost view to
 * install or attach.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.activity.learningplan.LearningPlanExpandedFilterView;
import com.prironex.android.view.HomeBgGradientView;
import com.prironex.android.view.LearningSearchBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLearningPlanListBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts it to FrameLayout, so the root of the layout must be a
   * FrameLayout or binding fails.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeBgGradientView bgGradient;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout btnFilter;

  @NonNull
  public final ImageView btnFilterIcon;

  @NonNull
  public final TextView btnFilterTxt;

  /**
   * This is a nested binding for the layout included under id empty_view, not a plain view. Views
   * inside that include are reached through this object.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  /**
   * Also a nested binding, built from the included view with id error_retry_overlay.
   */
  @NonNull
  public final IncludeErrorRetryOverlayBinding errorRetryOverlay;

  /**
   * A custom view type. bind assigns it straight from the lookup without a cast, so the layout
   * must declare this exact class or a subclass.
   */
  @NonNull
  public final LearningPlanExpandedFilterView expandedFilter;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LearningSearchBar searchBar;

  @NonNull
  public final LinearLayout searchRow;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * A nested binding that reuses the date header item binding type. It is bound once here from the
   * included view with id sticky_date_header.
   */
  @NonNull
  public final ItemLearningPlanDateHeaderBinding stickyDateHeader;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvListSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes every argument only after its null
   * check has passed.
   */
  private ActivityLearningPlanListBinding(@NonNull FrameLayout rootView,
      @NonNull HomeBgGradientView bgGradient, @NonNull RelativeLayout btnBack,
      @NonNull LinearLayout btnFilter, @NonNull ImageView btnFilterIcon,
      @NonNull TextView btnFilterTxt, @NonNull EmptyViewBinding emptyView,
      @NonNull IncludeErrorRetryOverlayBinding errorRetryOverlay,
      @NonNull LearningPlanExpandedFilterView expandedFilter,
      @NonNull FrameLayout listContainer, @NonNull ProgressBar loading,
      @NonNull RecyclerView recycler, @NonNull LearningSearchBar searchBar,
      @NonNull LinearLayout searchRow, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ItemLearningPlanDateHeaderBinding stickyDateHeader, @NonNull FrameLayout toolbar,
      @NonNull TextView tvListSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgGradient = bgGradient;
    this.btnBack = btnBack;
    this.btnFilter = btnFilter;
    this.btnFilterIcon = btnFilterIcon;
    this.btnFilterTxt = btnFilterTxt;
    this.emptyView = emptyView;
    this.errorRetryOverlay = errorRetryOverlay;
    this.expandedFilter = expandedFilter;
    this.listContainer = listContainer;
    this.loading = loading;
    this.recycler = recycler;
    this.searchBar = searchBar;
    this.searchRow = searchRow;
    this.smartRefresh = smartRefresh;
    this.stickyDateHeader = stickyDateHeader;
    this.toolbar = toolbar;
    this.tvListSubtitle = tvListSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_ attributes therefore get no LayoutParams, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards. bind therefore
    // receives the inflated root, not the parent that an attaching inflate would return. A
    // non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_learning_plan_list, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningPlanListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before it searches. When a break jumps out, id holds exactly the first
    // missing id, and no later lookup runs.
    missingId: {
      id = R.id.bg_gradient;
      // The search runs among rootView's descendants. A null result means this layout instance has
      // no view with that id.
      HomeBgGradientView bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      LinearLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_filter_icon;
      ImageView btnFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterIcon == null) {
        break missingId;
      }

      id = R.id.btn_filter_txt;
      TextView btnFilterTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterTxt == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind call runs before the remaining lookups. Any failure it raises therefore
      // surfaces ahead of a missing id further down this list.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.error_retry_overlay;
      View errorRetryOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryOverlay == null) {
        break missingId;
      }
      IncludeErrorRetryOverlayBinding binding_errorRetryOverlay = IncludeErrorRetryOverlayBinding.bind(errorRetryOverlay);

      id = R.id.expanded_filter;
      LearningPlanExpandedFilterView expandedFilter = ViewBindings.findChildViewById(rootView, id);
      if (expandedFilter == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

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

      id = R.id.search_bar;
      LearningSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_row;
      LinearLayout searchRow = ViewBindings.findChildViewById(rootView, id);
      if (searchRow == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.sticky_date_header;
      View stickyDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyDateHeader == null) {
        break missingId;
      }
      ItemLearningPlanDateHeaderBinding binding_stickyDateHeader = ItemLearningPlanDateHeaderBinding.bind(stickyDateHeader);

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_list_subtitle;
      TextView tvListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup has succeeded. A root of another
      // type throws ClassCastException here, not the missing-view error below.
      return new ActivityLearningPlanListBinding((FrameLayout) rootView, bgGradient, btnBack,
          btnFilter, btnFilterIcon, btnFilterTxt, binding_emptyView, binding_errorRetryOverlay,
          expandedFilter, listContainer, loading, recycler, searchBar, searchRow, smartRefresh,
          binding_stickyDateHeader, toolbar, tvListSubtitle, tvTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing recycler gives a message ending in ":id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    // It is thrown as NullPointerException to match the non-null promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
