/*
 * Gives typed access to the home_hide_item_sub_topic layout: a RelativeLayout root plus a count
 * and a title TextView. inflate builds the tree, and bind checks the two children by id, throwing
 * a NullPointerException with the readable name of the first one absent. bind looks up the same
 * ids as HomeItemSubTopicBinding.bind, so either class accepts a root from either layout if the
 * root types and ids match.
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

@SuppressWarnings("unused")
public final class HomeHideItemSubTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final RelativeLayout subTopicContainer;

  @NonNull
  public final TextView subTopicCount;

  @NonNull
  public final TextView subTopicTitle;

  private HomeHideItemSubTopicBinding(@NonNull RelativeLayout rootView,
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
  public static HomeHideItemSubTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHideItemSubTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but attached only when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_hide_item_sub_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHideItemSubTopicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The root is taken by cast because findChildViewById only searches beneath rootView. A root
      // that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout subTopicContainer = (RelativeLayout) rootView;

      // sub_topic_count is resolved before sub_topic_title, so it is the one reported when both
      // are missing.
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

      return new HomeHideItemSubTopicBinding((RelativeLayout) rootView, subTopicContainer,
          subTopicCount, subTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
