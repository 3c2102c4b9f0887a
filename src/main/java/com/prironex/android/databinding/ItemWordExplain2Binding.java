/*
 * Binds the item_word_explain2 layout to typed fields. inflate builds the tree from that layout
 * and hands it to bind, which checks for the two required text views by ID and throws a
 * NullPointerException naming the first one missing. The root LinearLayout is stored both as
 * rootView and as itemExplainContainer, so those two fields refer to the same object.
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

public final class ItemWordExplain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemExplainContainer;

  @NonNull
  public final TextView itemExplainContent;

  @NonNull
  public final TextView itemExplainName;

  private ItemWordExplain2Binding(@NonNull LinearLayout rootView,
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
  public static ItemWordExplain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordExplain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens in the addView below, not in the inflater, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_word_explain2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordExplain2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-ID check runs.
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

      return new ItemWordExplain2Binding((LinearLayout) rootView, itemExplainContainer,
          itemExplainContent, itemExplainName);
    }
    // Reached only through a break, with id holding the lookup that failed. If
    // item_explain_content is found but item_explain_name is absent, the message ends with
    // item_explain_name's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
