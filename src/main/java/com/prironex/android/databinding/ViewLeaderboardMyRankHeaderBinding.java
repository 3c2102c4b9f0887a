/*
 * Builds the leaderboard header card that shows the current user's rank row. inflate creates the
 * card layout, and bind looks up its six child views in a fixed order, stopping at the first one
 * that is absent. The result keeps every view in a final field, so callers fill in the avatar,
 * rank icon, name, rank and value without repeated lookups. getRoot returns the CardView for
 * adding to a list header or a container.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewLeaderboardMyRankHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgRankIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvValue;

  private ViewLeaderboardMyRankHeaderBinding(@NonNull CardView rootView,
      @NonNull LinearLayout container, @NonNull ImageView imgAvatar, @NonNull ImageView imgRankIcon,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.container = container;
    this.imgAvatar = imgAvatar;
    this.imgRankIcon = imgRankIcon;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLeaderboardMyRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the card detached, with no parent layout params, for callers that add it to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeaderboardMyRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens through
    // addView, so the binding always wraps the card itself, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_leaderboard_my_rank_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeaderboardMyRankHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from container to tv_value. For example, if img_avatar and tv_rank were both
      // removed from the layout, the break at img_avatar leaves id at img_avatar and the exception
      // names that id only.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      // Both image views are typed as ImageView. A child of another type under either id fails
      // with ClassCastException at this assignment, not with the missing-view exception.
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_rank_icon;
      ImageView imgRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRankIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root element of the layout must be a CardView, otherwise this cast throws
      // ClassCastException.
      return new ViewLeaderboardMyRankHeaderBinding((CardView) rootView, container, imgAvatar,
          imgRankIcon, tvName, tvRank, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
