/*
 * Binds the home proficiency section, whose RelativeLayout root holds several groups. There is a
 * score area with CEFR texts, tick texts, a next-level text and a ProgressBar, and a task area
 * with a gift icon, text and notice view. There are also an AIHumanView and its FrameLayout
 * container. inflate creates the tree, detached or attached on request, and passes it to bind,
 * which resolves seventeen children by ID in a fixed order. The root is exposed twice, through
 * getRoot and as homeProficiencySection, and both point at the same RelativeLayout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.player.AIHumanView;

public final class ViewHomeProficiencySectionBinding implements ViewBinding {
  /**
   * Same object as homeProficiencySection; this private field is reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout aiHumanContainer;

  @NonNull
  public final LinearLayout dailyTaskContainer;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is identical to getRoot() and
   * never a child view.
   */
  @NonNull
  public final RelativeLayout homeProficiencySection;

  @NonNull
  public final ImageView menuTaskGift;

  @NonNull
  public final TextView menuTaskText;

  @NonNull
  public final AIHumanView menuVideoContainer;

  @NonNull
  public final LinearLayout myProficiencyContainer;

  @NonNull
  public final TextView proficiencyCefr;

  @NonNull
  public final TextView proficiencyCefrZh;

  @NonNull
  public final TextView proficiencyDefaultGoalBadge;

  @NonNull
  public final TextView proficiencyLeftTick;

  @NonNull
  public final TextView proficiencyNextLevel;

  @NonNull
  public final TextView proficiencyRightTick;

  @NonNull
  public final TextView proficiencyScore;

  @NonNull
  public final ProgressBar scoreProgress;

  @NonNull
  public final LinearLayout taskContainer1;

  @NonNull
  public final View taskNotice;

  @NonNull
  public final TextView tvFree;

  /**
   * Private, so instances only come from bind, which has already confirmed every argument was
   * found; the constructor itself does no checks.
   */
  private ViewHomeProficiencySectionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout aiHumanContainer, @NonNull LinearLayout dailyTaskContainer,
      @NonNull RelativeLayout homeProficiencySection, @NonNull ImageView menuTaskGift,
      @NonNull TextView menuTaskText, @NonNull AIHumanView menuVideoContainer,
      @NonNull LinearLayout myProficiencyContainer, @NonNull TextView proficiencyCefr,
      @NonNull TextView proficiencyCefrZh, @NonNull TextView proficiencyDefaultGoalBadge,
      @NonNull TextView proficiencyLeftTick, @NonNull TextView proficiencyNextLevel,
      @NonNull TextView proficiencyRightTick, @NonNull TextView proficiencyScore,
      @NonNull ProgressBar scoreProgress, @NonNull LinearLayout taskContainer1,
      @NonNull View taskNotice, @NonNull TextView tvFree) {
    this.rootView = rootView;
    this.aiHumanContainer = aiHumanContainer;
    this.dailyTaskContainer = dailyTaskContainer;
    this.homeProficiencySection = homeProficiencySection;
    this.menuTaskGift = menuTaskGift;
    this.menuTaskText = menuTaskText;
    this.menuVideoContainer = menuVideoContainer;
    this.myProficiencyContainer = myProficiencyContainer;
    this.proficiencyCefr = proficiencyCefr;
    this.proficiencyCefrZh = proficiencyCefrZh;
    this.proficiencyDefaultGoalBadge = proficiencyDefaultGoalBadge;
    this.proficiencyLeftTick = proficiencyLeftTick;
    this.proficiencyNextLevel = proficiencyNextLevel;
    this.proficiencyRightTick = proficiencyRightTick;
    this.proficiencyScore = proficiencyScore;
    this.scoreProgress = scoreProgress;
    this.taskContainer1 = taskContainer1;
    this.taskNotice = taskNotice;
    this.tvFree = tvFree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeProficiencySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeProficiencySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is passed only so the root receives layout params suited to it.
    // Attaching is left to the addView below, so with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_home_proficiency_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeProficiencySectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on failure the throw after the block reports the
    // exact ID that was absent.
    missingId: {
      id = R.id.ai_human_container;
      FrameLayout aiHumanContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiHumanContainer == null) {
        break missingId;
      }

      id = R.id.daily_task_container;
      LinearLayout dailyTaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskContainer == null) {
        break missingId;
      }

      // The root itself is the home proficiency section view
      RelativeLayout homeProficiencySection = (RelativeLayout) rootView;

      // The root cast above happens inside the block but after the first two lookups. A missing
      // ai_human_container or daily_task_container is therefore reported before the cast runs. A
      // root that is not a RelativeLayout still throws ClassCastException once those two exist,
      // before any later child is checked.
      id = R.id.menu_task_gift;
      ImageView menuTaskGift = ViewBindings.findChildViewById(rootView, id);
      if (menuTaskGift == null) {
        break missingId;
      }

      id = R.id.menu_task_text;
      TextView menuTaskText = ViewBindings.findChildViewById(rootView, id);
      if (menuTaskText == null) {
        break missingId;
      }

      id = R.id.menu_video_container;
      // The lookup is generic and returns whatever view carries this ID, so the assignment casts
      // it to AIHumanView; a view of another class under this ID fails here with
      // ClassCastException.
      AIHumanView menuVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuVideoContainer == null) {
        break missingId;
      }

      id = R.id.my_proficiency_container;
      LinearLayout myProficiencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProficiencyContainer == null) {
        break missingId;
      }

      id = R.id.proficiency_cefr;
      TextView proficiencyCefr = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyCefr == null) {
        break missingId;
      }

      id = R.id.proficiency_cefr_zh;
      TextView proficiencyCefrZh = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyCefrZh == null) {
        break missingId;
      }

      id = R.id.proficiency_default_goal_badge;
      TextView proficiencyDefaultGoalBadge = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyDefaultGoalBadge == null) {
        break missingId;
      }

      id = R.id.proficiency_left_tick;
      TextView proficiencyLeftTick = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyLeftTick == null) {
        break missingId;
      }

      id = R.id.proficiency_next_level;
      TextView proficiencyNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyNextLevel == null) {
        break missingId;
      }

      id = R.id.proficiency_right_tick;
      TextView proficiencyRightTick = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyRightTick == null) {
        break missingId;
      }

      id = R.id.proficiency_score;
      TextView proficiencyScore = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyScore == null) {
        break missingId;
      }

      id = R.id.score_progress;
      ProgressBar scoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgress == null) {
        break missingId;
      }

      id = R.id.task_container1;
      LinearLayout taskContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer1 == null) {
        break missingId;
      }

      // taskNotice is a plain View, so only View methods such as visibility changes are available
      // on it without a cast.
      id = R.id.task_notice;
      View taskNotice = ViewBindings.findChildViewById(rootView, id);
      if (taskNotice == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      // The root is passed as rootView and again as homeProficiencySection, so both fields name
      // the same object and any change made through one is seen through the other.
      return new ViewHomeProficiencySectionBinding((RelativeLayout) rootView, aiHumanContainer,
          dailyTaskContainer, homeProficiencySection, menuTaskGift, menuTaskText, menuVideoContainer,
          myProficiencyContainer, proficiencyCefr, proficiencyCefrZh, proficiencyDefaultGoalBadge,
          proficiencyLeftTick, proficiencyNextLevel, proficiencyRightTick, proficiencyScore,
          scoreProgress, taskContainer1, taskNotice, tvFree);
    }
    // Example: a layout lacking tv_free passes the first sixteen checks, and the exception message
    // ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
