/*
 * Binds the item_lesson_conversation layout to typed fields: a FrameLayout holding selected and
 * not-selected conversation views plus pronunciation play, status and loading controls. inflate
 * makes a detached root, adds it to a parent on request and hands it to bind. bind runs 23 child
 * lookups in a fixed order, with a FrameLayout cast of the root between the tenth and eleventh. A
 * binding is built only when every lookup succeeds; otherwise bind throws a NullPointerException
 * naming the first id it could not find. All fields are final and set once.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.prironex.android.utils.ShadowLoadingView;

/**
 * A view binding class for the layout file R.layout.item_lesson_conversation.
 */
public final class ItemLessonConversationBinding implements ViewBinding {
  /**
   * Returned by getRoot and also exposed as lessonConversationMessageContainer; both refer to the
   * same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First child bind looks up, so when several children are missing its id is the one reported.
   */
  @NonNull
  public final LinearLayout clickStudy;

  /**
   * The not-selected and selected groups are bound together; bind sets no visibility, so which
   * group shows is up to the caller.
   */
  @NonNull
  public final RelativeLayout itemLessonConversationNotSelectedContainer;

  @NonNull
  public final ImageView itemLessonConversationNotSelectedLearned;

  @NonNull
  public final TextView itemLessonConversationNotSelectedTxt;

  @NonNull
  public final TextView itemLessonConversationPage;

  @NonNull
  public final LinearLayout itemLessonConversationSelectedContainer;

  /**
   * Bound as found; bind attaches no adapter, so it shows nothing until a caller supplies one.
   */
  @NonNull
  public final RecyclerView itemLessonConversationSelectedTab;

  @NonNull
  public final TextView itemLessonConversationSelectedTabContent;

  @NonNull
  public final TextView itemLessonConversationSelectedTxt;

  @NonNull
  public final RelativeLayout itemLessonConversationSelectedTxtRoot;

  /**
   * Not a looked-up child: bind fills it by casting the root view.
   */
  @NonNull
  public final FrameLayout lessonConversationMessageContainer;

  /**
   * This and the other pronunciation controls are looked up after the root cast, so a wrong root
   * type fails before any of them is checked.
   */
  @NonNull
  public final ImageView polishPronounceAiPlayBtn;

  @NonNull
  public final LinearLayout polishPronounceAiPlayContainer;

  @NonNull
  public final TextView polishPronounceAiPlayStatus;

  @NonNull
  public final ImageView polishPronounceMyPronounceBtn;

  @NonNull
  public final LinearLayout polishPronounceMyPronounceContainer;

  @NonNull
  public final TextView polishPronounceMyPronounceStatus;

  @NonNull
  public final ImageView polishPronounceRedoPlayBtn;

  @NonNull
  public final LinearLayout polishPronounceRedoPlayContainer;

  /**
   * bind only locates this loading view and sets nothing on it.
   */
  @NonNull
  public final ShadowLoadingView polishPronounceRedoPlayLoading;

  @NonNull
  public final TextView polishPronounceRedoPlayStatus;

  @NonNull
  public final TextView polishPronounceStatus;

  @NonNull
  public final LinearLayout polishPronounceStatusContainer;

  @NonNull
  public final TextView polishPronounceTime;

  /**
   * Takes the 25 views in field order; bind is its only caller and passes the root twice, for
   * rootView and lessonConversationMessageContainer.
   */
  private ItemLessonConversationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clickStudy,
      @NonNull RelativeLayout itemLessonConversationNotSelectedContainer,
      @NonNull ImageView itemLessonConversationNotSelectedLearned,
      @NonNull TextView itemLessonConversationNotSelectedTxt,
      @NonNull TextView itemLessonConversationPage,
      @NonNull LinearLayout itemLessonConversationSelectedContainer,
      @NonNull RecyclerView itemLessonConversationSelectedTab,
      @NonNull TextView itemLessonConversationSelectedTabContent,
      @NonNull TextView itemLessonConversationSelectedTxt,
      @NonNull RelativeLayout itemLessonConversationSelectedTxtRoot,
      @NonNull FrameLayout lessonConversationMessageContainer,
      @NonNull ImageView polishPronounceAiPlayBtn,
      @NonNull LinearLayout polishPronounceAiPlayContainer,
      @NonNull TextView polishPronounceAiPlayStatus,
      @NonNull ImageView polishPronounceMyPronounceBtn,
      @NonNull LinearLayout polishPronounceMyPronounceContainer,
      @NonNull TextView polishPronounceMyPronounceStatus,
      @NonNull ImageView polishPronounceRedoPlayBtn,
      @NonNull LinearLayout polishPronounceRedoPlayContainer,
      @NonNull ShadowLoadingView polishPronounceRedoPlayLoading,
      @NonNull TextView polishPronounceRedoPlayStatus, @NonNull TextView polishPronounceStatus,
      @NonNull LinearLayout polishPronounceStatusContainer, @NonNull TextView polishPronounceTime) {
    this.rootView = rootView;
    this.clickStudy = clickStudy;
    this.itemLessonConversationNotSelectedContainer = itemLessonConversationNotSelectedContainer;
    this.itemLessonConversationNotSelectedLearned = itemLessonConversationNotSelectedLearned;
    this.itemLessonConversationNotSelectedTxt = itemLessonConversationNotSelectedTxt;
    this.itemLessonConversationPage = itemLessonConversationPage;
    this.itemLessonConversationSelectedContainer = itemLessonConversationSelectedContainer;
    this.itemLessonConversationSelectedTab = itemLessonConversationSelectedTab;
    this.itemLessonConversationSelectedTabContent = itemLessonConversationSelectedTabContent;
    this.itemLessonConversationSelectedTxt = itemLessonConversationSelectedTxt;
    this.itemLessonConversationSelectedTxtRoot = itemLessonConversationSelectedTxtRoot;
    this.lessonConversationMessageContainer = lessonConversationMessageContainer;
    this.polishPronounceAiPlayBtn = polishPronounceAiPlayBtn;
    this.polishPronounceAiPlayContainer = polishPronounceAiPlayContainer;
    this.polishPronounceAiPlayStatus = polishPronounceAiPlayStatus;
    this.polishPronounceMyPronounceBtn = polishPronounceMyPronounceBtn;
    this.polishPronounceMyPronounceContainer = polishPronounceMyPronounceContainer;
    this.polishPronounceMyPronounceStatus = polishPronounceMyPronounceStatus;
    this.polishPronounceRedoPlayBtn = polishPronounceRedoPlayBtn;
    this.polishPronounceRedoPlayContainer = polishPronounceRedoPlayContainer;
    this.polishPronounceRedoPlayLoading = polishPronounceRedoPlayLoading;
    this.polishPronounceRedoPlayStatus = polishPronounceRedoPlayStatus;
    this.polishPronounceStatus = polishPronounceStatus;
    this.polishPronounceStatusContainer = polishPronounceStatusContainer;
    this.polishPronounceTime = polishPronounceTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root stays detached without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root rather than the parent, which
    // bind needs to cast.
    View root = inflater.inflate(R.layout.item_lesson_conversation, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // When a child is missing, the root has already been added to the parent by the time bind
    // throws.
    return bind(root);
  }

  /**
   * Resolves the whole layout in one pass; callers get either a fully populated binding or an
   * exception, never a partly filled one.
   */
  @NonNull
  public static ItemLessonConversationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block; the code after it runs only on failure.
    missingId: {
      // Lookups follow field order and stop at the first null. For example, with click_study and
      // not_selected_container present but not_selected_learned absent, the third lookup breaks
      // out with id set to not_selected_learned. The message names that id even if later children
      // are missing too.
      id = R.id.click_study;
      LinearLayout clickStudy = ViewBindings.findChildViewById(rootView, id);
      if (clickStudy == null) {
        break missingId;
      }

      id = R.id.item_lesson_conversation_not_selected_container;
      RelativeLayout itemLessonConversationNotSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonConversationNotSelectedContainer == null) {
        break missingId;
      }

      id = R.id.item_lesson_conversation_not_selected_learned;
      ImageView itemLessonConversationNotSelectedLearned = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonConversationNotSelectedLearned == null) {
        break missingId;
      }

      id = R.id.item_lesson_conversation_not_selected_txt;
      TextView itemLessonConversationNotSelectedTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonConversationNotSelectedTxt == null) {
        break missingId;
      }

      id = R.id.item_lesson_conversation_page;
      TextView itemLessonConversationPage = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonConversationPage == null) {
        break missingId;
      }

      id = R.id.item_lesson_conversation_selected_container;
      LinearLayout itemLessonConversationSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonConversationSelectedContainer == null) {
        break missingId;
      }

      id = R.id.item_lesson_conversation_selected_tab;
      RecyclerView itemLessonConversationSelectedTab = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonConversationSelectedTab == null) {
        break missingId;
      }

      id = R.id.item_lesson_conversation_selected_tab_content;
      TextView itemLessonConversationSelectedTabContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonConversationSelectedTabContent == null) {
        break missingId;
      }

      id = R.id.item_lesson_conversation_selected_txt;
      TextView itemLessonConversationSelectedTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonConversationSelectedTxt == null) {
        break missingId;
      }

      id = R.id.item_lesson_conversation_selected_txt_root;
      RelativeLayout itemLessonConversationSelectedTxtRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonConversationSelectedTxtRoot == null) {
        break missingId;
      }

      // The root doubles as the message container. This cast runs after ten lookups, so a missing
      // earlier child is reported first, and a non-FrameLayout root then fails with
      // ClassCastException before the remaining thirteen lookups.
      FrameLayout lessonConversationMessageContainer = (FrameLayout) rootView;

      id = R.id.polish_pronounce_ai_play_btn;
      ImageView polishPronounceAiPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceAiPlayBtn == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_ai_play_container;
      LinearLayout polishPronounceAiPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceAiPlayContainer == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_ai_play_status;
      TextView polishPronounceAiPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceAiPlayStatus == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_my_pronounce_btn;
      ImageView polishPronounceMyPronounceBtn = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceMyPronounceBtn == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_my_pronounce_container;
      LinearLayout polishPronounceMyPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceMyPronounceContainer == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_my_pronounce_status;
      TextView polishPronounceMyPronounceStatus = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceMyPronounceStatus == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_redo_play_btn;
      ImageView polishPronounceRedoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceRedoPlayBtn == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_redo_play_container;
      LinearLayout polishPronounceRedoPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceRedoPlayContainer == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_redo_play_loading;
      // The assignment checks the found view's class, so a view with this id that is not a
      // ShadowLoadingView throws ClassCastException instead of taking the missing-id path.
      ShadowLoadingView polishPronounceRedoPlayLoading = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceRedoPlayLoading == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_redo_play_status;
      TextView polishPronounceRedoPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceRedoPlayStatus == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_status;
      TextView polishPronounceStatus = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceStatus == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_status_container;
      LinearLayout polishPronounceStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceStatusContainer == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_time;
      // Final lookup; id reaches polish_pronounce_time only if all 22 lookups before it succeeded.
      TextView polishPronounceTime = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceTime == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, since the same cast already succeeded above.
      return new ItemLessonConversationBinding((FrameLayout) rootView, clickStudy,
          itemLessonConversationNotSelectedContainer, itemLessonConversationNotSelectedLearned,
          itemLessonConversationNotSelectedTxt, itemLessonConversationPage,
          itemLessonConversationSelectedContainer, itemLessonConversationSelectedTab,
          itemLessonConversationSelectedTabContent, itemLessonConversationSelectedTxt,
          itemLessonConversationSelectedTxtRoot, lessonConversationMessageContainer,
          polishPronounceAiPlayBtn, polishPronounceAiPlayContainer, polishPronounceAiPlayStatus,
          polishPronounceMyPronounceBtn, polishPronounceMyPronounceContainer,
          polishPronounceMyPronounceStatus, polishPronounceRedoPlayBtn,
          polishPronounceRedoPlayContainer, polishPronounceRedoPlayLoading,
          polishPronounceRedoPlayStatus, polishPronounceStatus, polishPronounceStatusContainer,
          polishPronounceTime);
    }
    // id still holds the failed lookup's value, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so no binding with an unset field ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
