/*
 * Gives typed access to the inspire_notice_dialog layout: a LinearLayout root with an ImageView
 * and a TextView. inflate builds the tree, adds it to a parent if asked, and returns bind's
 * result. bind resolves both child IDs and creates the binding only when both exist. Otherwise it
 * throws a NullPointerException whose message carries the missing ID's resource name.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class InspireNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inspireNoticeDialogClose;

  @NonNull
  public final TextView inspireNoticeDialogContent;

  private InspireNoticeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView inspireNoticeDialogClose,
      @NonNull TextView inspireNoticeDialogContent) {
    this.rootView = rootView;
    this.inspireNoticeDialogClose = inspireNoticeDialogClose;
    this.inspireNoticeDialogContent = inspireNoticeDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspireNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root is returned without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspireNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the layout's own root, with layout
    // parameters derived from parent. addView below is the only attach step, and a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.inspire_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspireNoticeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id always holds the ID being checked. So the throw after the block names
    // inspire_notice_dialog_close if that view is missing, and names inspire_notice_dialog_content
    // only if the close view was found.
    missingId: {
      id = R.id.inspire_notice_dialog_close;
      ImageView inspireNoticeDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (inspireNoticeDialogClose == null) {
        break missingId;
      }

      id = R.id.inspire_notice_dialog_content;
      TextView inspireNoticeDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (inspireNoticeDialogContent == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The cast still requires the root to be a
      // LinearLayout.
      return new InspireNoticeDialogBinding((LinearLayout) rootView, inspireNoticeDialogClose,
          inspireNoticeDialogContent);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
