/*
 * Holds the vocabulary question layout: a LinearLayout root with an answer RecyclerView, a word
 * TextView and a WordPhoneticView. inflate builds the view tree and passes it to bind, and bind
 * can also be called on a view inflated elsewhere. bind resolves the three children in field order
 * and either builds the binding or throws, naming the first ID it could not find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.WordPhoneticView;

public final class IncludeProficiencyAssessmentQuestionVocabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView answerList;

  @NonNull
  public final TextView word;

  @NonNull
  public final WordPhoneticView wordPronounceContainer;

  private IncludeProficiencyAssessmentQuestionVocabBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView answerList, @NonNull TextView word,
      @NonNull WordPhoneticView wordPronounceContainer) {
    this.rootView = rootView;
    this.answerList = answerList;
    this.word = word;
    this.wordPronounceContainer = wordPronounceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionVocabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionVocabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here. attachToParent is honoured by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_proficiency_assessment_question_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionVocabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run answer_list, word, word_pronounce_container in that order. If both word and
    // word_pronounce_container are missing, the exception names word, because the block exits at
    // the first null.
    missingId: {
      id = R.id.answer_list;
      RecyclerView answerList = ViewBindings.findChildViewById(rootView, id);
      if (answerList == null) {
        break missingId;
      }

      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      id = R.id.word_pronounce_container;
      WordPhoneticView wordPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordPronounceContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view, so the private constructor never
      // receives null.
      return new IncludeProficiencyAssessmentQuestionVocabBinding((LinearLayout) rootView, answerList,
          word, wordPronounceContainer);
    }
    // getResourceName turns the int ID into its package:type/entry name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
