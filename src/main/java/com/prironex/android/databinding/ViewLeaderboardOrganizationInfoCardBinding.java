/*
 * Binds a card whose root is a LinearLayout holding three rows. Each row is bound again through
 * ViewLeaderboardOrgInfoRowBinding, so callers reach a row's own views through these fields. Both
 * inflate overloads build the tree without attaching it and then go through bind. bind looks up
 * the three row IDs in a fixed order and throws on the first one that is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewLeaderboardOrganizationInfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three rows use one row binding type, so each row must carry the child IDs that
   * ViewLeaderboardOrgInfoRowBinding.bind looks for.
   */
  @NonNull
  public final ViewLeaderboardOrgInfoRowBinding rowAnnouncement;

  @NonNull
  public final ViewLeaderboardOrgInfoRowBinding rowDateRange;

  @NonNull
  public final ViewLeaderboardOrgInfoRowBinding rowRuleSummary;

  private ViewLeaderboardOrganizationInfoCardBinding(@NonNull LinearLayout rootView,
      @NonNull ViewLeaderboardOrgInfoRowBinding rowAnnouncement,
      @NonNull ViewLeaderboardOrgInfoRowBinding rowDateRange,
      @NonNull ViewLeaderboardOrgInfoRowBinding rowRuleSummary) {
    this.rootView = rootView;
    this.rowAnnouncement = rowAnnouncement;
    this.rowDateRange = rowDateRange;
    this.rowRuleSummary = rowRuleSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLeaderboardOrganizationInfoCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params for the card's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeaderboardOrganizationInfoCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
    // manual addView below then attaches it, so the returned root is the card itself and not the
    // parent. When attachToParent is true, parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.view_leaderboard_organization_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeaderboardOrganizationInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it holds the ID that came
    // back null.
    missingId: {
      id = R.id.row_announcement;
      View rowAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (rowAnnouncement == null) {
        break missingId;
      }
      // The row is bound before the next row is searched. If a row lacks its own children, that
      // row binding's exception propagates and the later rows are never looked up.
      ViewLeaderboardOrgInfoRowBinding binding_rowAnnouncement = ViewLeaderboardOrgInfoRowBinding.bind(rowAnnouncement);

      id = R.id.row_date_range;
      View rowDateRange = ViewBindings.findChildViewById(rootView, id);
      if (rowDateRange == null) {
        break missingId;
      }
      ViewLeaderboardOrgInfoRowBinding binding_rowDateRange = ViewLeaderboardOrgInfoRowBinding.bind(rowDateRange);

      id = R.id.row_rule_summary;
      View rowRuleSummary = ViewBindings.findChildViewById(rootView, id);
      if (rowRuleSummary == null) {
        break missingId;
      }
      ViewLeaderboardOrgInfoRowBinding binding_rowRuleSummary = ViewLeaderboardOrgInfoRowBinding.bind(rowRuleSummary);

      // The cast is reached only after all three rows are found. It throws ClassCastException if
      // the view given to bind is not a LinearLayout.
      return new ViewLeaderboardOrganizationInfoCardBinding((LinearLayout) rootView,
          binding_rowAnnouncement, binding_rowDateRange, binding_rowRuleSummary);
    }
    // Turns the numeric ID back into its resource name. For example, if only row_date_range is
    // missing, the message ends with its id/row_date_range entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
