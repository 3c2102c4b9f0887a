/*
 * Binds the create-course image row, which pairs an image with a text under a RelativeLayout root.
 * inflate builds the tree and delegates to bind. bind requires both children and throws, naming
 * the first one missing, when either is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RvItemCreateCourseImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txt1;

  private RvItemCreateCourseImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView txt1) {
    this.rootView = rootView;
    this.img = img;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreateCourseImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCreateCourseImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so only the addView below attaches the view. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_create_course_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCreateCourseImgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // img is looked up before txt1, so a row missing both reports img.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a RelativeLayout
      // therefore throws ClassCastException only when img and txt1 are both present.
      return new RvItemCreateCourseImgBinding((RelativeLayout) rootView, img, txt1);
    }
    // id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
