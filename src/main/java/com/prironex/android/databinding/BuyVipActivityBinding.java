/*
 * Binds the buy_vip_activity layout, whose root is a RelativeLayout, to thirteen typed child
 * fields. The title child is wrapped in its own TitleViewBinding instead of being held as a raw
 * view. Callers either inflate the layout or pass an existing root to bind. bind finds every child
 * in a fixed order and passes them to the private constructor, or throws a NullPointerException
 * naming the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class BuyVipActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final RelativeLayout cbProtocolContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout container1;

  /**
   * A nested binding for the title subtree, built by TitleViewBinding.bind from the view found
   * under R.id.title, so callers reach the title's children through it.
   */
  @NonNull
  public final TitleViewBinding title;

  @NonNull
  public final RecyclerView vipCommentList;

  @NonNull
  public final RecyclerView vipGoodsList;

  @NonNull
  public final Button vipPayBtn;

  @NonNull
  public final RecyclerView vipPowerList;

  @NonNull
  public final TextView vipProtocol;

  @NonNull
  public final TextView vipTitle1;

  @NonNull
  public final TextView vipTitle2;

  @NonNull
  public final TextView vipTitle3;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private BuyVipActivityBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull RelativeLayout cbProtocolContainer, @NonNull LinearLayout container,
      @NonNull RelativeLayout container1, @NonNull TitleViewBinding title,
      @NonNull RecyclerView vipCommentList, @NonNull RecyclerView vipGoodsList,
      @NonNull Button vipPayBtn, @NonNull RecyclerView vipPowerList, @NonNull TextView vipProtocol,
      @NonNull TextView vipTitle1, @NonNull TextView vipTitle2, @NonNull TextView vipTitle3) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.cbProtocolContainer = cbProtocolContainer;
    this.container = container;
    this.container1 = container1;
    this.title = title;
    this.vipCommentList = vipCommentList;
    this.vipGoodsList = vipGoodsList;
    this.vipPayBtn = vipPayBtn;
    this.vipPowerList = vipPowerList;
    this.vipProtocol = vipProtocol;
    this.vipTitle1 = vipTitle1;
    this.vipTitle2 = vipTitle2;
    this.vipTitle3 = vipTitle3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyVipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout params are set only once the caller adds
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view;
    // the explicit addView then attaches it. Calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.buy_vip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyVipActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // with id still set to the missing view. The lookups run in field order, so if both
    // vip_goods_list and vip_pay_btn are absent, only vip_goods_list is reported.
    missingId: {
      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cb_protocol_container;
      RelativeLayout cbProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocolContainer == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because its own structure is bound by TitleViewBinding rather than
      // by a field type here.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested title binding is built even if a later
      // view turns out to be missing and the method then throws.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      id = R.id.vip_comment_list;
      RecyclerView vipCommentList = ViewBindings.findChildViewById(rootView, id);
      if (vipCommentList == null) {
        break missingId;
      }

      id = R.id.vip_goods_list;
      RecyclerView vipGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (vipGoodsList == null) {
        break missingId;
      }

      id = R.id.vip_pay_btn;
      Button vipPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipPayBtn == null) {
        break missingId;
      }

      id = R.id.vip_power_list;
      RecyclerView vipPowerList = ViewBindings.findChildViewById(rootView, id);
      if (vipPowerList == null) {
        break missingId;
      }

      id = R.id.vip_protocol;
      TextView vipProtocol = ViewBindings.findChildViewById(rootView, id);
      if (vipProtocol == null) {
        break missingId;
      }

      id = R.id.vip_title_1;
      TextView vipTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle1 == null) {
        break missingId;
      }

      id = R.id.vip_title_2;
      TextView vipTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle2 == null) {
        break missingId;
      }

      id = R.id.vip_title_3;
      TextView vipTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout fails here
      // with a ClassCastException after all child checks have passed.
      return new BuyVipActivityBinding((RelativeLayout) rootView, cbProtocol, cbProtocolContainer,
          container, container1, binding_title, vipCommentList, vipGoodsList, vipPayBtn,
          vipPowerList, vipProtocol, vipTitle1, vipTitle2, vipTitle3);
    }
    // getResourceName maps the numeric id left from the failed step to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
