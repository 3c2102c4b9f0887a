/*
 * Binds the views of the item_lesson_content_conversation layout to typed fields so a caller
 * reaches each one without its own lookups. Both inflate overloads end in bind, which checks six
 * required children in a fixed order and builds the holder only when all of them are present.
 * Otherwise it throws a NullPointerException naming the first missing id. The root RelativeLayout
 * is held twice, as rootView and as itemLessonContentConversationContainer.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * A view binding class for the layout file R.layout.item_lesson_content_conversation.
 */
public final class ItemLessonContentConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching its children.
   */
  @NonNull
  public final RelativeLayout itemLessonContentConversationContainer;

  @NonNull
  public final RecyclerView itemLessonContentConversationContentList;

  @NonNull
  public final RelativeLayout itemLessonContentConversationExpandContainer;

  @NonNull
  public final ImageView itemLessonContentConversationExpandImg;

  @NonNull
  public final View itemLessonContentConversationExpandView;

  @NonNull
  public final TextView itemLessonContentConversationTitle;

  @NonNull
  public final View view1;

  /**
   * Private, so bind is the only way to build one, and every argument has already been checked for
   * null; the fields are final, so a binding never switches to other views.
   */
  private ItemLessonContentConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLessonContentConversationContainer,
      @NonNull RecyclerView itemLessonContentConversationContentList,
      @NonNull RelativeLayout itemLessonContentConversationExpandContainer,
      @NonNull ImageView itemLessonContentConversationExpandImg,
      @NonNull View itemLessonContentConversationExpandView,
      @NonNull TextView itemLessonContentConversationTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.itemLessonContentConversationContainer = itemLessonContentConversationContainer;
    this.itemLessonContentConversationContentList = itemLessonContentConversationContentList;
    this.itemLessonContentConversationExpandContainer = itemLessonContentConversationExpandContainer;
    this.itemLessonContentConversationExpandImg = itemLessonContentConversationExpandImg;
    this.itemLessonContentConversationExpandView = itemLessonContentConversationExpandView;
    this.itemLessonContentConversationTitle = itemLessonContentConversationTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonContentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is left detached and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonContentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the call returns the layout's own root rather
    // than the parent; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_lesson_content_conversation, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when a child is missing the root is already in the parent as
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemLessonContentConversationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; reaching the
    // return means all six lookups succeeded.
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException, before any child
      // is checked.
      RelativeLayout itemLessonContentConversationContainer = (RelativeLayout) rootView;

      // Lookups run in field order and stop at the first null. For example, with content_list
      // found but expand_container absent, id still holds expand_container when the block exits,
      // so that is the id reported.
      id = R.id.item_lesson_content_conversation_content_list;
      RecyclerView itemLessonContentConversationContentList = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContentConversationContentList == null) {
        break missingId;
      }

      id = R.id.item_lesson_content_conversation_expand_container;
      RelativeLayout itemLessonContentConversationExpandContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContentConversationExpandContainer == null) {
        break missingId;
      }

      id = R.id.item_lesson_content_conversation_expand_img;
      ImageView itemLessonContentConversationExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContentConversationExpandImg == null) {
        break missingId;
      }

      id = R.id.item_lesson_content_conversation_expand_view;
      View itemLessonContentConversationExpandView = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContentConversationExpandView == null) {
        break missingId;
      }

      id = R.id.item_lesson_content_conversation_title;
      TextView itemLessonContentConversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContentConversationTitle == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ItemLessonContentConversationBinding((RelativeLayout) rootView,
          itemLessonContentConversationContainer, itemLessonContentConversationContentList,
          itemLessonContentConversationExpandContainer, itemLessonContentConversationExpandImg,
          itemLessonContentConversationExpandView, itemLessonContentConversationTitle, view1);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
