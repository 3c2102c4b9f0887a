/*
 * Holds the text button and close image of the dialog_ielts_exam layout under a LinearLayout root.
 * Both inflate methods go through bind. bind looks up the two views in alphabetical order of their
 * ids and either builds the holder or throws a NullPointerException naming the first id it could
 * not find.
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

public final class DialogIeltsExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView close;

  private DialogIeltsExamBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.btn = btn;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIeltsExamBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIeltsExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind gets this layout's root. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ielts_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIeltsExamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      // Searches only the root's descendants. A view of the wrong class under this id throws
      // ClassCastException.
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DialogIeltsExamBinding((LinearLayout) rootView, btn, close);
    }
    // If both views are missing, btn is looked up first, so the message names btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
