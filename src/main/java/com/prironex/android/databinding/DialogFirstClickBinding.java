/*
 * Holds the single text view of the dialog_first_click layout under its LinearLayout root. Both
 * inflate methods go through bind, which looks up that view by id and either wraps it in a holder
 * or throws a NullPointerException naming the id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogFirstClickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  private DialogFirstClickBinding(@NonNull LinearLayout rootView, @NonNull TextView btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout_ attributes unused, since no parent exists to
    // build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind gets this layout's root. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_first_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstClickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      // Searches the root's descendants only, so the root itself cannot match. A view of another
      // class under this id throws ClassCastException.
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DialogFirstClickBinding((LinearLayout) rootView, btn);
    }
    // Only one lookup exists, so this line is reached only when btn is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
