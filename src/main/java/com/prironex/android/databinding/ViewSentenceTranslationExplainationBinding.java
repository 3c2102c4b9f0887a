/*
 * Binds the three views of the view_sentence_translation_explaination layout, two TextViews and an
 * AttributedTextView, to public final fields so callers need no id lookups of their own. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * child in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names it. Otherwise it wraps the root, cast to LinearLayout, together
 * with the found views. The constructor is private, so bind is the only way to get an instance.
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

public final class ViewSentenceTranslationExplainationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnalyze;

  @NonNull
  public final AttributedTextView tvSelectedTabContent;

  @NonNull
  public final TextView tvTranslate;

  private ViewSentenceTranslationExplainationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAnalyze, @NonNull AttributedTextView tvSelectedTabContent,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.tvAnalyze = tvAnalyze;
    this.tvSelectedTabContent = tvSelectedTabContent;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSentenceTranslationExplainationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_* attributes from XML are not applied until the root is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSentenceTranslationExplainationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attaching is left to addView below, so passing
    // attachToParent as true requires a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_sentence_translation_explaination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSentenceTranslationExplainationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id still holding the failed lookup; if
    // only tv_selected_tab_content is absent, tv_analyze has already passed, tv_translate is never
    // searched for, and the message ends in id/tv_selected_tab_content.
    missingId: {
      id = R.id.tv_analyze;
      TextView tvAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyze == null) {
        break missingId;
      }

      id = R.id.tv_selected_tab_content;
      AttributedTextView tvSelectedTabContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTabContent == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, and it throws a ClassCastException if
      // the root passed to bind is not a LinearLayout.
      return new ViewSentenceTranslationExplainationBinding((LinearLayout) rootView, tvAnalyze,
          tvSelectedTabContent, tvTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
