/*
 * Binds the activity_word layout, rooted in a RelativeLayout, to fourteen required children. These
 * include three RecyclerViews, a SmartRefreshLayout from the imported scwang refresh library and
 * several LinearLayout containers. The included empty_view is wrapped in its own EmptyViewBinding
 * rather than kept as a raw View. inflate builds the tree and hands it to bind, which looks up
 * each ID in declaration order. bind returns an immutable binding when all are present and
 * otherwise throws naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included empty_view, created by EmptyViewBinding.bind during this
   * class's bind.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  /**
   * Like wordList and wordPronounceScoreList, this is a separate RecyclerView with its own ID;
   * each needs its own adapter and layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView showWordTab;

  @NonNull
  public final TextView wordDate;

  @NonNull
  public final TextView wordJumpType;

  @NonNull
  public final LinearLayout wordJumpTypeContainer;

  @NonNull
  public final RecyclerView wordList;

  @NonNull
  public final ImageView wordNoMoreData;

  @NonNull
  public final RecyclerView wordPronounceScoreList;

  /**
   * SmartRefreshLayout from the com.scwang.smart.refresh.layout library; the layout element with
   * ID word_refresh must be that class.
   */
  @NonNull
  public final SmartRefreshLayout wordRefresh;

  @NonNull
  public final TextView wordSortType;

  @NonNull
  public final LinearLayout wordSortTypeContainer;

  @NonNull
  public final LinearLayout wordStoryPractice;

  @NonNull
  public final LinearLayout wordStoryPracticeContainer;

  @NonNull
  public final LinearLayout wordStoryPracticeRecord;

  /**
   * Three RecyclerView parameters and several LinearLayout parameters sit side by side, so this
   * order must stay in step with the return in bind or views would silently swap.
   */
  private ActivityWordBinding(@NonNull RelativeLayout rootView, @NonNull EmptyViewBinding emptyView,
      @NonNull RecyclerView showWordTab, @NonNull TextView wordDate,
      @NonNull TextView wordJumpType, @NonNull LinearLayout wordJumpTypeContainer,
      @NonNull RecyclerView wordList, @NonNull ImageView wordNoMoreData,
      @NonNull RecyclerView wordPronounceScoreList, @NonNull SmartRefreshLayout wordRefresh,
      @NonNull TextView wordSortType, @NonNull LinearLayout wordSortTypeContainer,
      @NonNull LinearLayout wordStoryPractice, @NonNull LinearLayout wordStoryPracticeContainer,
      @NonNull LinearLayout wordStoryPracticeRecord) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.showWordTab = showWordTab;
    this.wordDate = wordDate;
    this.wordJumpType = wordJumpType;
    this.wordJumpTypeContainer = wordJumpTypeContainer;
    this.wordList = wordList;
    this.wordNoMoreData = wordNoMoreData;
    this.wordPronounceScoreList = wordPronounceScoreList;
    this.wordRefresh = wordRefresh;
    this.wordSortType = wordSortType;
    this.wordSortTypeContainer = wordSortTypeContainer;
    this.wordStoryPractice = wordStoryPractice;
    this.wordStoryPracticeContainer = wordStoryPracticeContainer;
    this.wordStoryPracticeRecord = wordStoryPracticeRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is left to the addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // A missing ID breaks out of this block and skips every later lookup; the surviving id value
    // is what the exception reports.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Wrapping happens immediately, so any failure inside EmptyViewBinding.bind is raised before
      // show_word_tab or any later view is looked up.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.show_word_tab;
      RecyclerView showWordTab = ViewBindings.findChildViewById(rootView, id);
      if (showWordTab == null) {
        break missingId;
      }

      id = R.id.word_date;
      TextView wordDate = ViewBindings.findChildViewById(rootView, id);
      if (wordDate == null) {
        break missingId;
      }

      id = R.id.word_jump_type;
      TextView wordJumpType = ViewBindings.findChildViewById(rootView, id);
      if (wordJumpType == null) {
        break missingId;
      }

      id = R.id.word_jump_type_container;
      LinearLayout wordJumpTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordJumpTypeContainer == null) {
        break missingId;
      }

      id = R.id.word_list;
      RecyclerView wordList = ViewBindings.findChildViewById(rootView, id);
      if (wordList == null) {
        break missingId;
      }

      id = R.id.word_no_more_data;
      ImageView wordNoMoreData = ViewBindings.findChildViewById(rootView, id);
      if (wordNoMoreData == null) {
        break missingId;
      }

      id = R.id.word_pronounce_score_list;
      RecyclerView wordPronounceScoreList = ViewBindings.findChildViewById(rootView, id);
      if (wordPronounceScoreList == null) {
        break missingId;
      }

      id = R.id.word_refresh;
      // Assigning to a SmartRefreshLayout variable means a different view type under this ID
      // throws ClassCastException rather than taking the missing-ID path.
      SmartRefreshLayout wordRefresh = ViewBindings.findChildViewById(rootView, id);
      if (wordRefresh == null) {
        break missingId;
      }

      id = R.id.word_sort_type;
      TextView wordSortType = ViewBindings.findChildViewById(rootView, id);
      if (wordSortType == null) {
        break missingId;
      }

      id = R.id.word_sort_type_container;
      LinearLayout wordSortTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordSortTypeContainer == null) {
        break missingId;
      }

      id = R.id.word_story_practice;
      LinearLayout wordStoryPractice = ViewBindings.findChildViewById(rootView, id);
      if (wordStoryPractice == null) {
        break missingId;
      }

      id = R.id.word_story_practice_container;
      LinearLayout wordStoryPracticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordStoryPracticeContainer == null) {
        break missingId;
      }

      id = R.id.word_story_practice_record;
      LinearLayout wordStoryPracticeRecord = ViewBindings.findChildViewById(rootView, id);
      if (wordStoryPracticeRecord == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout, and it runs only
      // after all fourteen lookups succeed.
      return new ActivityWordBinding((RelativeLayout) rootView, binding_emptyView, showWordTab,
          wordDate, wordJumpType, wordJumpTypeContainer, wordList, wordNoMoreData,
          wordPronounceScoreList, wordRefresh, wordSortType, wordSortTypeContainer,
          wordStoryPractice, wordStoryPracticeContainer, wordStoryPracticeRecord);
    }
    // id holds the first lookup that returned null; if, say, word_story_practice_record is the
    // only missing view, the message names that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
