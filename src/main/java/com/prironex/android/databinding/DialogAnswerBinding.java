/*
 * Binds the dialog_answer layout, a LinearLayout root with thirteen required children: three text
 * views, six images, three LinearLayouts and a MaxHeightNestedScrollView. inflate builds the tree,
 * and bind finds the children one by one in the order the fields are declared, so a layout missing
 * several of them reports the first in that order. The returned object keeps the root and all
 * thirteen views in final fields, so code using the dialog reads them directly. A layout change
 * that drops or retypes any of these ids makes bind throw.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.MaxHeightNestedScrollView;

/**
 * An instance is fixed once bind builds it and is tied to one view tree; binding the same root
 * again yields a new object over the same views.
 */
public final class DialogAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final LinearLayout layoutAi;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final ImageView polishContentAiPronouncePlay;

  @NonNull
  public final ImageView polishContentFollow;

  @NonNull
  public final ImageView polishContentPronouncePlay;

  @NonNull
  public final MaxHeightNestedScrollView polishScrollContainer;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and is reached only from bind after all thirteen lookups succeed,
   * so every field is non-null.
   */
  private DialogAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgCollect, @NonNull ImageView imgTip, @NonNull LinearLayout layoutAi,
      @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutFollow,
      @NonNull ImageView polishContentAiPronouncePlay, @NonNull ImageView polishContentFollow,
      @NonNull ImageView polishContentPronouncePlay,
      @NonNull MaxHeightNestedScrollView polishScrollContainer, @NonNull TextView tvChinese,
      @NonNull TextView tvEnglish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgCollect = imgCollect;
    this.imgTip = imgTip;
    this.layoutAi = layoutAi;
    this.layoutCopy = layoutCopy;
    this.layoutFollow = layoutFollow;
    this.polishContentAiPronouncePlay = polishContentAiPronouncePlay;
    this.polishContentFollow = polishContentFollow;
    this.polishContentPronouncePlay = polishContentPronouncePlay;
    this.polishScrollContainer = polishScrollContainer;
    this.tvChinese = tvChinese;
    this.tvEnglish = tvEnglish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the view given to bind, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives a detached tree whose root has no parent layout params, so the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's root, which bind casts, while
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_answer, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // img_close is tried first, so a layout that lacks every child reports img_close.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.layout_ai;
      LinearLayout layoutAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutAi == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.polish_content_ai_pronounce_play;
      ImageView polishContentAiPronouncePlay = ViewBindings.findChildViewById(rootView, id);
      if (polishContentAiPronouncePlay == null) {
        break missingId;
      }

      id = R.id.polish_content_follow;
      ImageView polishContentFollow = ViewBindings.findChildViewById(rootView, id);
      if (polishContentFollow == null) {
        break missingId;
      }

      id = R.id.polish_content_pronounce_play;
      ImageView polishContentPronouncePlay = ViewBindings.findChildViewById(rootView, id);
      if (polishContentPronouncePlay == null) {
        break missingId;
      }

      id = R.id.polish_scroll_container;
      // The assignment casts the found view, so a plain scroll view under this id throws
      // ClassCastException instead of breaking out of the block.
      MaxHeightNestedScrollView polishScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishScrollContainer == null) {
        break missingId;
      }

      // The three text views come last, so their ids are reported only when every image, every
      // LinearLayout and the scroll container were found.
      id = R.id.tv_chinese;
      TextView tvChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tv_english;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      // tv_title is the last lookup; once it succeeds, nothing can break out of the block.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and getRoot then returns it unchanged.
      return new DialogAnswerBinding((LinearLayout) rootView, imgClose, imgCollect, imgTip,
          layoutAi, layoutCopy, layoutFollow, polishContentAiPronouncePlay, polishContentFollow,
          polishContentPronouncePlay, polishScrollContainer, tvChinese, tvEnglish, tvTitle);
    }
    // For example, this gives "com.prironex.android:id/tv_english" when that view is absent but
    // all earlier ones exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
