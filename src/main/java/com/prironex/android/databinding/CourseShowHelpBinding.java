/*
 * Binds the course_show_help layout: a RelativeLayout root holding a RelativeLayout, a Banner from
 * com.youth.banner, an ImageView and a LinearLayout. inflate creates the tree and bind resolves
 * the four children by id, throwing with the name of the first missing one. The Banner field is
 * only a reference; no data or adapter is set here.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.youth.banner.Banner;

public final class CourseShowHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ChooseDifficultyBinding looks up the same R.id.container1 constant as a LinearLayout, while
   * here it is typed RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final Banner showHelpBanner;

  @NonNull
  public final ImageView showHelpClose;

  @NonNull
  public final LinearLayout showHelpContainer;

  private CourseShowHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull Banner showHelpBanner,
      @NonNull ImageView showHelpClose, @NonNull LinearLayout showHelpContainer) {
    this.rootView = rootView;
    this.container1 = container1;
    this.showHelpBanner = showHelpBanner;
    this.showHelpClose = showHelpClose;
    this.showHelpContainer = showHelpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view this layout's root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.course_show_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowHelpBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so after a break id names the first missing view.
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.show_help_banner;
      // A view with this id that is not a Banner raises ClassCastException here instead of the
      // missing-view error.
      Banner showHelpBanner = ViewBindings.findChildViewById(rootView, id);
      if (showHelpBanner == null) {
        break missingId;
      }

      id = R.id.show_help_close;
      ImageView showHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (showHelpClose == null) {
        break missingId;
      }

      id = R.id.show_help_container;
      LinearLayout showHelpContainer = ViewBindings.findChildViewById(rootView, id);
      if (showHelpContainer == null) {
        break missingId;
      }

      // The root cast raises ClassCastException if the layout's root is not a RelativeLayout.
      return new CourseShowHelpBinding((RelativeLayout) rootView, container1, showHelpBanner,
          showHelpClose, showHelpContainer);
    }
    // The int id is turned back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
