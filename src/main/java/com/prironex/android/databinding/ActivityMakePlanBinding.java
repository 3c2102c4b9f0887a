/*
 * Collects the activity_make_plan views into one object with a typed final field per required
 * view, covering the step texts, description panels, level area, list, progress bar and title bar.
 * Callers either inflate the layout through inflate or wrap an existing tree through bind, and
 * both paths end in bind. bind looks up 31 ids below the root in a fixed order and passes the
 * views to the private constructor. A binding exists only if every lookup succeeded; otherwise
 * bind throws with the resource name of the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityMakePlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by its integer id, so container1 and container11 are separate views despite the
   * similar names; a shared name prefix never makes one match the other.
   */
  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container11;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ImageView itemMakePlanSelect;

  @NonNull
  public final TextView makePlanCETDescription;

  /**
   * The description text and the container around it are bound as separate fields, each with its
   * own id, so either can be used without walking the tree from the other; the same pairing holds
   * for the other description panels.
   */
  @NonNull
  public final LinearLayout makePlanCETDescriptionContainer;

  @NonNull
  public final TextView makePlanCambridgeDescription;

  @NonNull
  public final LinearLayout makePlanCambridgeDescriptionContainer;

  @NonNull
  public final ImageView makePlanClose;

  @NonNull
  public final TextView makePlanCount1;

  @NonNull
  public final TextView makePlanCount2;

  @NonNull
  public final TextView makePlanDescription;

  @NonNull
  public final TextView makePlanDifficultyDescription;

  @NonNull
  public final TextView makePlanIELTSDescription;

  @NonNull
  public final LinearLayout makePlanIELTSDescriptionContainer;

  @NonNull
  public final TextView makePlanLevel;

  @NonNull
  public final RelativeLayout makePlanLevelContainer;

  @NonNull
  public final LinearLayout makePlanLevelDefault;

  @NonNull
  public final TextView makePlanLevelZh;

  /**
   * Typed as the AndroidX RecyclerView, so the layout must use that class or a subclass under this
   * id; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView makePlanList;

  @NonNull
  public final TextView makePlanNext;

  @NonNull
  public final SeekBar makePlanProgress;

  @NonNull
  public final TextView makePlanStep1Text;

  @NonNull
  public final TextView makePlanStepTitle;

  @NonNull
  public final TextView makePlanTOEFLDescription;

  @NonNull
  public final LinearLayout makePlanTOEFLDescriptionContainer;

  @NonNull
  public final TextView makePlanTitle;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final TextView txt1;

  /**
   * Private, so instances come only from bind after all 31 lookups have returned non-null views;
   * the fields are final and never reassigned.
   */
  private ActivityMakePlanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull LinearLayout container11,
      @NonNull LinearLayout container2, @NonNull ImageView itemMakePlanSelect,
      @NonNull TextView makePlanCETDescription,
      @NonNull LinearLayout makePlanCETDescriptionContainer,
      @NonNull TextView makePlanCambridgeDescription,
      @NonNull LinearLayout makePlanCambridgeDescriptionContainer,
      @NonNull ImageView makePlanClose, @NonNull TextView makePlanCount1,
      @NonNull TextView makePlanCount2, @NonNull TextView makePlanDescription,
      @NonNull TextView makePlanDifficultyDescription,
      @NonNull TextView makePlanIELTSDescription,
      @NonNull LinearLayout makePlanIELTSDescriptionContainer, @NonNull TextView makePlanLevel,
      @NonNull RelativeLayout makePlanLevelContainer, @NonNull LinearLayout makePlanLevelDefault,
      @NonNull TextView makePlanLevelZh, @NonNull RecyclerView makePlanList,
      @NonNull TextView makePlanNext, @NonNull SeekBar makePlanProgress,
      @NonNull TextView makePlanStep1Text, @NonNull TextView makePlanStepTitle,
      @NonNull TextView makePlanTOEFLDescription,
      @NonNull LinearLayout makePlanTOEFLDescriptionContainer, @NonNull TextView makePlanTitle,
      @NonNull RelativeLayout titleBack, @NonNull RelativeLayout titleContainer,
      @NonNull TextView titleTitle, @NonNull TextView txt1) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container11 = container11;
    this.container2 = container2;
    this.itemMakePlanSelect = itemMakePlanSelect;
    this.makePlanCETDescription = makePlanCETDescription;
    this.makePlanCETDescriptionContainer = makePlanCETDescriptionContainer;
    this.makePlanCambridgeDescription = makePlanCambridgeDescription;
    this.makePlanCambridgeDescriptionContainer = makePlanCambridgeDescriptionContainer;
    this.makePlanClose = makePlanClose;
    this.makePlanCount1 = makePlanCount1;
    this.makePlanCount2 = makePlanCount2;
    this.makePlanDescription = makePlanDescription;
    this.makePlanDifficultyDescription = makePlanDifficultyDescription;
    this.makePlanIELTSDescription = makePlanIELTSDescription;
    this.makePlanIELTSDescriptionContainer = makePlanIELTSDescriptionContainer;
    this.makePlanLevel = makePlanLevel;
    this.makePlanLevelContainer = makePlanLevelContainer;
    this.makePlanLevelDefault = makePlanLevelDefault;
    this.makePlanLevelZh = makePlanLevelZh;
    this.makePlanList = makePlanList;
    this.makePlanNext = makePlanNext;
    this.makePlanProgress = makePlanProgress;
    this.makePlanStep1Text = makePlanStep1Text;
    this.makePlanStepTitle = makePlanStepTitle;
    this.makePlanTOEFLDescription = makePlanTOEFLDescription;
    this.makePlanTOEFLDescriptionContainer = makePlanTOEFLDescriptionContainer;
    this.makePlanTitle = makePlanTitle;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact object passed to bind, already cast, so no lookup or cast happens per
    // call.
    return rootView;
  }

  @NonNull
  public static ActivityMakePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root that is neither given a parent nor attached; the caller decides where
    // the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // without adding it. The add happens on the next line only when asked, and then parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_make_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the checks in bind also cover freshly inflated trees.
    return bind(root);
  }

  /**
   * Unlike ActivityMainBinding, no view is taken from the root before the lookups; the root is
   * cast only inside the final constructor call. So a root that is not a RelativeLayout throws
   * ClassCastException at the return if every id is present. The same root with one id missing
   * throws the NullPointerException first.
   */
  @NonNull
  public static ActivityMakePlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container1;
      // findChildViewById searches only the root's descendants and returns null when none has the
      // id; if two descendants share an id, the first match is bound.
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container11;
      LinearLayout container11 = ViewBindings.findChildViewById(rootView, id);
      if (container11 == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.item_make_plan_select;
      // The generic return is cast at this assignment, so an id that exists on a view of another
      // class, say a TextView here, throws ClassCastException instead of breaking out.
      ImageView itemMakePlanSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanSelect == null) {
        break missingId;
      }

      id = R.id.make_plan_CET_description;
      TextView makePlanCETDescription = ViewBindings.findChildViewById(rootView, id);
      if (makePlanCETDescription == null) {
        break missingId;
      }

      id = R.id.make_plan_CET_description_container;
      LinearLayout makePlanCETDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (makePlanCETDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.make_plan_cambridge_description;
      TextView makePlanCambridgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (makePlanCambridgeDescription == null) {
        break missingId;
      }

      id = R.id.make_plan_cambridge_description_container;
      LinearLayout makePlanCambridgeDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (makePlanCambridgeDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.make_plan_close;
      ImageView makePlanClose = ViewBindings.findChildViewById(rootView, id);
      if (makePlanClose == null) {
        break missingId;
      }

      // make_plan_count1 is checked before make_plan_count2, so if both are missing the message
      // names count1 and count2 is never looked up.
      id = R.id.make_plan_count1;
      TextView makePlanCount1 = ViewBindings.findChildViewById(rootView, id);
      if (makePlanCount1 == null) {
        break missingId;
      }

      id = R.id.make_plan_count2;
      TextView makePlanCount2 = ViewBindings.findChildViewById(rootView, id);
      if (makePlanCount2 == null) {
        break missingId;
      }

      id = R.id.make_plan_description;
      TextView makePlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (makePlanDescription == null) {
        break missingId;
      }

      id = R.id.make_plan_difficulty_description;
      TextView makePlanDifficultyDescription = ViewBindings.findChildViewById(rootView, id);
      if (makePlanDifficultyDescription == null) {
        break missingId;
      }

      id = R.id.make_plan_IELTS_description;
      TextView makePlanIELTSDescription = ViewBindings.findChildViewById(rootView, id);
      if (makePlanIELTSDescription == null) {
        break missingId;
      }

      id = R.id.make_plan_IELTS_description_container;
      LinearLayout makePlanIELTSDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (makePlanIELTSDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.make_plan_level;
      TextView makePlanLevel = ViewBindings.findChildViewById(rootView, id);
      if (makePlanLevel == null) {
        break missingId;
      }

      id = R.id.make_plan_level_container;
      RelativeLayout makePlanLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (makePlanLevelContainer == null) {
        break missingId;
      }

      id = R.id.make_plan_level_default;
      LinearLayout makePlanLevelDefault = ViewBindings.findChildViewById(rootView, id);
      if (makePlanLevelDefault == null) {
        break missingId;
      }

      id = R.id.make_plan_level_zh;
      TextView makePlanLevelZh = ViewBindings.findChildViewById(rootView, id);
      if (makePlanLevelZh == null) {
        break missingId;
      }

      id = R.id.make_plan_list;
      RecyclerView makePlanList = ViewBindings.findChildViewById(rootView, id);
      if (makePlanList == null) {
        break missingId;
      }

      id = R.id.make_plan_next;
      TextView makePlanNext = ViewBindings.findChildViewById(rootView, id);
      if (makePlanNext == null) {
        break missingId;
      }

      id = R.id.make_plan_progress;
      SeekBar makePlanProgress = ViewBindings.findChildViewById(rootView, id);
      if (makePlanProgress == null) {
        break missingId;
      }

      id = R.id.make_plan_step1_text;
      TextView makePlanStep1Text = ViewBindings.findChildViewById(rootView, id);
      if (makePlanStep1Text == null) {
        break missingId;
      }

      id = R.id.make_plan_step_title;
      TextView makePlanStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (makePlanStepTitle == null) {
        break missingId;
      }

      id = R.id.make_plan_TOEFL_description;
      TextView makePlanTOEFLDescription = ViewBindings.findChildViewById(rootView, id);
      if (makePlanTOEFLDescription == null) {
        break missingId;
      }

      id = R.id.make_plan_TOEFL_description_container;
      LinearLayout makePlanTOEFLDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (makePlanTOEFLDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.make_plan_title;
      TextView makePlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (makePlanTitle == null) {
        break missingId;
      }

      // The title bar ids are checked last, after every make_plan id; with the whole title bar
      // missing, the exception names title_back, the first of the three.
      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      // The last check; reaching the return below means all 31 views were found.
      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so its type is checked after the ids rather
      // than before them.
      return new ActivityMakePlanBinding((RelativeLayout) rootView, container1, container11,
          container2, itemMakePlanSelect, makePlanCETDescription, makePlanCETDescriptionContainer,
          makePlanCambridgeDescription, makePlanCambridgeDescriptionContainer, makePlanClose,
          makePlanCount1, makePlanCount2, makePlanDescription, makePlanDifficultyDescription,
          makePlanIELTSDescription, makePlanIELTSDescriptionContainer, makePlanLevel,
          makePlanLevelContainer, makePlanLevelDefault, makePlanLevelZh, makePlanList, makePlanNext,
          makePlanProgress, makePlanStep1Text, makePlanStepTitle, makePlanTOEFLDescription,
          makePlanTOEFLDescriptionContainer, makePlanTitle, titleBack, titleContainer, titleTitle,
          txt1);
    }
    // Runs only after a break, with id still set to the failed lookup; getResourceName turns it
    // into a package:id/name string, such as one ending in id/make_plan_list, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers of bind and
    // inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
