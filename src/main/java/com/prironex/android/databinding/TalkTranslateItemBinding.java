/*
 * Gives typed access to the views of the talk_translate_item layout. inflate builds the tree from
 * the layout resource and passes its root to bind. bind looks up each required child by id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find; otherwise it
 * passes them all to the private constructor. The fields are final, so a binding always refers to
 * the view tree it was created for.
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

public final class TalkTranslateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chineseCollect;

  @NonNull
  public final LinearLayout chineseFollow;

  @NonNull
  public final ImageView chinesePlay;

  @NonNull
  public final TextView chineseTranslateContent;

  @NonNull
  public final ImageView imgMore;

  /**
   * Same object as rootView: bind casts the root into it rather than finding a child, so it is the
   * view getRoot() returns.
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
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that only bind creates instances, after it has checked every view for null.
   */
  private TalkTranslateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chineseCollect, @NonNull LinearLayout chineseFollow,
      @NonNull ImageView chinesePlay, @NonNull TextView chineseTranslateContent,
      @NonNull ImageView imgMore, @NonNull ConstraintLayout layout2,
      @NonNull LinearLayout layoutCollect, @NonNull LinearLayout layoutCopy,
      @NonNull LinearLayout layoutGrammar, @NonNull ConstraintLayout layoutMore, @NonNull View line,
      @NonNull View line1, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.chineseCollect = chineseCollect;
    this.chineseFollow = chineseFollow;
    this.chinesePlay = chinesePlay;
    this.chineseTranslateContent = chineseTranslateContent;
    this.imgMore = imgMore;
    this.layout_2 = layout2;
    this.layoutCollect = layoutCollect;
    this.layoutCopy = layoutCopy;
    this.layoutGrammar = layoutGrammar;
    this.layoutMore = layoutMore;
    this.line = line;
    this.line1 = line1;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkTranslateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkTranslateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it by the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.talk_translate_item, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkTranslateItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is named in the error below.
    int id;
    // id always holds the last id tried, so when views are absent the error names only the first
    // one in this order.
    missingId: {
      id = R.id.chinese_collect;
      ImageView chineseCollect = ViewBindings.findChildViewById(rootView, id);
      if (chineseCollect == null) {
        break missingId;
      }

      id = R.id.chinese_follow;
      LinearLayout chineseFollow = ViewBindings.findChildViewById(rootView, id);
      if (chineseFollow == null) {
        break missingId;
      }

      id = R.id.chinese_play;
      ImageView chinesePlay = ViewBindings.findChildViewById(rootView, id);
      if (chinesePlay == null) {
        break missingId;
      }

      id = R.id.chinese_translate_content;
      TextView chineseTranslateContent = ViewBindings.findChildViewById(rootView, id);
      if (chineseTranslateContent == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, throwing ClassCastException if the layout's root
      // is not a ConstraintLayout.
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

      // Reached only after all twelve lookups succeed; the root is cast again for the rootView
      // field.
      return new TalkTranslateItemBinding((ConstraintLayout) rootView, chineseCollect, chineseFollow,
          chinesePlay, chineseTranslateContent, imgMore, layout2, layoutCollect, layoutCopy,
          layoutGrammar, layoutMore, line, line1, tvType);
    }
    // Turns the numeric id into its resource name, such as one ending in id/chinese_play, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
