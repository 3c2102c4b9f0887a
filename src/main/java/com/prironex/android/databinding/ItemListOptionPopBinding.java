/*
 * Wraps the item_list_option_pop layout, rooted in a ConstraintLayout, in typed references to
 * thirteen descendant views: six LinearLayouts, one ImageView, one TextView and five plain Views.
 * Both inflate overloads funnel into bind, which resolves the views by id in declaration order and
 * aborts on the first missing one with a NullPointerException carrying its resource name.
 * Instances are built only by bind after all thirteen lookups succeed, so no field is null.
 * ItemListOptionPopRobotBinding reads seven of the same ids from its own layout.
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

public final class ItemListOptionPopBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received; getRoot returns it with that narrower type so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutGrammar;

  @NonNull
  public final LinearLayout layoutTranslate;

  @NonNull
  public final LinearLayout layoutWithdraw;

  /**
   * line, line1 and line2 are typed as plain View, so a view of any class satisfies these lookups.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout talkUserToolCollect;

  @NonNull
  public final ImageView talkUserToolCollectImg;

  @NonNull
  public final LinearLayout talkUserToolCopy;

  @NonNull
  public final LinearLayout talkUserToolEdit;

  @NonNull
  public final View talkUserToolEditView;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final View withdrawLine;

  /**
   * Several parameters share the type View or LinearLayout, so swapping two arguments in bind's
   * call would compile and silently cross the fields.
   */
  private ItemListOptionPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutGrammar, @NonNull LinearLayout layoutTranslate,
      @NonNull LinearLayout layoutWithdraw, @NonNull View line, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout talkUserToolCollect,
      @NonNull ImageView talkUserToolCollectImg, @NonNull LinearLayout talkUserToolCopy,
      @NonNull LinearLayout talkUserToolEdit, @NonNull View talkUserToolEditView,
      @NonNull TextView tvCollect, @NonNull View withdrawLine) {
    this.rootView = rootView;
    this.layoutGrammar = layoutGrammar;
    this.layoutTranslate = layoutTranslate;
    this.layoutWithdraw = layoutWithdraw;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.talkUserToolCollect = talkUserToolCollect;
    this.talkUserToolCollectImg = talkUserToolCollectImg;
    this.talkUserToolCopy = talkUserToolCopy;
    this.talkUserToolEdit = talkUserToolEdit;
    this.talkUserToolEditView = talkUserToolEditView;
    this.tvCollect = tvCollect;
    this.withdrawLine = withdrawLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOptionPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOptionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps inflate's return value the layout root, which bind searches; passing
    // parent still lets it build the root's layout params.
    View root = inflater.inflate(R.layout.item_list_option_pop, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOptionPopBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Thirteen lookups in a fixed order; for example, if tv_collect and withdraw_line are both
    // missing, the first eleven succeed and the error names tv_collect.
    missingId: {
      id = R.id.layout_grammar;
      LinearLayout layoutGrammar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrammar == null) {
        break missingId;
      }

      id = R.id.layout_translate;
      LinearLayout layoutTranslate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTranslate == null) {
        break missingId;
      }

      id = R.id.layout_withdraw;
      LinearLayout layoutWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithdraw == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.talk_user_tool_collect;
      LinearLayout talkUserToolCollect = ViewBindings.findChildViewById(rootView, id);
      if (talkUserToolCollect == null) {
        break missingId;
      }

      id = R.id.talk_user_tool_collect_img;
      ImageView talkUserToolCollectImg = ViewBindings.findChildViewById(rootView, id);
      if (talkUserToolCollectImg == null) {
        break missingId;
      }

      id = R.id.talk_user_tool_copy;
      LinearLayout talkUserToolCopy = ViewBindings.findChildViewById(rootView, id);
      if (talkUserToolCopy == null) {
        break missingId;
      }

      id = R.id.talk_user_tool_edit;
      LinearLayout talkUserToolEdit = ViewBindings.findChildViewById(rootView, id);
      if (talkUserToolEdit == null) {
        break missingId;
      }

      id = R.id.talk_user_tool_edit_view;
      View talkUserToolEditView = ViewBindings.findChildViewById(rootView, id);
      if (talkUserToolEditView == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.withdraw_line;
      View withdrawLine = ViewBindings.findChildViewById(rootView, id);
      if (withdrawLine == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child was found.
      return new ItemListOptionPopBinding((ConstraintLayout) rootView, layoutGrammar,
          layoutTranslate, layoutWithdraw, line, line1, line2, talkUserToolCollect,
          talkUserToolCollectImg, talkUserToolCopy, talkUserToolEdit, talkUserToolEditView,
          tvCollect, withdrawLine);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
