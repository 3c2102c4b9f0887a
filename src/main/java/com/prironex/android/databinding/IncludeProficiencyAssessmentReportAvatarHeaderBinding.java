/*
 * Ties the report avatar header layout, whose root is a RelativeLayout, to five required children:
 * an avatar ImageView, an inner RelativeLayout, a LinearLayout, and name and time TextViews.
 * Objects come only from bind, reached directly or through inflate. bind looks the children up
 * below the root in a fixed order and builds the binding only if every one is found; otherwise it
 * throws a NullPointerException carrying the missing view's resource name.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class IncludeProficiencyAssessmentReportAvatarHeaderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return the concrete layout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * A second RelativeLayout found by ID below the root; it is a separate object from rootView,
   * since the lookup searches the root's descendants.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout mineNameContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private IncludeProficiencyAssessmentReportAvatarHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar, @NonNull RelativeLayout container,
      @NonNull LinearLayout mineNameContainer, @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.mineNameContainer = mineNameContainer;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received; no copy is made.
    return rootView;
  }

  @NonNull
  public static IncludeProficiencyAssessmentReportAvatarHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProficiencyAssessmentReportAvatarHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated root itself; attaching is done
    // only by the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_proficiency_assessment_report_avatar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProficiencyAssessmentReportAvatarHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run avatar, container, mine_name_container, name, time. If only time is
    // missing, the first four succeed and id still holds R.id.time when the break fires, so the
    // message names time.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mine_name_container;
      LinearLayout mineNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineNameContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new IncludeProficiencyAssessmentReportAvatarHeaderBinding((RelativeLayout) rootView,
          avatar, container, mineNameContainer, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
