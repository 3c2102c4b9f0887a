/*
 * Binds the item_daily_challenge_day layout, with a LinearLayout root, to four children: a badge
 * view, an icon, a remedy-used image and a title. inflate creates the tree from the resource,
 * optionally attaches it, and delegates to bind. bind resolves the children by id in that order
 * and builds the holder only when all four are found. If one is not found, bind throws
 * NullPointerException naming the first absent id and skips the lookups after it.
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

public final class ItemDailyChallengeDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The badge is typed only as View, so any view class carrying R.id.badge satisfies the lookup.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRemedyUsed;

  @NonNull
  public final TextView tvTitle;

  private ItemDailyChallengeDayBinding(@NonNull LinearLayout rootView, @NonNull View badge,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRemedyUsed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.ivIcon = ivIcon;
    this.ivRemedyUsed = ivRemedyUsed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyChallengeDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyChallengeDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
    // true, the addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_challenge_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyChallengeDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that a break carries the failing id out of the block. For
    // example, a layout lacking iv_remedy_used exits with id = R.id.iv_remedy_used, and tv_title
    // is never searched.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_remedy_used;
      ImageView ivRemedyUsed = ViewBindings.findChildViewById(rootView, id);
      if (ivRemedyUsed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root is the last step, so a non-LinearLayout root surfaces as
      // ClassCastException only after all children are found.
      return new ItemDailyChallengeDayBinding((LinearLayout) rootView, badge, ivIcon, ivRemedyUsed,
          tvTitle);
    }
    // Converts the failing id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
