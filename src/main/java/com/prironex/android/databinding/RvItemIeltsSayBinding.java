/*
 * Gives typed access to the views of the rv_item_ielts_say layout, which has a LinearLayout root
 * and one TextView, item_ielts_say_content. Both inflate overloads end in bind, and bind can also
 * be called on a view that already exists. bind checks the view tree, so any instance it returns
 * holds a content view that was found.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RvItemIeltsSayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemIeltsSayContainer;

  @NonNull
  public final TextView itemIeltsSayContent;

  private RvItemIeltsSayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemIeltsSayContainer, @NonNull TextView itemIeltsSayContent) {
    this.rootView = rootView;
    this.itemIeltsSayContainer = itemIeltsSayContainer;
    this.itemIeltsSayContent = itemIeltsSayContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIeltsSayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemIeltsSayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the inflater only uses the parent to build layout
    // parameters. Attaching is done by hand on the next lines, and asking for it with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_ielts_say, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemIeltsSayBinding bind(@NonNull View rootView) {
    // The root also serves as the container, so this field and getRoot() return the same object. A
    // root that is not a LinearLayout fails here with ClassCastException, before any child lookup.
    LinearLayout itemIeltsSayContainer = (LinearLayout) rootView;

    TextView itemIeltsSayContent = ViewBindings.findChildViewById(rootView, R.id.item_ielts_say_content);
    if (itemIeltsSayContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_ielts_say_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RvItemIeltsSayBinding((LinearLayout) rootView, itemIeltsSayContainer,
        itemIeltsSayContent);
  }
}
