/*
 * Binds view_word_definitions_or_example_sentences_toggle_button, a LinearLayout root with three
 * TextViews for common phrases, definitions and example sentences. bind finds them in that order,
 * stops at the first missing ID and throws with its resource name; otherwise it builds the
 * binding, whose fields then never change. The inflate overloads produce the view and route it
 * through bind.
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

public final class ViewWordDefinitionsOrExampleSentencesToggleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommonPhrases;

  @NonNull
  public final TextView tvDefinitions;

  @NonNull
  public final TextView tvExampleSentences;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every child is present.
   */
  private ViewWordDefinitionsOrExampleSentencesToggleButtonBinding(
      @NonNull LinearLayout rootView, @NonNull TextView tvCommonPhrases,
      @NonNull TextView tvDefinitions, @NonNull TextView tvExampleSentences) {
    this.rootView = rootView;
    this.tvCommonPhrases = tvCommonPhrases;
    this.tvDefinitions = tvDefinitions;
    this.tvExampleSentences = tvExampleSentences;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWordDefinitionsOrExampleSentencesToggleButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWordDefinitionsOrExampleSentencesToggleButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater apply the parent's layout parameter type
    // while the binding decides about attaching. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_word_definitions_or_example_sentences_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWordDefinitionsOrExampleSentencesToggleButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If tv_common_phrases and tv_definitions are both absent, the exception names
      // tv_common_phrases, since each failed check breaks at once.
      id = R.id.tv_common_phrases;
      TextView tvCommonPhrases = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonPhrases == null) {
        break missingId;
      }

      id = R.id.tv_definitions;
      TextView tvDefinitions = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitions == null) {
        break missingId;
      }

      id = R.id.tv_example_sentences;
      TextView tvExampleSentences = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleSentences == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a LinearLayout.
      return new ViewWordDefinitionsOrExampleSentencesToggleButtonBinding((LinearLayout) rootView,
          tvCommonPhrases, tvDefinitions, tvExampleSentences);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
