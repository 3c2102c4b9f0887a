/*
 * Binds the item_create_user layout, whose root is a ConstraintLayout, to fourteen typed child
 * views. These are two ImageViews, four LinearLayout sections and eight TextViews. inflate creates
 * the tree from the layout resource, optionally attaches it to a parent, and delegates to bind.
 * bind fetches every child by id in a fixed order and builds the holder only once all of them are
 * present. If any child is absent, bind stops at that child and throws NullPointerException naming
 * its id. The fields are final, so a binding always refers to the views found at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemCreateUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout layoutAnswer;

  @NonNull
  public final LinearLayout layoutLearn;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final TextView tvAnswerNum;

  @NonNull
  public final TextView tvLearnNum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemCreateUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgShare, @NonNull LinearLayout layoutAnswer,
      @NonNull LinearLayout layoutLearn, @NonNull LinearLayout layoutLike,
      @NonNull LinearLayout layoutShare, @NonNull TextView tvAnswerNum,
      @NonNull TextView tvLearnNum, @NonNull TextView tvLevel, @NonNull TextView tvLikeNum,
      @NonNull TextView tvShareNum, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.img = img;
    this.imgShare = imgShare;
    this.layoutAnswer = layoutAnswer;
    this.layoutLearn = layoutLearn;
    this.layoutLike = layoutLike;
    this.layoutShare = layoutShare;
    this.tvAnswerNum = tvAnswerNum;
    this.tvLearnNum = tvLearnNum;
    this.tvLevel = tvLevel;
    this.tvLikeNum = tvLikeNum;
    this.tvShareNum = tvShareNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params, since attachToRoot is
    // false. The addView below attaches it when requested, which requires parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.item_create_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the child that was
    // missing. For example, if img, img_share and layout_answer resolve but layout_learn does not,
    // the block exits with id = R.id.layout_learn. layout_like and every later child are then
    // never searched.
    missingId: {
      id = R.id.img;
      // findChildViewById returns null when no view with the id exists under the root. The result
      // is assigned to the declared type, so a view of an incompatible class with this id fails
      // with ClassCastException instead of null.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layout_answer;
      LinearLayout layoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer == null) {
        break missingId;
      }

      id = R.id.layout_learn;
      LinearLayout layoutLearn = ViewBindings.findChildViewById(rootView, id);
      if (layoutLearn == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tv_answer_num;
      TextView tvAnswerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerNum == null) {
        break missingId;
      }

      id = R.id.tv_learn_num;
      TextView tvLearnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnNum == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fourteen lookups succeed. A root of
      // another type therefore fails here with ClassCastException, not in the missing-id path.
      return new ItemCreateUserBinding((ConstraintLayout) rootView, img, imgShare, layoutAnswer,
          layoutLearn, layoutLike, layoutShare, tvAnswerNum, tvLearnNum, tvLevel, tvLikeNum,
          tvShareNum, tvTime, tvTitle, tvType);
    }
    // Reached only through a break; the resource name is looked up from the id of the first absent
    // child so the message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
