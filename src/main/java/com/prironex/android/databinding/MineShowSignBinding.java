/*
 * Gives typed access to the views of the mine_show_sign layout, so callers do not repeat id
 * lookups. Both inflate overloads inflate that layout and pass its root to bind; a caller can also
 * call bind directly on a tree it already inflated. bind looks up every required child by id and
 * either builds the binding from all of them or throws, so a returned instance has no null field.
 * The binding only stores references and never changes a view.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once.
 */
public final class MineShowSignBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to LinearLayout; it is kept private and read through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts whatever widget class carries container_out in the
   * layout.
   */
  @NonNull
  public final View containerOut;

  @NonNull
  public final Button mineSignBtn;

  @NonNull
  public final LinearLayout mineSignList;

  @NonNull
  public final LinearLayout mineSignList2;

  @NonNull
  public final TextView mineSignTitle;

  @NonNull
  public final TextView mineSignTitle1;

  /**
   * For each of the seven numbered items the binding holds a LinearLayout container, a TextView
   * count, a LinearLayout count container and a TextView title, and bind finds them in that order.
   */
  @NonNull
  public final LinearLayout signItem1Container;

  @NonNull
  public final TextView signItem1Count;

  @NonNull
  public final LinearLayout signItem1CountContainer;

  @NonNull
  public final TextView signItem1Title;

  @NonNull
  public final LinearLayout signItem2Container;

  @NonNull
  public final TextView signItem2Count;

  @NonNull
  public final LinearLayout signItem2CountContainer;

  @NonNull
  public final TextView signItem2Title;

  @NonNull
  public final LinearLayout signItem3Container;

  @NonNull
  public final TextView signItem3Count;

  @NonNull
  public final LinearLayout signItem3CountContainer;

  @NonNull
  public final TextView signItem3Title;

  @NonNull
  public final LinearLayout signItem4Container;

  @NonNull
  public final TextView signItem4Count;

  @NonNull
  public final LinearLayout signItem4CountContainer;

  @NonNull
  public final TextView signItem4Title;

  @NonNull
  public final LinearLayout signItem5Container;

  @NonNull
  public final TextView signItem5Count;

  @NonNull
  public final LinearLayout signItem5CountContainer;

  @NonNull
  public final TextView signItem5Title;

  @NonNull
  public final LinearLayout signItem6Container;

  @NonNull
  public final TextView signItem6Count;

  @NonNull
  public final LinearLayout signItem6CountContainer;

  @NonNull
  public final TextView signItem6Title;

  @NonNull
  public final LinearLayout signItem7Container;

  @NonNull
  public final TextView signItem7Count;

  @NonNull
  public final LinearLayout signItem7CountContainer;

  @NonNull
  public final TextView signItem7Title;

  /**
   * Only copies references and does no null checks of its own, relying on bind to reject missing
   * views first. Many neighbouring parameters share a type, so the argument order in bind must
   * match this list exactly: a swapped pair of TextViews would still compile but point fields at
   * the wrong views.
   */
  private MineShowSignBinding(@NonNull LinearLayout rootView, @NonNull View containerOut,
      @NonNull Button mineSignBtn, @NonNull LinearLayout mineSignList,
      @NonNull LinearLayout mineSignList2, @NonNull TextView mineSignTitle,
      @NonNull TextView mineSignTitle1, @NonNull LinearLayout signItem1Container,
      @NonNull TextView signItem1Count, @NonNull LinearLayout signItem1CountContainer,
      @NonNull TextView signItem1Title, @NonNull LinearLayout signItem2Container,
      @NonNull TextView signItem2Count, @NonNull LinearLayout signItem2CountContainer,
      @NonNull TextView signItem2Title, @NonNull LinearLayout signItem3Container,
      @NonNull TextView signItem3Count, @NonNull LinearLayout signItem3CountContainer,
      @NonNull TextView signItem3Title, @NonNull LinearLayout signItem4Container,
      @NonNull TextView signItem4Count, @NonNull LinearLayout signItem4CountContainer,
      @NonNull TextView signItem4Title, @NonNull LinearLayout signItem5Container,
      @NonNull TextView signItem5Count, @NonNull LinearLayout signItem5CountContainer,
      @NonNull TextView signItem5Title, @NonNull LinearLayout signItem6Container,
      @NonNull TextView signItem6Count, @NonNull LinearLayout signItem6CountContainer,
      @NonNull TextView signItem6Title, @NonNull LinearLayout signItem7Container,
      @NonNull TextView signItem7Count, @NonNull LinearLayout signItem7CountContainer,
      @NonNull TextView signItem7Title) {
    this.rootView = rootView;
    this.containerOut = containerOut;
    this.mineSignBtn = mineSignBtn;
    this.mineSignList = mineSignList;
    this.mineSignList2 = mineSignList2;
    this.mineSignTitle = mineSignTitle;
    this.mineSignTitle1 = mineSignTitle1;
    this.signItem1Container = signItem1Container;
    this.signItem1Count = signItem1Count;
    this.signItem1CountContainer = signItem1CountContainer;
    this.signItem1Title = signItem1Title;
    this.signItem2Container = signItem2Container;
    this.signItem2Count = signItem2Count;
    this.signItem2CountContainer = signItem2CountContainer;
    this.signItem2Title = signItem2Title;
    this.signItem3Container = signItem3Container;
    this.signItem3Count = signItem3Count;
    this.signItem3CountContainer = signItem3CountContainer;
    this.signItem3Title = signItem3Title;
    this.signItem4Container = signItem4Container;
    this.signItem4Count = signItem4Count;
    this.signItem4CountContainer = signItem4CountContainer;
    this.signItem4Title = signItem4Title;
    this.signItem5Container = signItem5Container;
    this.signItem5Count = signItem5Count;
    this.signItem5CountContainer = signItem5CountContainer;
    this.signItem5Title = signItem5Title;
    this.signItem6Container = signItem6Container;
    this.signItem6Count = signItem6Count;
    this.signItem6CountContainer = signItem6CountContainer;
    this.signItem6Title = signItem6Title;
    this.signItem7Container = signItem7Container;
    this.signItem7Count = signItem7Count;
    this.signItem7CountContainer = signItem7CountContainer;
    this.signItem7Title = signItem7Title;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the layout's root type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is not attached anywhere and gets no LayoutParams from a parent,
   * so the caller must put getRoot into a view tree itself.
   */
  @NonNull
  public static MineShowSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's LayoutParams for that parent's type, even
   * when attachToParent is false.
   */
  @NonNull
  public static MineShowSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent, which
    // bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.mine_show_sign, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Expects the root of a mine_show_sign tree, which must be a LinearLayout; a root of another
   * type passes every lookup and then fails with a ClassCastException at the final cast.
   */
  @NonNull
  public static MineShowSignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit: break jumps to the error path after
    // the block, and only the return inside it leaves the method normally.
    missingId: {
      // The 34 lookups run in a fixed order, container_out first and sign_item7_title last. For
      // example, if both mine_sign_btn and sign_item3_count are absent, the message names
      // mine_sign_btn, because the break at its check skips every later lookup.
      id = R.id.container_out;
      // findChildViewById searches the views below rootView and skips rootView itself, so the
      // root's own id never satisfies a lookup.
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

      id = R.id.mine_sign_btn;
      Button mineSignBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineSignBtn == null) {
        break missingId;
      }

      id = R.id.mine_sign_list;
      LinearLayout mineSignList = ViewBindings.findChildViewById(rootView, id);
      if (mineSignList == null) {
        break missingId;
      }

      id = R.id.mine_sign_list2;
      LinearLayout mineSignList2 = ViewBindings.findChildViewById(rootView, id);
      if (mineSignList2 == null) {
        break missingId;
      }

      id = R.id.mine_sign_title;
      TextView mineSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineSignTitle == null) {
        break missingId;
      }

      id = R.id.mine_sign_title1;
      TextView mineSignTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (mineSignTitle1 == null) {
        break missingId;
      }

      // Each numbered item is checked as container, count, count container, then title, for items
      // 1 through 7 in turn.
      id = R.id.sign_item1_container;
      LinearLayout signItem1Container = ViewBindings.findChildViewById(rootView, id);
      if (signItem1Container == null) {
        break missingId;
      }

      id = R.id.sign_item1_count;
      TextView signItem1Count = ViewBindings.findChildViewById(rootView, id);
      if (signItem1Count == null) {
        break missingId;
      }

      id = R.id.sign_item1_count_container;
      LinearLayout signItem1CountContainer = ViewBindings.findChildViewById(rootView, id);
      if (signItem1CountContainer == null) {
        break missingId;
      }

      id = R.id.sign_item1_title;
      TextView signItem1Title = ViewBindings.findChildViewById(rootView, id);
      if (signItem1Title == null) {
        break missingId;
      }

      id = R.id.sign_item2_container;
      LinearLayout signItem2Container = ViewBindings.findChildViewById(rootView, id);
      if (signItem2Container == null) {
        break missingId;
      }

      id = R.id.sign_item2_count;
      TextView signItem2Count = ViewBindings.findChildViewById(rootView, id);
      if (signItem2Count == null) {
        break missingId;
      }

      id = R.id.sign_item2_count_container;
      LinearLayout signItem2CountContainer = ViewBindings.findChildViewById(rootView, id);
      if (signItem2CountContainer == null) {
        break missingId;
      }

      id = R.id.sign_item2_title;
      TextView signItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (signItem2Title == null) {
        break missingId;
      }

      id = R.id.sign_item3_container;
      LinearLayout signItem3Container = ViewBindings.findChildViewById(rootView, id);
      if (signItem3Container == null) {
        break missingId;
      }

      id = R.id.sign_item3_count;
      TextView signItem3Count = ViewBindings.findChildViewById(rootView, id);
      if (signItem3Count == null) {
        break missingId;
      }

      id = R.id.sign_item3_count_container;
      LinearLayout signItem3CountContainer = ViewBindings.findChildViewById(rootView, id);
      if (signItem3CountContainer == null) {
        break missingId;
      }

      id = R.id.sign_item3_title;
      TextView signItem3Title = ViewBindings.findChildViewById(rootView, id);
      if (signItem3Title == null) {
        break missingId;
      }

      id = R.id.sign_item4_container;
      LinearLayout signItem4Container = ViewBindings.findChildViewById(rootView, id);
      if (signItem4Container == null) {
        break missingId;
      }

      id = R.id.sign_item4_count;
      TextView signItem4Count = ViewBindings.findChildViewById(rootView, id);
      if (signItem4Count == null) {
        break missingId;
      }

      id = R.id.sign_item4_count_container;
      LinearLayout signItem4CountContainer = ViewBindings.findChildViewById(rootView, id);
      if (signItem4CountContainer == null) {
        break missingId;
      }

      id = R.id.sign_item4_title;
      TextView signItem4Title = ViewBindings.findChildViewById(rootView, id);
      if (signItem4Title == null) {
        break missingId;
      }

      id = R.id.sign_item5_container;
      LinearLayout signItem5Container = ViewBindings.findChildViewById(rootView, id);
      if (signItem5Container == null) {
        break missingId;
      }

      id = R.id.sign_item5_count;
      TextView signItem5Count = ViewBindings.findChildViewById(rootView, id);
      if (signItem5Count == null) {
        break missingId;
      }

      id = R.id.sign_item5_count_container;
      LinearLayout signItem5CountContainer = ViewBindings.findChildViewById(rootView, id);
      if (signItem5CountContainer == null) {
        break missingId;
      }

      id = R.id.sign_item5_title;
      TextView signItem5Title = ViewBindings.findChildViewById(rootView, id);
      if (signItem5Title == null) {
        break missingId;
      }

      id = R.id.sign_item6_container;
      LinearLayout signItem6Container = ViewBindings.findChildViewById(rootView, id);
      if (signItem6Container == null) {
        break missingId;
      }

      id = R.id.sign_item6_count;
      TextView signItem6Count = ViewBindings.findChildViewById(rootView, id);
      if (signItem6Count == null) {
        break missingId;
      }

      id = R.id.sign_item6_count_container;
      LinearLayout signItem6CountContainer = ViewBindings.findChildViewById(rootView, id);
      if (signItem6CountContainer == null) {
        break missingId;
      }

      id = R.id.sign_item6_title;
      TextView signItem6Title = ViewBindings.findChildViewById(rootView, id);
      if (signItem6Title == null) {
        break missingId;
      }

      id = R.id.sign_item7_container;
      LinearLayout signItem7Container = ViewBindings.findChildViewById(rootView, id);
      if (signItem7Container == null) {
        break missingId;
      }

      id = R.id.sign_item7_count;
      TextView signItem7Count = ViewBindings.findChildViewById(rootView, id);
      if (signItem7Count == null) {
        break missingId;
      }

      id = R.id.sign_item7_count_container;
      LinearLayout signItem7CountContainer = ViewBindings.findChildViewById(rootView, id);
      if (signItem7CountContainer == null) {
        break missingId;
      }

      id = R.id.sign_item7_title;
      TextView signItem7Title = ViewBindings.findChildViewById(rootView, id);
      if (signItem7Title == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null; the cast of rootView is the last check
      // before construction.
      return new MineShowSignBinding((LinearLayout) rootView, containerOut, mineSignBtn,
          mineSignList, mineSignList2, mineSignTitle, mineSignTitle1, signItem1Container,
          signItem1Count, signItem1CountContainer, signItem1Title, signItem2Container,
          signItem2Count, signItem2CountContainer, signItem2Title, signItem3Container,
          signItem3Count, signItem3CountContainer, signItem3Title, signItem4Container,
          signItem4Count, signItem4CountContainer, signItem4Title, signItem5Container,
          signItem5Count, signItem5CountContainer, signItem5Title, signItem6Container,
          signItem6Count, signItem6CountContainer, signItem6Title, signItem7Container,
          signItem7Count, signItem7CountContainer, signItem7Title);
    }
    // Turns the numeric id into a readable "package:type/entry" name, for example
    // "com.prironex.android:id/mine_sign_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException that carries the resource name, so a layout
    // missing any of these ids fails here, when the binding is made, instead of through a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
