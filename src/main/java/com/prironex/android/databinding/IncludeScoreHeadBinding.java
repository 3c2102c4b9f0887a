/*
 * Binds the include_score_head layout, whose root is a ConstraintLayout, to twelve typed fields:
 * four layouts, three plain View fields, a RadarView and four TextViews. inflate hands the new
 * tree to bind, which resolves each ID in turn. It builds the binding only when every view is
 * present; otherwise it throws a NullPointerException that names the absent ID. Callers that
 * already hold an inflated tree can use bind alone.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.RadarView;

public final class IncludeScoreHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutEmbody;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final ConstraintLayout layoutScoreAndLevel;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RadarView scoreRadar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmbody;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvScore;

  private IncludeScoreHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutEmbody, @NonNull LinearLayout layoutLevel,
      @NonNull LinearLayout layoutScore, @NonNull ConstraintLayout layoutScoreAndLevel,
      @NonNull View line, @NonNull View line1, @NonNull View line2, @NonNull RadarView scoreRadar,
      @NonNull TextView tvDesc, @NonNull TextView tvEmbody, @NonNull TextView tvLevel,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.layoutEmbody = layoutEmbody;
    this.layoutLevel = layoutLevel;
    this.layoutScore = layoutScore;
    this.layoutScoreAndLevel = layoutScoreAndLevel;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.scoreRadar = scoreRadar;
    this.tvDesc = tvDesc;
    this.tvEmbody = tvEmbody;
    this.tvLevel = tvLevel;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScoreHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment. The returned root has no parent, and the
    // layout parameters a parent would supply are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeScoreHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater; parent only supplies layout parameters. The
    // explicit addView below does any attaching, so root is always the layout's own root.
    View root = inflater.inflate(R.layout.include_score_head, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeScoreHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in declaration order, and id is updated before each one, so an early exit leaves
    // the ID of the first absent view. For example, if only score_radar is missing, the first
    // seven lookups succeed and id equals R.id.score_radar at the break.
    missingId: {
      id = R.id.layout_embody;
      ConstraintLayout layoutEmbody = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmbody == null) {
        break missingId;
      }

      id = R.id.layout_level;
      LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layout_score;
      LinearLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.layout_score_and_level;
      ConstraintLayout layoutScoreAndLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutScoreAndLevel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Here the field name line1 matches the resource ID line1, while the start-bottom binding
      // maps its line1 field to line_1.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.score_radar;
      RadarView scoreRadar = ViewBindings.findChildViewById(rootView, id);
      if (scoreRadar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_embody;
      TextView tvEmbody = ViewBindings.findChildViewById(rootView, id);
      if (tvEmbody == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only after twelve non-null lookups, which is why every public field can be marked
      // NonNull.
      return new IncludeScoreHeadBinding((ConstraintLayout) rootView, layoutEmbody, layoutLevel,
          layoutScore, layoutScoreAndLevel, line, line1, line2, scoreRadar, tvDesc, tvEmbody,
          tvLevel, tvScore);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
