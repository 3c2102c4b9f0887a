/*
 * Gives typed access to the views of the show_polish_pronouce layout, so callers can use fields
 * instead of repeated findViewById calls. inflate builds the view tree from the layout resource,
 * adds it to a parent if asked, and passes the root to bind. bind looks up each required child by
 * ID and hands them all to the private constructor. If any child is missing, bind throws and names
 * the first missing ID. The root LinearLayout is exposed both through getRoot and through the
 * container2 field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.ArcProgressBar;
import com.prironex.android.utils.ShadowLoadingView;

/**
 * Holds one final reference for each view in the layout. The constructor is private, so instances
 * come only from bind, which sets every field once from a successful lookup before construction.
 */
public final class ShowPolishPronouceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final View containerOut;

  @NonNull
  public final RelativeLayout layoutFollow;

  @NonNull
  public final TextView polishAccuracyScore;

  @NonNull
  public final TextView polishFluencyScore;

  @NonNull
  public final TextView polishGrammarScore;

  @NonNull
  public final ArcProgressBar polishProgress;

  @NonNull
  public final LinearLayout polishPronounce;

  @NonNull
  public final ImageView polishPronounceAiPlayBtn;

  @NonNull
  public final LinearLayout polishPronounceAiPlayContainer;

  @NonNull
  public final TextView polishPronounceAiPlayStatus;

  @NonNull
  public final TextView polishPronounceContent;

  @NonNull
  public final TextView polishPronounceContentTxt;

  @NonNull
  public final ImageView polishPronounceMyPronounceBtn;

  @NonNull
  public final LinearLayout polishPronounceMyPronounceContainer;

  @NonNull
  public final TextView polishPronounceMyPronounceStatus;

  @NonNull
  public final RelativeLayout polishPronounceNotVip;

  @NonNull
  public final TextView polishPronounceNotVipActivity;

  @NonNull
  public final ImageView polishPronounceRedoPlayBtn;

  @NonNull
  public final LinearLayout polishPronounceRedoPlayContainer;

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

  @NonNull
  public final LinearLayout polishPronounceVip;

  @NonNull
  public final NestedScrollView polishScrollContainer;

  @NonNull
  public final TextView polishTotalScore;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout popupTitleCloseContainer;

  @NonNull
  public final RelativeLayout scoreContainer1;

  @NonNull
  public final LinearLayout scoreContainer2;

  /**
   * Stores each reference as given, without checks. The non-null guarantee on every field comes
   * from bind, which returns before calling this if any lookup is null.
   */
  private ShowPolishPronouceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container1,
      @NonNull LinearLayout container2, @NonNull View containerOut,
      @NonNull RelativeLayout layoutFollow, @NonNull TextView polishAccuracyScore,
      @NonNull TextView polishFluencyScore, @NonNull TextView polishGrammarScore,
      @NonNull ArcProgressBar polishProgress, @NonNull LinearLayout polishPronounce,
      @NonNull ImageView polishPronounceAiPlayBtn,
      @NonNull LinearLayout polishPronounceAiPlayContainer,
      @NonNull TextView polishPronounceAiPlayStatus, @NonNull TextView polishPronounceContent,
      @NonNull TextView polishPronounceContentTxt, @NonNull ImageView polishPronounceMyPronounceBtn,
      @NonNull LinearLayout polishPronounceMyPronounceContainer,
      @NonNull TextView polishPronounceMyPronounceStatus,
      @NonNull RelativeLayout polishPronounceNotVip,
      @NonNull TextView polishPronounceNotVipActivity,
      @NonNull ImageView polishPronounceRedoPlayBtn,
      @NonNull LinearLayout polishPronounceRedoPlayContainer,
      @NonNull ShadowLoadingView polishPronounceRedoPlayLoading,
      @NonNull TextView polishPronounceRedoPlayStatus, @NonNull TextView polishPronounceStatus,
      @NonNull LinearLayout polishPronounceStatusContainer, @NonNull TextView polishPronounceTime,
      @NonNull LinearLayout polishPronounceVip, @NonNull NestedScrollView polishScrollContainer,
      @NonNull TextView polishTotalScore, @NonNull ImageView popupTitleClose,
      @NonNull RelativeLayout popupTitleCloseContainer, @NonNull RelativeLayout scoreContainer1,
      @NonNull LinearLayout scoreContainer2) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.containerOut = containerOut;
    this.layoutFollow = layoutFollow;
    this.polishAccuracyScore = polishAccuracyScore;
    this.polishFluencyScore = polishFluencyScore;
    this.polishGrammarScore = polishGrammarScore;
    this.polishProgress = polishProgress;
    this.polishPronounce = polishPronounce;
    this.polishPronounceAiPlayBtn = polishPronounceAiPlayBtn;
    this.polishPronounceAiPlayContainer = polishPronounceAiPlayContainer;
    this.polishPronounceAiPlayStatus = polishPronounceAiPlayStatus;
    this.polishPronounceContent = polishPronounceContent;
    this.polishPronounceContentTxt = polishPronounceContentTxt;
    this.polishPronounceMyPronounceBtn = polishPronounceMyPronounceBtn;
    this.polishPronounceMyPronounceContainer = polishPronounceMyPronounceContainer;
    this.polishPronounceMyPronounceStatus = polishPronounceMyPronounceStatus;
    this.polishPronounceNotVip = polishPronounceNotVip;
    this.polishPronounceNotVipActivity = polishPronounceNotVipActivity;
    this.polishPronounceRedoPlayBtn = polishPronounceRedoPlayBtn;
    this.polishPronounceRedoPlayContainer = polishPronounceRedoPlayContainer;
    this.polishPronounceRedoPlayLoading = polishPronounceRedoPlayLoading;
    this.polishPronounceRedoPlayStatus = polishPronounceRedoPlayStatus;
    this.polishPronounceStatus = polishPronounceStatus;
    this.polishPronounceStatusContainer = polishPronounceStatusContainer;
    this.polishPronounceTime = polishPronounceTime;
    this.polishPronounceVip = polishPronounceVip;
    this.polishScrollContainer = polishScrollContainer;
    this.polishTotalScore = polishTotalScore;
    this.popupTitleClose = popupTitleClose;
    this.popupTitleCloseContainer = popupTitleCloseContainer;
    this.scoreContainer1 = scoreContainer1;
    this.scoreContainer2 = scoreContainer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPolishPronouceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPolishPronouceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot even when attachToParent is true, so the parent serves only to
    // build layout params. With true, LayoutInflater would return the parent instead of the
    // layout's own root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.show_polish_pronouce, parent, false);
    if (attachToParent) {
      // Attaches only after inflating, so root still refers to the layout's own top view. Whenever
      // attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    // All lookups and the missing-view check happen in bind, so inflating and binding an existing
    // view share one code path.
    return bind(root);
  }

  @NonNull
  public static ShowPolishPronouceBinding bind(@NonNull View rootView) {
    // Holds the ID tried most recently. After a break, the error message after the labeled block
    // can then name exactly the view that failed.
    int id;
    // Every failed lookup breaks out of this block. The block ends in a return, so control reaches
    // the throw below only through a break.
    missingId: {
      id = R.id.container1;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so a view is found only when it sits below rootView.
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up. A child lookup would not match the
      // root's own ID, because the search skips the root.
      LinearLayout container2 = (LinearLayout) rootView;

      // The order of these lookups sets which ID gets reported. If both layout_follow and
      // polish_total_score are absent, the exception names layout_follow, since it is checked
      // first and the method stops there.
      id = R.id.container_out;
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      RelativeLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.polish_accuracy_score;
      TextView polishAccuracyScore = ViewBindings.findChildViewById(rootView, id);
      if (polishAccuracyScore == null) {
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

      id = R.id.polish_progress;
      // The lookup's result type is inferred from this declaration. A view with the right ID but a
      // different class causes ClassCastException here, not a missing-view error.
      ArcProgressBar polishProgress = ViewBindings.findChildViewById(rootView, id);
      if (polishProgress == null) {
        break missingId;
      }

      id = R.id.polish_pronounce;
      LinearLayout polishPronounce = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounce == null) {
        break missingId;
      }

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

      id = R.id.polish_pronounce_content;
      TextView polishPronounceContent = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceContent == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_content_txt;
      TextView polishPronounceContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceContentTxt == null) {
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
      // Like the other custom views, this is found only by ID. Its type is enforced by the
      // assignment, not by the null check.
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
      TextView polishPronounceTime = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceTime == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_vip;
      LinearLayout polishPronounceVip = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceVip == null) {
        break missingId;
      }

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

      // Reached only when every lookup above returned non-null. The cast matches the one already
      // applied for container2.
      return new ShowPolishPronouceBinding((LinearLayout) rootView, container1, container2,
          containerOut, layoutFollow, polishAccuracyScore, polishFluencyScore, polishGrammarScore,
          polishProgress, polishPronounce, polishPronounceAiPlayBtn, polishPronounceAiPlayContainer,
          polishPronounceAiPlayStatus, polishPronounceContent, polishPronounceContentTxt,
          polishPronounceMyPronounceBtn, polishPronounceMyPronounceContainer,
          polishPronounceMyPronounceStatus, polishPronounceNotVip, polishPronounceNotVipActivity,
          polishPronounceRedoPlayBtn, polishPronounceRedoPlayContainer, polishPronounceRedoPlayLoading,
          polishPronounceRedoPlayStatus, polishPronounceStatus, polishPronounceStatusContainer,
          polishPronounceTime, polishPronounceVip, polishScrollContainer, polishTotalScore,
          popupTitleClose, popupTitleCloseContainer, scoreContainer1, scoreContainer2);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.prironex.android:id/container_out, so the message is readable without looking up the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing required view as a NullPointerException carrying that resource
    // name; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
