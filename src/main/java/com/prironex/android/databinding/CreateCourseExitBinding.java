/*
 * Binds the create_course_exit layout. Either inflate overload creates the view tree and passes it
 * to bind, which finds seven required children by id in a fixed order and builds an instance
 * holding them beside the RelativeLayout root. The fields stay fixed for the object's life, so a
 * caller keeps one binding per inflated layout and reads the exit button, the cancel text and the
 * result views through it. bind also works on a view tree inflated elsewhere, provided its root is
 * a RelativeLayout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class CreateCourseExitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final Button createCourseExit;

  @NonNull
  public final TextView createCourseExitCancel;

  @NonNull
  public final LinearLayout storeBuyResultBtnContainer;

  @NonNull
  public final TextView storeBuyResultContent;

  @NonNull
  public final ImageView storeBuyResultIcon;

  @NonNull
  public final TextView storeBuyResultTitle;

  /**
   * Only bind calls this, after each lookup has returned a non-null view, so no field is ever
   * null.
   */
  private CreateCourseExitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull Button createCourseExit,
      @NonNull TextView createCourseExitCancel,
      @NonNull LinearLayout storeBuyResultBtnContainer, @NonNull TextView storeBuyResultContent,
      @NonNull ImageView storeBuyResultIcon, @NonNull TextView storeBuyResultTitle) {
    this.rootView = rootView;
    this.container1 = container1;
    this.createCourseExit = createCourseExit;
    this.createCourseExitCancel = createCourseExitCancel;
    this.storeBuyResultBtnContainer = storeBuyResultBtnContainer;
    this.storeBuyResultContent = storeBuyResultContent;
    this.storeBuyResultIcon = storeBuyResultIcon;
    this.storeBuyResultTitle = storeBuyResultTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCourseExitBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attachment, so the result is a detached tree whose
    // root layout params the inflater drops.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateCourseExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater fit the root's layout params
    // to that parent without adding it; adding happens next, and only on request.
    View root = inflater.inflate(R.layout.create_course_exit, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateCourseExitBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup and never after it, which is what lets the code after
      // the block name the view that failed.
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.create_course_exit;
      Button createCourseExit = ViewBindings.findChildViewById(rootView, id);
      if (createCourseExit == null) {
        break missingId;
      }

      id = R.id.create_course_exit_cancel;
      TextView createCourseExitCancel = ViewBindings.findChildViewById(rootView, id);
      if (createCourseExitCancel == null) {
        break missingId;
      }

      id = R.id.store_buy_result_btn_container;
      LinearLayout storeBuyResultBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultBtnContainer == null) {
        break missingId;
      }

      id = R.id.store_buy_result_content;
      TextView storeBuyResultContent = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultContent == null) {
        break missingId;
      }

      id = R.id.store_buy_result_icon;
      ImageView storeBuyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultIcon == null) {
        break missingId;
      }

      id = R.id.store_buy_result_title;
      TextView storeBuyResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultTitle == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed, and the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new CreateCourseExitBinding((RelativeLayout) rootView, container1, createCourseExit,
          createCourseExitCancel, storeBuyResultBtnContainer, storeBuyResultContent,
          storeBuyResultIcon, storeBuyResultTitle);
    }
    // The resource name has the package:type/entry form, such as
    // "com.prironex.android:id/create_course_exit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
