/*
 * Holds typed references to the views of the leaderboard entry layout so callers need no lookups
 * of their own. Either inflate overload creates the layout and hands it to bind. bind finds each
 * required child by id, stops at the first one that is absent, and otherwise builds the binding
 * through the private constructor. The root CardView is stored twice: as the private root returned
 * by getRoot and as the public contentView field.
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

/**
 * 排行榜条目布局的视图绑定类
 */
public final class ItemLeaderboardEntryBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final androidx.cardview.widget.CardView contentView;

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

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemLeaderboardEntryBinding(@NonNull androidx.cardview.widget.CardView rootView,
      @NonNull LinearLayout container, @NonNull androidx.cardview.widget.CardView contentView,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgRankIcon, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.container = container;
    this.contentView = contentView;
    this.imgAvatar = imgAvatar;
    this.imgRankIcon = imgRankIcon;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderboardEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToRoot false the inflater returns the
    // layout's own root rather than the parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_leaderboard_entry, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This view is not looked up, because contentView is the root itself. A root that is not a
      // CardView fails here with ClassCastException instead of the missing-view error.
      androidx.cardview.widget.CardView contentView = (androidx.cardview.widget.CardView) rootView;

      id = R.id.img_avatar;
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

      // Reached only when all five lookups returned views.
      return new ItemLeaderboardEntryBinding((androidx.cardview.widget.CardView) rootView, container,
          contentView, imgAvatar, imgRankIcon, tvName, tvRank, tvValue);
    }
    // The message carries the resource name, such as "com.prironex.android:id/tv_name", rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
