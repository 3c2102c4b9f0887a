/*
 * Binds the inspire_notice layout, a LinearLayout root holding a TextView and a Button, to typed
 * fields. inflate creates the tree and passes it to bind, which looks up both views by ID and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class InspireNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inspireNotice;

  @NonNull
  public final Button inspireNoticeCancel;

  private InspireNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView inspireNotice,
      @NonNull Button inspireNoticeCancel) {
    this.rootView = rootView;
    this.inspireNotice = inspireNotice;
    this.inspireNoticeCancel = inspireNoticeCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspireNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspireNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. If attachToParent is true, the root is then added to parent, which
    // must not be null in that case.
    View root = inflater.inflate(R.layout.inspire_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspireNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With only two lookups, inspire_notice is reported if it is missing, and
    // inspire_notice_cancel can be reported only after inspire_notice was found.
    missingId: {
      id = R.id.inspire_notice;
      TextView inspireNotice = ViewBindings.findChildViewById(rootView, id);
      if (inspireNotice == null) {
        break missingId;
      }

      id = R.id.inspire_notice_cancel;
      Button inspireNoticeCancel = ViewBindings.findChildViewById(rootView, id);
      if (inspireNoticeCancel == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout; any other root type fails this cast.
      return new InspireNoticeBinding((LinearLayout) rootView, inspireNotice, inspireNoticeCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
