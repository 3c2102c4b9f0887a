/*
 * Wraps the get_story_word layout, a RelativeLayout root with six required descendants: one nested
 * RelativeLayout, one ImageView and four TextViews. inflate creates the view tree and passes its
 * root to bind. bind resolves each child by id and either returns a fully populated holder or
 * throws a NullPointerException that names the first absent id.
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

/**
 * Every public field refers to a view inside the root, and none of them is the root itself, so
 * each one needs a successful id lookup.
 */
public final class GetStoryWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id lookup below the root, so it is a different view from rootView even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final TextView getStoryWordBtn;

  @NonNull
  public final TextView getStoryWordCancel;

  @NonNull
  public final TextView getStoryWordList;

  @NonNull
  public final ImageView storeBuyResultIcon;

  @NonNull
  public final TextView storeBuyResultTitle;

  private GetStoryWordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull TextView getStoryWordBtn,
      @NonNull TextView getStoryWordCancel, @NonNull TextView getStoryWordList,
      @NonNull ImageView storeBuyResultIcon, @NonNull TextView storeBuyResultTitle) {
    this.rootView = rootView;
    this.container1 = container1;
    this.getStoryWordBtn = getStoryWordBtn;
    this.getStoryWordCancel = getStoryWordCancel;
    this.getStoryWordList = getStoryWordList;
    this.storeBuyResultIcon = storeBuyResultIcon;
    this.storeBuyResultTitle = storeBuyResultTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetStoryWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetStoryWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached with parent's layout params and is attached only on request.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.get_story_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetStoryWordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The six lookups run in a fixed order and stop at the first null. For example, a layout
      // lacking both get_story_word_cancel and store_buy_result_title reports only
      // get_story_word_cancel.
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.get_story_word_btn;
      // The generic lookup is cast to the declared type, so a view with this id that is not a
      // TextView throws ClassCastException rather than taking the missing-view path.
      TextView getStoryWordBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStoryWordBtn == null) {
        break missingId;
      }

      id = R.id.get_story_word_cancel;
      TextView getStoryWordCancel = ViewBindings.findChildViewById(rootView, id);
      if (getStoryWordCancel == null) {
        break missingId;
      }

      id = R.id.get_story_word_list;
      TextView getStoryWordList = ViewBindings.findChildViewById(rootView, id);
      if (getStoryWordList == null) {
        break missingId;
      }

      id = R.id.store_buy_result_icon;
      ImageView storeBuyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultIcon == null) {
        break missingId;
      }

      id = R.id.store_buy_result_title;
      TextView storeBuyResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, and a non-RelativeLayout root throws
      // ClassCastException here.
      return new GetStoryWordBinding((RelativeLayout) rootView, container1, getStoryWordBtn,
          getStoryWordCancel, getStoryWordList, storeBuyResultIcon, storeBuyResultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
