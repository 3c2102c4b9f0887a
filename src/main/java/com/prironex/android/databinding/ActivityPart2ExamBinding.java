/*
 * Gives typed access to the activity_part2_exam layout: a ConstraintLayout root with eleven views
 * looked up by id, among them a PhotoView from the PhotoView library and the app's
 * PrepareExamBottomView and SpeakBottomView. Callers get an instance through inflate, which
 * inflates the layout and then calls bind, or through bind directly on an already inflated tree.
 * bind checks every id in sequence and throws on the first absent one before constructing
 * anything.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.prironex.android.R;
import com.prironex.android.view.PrepareExamBottomView;
import com.prironex.android.view.SpeakBottomView;

public final class ActivityPart2ExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottom;

  /**
   * Declared as PhotoView, so the view under R.id.img in the layout must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final PhotoView img;

  @NonNull
  public final ImageView imgRole;

  @NonNull
  public final RelativeLayout layoutGuide;

  @NonNull
  public final RelativeLayout layoutImg;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final PrepareExamBottomView prepareExamBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpeakBottomView speakBottomView;

  @NonNull
  public final TextView tvName;

  private ActivityPart2ExamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottom, @NonNull PhotoView img, @NonNull ImageView imgRole,
      @NonNull RelativeLayout layoutGuide, @NonNull RelativeLayout layoutImg,
      @NonNull LinearLayout layoutTitle, @NonNull PrepareExamBottomView prepareExamBottom,
      @NonNull RecyclerView recyclerView, @NonNull SpeakBottomView speakBottomView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.img = img;
    this.imgRole = imgRole;
    this.layoutGuide = layoutGuide;
    this.layoutImg = layoutImg;
    this.layoutTitle = layoutTitle;
    this.prepareExamBottom = prepareExamBottom;
    this.recyclerView = recyclerView;
    this.speakBottomView = speakBottomView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPart2ExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is returned unattached, and its
    // layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPart2ExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // requires; with true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_part2_exam, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPart2ExamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // On a null lookup, control breaks to the lines after this block with id holding that lookup's
    // id. For example, if img and later views are absent, id is R.id.img and nothing after it is
    // searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.img;
      // findChildViewById searches inside rootView's children for the id; a match of the wrong
      // class throws ClassCastException at this assignment.
      PhotoView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_role;
      ImageView imgRole = ViewBindings.findChildViewById(rootView, id);
      if (imgRole == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      RelativeLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.layout_img;
      RelativeLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.prepare_exam_bottom;
      PrepareExamBottomView prepareExamBottom = ViewBindings.findChildViewById(rootView, id);
      if (prepareExamBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.speak_bottom_view;
      SpeakBottomView speakBottomView = ViewBindings.findChildViewById(rootView, id);
      if (speakBottomView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only if all eleven views were found; the cast requires the root passed to bind to be
      // a ConstraintLayout.
      return new ActivityPart2ExamBinding((ConstraintLayout) rootView, back, bottom, img, imgRole,
          layoutGuide, layoutImg, layoutTitle, prepareExamBottom, recyclerView, speakBottomView,
          tvName);
    }
    // Converts the failing id to its full resource name so the exception message is readable, for
    // example one ending in id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
