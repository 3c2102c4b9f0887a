/*
 * Wraps the activity_new_user_guidance layout in an object whose final fields point straight at
 * its views, one field per view ID looked up in bind. Instances come only from the static
 * factories, since the constructor is private. inflate builds the view tree from the layout and
 * passes its root to bind. bind resolves each child by ID and then hands every reference to the
 * constructor. A layout missing any of these views makes bind throw instead of returning a partly
 * filled binding, so every public field is non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.player.AIHumanView;
import com.prironex.android.view.AnswerButton;
import com.prironex.android.view.BottomActionBar;
import com.prironex.android.view.OptionButton;

public final class ActivityNewUserGuidanceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot. bind casts the view it is
   * given to RelativeLayout once every child is found, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnswerButton answer1;

  @NonNull
  public final AnswerButton answer2;

  /**
   * answer1 and answer2 are AnswerButton views, but this one is a RecyclerView, so code that
   * handles the three alike must allow for the different type.
   */
  @NonNull
  public final RecyclerView answer3;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final BottomActionBar buttonComplete;

  @NonNull
  public final BottomActionBar buttonContinue;

  @NonNull
  public final TextView complete1;

  @NonNull
  public final TextView complete2;

  @NonNull
  public final LinearLayout options1Container;

  @NonNull
  public final LinearLayout options2Container;

  @NonNull
  public final LinearLayout options3Container;

  @NonNull
  public final TextView proficiencyAssessmentBtn;

  /**
   * The option fields follow the IDs: q1 has three, q2 has six in pairs A, B and C, and q3 has
   * five, each an OptionButton.
   */
  @NonNull
  public final OptionButton q1Option1;

  @NonNull
  public final OptionButton q1Option2;

  @NonNull
  public final OptionButton q1Option3;

  @NonNull
  public final OptionButton q2OptionA1;

  @NonNull
  public final OptionButton q2OptionA2;

  @NonNull
  public final OptionButton q2OptionB1;

  @NonNull
  public final OptionButton q2OptionB2;

  @NonNull
  public final OptionButton q2OptionC1;

  @NonNull
  public final OptionButton q2OptionC2;

  @NonNull
  public final OptionButton q3Option1;

  @NonNull
  public final OptionButton q3Option2;

  @NonNull
  public final OptionButton q3Option3;

  @NonNull
  public final OptionButton q3Option4;

  @NonNull
  public final OptionButton q3Option5;

  @NonNull
  public final TextView question1;

  @NonNull
  public final TextView question2;

  @NonNull
  public final TextView question3;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView skip;

  /**
   * The four talkVideo fields are looked up independently: a RelativeLayout, an AIHumanView and
   * two ImageViews. The binding records no parent-child relation between them.
   */
  @NonNull
  public final RelativeLayout talkVideoBgContainer;

  @NonNull
  public final AIHumanView talkVideoContainer;

  @NonNull
  public final ImageView talkVideoContainerBg;

  @NonNull
  public final ImageView talkVideoContainerFront;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only non-null views. The
   * call in bind must keep this parameter order, since many adjacent parameters share a type and a
   * swap would still compile.
   */
  private ActivityNewUserGuidanceBinding(@NonNull RelativeLayout rootView,
      @NonNull AnswerButton answer1, @NonNull AnswerButton answer2, @NonNull RecyclerView answer3,
      @NonNull LinearLayout bottomBar, @NonNull BottomActionBar buttonComplete,
      @NonNull BottomActionBar buttonContinue, @NonNull TextView complete1,
      @NonNull TextView complete2, @NonNull LinearLayout options1Container,
      @NonNull LinearLayout options2Container, @NonNull LinearLayout options3Container,
      @NonNull TextView proficiencyAssessmentBtn, @NonNull OptionButton q1Option1,
      @NonNull OptionButton q1Option2, @NonNull OptionButton q1Option3,
      @NonNull OptionButton q2OptionA1, @NonNull OptionButton q2OptionA2,
      @NonNull OptionButton q2OptionB1, @NonNull OptionButton q2OptionB2,
      @NonNull OptionButton q2OptionC1, @NonNull OptionButton q2OptionC2,
      @NonNull OptionButton q3Option1, @NonNull OptionButton q3Option2,
      @NonNull OptionButton q3Option3, @NonNull OptionButton q3Option4,
      @NonNull OptionButton q3Option5, @NonNull TextView question1, @NonNull TextView question2,
      @NonNull TextView question3, @NonNull NestedScrollView scrollview, @NonNull TextView skip,
      @NonNull RelativeLayout talkVideoBgContainer, @NonNull AIHumanView talkVideoContainer,
      @NonNull ImageView talkVideoContainerBg, @NonNull ImageView talkVideoContainerFront,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.bottomBar = bottomBar;
    this.buttonComplete = buttonComplete;
    this.buttonContinue = buttonContinue;
    this.complete1 = complete1;
    this.complete2 = complete2;
    this.options1Container = options1Container;
    this.options2Container = options2Container;
    this.options3Container = options3Container;
    this.proficiencyAssessmentBtn = proficiencyAssessmentBtn;
    this.q1Option1 = q1Option1;
    this.q1Option2 = q1Option2;
    this.q1Option3 = q1Option3;
    this.q2OptionA1 = q2OptionA1;
    this.q2OptionA2 = q2OptionA2;
    this.q2OptionB1 = q2OptionB1;
    this.q2OptionB2 = q2OptionB2;
    this.q2OptionC1 = q2OptionC1;
    this.q2OptionC2 = q2OptionC2;
    this.q3Option1 = q3Option1;
    this.q3Option2 = q3Option2;
    this.q3Option3 = q3Option3;
    this.q3Option4 = q3Option4;
    this.q3Option5 = q3Option5;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.scrollview = scrollview;
    this.skip = skip;
    this.talkVideoBgContainer = talkVideoBgContainer;
    this.talkVideoContainer = talkVideoContainer;
    this.talkVideoContainerBg = talkVideoContainerBg;
    this.talkVideoContainerFront = talkVideoContainerFront;
    this.titleContainer = titleContainer;
  }

  /**
   * Returns the same view bind received, typed as RelativeLayout rather than View, which the
   * ViewBinding interface allows through a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. LayoutInflater needs a parent to build layout params
   * from the root's layout_ attributes, so here the root gets none until it is added somewhere.
   */
  @NonNull
  public static ActivityNewUserGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater but always with attachToRoot false, so parent only supplies
   * layout params for the root. Attaching is done below with addView, which keeps the inflated
   * root, not the parent, as the view handed to bind. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityNewUserGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_user_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root was already added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate. The argument is used
   * as the root and must be a RelativeLayout, and a layout variant lacking any of these IDs makes
   * the method throw rather than leave a null field.
   */
  @NonNull
  public static ActivityNewUserGuidanceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed lookup jump to the shared error code below with break.
    // id is declared outside the block so it still holds the failed ID after control leaves it.
    // The block never ends normally, because its last statement is a return.
    missingId: {
      id = R.id.answer1;
      // findChildViewById looks for this ID among the views under rootView and returns null when
      // none matches. Its generic result is cast to the local variable's type, so a view of
      // another class with this ID would throw ClassCastException here.
      AnswerButton answer1 = ViewBindings.findChildViewById(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer2;
      AnswerButton answer2 = ViewBindings.findChildViewById(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer3;
      RecyclerView answer3 = ViewBindings.findChildViewById(rootView, id);
      if (answer3 == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_complete;
      BottomActionBar buttonComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.button_continue;
      BottomActionBar buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.complete1;
      TextView complete1 = ViewBindings.findChildViewById(rootView, id);
      if (complete1 == null) {
        break missingId;
      }

      id = R.id.complete2;
      TextView complete2 = ViewBindings.findChildViewById(rootView, id);
      if (complete2 == null) {
        break missingId;
      }

      id = R.id.options1_container;
      LinearLayout options1Container = ViewBindings.findChildViewById(rootView, id);
      if (options1Container == null) {
        break missingId;
      }

      id = R.id.options2_container;
      LinearLayout options2Container = ViewBindings.findChildViewById(rootView, id);
      if (options2Container == null) {
        break missingId;
      }

      id = R.id.options3_container;
      LinearLayout options3Container = ViewBindings.findChildViewById(rootView, id);
      if (options3Container == null) {
        break missingId;
      }

      id = R.id.proficiency_assessment_btn;
      TextView proficiencyAssessmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyAssessmentBtn == null) {
        break missingId;
      }

      id = R.id.q1_option1;
      OptionButton q1Option1 = ViewBindings.findChildViewById(rootView, id);
      if (q1Option1 == null) {
        break missingId;
      }

      id = R.id.q1_option2;
      OptionButton q1Option2 = ViewBindings.findChildViewById(rootView, id);
      if (q1Option2 == null) {
        break missingId;
      }

      id = R.id.q1_option3;
      OptionButton q1Option3 = ViewBindings.findChildViewById(rootView, id);
      if (q1Option3 == null) {
        break missingId;
      }

      id = R.id.q2_option_a1;
      OptionButton q2OptionA1 = ViewBindings.findChildViewById(rootView, id);
      if (q2OptionA1 == null) {
        break missingId;
      }

      id = R.id.q2_option_a2;
      OptionButton q2OptionA2 = ViewBindings.findChildViewById(rootView, id);
      if (q2OptionA2 == null) {
        break missingId;
      }

      id = R.id.q2_option_b1;
      OptionButton q2OptionB1 = ViewBindings.findChildViewById(rootView, id);
      if (q2OptionB1 == null) {
        break missingId;
      }

      id = R.id.q2_option_b2;
      OptionButton q2OptionB2 = ViewBindings.findChildViewById(rootView, id);
      if (q2OptionB2 == null) {
        break missingId;
      }

      id = R.id.q2_option_c1;
      OptionButton q2OptionC1 = ViewBindings.findChildViewById(rootView, id);
      if (q2OptionC1 == null) {
        break missingId;
      }

      id = R.id.q2_option_c2;
      OptionButton q2OptionC2 = ViewBindings.findChildViewById(rootView, id);
      if (q2OptionC2 == null) {
        break missingId;
      }

      // q3 IDs put an underscore before the number (q3_option_1), while q1 IDs do not
      // (q1_option1). The names must match the layout exactly, or that lookup returns null and
      // bind throws.
      id = R.id.q3_option_1;
      OptionButton q3Option1 = ViewBindings.findChildViewById(rootView, id);
      if (q3Option1 == null) {
        break missingId;
      }

      id = R.id.q3_option_2;
      OptionButton q3Option2 = ViewBindings.findChildViewById(rootView, id);
      if (q3Option2 == null) {
        break missingId;
      }

      id = R.id.q3_option_3;
      OptionButton q3Option3 = ViewBindings.findChildViewById(rootView, id);
      if (q3Option3 == null) {
        break missingId;
      }

      id = R.id.q3_option_4;
      OptionButton q3Option4 = ViewBindings.findChildViewById(rootView, id);
      if (q3Option4 == null) {
        break missingId;
      }

      id = R.id.q3_option_5;
      OptionButton q3Option5 = ViewBindings.findChildViewById(rootView, id);
      if (q3Option5 == null) {
        break missingId;
      }

      id = R.id.question1;
      TextView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question2;
      TextView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question3;
      TextView question3 = ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.talk_video_bg_container;
      RelativeLayout talkVideoBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoBgContainer == null) {
        break missingId;
      }

      id = R.id.talk_video_container;
      AIHumanView talkVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoContainer == null) {
        break missingId;
      }

      id = R.id.talk_video_container_bg;
      ImageView talkVideoContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoContainerBg == null) {
        break missingId;
      }

      id = R.id.talk_video_container_front;
      ImageView talkVideoContainerFront = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoContainerFront == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Every local is non-null here, since each lookup above breaks out on null. The
      // RelativeLayout cast is the last check, so a wrong root type surfaces as ClassCastException
      // only after all children were found.
      return new ActivityNewUserGuidanceBinding((RelativeLayout) rootView, answer1, answer2,
          answer3, bottomBar, buttonComplete, buttonContinue, complete1, complete2,
          options1Container, options2Container, options3Container, proficiencyAssessmentBtn,
          q1Option1, q1Option2, q1Option3, q2OptionA1, q2OptionA2, q2OptionB1, q2OptionB2,
          q2OptionC1, q2OptionC2, q3Option1, q3Option2, q3Option3, q3Option4, q3Option5, question1,
          question2, question3, scrollview, skip, talkVideoBgContainer, talkVideoContainer,
          talkVideoContainerBg, talkVideoContainerFront, titleContainer);
    }
    // Reached only via break, with id holding the first ID that was not found. getResourceName
    // gives it in package:type/entry form, so a missing answer1 gives a name ending in id/answer1.
    // If answer1 and skip were both absent, only answer1 would be named, because lookups stop at
    // the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers get no binding at all
    // when the layout lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
