/*
 * Inflates the dialog_share_image_card_leaderboard layout and keeps typed references to its
 * LinearLayout root and four descendant views, so callers can fill in images and text without
 * repeated id lookups. Both inflate overloads end in bind. bind casts the root, looks up each
 * child by id and builds the immutable holder. If any child is absent, bind throws a
 * NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogShareImageCardLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills this field by casting the root view itself, not by looking
   * it up by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivCup;

  /**
   * Typed as ImageView, so bind throws a ClassCastException if the view under R.id.tv_desc is of
   * another type.
   */
  @NonNull
  public final ImageView tvDesc;

  @NonNull
  public final TextView tvPeriodAndName;

  @NonNull
  public final TextView tvRank;

  private DialogShareImageCardLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivCup, @NonNull ImageView tvDesc,
      @NonNull TextView tvPeriodAndName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.container = container;
    this.ivCup = ivCup;
    this.tvDesc = tvDesc;
    this.tvPeriodAndName = tvPeriodAndName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageCardLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so parent only supplies layout parameters,
   * and the root is then added by hand; parent must not be null when attachToParent is true.
   */
  @NonNull
  public static DialogShareImageCardLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_image_card_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageCardLeaderboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout container = (LinearLayout) rootView;

    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.iv_cup;
      ImageView ivCup = ViewBindings.findChildViewById(rootView, id);
      if (ivCup == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ImageView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_period_and_name;
      TextView tvPeriodAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodAndName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      return new DialogShareImageCardLeaderboardBinding((LinearLayout) rootView, container, ivCup,
          tvDesc, tvPeriodAndName, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
