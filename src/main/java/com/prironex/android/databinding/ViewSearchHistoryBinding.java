/*
 * Binds a layout with a LinearLayout root to holder fields for an ImageButton, a FlexboxLayout and
 * a TextView. The root itself also serves as the container field. inflate builds the tree and
 * passes its root to bind. bind checks each child in order and constructs the holder only if all
 * are found; otherwise it throws, naming the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.prironex.android.R;

public final class ViewSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FlexboxLayout historyContainer;

  @NonNull
  public final TextView title;

  private ViewSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull LinearLayout container, @NonNull FlexboxLayout historyContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.container = container;
    this.historyContainer = historyContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is declined here so that inflate returns the layout root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup jumps to the throw with id naming that view. For example, if btn_delete is
    // missing, the other ids are never searched.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Taken from the root, because findChildViewById never matches the root itself. Since this
      // cast comes after the btn_delete check, a missing btn_delete is reported first, while a
      // root of another type throws ClassCastException before history_container is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.history_container;
      FlexboxLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSearchHistoryBinding((LinearLayout) rootView, btnDelete, container,
          historyContainer, title);
    }
    // The message carries the full package:type/entry name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
