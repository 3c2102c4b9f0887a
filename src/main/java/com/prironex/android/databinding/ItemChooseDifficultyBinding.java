/*
 * Gives typed access to the item_choose_difficulty layout, whose RelativeLayout root holds one
 * text view. inflate creates the layout, optionally adds it to a parent, and hands the root to
 * bind. bind casts the root and then looks up the text by ID, throwing when it is missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemChooseDifficultyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chooseDifficultyContainer;

  @NonNull
  public final TextView chooseDifficultyTxt;

  private ItemChooseDifficultyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chooseDifficultyContainer, @NonNull TextView chooseDifficultyTxt) {
    this.rootView = rootView;
    this.chooseDifficultyContainer = chooseDifficultyContainer;
    this.chooseDifficultyTxt = chooseDifficultyTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_difficulty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseDifficultyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // chooseDifficultyContainer is the root cast, so it is the same object as rootView. A root
      // of another type throws ClassCastException here, before any ID is assigned.
      RelativeLayout chooseDifficultyContainer = (RelativeLayout) rootView;

      id = R.id.choose_difficulty_txt;
      TextView chooseDifficultyTxt = ViewBindings.findChildViewById(rootView, id);
      if (chooseDifficultyTxt == null) {
        break missingId;
      }

      return new ItemChooseDifficultyBinding((RelativeLayout) rootView, chooseDifficultyContainer,
          chooseDifficultyTxt);
    }
    // This line is reached only through break missingId, when id holds R.id.choose_difficulty_txt,
    // the only ID looked up. getResourceName turns that ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
