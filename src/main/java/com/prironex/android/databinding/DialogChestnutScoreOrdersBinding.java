/*
 * Gives typed access to the views of the chestnut-score orders dialog, including a footer that has
 * its own nested binding. inflate creates the tree from R.layout.dialog_chestnut_score_orders and
 * passes it to bind. bind resolves each child by id. For the footer, it first finds the included
 * view and then delegates to ViewChestnutScoreOrdersFooterBinding.bind. A single missing view
 * anywhere, including inside the footer, makes bind throw instead of returning a partial binding.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogChestnutScoreOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout card;

  /**
   * A binding rather than a View. The footer's own views are reached through it, and its top view
   * through its getRoot.
   */
  @NonNull
  public final ViewChestnutScoreOrdersFooterBinding emptyFooter;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar progress;

  /**
   * The same object as rootView, exposed publicly because the layout's top view carries an id of
   * its own.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvOrders;

  private DialogChestnutScoreOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout card, @NonNull ViewChestnutScoreOrdersFooterBinding emptyFooter,
      @NonNull LinearLayout header, @NonNull ImageView ivClose, @NonNull LinearLayout llEmpty,
      @NonNull ProgressBar progress, @NonNull FrameLayout root, @NonNull RecyclerView rvOrders) {
    this.rootView = rootView;
    this.card = card;
    this.emptyFooter = emptyFooter;
    this.header = header;
    this.ivClose = ivClose;
    this.llEmpty = llEmpty;
    this.progress = progress;
    this.root = root;
    this.rvOrders = rvOrders;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChestnutScoreOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChestnutScoreOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields LayoutParams of the parent's type, while bind still
    // receives the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_chestnut_score_orders, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChestnutScoreOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.empty_footer;
      // The footer is found as a plain View first, so the null check here only covers the footer
      // view itself.
      View emptyFooter = ViewBindings.findChildViewById(rootView, id);
      if (emptyFooter == null) {
        break missingId;
      }
      // If the footer lacks one of its own required views, this nested bind throws, naming the
      // footer's id rather than empty_footer.
      ViewChestnutScoreOrdersFooterBinding binding_emptyFooter = ViewChestnutScoreOrdersFooterBinding.bind(emptyFooter);

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Taken by casting instead of by lookup, because the child search never matches rootView
      // itself. No null check is needed, but a non-FrameLayout root throws ClassCastException
      // here.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rv_orders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      // root and rootView are the same object passed twice.
      return new DialogChestnutScoreOrdersBinding((FrameLayout) rootView, card,
          binding_emptyFooter, header, ivClose, llEmpty, progress, root, rvOrders);
    }
    // Reports the first id in the lookup order whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
