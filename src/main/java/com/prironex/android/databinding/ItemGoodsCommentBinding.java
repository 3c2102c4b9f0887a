/*
 * Binds the item_goods_comment layout to typed references: its LinearLayout root plus content,
 * date, portrait and user-name views, looked up by ID in that order. bind can be reached from
 * either inflate overload or called directly on an existing view. It throws on the first ID it
 * cannot find, so a returned binding has every field set. goodsCommentContainer is the root
 * itself.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemGoodsCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goodsCommentContainer;

  @NonNull
  public final TextView itemCommentContent;

  @NonNull
  public final TextView itemCommentDate;

  @NonNull
  public final ImageView itemCommentPortrait;

  @NonNull
  public final TextView itemCommentUserName;

  /**
   * Private; bind supplies the arguments after its null checks.
   */
  private ItemGoodsCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goodsCommentContainer, @NonNull TextView itemCommentContent,
      @NonNull TextView itemCommentDate, @NonNull ImageView itemCommentPortrait,
      @NonNull TextView itemCommentUserName) {
    this.rootView = rootView;
    this.goodsCommentContainer = goodsCommentContainer;
    this.itemCommentContent = itemCommentContent;
    this.itemCommentDate = itemCommentDate;
    this.itemCommentPortrait = itemCommentPortrait;
    this.itemCommentUserName = itemCommentUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, leaving it detached and without parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below so bind gets this layout's root; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_goods_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCommentBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up for use in the message after the block.
    int id;
    missingId: {
      // Cast rather than looked up, so the root needs no ID but must be a LinearLayout.
      LinearLayout goodsCommentContainer = (LinearLayout) rootView;

      id = R.id.item_comment_content;
      TextView itemCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentContent == null) {
        break missingId;
      }

      id = R.id.item_comment_date;
      TextView itemCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentDate == null) {
        break missingId;
      }

      id = R.id.item_comment_portrait;
      ImageView itemCommentPortrait = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentPortrait == null) {
        break missingId;
      }

      id = R.id.item_comment_user_name;
      TextView itemCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentUserName == null) {
        break missingId;
      }

      return new ItemGoodsCommentBinding((LinearLayout) rootView, goodsCommentContainer,
          itemCommentContent, itemCommentDate, itemCommentPortrait, itemCommentUserName);
    }
    // For example, when the date view is missing, content has already been found and the message
    // names item_comment_date; the portrait and user-name views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
