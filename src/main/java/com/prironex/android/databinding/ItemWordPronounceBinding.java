/*
 * Binds the item_word_pronounce layout, whose root LinearLayout is also exposed as
 * itemWordPronounceContainer, plus one required text child. inflate creates the tree and passes it
 * to bind. bind finds item_word_pronounce_content by ID and throws a NullPointerException with
 * that resource name if it is absent.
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

public final class ItemWordPronounceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemWordPronounceContainer;

  @NonNull
  public final TextView itemWordPronounceContent;

  private ItemWordPronounceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemWordPronounceContainer,
      @NonNull TextView itemWordPronounceContent) {
    this.rootView = rootView;
    this.itemWordPronounceContainer = itemWordPronounceContainer;
    this.itemWordPronounceContent = itemWordPronounceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordPronounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordPronounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attachment happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_word_pronounce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordPronounceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast directly, so a non-LinearLayout root throws ClassCastException before the
      // single lookup runs.
      LinearLayout itemWordPronounceContainer = (LinearLayout) rootView;

      id = R.id.item_word_pronounce_content;
      TextView itemWordPronounceContent = ViewBindings.findChildViewById(rootView, id);
      if (itemWordPronounceContent == null) {
        break missingId;
      }

      return new ItemWordPronounceBinding((LinearLayout) rootView, itemWordPronounceContainer,
          itemWordPronounceContent);
    }
    // Only item_word_pronounce_content can be missing, so in practice this message always names
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
