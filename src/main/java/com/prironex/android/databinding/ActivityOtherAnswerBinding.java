/*
 * Gives typed access to the twelve id-bearing views of the activity_other_answer layout, whose
 * root is a ConstraintLayout. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up every id in a fixed order, throws on the first one it cannot
 * find, and otherwise hands all views to the private constructor. Because the constructor is
 * private and only bind calls it, a binding exists only once every field has been found.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOtherAnswerBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, reachable through getRoot. bind casts whatever root it
   * receives to ConstraintLayout, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioButton btnHot;

  @NonNull
  public final RadioButton btnNew;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final RadioButton btnSynthesis;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView tvAnswerNum;

  @NonNull
  public final TextView tvNumTip;

  @NonNull
  public final TextView tvTitle;

  private ActivityOtherAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RadioButton btnHot, @NonNull RadioButton btnNew, @NonNull TextView btnSend,
      @NonNull RadioButton btnSynthesis, @NonNull LinearLayout layoutEmpty,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refresh, @NonNull TextView tvAnswerNum, @NonNull TextView tvNumTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.btnHot = btnHot;
    this.btnNew = btnNew;
    this.btnSend = btnSend;
    this.btnSynthesis = btnSynthesis;
    this.layoutEmpty = layoutEmpty;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.tvAnswerNum = tvAnswerNum;
    this.tvNumTip = tvNumTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout params for the root.
    // Attaching happens separately below because inflating with attachToRoot true would return the
    // parent rather than the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_other_answer, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherAnswerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out past the return, leaving id set to the id that
    // came back null. Lookups run top to bottom, so only the first absent view is reported. For
    // example, with back present but btn_hot absent, the block is left with id equal to
    // R.id.btn_hot.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_hot;
      RadioButton btnHot = ViewBindings.findChildViewById(rootView, id);
      if (btnHot == null) {
        break missingId;
      }

      id = R.id.btn_new;
      RadioButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_synthesis;
      RadioButton btnSynthesis = ViewBindings.findChildViewById(rootView, id);
      if (btnSynthesis == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_answer_num;
      TextView tvAnswerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerNum == null) {
        break missingId;
      }

      id = R.id.tv_num_tip;
      TextView tvNumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityOtherAnswerBinding((ConstraintLayout) rootView, back, btnHot, btnNew,
          btnSend, btnSynthesis, layoutEmpty, radioGroup, recyclerView, refresh, tvAnswerNum,
          tvNumTip, tvTitle);
    }
    // getResourceName turns the integer id into its full name, of the form package:id/entry, so
    // the message ends in something like id/btn_hot. This String shares its name with the label,
    // which Java permits because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
