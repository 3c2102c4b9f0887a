/*
 * Binds the activity_pre_select layout into a holder of 23 typed child views plus its
 * RelativeLayout root, with fields that cannot change. Both inflate methods create the root
 * without attaching it during inflation and attach it afterwards only when asked. They then pass
 * it to bind, which can also be called on a view inflated elsewhere. bind looks up each id in a
 * fixed order and throws a NullPointerException naming the first one that is absent. Only after
 * every lookup succeeds does it cast the root and call the private constructor, so a holder never
 * has a null field.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityPreSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container11;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ImageView itemMakePlanSelect;

  @NonNull
  public final TextView makePlanCETDescription;

  @NonNull
  public final LinearLayout makePlanCETDescriptionContainer;

  @NonNull
  public final TextView makePlanCambridgeDescription;

  @NonNull
  public final LinearLayout makePlanCambridgeDescriptionContainer;

  @NonNull
  public final TextView makePlanDifficultyDescription;

  @NonNull
  public final TextView makePlanEnsure;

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

  @NonNull
  public final RecyclerView makePlanList;

  @NonNull
  public final LinearLayout makePlanNextContainer;

  @NonNull
  public final TextView makePlanNextJump;

  @NonNull
  public final TextView makePlanStep1Text;

  @NonNull
  public final TextView makePlanTOEFLDescription;

  @NonNull
  public final LinearLayout makePlanTOEFLDescriptionContainer;

  @NonNull
  public final ImageView preSelectBgImg;

  @NonNull
  public final TextView txt1;

  /**
   * Takes the root followed by the 23 children, in the same order as the field declarations and as
   * bind looks them up. Many neighbouring parameters share a type (TextView or LinearLayout), so
   * swapping two of them still compiles and silently binds the wrong view. The call in bind must
   * therefore stay aligned with this parameter list.
   */
  private ActivityPreSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container11, @NonNull LinearLayout container2,
      @NonNull ImageView itemMakePlanSelect, @NonNull TextView makePlanCETDescription,
      @NonNull LinearLayout makePlanCETDescriptionContainer,
      @NonNull TextView makePlanCambridgeDescription,
      @NonNull LinearLayout makePlanCambridgeDescriptionContainer,
      @NonNull TextView makePlanDifficultyDescription, @NonNull TextView makePlanEnsure,
      @NonNull TextView makePlanIELTSDescription,
      @NonNull LinearLayout makePlanIELTSDescriptionContainer, @NonNull TextView makePlanLevel,
      @NonNull RelativeLayout makePlanLevelContainer, @NonNull LinearLayout makePlanLevelDefault,
      @NonNull TextView makePlanLevelZh, @NonNull RecyclerView makePlanList,
      @NonNull LinearLayout makePlanNextContainer, @NonNull TextView makePlanNextJump,
      @NonNull TextView makePlanStep1Text, @NonNull TextView makePlanTOEFLDescription,
      @NonNull LinearLayout makePlanTOEFLDescriptionContainer,
      @NonNull ImageView preSelectBgImg, @NonNull TextView txt1) {
    this.rootView = rootView;
    this.container11 = container11;
    this.container2 = container2;
    this.itemMakePlanSelect = itemMakePlanSelect;
    this.makePlanCETDescription = makePlanCETDescription;
    this.makePlanCETDescriptionContainer = makePlanCETDescriptionContainer;
    this.makePlanCambridgeDescription = makePlanCambridgeDescription;
    this.makePlanCambridgeDescriptionContainer = makePlanCambridgeDescriptionContainer;
    this.makePlanDifficultyDescription = makePlanDifficultyDescription;
    this.makePlanEnsure = makePlanEnsure;
    this.makePlanIELTSDescription = makePlanIELTSDescription;
    this.makePlanIELTSDescriptionContainer = makePlanIELTSDescriptionContainer;
    this.makePlanLevel = makePlanLevel;
    this.makePlanLevelContainer = makePlanLevelContainer;
    this.makePlanLevelDefault = makePlanLevelDefault;
    this.makePlanLevelZh = makePlanLevelZh;
    this.makePlanList = makePlanList;
    this.makePlanNextContainer = makePlanNextContainer;
    this.makePlanNextJump = makePlanNextJump;
    this.makePlanStep1Text = makePlanStep1Text;
    this.makePlanTOEFLDescription = makePlanTOEFLDescription;
    this.makePlanTOEFLDescriptionContainer = makePlanTOEFLDescriptionContainer;
    this.preSelectBgImg = preSelectBgImg;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from the view it received, which is the top view
    // of activity_pre_select.
    return rootView;
  }

  @NonNull
  public static ActivityPreSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, only supplies layout params here. Attaching is done by the addView
    // below, so passing attachToParent as true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_pre_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs a fixed sequence of 23 id lookups under rootView. The labeled block lets each failed
   * check jump straight to the error path with id still set to that lookup. The constructor call
   * is reached only when all 23 lookups succeed.
   */
  @NonNull
  public static ActivityPreSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which name is reported. For example, if both container2 and txt1 are
      // absent, the exception names container2, because its check comes first and the later
      // lookups never run.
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
      // findChildViewById is generic, so the declared variable type sets the cast. A view with
      // this id that is not an ImageView throws a ClassCastException instead of reaching the null
      // check.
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

      id = R.id.make_plan_difficulty_description;
      TextView makePlanDifficultyDescription = ViewBindings.findChildViewById(rootView, id);
      if (makePlanDifficultyDescription == null) {
        break missingId;
      }

      id = R.id.make_plan_ensure;
      TextView makePlanEnsure = ViewBindings.findChildViewById(rootView, id);
      if (makePlanEnsure == null) {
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
      // This is the only child held as a RelativeLayout. Its class in the layout must match, or
      // the implicit cast fails just as it would for the other lookups.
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

      id = R.id.make_plan_next_container;
      LinearLayout makePlanNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (makePlanNextContainer == null) {
        break missingId;
      }

      id = R.id.make_plan_next_jump;
      TextView makePlanNextJump = ViewBindings.findChildViewById(rootView, id);
      if (makePlanNextJump == null) {
        break missingId;
      }

      id = R.id.make_plan_step1_text;
      TextView makePlanStep1Text = ViewBindings.findChildViewById(rootView, id);
      if (makePlanStep1Text == null) {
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

      id = R.id.pre_select_bg_img;
      ImageView preSelectBgImg = ViewBindings.findChildViewById(rootView, id);
      if (preSelectBgImg == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all lookups. A root of another type
      // therefore passes every null check and then fails at this point with a ClassCastException.
      return new ActivityPreSelectBinding((RelativeLayout) rootView, container11, container2,
          itemMakePlanSelect, makePlanCETDescription, makePlanCETDescriptionContainer,
          makePlanCambridgeDescription, makePlanCambridgeDescriptionContainer,
          makePlanDifficultyDescription, makePlanEnsure, makePlanIELTSDescription,
          makePlanIELTSDescriptionContainer, makePlanLevel, makePlanLevelContainer,
          makePlanLevelDefault, makePlanLevelZh, makePlanList, makePlanNextContainer,
          makePlanNextJump, makePlanStep1Text, makePlanTOEFLDescription,
          makePlanTOEFLDescriptionContainer, preSelectBgImg, txt1);
    }
    // id is the last value assigned before the break; for example, it is R.id.make_plan_level when
    // that TextView is absent. getResourceName expands it to the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException rather than a dedicated exception
    // type, so a caller that wants to handle a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
