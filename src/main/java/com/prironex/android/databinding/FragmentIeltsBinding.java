/*
 * Binds the fragment_ielts layout, a LinearLayout root with 26 required child references, one of
 * which is a nested binding for an included overlay. inflate creates the tree and passes it to
 * bind. bind checks the ids one by one in a fixed order and stops at the first absent one. Only
 * after every lookup succeeds does it call the private constructor, which stores the found
 * references unchanged. Callers then use the public final fields and getRoot without null checks.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentIeltsBinding implements ViewBinding {
  /**
   * The inflated layout's top view, handed back by getRoot. bind casts it to LinearLayout, so the
   * layout root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and receives a reference that bind has already checked
   * against null. The fields therefore stay valid and non-null for as long as the binding object
   * is kept.
   */
  @NonNull
  public final LinearLayout container1Ielts;

  /**
   * Unlike the other fields, this holds a binding object rather than a view. bind wraps the view
   * found under error_retry_overlay with IncludeErrorRetryOverlayBinding.bind, so callers reach
   * the overlay's own views through this object.
   */
  @NonNull
  public final IncludeErrorRetryOverlayBinding errorRetryOverlay;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView ieltsList;

  @NonNull
  public final LinearLayout ieltsMyEmpty;

  @NonNull
  public final LinearLayout layoutSearchTopic;

  @NonNull
  public final RelativeLayout layoutTopic;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final RelativeLayout menuIeltsSubTopicContainer1;

  @NonNull
  public final LinearLayout menuIeltsSubTopicDetailContainer;

  @NonNull
  public final LinearLayout menuIeltsSubTopicDetailContent;

  @NonNull
  public final RecyclerView menuIeltsSubTopicDetailTime;

  @NonNull
  public final LinearLayout menuIeltsSubTopicExpand;

  @NonNull
  public final ImageView menuIeltsSubTopicExpandImg;

  @NonNull
  public final TextView menuIeltsSubTopicExpandTxt;

  @NonNull
  public final LinearLayout menuIeltsSubTopicRetract;

  @NonNull
  public final ImageView menuIeltsSubTopicSearchClear;

  @NonNull
  public final ImageView menuIeltsSubTopicSearchSearch;

  @NonNull
  public final RelativeLayout menuIeltsSubTopicSearchSearchContainer;

  @NonNull
  public final LinearLayout menuIeltsTopicListContainer;

  @NonNull
  public final RecyclerView menuLearningStatusRv;

  @NonNull
  public final LinearLayout menuLearningStatusTopicFilterContainer;

  /**
   * Typed as the SmartRefreshLayout class from the imported library. The layout must declare that
   * class under the refresh id, otherwise assigning the lookup result fails with
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final ImageView topicSearch;

  /**
   * Private, so instances come only from bind, which has null-checked every argument first. The
   * parameter order must match the argument list bind passes at the end. Several parameters share
   * a type, so swapped arguments would still compile.
   */
  private FragmentIeltsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container1Ielts,
      @NonNull IncludeErrorRetryOverlayBinding errorRetryOverlay, @NonNull EditText etSearch,
      @NonNull RecyclerView ieltsList, @NonNull LinearLayout ieltsMyEmpty,
      @NonNull LinearLayout layoutSearchTopic, @NonNull RelativeLayout layoutTopic,
      @NonNull RecyclerView leftList, @NonNull RelativeLayout menuIeltsSubTopicContainer1,
      @NonNull LinearLayout menuIeltsSubTopicDetailContainer,
      @NonNull LinearLayout menuIeltsSubTopicDetailContent,
      @NonNull RecyclerView menuIeltsSubTopicDetailTime,
      @NonNull LinearLayout menuIeltsSubTopicExpand, @NonNull ImageView menuIeltsSubTopicExpandImg,
      @NonNull TextView menuIeltsSubTopicExpandTxt,
      @NonNull LinearLayout menuIeltsSubTopicRetract,
      @NonNull ImageView menuIeltsSubTopicSearchClear,
      @NonNull ImageView menuIeltsSubTopicSearchSearch,
      @NonNull RelativeLayout menuIeltsSubTopicSearchSearchContainer,
      @NonNull LinearLayout menuIeltsTopicListContainer,
      @NonNull RecyclerView menuLearningStatusRv,
      @NonNull LinearLayout menuLearningStatusTopicFilterContainer,
      @NonNull SmartRefreshLayout refresh, @NonNull ImageView searchBack,
      @NonNull RecyclerView topicList, @NonNull ImageView topicSearch) {
    // Plain reference assignments with no copying, so the fields point into the live view tree
    // under rootView.
    this.rootView = rootView;
    this.container1Ielts = container1Ielts;
    this.errorRetryOverlay = errorRetryOverlay;
    this.etSearch = etSearch;
    this.ieltsList = ieltsList;
    this.ieltsMyEmpty = ieltsMyEmpty;
    this.layoutSearchTopic = layoutSearchTopic;
    this.layoutTopic = layoutTopic;
    this.leftList = leftList;
    this.menuIeltsSubTopicContainer1 = menuIeltsSubTopicContainer1;
    this.menuIeltsSubTopicDetailContainer = menuIeltsSubTopicDetailContainer;
    this.menuIeltsSubTopicDetailContent = menuIeltsSubTopicDetailContent;
    this.menuIeltsSubTopicDetailTime = menuIeltsSubTopicDetailTime;
    this.menuIeltsSubTopicExpand = menuIeltsSubTopicExpand;
    this.menuIeltsSubTopicExpandImg = menuIeltsSubTopicExpandImg;
    this.menuIeltsSubTopicExpandTxt = menuIeltsSubTopicExpandTxt;
    this.menuIeltsSubTopicRetract = menuIeltsSubTopicRetract;
    this.menuIeltsSubTopicSearchClear = menuIeltsSubTopicSearchClear;
    this.menuIeltsSubTopicSearchSearch = menuIeltsSubTopicSearchSearch;
    this.menuIeltsSubTopicSearchSearchContainer = menuIeltsSubTopicSearchSearchContainer;
    this.menuIeltsTopicListContainer = menuIeltsTopicListContainer;
    this.menuLearningStatusRv = menuLearningStatusRv;
    this.menuLearningStatusTopicFilterContainer = menuLearningStatusTopicFilterContainer;
    this.refresh = refresh;
    this.searchBack = searchBack;
    this.topicList = topicList;
    this.topicSearch = topicSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIeltsBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching. The root then gets no layout params from a
    // container, and the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIeltsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params, with attaching left to addView below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ielts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh tree, so a layout missing any required id fails during inflate as
    // well, not later at first use of a field.
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so when a break leaves the block, id still holds the id
   * that was not found. Only the first missing view is reported, even if several are absent. For
   * example, if et_search is absent, container1_ielts and error_retry_overlay are found and
   * wrapped first, then the break makes the message name et_search.
   */
  @NonNull
  public static FragmentIeltsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookup goes by id only, so views that are hidden still pass the check. What counts is that
      // each id is present somewhere in the inflated tree under rootView.
      id = R.id.container1_ielts;
      LinearLayout container1Ielts = ViewBindings.findChildViewById(rootView, id);
      if (container1Ielts == null) {
        break missingId;
      }

      id = R.id.error_retry_overlay;
      // Looked up as a plain View because only its presence matters here. Its typed children are
      // reached through the nested binding built on the next step.
      View errorRetryOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryOverlay == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside the nested bind is raised from
      // there before any later id in this method is checked.
      IncludeErrorRetryOverlayBinding binding_errorRetryOverlay = IncludeErrorRetryOverlayBinding.bind(errorRetryOverlay);

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ielts_list;
      RecyclerView ieltsList = ViewBindings.findChildViewById(rootView, id);
      if (ieltsList == null) {
        break missingId;
      }

      id = R.id.ielts_my_empty;
      LinearLayout ieltsMyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ieltsMyEmpty == null) {
        break missingId;
      }

      id = R.id.layout_search_topic;
      LinearLayout layoutSearchTopic = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTopic == null) {
        break missingId;
      }

      id = R.id.layout_topic;
      RelativeLayout layoutTopic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopic == null) {
        break missingId;
      }

      id = R.id.left_list;
      RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
      if (leftList == null) {
        break missingId;
      }

      id = R.id.menu_ielts_sub_topic_container1;
      RelativeLayout menuIeltsSubTopicContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicContainer1 == null) {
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

      id = R.id.menu_ielts_sub_topic_detail_time;
      RecyclerView menuIeltsSubTopicDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicDetailTime == null) {
        break missingId;
      }

      id = R.id.menu_ielts_sub_topic_expand;
      LinearLayout menuIeltsSubTopicExpand = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicExpand == null) {
        break missingId;
      }

      id = R.id.menu_ielts_sub_topic_expand_img;
      ImageView menuIeltsSubTopicExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicExpandImg == null) {
        break missingId;
      }

      id = R.id.menu_ielts_sub_topic_expand_txt;
      TextView menuIeltsSubTopicExpandTxt = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicExpandTxt == null) {
        break missingId;
      }

      id = R.id.menu_ielts_sub_topic_retract;
      LinearLayout menuIeltsSubTopicRetract = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicRetract == null) {
        break missingId;
      }

      id = R.id.menu_ielts_sub_topic_search_clear;
      ImageView menuIeltsSubTopicSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicSearchClear == null) {
        break missingId;
      }

      id = R.id.menu_ielts_sub_topic_search_search;
      ImageView menuIeltsSubTopicSearchSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicSearchSearch == null) {
        break missingId;
      }

      id = R.id.menu_ielts_sub_topic_search_search_container;
      RelativeLayout menuIeltsSubTopicSearchSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsSubTopicSearchSearchContainer == null) {
        break missingId;
      }

      id = R.id.menu_ielts_topic_list_container;
      LinearLayout menuIeltsTopicListContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuIeltsTopicListContainer == null) {
        break missingId;
      }

      id = R.id.menu_learning_status_rv;
      RecyclerView menuLearningStatusRv = ViewBindings.findChildViewById(rootView, id);
      if (menuLearningStatusRv == null) {
        break missingId;
      }

      id = R.id.menu_learning_status_topic_filter_container;
      LinearLayout menuLearningStatusTopicFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuLearningStatusTopicFilterContainer == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The generic lookup result is assigned to the SmartRefreshLayout type, so a view of another
      // class under this id throws ClassCastException rather than breaking to the missing-id path.
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.topic_list;
      // Checked like the others even though its position is late in the order. Reordering these
      // blocks changes which id gets reported when several are missing, but not whether bind
      // succeeds.
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.topic_search;
      ImageView topicSearch = ViewBindings.findChildViewById(rootView, id);
      if (topicSearch == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The root cast and this argument order
      // must stay in step with the constructor's parameters.
      return new FragmentIeltsBinding((LinearLayout) rootView, container1Ielts,
          binding_errorRetryOverlay, etSearch, ieltsList, ieltsMyEmpty, layoutSearchTopic,
          layoutTopic, leftList, menuIeltsSubTopicContainer1, menuIeltsSubTopicDetailContainer,
          menuIeltsSubTopicDetailContent, menuIeltsSubTopicDetailTime, menuIeltsSubTopicExpand,
          menuIeltsSubTopicExpandImg, menuIeltsSubTopicExpandTxt, menuIeltsSubTopicRetract,
          menuIeltsSubTopicSearchClear, menuIeltsSubTopicSearchSearch,
          menuIeltsSubTopicSearchSearchContainer, menuIeltsTopicListContainer, menuLearningStatusRv,
          menuLearningStatusTopicFilterContainer, refresh, searchBack, topicList, topicSearch);
    }
    // The name has the form package:type/entry, e.g. com.prironex.android:id/topic_list.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix and thrown as NullPointerException. A layout
    // that lacks an id this class expects therefore fails when the binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
