/*
 * Binds the create_course_store_buy_result layout, whose RelativeLayout root holds a container, a
 * button, an icon and two text views. inflate builds the tree, and bind looks up the five children
 * by id. It returns an instance holding them as final public fields, or throws
 * NullPointerException naming the first id it cannot find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class CreateCourseStoreBuyResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final Button storeBuyResultBtn;

  @NonNull
  public final TextView storeBuyResultContent;

  @NonNull
  public final ImageView storeBuyResultIcon;

  @NonNull
  public final TextView storeBuyResultTitle;

  /**
   * The views are stored as found; bind passes them in declaration order and checks each one for
   * null first.
   */
  private CreateCourseStoreBuyResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull Button storeBuyResultBtn,
      @NonNull TextView storeBuyResultContent, @NonNull ImageView storeBuyResultIcon,
      @NonNull TextView storeBuyResultTitle) {
    this.rootView = rootView;
    this.container1 = container1;
    this.storeBuyResultBtn = storeBuyResultBtn;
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
  public static CreateCourseStoreBuyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout params, so the caller gives the
    // root new ones when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateCourseStoreBuyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_course_store_buy_result, parent, false);
    if (attachToParent) {
      // The view is added here rather than by the inflater, so the returned root is always the
      // layout's own root, which bind needs for its cast.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateCourseStoreBuyResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // container1 is checked first, so if several children are absent, the error names container1
      // before any later id.
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.store_buy_result_btn;
      Button storeBuyResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultBtn == null) {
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

      return new CreateCourseStoreBuyResultBinding((RelativeLayout) rootView, container1,
          storeBuyResultBtn, storeBuyResultContent, storeBuyResultIcon, storeBuyResultTitle);
    }
    // This turns the integer id back into its resource name for the message; because id was set
    // just before the failing lookup, it names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
