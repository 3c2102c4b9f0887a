/*
 * Holds typed references to the views of the study_item_sentence_shadow layout, so callers reach
 * each one through a field instead of repeated id lookups. Both inflate overloads inflate that
 * layout and pass the root to bind, which resolves every declared view by id and builds the
 * instance through the private constructor. bind can also be called directly on a root that
 * already exists. All references are final and set once, so a binding keeps pointing at the tree
 * it was bound to.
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
import com.prironex.android.view.AttributedTextView;

/**
 * Instances exist only through bind, so a caller holding one can rely on every public field being
 * non-null.
 */
public final class StudyItemSentenceShadowBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts it to RelativeLayout, so a root of
   * another type fails with ClassCastException before any instance is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view type under blur_view and callers get only the
   * base View API.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final TextView itemLessonConversationSelectedTabContent;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child id, so
   * this field can never be missing.
   */
  @NonNull
  public final RelativeLayout sentenceShadowContainer;

  @NonNull
  public final LinearLayout studyItemExpandContainer;

  @NonNull
  public final ImageView studyItemRetractCollectImg;

  @NonNull
  public final RelativeLayout studyItemRetractCollectImgContainer;

  @NonNull
  public final RelativeLayout studyItemRetractContainer;

  @NonNull
  public final TextView studyItemRetractContent;

  @NonNull
  public final ImageView studyItemRetractDoneImg;

  @NonNull
  public final ImageView studyItemRetractExpandImg;

  @NonNull
  public final ImageView studyItemRetractRetractImg;

  @NonNull
  public final RelativeLayout studyItemRetractRetractImgContainer;

  /**
   * bind assigns the lookup result straight to this custom type, so a view of another class under
   * this id fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AttributedTextView studyItemShadowSentence;

  @NonNull
  public final RelativeLayout studyItemShadowSentenceRoot;

  @NonNull
  public final LinearLayout studyItemShadowWordExplainContainer;

  @NonNull
  public final RecyclerView studyItemShadowWordSelectedTab;

  @NonNull
  public final TextView studyItemType;

  @NonNull
  public final TextView tvOtherAnswer;

  /**
   * Private so that the null checks in bind are the only way in; it stores each reference and does
   * nothing else.
   */
  private StudyItemSentenceShadowBinding(@NonNull RelativeLayout rootView, @NonNull View blurView,
      @NonNull TextView itemLessonConversationSelectedTabContent,
      @NonNull RelativeLayout sentenceShadowContainer,
      @NonNull LinearLayout studyItemExpandContainer,
      @NonNull ImageView studyItemRetractCollectImg,
      @NonNull RelativeLayout studyItemRetractCollectImgContainer,
      @NonNull RelativeLayout studyItemRetractContainer, @NonNull TextView studyItemRetractContent,
      @NonNull ImageView studyItemRetractDoneImg, @NonNull ImageView studyItemRetractExpandImg,
      @NonNull ImageView studyItemRetractRetractImg,
      @NonNull RelativeLayout studyItemRetractRetractImgContainer,
      @NonNull AttributedTextView studyItemShadowSentence,
      @NonNull RelativeLayout studyItemShadowSentenceRoot,
      @NonNull LinearLayout studyItemShadowWordExplainContainer,
      @NonNull RecyclerView studyItemShadowWordSelectedTab, @NonNull TextView studyItemType,
      @NonNull TextView tvOtherAnswer) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.itemLessonConversationSelectedTabContent = itemLessonConversationSelectedTabContent;
    this.sentenceShadowContainer = sentenceShadowContainer;
    this.studyItemExpandContainer = studyItemExpandContainer;
    this.studyItemRetractCollectImg = studyItemRetractCollectImg;
    this.studyItemRetractCollectImgContainer = studyItemRetractCollectImgContainer;
    this.studyItemRetractContainer = studyItemRetractContainer;
    this.studyItemRetractContent = studyItemRetractContent;
    this.studyItemRetractDoneImg = studyItemRetractDoneImg;
    this.studyItemRetractExpandImg = studyItemRetractExpandImg;
    this.studyItemRetractRetractImg = studyItemRetractRetractImg;
    this.studyItemRetractRetractImgContainer = studyItemRetractRetractImgContainer;
    this.studyItemShadowSentence = studyItemShadowSentence;
    this.studyItemShadowSentenceRoot = studyItemShadowSentenceRoot;
    this.studyItemShadowWordExplainContainer = studyItemShadowWordExplainContainer;
    this.studyItemShadowWordSelectedTab = studyItemShadowWordSelectedTab;
    this.studyItemType = studyItemType;
    this.tvOtherAnswer = tvOtherAnswer;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, letting callers use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated by a parent; the caller
   * has to attach it and supply params later.
   */
  @NonNull
  public static StudyItemSentenceShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root receives layout params built for that parent.
   * Inflation always happens detached, and the root is added afterwards when attachToParent is
   * true, which then needs a non-null parent.
   */
  @NonNull
  public static StudyItemSentenceShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_item_sentence_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each declared id and wraps them all, or throws when the
   * layout lacks one.
   */
  @NonNull
  public static StudyItemSentenceShadowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A lookup that succeeds falls through toward the return inside this block, and a break jumps
    // to the code after it with id still holding the failing id. For example, if
    // study_item_retract_content is absent, the earlier lookups pass, id is set to
    // R.id.study_item_retract_content, and the thrown message names that resource.
    missingId: {
      id = R.id.blur_view;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.item_lesson_conversation_selected_tab_content;
      TextView itemLessonConversationSelectedTabContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonConversationSelectedTabContent == null) {
        break missingId;
      }

      // The root is taken as the container itself, so there is no lookup and no null check for it.
      RelativeLayout sentenceShadowContainer = (RelativeLayout) rootView;

      id = R.id.study_item_expand_container;
      LinearLayout studyItemExpandContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemExpandContainer == null) {
        break missingId;
      }

      id = R.id.study_item_retract_collect_img;
      ImageView studyItemRetractCollectImg = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractCollectImg == null) {
        break missingId;
      }

      id = R.id.study_item_retract_collect_img_container;
      RelativeLayout studyItemRetractCollectImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractCollectImgContainer == null) {
        break missingId;
      }

      id = R.id.study_item_retract_container;
      RelativeLayout studyItemRetractContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractContainer == null) {
        break missingId;
      }

      id = R.id.study_item_retract_content;
      TextView studyItemRetractContent = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractContent == null) {
        break missingId;
      }

      id = R.id.study_item_retract_done_img;
      ImageView studyItemRetractDoneImg = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractDoneImg == null) {
        break missingId;
      }

      id = R.id.study_item_retract_expand_img;
      ImageView studyItemRetractExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractExpandImg == null) {
        break missingId;
      }

      id = R.id.study_item_retract_retract_img;
      ImageView studyItemRetractRetractImg = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractRetractImg == null) {
        break missingId;
      }

      id = R.id.study_item_retract_retract_img_container;
      RelativeLayout studyItemRetractRetractImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractRetractImgContainer == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence;
      AttributedTextView studyItemShadowSentence = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentence == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence_root;
      RelativeLayout studyItemShadowSentenceRoot = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentenceRoot == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_word_explain_container;
      LinearLayout studyItemShadowWordExplainContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowWordExplainContainer == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_word_selected_tab;
      RecyclerView studyItemShadowWordSelectedTab = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowWordSelectedTab == null) {
        break missingId;
      }

      id = R.id.study_item_type;
      TextView studyItemType = ViewBindings.findChildViewById(rootView, id);
      if (studyItemType == null) {
        break missingId;
      }

      id = R.id.tv_other_answer;
      TextView tvOtherAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAnswer == null) {
        break missingId;
      }

      return new StudyItemSentenceShadowBinding((RelativeLayout) rootView, blurView,
          itemLessonConversationSelectedTabContent, sentenceShadowContainer,
          studyItemExpandContainer, studyItemRetractCollectImg, studyItemRetractCollectImgContainer,
          studyItemRetractContainer, studyItemRetractContent, studyItemRetractDoneImg,
          studyItemRetractExpandImg, studyItemRetractRetractImg,
          studyItemRetractRetractImgContainer, studyItemShadowSentence, studyItemShadowSentenceRoot,
          studyItemShadowWordExplainContainer, studyItemShadowWordSelectedTab, studyItemType,
          tvOtherAnswer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout file and this class must declare the same views. Removing one from the layout
    // without removing its field here makes every bind of that layout throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
