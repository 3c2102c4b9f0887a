/*
 * Binds the ensure_inspire layout to a RecyclerView found by id and to its LinearLayout root,
 * which is exposed both through getRoot and as the public field layout_2. inflate builds the tree
 * and passes it to bind; bind performs the single lookup and fails with the id's name if it is
 * missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class EnsureInspireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView inspireList;

  /**
   * Holds the same object as rootView, since bind fills both from one cast of the root view.
   */
  @NonNull
  public final LinearLayout layout_2;

  private EnsureInspireBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView inspireList,
      @NonNull LinearLayout layout2) {
    this.rootView = rootView;
    this.inspireList = inspireList;
    this.layout_2 = layout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnsureInspireBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach getRoot() to a container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnsureInspireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ensure_inspire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnsureInspireBinding bind(@NonNull View rootView) {
    // Only inspire_list is looked up, so after a break id can only hold R.id.inspire_list.
    int id;
    missingId: {
      id = R.id.inspire_list;
      RecyclerView inspireList = ViewBindings.findChildViewById(rootView, id);
      if (inspireList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this element cannot be missing, but a root that
      // is not a LinearLayout throws ClassCastException.
      LinearLayout layout2 = (LinearLayout) rootView;

      return new EnsureInspireBinding((LinearLayout) rootView, inspireList, layout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
