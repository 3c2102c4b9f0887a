/*
 * Binds the show_polish layout: inflate builds the view tree from that layout, and bind walks it,
 * looking up each required child by id and storing it in a final field. The object is built only
 * after every lookup has succeeded, so a caller holding a binding can use every field without null
 * checks. Lookups run one after another and stop at the first missing id, whose resource name is
 * put into a NullPointerException. The root is not looked up but cast, so it appears both as the
 * private root field and as container2.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.ArcProgressBar;

public final class ShowPolishBinding implements ViewBinding {
  /**
   * The same object as container2; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container1;

  /**
   * Not a child lookup: bind assigns the root view here, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container2;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id without a cast to a
   * narrower type.
   */
  @NonNull
  public final View containerOut;

  @NonNull
  public final TextView polishAccuracyScore;

  @NonNull
  public final LinearLayout polishAiPronounceContainer;

  @NonNull
  public final ImageView polishAiPronouncePlay;

  @NonNull
  public final TextView polishContent;

  @NonNull
  public final LinearLayout polishContentAiPronounceContainer;

  @NonNull
  public final ImageView polishContentAiPronouncePlay;

  @NonNull
  public final LinearLayout polishContentContainer;

  @NonNull
  public final LinearLayout polishContentCopyContainer;

  @NonNull
  public final ImageView polishContentPronouncePlay;

  @NonNull
  public final TextView polishFluencyScore;

  @NonNull
  public final TextView polishGrammarScore;

  @NonNull
  public final LinearLayout polishMyPronounceContainer;

  @NonNull
  public final ImageView polishMyPronouncePlay;

  @NonNull
  public final RecyclerView polishPowerList;

  /**
   * Looked up by id like the other fields; its class must match the layout's declared class or the
   * typed lookup fails at run time.
   */
  @NonNull
  public final ArcProgressBar polishProgress;

  @NonNull
  public final LinearLayout polishPronounce;

  @NonNull
  public final TextView polishPronounceContent;

  @NonNull
  public final LinearLayout polishPronounceLimitContainer;

  @NonNull
  public final TextView polishPronounceLimitStatus;

  @NonNull
  public final ImageView polishPronounceLimitStatusImg;

  @NonNull
  public final RelativeLayout polishPronounceNotVip;

  @NonNull
  public final TextView polishPronounceNotVipActivity;

  @NonNull
  public final LinearLayout polishPronounceVip;

  @NonNull
  public final NestedScrollView polishScrollContainer;

  @NonNull
  public final TextView polishTotalScore;

  @NonNull
  public final RelativeLayout scoreContainer1;

  @NonNull
  public final LinearLayout scoreContainer2;

  @NonNull
  public final RecyclerView showPolishTab;

  /**
   * Private so instances come only from bind, after all lookups have passed; it only stores its
   * arguments, and argument order must line up with the call in bind.
   */
  private ShowPolishBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container1,
      @NonNull LinearLayout container2, @NonNull View containerOut,
      @NonNull TextView polishAccuracyScore, @NonNull LinearLayout polishAiPronounceContainer,
      @NonNull ImageView polishAiPronouncePlay, @NonNull TextView polishContent,
      @NonNull LinearLayout polishContentAiPronounceContainer,
      @NonNull ImageView polishContentAiPronouncePlay,
      @NonNull LinearLayout polishContentContainer,
      @NonNull LinearLayout polishContentCopyContainer,
      @NonNull ImageView polishContentPronouncePlay, @NonNull TextView polishFluencyScore,
      @NonNull TextView polishGrammarScore, @NonNull LinearLayout polishMyPronounceContainer,
      @NonNull ImageView polishMyPronouncePlay, @NonNull RecyclerView polishPowerList,
      @NonNull ArcProgressBar polishProgress, @NonNull LinearLayout polishPronounce,
      @NonNull TextView polishPronounceContent,
      @NonNull LinearLayout polishPronounceLimitContainer,
      @NonNull TextView polishPronounceLimitStatus,
      @NonNull ImageView polishPronounceLimitStatusImg,
      @NonNull RelativeLayout polishPronounceNotVip,
      @NonNull TextView polishPronounceNotVipActivity, @NonNull LinearLayout polishPronounceVip,
      @NonNull NestedScrollView polishScrollContainer, @NonNull TextView polishTotalScore,
      @NonNull RelativeLayout scoreContainer1, @NonNull LinearLayout scoreContainer2,
      @NonNull RecyclerView showPolishTab) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.containerOut = containerOut;
    this.polishAccuracyScore = polishAccuracyScore;
    this.polishAiPronounceContainer = polishAiPronounceContainer;
    this.polishAiPronouncePlay = polishAiPronouncePlay;
    this.polishContent = polishContent;
    this.polishContentAiPronounceContainer = polishContentAiPronounceContainer;
    this.polishContentAiPronouncePlay = polishContentAiPronouncePlay;
    this.polishContentContainer = polishContentContainer;
    this.polishContentCopyContainer = polishContentCopyContainer;
    this.polishContentPronouncePlay = polishContentPronouncePlay;
    this.polishFluencyScore = polishFluencyScore;
    this.polishGrammarScore = polishGrammarScore;
    this.polishMyPronounceContainer = polishMyPronounceContainer;
    this.polishMyPronouncePlay = polishMyPronouncePlay;
    this.polishPowerList = polishPowerList;
    this.polishProgress = polishProgress;
    this.polishPronounce = polishPronounce;
    this.polishPronounceContent = polishPronounceContent;
    this.polishPronounceLimitContainer = polishPronounceLimitContainer;
    this.polishPronounceLimitStatus = polishPronounceLimitStatus;
    this.polishPronounceLimitStatusImg = polishPronounceLimitStatusImg;
    this.polishPronounceNotVip = polishPronounceNotVip;
    this.polishPronounceNotVipActivity = polishPronounceNotVipActivity;
    this.polishPronounceVip = polishPronounceVip;
    this.polishScrollContainer = polishScrollContainer;
    this.polishTotalScore = polishTotalScore;
    this.scoreContainer1 = scoreContainer1;
    this.scoreContainer2 = scoreContainer2;
    this.showPolishTab = showPolishTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ShowPolishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPolishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attachToRoot
    // stays false so the returned view is the layout root, which bind needs.
    View root = inflater.inflate(R.layout.show_polish, parent, false);
    if (attachToParent) {
      // Done by hand after inflating, so when attachToParent is true the parent must not be null
      // or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view tree, such as one made elsewhere; it searches the children
   * of rootView for each id and fails on the first one not found.
   */
  @NonNull
  public static ShowPolishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, and only full success
    // reaches the return, so no partially bound object is ever built.
    missingId: {
      // Order matters for errors: if both container1 and polish_total_score were absent, only
      // container1 would be named, since the walk stops at its null.
      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is taken as container2 directly, and a root
      // that is not a LinearLayout throws ClassCastException before any later lookup runs.
      LinearLayout container2 = (LinearLayout) rootView;

      // From here on, each step first stores the id it is about to look up, so a break anywhere
      // leaves id naming exactly the view that was missing.
      id = R.id.container_out;
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

      id = R.id.polish_accuracy_score;
      TextView polishAccuracyScore = ViewBindings.findChildViewById(rootView, id);
      if (polishAccuracyScore == null) {
        break missingId;
      }

      id = R.id.polish_ai_pronounce_container;
      LinearLayout polishAiPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishAiPronounceContainer == null) {
        break missingId;
      }

      id = R.id.polish_ai_pronounce_play;
      ImageView polishAiPronouncePlay = ViewBindings.findChildViewById(rootView, id);
      if (polishAiPronouncePlay == null) {
        break missingId;
      }

      id = R.id.polish_content;
      TextView polishContent = ViewBindings.findChildViewById(rootView, id);
      if (polishContent == null) {
        break missingId;
      }

      id = R.id.polish_content_ai_pronounce_container;
      LinearLayout polishContentAiPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishContentAiPronounceContainer == null) {
        break missingId;
      }

      id = R.id.polish_content_ai_pronounce_play;
      ImageView polishContentAiPronouncePlay = ViewBindings.findChildViewById(rootView, id);
      if (polishContentAiPronouncePlay == null) {
        break missingId;
      }

      id = R.id.polish_content_container;
      LinearLayout polishContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishContentContainer == null) {
        break missingId;
      }

      id = R.id.polish_content_copy_container;
      LinearLayout polishContentCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishContentCopyContainer == null) {
        break missingId;
      }

      id = R.id.polish_content_pronounce_play;
      ImageView polishContentPronouncePlay = ViewBindings.findChildViewById(rootView, id);
      if (polishContentPronouncePlay == null) {
        break missingId;
      }

      id = R.id.polish_fluency_score;
      TextView polishFluencyScore = ViewBindings.findChildViewById(rootView, id);
      if (polishFluencyScore == null) {
        break missingId;
      }

      id = R.id.polish_grammar_score;
      TextView polishGrammarScore = ViewBindings.findChildViewById(rootView, id);
      if (polishGrammarScore == null) {
        break missingId;
      }

      id = R.id.polish_my_pronounce_container;
      LinearLayout polishMyPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishMyPronounceContainer == null) {
        break missingId;
      }

      id = R.id.polish_my_pronounce_play;
      ImageView polishMyPronouncePlay = ViewBindings.findChildViewById(rootView, id);
      if (polishMyPronouncePlay == null) {
        break missingId;
      }

      id = R.id.polish_power_list;
      RecyclerView polishPowerList = ViewBindings.findChildViewById(rootView, id);
      if (polishPowerList == null) {
        break missingId;
      }

      // The typed lookup assigns the found view to the ArcProgressBar variable, so the layout must
      // declare that class for this id.
      id = R.id.polish_progress;
      ArcProgressBar polishProgress = ViewBindings.findChildViewById(rootView, id);
      if (polishProgress == null) {
        break missingId;
      }

      id = R.id.polish_pronounce;
      LinearLayout polishPronounce = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounce == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_content;
      TextView polishPronounceContent = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceContent == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_limit_container;
      LinearLayout polishPronounceLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceLimitContainer == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_limit_status;
      TextView polishPronounceLimitStatus = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceLimitStatus == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_limit_status_img;
      ImageView polishPronounceLimitStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceLimitStatusImg == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_not_vip;
      RelativeLayout polishPronounceNotVip = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceNotVip == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_not_vip_activity;
      TextView polishPronounceNotVipActivity = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceNotVipActivity == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_vip;
      LinearLayout polishPronounceVip = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceVip == null) {
        break missingId;
      }

      // The scroll container is found like any other child; being nested deeper in the layout
      // changes nothing, since the search covers the tree below the root.
      id = R.id.polish_scroll_container;
      NestedScrollView polishScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishScrollContainer == null) {
        break missingId;
      }

      id = R.id.polish_total_score;
      TextView polishTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (polishTotalScore == null) {
        break missingId;
      }

      id = R.id.score_container1;
      RelativeLayout scoreContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer1 == null) {
        break missingId;
      }

      id = R.id.score_container2;
      LinearLayout scoreContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer2 == null) {
        break missingId;
      }

      // Last lookup: if it succeeds, every field passed to the constructor below is known to be
      // non-null.
      id = R.id.show_polish_tab;
      RecyclerView showPolishTab = ViewBindings.findChildViewById(rootView, id);
      if (showPolishTab == null) {
        break missingId;
      }

      // The root is cast again for the private root field; it is the same object already stored as
      // container2.
      return new ShowPolishBinding((LinearLayout) rootView, container1, container2, containerOut,
          polishAccuracyScore, polishAiPronounceContainer, polishAiPronouncePlay, polishContent,
          polishContentAiPronounceContainer, polishContentAiPronouncePlay, polishContentContainer,
          polishContentCopyContainer, polishContentPronouncePlay, polishFluencyScore,
          polishGrammarScore, polishMyPronounceContainer, polishMyPronouncePlay, polishPowerList,
          polishProgress, polishPronounce, polishPronounceContent, polishPronounceLimitContainer,
          polishPronounceLimitStatus, polishPronounceLimitStatusImg, polishPronounceNotVip,
          polishPronounceNotVipActivity, polishPronounceVip, polishScrollContainer,
          polishTotalScore, scoreContainer1, scoreContainer2, showPolishTab);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing view rather than a checked exception, so
    // callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
