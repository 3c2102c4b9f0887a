/*
 * Gives typed access to the children of the item_word_explain layout. inflate creates the tree and
 * delegates to bind, which takes the root LinearLayout as itemExplainContainer and then requires
 * item_explain_content and item_explain_name, in that order. A missing child stops binding with a
 * NullPointerException carrying that child's resource name, so a returned holder always has every
 * field set.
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

public final class ItemWordExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemExplainContainer;

  @NonNull
  public final TextView itemExplainContent;

  @NonNull
  public final TextView itemExplainName;

  private ItemWordExplainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemExplainContainer, @NonNull TextView itemExplainContent,
      @NonNull TextView itemExplainName) {
    this.rootView = rootView;
    this.itemExplainContainer = itemExplainContainer;
    this.itemExplainContent = itemExplainContent;
    this.itemExplainName = itemExplainName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout parameters suited to that parent while
    // leaving the view unattached. The addView call below then attaches it only on request, and a
    // null parent at that point throws.
    View root = inflater.inflate(R.layout.item_word_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordExplainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The container is the root view cast directly. A root of another type throws
      // ClassCastException before either lookup.
      LinearLayout itemExplainContainer = (LinearLayout) rootView;

      id = R.id.item_explain_content;
      TextView itemExplainContent = ViewBindings.findChildViewById(rootView, id);
      if (itemExplainContent == null) {
        break missingId;
      }

      id = R.id.item_explain_name;
      TextView itemExplainName = ViewBindings.findChildViewById(rootView, id);
      if (itemExplainName == null) {
        break missingId;
      }

      return new ItemWordExplainBinding((LinearLayout) rootView, itemExplainContainer,
          itemExplainContent, itemExplainName);
    }
    // id was last set to the ID whose lookup returned null, so the resource name here identifies
    // exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
