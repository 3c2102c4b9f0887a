/*
 * Binds the release course footer layout: a LinearLayout root with a footerView LinearLayout, an
 * img ImageView and a tip TextView. inflate creates the root, and bind checks the three children
 * in order. It returns the holder when all three are present and otherwise throws a
 * NullPointerException with the first missing id's resource name.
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

public final class ReleaseCourseFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested inside the root, kept distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tip;

  private ReleaseCourseFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerView, @NonNull ImageView img, @NonNull TextView tip) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.img = img;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseCourseFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReleaseCourseFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView runs only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.release_course_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleaseCourseFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer_view;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // footerView and rootView are separate objects: the root is cast from the argument, while
      // footerView comes from the id lookup.
      return new ReleaseCourseFooterBinding((LinearLayout) rootView, footerView, img, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
