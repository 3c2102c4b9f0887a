/*
 * Binds the speaker-button layout: inflate inflates R.layout.view_play_word_pronunciation_button
 * and hands the root to bind, which finds the speaker image and the title text and builds the
 * binding, or throws naming the first missing id. The root is exposed both by getRoot and by the
 * root field.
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

public final class ViewPlayWordPronunciationButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTitle;

  private ViewPlayWordPronunciationButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSpeaker, @NonNull LinearLayout root, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSpeaker = ivSpeaker;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayWordPronunciationButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayWordPronunciationButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind requires;
    // attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_play_word_pronunciation_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayWordPronunciationButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it is the same object as rootView, and a
      // root that is not a LinearLayout fails with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewPlayWordPronunciationButtonBinding((LinearLayout) rootView, ivSpeaker, root,
          tvTitle);
    }
    // id holds the first id that was not found, for example R.id.tv_title when the speaker image
    // exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
