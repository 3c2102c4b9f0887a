/*
 * Holds typed references to the views of the fragment_scene_lesson layout, so callers reach each
 * one without looking it up themselves. inflate builds the view tree from that layout and passes
 * its root to bind. bind looks up each required ID under that root in a fixed order and passes the
 * views it finds to the private constructor. The error retry overlay is kept as its own nested
 * binding rather than as a raw view. If any lookup returns null, bind stops at once and throws
 * with that view's resource name, so a returned instance always has every field set and never
 * changes afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * Instances can only be obtained through bind or through the inflate methods that call it. Every
 * field is final and is assigned once in the constructor.
 */
public final class FragmentSceneLessonBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot. bind casts whatever view it
   * receives to LinearLayout, so a layout whose root is another type fails there with
   * ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because of the way bind builds instances, each public field below is non-null for the life of
   * the binding, so callers can read them without null checks.
   */
  @NonNull
  public final ImageView cardGroupBg;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final LinearLayout container1;

  /**
   * This field is not a view. It is the binding that IncludeErrorRetryOverlayBinding.bind returns
   * for the view found at error_retry_overlay.
   */
  @NonNull
  public final IncludeErrorRetryOverlayBinding errorRetryOverlay;

  @NonNull
  public final ImageView imgRecommendMore;

  @NonNull
  public final RelativeLayout layoutLesson;

  @NonNull
  public final ConstraintLayout layoutRecommend;

  @NonNull
  public final LinearLayout layoutRecommendMore;

  @NonNull
  public final RecyclerView learnList;

  @NonNull
  public final RecyclerView likeList;

  @NonNull
  public final ImageView menuCreateCourse;

  @NonNull
  public final RecyclerView menuLearningStatusRv;

  @NonNull
  public final LinearLayout menuLearningStatusTopicFilterContainer;

  @NonNull
  public final RelativeLayout menuSubTopicContainer;

  @NonNull
  public final RelativeLayout menuSubTopicContainer1;

  @NonNull
  public final RecyclerView menuSubTopicDetailClassify;

  @NonNull
  public final LinearLayout menuSubTopicDetailClassifyContainer;

  @NonNull
  public final LinearLayout menuSubTopicDetailContainer;

  @NonNull
  public final LinearLayout menuSubTopicDetailContent;

  @NonNull
  public final RecyclerView menuSubTopicDetailDifficulty;

  @NonNull
  public final LinearLayout menuSubTopicExpand;

  @NonNull
  public final ImageView menuSubTopicExpandImg;

  @NonNull
  public final ImageView menuSubTopicExpandSearch;

  @NonNull
  public final TextView menuSubTopicExpandTxt;

  @NonNull
  public final RecyclerView menuSubTopicList;

  @NonNull
  public final LinearLayout menuSubTopicRetract;

  @NonNull
  public final LinearLayout menuSubTopicSearch;

  @NonNull
  public final ImageView menuSubTopicSearchBack;

  @NonNull
  public final ImageView menuSubTopicSearchClear;

  @NonNull
  public final EditText menuSubTopicSearchInput;

  @NonNull
  public final ImageView menuSubTopicSearchSearch;

  @NonNull
  public final RelativeLayout menuSubTopicSearchSearchContainer;

  @NonNull
  public final RecyclerView menuTopicList;

  @NonNull
  public final LinearLayout menuTopicListContainer;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final LinearLayout simulationSceneSimulationEmpty;

  @NonNull
  public final LinearLayout simulationSceneSimulationKeyEmpty;

  @NonNull
  public final RecyclerView simulationSceneSimulationList;

  @NonNull
  public final LinearLayout simulationSceneSimulationMyEmpty;

  /**
   * Declared only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View simulationTopicListNext;

  @NonNull
  public final TextView tvEmptyRecommend;

  @NonNull
  public final TextView tvLessonEmpty;

  @NonNull
  public final TextView tvRecommendMore;

  /**
   * The constructor is private, so instances come only from bind, which passes a found, non-null
   * view or nested binding for every parameter. The constructor itself checks nothing and only
   * stores them.
   */
  private FragmentSceneLessonBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardGroupBg,
      @NonNull CardStackView cardStackView, @NonNull LinearLayout container1,
      @NonNull IncludeErrorRetryOverlayBinding errorRetryOverlay,
      @NonNull ImageView imgRecommendMore, @NonNull RelativeLayout layoutLesson,
      @NonNull ConstraintLayout layoutRecommend, @NonNull LinearLayout layoutRecommendMore,
      @NonNull RecyclerView learnList, @NonNull RecyclerView likeList,
      @NonNull ImageView menuCreateCourse, @NonNull RecyclerView menuLearningStatusRv,
      @NonNull LinearLayout menuLearningStatusTopicFilterContainer,
      @NonNull RelativeLayout menuSubTopicContainer, @NonNull RelativeLayout menuSubTopicContainer1,
      @NonNull RecyclerView menuSubTopicDetailClassify,
      @NonNull LinearLayout menuSubTopicDetailClassifyContainer,
      @NonNull LinearLayout menuSubTopicDetailContainer, @NonNull LinearLayout menuSubTopicDetailContent,
      @NonNull RecyclerView menuSubTopicDetailDifficulty, @NonNull LinearLayout menuSubTopicExpand,
      @NonNull ImageView menuSubTopicExpandImg, @NonNull ImageView menuSubTopicExpandSearch,
      @NonNull TextView menuSubTopicExpandTxt, @NonNull RecyclerView menuSubTopicList,
      @NonNull LinearLayout menuSubTopicRetract, @NonNull LinearLayout menuSubTopicSearch,
      @NonNull ImageView menuSubTopicSearchBack, @NonNull ImageView menuSubTopicSearchClear,
      @NonNull EditText menuSubTopicSearchInput, @NonNull ImageView menuSubTopicSearchSearch,
      @NonNull RelativeLayout menuSubTopicSearchSearchContainer,
      @NonNull RecyclerView menuTopicList, @NonNull LinearLayout menuTopicListContainer,
      @NonNull SmartRefreshLayout refresh, @NonNull LinearLayout simulationSceneSimulationEmpty,
      @NonNull LinearLayout simulationSceneSimulationKeyEmpty,
      @NonNull RecyclerView simulationSceneSimulationList,
      @NonNull LinearLayout simulationSceneSimulationMyEmpty,
      @NonNull View simulationTopicListNext, @NonNull TextView tvEmptyRecommend,
      @NonNull TextView tvLessonEmpty, @NonNull TextView tvRecommendMore) {
    this.rootView = rootView;
    this.cardGroupBg = cardGroupBg;
    this.cardStackView = cardStackView;
    this.container1 = container1;
    this.errorRetryOverlay = errorRetryOverlay;
    this.imgRecommendMore = imgRecommendMore;
    this.layoutLesson = layoutLesson;
    this.layoutRecommend = layoutRecommend;
    this.layoutRecommendMore = layoutRecommendMore;
    this.learnList = learnList;
    this.likeList = likeList;
    this.menuCreateCourse = menuCreateCourse;
    this.menuLearningStatusRv = menuLearningStatusRv;
    this.menuLearningStatusTopicFilterContainer = menuLearningStatusTopicFilterContainer;
    this.menuSubTopicContainer = menuSubTopicContainer;
    this.menuSubTopicContainer1 = menuSubTopicContainer1;
    this.menuSubTopicDetailClassify = menuSubTopicDetailClassify;
    this.menuSubTopicDetailClassifyContainer = menuSubTopicDetailClassifyContainer;
    this.menuSubTopicDetailContainer = menuSubTopicDetailContainer;
    this.menuSubTopicDetailContent = menuSubTopicDetailContent;
    this.menuSubTopicDetailDifficulty = menuSubTopicDetailDifficulty;
    this.menuSubTopicExpand = menuSubTopicExpand;
    this.menuSubTopicExpandImg = menuSubTopicExpandImg;
    this.menuSubTopicExpandSearch = menuSubTopicExpandSearch;
    this.menuSubTopicExpandTxt = menuSubTopicExpandTxt;
    this.menuSubTopicList = menuSubTopicList;
    this.menuSubTopicRetract = menuSubTopicRetract;
    this.menuSubTopicSearch = menuSubTopicSearch;
    this.menuSubTopicSearchBack = menuSubTopicSearchBack;
    this.menuSubTopicSearchClear = menuSubTopicSearchClear;
    this.menuSubTopicSearchInput = menuSubTopicSearchInput;
    this.menuSubTopicSearchSearch = menuSubTopicSearchSearch;
    this.menuSubTopicSearchSearchContainer = menuSubTopicSearchSearchContainer;
    this.menuTopicList = menuTopicList;
    this.menuTopicListContainer = menuTopicListContainer;
    this.refresh = refresh;
    this.simulationSceneSimulationEmpty = simulationSceneSimulationEmpty;
    this.simulationSceneSimulationKeyEmpty = simulationSceneSimulationKeyEmpty;
    this.simulationSceneSimulationList = simulationSceneSimulationList;
    this.simulationSceneSimulationMyEmpty = simulationSceneSimulationMyEmpty;
    this.simulationTopicListNext = simulationTopicListNext;
    this.tvEmptyRecommend = tvEmptyRecommend;
    this.tvLessonEmpty = tvLessonEmpty;
    this.tvRecommendMore = tvRecommendMore;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout and returns the same view that
   * bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the root is attached nowhere. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentSceneLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * with addView.
   */
  @NonNull
  public static FragmentSceneLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build LayoutParams that suit
    // that parent without attaching the view. Inflating with true would instead return parent
    // itself, and bind would then search from, and cast, the wrong root.
    View root = inflater.inflate(R.layout.fragment_scene_lesson, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child, keeping the LayoutParams created
      // during inflation.
      parent.addView(root);
    }
    // Lookups run after attaching, so if a view is missing, bind throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing every ID below, not only on one
   * built by inflate. Every ID is required, and none is treated as optional.
   */
  @NonNull
  public static FragmentSceneLessonBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its ID kept in "id".
    int id;
    // Lookups run in this fixed order, so when several views are absent only the first is
    // reported. For example, if card_group_bg is present but both cardStackView and refresh are
    // missing, the exception names cardStackView.
    missingId: {
      id = R.id.card_group_bg;
      // findChildViewById returns null when no view under rootView has the ID, which each null
      // check relies on. Its generic result is checked against the declared type on assignment, so
      // a view with this ID but of another class throws ClassCastException here instead of being
      // reported as missing.
      ImageView cardGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (cardGroupBg == null) {
        break missingId;
      }

      id = R.id.cardStackView;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.error_retry_overlay;
      // Looked up as a plain View because only the overlay's root is needed here. The overlay's
      // own binding takes over its inner views.
      View errorRetryOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryOverlay == null) {
        break missingId;
      }
      // The nested bind runs as soon as the overlay is found, before the remaining lookups.
      // Anything it throws therefore surfaces before later IDs are checked.
      IncludeErrorRetryOverlayBinding binding_errorRetryOverlay = IncludeErrorRetryOverlayBinding.bind(errorRetryOverlay);

      id = R.id.img_recommend_more;
      ImageView imgRecommendMore = ViewBindings.findChildViewById(rootView, id);
      if (imgRecommendMore == null) {
        break missingId;
      }

      id = R.id.layout_lesson;
      RelativeLayout layoutLesson = ViewBindings.findChildViewById(rootView, id);
      if (layoutLesson == null) {
        break missingId;
      }

      id = R.id.layout_recommend;
      ConstraintLayout layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.layout_recommend_more;
      LinearLayout layoutRecommendMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendMore == null) {
        break missingId;
      }

      id = R.id.learn_list;
      RecyclerView learnList = ViewBindings.findChildViewById(rootView, id);
      if (learnList == null) {
        break missingId;
      }

      id = R.id.like_list;
      RecyclerView likeList = ViewBindings.findChildViewById(rootView, id);
      if (likeList == null) {
        break missingId;
      }

      id = R.id.menu_create_course;
      ImageView menuCreateCourse = ViewBindings.findChildViewById(rootView, id);
      if (menuCreateCourse == null) {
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

      id = R.id.menu_sub_topic_detail_classify;
      RecyclerView menuSubTopicDetailClassify = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicDetailClassify == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_detail_classify_container;
      LinearLayout menuSubTopicDetailClassifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicDetailClassifyContainer == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_detail_container;
      LinearLayout menuSubTopicDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicDetailContainer == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_detail_content;
      LinearLayout menuSubTopicDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicDetailContent == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_detail_difficulty;
      RecyclerView menuSubTopicDetailDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicDetailDifficulty == null) {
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

      id = R.id.menu_sub_topic_expand_search;
      ImageView menuSubTopicExpandSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicExpandSearch == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_expand_txt;
      TextView menuSubTopicExpandTxt = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicExpandTxt == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_list;
      RecyclerView menuSubTopicList = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicList == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_retract;
      LinearLayout menuSubTopicRetract = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicRetract == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_search;
      LinearLayout menuSubTopicSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicSearch == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_search_back;
      ImageView menuSubTopicSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicSearchBack == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_search_clear;
      ImageView menuSubTopicSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicSearchClear == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_search_input;
      EditText menuSubTopicSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicSearchInput == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_search_search;
      ImageView menuSubTopicSearchSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicSearchSearch == null) {
        break missingId;
      }

      id = R.id.menu_sub_topic_search_search_container;
      RelativeLayout menuSubTopicSearchSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuSubTopicSearchSearchContainer == null) {
        break missingId;
      }

      id = R.id.menu_topic_list;
      RecyclerView menuTopicList = ViewBindings.findChildViewById(rootView, id);
      if (menuTopicList == null) {
        break missingId;
      }

      id = R.id.menu_topic_list_container;
      LinearLayout menuTopicListContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuTopicListContainer == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.simulation_SceneSimulation_empty;
      LinearLayout simulationSceneSimulationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (simulationSceneSimulationEmpty == null) {
        break missingId;
      }

      id = R.id.simulation_SceneSimulation_key_empty;
      LinearLayout simulationSceneSimulationKeyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (simulationSceneSimulationKeyEmpty == null) {
        break missingId;
      }

      id = R.id.simulation_SceneSimulation_list;
      RecyclerView simulationSceneSimulationList = ViewBindings.findChildViewById(rootView, id);
      if (simulationSceneSimulationList == null) {
        break missingId;
      }

      id = R.id.simulation_SceneSimulation_my_empty;
      LinearLayout simulationSceneSimulationMyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (simulationSceneSimulationMyEmpty == null) {
        break missingId;
      }

      id = R.id.simulation_topic_list_next;
      // Declared as View, so a widget of any type with this ID is accepted.
      View simulationTopicListNext = ViewBindings.findChildViewById(rootView, id);
      if (simulationTopicListNext == null) {
        break missingId;
      }

      id = R.id.tv_empty_recommend;
      TextView tvEmptyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRecommend == null) {
        break missingId;
      }

      id = R.id.tv_lesson_empty;
      TextView tvLessonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonEmpty == null) {
        break missingId;
      }

      id = R.id.tv_recommend_more;
      TextView tvRecommendMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMore == null) {
        break missingId;
      }

      // Reached only when all 43 lookups have returned non-null views. The cast of rootView is the
      // first point where the root's own type is checked.
      return new FragmentSceneLessonBinding((LinearLayout) rootView, cardGroupBg, cardStackView,
          container1, binding_errorRetryOverlay, imgRecommendMore, layoutLesson, layoutRecommend,
          layoutRecommendMore, learnList, likeList, menuCreateCourse, menuLearningStatusRv,
          menuLearningStatusTopicFilterContainer, menuSubTopicContainer, menuSubTopicContainer1,
          menuSubTopicDetailClassify, menuSubTopicDetailClassifyContainer,
          menuSubTopicDetailContainer, menuSubTopicDetailContent, menuSubTopicDetailDifficulty,
          menuSubTopicExpand, menuSubTopicExpandImg, menuSubTopicExpandSearch, menuSubTopicExpandTxt,
          menuSubTopicList, menuSubTopicRetract, menuSubTopicSearch, menuSubTopicSearchBack,
          menuSubTopicSearchClear, menuSubTopicSearchInput, menuSubTopicSearchSearch,
          menuSubTopicSearchSearchContainer, menuTopicList, menuTopicListContainer, refresh,
          simulationSceneSimulationEmpty, simulationSceneSimulationKeyEmpty,
          simulationSceneSimulationList, simulationSceneSimulationMyEmpty,
          simulationTopicListNext, tvEmptyRecommend, tvLessonEmpty, tvRecommendMore);
    }
    // Reached only through a break, with id still holding the first ID that was not found.
    // getResourceName gives the full "package:type/entry" form, so a missing refresh view is
    // reported as "Missing required view with ID: com.prironex.android:id/refresh".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing null is dereferenced. Code
    // that wants to catch a layout mismatch from bind or inflate must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
