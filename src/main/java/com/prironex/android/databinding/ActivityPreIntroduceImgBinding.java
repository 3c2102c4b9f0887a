/*
 * Binds the views of the activity_pre_introduce_img layout to typed fields. inflate creates the
 * root and passes it to bind, which can also be called on a view inflated elsewhere. bind looks up
 * four child ids in order and throws on the first one that is absent; otherwise it builds a holder
 * whose fields cannot change. The root RelativeLayout is exposed both by getRoot and as
 * mainContainer.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prironex.android.R;
import com.prironex.android.utils.TvRecyclerView;

public final class ActivityPreIntroduceImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TvRecyclerView mainTab;

  @NonNull
  public final RelativeLayout mainTabContainer;

  @NonNull
  public final ViewPager mainViewpager;

  @NonNull
  public final Button preImgStart;

  private ActivityPreIntroduceImgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainContainer, @NonNull TvRecyclerView mainTab,
      @NonNull RelativeLayout mainTabContainer, @NonNull ViewPager mainViewpager,
      @NonNull Button preImgStart) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.mainTab = mainTab;
    this.mainTabContainer = mainTabContainer;
    this.mainViewpager = mainViewpager;
    this.preImgStart = preImgStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreIntroduceImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreIntroduceImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because the attach flag here is always
    // false. Attaching is done by the addView below, so passing attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pre_introduce_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreIntroduceImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root must be a RelativeLayout. Any other root type fails this cast with a
      // ClassCastException before any child lookup runs.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.main_tab;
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

      id = R.id.pre_img_start;
      Button preImgStart = ViewBindings.findChildViewById(rootView, id);
      if (preImgStart == null) {
        break missingId;
      }

      return new ActivityPreIntroduceImgBinding((RelativeLayout) rootView, mainContainer, mainTab,
          mainTabContainer, mainViewpager, preImgStart);
    }
    // This is reached only through a break, so id still holds the lookup that failed.
    // getResourceName turns that id into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
