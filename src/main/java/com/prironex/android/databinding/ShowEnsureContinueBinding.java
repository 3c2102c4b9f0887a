/*
 * Gives typed access to the show_ensure_continue layout: a close image, continue and send buttons,
 * an editable text field and a title. inflate produces the view tree from the resource and hands
 * it to bind. bind confirms the five children in a fixed order and returns a holder only when all
 * of them exist. The holder keeps no state beyond these final references.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowEnsureContinueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button continueRecord;

  @NonNull
  public final EditText ensureContent;

  @NonNull
  public final Button sendRecord;

  @NonNull
  public final TextView title;

  /**
   * Private; bind passes in views that have all been null-checked.
   */
  private ShowEnsureContinueBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull Button continueRecord, @NonNull EditText ensureContent, @NonNull Button sendRecord,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.continueRecord = continueRecord;
    this.ensureContent = ensureContent;
    this.sendRecord = sendRecord;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowEnsureContinueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowEnsureContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent still feeds layout parameters, but attachToRoot false keeps the return value the
    // inflated root.
    View root = inflater.inflate(R.layout.show_ensure_continue, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowEnsureContinueBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.continue_record;
      Button continueRecord = ViewBindings.findChildViewById(rootView, id);
      if (continueRecord == null) {
        break missingId;
      }

      id = R.id.ensure_content;
      EditText ensureContent = ViewBindings.findChildViewById(rootView, id);
      if (ensureContent == null) {
        break missingId;
      }

      id = R.id.send_record;
      Button sendRecord = ViewBindings.findChildViewById(rootView, id);
      if (sendRecord == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when the four earlier ids all resolved.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout's top element is a RelativeLayout.
      return new ShowEnsureContinueBinding((RelativeLayout) rootView, close, continueRecord,
          ensureContent, sendRecord, title);
    }
    // For example, a missing send_record gives a message ending in :id/send_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
