/*
 * Holds typed references to every named view of the item_scene_course_unit_flat_card layout so
 * callers reach them without repeated lookups. Either inflate method creates the layout and hands
 * its root to bind. bind finds thirty-four child views by id in a fixed order and passes them to
 * the private constructor, along with the root cast to LinearLayout. Because bind is the only
 * place an instance is built, a binding either has every field set or is never returned. The first
 * id that finds no view stops the lookups and raises a NullPointerException naming that id. All
 * fields are final, so the view references never change after binding.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.OpenVipOverlayView;
import com.prironex.android.view.SceneCourseCooldownView;

/**
 * Implements ViewBinding so code that handles any binding can reach the card's root through
 * getRoot. The fields point at the views inside the inflated tree, so changes made through a field
 * show in that tree directly.
 */
public final class ItemSceneCourseUnitFlatCardBinding implements ViewBinding {
  /**
   * Root of the card, exposed only through getRoot, and typed LinearLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final TextView btnGoLearn;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods without a cast; btnStartBubbleStroke and timeline are declared the same way.
   */
  @NonNull
  public final View btnStartBubbleFill;

  @NonNull
  public final View btnStartBubbleStroke;

  @NonNull
  public final TextView btnStartLearning;

  @NonNull
  public final FrameLayout btnStartLearningContainer;

  @NonNull
  public final LinearLayout cardBody;

  @NonNull
  public final SceneCourseCooldownView cooldownView;

  @NonNull
  public final TextView freeBadge;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final LinearLayout historyExpandedContent;

  @NonNull
  public final LinearLayout historyHeader;

  @NonNull
  public final LinearLayout historySection;

  @NonNull
  public final ImageView ivExpandCard;

  @NonNull
  public final ImageView ivExpandHistory;

  @NonNull
  public final FrameLayout learningContentTypeContainer;

  @NonNull
  public final TextView learningContentTypeText;

  @NonNull
  public final LinearLayout learningTypeInline;

  @NonNull
  public final LinearLayout learningTypeTabs;

  @NonNull
  public final FrameLayout previewListContainer;

  @NonNull
  public final LinearLayout previewSection;

  @NonNull
  public final LinearLayout previewTabs;

  @NonNull
  public final LinearLayout previewTabsRow;

  /**
   * This class sets no adapter or layout manager on rvPracticeHistory or rvPreview; any such setup
   * happens outside it, after bind returns.
   */
  @NonNull
  public final RecyclerView rvPracticeHistory;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final TextView tabSentences;

  @NonNull
  public final TextView tabWords;

  @NonNull
  public final View timeline;

  @NonNull
  public final LinearLayout titleBlock;

  @NonNull
  public final TextView tvEmptyHistory;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvRoleBadge;

  @NonNull
  public final TextView tvUnitTitle;

  @NonNull
  public final OpenVipOverlayView vipOverlay;

  private ItemSceneCourseUnitFlatCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull TextView btnGoLearn,
      @NonNull View btnStartBubbleFill, @NonNull View btnStartBubbleStroke,
      @NonNull TextView btnStartLearning, @NonNull FrameLayout btnStartLearningContainer,
      @NonNull LinearLayout cardBody, @NonNull SceneCourseCooldownView cooldownView,
      @NonNull TextView freeBadge, @NonNull LinearLayout headerRow,
      @NonNull LinearLayout historyExpandedContent, @NonNull LinearLayout historyHeader,
      @NonNull LinearLayout historySection, @NonNull ImageView ivExpandCard,
      @NonNull ImageView ivExpandHistory, @NonNull FrameLayout learningContentTypeContainer,
      @NonNull TextView learningContentTypeText, @NonNull LinearLayout learningTypeInline,
      @NonNull LinearLayout learningTypeTabs, @NonNull FrameLayout previewListContainer,
      @NonNull LinearLayout previewSection, @NonNull LinearLayout previewTabs,
      @NonNull LinearLayout previewTabsRow, @NonNull RecyclerView rvPracticeHistory,
      @NonNull RecyclerView rvPreview, @NonNull TextView tabSentences, @NonNull TextView tabWords,
      @NonNull View timeline, @NonNull LinearLayout titleBlock, @NonNull TextView tvEmptyHistory,
      @NonNull TextView tvIndex, @NonNull TextView tvRoleBadge, @NonNull TextView tvUnitTitle,
      @NonNull OpenVipOverlayView vipOverlay) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnGoLearn = btnGoLearn;
    this.btnStartBubbleFill = btnStartBubbleFill;
    this.btnStartBubbleStroke = btnStartBubbleStroke;
    this.btnStartLearning = btnStartLearning;
    this.btnStartLearningContainer = btnStartLearningContainer;
    this.cardBody = cardBody;
    this.cooldownView = cooldownView;
    this.freeBadge = freeBadge;
    this.headerRow = headerRow;
    this.historyExpandedContent = historyExpandedContent;
    this.historyHeader = historyHeader;
    this.historySection = historySection;
    this.ivExpandCard = ivExpandCard;
    this.ivExpandHistory = ivExpandHistory;
    this.learningContentTypeContainer = learningContentTypeContainer;
    this.learningContentTypeText = learningContentTypeText;
    this.learningTypeInline = learningTypeInline;
    this.learningTypeTabs = learningTypeTabs;
    this.previewListContainer = previewListContainer;
    this.previewSection = previewSection;
    this.previewTabs = previewTabs;
    this.previewTabsRow = previewTabsRow;
    this.rvPracticeHistory = rvPracticeHistory;
    this.rvPreview = rvPreview;
    this.tabSentences = tabSentences;
    this.tabWords = tabWords;
    this.timeline = timeline;
    this.titleBlock = titleBlock;
    this.tvEmptyHistory = tvEmptyHistory;
    this.tvIndex = tvIndex;
    this.tvRoleBadge = tvRoleBadge;
    this.tvUnitTitle = tvUnitTitle;
    this.vipOverlay = vipOverlay;
  }

  /**
   * Returns the same LinearLayout object on every call, the one bind received, and narrows the
   * ViewBinding return type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater has no
   * container to build layout parameters from, so the root's layout_ attributes from XML are
   * dropped; adding the root to a container later gives it that container's default parameters.
   */
  @NonNull
  public static ItemSceneCourseUnitFlatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneCourseUnitFlatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching but still passes parent, so the inflater can use parent to
    // build layout parameters from the root's XML attributes. Attaching is done by hand on the
    // next lines because inflate would otherwise return the parent instead of the card root.
    View root = inflater.inflate(R.layout.item_scene_course_unit_flat_card, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws a NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so for a layout missing a required id the root is already added
    // to parent when the exception propagates.
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, as long as it is a LinearLayout containing all
   * thirty-four ids. Each call repeats every lookup.
   */
  @NonNull
  public static ItemSceneCourseUnitFlatCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is read after the labeled block only when a
    // lookup failed, so at that point it names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below it; the return
    // inside the block runs only after all thirty-four lookups succeed.
    missingId: {
      id = R.id.action_bar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches. The generic result is cast to the declared local type at this
      // assignment.
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_go_learn;
      TextView btnGoLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLearn == null) {
        break missingId;
      }

      id = R.id.btn_start_bubble_fill;
      View btnStartBubbleFill = ViewBindings.findChildViewById(rootView, id);
      if (btnStartBubbleFill == null) {
        break missingId;
      }

      id = R.id.btn_start_bubble_stroke;
      View btnStartBubbleStroke = ViewBindings.findChildViewById(rootView, id);
      if (btnStartBubbleStroke == null) {
        break missingId;
      }

      id = R.id.btn_start_learning;
      TextView btnStartLearning = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLearning == null) {
        break missingId;
      }

      id = R.id.btn_start_learning_container;
      FrameLayout btnStartLearningContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLearningContainer == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names, so when several ids are missing the
      // message names the alphabetically first. For example, with both card_body and tv_index
      // absent it reports card_body.
      id = R.id.card_body;
      LinearLayout cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      id = R.id.cooldown_view;
      // Because the cast happens at the assignment, a view with id cooldown_view of another class
      // throws ClassCastException here rather than taking the missing-id path; the same holds for
      // every typed lookup, including vip_overlay.
      SceneCourseCooldownView cooldownView = ViewBindings.findChildViewById(rootView, id);
      if (cooldownView == null) {
        break missingId;
      }

      id = R.id.free_badge;
      TextView freeBadge = ViewBindings.findChildViewById(rootView, id);
      if (freeBadge == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.history_expanded_content;
      LinearLayout historyExpandedContent = ViewBindings.findChildViewById(rootView, id);
      if (historyExpandedContent == null) {
        break missingId;
      }

      id = R.id.history_header;
      LinearLayout historyHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyHeader == null) {
        break missingId;
      }

      id = R.id.history_section;
      LinearLayout historySection = ViewBindings.findChildViewById(rootView, id);
      if (historySection == null) {
        break missingId;
      }

      id = R.id.iv_expand_card;
      ImageView ivExpandCard = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCard == null) {
        break missingId;
      }

      id = R.id.iv_expand_history;
      ImageView ivExpandHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandHistory == null) {
        break missingId;
      }

      id = R.id.learning_content_type_container;
      FrameLayout learningContentTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (learningContentTypeContainer == null) {
        break missingId;
      }

      id = R.id.learning_content_type_text;
      TextView learningContentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (learningContentTypeText == null) {
        break missingId;
      }

      id = R.id.learning_type_inline;
      LinearLayout learningTypeInline = ViewBindings.findChildViewById(rootView, id);
      if (learningTypeInline == null) {
        break missingId;
      }

      id = R.id.learning_type_tabs;
      LinearLayout learningTypeTabs = ViewBindings.findChildViewById(rootView, id);
      if (learningTypeTabs == null) {
        break missingId;
      }

      id = R.id.preview_list_container;
      FrameLayout previewListContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewListContainer == null) {
        break missingId;
      }

      id = R.id.preview_section;
      LinearLayout previewSection = ViewBindings.findChildViewById(rootView, id);
      if (previewSection == null) {
        break missingId;
      }

      id = R.id.preview_tabs;
      LinearLayout previewTabs = ViewBindings.findChildViewById(rootView, id);
      if (previewTabs == null) {
        break missingId;
      }

      id = R.id.preview_tabs_row;
      LinearLayout previewTabsRow = ViewBindings.findChildViewById(rootView, id);
      if (previewTabsRow == null) {
        break missingId;
      }

      id = R.id.rv_practice_history;
      RecyclerView rvPracticeHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPracticeHistory == null) {
        break missingId;
      }

      id = R.id.rv_preview;
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.tab_sentences;
      TextView tabSentences = ViewBindings.findChildViewById(rootView, id);
      if (tabSentences == null) {
        break missingId;
      }

      id = R.id.tab_words;
      TextView tabWords = ViewBindings.findChildViewById(rootView, id);
      if (tabWords == null) {
        break missingId;
      }

      id = R.id.timeline;
      View timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.title_block;
      LinearLayout titleBlock = ViewBindings.findChildViewById(rootView, id);
      if (titleBlock == null) {
        break missingId;
      }

      id = R.id.tv_empty_history;
      TextView tvEmptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHistory == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_role_badge;
      TextView tvRoleBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleBadge == null) {
        break missingId;
      }

      id = R.id.tv_unit_title;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-four views were found.
      id = R.id.vip_overlay;
      OpenVipOverlayView vipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vipOverlay == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the view passed to bind is of
      // another class, even when every child id was found. The argument order must match the
      // constructor's parameter order, since several neighbouring parameters share a type and a
      // swap would still compile.
      return new ItemSceneCourseUnitFlatCardBinding((LinearLayout) rootView, actionBar, btnGoLearn,
          btnStartBubbleFill, btnStartBubbleStroke, btnStartLearning, btnStartLearningContainer,
          cardBody, cooldownView, freeBadge, headerRow, historyExpandedContent, historyHeader,
          historySection, ivExpandCard, ivExpandHistory, learningContentTypeContainer,
          learningContentTypeText, learningTypeInline, learningTypeTabs, previewListContainer,
          previewSection, previewTabs, previewTabsRow, rvPracticeHistory, rvPreview, tabSentences,
          tabWords, timeline, titleBlock, tvEmptyHistory, tvIndex, tvRoleBadge, tvUnitTitle,
          vipOverlay);
    }
    // Reached only through a break, with id holding the failed lookup's id. It is converted to its
    // full resource name, including package and type, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to handle it; no binding is ever returned for a layout
    // missing any required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
