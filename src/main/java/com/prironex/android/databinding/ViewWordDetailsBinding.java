/*
 * Binds view_word_details, a LinearLayout root that is also exposed as the root field, holding a
 * word text, a hint, a collect button, a phonetic view, a header layout, a content container, an
 * explanation view, a toggle button and a spacer. inflate makes the view from the layout and calls
 * bind, which looks up each child by ID in a fixed order and throws on the first one absent. The
 * constructor is private, so a binding exists only after all nine child lookups succeed.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.WordPhoneticView;
import com.prironex.android.view.wordlookup.WordCollectButton;
import com.prironex.android.view.wordlookup.WordDefinitionsOrExampleSentencesToggleButton;
import com.prironex.android.view.wordlookup.WordExplainContentView;

public final class ViewWordDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WordCollectButton btnCollect;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final WordExplainContentView explainContentView;

  @NonNull
  public final WordDefinitionsOrExampleSentencesToggleButton explainToggleButton;

  /**
   * Typed as a plain View, so any view type under no_explain_content_spacer satisfies the lookup.
   */
  @NonNull
  public final View noExplainContentSpacer;

  /**
   * Same object as rootView and getRoot; it is taken by a cast, not by a lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordHint;

  @NonNull
  public final RelativeLayout wordHeader;

  @NonNull
  public final WordPhoneticView wordPronounceContainer;

  private ViewWordDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull WordCollectButton btnCollect, @NonNull LinearLayout contentContainer,
      @NonNull WordExplainContentView explainContentView,
      @NonNull WordDefinitionsOrExampleSentencesToggleButton explainToggleButton,
      @NonNull View noExplainContentSpacer, @NonNull LinearLayout root,
      @NonNull TextView tvWord, @NonNull TextView tvWordHint, @NonNull RelativeLayout wordHeader,
      @NonNull WordPhoneticView wordPronounceContainer) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.contentContainer = contentContainer;
    this.explainContentView = explainContentView;
    this.explainToggleButton = explainToggleButton;
    this.noExplainContentSpacer = noExplainContentSpacer;
    this.root = root;
    this.tvWord = tvWord;
    this.tvWordHint = tvWordHint;
    this.wordHeader = wordHeader;
    this.wordPronounceContainer = wordPronounceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. Attaching happens in the following addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_word_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWordDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_collect;
      // The assignment enforces each custom view type: a view of another class under btn_collect
      // throws ClassCastException instead of the missing-view exception.
      WordCollectButton btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.explain_content_view;
      WordExplainContentView explainContentView = ViewBindings.findChildViewById(rootView, id);
      if (explainContentView == null) {
        break missingId;
      }

      id = R.id.explain_toggle_button;
      WordDefinitionsOrExampleSentencesToggleButton explainToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (explainToggleButton == null) {
        break missingId;
      }

      id = R.id.no_explain_content_spacer;
      View noExplainContentSpacer = ViewBindings.findChildViewById(rootView, id);
      if (noExplainContentSpacer == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id at no_explain_content_spacer. If the root is
      // not a LinearLayout the method throws ClassCastException here, before tv_word is checked.
      LinearLayout root = (LinearLayout) rootView;

      // Lookups after the root cast follow the same rule: the first missing ID is the one
      // reported, for example tv_word when both tv_word and word_header are absent.
      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_word_hint;
      TextView tvWordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWordHint == null) {
        break missingId;
      }

      id = R.id.word_header;
      RelativeLayout wordHeader = ViewBindings.findChildViewById(rootView, id);
      if (wordHeader == null) {
        break missingId;
      }

      id = R.id.word_pronounce_container;
      WordPhoneticView wordPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordPronounceContainer == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, as rootView and as root, so both fields hold
      // the same LinearLayout.
      return new ViewWordDetailsBinding((LinearLayout) rootView, btnCollect, contentContainer,
          explainContentView, explainToggleButton, noExplainContentSpacer, root, tvWord, tvWordHint,
          wordHeader, wordPronounceContainer);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
