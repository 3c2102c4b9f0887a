/*
 * Binds the item_ielts_test_time layout, a LinearLayout root with one required TextView. bind
 * finds that text by ID and exposes the root both through getRoot and as
 * itemIeltsTestTimeContainer; the inflate overloads create the tree and pass it to bind.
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

public final class ItemIeltsTestTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemIeltsTestTime;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final LinearLayout itemIeltsTestTimeContainer;

  private ItemIeltsTestTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemIeltsTestTime, @NonNull LinearLayout itemIeltsTestTimeContainer) {
    this.rootView = rootView;
    this.itemIeltsTestTime = itemIeltsTestTime;
    this.itemIeltsTestTimeContainer = itemIeltsTestTimeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIeltsTestTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIeltsTestTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root unattached; it joins parent only through the explicit
    // addView.
    View root = inflater.inflate(R.layout.item_ielts_test_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIeltsTestTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup that can fail, so any exception thrown below names
      // item_ielts_test_time.
      id = R.id.item_ielts_test_time;
      TextView itemIeltsTestTime = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsTestTime == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing text view is reported before a wrong root
      // type would be.
      LinearLayout itemIeltsTestTimeContainer = (LinearLayout) rootView;

      return new ItemIeltsTestTimeBinding((LinearLayout) rootView, itemIeltsTestTime,
          itemIeltsTestTimeContainer);
    }
    // Converts the failed id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
