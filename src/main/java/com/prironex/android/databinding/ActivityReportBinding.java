/*
 * Binds the views of the activity_report layout, under a ConstraintLayout root, to final fields.
 * This includes a nested TitleViewBinding built from the view with id title. inflate builds the
 * tree and passes it to bind, which looks up each id in declaration order and throws on the first
 * missing one. Unlike the other fields, pageContainer is not searched for: it is the root itself,
 * so getRoot() and pageContainer return the same object.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;
import com.prironex.android.view.VipPriceTextView;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnScoreStandard;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final ConstraintLayout pageContainer;

  @NonNull
  public final TabLayout tab;

  /**
   * Holds a separate binding object made from the title view, not the view itself, so the title's
   * own children are reached through this field.
   */
  @NonNull
  public final TitleViewBinding title;

  @NonNull
  public final VipPriceTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; only bind calls it, after every lookup succeeded, so no field is null.
   */
  private ActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnScoreStandard, @NonNull TextView btnVip, @NonNull ImageView img,
      @NonNull ConstraintLayout layoutVip, @NonNull ConstraintLayout pageContainer,
      @NonNull TabLayout tab, @NonNull TitleViewBinding title, @NonNull VipPriceTextView tvPrice,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnScoreStandard = btnScoreStandard;
    this.btnVip = btnVip;
    this.img = img;
    this.layoutVip = layoutVip;
    this.pageContainer = pageContainer;
    this.tab = tab;
    this.title = title;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that bind gets the layout root. A true attachToParent needs a
   * non-null parent, which receives the root via addView.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.btn_score_standard;
      TextView btnScoreStandard = ViewBindings.findChildViewById(rootView, id);
      if (btnScoreStandard == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      ConstraintLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      // The root doubles as pageContainer without any lookup, so this field can never be the
      // missing view. The cast throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout pageContainer = (ConstraintLayout) rootView;

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View and then passed to TitleViewBinding.bind, whose result is stored in
      // the title field. The title view's own children are resolved by that call, not by this
      // method.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      id = R.id.tv_price;
      VipPriceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityReportBinding((ConstraintLayout) rootView, btnScoreStandard, btnVip, img,
          layoutVip, pageContainer, tab, binding_title, tvPrice, tvTitle, viewPager);
    }
    // After a break, id holds the first missing id; for example, it is R.id.tab if tab is absent,
    // even when view_pager is absent too. The message shows that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
