/*
 * Gives typed access to the views of the talk_inspire_item layout, so callers need not look each
 * one up by id. Both inflate methods build the view tree from the layout resource and pass its
 * root to bind. bind finds each required child by id and stops at the first one absent with a
 * NullPointerException that names it; otherwise it hands all of them to the private constructor.
 * Every field is final and set once there, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class TalkInspireItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final LinearLayout inspireFollow;

  @NonNull
  public final TextView inspireMessage;

  @NonNull
  public final TextView inspireMessageTranslate;

  @NonNull
  public final ImageView inspireTranslate;

  /**
   * Holds the same object as rootView, because bind casts the root itself into it instead of
   * looking up a child, so anything done through layout_2 also shows through getRoot().
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutGrammar;

  @NonNull
  public final ConstraintLayout layoutMore;

  @NonNull
  public final RelativeLayout layoutPay;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private TalkInspireItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCollect,
      @NonNull ImageView imgMore, @NonNull ImageView imgPlay, @NonNull LinearLayout inspireFollow,
      @NonNull TextView inspireMessage, @NonNull TextView inspireMessageTranslate,
      @NonNull ImageView inspireTranslate, @NonNull ConstraintLayout layout2,
      @NonNull LinearLayout layoutCollect, @NonNull LinearLayout layoutCopy,
      @NonNull LinearLayout layoutGrammar, @NonNull ConstraintLayout layoutMore,
      @NonNull RelativeLayout layoutPay, @NonNull View line, @NonNull View line1,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgCollect = imgCollect;
    this.imgMore = imgMore;
    this.imgPlay = imgPlay;
    this.inspireFollow = inspireFollow;
    this.inspireMessage = inspireMessage;
    this.inspireMessageTranslate = inspireMessageTranslate;
    this.inspireTranslate = inspireTranslate;
    this.layout_2 = layout2;
    this.layoutCollect = layoutCollect;
    this.layoutCopy = layoutCopy;
    this.layoutGrammar = layoutGrammar;
    this.layoutMore = layoutMore;
    this.layoutPay = layoutPay;
    this.line = line;
    this.line1 = line1;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_* attributes on the XML root have no parent to resolve against, and the
   * result is attached nowhere.
   */
  @NonNull
  public static TalkInspireItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkInspireItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.talk_inspire_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkInspireItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is named in the error below.
    int id;
    // The lookups run in this fixed order and id keeps the last one tried, so if several views are
    // absent only the first in this order is reported.
    missingId: {
      id = R.id.img_collect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.inspire_follow;
      LinearLayout inspireFollow = ViewBindings.findChildViewById(rootView, id);
      if (inspireFollow == null) {
        break missingId;
      }

      id = R.id.inspire_message;
      TextView inspireMessage = ViewBindings.findChildViewById(rootView, id);
      if (inspireMessage == null) {
        break missingId;
      }

      id = R.id.inspire_message_translate;
      TextView inspireMessageTranslate = ViewBindings.findChildViewById(rootView, id);
      if (inspireMessageTranslate == null) {
        break missingId;
      }

      id = R.id.inspire_translate;
      ImageView inspireTranslate = ViewBindings.findChildViewById(rootView, id);
      if (inspireTranslate == null) {
        break missingId;
      }

      // layout_2 is not looked up: the root itself is cast, which throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.layout_collect;
      LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layout_grammar;
      LinearLayout layoutGrammar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrammar == null) {
        break missingId;
      }

      id = R.id.layout_more;
      ConstraintLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_pay;
      RelativeLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups above found their view; the root is cast a second
      // time for the rootView field.
      return new TalkInspireItemBinding((ConstraintLayout) rootView, imgCollect, imgMore, imgPlay,
          inspireFollow, inspireMessage, inspireMessageTranslate, inspireTranslate, layout2,
          layoutCollect, layoutCopy, layoutGrammar, layoutMore, layoutPay, line, line1, tvType);
    }
    // getResourceName turns the numeric id back into its full resource name, ending for example in
    // id/img_collect, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
