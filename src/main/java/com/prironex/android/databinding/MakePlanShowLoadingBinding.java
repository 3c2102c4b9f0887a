/*
 * Binds the make_plan_show_loading layout, a RelativeLayout root holding a LoadingViewGreen and a
 * TextView. inflate builds that root, optionally adds it to a parent, and passes it to bind. bind
 * finds both children by ID before creating the binding, and a missing child causes an exception
 * naming its ID.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.LoadingViewGreen;

public final class MakePlanShowLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingViewGreen viewLoading;

  @NonNull
  public final TextView viewLoadingTxt;

  private MakePlanShowLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingViewGreen viewLoading, @NonNull TextView viewLoadingTxt) {
    this.rootView = rootView;
    this.viewLoading = viewLoading;
    this.viewLoadingTxt = viewLoadingTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakePlanShowLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakePlanShowLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the RelativeLayout root that bind casts. When
    // attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.make_plan_show_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakePlanShowLoadingBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names view_loading.
      id = R.id.view_loading;
      LoadingViewGreen viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_loading_txt;
      TextView viewLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingTxt == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout; any other type throws
      // ClassCastException even when both children are present.
      return new MakePlanShowLoadingBinding((RelativeLayout) rootView, viewLoading,
          viewLoadingTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
