/*
 * Wraps an inflated layout in a holder whose public final fields point at its nineteen required
 * child views, so callers reach them without repeated id searches. There are two ways in. inflate
 * turns the layout resource into a view tree and passes its root to bind, or a caller hands an
 * existing tree straight to bind. bind looks up every id under the root in a fixed order and calls
 * the private constructor only when all are found, so an instance never holds a null field. If a
 * lookup fails, bind throws rather than return a partly filled holder.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.RadarView;

public final class ViewProficiencyDailyChangeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the narrower FrameLayout type
   * that the cast in bind guarantees.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final View badge2;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMyProficiency;

  @NonNull
  public final LinearLayout llSummary;

  @NonNull
  public final ConstraintLayout proficiencyDetailsContainer;

  @NonNull
  public final ProgressBar progressCefr;

  /**
   * The generic lookup in bind assigns this field's custom type directly, so a view of some other
   * class under score_radar fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final RadarView scoreRadar;

  @NonNull
  public final LinearLayout scoreRadarContainer;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvCefrLevel;

  @NonNull
  public final TextView tvChangeText;

  @NonNull
  public final TextView tvEmbody;

  @NonNull
  public final TextView tvMyLevel;

  @NonNull
  public final TextView tvNextLevelDesc;

  @NonNull
  public final TextView tvOverallScoreProgress;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private ViewProficiencyDailyChangeBinding(@NonNull FrameLayout rootView, @NonNull View badge,
      @NonNull View badge2, @NonNull View line, @NonNull LinearLayout llMyProficiency,
      @NonNull LinearLayout llSummary, @NonNull ConstraintLayout proficiencyDetailsContainer,
      @NonNull ProgressBar progressCefr, @NonNull RadarView scoreRadar,
      @NonNull LinearLayout scoreRadarContainer, @NonNull TextView title2,
      @NonNull TextView tvCefrLevel, @NonNull TextView tvChangeText, @NonNull TextView tvEmbody,
      @NonNull TextView tvMyLevel, @NonNull TextView tvNextLevelDesc,
      @NonNull TextView tvOverallScoreProgress, @NonNull TextView tvScene,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.badge2 = badge2;
    this.line = line;
    this.llMyProficiency = llMyProficiency;
    this.llSummary = llSummary;
    this.proficiencyDetailsContainer = proficiencyDetailsContainer;
    this.progressCefr = progressCefr;
    this.scoreRadar = scoreRadar;
    this.scoreRadarContainer = scoreRadarContainer;
    this.title2 = title2;
    this.tvCefrLevel = tvCefrLevel;
    this.tvChangeText = tvChangeText;
    this.tvEmbody = tvEmbody;
    this.tvMyLevel = tvMyLevel;
    this.tvNextLevelDesc = tvNextLevelDesc;
    this.tvOverallScoreProgress = tvOverallScoreProgress;
    this.tvScene = tvScene;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProficiencyDailyChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflater has no parent from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProficiencyDailyChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined at this step so that inflate returns the layout's root rather
    // than the parent. The parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.view_proficiency_daily_change, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required view is missing the throw happens with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewProficiencyDailyChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed check breaks out of this labeled block, skipping the constructor and falling
    // through to the throw with id still set to the view that was not found. For example, if badge
    // and badge2 are found but line is not, id holds R.id.line, the message names it, and the
    // later ids are never searched.
    missingId: {
      id = R.id.badge;
      // findChildViewById searches only the root's children and their descendants, so the root
      // view itself never matches one of these ids.
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badge2;
      View badge2 = ViewBindings.findChildViewById(rootView, id);
      if (badge2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llMyProficiency;
      LinearLayout llMyProficiency = ViewBindings.findChildViewById(rootView, id);
      if (llMyProficiency == null) {
        break missingId;
      }

      id = R.id.llSummary;
      LinearLayout llSummary = ViewBindings.findChildViewById(rootView, id);
      if (llSummary == null) {
        break missingId;
      }

      id = R.id.proficiency_details_container;
      ConstraintLayout proficiencyDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyDetailsContainer == null) {
        break missingId;
      }

      id = R.id.progressCefr;
      ProgressBar progressCefr = ViewBindings.findChildViewById(rootView, id);
      if (progressCefr == null) {
        break missingId;
      }

      id = R.id.score_radar;
      RadarView scoreRadar = ViewBindings.findChildViewById(rootView, id);
      if (scoreRadar == null) {
        break missingId;
      }

      id = R.id.score_radar_container;
      LinearLayout scoreRadarContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreRadarContainer == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tvCefrLevel;
      TextView tvCefrLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCefrLevel == null) {
        break missingId;
      }

      id = R.id.tvChangeText;
      TextView tvChangeText = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeText == null) {
        break missingId;
      }

      id = R.id.tv_embody;
      TextView tvEmbody = ViewBindings.findChildViewById(rootView, id);
      if (tvEmbody == null) {
        break missingId;
      }

      id = R.id.tvMyLevel;
      TextView tvMyLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLevel == null) {
        break missingId;
      }

      id = R.id.tvNextLevelDesc;
      TextView tvNextLevelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevelDesc == null) {
        break missingId;
      }

      id = R.id.tvOverallScoreProgress;
      TextView tvOverallScoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallScoreProgress == null) {
        break missingId;
      }

      id = R.id.tvScene;
      TextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; any other root type throws ClassCastException
      // here, after all the children were found.
      return new ViewProficiencyDailyChangeBinding((FrameLayout) rootView, badge, badge2, line,
          llMyProficiency, llSummary, proficiencyDetailsContainer, progressCefr, scoreRadar,
          scoreRadarContainer, title2, tvCefrLevel, tvChangeText, tvEmbody, tvMyLevel,
          tvNextLevelDesc, tvOverallScoreProgress, tvScene, tvSubtitle, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    // The exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
