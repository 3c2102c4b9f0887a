/*
 * Wraps the views of the collect_msg layout in typed fields. inflate creates the tree and passes
 * its root to bind, which looks up each required child in declaration order. bind throws with the
 * name of the first missing id, and otherwise builds the binding through the private constructor.
 * messageContainer is not looked up: it is the FrameLayout root itself, so getRoot and
 * messageContainer return the same object.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class CollectMsgBinding implements ViewBinding {
  /**
   * This holds the same object as messageContainer, since both are assigned from the root bind
   * received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout collectContainer;

  @NonNull
  public final ImageView collectFollow;

  @NonNull
  public final TextView collectMessage;

  @NonNull
  public final ImageView collectPlay;

  @NonNull
  public final ImageView collectPolish;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgMore;

  /**
   * This field is filled from R.id.layout and keeps its underscore, while the constructor
   * parameter is named layout2, so code must refer to layout_2.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutGrammar;

  @NonNull
  public final ConstraintLayout layoutMore;

  @NonNull
  public final LinearLayout layoutTranslate;

  /**
   * line, line1 and line2 are typed as plain View, so bind checks only that views with these ids
   * exist, whatever their class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Five ImageView and five LinearLayout parameters share types, so reordering arguments in bind
   * would compile yet attach views to the wrong fields.
   */
  private CollectMsgBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout collectContainer, @NonNull ImageView collectFollow,
      @NonNull TextView collectMessage, @NonNull ImageView collectPlay,
      @NonNull ImageView collectPolish, @NonNull ImageView imgCollect, @NonNull ImageView imgMore,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layoutCollect,
      @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutGrammar,
      @NonNull ConstraintLayout layoutMore, @NonNull LinearLayout layoutTranslate,
      @NonNull View line, @NonNull View line1, @NonNull View line2,
      @NonNull FrameLayout messageContainer, @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.collectContainer = collectContainer;
    this.collectFollow = collectFollow;
    this.collectMessage = collectMessage;
    this.collectPlay = collectPlay;
    this.collectPolish = collectPolish;
    this.imgCollect = imgCollect;
    this.imgMore = imgMore;
    this.layout_2 = layout2;
    this.layoutCollect = layoutCollect;
    this.layoutCopy = layoutCopy;
    this.layoutGrammar = layoutGrammar;
    this.layoutMore = layoutMore;
    this.layoutTranslate = layoutTranslate;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.messageContainer = messageContainer;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, which bind requires. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.collect_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectMsgBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Any break skips the return and reaches the exception with id still set to the failed lookup;
    // for example, a missing img_more leaves id at R.id.img_more.
    missingId: {
      id = R.id.collect_container;
      ConstraintLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.collect_follow;
      ImageView collectFollow = ViewBindings.findChildViewById(rootView, id);
      if (collectFollow == null) {
        break missingId;
      }

      id = R.id.collect_message;
      TextView collectMessage = ViewBindings.findChildViewById(rootView, id);
      if (collectMessage == null) {
        break missingId;
      }

      id = R.id.collect_play;
      ImageView collectPlay = ViewBindings.findChildViewById(rootView, id);
      if (collectPlay == null) {
        break missingId;
      }

      id = R.id.collect_polish;
      ImageView collectPolish = ViewBindings.findChildViewById(rootView, id);
      if (collectPolish == null) {
        break missingId;
      }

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

      // The id looked up is R.id.layout, so a failure here reports layout, not layout_2.
      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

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

      id = R.id.layout_translate;
      LinearLayout layoutTranslate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTranslate == null) {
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

      // The root is used directly because findChildViewById searches only below the root. This
      // step cannot break out and leaves id unchanged, but it raises ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout messageContainer = (FrameLayout) rootView;

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and both casts yield the same FrameLayout.
      return new CollectMsgBinding((FrameLayout) rootView, collectContainer, collectFollow,
          collectMessage, collectPlay, collectPolish, imgCollect, imgMore, layout2, layoutCollect,
          layoutCopy, layoutGrammar, layoutMore, layoutTranslate, line, line1, line2,
          messageContainer, tvTranslate);
    }
    // The int id is converted back to its package:id/name form so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
