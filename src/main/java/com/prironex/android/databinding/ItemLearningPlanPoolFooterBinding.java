/*
 * Binds the learning plan pool footer layout, which holds a pool entry row, a title text and an
 * included sub-layout. bind finds btn_plaza as a plain View and wraps it in its own
 * ViewLearningPlanPlazaFooterButtonBinding. The footer's views and those of the included block are
 * therefore reached through one object. An instance exists only when all three lookups succeed.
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

public final class ItemLearningPlanPoolFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a view itself but a nested binding built from the btn_plaza child. The views under
   * btn_plaza are reached through this object rather than stored here directly.
   */
  @NonNull
  public final ViewLearningPlanPlazaFooterButtonBinding btnPlaza;

  @NonNull
  public final LinearLayout poolEntry;

  @NonNull
  public final TextView tvPoolTitle;

  private ItemLearningPlanPoolFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ViewLearningPlanPlazaFooterButtonBinding btnPlaza,
      @NonNull LinearLayout poolEntry, @NonNull TextView tvPoolTitle) {
    this.rootView = rootView;
    this.btnPlaza = btnPlaza;
    this.poolEntry = poolEntry;
    this.tvPoolTitle = tvPoolTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningPlanPoolFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningPlanPoolFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. Attaching is done by addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_learning_plan_pool_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningPlanPoolFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_plaza;
      // Found as a plain View and handed to the nested bind. That call runs before the pool_entry
      // and tv_pool_title lookups, so anything it throws surfaces first.
      View btnPlaza = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaza == null) {
        break missingId;
      }
      ViewLearningPlanPlazaFooterButtonBinding binding__btnPlaza = ViewLearningPlanPlazaFooterButtonBinding.bind(btnPlaza);

      id = R.id.pool_entry;
      LinearLayout poolEntry = ViewBindings.findChildViewById(rootView, id);
      if (poolEntry == null) {
        break missingId;
      }

      id = R.id.tv_pool_title;
      TextView tvPoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPoolTitle == null) {
        break missingId;
      }

      return new ItemLearningPlanPoolFooterBinding((LinearLayout) rootView, binding__btnPlaza,
          poolEntry, tvPoolTitle);
    }
    // id still holds the id that failed, for example R.id.pool_entry when only that lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
