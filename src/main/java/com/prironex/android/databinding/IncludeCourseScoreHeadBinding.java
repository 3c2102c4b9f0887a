/*
 * Binds the include_course_score_head layout into one object whose final fields point at its
 * twelve required child views. Either inflate overload inflates the layout and passes the root to
 * bind, or a caller binds an existing root directly. bind searches for the children one at a time
 * in a fixed order and builds the instance only after all of them are found. If one is absent, it
 * throws and names that child's ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.RadarView;

public final class IncludeCourseScoreHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout challengeDesc;

  @NonNull
  public final ImageView challengeTrophyIcon;

  @NonNull
  public final TextView currentScore;

  @NonNull
  public final TextView currentScoreTxt;

  @NonNull
  public final TextView fullScoreTxt;

  @NonNull
  public final ConstraintLayout layoutEmbody;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView myScoreTxt;

  @NonNull
  public final ImageView scoreImg1;

  @NonNull
  public final ImageView scoreImg2;

  @NonNull
  public final RadarView scoreRadar;

  @NonNull
  public final TextView tvEmbody;

  /**
   * Private so that only bind can build an instance, and only once every child view has been
   * found.
   */
  private IncludeCourseScoreHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout challengeDesc, @NonNull ImageView challengeTrophyIcon,
      @NonNull TextView currentScore, @NonNull TextView currentScoreTxt,
      @NonNull TextView fullScoreTxt, @NonNull ConstraintLayout layoutEmbody, @NonNull View line2,
      @NonNull TextView myScoreTxt, @NonNull ImageView scoreImg1, @NonNull ImageView scoreImg2,
      @NonNull RadarView scoreRadar, @NonNull TextView tvEmbody) {
    this.rootView = rootView;
    this.challengeDesc = challengeDesc;
    this.challengeTrophyIcon = challengeTrophyIcon;
    this.currentScore = currentScore;
    this.currentScoreTxt = currentScoreTxt;
    this.fullScoreTxt = fullScoreTxt;
    this.layoutEmbody = layoutEmbody;
    this.line2 = line2;
    this.myScoreTxt = myScoreTxt;
    this.scoreImg1 = scoreImg1;
    this.scoreImg2 = scoreImg2;
    this.scoreRadar = scoreRadar;
    this.tvEmbody = tvEmbody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseScoreHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the result's root has no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCourseScoreHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the parent only shapes layout
    // parameters. The explicit addView below then attaches the root, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.include_course_score_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCourseScoreHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // id is set before every search, so on break it holds the first ID in this order whose view
    // was not found. For example, if only score_img2 is absent, the earlier nine lookups pass and
    // id ends as R.id.score_img2.
    missingId: {
      id = R.id.challenge_desc;
      LinearLayout challengeDesc = ViewBindings.findChildViewById(rootView, id);
      if (challengeDesc == null) {
        break missingId;
      }

      id = R.id.challenge_trophy_icon;
      ImageView challengeTrophyIcon = ViewBindings.findChildViewById(rootView, id);
      if (challengeTrophyIcon == null) {
        break missingId;
      }

      id = R.id.current_score;
      TextView currentScore = ViewBindings.findChildViewById(rootView, id);
      if (currentScore == null) {
        break missingId;
      }

      id = R.id.current_score_txt;
      TextView currentScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentScoreTxt == null) {
        break missingId;
      }

      id = R.id.full_score_txt;
      TextView fullScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (fullScoreTxt == null) {
        break missingId;
      }

      id = R.id.layout_embody;
      ConstraintLayout layoutEmbody = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmbody == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.my_score_txt;
      TextView myScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (myScoreTxt == null) {
        break missingId;
      }

      id = R.id.score_img1;
      ImageView scoreImg1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreImg1 == null) {
        break missingId;
      }

      id = R.id.score_img2;
      ImageView scoreImg2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreImg2 == null) {
        break missingId;
      }

      id = R.id.score_radar;
      // The lookup's generic result is cast to RadarView on assignment, so a view with this ID but
      // another type fails here with ClassCastException rather than taking the missing-ID path.
      RadarView scoreRadar = ViewBindings.findChildViewById(rootView, id);
      if (scoreRadar == null) {
        break missingId;
      }

      id = R.id.tv_embody;
      TextView tvEmbody = ViewBindings.findChildViewById(rootView, id);
      if (tvEmbody == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast makes binding fail with
      // ClassCastException if the root is not a LinearLayout.
      return new IncludeCourseScoreHeadBinding((LinearLayout) rootView, challengeDesc,
          challengeTrophyIcon, currentScore, currentScoreTxt, fullScoreTxt, layoutEmbody, line2,
          myScoreTxt, scoreImg1, scoreImg2, scoreRadar, tvEmbody);
    }
    // Converts the failing integer ID into its readable package:type/name form for the exception
    // message. The chosen exception type is NullPointerException, not an IllegalStateException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
