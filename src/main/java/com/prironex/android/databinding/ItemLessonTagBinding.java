/*
 * Wraps the item_lesson_tag layout in typed view references. Either inflate overload builds the
 * view tree and passes its root to bind, which finds the title TextView below the root, reuses the
 * FrameLayout root as messageContainer, and throws if the title is absent. The constructor is
 * private, so bind is the only way to get an instance, and every field is non-null once one
 * exists.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemLessonTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemLessonTagTitle;

  /**
   * The same object as rootView; bind assigns the root here instead of searching for it, so this
   * field can never be reported missing.
   */
  @NonNull
  public final FrameLayout messageContainer;

  private ItemLessonTagBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemLessonTagTitle, @NonNull FrameLayout messageContainer) {
    this.rootView = rootView;
    this.itemLessonTagTitle = itemLessonTagTitle;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while inflate still
    // returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.item_lesson_tag, parent, false);
    // A true flag with a null parent makes the next line throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonTagBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_lesson_tag_title;
      TextView itemLessonTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonTagTitle == null) {
        break missingId;
      }

      FrameLayout messageContainer = (FrameLayout) rootView;

      return new ItemLessonTagBinding((FrameLayout) rootView, itemLessonTagTitle,
          messageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
