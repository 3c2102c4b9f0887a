/*
 * Binds a leaderboard organization info row: a LinearLayout holding a tag TextView and a content
 * TextView. inflate builds the row and adds it to a parent when asked. bind resolves tv_content
 * and then tv_tag by ID, or throws naming whichever is missing first.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * View binding for inflated layout {@code view_leaderboard_org_info_row.xml} (org info line).
 */
public final class ViewLeaderboardOrgInfoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTag;

  private ViewLeaderboardOrgInfoRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLeaderboardOrgInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeaderboardOrgInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the row layout params for that parent
    // without adding it. With true, the parent must be non-null.
    View root = inflater.inflate(R.layout.view_leaderboard_org_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeaderboardOrgInfoRowBinding bind(@NonNull View rootView) {
    int id;
    // If both views are absent, tv_content is checked first and is the one named in the exception.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a missing view is
      // reported before any type mismatch of the root.
      return new ViewLeaderboardOrgInfoRowBinding((LinearLayout) rootView, tvContent, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
