/*
 * Binds an item_scene_course_example_sentence layout: a LinearLayout root with a divider, a
 * SentenceMoreButton, an AttributedTextView and a translation TextView. inflate creates the tree
 * and defers to bind. bind finds each child by id in a fixed order and either constructs the
 * binding or throws for the first missing one.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.scenecourse.SentenceMoreButton;

public final class ItemSceneCourseExampleSentenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SentenceMoreButton moreBtn;

  @NonNull
  public final AttributedTextView tvSentence;

  @NonNull
  public final TextView tvTranslation;

  private ItemSceneCourseExampleSentenceBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull SentenceMoreButton moreBtn, @NonNull AttributedTextView tvSentence,
      @NonNull TextView tvTranslation) {
    this.rootView = rootView;
    this.divider = divider;
    this.moreBtn = moreBtn;
    this.tvSentence = tvSentence;
    this.tvTranslation = tvTranslation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneCourseExampleSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneCourseExampleSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional addView below is the only place the root joins
    // the parent.
    View root = inflater.inflate(R.layout.item_scene_course_example_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneCourseExampleSentenceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // findChildViewById returns whatever type the local variable asks for. An id that exists on a
    // view of another class therefore fails with ClassCastException at the assignment, not with
    // the missing-view message. A null result breaks out with id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more_btn;
      SentenceMoreButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.tv_sentence;
      AttributedTextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      id = R.id.tv_translation;
      TextView tvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      return new ItemSceneCourseExampleSentenceBinding((LinearLayout) rootView, divider, moreBtn,
          tvSentence, tvTranslation);
    }
    // Reached only by a break; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
