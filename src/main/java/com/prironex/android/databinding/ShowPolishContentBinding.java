/*
 * Wraps the view tree of the show_polish_content layout and holds a typed reference to each
 * required view, so callers read fields instead of calling findViewById. A caller gets an instance
 * in one of two ways: inflate builds the layout and hands the new tree to bind, or the caller
 * passes an already inflated tree straight to bind. bind resolves every child id in one fixed
 * order and throws on the first one it cannot find, so any binding that exists has all its fields
 * non-null. The fields are final and set once by the private constructor, and the root is the same
 * LinearLayout that container2 points to.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Instances come only from bind, because the constructor is private, and each instance refers to
 * the single tree it was bound from.
 */
public final class ShowPolishContentBinding implements ViewBinding {
  /**
   * Outermost view of the tree, obtained by casting the view given to bind to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, unlike container2, which is never searched for.
   */
  @NonNull
  public final LinearLayout container1;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking an id up, so
   * changes made through container2 affect the view returned by getRoot.
   */
  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ImageView iconCollect;

  @NonNull
  public final ImageView iconTici;

  @NonNull
  public final ImageView iconTranslate;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPolish;

  @NonNull
  public final LinearLayout layoutTici;

  @NonNull
  public final RelativeLayout layoutTip1;

  @NonNull
  public final LinearLayout layoutTranslate;

  @NonNull
  public final TextView polishContent;

  @NonNull
  public final ImageView polishContentAiPronounceContainer;

  @NonNull
  public final LinearLayout polishContentCollect;

  @NonNull
  public final ConstraintLayout polishContentContainer;

  @NonNull
  public final LinearLayout polishContentCopyContainer;

  @NonNull
  public final ImageView polishContentFollow;

  @NonNull
  public final LinearLayout polishContentFollowContainer;

  @NonNull
  public final ImageView polishContentPronouncePlay;

  @NonNull
  public final RecyclerView polishPowerList;

  @NonNull
  public final NestedScrollView polishScrollContainer;

  @NonNull
  public final TextView polishTitle;

  @NonNull
  public final TextView polishedContentTitle;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout popupTitleCloseContainer;

  @NonNull
  public final TextView queryWordTip;

  @NonNull
  public final TextView showPolishMyContent;

  @NonNull
  public final RecyclerView showPolishTab;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTip;

  @NonNull
  public final TextView tvMyExpression;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Only stores the views that bind has already checked and checks nothing itself. The parameter
   * order has to match the argument order in bind's final call, because many neighbouring
   * parameters share a type and swapping two of them would still compile.
   */
  private ShowPolishContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container1, @NonNull LinearLayout container2,
      @NonNull ImageView iconCollect, @NonNull ImageView iconTici, @NonNull ImageView iconTranslate,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutPolish,
      @NonNull LinearLayout layoutTici, @NonNull RelativeLayout layoutTip1,
      @NonNull LinearLayout layoutTranslate, @NonNull TextView polishContent,
      @NonNull ImageView polishContentAiPronounceContainer,
      @NonNull LinearLayout polishContentCollect,
      @NonNull ConstraintLayout polishContentContainer,
      @NonNull LinearLayout polishContentCopyContainer, @NonNull ImageView polishContentFollow,
      @NonNull LinearLayout polishContentFollowContainer,
      @NonNull ImageView polishContentPronouncePlay, @NonNull RecyclerView polishPowerList,
      @NonNull NestedScrollView polishScrollContainer, @NonNull TextView polishTitle,
      @NonNull TextView polishedContentTitle, @NonNull ImageView popupTitleClose,
      @NonNull RelativeLayout popupTitleCloseContainer, @NonNull TextView queryWordTip,
      @NonNull TextView showPolishMyContent, @NonNull RecyclerView showPolishTab,
      @NonNull TextView tvDesc, @NonNull TextView tvDescTip, @NonNull TextView tvMyExpression,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.iconCollect = iconCollect;
    this.iconTici = iconTici;
    this.iconTranslate = iconTranslate;
    this.layoutContent = layoutContent;
    this.layoutPolish = layoutPolish;
    this.layoutTici = layoutTici;
    this.layoutTip1 = layoutTip1;
    this.layoutTranslate = layoutTranslate;
    this.polishContent = polishContent;
    this.polishContentAiPronounceContainer = polishContentAiPronounceContainer;
    this.polishContentCollect = polishContentCollect;
    this.polishContentContainer = polishContentContainer;
    this.polishContentCopyContainer = polishContentCopyContainer;
    this.polishContentFollow = polishContentFollow;
    this.polishContentFollowContainer = polishContentFollowContainer;
    this.polishContentPronouncePlay = polishContentPronouncePlay;
    this.polishPowerList = polishPowerList;
    this.polishScrollContainer = polishScrollContainer;
    this.polishTitle = polishTitle;
    this.polishedContentTitle = polishedContentTitle;
    this.popupTitleClose = popupTitleClose;
    this.popupTitleCloseContainer = popupTitleCloseContainer;
    this.queryWordTip = queryWordTip;
    this.showPolishMyContent = showPolishMyContent;
    this.showPolishTab = showPolishTab;
    this.tvDesc = tvDesc;
    this.tvDescTip = tvDescTip;
    this.tvMyExpression = tvMyExpression;
    this.tvTranslate = tvTranslate;
  }

  /**
   * Returns the outermost LinearLayout, which is the view a caller must add to a container itself
   * when inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no parent supplies layout parameters for the
   * layout's root and the caller must add getRoot() to a container.
   */
  @NonNull
  public static ShowPolishContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates show_polish_content and binds it; parent may be null only when attachToParent is
   * false, because the attach step calls parent.addView directly.
   */
  @NonNull
  public static ShowPolishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false even when a parent is given, so the parent only
    // supplies layout parameters. Attaching here would make inflate return the parent instead of
    // the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.show_polish_content, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view while
    // still adding it to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here, after the view may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Builds a binding from a tree inflated elsewhere. Lookups run in a fixed order and stop at the
   * first id that is not found, and none of the views found before it are kept.
   */
  @NonNull
  public static ShowPolishContentBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so after a break it still names the view that was
    // missing.
    int id;
    // A break out of this labelled block skips the return and falls through to the exception; the
    // block itself ends in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.container1;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, so an id carried only by the root would come back null here.
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, so this step never causes a
      // missing-id failure. A root that is not a LinearLayout fails here with a
      // ClassCastException, after container1 has already been found.
      LinearLayout container2 = (LinearLayout) rootView;

      id = R.id.icon_collect;
      ImageView iconCollect = ViewBindings.findChildViewById(rootView, id);
      if (iconCollect == null) {
        break missingId;
      }

      id = R.id.icon_tici;
      ImageView iconTici = ViewBindings.findChildViewById(rootView, id);
      if (iconTici == null) {
        break missingId;
      }

      id = R.id.icon_translate;
      ImageView iconTranslate = ViewBindings.findChildViewById(rootView, id);
      if (iconTranslate == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_polish;
      LinearLayout layoutPolish = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolish == null) {
        break missingId;
      }

      id = R.id.layout_tici;
      LinearLayout layoutTici = ViewBindings.findChildViewById(rootView, id);
      if (layoutTici == null) {
        break missingId;
      }

      id = R.id.layout_tip_1;
      RelativeLayout layoutTip1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip1 == null) {
        break missingId;
      }

      id = R.id.layout_translate;
      LinearLayout layoutTranslate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTranslate == null) {
        break missingId;
      }

      id = R.id.polish_content;
      TextView polishContent = ViewBindings.findChildViewById(rootView, id);
      if (polishContent == null) {
        break missingId;
      }

      id = R.id.polish_content_ai_pronounce_container;
      ImageView polishContentAiPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishContentAiPronounceContainer == null) {
        break missingId;
      }

      id = R.id.polish_content_collect;
      LinearLayout polishContentCollect = ViewBindings.findChildViewById(rootView, id);
      if (polishContentCollect == null) {
        break missingId;
      }

      id = R.id.polish_content_container;
      ConstraintLayout polishContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishContentContainer == null) {
        break missingId;
      }

      id = R.id.polish_content_copy_container;
      LinearLayout polishContentCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishContentCopyContainer == null) {
        break missingId;
      }

      id = R.id.polish_content_follow;
      ImageView polishContentFollow = ViewBindings.findChildViewById(rootView, id);
      if (polishContentFollow == null) {
        break missingId;
      }

      id = R.id.polish_content_follow_container;
      LinearLayout polishContentFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishContentFollowContainer == null) {
        break missingId;
      }

      id = R.id.polish_content_pronounce_play;
      ImageView polishContentPronouncePlay = ViewBindings.findChildViewById(rootView, id);
      if (polishContentPronouncePlay == null) {
        break missingId;
      }

      id = R.id.polish_power_list;
      RecyclerView polishPowerList = ViewBindings.findChildViewById(rootView, id);
      if (polishPowerList == null) {
        break missingId;
      }

      id = R.id.polish_scroll_container;
      NestedScrollView polishScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishScrollContainer == null) {
        break missingId;
      }

      id = R.id.polish_title;
      TextView polishTitle = ViewBindings.findChildViewById(rootView, id);
      if (polishTitle == null) {
        break missingId;
      }

      id = R.id.polished_content_title;
      TextView polishedContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (polishedContentTitle == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.popup_title_close_container;
      RelativeLayout popupTitleCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleCloseContainer == null) {
        break missingId;
      }

      id = R.id.query_word_tip;
      TextView queryWordTip = ViewBindings.findChildViewById(rootView, id);
      if (queryWordTip == null) {
        break missingId;
      }

      id = R.id.show_polish_my_content;
      TextView showPolishMyContent = ViewBindings.findChildViewById(rootView, id);
      if (showPolishMyContent == null) {
        break missingId;
      }

      id = R.id.show_polish_tab;
      RecyclerView showPolishTab = ViewBindings.findChildViewById(rootView, id);
      if (showPolishTab == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_tip;
      TextView tvDescTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTip == null) {
        break missingId;
      }

      id = R.id.tv_my_expression;
      TextView tvMyExpression = ViewBindings.findChildViewById(rootView, id);
      if (tvMyExpression == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Every lookup succeeded, so every argument is non-null; this cast repeats the one done for
      // container2, and both refer to the same view.
      return new ShowPolishContentBinding((LinearLayout) rootView, container1, container2,
          iconCollect, iconTici, iconTranslate, layoutContent, layoutPolish, layoutTici,
          layoutTip1, layoutTranslate, polishContent, polishContentAiPronounceContainer,
          polishContentCollect, polishContentContainer, polishContentCopyContainer,
          polishContentFollow, polishContentFollowContainer, polishContentPronouncePlay,
          polishPowerList, polishScrollContainer, polishTitle, polishedContentTitle,
          popupTitleClose, popupTitleCloseContainer, queryWordTip, showPolishMyContent,
          showPolishTab, tvDesc, tvDescTip, tvMyExpression, tvTranslate);
    }
    // Example: if layout_tip_1 were absent, id still equals R.id.layout_tip_1 when the break
    // happens, getResourceName returns its full name in package:id/entry form, and that name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers are not forced
    // to catch it, and a mismatch between the layout and this class shows up as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
