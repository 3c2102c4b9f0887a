/*
 * Wraps the dialog_loading_txt layout, exposing a close control, a LoadingViewGreen and a text
 * view as typed fields. Both inflate overloads pass the new tree to bind, which looks up the three
 * children in a fixed order and throws at the first one that is absent.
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

public final class DialogLoadingTxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View btnClose;

  @NonNull
  public final LoadingViewGreen viewLoading;

  @NonNull
  public final TextView viewLoadingTxt;

  private DialogLoadingTxtBinding(@NonNull RelativeLayout rootView, @NonNull View btnClose,
      @NonNull LoadingViewGreen viewLoading, @NonNull TextView viewLoadingTxt) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.viewLoading = viewLoading;
    this.viewLoadingTxt = viewLoadingTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater still uses the parent's layout params but returns
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_loading_txt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingTxtBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The lookup order decides which id the error names when several are absent; with both
    // btn_close and view_loading_txt missing, the message names btn_close.
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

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

      return new DialogLoadingTxtBinding((RelativeLayout) rootView, btnClose, viewLoading,
          viewLoadingTxt);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
