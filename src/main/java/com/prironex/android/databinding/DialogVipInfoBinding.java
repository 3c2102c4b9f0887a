/*
 * Binds the dialog_vip_info layout to typed fields so callers can reach its views without their
 * own id lookups. Both inflate overloads build the view tree from the layout resource and hand its
 * root to bind. bind finds ten required child views by id and passes them, with the root, to the
 * private constructor. Because every path to an instance goes through bind, a binding exists only
 * once all ten views have been found. All fields are final and set once, so the binding keeps the
 * same view objects for its whole life.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogVipInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chargeCancel;

  @NonNull
  public final TextView chargeEnsure;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layoutAnalyze;

  @NonNull
  public final LinearLayout layoutExam;

  @NonNull
  public final LinearLayout layoutGrammar;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutPlan;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final TextView title;

  private DialogVipInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chargeCancel,
      @NonNull TextView chargeEnsure, @NonNull ImageView img, @NonNull LinearLayout layoutAnalyze,
      @NonNull LinearLayout layoutExam, @NonNull LinearLayout layoutGrammar,
      @NonNull LinearLayout layoutMessage, @NonNull LinearLayout layoutPlan,
      @NonNull LinearLayout layoutVoice, @NonNull TextView title) {
    this.rootView = rootView;
    this.chargeCancel = chargeCancel;
    this.chargeEnsure = chargeEnsure;
    this.img = img;
    this.layoutAnalyze = layoutAnalyze;
    this.layoutExam = layoutExam;
    this.layoutGrammar = layoutGrammar;
    this.layoutMessage = layoutMessage;
    this.layoutPlan = layoutPlan;
    this.layoutVoice = layoutVoice;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container, and
    // the caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false so the addView below is the one place the root gets attached;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the exception below; the
    // block otherwise always ends in the return, so the throw is reached only on a missing view.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the first one in this
      // order is reported; e.g. if charge_cancel is found but charge_ensure is not, id still holds
      // R.id.charge_ensure when the break fires.
      id = R.id.charge_cancel;
      TextView chargeCancel = ViewBindings.findChildViewById(rootView, id);
      if (chargeCancel == null) {
        break missingId;
      }

      id = R.id.charge_ensure;
      TextView chargeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (chargeEnsure == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_analyze;
      LinearLayout layoutAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalyze == null) {
        break missingId;
      }

      id = R.id.layout_exam;
      LinearLayout layoutExam = ViewBindings.findChildViewById(rootView, id);
      if (layoutExam == null) {
        break missingId;
      }

      id = R.id.layout_grammar;
      LinearLayout layoutGrammar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrammar == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_plan;
      LinearLayout layoutPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlan == null) {
        break missingId;
      }

      id = R.id.layout_voice;
      LinearLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; a different root type
      // throws ClassCastException here, even after every lookup has succeeded.
      return new DialogVipInfoBinding((ConstraintLayout) rootView, chargeCancel, chargeEnsure, img,
          layoutAnalyze, layoutExam, layoutGrammar, layoutMessage, layoutPlan, layoutVoice, title);
    }
    // id holds the resource id whose lookup returned null, and getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
