/*
 * Binds the item_ket_or_pet_tip layout, a LinearLayout root with one required TextView called
 * name. The root is exposed both through getRoot and as subTopicContainer, and inflate builds the
 * tree before bind checks the single child.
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

public final class ItemKetOrPetTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final LinearLayout subTopicContainer;

  private ItemKetOrPetTipBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull LinearLayout subTopicContainer) {
    this.rootView = rootView;
    this.name = name;
    this.subTopicContainer = subTopicContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKetOrPetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKetOrPetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.item_ket_or_pet_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKetOrPetTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any exception thrown below names this ID.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Cast after the lookup, so a missing name view is reported before a wrong root type.
      LinearLayout subTopicContainer = (LinearLayout) rootView;

      return new ItemKetOrPetTipBinding((LinearLayout) rootView, name, subTopicContainer);
    }
    // Converts the failed id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
