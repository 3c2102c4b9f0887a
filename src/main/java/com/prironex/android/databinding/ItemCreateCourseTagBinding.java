/*
 * Binds the item_create_course_tag layout to typed fields. inflate builds the view tree from that
 * resource, optionally adds it to a parent, and passes it to bind. bind looks up two children by
 * id: the content text, then the divider. It wraps them with the root, which must be a
 * LinearLayout and is also exposed as itemCreateCourseTagContainer. The first child that cannot be
 * found stops the lookups, and bind throws NullPointerException naming that child's id.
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

public final class ItemCreateCourseTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCreateCourseTagContainer;

  @NonNull
  public final TextView itemCreateCourseTagContent;

  @NonNull
  public final View itemCreateCourseTagDivider;

  private ItemCreateCourseTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCreateCourseTagContainer,
      @NonNull TextView itemCreateCourseTagContent, @NonNull View itemCreateCourseTagDivider) {
    this.rootView = rootView;
    this.itemCreateCourseTagContainer = itemCreateCourseTagContainer;
    this.itemCreateCourseTagContent = itemCreateCourseTagContent;
    this.itemCreateCourseTagDivider = itemCreateCourseTagDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateCourseTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateCourseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only shapes the root's layout params. The optional
    // addView below does the attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_create_course_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateCourseTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout itemCreateCourseTagContainer = (LinearLayout) rootView;

    int id;
    // Lookups run in a fixed order, and any null breaks out with id set to the failing lookup. For
    // example, if the content text is found but the divider is not, id holds
    // R.id.item_create_course_tag_divider when control reaches the throw.
    missingId: {
      id = R.id.item_create_course_tag_content;
      TextView itemCreateCourseTagContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateCourseTagContent == null) {
        break missingId;
      }

      // The divider is only typed as View, so any view class with this id satisfies the lookup.
      id = R.id.item_create_course_tag_divider;
      View itemCreateCourseTagDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateCourseTagDivider == null) {
        break missingId;
      }

      return new ItemCreateCourseTagBinding((LinearLayout) rootView, itemCreateCourseTagContainer,
          itemCreateCourseTagContent, itemCreateCourseTagDivider);
    }
    // The integer id is resolved to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
