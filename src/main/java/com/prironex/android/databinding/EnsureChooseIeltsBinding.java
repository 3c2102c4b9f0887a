/*
 * Binds the ensure_choose_ielts layout to two typed fields, a cancel Button and a confirm
 * TextView, under a LinearLayout root. inflate builds the view tree and passes it to bind, which
 * finds both children by id and hands them to the private constructor, or throws naming the first
 * one missing.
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

public final class EnsureChooseIeltsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Button, so the element with this id in the layout must be a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button chooseIeltsCancel;

  @NonNull
  public final TextView chooseIeltsEnsure;

  private EnsureChooseIeltsBinding(@NonNull LinearLayout rootView, @NonNull Button chooseIeltsCancel,
      @NonNull TextView chooseIeltsEnsure) {
    this.rootView = rootView;
    this.chooseIeltsCancel = chooseIeltsCancel;
    this.chooseIeltsEnsure = chooseIeltsEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnsureChooseIeltsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnsureChooseIeltsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and when attachToParent is true the root is added below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.ensure_choose_ielts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnsureChooseIeltsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The break statements below jump past the return to the throw, so the exception is reached
    // only on a missing view.
    missingId: {
      // The cancel button is checked first, so if both views are missing the message names
      // choose_ielts_cancel.
      id = R.id.choose_ielts_cancel;
      Button chooseIeltsCancel = ViewBindings.findChildViewById(rootView, id);
      if (chooseIeltsCancel == null) {
        break missingId;
      }

      id = R.id.choose_ielts_ensure;
      TextView chooseIeltsEnsure = ViewBindings.findChildViewById(rootView, id);
      if (chooseIeltsEnsure == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new EnsureChooseIeltsBinding((LinearLayout) rootView, chooseIeltsCancel,
          chooseIeltsEnsure);
    }
    // Looks up the resource name of the id that failed so the exception text names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
