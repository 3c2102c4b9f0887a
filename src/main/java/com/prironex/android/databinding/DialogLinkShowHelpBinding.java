/*
 * Gives typed access to the close image, tab list, tab container, pager and containers of
 * R.layout.dialog_link_show_help. inflate builds the tree and hands its root to bind, the only
 * creator of instances. bind looks up five children in order, uses the root itself as
 * mainContainer, and throws naming the first missing ID. The root must be a LinearLayout, since
 * bind casts it.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prironex.android.R;
import com.prironex.android.utils.TvRecyclerView;

public final class DialogLinkShowHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * This is the root view itself, not a child; mainContainer1 is the separate child looked up by
   * ID.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout mainContainer1;

  @NonNull
  public final TvRecyclerView mainTab;

  @NonNull
  public final RelativeLayout mainTabContainer;

  @NonNull
  public final ViewPager mainViewpager;

  /**
   * Private; bind passes the root here twice, as rootView and as mainContainer.
   */
  private DialogLinkShowHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout mainContainer1,
      @NonNull TvRecyclerView mainTab, @NonNull RelativeLayout mainTabContainer,
      @NonNull ViewPager mainViewpager) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.mainContainer = mainContainer;
    this.mainContainer1 = mainContainer1;
    this.mainTab = mainTab;
    this.mainTabContainer = mainTabContainer;
    this.mainViewpager = mainViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkShowHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkShowHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params. The explicit addView below
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_link_show_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkShowHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so it cannot find the root's own ID and the
      // root is cast in place. This step can throw ClassCastException but never breaks out.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.main_container1;
      RelativeLayout mainContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer1 == null) {
        break missingId;
      }

      id = R.id.main_tab;
      // A view under main_tab that is not a TvRecyclerView throws ClassCastException here, as the
      // lookup is generic.
      TvRecyclerView mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.main_tab_container;
      RelativeLayout mainTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainTabContainer == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      ViewPager mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      return new DialogLinkShowHelpBinding((LinearLayout) rootView, imgClose, mainContainer,
          mainContainer1, mainTab, mainTabContainer, mainViewpager);
    }
    // Reports the first failed lookup, for example img_close when the close image is absent, even
    // if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
