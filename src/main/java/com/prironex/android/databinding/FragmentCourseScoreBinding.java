/*
 * Binds the course score fragment layout, a NestedScrollView holding score texts, two images, a
 * RecyclerView and a RadarView, to typed final fields. The inflate overloads inflate
 * fragment_course_score and delegate to bind. bind looks up all eight children by id in a fixed
 * order and constructs the binding only once every one is found, so a built instance never holds a
 * null field.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.RadarView;

public final class FragmentCourseScoreBinding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot returns it so the owner can place the whole tree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView currentScore;

  @NonNull
  public final TextView currentScoreTxt;

  @NonNull
  public final TextView fullScoreTxt;

  @NonNull
  public final TextView myScoreTxt;

  @NonNull
  public final RecyclerView scoreFluencyTxtList;

  @NonNull
  public final ImageView scoreImg1;

  @NonNull
  public final ImageView scoreImg2;

  @NonNull
  public final RadarView scoreRadar;

  /**
   * Private so instances come only from bind, after every child has been checked.
   */
  private FragmentCourseScoreBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView currentScore, @NonNull TextView currentScoreTxt,
      @NonNull TextView fullScoreTxt, @NonNull TextView myScoreTxt,
      @NonNull RecyclerView scoreFluencyTxtList, @NonNull ImageView scoreImg1,
      @NonNull ImageView scoreImg2, @NonNull RadarView scoreRadar) {
    this.rootView = rootView;
    this.currentScore = currentScore;
    this.currentScoreTxt = currentScoreTxt;
    this.fullScoreTxt = fullScoreTxt;
    this.myScoreTxt = myScoreTxt;
    this.scoreFluencyTxtList = scoreFluencyTxtList;
    this.scoreImg1 = scoreImg1;
    this.scoreImg2 = scoreImg2;
    this.scoreRadar = scoreRadar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates detached, with no parent to supply layout params, so the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentCourseScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps root as the value the inflater returns, so
    // bind receives the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_course_score, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseScoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. Control never falls
    // through the block's end, because the block finishes with a return.
    missingId: {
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

      id = R.id.my_score_txt;
      TextView myScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (myScoreTxt == null) {
        break missingId;
      }

      id = R.id.score_fluency_txt_list;
      RecyclerView scoreFluencyTxtList = ViewBindings.findChildViewById(rootView, id);
      if (scoreFluencyTxtList == null) {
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
      // The lookup is generic, so the found view is cast to RadarView by this assignment; a view
      // of another type under this id would fail with ClassCastException.
      RadarView scoreRadar = ViewBindings.findChildViewById(rootView, id);
      if (scoreRadar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a NestedScrollView.
      return new FragmentCourseScoreBinding((NestedScrollView) rootView, currentScore,
          currentScoreTxt, fullScoreTxt, myScoreTxt, scoreFluencyTxtList, scoreImg1, scoreImg2,
          scoreRadar);
    }
    // getResourceName turns the saved numeric id into its package:type/name form. For example,
    // when only the radar is missing, the name ends in id/score_radar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
