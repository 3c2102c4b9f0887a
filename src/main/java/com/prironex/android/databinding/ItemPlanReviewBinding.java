/*
 * Binds the item_plan_review layout to nine public view fields and its LinearLayout root. inflate
 * expands the layout and calls bind, which finds eight views by id in a fixed order and fills
 * messageContainer with the root itself. Any missing id stops the lookups and raises a
 * NullPointerException naming that id, so a constructed binding always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemPlanReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPlanImg2;

  @NonNull
  public final ImageView itemPlanReviewExpand;

  @NonNull
  public final LinearLayout itemPlanReviewExpandContainer;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View itemPlanReviewExpandView;

  @NonNull
  public final RecyclerView itemPlanReviewList;

  /**
   * Declared as a LinearLayout, not a TextView, so it has no setText; its contents sit in its own
   * children.
   */
  @NonNull
  public final LinearLayout itemPlanReviewRetractTxt;

  @NonNull
  public final TextView itemPlanReviewTitle;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView reviewTxt;

  private ItemPlanReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemPlanImg2,
      @NonNull ImageView itemPlanReviewExpand,
      @NonNull LinearLayout itemPlanReviewExpandContainer, @NonNull View itemPlanReviewExpandView,
      @NonNull RecyclerView itemPlanReviewList, @NonNull LinearLayout itemPlanReviewRetractTxt,
      @NonNull TextView itemPlanReviewTitle, @NonNull LinearLayout messageContainer,
      @NonNull TextView reviewTxt) {
    this.rootView = rootView;
    this.itemPlanImg2 = itemPlanImg2;
    this.itemPlanReviewExpand = itemPlanReviewExpand;
    this.itemPlanReviewExpandContainer = itemPlanReviewExpandContainer;
    this.itemPlanReviewExpandView = itemPlanReviewExpandView;
    this.itemPlanReviewList = itemPlanReviewList;
    this.itemPlanReviewRetractTxt = itemPlanReviewRetractTxt;
    this.itemPlanReviewTitle = itemPlanReviewTitle;
    this.messageContainer = messageContainer;
    this.reviewTxt = reviewTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root for bind, while parent still
    // supplies layout params; addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.item_plan_img2 is also looked up by ItemPlanBinding; the id is shared across layouts,
      // but each bind searches only under the root it is given.
      id = R.id.item_plan_img2;
      ImageView itemPlanImg2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanImg2 == null) {
        break missingId;
      }

      id = R.id.item_plan_review_expand;
      ImageView itemPlanReviewExpand = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanReviewExpand == null) {
        break missingId;
      }

      id = R.id.item_plan_review_expand_container;
      LinearLayout itemPlanReviewExpandContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanReviewExpandContainer == null) {
        break missingId;
      }

      id = R.id.item_plan_review_expand_view;
      View itemPlanReviewExpandView = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanReviewExpandView == null) {
        break missingId;
      }

      id = R.id.item_plan_review_list;
      RecyclerView itemPlanReviewList = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanReviewList == null) {
        break missingId;
      }

      id = R.id.item_plan_review_retract_txt;
      LinearLayout itemPlanReviewRetractTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanReviewRetractTxt == null) {
        break missingId;
      }

      id = R.id.item_plan_review_title;
      TextView itemPlanReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanReviewTitle == null) {
        break missingId;
      }

      // The root is reused as messageContainer with no id lookup, so this cannot break out of the
      // block; id still holds item_plan_review_title until review_txt is assigned.
      LinearLayout messageContainer = (LinearLayout) rootView;

      id = R.id.review_txt;
      TextView reviewTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewTxt == null) {
        break missingId;
      }

      return new ItemPlanReviewBinding((LinearLayout) rootView, itemPlanImg2, itemPlanReviewExpand,
          itemPlanReviewExpandContainer, itemPlanReviewExpandView, itemPlanReviewList,
          itemPlanReviewRetractTxt, itemPlanReviewTitle, messageContainer, reviewTxt);
    }
    // Reached only through a break, when id holds the first id not found, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
