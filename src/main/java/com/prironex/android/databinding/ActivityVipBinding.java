/*
 * Binds the activity_vip layout, whose root is a LinearLayout, to four required child views found
 * by ID. inflate creates the tree and delegates to bind. bind checks new_word, note_book, vip_name
 * and word_book in that order and throws a NullPointerException naming the first one absent.
 * Otherwise it returns a holder whose fields never change.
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

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newWord;

  @NonNull
  public final LinearLayout noteBook;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final LinearLayout wordBook;

  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout newWord,
      @NonNull LinearLayout noteBook, @NonNull TextView vipName, @NonNull LinearLayout wordBook) {
    this.rootView = rootView;
    this.newWord = newWord;
    this.noteBook = noteBook;
    this.vipName = vipName;
    this.wordBook = wordBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is detached until the caller inserts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below rather than by the inflater, so a null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skips the return and falls through to the throw
    // with id naming the missing view.
    missingId: {
      id = R.id.new_word;
      LinearLayout newWord = ViewBindings.findChildViewById(rootView, id);
      if (newWord == null) {
        break missingId;
      }

      id = R.id.note_book;
      LinearLayout noteBook = ViewBindings.findChildViewById(rootView, id);
      if (noteBook == null) {
        break missingId;
      }

      id = R.id.vip_name;
      TextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.word_book;
      LinearLayout wordBook = ViewBindings.findChildViewById(rootView, id);
      if (wordBook == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new ActivityVipBinding((LinearLayout) rootView, newWord, noteBook, vipName, wordBook);
    }
    // If both note_book and word_book are missing, only note_book is reported, because checking
    // stops at the first absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
