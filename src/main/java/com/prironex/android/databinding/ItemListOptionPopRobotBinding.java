/*
 * Wraps the item_list_option_pop_robot layout, rooted in a ConstraintLayout, in typed references
 * to seven descendant views. The ids are a subset of those read by ItemListOptionPopBinding,
 * without layout_translate, layout_withdraw, line2, withdraw_line and the two edit ids. inflate
 * builds the tree and calls bind, which checks the seven ids in order and throws
 * NullPointerException naming the first missing one; only after all succeed does the private
 * constructor run, so every field is non-null.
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

public final class ItemListOptionPopRobotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutGrammar;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout talkUserToolCollect;

  @NonNull
  public final ImageView talkUserToolCollectImg;

  @NonNull
  public final LinearLayout talkUserToolCopy;

  @NonNull
  public final TextView tvCollect;

  /**
   * line and line1 share the View type, as do layoutGrammar, talkUserToolCollect and
   * talkUserToolCopy as LinearLayout, so an argument swap in bind's call would compile unnoticed.
   */
  private ItemListOptionPopRobotBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutGrammar, @NonNull View line, @NonNull View line1,
      @NonNull LinearLayout talkUserToolCollect, @NonNull ImageView talkUserToolCollectImg,
      @NonNull LinearLayout talkUserToolCopy, @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.layoutGrammar = layoutGrammar;
    this.line = line;
    this.line1 = line1;
    this.talkUserToolCollect = talkUserToolCollect;
    this.talkUserToolCollectImg = talkUserToolCollectImg;
    this.talkUserToolCopy = talkUserToolCopy;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOptionPopRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOptionPopRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false means inflate returns the layout root, the view bind must search.
    View root = inflater.inflate(R.layout.item_list_option_pop_robot, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOptionPopRobotBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order decides the error: if line1 and tv_collect are missing, layout_grammar and line
    // pass and the message names line1.
    missingId: {
      id = R.id.layout_grammar;
      LinearLayout layoutGrammar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrammar == null) {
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

      id = R.id.talk_user_tool_collect;
      LinearLayout talkUserToolCollect = ViewBindings.findChildViewById(rootView, id);
      if (talkUserToolCollect == null) {
        break missingId;
      }

      id = R.id.talk_user_tool_collect_img;
      // A view under this id of a type other than ImageView throws ClassCastException on this
      // assignment instead of being reported missing.
      ImageView talkUserToolCollectImg = ViewBindings.findChildViewById(rootView, id);
      if (talkUserToolCollectImg == null) {
        break missingId;
      }

      id = R.id.talk_user_tool_copy;
      LinearLayout talkUserToolCopy = ViewBindings.findChildViewById(rootView, id);
      if (talkUserToolCopy == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a ConstraintLayout is detected only after
      // all seven children were found.
      return new ItemListOptionPopRobotBinding((ConstraintLayout) rootView, layoutGrammar, line,
          line1, talkUserToolCollect, talkUserToolCollectImg, talkUserToolCopy, tvCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
