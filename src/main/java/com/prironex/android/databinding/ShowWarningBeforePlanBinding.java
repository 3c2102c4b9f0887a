/*
 * Binds the show_warning_before_plan layout, whose root is a RelativeLayout, to typed references
 * for seven of its child views. The inflate overloads build the tree and pass the layout root to
 * bind. bind looks up each child in a fixed order and, on success, calls the private constructor;
 * the first missing id throws an exception that names it.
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

public final class ShowWarningBeforePlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelMakePlan;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final TextView continueMakePlan;

  @NonNull
  public final LinearLayout storeBuyResultBtnContainer;

  @NonNull
  public final TextView storeBuyResultContent;

  @NonNull
  public final ImageView storeBuyResultIcon;

  @NonNull
  public final TextView storeBuyResultTitle;

  /**
   * Called only from bind. Three parameters are TextView, so swapping them in the call still
   * compiles but puts the wrong views in the fields; keep both lists in the same order.
   */
  private ShowWarningBeforePlanBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelMakePlan, @NonNull RelativeLayout container1,
      @NonNull TextView continueMakePlan, @NonNull LinearLayout storeBuyResultBtnContainer,
      @NonNull TextView storeBuyResultContent, @NonNull ImageView storeBuyResultIcon,
      @NonNull TextView storeBuyResultTitle) {
    this.rootView = rootView;
    this.cancelMakePlan = cancelMakePlan;
    this.container1 = container1;
    this.continueMakePlan = continueMakePlan;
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
  public static ShowWarningBeforePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowWarningBeforePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.show_warning_before_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowWarningBeforePlanBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any break skips the return below, so the code after this block runs only when a lookup
    // returned null, and id names the view that was not found.
    missingId: {
      id = R.id.cancel_make_plan;
      Button cancelMakePlan = ViewBindings.findChildViewById(rootView, id);
      if (cancelMakePlan == null) {
        break missingId;
      }

      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.continue_make_plan;
      TextView continueMakePlan = ViewBindings.findChildViewById(rootView, id);
      if (continueMakePlan == null) {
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

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after all
      // seven lookups have passed.
      return new ShowWarningBeforePlanBinding((RelativeLayout) rootView, cancelMakePlan, container1,
          continueMakePlan, storeBuyResultBtnContainer, storeBuyResultContent, storeBuyResultIcon,
          storeBuyResultTitle);
    }
    // Turns the integer id into its package:type/entry name, for example one ending in
    // :id/container1, so the exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
