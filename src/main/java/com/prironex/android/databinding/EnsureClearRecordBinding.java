/*
 * Binds the ensure_clear_record layout to two typed fields, a cancel Button and a confirm
 * TextView, under a LinearLayout root. Both inflate overloads build the view tree and delegate to
 * bind, which looks up both children by id and builds the instance through the private
 * constructor, throwing instead when either is absent.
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

public final class EnsureClearRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Button, so the view with this id must be a Button or subclass, while the confirm
   * view only needs to be a TextView.
   */
  @NonNull
  public final Button clearRecordCancel;

  @NonNull
  public final TextView clearRecordEnsure;

  private EnsureClearRecordBinding(@NonNull LinearLayout rootView,
      @NonNull Button clearRecordCancel, @NonNull TextView clearRecordEnsure) {
    this.rootView = rootView;
    this.clearRecordCancel = clearRecordCancel;
    this.clearRecordEnsure = clearRecordEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnsureClearRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnsureClearRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the addView below does so only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ensure_clear_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnsureClearRecordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A null from either lookup breaks out to the throw; finding both views reaches the return.
    missingId: {
      // Checked first, so if both views are missing only clear_record_cancel is reported.
      id = R.id.clear_record_cancel;
      Button clearRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (clearRecordCancel == null) {
        break missingId;
      }

      id = R.id.clear_record_ensure;
      TextView clearRecordEnsure = ViewBindings.findChildViewById(rootView, id);
      if (clearRecordEnsure == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new EnsureClearRecordBinding((LinearLayout) rootView, clearRecordCancel,
          clearRecordEnsure);
    }
    // id still holds the failed lookup's id, which is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
