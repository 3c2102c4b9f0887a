/*
 * Builds the leaderboard header that shows when data was last updated and offers a refresh
 * control. inflate creates the layout, and bind finds the refresh icon, the refresh row and the
 * two text views under the root in a fixed order. It throws a NullPointerException naming the
 * first id it cannot find. getRoot returns the header's LinearLayout for placing above the list.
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

public final class ViewLeaderboardUpdateTimeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final LinearLayout layoutRefresh;

  @NonNull
  public final TextView tvUpdateHint;

  @NonNull
  public final TextView tvUpdateTime;

  private ViewLeaderboardUpdateTimeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRefresh, @NonNull LinearLayout layoutRefresh,
      @NonNull TextView tvUpdateHint, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.imgRefresh = imgRefresh;
    this.layoutRefresh = layoutRefresh;
    this.tvUpdateHint = tvUpdateHint;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLeaderboardUpdateTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the header is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeaderboardUpdateTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind below always receives the header's own root. With
    // attachToParent true, addView attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_leaderboard_update_time_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeaderboardUpdateTimeHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked before layout_refresh. If both the icon and its row were absent, the exception
      // would name img_refresh.
      id = R.id.img_refresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      // Both the refresh row and the root are LinearLayouts, but they are different views, so the
      // row is found by id rather than taken from the root.
      LinearLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.tv_update_hint;
      TextView tvUpdateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateHint == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top element is not a LinearLayout.
      return new ViewLeaderboardUpdateTimeHeaderBinding((LinearLayout) rootView, imgRefresh,
          layoutRefresh, tvUpdateHint, tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
