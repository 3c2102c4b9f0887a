/*
 * Binds the customization tips layout: a refresh button with its icon, and a tip list. The layout
 * is inflated directly into a caller's parent, and inflate then binds that parent, so getRoot
 * returns the caller's container. bind looks up refresh_button, refresh_icon and tip_list in that
 * order and throws on the first one that is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewStudyPlanCustomizationTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout refreshButton;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final LinearLayout tipList;

  private ViewStudyPlanCustomizationTipsBinding(@NonNull View rootView,
      @NonNull LinearLayout refreshButton, @NonNull ImageView refreshIcon,
      @NonNull LinearLayout tipList) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.refreshIcon = refreshIcon;
    this.tipList = tipList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudyPlanCustomizationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent serves as both the attach target and the search root for bind, so null is rejected up
    // front with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this call adds the layout's views to parent; the returned view is
    // not used.
    inflater.inflate(R.layout.view_study_plan_customization_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStudyPlanCustomizationTipsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Example: if tip_list is missing, both refresh lookups succeed, id is left at R.id.tip_list,
    // and the exception below names it.
    missingId: {
      id = R.id.refresh_button;
      LinearLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.tip_list;
      LinearLayout tipList = ViewBindings.findChildViewById(rootView, id);
      if (tipList == null) {
        break missingId;
      }

      // No cast is made because rootView is stored as a plain View.
      return new ViewStudyPlanCustomizationTipsBinding(rootView, refreshButton, refreshIcon,
          tipList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
