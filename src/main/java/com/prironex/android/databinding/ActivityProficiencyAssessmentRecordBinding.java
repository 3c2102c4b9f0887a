/*
 * Binds the activity_proficiency_assessment_record layout to three fields under a RelativeLayout
 * root: a RecyclerView, a TextView and a nested TitleViewBinding. Callers get an instance from
 * either inflate overload, or by passing an already inflated root to bind. bind checks the ids in
 * field order and throws on the first absent one, so a returned instance never has a null field.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityProficiencyAssessmentRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RecyclerView lays out no items until a caller sets an adapter on it.
   */
  @NonNull
  public final RecyclerView dimensionList;

  @NonNull
  public final TextView rules;

  @NonNull
  public final TitleViewBinding title;

  private ActivityProficiencyAssessmentRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dimensionList, @NonNull TextView rules,
      @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.dimensionList = dimensionList;
    this.rules = rules;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProficiencyAssessmentRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProficiencyAssessmentRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but does not attach the root. Attaching is done
    // by addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_proficiency_assessment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProficiencyAssessmentRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dimension_list;
      RecyclerView dimensionList = ViewBindings.findChildViewById(rootView, id);
      if (dimensionList == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Any exception TitleViewBinding.bind throws for the included view propagates out of this
      // bind unchanged.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      return new ActivityProficiencyAssessmentRecordBinding((RelativeLayout) rootView,
          dimensionList, rules, binding_title);
    }
    // Reached only through a break, with id holding the last id assigned. If rules is missing, for
    // example, dimension_list was already found and the message names rules, not title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
