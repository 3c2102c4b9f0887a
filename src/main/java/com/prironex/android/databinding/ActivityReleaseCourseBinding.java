/*
 * Binds twelve child views of the activity_release_course layout, under a ConstraintLayout root,
 * to final public fields. Either inflate overload builds the tree and passes its root to bind, and
 * bind can also be called alone on an existing tree. bind searches the ids from btn_release
 * through tv_title in declaration order and stops at the first one that is absent, reporting it by
 * resource name. An instance therefore exists only when every field holds a view.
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

import com.prironex.android.R;

public final class ActivityReleaseCourseBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as ConstraintLayout; bind casts the given root to
   * that type when it builds the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRelease;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityReleaseCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRelease, @NonNull ImageView img, @NonNull LinearLayout layoutTip,
      @NonNull ImageView popupTitleClose, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titleBack, @NonNull TextView tvAuthor, @NonNull TextView tvChange,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvLevel, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.img = img;
    this.layoutTip = layoutTip;
    this.popupTitleClose = popupTitleClose;
    this.recyclerView = recyclerView;
    this.titleBack = titleBack;
    this.tvAuthor = tvAuthor;
    this.tvChange = tvChange;
    this.tvCourseTitle = tvCourseTitle;
    this.tvLevel = tvLevel;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static ActivityReleaseCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout parameters, and adds the root by hand when
   * attachToParent is true. A null parent combined with true throws from parent.addView.
   */
  @NonNull
  public static ActivityReleaseCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_release_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants and assigns the result to the declared type. A
   * view of the wrong class therefore throws a ClassCastException rather than reaching the
   * missing-view path.
   */
  @NonNull
  public static ActivityReleaseCourseBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its id still set, for the error below.
    int id;
    missingId: {
      // Checked first, so if btn_release and tv_title were both missing, the exception would name
      // btn_release.
      id = R.id.btn_release;
      TextView btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      // The ids popup_title_close and title_back are also looked up in ActivityReciteBinding. Each
      // binding searches only its own tree, so sharing an id across the two layouts causes no
      // clash.
      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityReleaseCourseBinding((ConstraintLayout) rootView, btnRelease, img,
          layoutTip, popupTitleClose, recyclerView, titleBack, tvAuthor, tvChange, tvCourseTitle,
          tvLevel, tvSubTitle, tvTitle);
    }
    // Reached only after a break; getResourceName maps id back to a name such as
    // com.prironex.android:id/btn_release for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
