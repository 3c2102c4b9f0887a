/*
 * Binds the activity_read_sentence layout to ten view fields: a RecyclerView, two ImageViews, two
 * count TextViews, a SeekBar and title views. Its root is a LinearLayout rather than the
 * RelativeLayout the other bindings in this package use. inflate builds the tree and passes it to
 * bind. bind resolves each id in order and either returns an instance with every field set or
 * throws, naming the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityReadSentenceBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns a LinearLayout and bind casts the bound root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ImageView listConversationFree;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RecyclerView readSentenceList;

  /**
   * reciteCount1 and reciteCount2 are separate TextViews, and nothing in this class links their
   * text to reciteProgress, so callers update each one themselves.
   */
  @NonNull
  public final TextView reciteCount1;

  @NonNull
  public final TextView reciteCount2;

  /**
   * Progress set from code is clamped to the SeekBar's range, and the user can drag it unless the
   * caller disables it.
   */
  @NonNull
  public final SeekBar reciteProgress;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  private ActivityReadSentenceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container1, @NonNull ImageView listConversationFree,
      @NonNull ImageView popupTitleClose, @NonNull RecyclerView readSentenceList,
      @NonNull TextView reciteCount1, @NonNull TextView reciteCount2,
      @NonNull SeekBar reciteProgress, @NonNull RelativeLayout titleBack,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle) {
    this.rootView = rootView;
    this.container1 = container1;
    this.listConversationFree = listConversationFree;
    this.popupTitleClose = popupTitleClose;
    this.readSentenceList = readSentenceList;
    this.reciteCount1 = reciteCount1;
    this.reciteCount2 = reciteCount2;
    this.reciteProgress = reciteProgress;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. addView below attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_read_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadSentenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      // The ids are tried in field order, and that order decides which id a failure reports when
      // several are absent.
      id = R.id.list_conversation_free;
      ImageView listConversationFree = ViewBindings.findChildViewById(rootView, id);
      if (listConversationFree == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.read_sentence_list;
      RecyclerView readSentenceList = ViewBindings.findChildViewById(rootView, id);
      if (readSentenceList == null) {
        break missingId;
      }

      id = R.id.recite_count1;
      TextView reciteCount1 = ViewBindings.findChildViewById(rootView, id);
      if (reciteCount1 == null) {
        break missingId;
      }

      id = R.id.recite_count2;
      TextView reciteCount2 = ViewBindings.findChildViewById(rootView, id);
      if (reciteCount2 == null) {
        break missingId;
      }

      id = R.id.recite_progress;
      SeekBar reciteProgress = ViewBindings.findChildViewById(rootView, id);
      if (reciteProgress == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      // If the root is, for instance, a RelativeLayout, this cast throws ClassCastException even
      // though all ten lookups succeeded.
      return new ActivityReadSentenceBinding((LinearLayout) rootView, container1,
          listConversationFree, popupTitleClose, readSentenceList, reciteCount1, reciteCount2,
          reciteProgress, titleBack, titleContainer, titleTitle);
    }
    // Example: if recite_count1 is absent, the four lookups before it succeed and id is left at
    // R.id.recite_count1. recite_count2 and the ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
