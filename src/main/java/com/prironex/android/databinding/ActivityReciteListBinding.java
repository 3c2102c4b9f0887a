/*
 * Binds the three child views of the activity_recite_list layout, a RecyclerView and two
 * TextViews, to final fields under a LinearLayout root. inflate builds the tree and hands it to
 * bind. bind checks recite_list, recite_list_skip and recite_list_start in that order and throws
 * on the first one that is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityReciteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView reciteList;

  @NonNull
  public final TextView reciteListSkip;

  @NonNull
  public final TextView reciteListStart;

  private ActivityReciteListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView reciteList, @NonNull TextView reciteListSkip,
      @NonNull TextView reciteListStart) {
    this.rootView = rootView;
    this.reciteList = reciteList;
    this.reciteListSkip = reciteListSkip;
    this.reciteListStart = reciteListStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReciteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so that bind receives the layout's own root. When attachToParent
   * is true, the root is added to parent afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ActivityReciteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReciteListBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.recite_list;
      RecyclerView reciteList = ViewBindings.findChildViewById(rootView, id);
      if (reciteList == null) {
        break missingId;
      }

      id = R.id.recite_list_skip;
      TextView reciteListSkip = ViewBindings.findChildViewById(rootView, id);
      if (reciteListSkip == null) {
        break missingId;
      }

      id = R.id.recite_list_start;
      TextView reciteListStart = ViewBindings.findChildViewById(rootView, id);
      if (reciteListStart == null) {
        break missingId;
      }

      // All three lookups succeeded here; the root must be a LinearLayout, or this cast throws a
      // ClassCastException.
      return new ActivityReciteListBinding((LinearLayout) rootView, reciteList, reciteListSkip,
          reciteListStart);
    }
    // For a missing recite_list_skip, the message ends with its full resource name, such as
    // com.prironex.android:id/recite_list_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
