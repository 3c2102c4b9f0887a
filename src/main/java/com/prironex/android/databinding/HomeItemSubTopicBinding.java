/*
 * Gives typed access to the home_item_sub_topic layout: a RelativeLayout root plus count and title
 * TextViews. bind takes the root by cast and resolves the two children by id, throwing a
 * NullPointerException that names the first one not found. Its ids and steps match
 * HomeHideItemSubTopicBinding.bind, and only the inflated layout resource differs.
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

public final class HomeItemSubTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final RelativeLayout subTopicContainer;

  @NonNull
  public final TextView subTopicCount;

  @NonNull
  public final TextView subTopicTitle;

  private HomeItemSubTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout subTopicContainer, @NonNull TextView subTopicCount,
      @NonNull TextView subTopicTitle) {
    this.rootView = rootView;
    this.subTopicContainer = subTopicContainer;
    this.subTopicCount = subTopicCount;
    this.subTopicTitle = subTopicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemSubTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemSubTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only to get matching layout params. It is attached afterwards only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_sub_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemSubTopicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches only beneath
      // rootView. A root of another type throws ClassCastException here.
      RelativeLayout subTopicContainer = (RelativeLayout) rootView;

      // sub_topic_count is looked up before sub_topic_title, so it is the one named when both are
      // missing.
      id = R.id.sub_topic_count;
      TextView subTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (subTopicCount == null) {
        break missingId;
      }

      id = R.id.sub_topic_title;
      TextView subTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTopicTitle == null) {
        break missingId;
      }

      return new HomeItemSubTopicBinding((RelativeLayout) rootView, subTopicContainer,
          subTopicCount, subTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
