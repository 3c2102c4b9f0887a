/*
 * Binds the dialog_talk_guide layout, rooted in a ConstraintLayout, to seven final view fields: a
 * button text, a close image, two other images, an inner ConstraintLayout, a content LinearLayout
 * and a title. inflate produces the tree, and bind resolves every field by id in declaration
 * order. bind throws a NullPointerException that names the first id not found. Field names and
 * resource ids do not always match, so the id to look for is the one used in bind, not the field
 * name.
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

public final class DialogTalkGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgMiddle;

  /**
   * Filled from the view with id R.id.layout, not from an id named layout_2; bind and the
   * constructor carry it as layout2.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it calls only after every lookup has returned a non-null
   * view.
   */
  private DialogTalkGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull ImageView close, @NonNull ImageView img, @NonNull ImageView imgMiddle,
      @NonNull ConstraintLayout layout2, @NonNull LinearLayout layoutContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.close = close;
    this.img = img;
    this.imgMiddle = imgMiddle;
    this.layout_2 = layout2;
    this.layoutContent = layoutContent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTalkGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_talk_guide, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_middle;
      ImageView imgMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imgMiddle == null) {
        break missingId;
      }

      // The id looked up is layout, so a missing view here is reported under that name even though
      // the field is layout_2.
      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the root is a ConstraintLayout, the type
      // getRoot promises.
      return new DialogTalkGuideBinding((ConstraintLayout) rootView, btn, close, img, imgMiddle,
          layout2, layoutContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
