/*
 * Binds the item_create_course_next layout to typed fields. inflate builds the view tree from that
 * resource, optionally adds it to a parent, and passes it to bind. bind looks up the one required
 * child by id and wraps it, together with the root, in an immutable holder. The root must be a
 * LinearLayout, and that same object is exposed both by getRoot() and as
 * itemCreateCourseNextContainer. If the child is absent, bind throws NullPointerException naming
 * its id instead of returning a partial binding.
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

public final class ItemCreateCourseNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCreateCourseNextContainer;

  @NonNull
  public final TextView itemCreateCourseNextContent;

  private ItemCreateCourseNextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCreateCourseNextContainer,
      @NonNull TextView itemCreateCourseNextContent) {
    this.rootView = rootView;
    this.itemCreateCourseNextContainer = itemCreateCourseNextContainer;
    this.itemCreateCourseNextContent = itemCreateCourseNextContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateCourseNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateCourseNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params to the new
    // root. Attaching, when asked for, is done by the addView below, so passing true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_create_course_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateCourseNextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout itemCreateCourseNextContainer = (LinearLayout) rootView;

    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the id just searched. A complete lookup returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.item_create_course_next_content;
      TextView itemCreateCourseNextContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateCourseNextContent == null) {
        break missingId;
      }

      return new ItemCreateCourseNextBinding((LinearLayout) rootView, itemCreateCourseNextContainer,
          itemCreateCourseNextContent);
    }
    // getResourceName turns the integer id into its full resource name (package:type/entry), so
    // the message names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
