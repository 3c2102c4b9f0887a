/*
 * Binds the views of the view_polish_grammar_suggestion layout to typed final fields, so callers
 * can reach each child without their own lookups. Callers either inflate the layout through one of
 * the two inflate overloads, both of which end in bind, or pass an already inflated root straight
 * to bind. bind looks up each required child by its resource id in a fixed order, stops at the
 * first one that is absent and reports it as a NullPointerException naming that id, so a binding
 * that is returned has every field non-null. The root itself must be a RelativeLayout, and it also
 * fills suggestionContainer.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.MaxHeightNestedScrollView;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.VipPriceTextView;

/**
 * Holds one reference per required view of the layout and no other state; instances come only from
 * bind, because the constructor is private.
 */
public final class ViewPolishGrammarSuggestionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is typed as RelativeLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and assigned once by the constructor, and bind makes sure it
   * is non-null, so callers need no null checks.
   */
  @NonNull
  public final TextView btnVip;

  @NonNull
  public final LinearLayout collectBtn;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout copyBtn;

  @NonNull
  public final FrameLayout explainContainer;

  @NonNull
  public final ImageView iconCollect;

  @NonNull
  public final ImageView iconTici;

  @NonNull
  public final ImageView iconTranslate;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPolish;

  @NonNull
  public final RelativeLayout layoutTip1;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final AttributedTextView polishContent;

  @NonNull
  public final ImageView polishContentAiPronounceContainer;

  @NonNull
  public final ImageView polishContentFollow;

  @NonNull
  public final ImageView polishContentPronouncePlay;

  @NonNull
  public final MaxHeightNestedScrollView polishScrollContainer;

  @NonNull
  public final LinearLayout promptBtn;

  @NonNull
  public final LinearLayout shadowingBtn;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout suggestionContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout toolsBar;

  @NonNull
  public final LinearLayout translateBtn;

  @NonNull
  public final TextView tvDescTip;

  @NonNull
  public final TextView tvExplainContent;

  @NonNull
  public final VipPriceTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final LoadingViewGreen viewLoading;

  @NonNull
  public final TextView viewLoadingTxt;

  @NonNull
  public final ConstraintLayout vipOverlay;

  /**
   * Only stores the references bind hands over, with no lookups or checks of its own; its argument
   * order must match the call in bind, since swapping two arguments of the same type would
   * silently bind the wrong views.
   */
  private ViewPolishGrammarSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnVip, @NonNull LinearLayout collectBtn, @NonNull LinearLayout content,
      @NonNull LinearLayout copyBtn, @NonNull FrameLayout explainContainer,
      @NonNull ImageView iconCollect, @NonNull ImageView iconTici, @NonNull ImageView iconTranslate,
      @NonNull ImageView img, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutPolish, @NonNull RelativeLayout layoutTip1, @NonNull View line,
      @NonNull LinearLayout loadingOverlay, @NonNull AttributedTextView polishContent,
      @NonNull ImageView polishContentAiPronounceContainer, @NonNull ImageView polishContentFollow,
      @NonNull ImageView polishContentPronouncePlay,
      @NonNull MaxHeightNestedScrollView polishScrollContainer, @NonNull LinearLayout promptBtn,
      @NonNull LinearLayout shadowingBtn, @NonNull RelativeLayout suggestionContainer,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout toolsBar,
      @NonNull LinearLayout translateBtn, @NonNull TextView tvDescTip,
      @NonNull TextView tvExplainContent, @NonNull VipPriceTextView tvPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvTranslate, @NonNull LoadingViewGreen viewLoading,
      @NonNull TextView viewLoadingTxt, @NonNull ConstraintLayout vipOverlay) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.collectBtn = collectBtn;
    this.content = content;
    this.copyBtn = copyBtn;
    this.explainContainer = explainContainer;
    this.iconCollect = iconCollect;
    this.iconTici = iconTici;
    this.iconTranslate = iconTranslate;
    this.img = img;
    this.layoutContent = layoutContent;
    this.layoutPolish = layoutPolish;
    this.layoutTip1 = layoutTip1;
    this.line = line;
    this.loadingOverlay = loadingOverlay;
    this.polishContent = polishContent;
    this.polishContentAiPronounceContainer = polishContentAiPronounceContainer;
    this.polishContentFollow = polishContentFollow;
    this.polishContentPronouncePlay = polishContentPronouncePlay;
    this.polishScrollContainer = polishScrollContainer;
    this.promptBtn = promptBtn;
    this.shadowingBtn = shadowingBtn;
    this.suggestionContainer = suggestionContainer;
    this.tabLayout = tabLayout;
    this.toolsBar = toolsBar;
    this.translateBtn = translateBtn;
    this.tvDescTip = tvDescTip;
    this.tvExplainContent = tvExplainContent;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
    this.viewLoading = viewLoading;
    this.viewLoadingTxt = viewLoadingTxt;
    this.vipOverlay = vipOverlay;
  }

  /**
   * Satisfies ViewBinding by returning the root RelativeLayout, which callers must place in a
   * hierarchy themselves when they inflated without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller decides where to add it.
   */
  @NonNull
  public static ViewPolishGrammarSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true the parent must be non-null,
   * because it is then used to add the root.
   */
  @NonNull
  public static ViewPolishGrammarSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params that suit
    // the parent without adding the view yet, so adding happens only on request below.
    View root = inflater.inflate(R.layout.view_polish_grammar_suggestion, parent, false);
    // Adding here instead of through the inflater keeps root as the layout's own root view, which
    // bind needs as a RelativeLayout; with attachToRoot true the inflater would return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required child surfaces from bind as a NullPointerException, even after the root
    // was already added to the parent above.
    return bind(root);
  }

  /**
   * Builds a binding from an existing root, such as one inflated elsewhere; if rootView is not a
   * RelativeLayout, a ClassCastException is thrown once the lookups reach the root cast, and
   * otherwise a NullPointerException names the first absent id.
   */
  @NonNull
  public static ViewPolishGrammarSuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labelled block: each lookup stores its id in id before searching, so a break leaves id
    // naming exactly the view that was not found, and only a complete pass reaches the return
    // inside.
    missingId: {
      // Lookup order decides which id is reported when several are missing; for example, if both
      // btn_vip and tab_layout were absent, only btn_vip would be named, because the search stops
      // at the first miss.
      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.collect_btn;
      LinearLayout collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      LinearLayout copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.explain_container;
      FrameLayout explainContainer = ViewBindings.findChildViewById(rootView, id);
      if (explainContainer == null) {
        break missingId;
      }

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

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      id = R.id.layout_tip_1;
      RelativeLayout layoutTip1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip1 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.polish_content;
      AttributedTextView polishContent = ViewBindings.findChildViewById(rootView, id);
      if (polishContent == null) {
        break missingId;
      }

      id = R.id.polish_content_ai_pronounce_container;
      ImageView polishContentAiPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishContentAiPronounceContainer == null) {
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
      MaxHeightNestedScrollView polishScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishScrollContainer == null) {
        break missingId;
      }

      id = R.id.prompt_btn;
      LinearLayout promptBtn = ViewBindings.findChildViewById(rootView, id);
      if (promptBtn == null) {
        break missingId;
      }

      id = R.id.shadowing_btn;
      LinearLayout shadowingBtn = ViewBindings.findChildViewById(rootView, id);
      if (shadowingBtn == null) {
        break missingId;
      }

      // The root is the suggestion container itself, so it is cast rather than searched for; the
      // cast throws ClassCastException if the root has another type, after btn_vip through
      // shadowing_btn were found.
      RelativeLayout suggestionContainer = (RelativeLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tools_bar;
      ConstraintLayout toolsBar = ViewBindings.findChildViewById(rootView, id);
      if (toolsBar == null) {
        break missingId;
      }

      id = R.id.translate_btn;
      LinearLayout translateBtn = ViewBindings.findChildViewById(rootView, id);
      if (translateBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc_tip;
      TextView tvDescTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTip == null) {
        break missingId;
      }

      id = R.id.tv_explain_content;
      TextView tvExplainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      VipPriceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LoadingViewGreen viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_loading_txt;
      TextView viewLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingTxt == null) {
        break missingId;
      }

      id = R.id.vip_overlay;
      ConstraintLayout vipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vipOverlay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field, so
      // that field and suggestionContainer hold the same object.
      return new ViewPolishGrammarSuggestionBinding((RelativeLayout) rootView, btnVip, collectBtn,
          content, copyBtn, explainContainer, iconCollect, iconTici, iconTranslate, img,
          layoutContent, layoutPolish, layoutTip1, line, loadingOverlay, polishContent,
          polishContentAiPronounceContainer, polishContentFollow, polishContentPronouncePlay,
          polishScrollContainer, promptBtn, shadowingBtn, suggestionContainer, tabLayout, toolsBar,
          translateBtn, tvDescTip, tvExplainContent, tvPrice, tvTitle, tvTranslate, viewLoading,
          viewLoadingTxt, vipOverlay);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // error names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so callers of bind and of both inflate methods
    // never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
