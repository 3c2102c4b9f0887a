/*
 * Binds the list-end item of the course-details screen: a LinearLayout root containing a dock
 * clearance view and a no-more row with its TextView. inflate creates the layout and passes it to
 * bind, which looks up the three children in order and fails with the first missing ID.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemSceneCourseDetailsListEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any element carrying dock_clearance satisfies the lookup without a
   * type cast.
   */
  @NonNull
  public final View dockClearance;

  /**
   * noMoreRow must be a ConstraintLayout in the layout, because the lookup result is assigned to
   * that type.
   */
  @NonNull
  public final ConstraintLayout noMoreRow;

  @NonNull
  public final TextView tvNoMore;

  private ItemSceneCourseDetailsListEndBinding(@NonNull LinearLayout rootView,
      @NonNull View dockClearance, @NonNull ConstraintLayout noMoreRow,
      @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.dockClearance = dockClearance;
    this.noMoreRow = noMoreRow;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneCourseDetailsListEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneCourseDetailsListEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachToParent set to true adds the view to parent
    // afterwards and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_course_details_list_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneCourseDetailsListEndBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its resource ID.
    int id;
    // Order matters only for the message. With both dock_clearance and tv_no_more absent, the
    // exception names dock_clearance, because the first break stops further lookups.
    missingId: {
      id = R.id.dock_clearance;
      View dockClearance = ViewBindings.findChildViewById(rootView, id);
      if (dockClearance == null) {
        break missingId;
      }

      id = R.id.no_more_row;
      ConstraintLayout noMoreRow = ViewBindings.findChildViewById(rootView, id);
      if (noMoreRow == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type passes every child check and
      // then throws ClassCastException.
      return new ItemSceneCourseDetailsListEndBinding((LinearLayout) rootView, dockClearance,
          noMoreRow, tvNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
