/*
 * Binds a row layout with a LinearLayout root, also exposed as itemIeltsQuestionContainer, that
 * holds one required TextView. Both inflate overloads end in bind, which fails with a
 * NullPointerException if that TextView's id is absent.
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

public final class RvItemIeltsQuestionBinding implements ViewBinding {
  /**
   * The same object as itemIeltsQuestionContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemIeltsQuestionContainer;

  @NonNull
  public final TextView itemIeltsQuestionContent;

  private RvItemIeltsQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemIeltsQuestionContainer, @NonNull TextView itemIeltsQuestionContent) {
    this.rootView = rootView;
    this.itemIeltsQuestionContainer = itemIeltsQuestionContainer;
    this.itemIeltsQuestionContent = itemIeltsQuestionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIeltsQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemIeltsQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root manually, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_ielts_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemIeltsQuestionBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of the wrong type fails with
    // ClassCastException before the child check runs.
    LinearLayout itemIeltsQuestionContainer = (LinearLayout) rootView;

    // With a single lookup there is no labeled block; the missing-id path is written inline.
    int id = R.id.item_ielts_question_content;
    TextView itemIeltsQuestionContent = ViewBindings.findChildViewById(rootView, id);
    if (itemIeltsQuestionContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RvItemIeltsQuestionBinding((LinearLayout) rootView, itemIeltsQuestionContainer,
        itemIeltsQuestionContent);
  }
}
