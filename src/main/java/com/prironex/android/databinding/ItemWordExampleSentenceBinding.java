/*
 * Wraps the views of the item_word_example_sentence layout in typed final fields, so callers avoid
 * repeated lookups. Both inflate overloads build the view tree from that layout and pass it to
 * bind. bind resolves each required child by ID, throws a NullPointerException naming the first
 * one missing, and otherwise returns the finished holder. getRoot returns the top RelativeLayout,
 * which is also the object stored in itemExplainContainer.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemWordExampleSentenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemExampleSentenceExplain;

  @NonNull
  public final ImageView itemExampleSentencePronounce;

  @NonNull
  public final TextView itemExampleSentenceSentence;

  @NonNull
  public final RelativeLayout itemExplainContainer;

  @NonNull
  public final View itemExplainLine;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private ItemWordExampleSentenceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemExampleSentenceExplain,
      @NonNull ImageView itemExampleSentencePronounce,
      @NonNull TextView itemExampleSentenceSentence,
      @NonNull RelativeLayout itemExplainContainer, @NonNull View itemExplainLine) {
    this.rootView = rootView;
    this.itemExampleSentenceExplain = itemExampleSentenceExplain;
    this.itemExampleSentencePronounce = itemExampleSentencePronounce;
    this.itemExampleSentenceSentence = itemExampleSentenceSentence;
    this.itemExplainContainer = itemExplainContainer;
    this.itemExplainLine = itemExplainLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordExampleSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordExampleSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout parameters.
    // Attachment is left to the addView below, so a true attachToParent with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_word_example_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordExampleSentenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // For example, a layout without item_example_sentence_pronounce leaves id equal to
    // R.id.item_example_sentence_pronounce, and the exception below names that view.
    missingId: {
      id = R.id.item_example_sentence_explain;
      TextView itemExampleSentenceExplain = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleSentenceExplain == null) {
        break missingId;
      }

      id = R.id.item_example_sentence_pronounce;
      ImageView itemExampleSentencePronounce = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleSentencePronounce == null) {
        break missingId;
      }

      id = R.id.item_example_sentence_sentence;
      TextView itemExampleSentenceSentence = ViewBindings.findChildViewById(rootView, id);
      if (itemExampleSentenceSentence == null) {
        break missingId;
      }

      // The container is the root itself, not a child lookup, so a root that is not a
      // RelativeLayout throws ClassCastException here, after three lookups have already succeeded.
      RelativeLayout itemExplainContainer = (RelativeLayout) rootView;

      id = R.id.item_explain_line;
      View itemExplainLine = ViewBindings.findChildViewById(rootView, id);
      if (itemExplainLine == null) {
        break missingId;
      }

      return new ItemWordExampleSentenceBinding((RelativeLayout) rootView,
          itemExampleSentenceExplain, itemExampleSentencePronounce, itemExampleSentenceSentence,
          itemExplainContainer, itemExplainLine);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which keeps the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
