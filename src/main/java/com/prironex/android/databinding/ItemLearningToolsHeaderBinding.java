/*
 * Binds the learning tools header layout, whose root is a LinearLayout, to eight typed child
 * references: a WordSearchBar, six LinearLayouts and an ImageView. Either inflate overload creates
 * the layout and passes it to bind, and bind can also be called on a view inflated elsewhere. bind
 * looks the children up one by one in a fixed order. The binding is built only when all eight are
 * present, otherwise a NullPointerException names the missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.WordSearchBar;

/**
 * 学习工具Header部分的布局绑定类
 */
public final class ItemLearningToolsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WordSearchBar fakeSearchBar;

  @NonNull
  public final LinearLayout itemCollectedSentences;

  @NonNull
  public final LinearLayout itemPolish;

  @NonNull
  public final LinearLayout itemShadowing;

  @NonNull
  public final LinearLayout itemTranslate;

  @NonNull
  public final LinearLayout itemVocabularyBook;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout toolsSection;

  /**
   * Private, so the only way to get an instance is through bind or inflate, after every lookup has
   * succeeded.
   */
  private ItemLearningToolsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull WordSearchBar fakeSearchBar, @NonNull LinearLayout itemCollectedSentences,
      @NonNull LinearLayout itemPolish, @NonNull LinearLayout itemShadowing,
      @NonNull LinearLayout itemTranslate, @NonNull LinearLayout itemVocabularyBook,
      @NonNull ImageView ivTips, @NonNull LinearLayout toolsSection) {
    this.rootView = rootView;
    this.fakeSearchBar = fakeSearchBar;
    this.itemCollectedSentences = itemCollectedSentences;
    this.itemPolish = itemPolish;
    this.itemShadowing = itemShadowing;
    this.itemTranslate = itemTranslate;
    this.itemVocabularyBook = itemVocabularyBook;
    this.ivTips = ivTips;
    this.toolsSection = toolsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningToolsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps only the layout params that inflation alone gives
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningToolsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but is not attached by the inflater. This keeps the returned
    // view as the header's own LinearLayout even when attaching.
    View root = inflater.inflate(R.layout.item_learning_tools_header, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningToolsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order written, so if several ids are absent the error names the first
    // one. For example, with fake_search_bar and iv_tips both missing, the message names
    // fake_search_bar.
    missingId: {
      id = R.id.fake_search_bar;
      WordSearchBar fakeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeSearchBar == null) {
        break missingId;
      }

      id = R.id.item_collected_sentences;
      LinearLayout itemCollectedSentences = ViewBindings.findChildViewById(rootView, id);
      if (itemCollectedSentences == null) {
        break missingId;
      }

      id = R.id.item_polish;
      LinearLayout itemPolish = ViewBindings.findChildViewById(rootView, id);
      if (itemPolish == null) {
        break missingId;
      }

      id = R.id.item_shadowing;
      LinearLayout itemShadowing = ViewBindings.findChildViewById(rootView, id);
      if (itemShadowing == null) {
        break missingId;
      }

      id = R.id.item_translate;
      LinearLayout itemTranslate = ViewBindings.findChildViewById(rootView, id);
      if (itemTranslate == null) {
        break missingId;
      }

      id = R.id.item_vocabulary_book;
      LinearLayout itemVocabularyBook = ViewBindings.findChildViewById(rootView, id);
      if (itemVocabularyBook == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tools_section;
      LinearLayout toolsSection = ViewBindings.findChildViewById(rootView, id);
      if (toolsSection == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a LinearLayout
      // therefore fails here with ClassCastException.
      return new ItemLearningToolsHeaderBinding((LinearLayout) rootView, fakeSearchBar,
          itemCollectedSentences, itemPolish, itemShadowing, itemTranslate, itemVocabularyBook,
          ivTips, toolsSection);
    }
    // After a break, id still holds the id whose lookup returned null. getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
