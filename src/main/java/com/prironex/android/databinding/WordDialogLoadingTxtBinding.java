/*
 * Binds the word_dialog_loading_txt layout: a root RelativeLayout holding a LoadingViewGreen, an
 * ImageView and two TextViews, each exposed as a final field. Both inflate overloads inflate the
 * layout and end in bind. bind searches the four ids in order and returns an instance only if
 * every view is found, otherwise it throws a NullPointerException naming the first missing id.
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
import com.prironex.android.utils.LoadingViewGreen;

public final class WordDialogLoadingTxtBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingViewGreen viewLoading;

  @NonNull
  public final ImageView viewLoadingClose;

  @NonNull
  public final TextView viewLoadingTxt;

  @NonNull
  public final TextView viewLoadingTxt1;

  private WordDialogLoadingTxtBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingViewGreen viewLoading, @NonNull ImageView viewLoadingClose,
      @NonNull TextView viewLoadingTxt, @NonNull TextView viewLoadingTxt1) {
    this.rootView = rootView;
    this.viewLoading = viewLoading;
    this.viewLoadingClose = viewLoadingClose;
    this.viewLoadingTxt = viewLoadingTxt;
    this.viewLoadingTxt1 = viewLoadingTxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordDialogLoadingTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false returns the layout's root rather than the parent, while
   * still using the parent's layout params. addView then attaches it, which requires a non-null
   * parent whenever attachToParent is true.
   */
  @NonNull
  public static WordDialogLoadingTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.word_dialog_loading_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordDialogLoadingTxtBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, it names the missing view when a break leaves the
    // block. For example, if only view_loading_txt1 is absent, the exception reports
    // view_loading_txt1 after the other three views have been found.
    missingId: {
      id = R.id.view_loading;
      // The result is cast to LoadingViewGreen at this assignment. A view with this id but of
      // another class throws ClassCastException.
      LoadingViewGreen viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_loading_close;
      ImageView viewLoadingClose = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingClose == null) {
        break missingId;
      }

      id = R.id.view_loading_txt;
      TextView viewLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingTxt == null) {
        break missingId;
      }

      id = R.id.view_loading_txt1;
      TextView viewLoadingTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingTxt1 == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a RelativeLayout throws ClassCastException here.
      return new WordDialogLoadingTxtBinding((RelativeLayout) rootView, viewLoading,
          viewLoadingClose, viewLoadingTxt, viewLoadingTxt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
