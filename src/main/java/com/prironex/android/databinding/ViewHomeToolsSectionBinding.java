/*
 * Binds the home tools section, a LinearLayout with six LinearLayout entries: collected sentences,
 * polish, shadowing, translate, vocabulary book and word lookup. inflate produces the tree, and
 * bind first casts the root, then finds each entry by ID in turn. The binding is returned only
 * when all six exist. The root is exposed both through getRoot and as the public homeToolsSection
 * field.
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

public final class ViewHomeToolsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; it is filled from the root cast in bind, not from an
   * ID lookup.
   */
  @NonNull
  public final LinearLayout homeToolsSection;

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
  public final LinearLayout itemWordLookup;

  private ViewHomeToolsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeToolsSection,
      @NonNull LinearLayout itemCollectedSentences,
      @NonNull LinearLayout itemPolish,
      @NonNull LinearLayout itemShadowing,
      @NonNull LinearLayout itemTranslate,
      @NonNull LinearLayout itemVocabularyBook,
      @NonNull LinearLayout itemWordLookup) {
    this.rootView = rootView;
    this.homeToolsSection = homeToolsSection;
    this.itemCollectedSentences = itemCollectedSentences;
    this.itemPolish = itemPolish;
    this.itemShadowing = itemShadowing;
    this.itemTranslate = itemTranslate;
    this.itemVocabularyBook = itemVocabularyBook;
    this.itemWordLookup = itemWordLookup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeToolsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeToolsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the addView below is the only attachment; passing a parent still lets
    // the root take layout params matching that parent.
    View root = inflater.inflate(R.layout.view_home_tools_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeToolsSectionBinding bind(@NonNull View rootView) {
    // The root itself is the home tools section view
    LinearLayout homeToolsSection = (LinearLayout) rootView;
    // The cast just above runs before any ID check. A root of another type therefore fails with
    // ClassCastException ahead of any missing-view report, unlike bindings that cast only when
    // constructing.
    int id;
    missingId: {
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

      id = R.id.item_word_lookup;
      LinearLayout itemWordLookup = ViewBindings.findChildViewById(rootView, id);
      if (itemWordLookup == null) {
        break missingId;
      }

      // homeToolsSection is passed for both parameters, which is the same as passing the root
      // twice since both refer to one object.
      return new ViewHomeToolsSectionBinding(homeToolsSection, homeToolsSection,
          itemCollectedSentences, itemPolish, itemShadowing, itemTranslate, itemVocabularyBook,
          itemWordLookup);
    }
    // Example: a root missing only item_word_lookup clears five checks, leaves id at that last
    // value, and throws with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
