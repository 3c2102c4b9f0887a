/*
 * Binds the activity_tip_off layout to typed fields for its four required children. inflate builds
 * the view tree and hands it to bind, which finds each child by ID in a fixed order. bind then
 * either returns an immutable holder or throws naming the first ID it could not find. The root
 * must be a LinearLayout, and include1 is stored as its own TitleViewBinding rather than as a
 * plain View.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityTipOffBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Nested binding for the included view, produced by TitleViewBinding.bind inside this class's
   * bind.
   */
  @NonNull
  public final TitleViewBinding include1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipOffSubmit;

  private ActivityTipOffBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TitleViewBinding include1, @NonNull RecyclerView recyclerView,
      @NonNull TextView tipOffSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.include1 = include1;
    this.recyclerView = recyclerView;
    this.tipOffSubmit = tipOffSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root stays detached until the caller adds
    // getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout params; attaching happens through the
    // explicit addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tip_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipOffBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.include1;
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      // The include is wrapped right after it is found, so any failure inside
      // TitleViewBinding.bind surfaces before recycler_view and tip_off_submit are looked up.
      TitleViewBinding binding_include1 = TitleViewBinding.bind(include1);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip_off_submit;
      TextView tipOffSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tipOffSubmit == null) {
        break missingId;
      }

      return new ActivityTipOffBinding((LinearLayout) rootView, etContent, binding_include1,
          recyclerView, tipOffSubmit);
    }
    // Reached only through a break, with id still set to the failed lookup; if tip_off_submit is
    // absent, for example, the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
