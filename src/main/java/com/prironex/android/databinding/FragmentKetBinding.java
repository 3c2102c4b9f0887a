/*
 * Binds the views of the fragment_ket layout to typed fields, so callers reach its lists, menu
 * panels, refresh container and included error overlay without repeated lookups. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks up each required child by ID in a fixed order
 * and wraps the error overlay in its own binding. It builds the instance only once every lookup
 * succeeds, and otherwise throws an exception naming the first absent ID. All fields are final, so
 * they keep pointing at the views found at bind time.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, because the constructor is private; each public field is one
 * required child of the layout.
 */
public final class FragmentKetBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to ConstraintLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * A nested binding rather than a raw view: bind wraps the included overlay's root with
   * IncludeErrorRetryOverlayBinding.bind, so the overlay's children are reached through this
   * object.
   */
  @NonNull
  public final IncludeErrorRetryOverlayBinding errorRetryOverlay;

  @NonNull
  public final RecyclerView ketList;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final LinearLayout menuIeltsSubTopicDetailContainer;

  @NonNull
  public final LinearLayout menuIeltsSubTopicDetailContent;

  @NonNull
  public final LinearLayout menuIeltsSubTopicRetract;

  @NonNull
  public final RecyclerView menuLearningStatusRv;

  @NonNull
  public final RelativeLayout menuSubTopicContainer;

  @NonNull
  public final RelativeLayout menuSubTopicContainer1;

  @NonNull
  public final LinearLayout menuSubTopicExpand;

  @NonNull
  public final ImageView menuSubTopicExpandImg;

  @NonNull
  public final TextView menuSubTopicExpandTxt;

  @NonNull
  public final LinearLayout menuTopicListContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View simulationTopicListNext;

  @NonNull
  public final RecyclerView typeList;

  private FragmentKetBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull IncludeErrorRetryOverlayBinding errorRetryOverlay, @NonNull RecyclerView ketList,
      @NonNull RecyclerView leftList, @NonNull LinearLayout menuIeltsSubTopicDetailContainer,
      @NonNull LinearLayout menuIeltsSubTopicDetailContent,
      @NonNull LinearLayout menuIeltsSubTopicRetract, @NonNull RecyclerView menuLearningStatusRv,
      @NonNull RelativeLayout menuSubTopicContainer,
      @NonNull RelativeLayout menuSubTopicContainer1, @NonNull LinearLayout menuSubTopicExpand,
      @NonNull ImageView menuSubTopicExpandImg, @NonNull TextView menuSubTopicExpandTxt,
      @NonNull LinearLayout menuTopicListContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View simulationTopicListNext, @NonNull RecyclerView typeList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorRetryOverlay = errorRetryOverlay;
    this.ketList = ketList;
    this.leftList = leftList;
    this.menuIeltsSubTopicDetailContainer = menuIeltsSubTopicDetailContainer;
    this.menuIeltsSubTopicDetailContent = menuIeltsSubTopicDetailContent;
    this.menuIeltsSubTopicRetract = menuIeltsSubTopicRetract;
    this.menuLearningStatusRv = menuLearningStatusRv;
    this.menuSubTopicContainer = menuSubTopicContainer;
    this.menuSubTopicContainer1 = menuSubTopicContainer1;
    this.menuSubTopicExpand = menuSubTopicExpand;
    this.menuSubTopicExpandImg = menuSubTopicExpandImg;
    this.menuSubTopicExpandTxt = menuSubTopicExpandTxt;
    this.menuTopicListContainer = menuTopicListContainer;
    this.refreshLayout = refreshLayout;
    this.simulationTopicListNext = simulationTopicListNext;
    this.typeList = typeList;
  }

  /**
   * Returns the root view that was handed to bind, which is the view a host places on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static FragmentKetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it; attaching is always
    // left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_ket, parent, false);
    // Passing true needs a non-null parent, because a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each step stores its ID first and then breaks out of this block when the view is absent, so
    // reaching the return means every child was found.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_retry_overlay;
      // The included overlay is found as a plain View by its include ID and only then wrapped in
      // its own binding.
      View errorRetryOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryOverlay == null) {
        break missingId;
      }
      IncludeErrorRetryOverlayBinding binding_errorRetryOverlay = IncludeErrorRetryOverlayBinding.bind(errorRetryOverlay);

      id = R.id.ket_list;
      RecyclerView ketList = ViewBindings.findChildViewById(rootView, id);
      if (ketList == null) {
        break missingId;
      }

      id = R.id.left_list;
      RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
      if (leftList == null) {
        break missingId;
      }

      id = R.id.menu_ielts_sub_topic_detail_container;
      LinearLayout menuIeltsSubTopicDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicDetailContainer == null) {
        break missingId;
      }

      id = R.id.menu_ielts_sub_topic_detail_content;
      LinearLayout menuIeltsSubTopicDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicDetailContent == null) {
        break missingId;
      }

      id = R.id.menu_ielts_sub_topic_retract;
      LinearLayout menuIeltsSubTopicRetract = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicRetract == null) {
        break missingId;
      }

      id = R.id.menu_learning_status_rv;
      RecyclerView menuLearningStatusRv = ViewBindings.findChildViewById(rootView, id);
      if (menuLearningStatusRv == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_container;
      RelativeLayout menuSubTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicContainer == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_container1;
      RelativeLayout menuSubTopicContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicContainer1 == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_expand;
      LinearLayout menuSubTopicExpand = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicExpand == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_expand_img;
      ImageView menuSubTopicExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicExpandImg == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_expand_txt;
      TextView menuSubTopicExpandTxt = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicExpandTxt == null) {
        break missingId;
      }

      id = R.id.menu_topic_list_container;
      LinearLayout menuTopicListContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuTopicListContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.simulation_topic_list_next;
      View simulationTopicListNext = ViewBindings.findChildViewById(rootView, id);
      if (simulationTopicListNext == null) {
        break missingId;
      }

      id = R.id.type_list;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top-level view must be a
      // ConstraintLayout or this throws ClassCastException.
      return new FragmentKetBinding((ConstraintLayout) rootView, emptyView,
          binding_errorRetryOverlay, ketList, leftList, menuIeltsSubTopicDetailContainer,
          menuIeltsSubTopicDetailContent, menuIeltsSubTopicRetract, menuLearningStatusRv,
          menuSubTopicContainer, menuSubTopicContainer1, menuSubTopicExpand, menuSubTopicExpandImg,
          menuSubTopicExpandTxt, menuTopicListContainer, refreshLayout, simulationTopicListNext,
          typeList);
    }
    // Example: if ket_list is absent, id still holds R.id.ket_list, and getResourceName turns it
    // into package:type/entry form, giving "Missing required view with ID:
    // com.prironex.android:id/ket_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
