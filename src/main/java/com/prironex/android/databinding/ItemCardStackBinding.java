/*
 * Binds the item_card_stack layout, whose root is a CardView, to twenty-three required descendant
 * views, among them the app's own FlowLayout, several ImageViews, three description containers and
 * their tip texts. Both inflate methods build the tree from the layout and pass its root to bind.
 * bind resolves every child by id in a fixed order and then passes them with the root to the
 * private constructor. The binding adds no behaviour of its own; callers fill and wire the views
 * through its public fields. A layout missing any of these ids makes bind throw, naming the first
 * missing one.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.FlowLayout;

public final class ItemCardStackBinding implements ViewBinding {
  /**
   * Stored as a CardView; bind casts the given view to CardView only after all lookups pass, so a
   * wrong root type shows up there as a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the app's FlowLayout, so the view with id flowlayout must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException; the same holds for every
   * typed field here.
   */
  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgShare;

  /**
   * Filled from the child with id layout; layout_2 is only the field's name, and the constructor
   * takes it as layout2.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final LinearLayout layoutDesc1;

  @NonNull
  public final LinearLayout layoutDesc2;

  /**
   * Unlike layoutDesc1 and layoutDesc2, which are LinearLayouts, this third description container
   * is a ConstraintLayout, so the three cannot share a LinearLayout-typed reference without a
   * cast.
   */
  @NonNull
  public final ConstraintLayout layoutDesc3;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final ImageView planFree;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked for null.
   */
  private ItemCardStackBinding(@NonNull CardView rootView, @NonNull FlowLayout flowlayout,
      @NonNull ImageView img, @NonNull ImageView imgClose, @NonNull ImageView imgLike,
      @NonNull ImageView imgShare, @NonNull ConstraintLayout layout2,
      @NonNull LinearLayout layoutDesc1, @NonNull LinearLayout layoutDesc2,
      @NonNull ConstraintLayout layoutDesc3, @NonNull LinearLayout layoutLike,
      @NonNull ImageView planFree, @NonNull TextView tvAuthor, @NonNull TextView tvContent,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvLevel, @NonNull TextView tvLike,
      @NonNull TextView tvRecommend, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTip3, @NonNull View view1, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.flowlayout = flowlayout;
    this.img = img;
    this.imgClose = imgClose;
    this.imgLike = imgLike;
    this.imgShare = imgShare;
    this.layout_2 = layout2;
    this.layoutDesc1 = layoutDesc1;
    this.layoutDesc2 = layoutDesc2;
    this.layoutDesc3 = layoutDesc3;
    this.layoutLike = layoutLike;
    this.planFree = planFree;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvCourseTitle = tvCourseTitle;
    this.tvLevel = tvLevel;
    this.tvLike = tvLike;
    this.tvRecommend = tvRecommend;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when a parent is available so the root's layout_* attributes are applied.
   */
  @NonNull
  public static ItemCardStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false returns the root itself with the parent's layout params;
    // when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_card_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens whether or not the root was attached, so the returned binding is the same
    // either way.
    return bind(root);
  }

  @NonNull
  public static ItemCardStackBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // The twenty-three lookups run in field order; if img_share and tv_tip_2 are both absent, the
    // block breaks at img_share and tv_tip_2 is never looked up.
    missingId: {
      id = R.id.flowlayout;
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      // The id layout feeds the layout2 local and then the layout_2 field.
      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_desc_1;
      LinearLayout layoutDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc1 == null) {
        break missingId;
      }

      id = R.id.layout_desc_2;
      LinearLayout layoutDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc2 == null) {
        break missingId;
      }

      id = R.id.layout_desc_3;
      ConstraintLayout layoutDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc3 == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.plan_free;
      ImageView planFree = ViewBindings.findChildViewById(rootView, id);
      if (planFree == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast here is the last check
      // that can fail.
      return new ItemCardStackBinding((CardView) rootView, flowlayout, img, imgClose, imgLike,
          imgShare, layout2, layoutDesc1, layoutDesc2, layoutDesc3, layoutLike, planFree, tvAuthor,
          tvContent, tvCourseTitle, tvLevel, tvLike, tvRecommend, tvTip1, tvTip2, tvTip3, view1,
          view2, view3);
    }
    // id holds the id at which the block broke, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
