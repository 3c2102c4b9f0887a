/*
 * Binds the proficiency score header: a LinearLayout root and twenty-one required descendants,
 * including text labels, a ProgressBar, a RadarView, a ProficiencyChangeTrendView, several
 * containers and three plain Views. The inflate overloads inflate the layout and defer to bind.
 * bind performs one lookup per field in alphabetical field order and returns a fully populated
 * instance only when all twenty-one were found. Otherwise, the labelled block exits at the first
 * gap and bind throws with that view's resource name. The instance only hands out references; it
 * keeps no other state.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.activity.proficiency.view.ProficiencyChangeTrendView;
import com.prironex.android.utils.RadarView;

public final class IncludeProficiencyScoreHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class under this ID is accepted; chanceLine and line are
   * the same.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final TextView cefrLevel;

  @NonNull
  public final LinearLayout chanceContainer;

  @NonNull
  public final View chanceLine;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View line;

  @NonNull
  public final TextView noLevel;

  /**
   * The lookup result is assigned to a ConstraintLayout local in bind, so a view of another class
   * under this ID throws ClassCastException at that assignment rather than returning null.
   */
  @NonNull
  public final ConstraintLayout proficiencyDetailsContainer;

  @NonNull
  public final TextView proficiencyNextLevel;

  @NonNull
  public final TextView redeemBtn;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout scoreContainer;

  @NonNull
  public final LinearLayout scoreHeadContainer;

  /**
   * As with the other typed fields, the ProgressBar type is enforced by the assignment in bind; a
   * mismatched view type fails there.
   */
  @NonNull
  public final ProgressBar scoreProgress;

  @NonNull
  public final RadarView scoreRadar;

  @NonNull
  public final LinearLayout scoreRadarContainer;

  @NonNull
  public final LinearLayout startAssessmentOverlay;

  @NonNull
  public final ProficiencyChangeTrendView trendView;

  @NonNull
  public final TextView tvEmbody;

  @NonNull
  public final TextView tvLeftChance;

  @NonNull
  public final TextView vipBtn;

  /**
   * Private, so instances come only from bind, which passes the root and all twenty-one children
   * after checking each is non-null. Argument order must match the call in bind: many parameters
   * share the type TextView, LinearLayout or View, so swapping two of them would still compile but
   * wire the wrong view to a field.
   */
  private IncludeProficiencyScoreHeadBinding(@NonNull LinearLayout rootView, @NonNull View badge,
      @NonNull TextView cefrLevel, @NonNull LinearLayout chanceContainer,
      @NonNull View chanceLine, @NonNull TextView desc, @NonNull View line,
      @NonNull TextView noLevel, @NonNull ConstraintLayout proficiencyDetailsContainer,
      @NonNull TextView proficiencyNextLevel, @NonNull TextView redeemBtn, @NonNull TextView score,
      @NonNull LinearLayout scoreContainer, @NonNull LinearLayout scoreHeadContainer,
      @NonNull ProgressBar scoreProgress, @NonNull RadarView scoreRadar,
      @NonNull LinearLayout scoreRadarContainer, @NonNull LinearLayout startAssessmentOverlay,
      @NonNull ProficiencyChangeTrendView trendView, @NonNull TextView tvEmbody,
      @NonNull TextView tvLeftChance, @NonNull TextView vipBtn) {
    this.rootView = rootView;
    this.badge = badge;
    this.cefrLevel = cefrLevel;
    this.chanceContainer = chanceContainer;
    this.chanceLine = chanceLine;
    this.desc = desc;
    this.line = line;
    this.noLevel = noLevel;
    this.proficiencyDetailsContainer = proficiencyDetailsContainer;
    this.proficiencyNextLevel = proficiencyNextLevel;
    this.redeemBtn = redeemBtn;
    this.score = score;
    this.scoreContainer = scoreContainer;
    this.scoreHeadContainer = scoreHeadContainer;
    this.scoreProgress = scoreProgress;
    this.scoreRadar = scoreRadar;
    this.scoreRadarContainer = scoreRadarContainer;
    this.startAssessmentOverlay = startAssessmentOverlay;
    this.trendView = trendView;
    this.tvEmbody = tvEmbody;
    this.tvLeftChance = tvLeftChance;
    this.vipBtn = vipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, typed as LinearLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static IncludeProficiencyScoreHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's own layout params from the XML
    // have no container to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProficiencyScoreHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params because attachToRoot is false;
    // attachToParent true then relies on addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_proficiency_score_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProficiencyScoreHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then looks it up, so after a break id identifies the first view
    // not found. For example, if score_radar and trend_view are both absent, the fifteen lookups
    // before score_radar succeed and the exception names score_radar.
    missingId: {
      id = R.id.badge;
      // The lookup searches the descendants of rootView, so the root itself is never matched even
      // if it carried this ID.
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.cefr_level;
      TextView cefrLevel = ViewBindings.findChildViewById(rootView, id);
      if (cefrLevel == null) {
        break missingId;
      }

      id = R.id.chance_container;
      LinearLayout chanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (chanceContainer == null) {
        break missingId;
      }

      id = R.id.chance_line;
      View chanceLine = ViewBindings.findChildViewById(rootView, id);
      if (chanceLine == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.no_level;
      TextView noLevel = ViewBindings.findChildViewById(rootView, id);
      if (noLevel == null) {
        break missingId;
      }

      id = R.id.proficiency_details_container;
      ConstraintLayout proficiencyDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyDetailsContainer == null) {
        break missingId;
      }

      id = R.id.proficiency_next_level;
      TextView proficiencyNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyNextLevel == null) {
        break missingId;
      }

      id = R.id.redeem_btn;
      TextView redeemBtn = ViewBindings.findChildViewById(rootView, id);
      if (redeemBtn == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_container;
      LinearLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.score_head_container;
      LinearLayout scoreHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreHeadContainer == null) {
        break missingId;
      }

      id = R.id.score_progress;
      ProgressBar scoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgress == null) {
        break missingId;
      }

      id = R.id.score_radar;
      // The generic lookup is cast to RadarView on assignment; a view of another class under this
      // ID throws ClassCastException instead of breaking to the missing-ID path.
      RadarView scoreRadar = ViewBindings.findChildViewById(rootView, id);
      if (scoreRadar == null) {
        break missingId;
      }

      id = R.id.score_radar_container;
      LinearLayout scoreRadarContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreRadarContainer == null) {
        break missingId;
      }

      id = R.id.start_assessment_overlay;
      LinearLayout startAssessmentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (startAssessmentOverlay == null) {
        break missingId;
      }

      id = R.id.trend_view;
      ProficiencyChangeTrendView trendView = ViewBindings.findChildViewById(rootView, id);
      if (trendView == null) {
        break missingId;
      }

      id = R.id.tv_embody;
      TextView tvEmbody = ViewBindings.findChildViewById(rootView, id);
      if (tvEmbody == null) {
        break missingId;
      }

      id = R.id.tv_left_chance;
      TextView tvLeftChance = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftChance == null) {
        break missingId;
      }

      id = R.id.vip_btn;
      TextView vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast requires a LinearLayout
      // root and throws ClassCastException otherwise.
      return new IncludeProficiencyScoreHeadBinding((LinearLayout) rootView, badge, cefrLevel,
          chanceContainer, chanceLine, desc, line, noLevel, proficiencyDetailsContainer,
          proficiencyNextLevel, redeemBtn, score, scoreContainer, scoreHeadContainer, scoreProgress,
          scoreRadar, scoreRadarContainer, startAssessmentOverlay, trendView, tvEmbody,
          tvLeftChance, vipBtn);
    }
    // Converts the numeric ID of the first missing view into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
