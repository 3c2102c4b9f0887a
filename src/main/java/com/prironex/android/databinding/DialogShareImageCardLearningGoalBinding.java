/*
 * Binds the share image card for a learning goal: a FrameLayout root with inscribeEn, inscribeZh
 * and inviteCode TextViews, a LearningGoalPosterView, a qrcode ImageView and a NestedScrollView.
 * inflate builds the root, and bind resolves the six children one after another in the order
 * declared. The holder is created only when all six are present; otherwise bind throws with the
 * resource name of the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.activity.proficiency.learninggoal.LearningGoalPosterView;

public final class DialogShareImageCardLearningGoalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView inscribeEn;

  @NonNull
  public final TextView inscribeZh;

  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final LearningGoalPosterView posterView;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final NestedScrollView scrollView;

  private DialogShareImageCardLearningGoalBinding(@NonNull FrameLayout rootView,
      @NonNull TextView inscribeEn, @NonNull TextView inscribeZh, @NonNull TextView inviteCode,
      @NonNull LearningGoalPosterView posterView, @NonNull ImageView qrcode,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.inscribeEn = inscribeEn;
    this.inscribeZh = inscribeZh;
    this.inviteCode = inviteCode;
    this.posterView = posterView;
    this.qrcode = qrcode;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageCardLearningGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareImageCardLearningGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps parent's layout params without adding the view; addView below
    // performs the optional attachment.
    View root = inflater.inflate(R.layout.dialog_share_image_card_learning_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageCardLearningGoalBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom, and a break at any step skips the remaining ones, so at most
    // one missing view is reported per call.
    missingId: {
      id = R.id.inscribe_en;
      TextView inscribeEn = ViewBindings.findChildViewById(rootView, id);
      if (inscribeEn == null) {
        break missingId;
      }

      id = R.id.inscribe_zh;
      TextView inscribeZh = ViewBindings.findChildViewById(rootView, id);
      if (inscribeZh == null) {
        break missingId;
      }

      id = R.id.invite_code;
      TextView inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.poster_view;
      LearningGoalPosterView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new DialogShareImageCardLearningGoalBinding((FrameLayout) rootView, inscribeEn,
          inscribeZh, inviteCode, posterView, qrcode, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a root missing both qrcode and scroll_view, the message names only qrcode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
