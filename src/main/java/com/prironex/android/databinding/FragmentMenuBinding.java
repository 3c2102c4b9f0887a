/*
 * Holds typed references to the views of the fragment_menu layout so callers can reach each one
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated root to bind; both paths end in bind, which looks up each
 * required child id in turn and passes the results to the private constructor. The layout root
 * must be a RelativeLayout, and it is exposed both through getRoot and as the menuRoot field. If a
 * required id is absent, bind throws before any binding object exists, so a binding that is
 * returned has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;
import com.prironex.android.utils.player.AIHumanView;

/**
 * Instances can only be built by bind, since the constructor is private, and every field is final,
 * so the view references never change after creation; implementing ViewBinding lets generic code
 * fetch the root through getRoot.
 */
public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as menuRoot, because bind casts the one rootView
   * argument for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout aiHumanContainer;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout couponMenuActivityContainer;

  @NonNull
  public final ImageView couponMenuActivityImg;

  @NonNull
  public final TextView couponMenuActivityTime;

  @NonNull
  public final LinearLayout dailyTaskContainer;

  @NonNull
  public final RelativeLayout homeMenuActivity;

  @NonNull
  public final TextView homeMenuActivityTime;

  @NonNull
  public final TextView homeMenuActivityTimeTxt;

  @NonNull
  public final TextView homeMenuActivityTimeTxt1;

  @NonNull
  public final LinearLayout homeMenuActivityTimeTxtContainer;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final TextView leaderboardRankText;

  @NonNull
  public final LinearLayout menuChestnut;

  @NonNull
  public final TextView menuChestnutText;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final LinearLayout menuLeaderboard;

  @NonNull
  public final LinearLayout menuLearningTime;

  @NonNull
  public final TextView menuLearningTimeText;

  /**
   * Not found by id like the other fields: bind fills it by casting the root view itself, so it
   * names the whole layout rather than a child of it.
   */
  @NonNull
  public final RelativeLayout menuRoot;

  @NonNull
  public final RelativeLayout menuStreak;

  @NonNull
  public final ImageView menuTaskGift;

  @NonNull
  public final TextView menuTaskText;

  /**
   * Declared as the app's own AIHumanView type, so the layout entry for this id must be that class
   * or a subclass; otherwise the assignment in bind fails with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final AIHumanView menuVideoContainer;

  @NonNull
  public final LinearLayout myProficiencyContainer;

  @NonNull
  public final TextView proficiencyCefr;

  @NonNull
  public final TextView proficiencyCefrZh;

  @NonNull
  public final TextView proficiencyNextLevel;

  @NonNull
  public final TextView proficiencyScore;

  @NonNull
  public final ProgressBar scoreProgress;

  @NonNull
  public final ImageView streakBadge;

  @NonNull
  public final ImageView streakIcon;

  @NonNull
  public final TextView streakText;

  /**
   * Material TabLayout, so the layout must place a TabLayout (or subclass) under this id for bind
   * to succeed.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final LinearLayout taskContainer1;

  /**
   * Typed only as View, so callers get just the View API here; any View subclass in the layout
   * satisfies bind.
   */
  @NonNull
  public final View taskNotice;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvStudyCircle;

  @NonNull
  public final TextView txt1;

  /**
   * Many parameters share a type (TextView, LinearLayout, ImageView), so swapping two of them
   * would still compile; the order here must match the single call in bind exactly. No argument is
   * null, because bind checks each one before calling.
   */
  private FragmentMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout aiHumanContainer, @NonNull ImageView banner,
      @NonNull FrameLayout content, @NonNull LinearLayout couponMenuActivityContainer,
      @NonNull ImageView couponMenuActivityImg, @NonNull TextView couponMenuActivityTime,
      @NonNull LinearLayout dailyTaskContainer, @NonNull RelativeLayout homeMenuActivity,
      @NonNull TextView homeMenuActivityTime, @NonNull TextView homeMenuActivityTimeTxt,
      @NonNull TextView homeMenuActivityTimeTxt1,
      @NonNull LinearLayout homeMenuActivityTimeTxtContainer, @NonNull ImageView imgIcon,
      @NonNull ConstraintLayout layoutVip, @NonNull TextView leaderboardRankText,
      @NonNull LinearLayout menuChestnut, @NonNull TextView menuChestnutText,
      @NonNull LinearLayout menuContainer, @NonNull LinearLayout menuLeaderboard,
      @NonNull LinearLayout menuLearningTime, @NonNull TextView menuLearningTimeText,
      @NonNull RelativeLayout menuRoot, @NonNull RelativeLayout menuStreak,
      @NonNull ImageView menuTaskGift, @NonNull TextView menuTaskText,
      @NonNull AIHumanView menuVideoContainer, @NonNull LinearLayout myProficiencyContainer,
      @NonNull TextView proficiencyCefr, @NonNull TextView proficiencyCefrZh,
      @NonNull TextView proficiencyNextLevel, @NonNull TextView proficiencyScore,
      @NonNull ProgressBar scoreProgress, @NonNull ImageView streakBadge,
      @NonNull ImageView streakIcon, @NonNull TextView streakText, @NonNull TabLayout tablayout,
      @NonNull LinearLayout taskContainer1, @NonNull View taskNotice, @NonNull TextView tvFree,
      @NonNull TextView tvStudyCircle, @NonNull TextView txt1) {
    // Plain field assignments with no copying, so each field refers to the live view inside the
    // inflated hierarchy.
    this.rootView = rootView;
    this.aiHumanContainer = aiHumanContainer;
    this.banner = banner;
    this.content = content;
    this.couponMenuActivityContainer = couponMenuActivityContainer;
    this.couponMenuActivityImg = couponMenuActivityImg;
    this.couponMenuActivityTime = couponMenuActivityTime;
    this.dailyTaskContainer = dailyTaskContainer;
    this.homeMenuActivity = homeMenuActivity;
    this.homeMenuActivityTime = homeMenuActivityTime;
    this.homeMenuActivityTimeTxt = homeMenuActivityTimeTxt;
    this.homeMenuActivityTimeTxt1 = homeMenuActivityTimeTxt1;
    this.homeMenuActivityTimeTxtContainer = homeMenuActivityTimeTxtContainer;
    this.imgIcon = imgIcon;
    this.layoutVip = layoutVip;
    this.leaderboardRankText = leaderboardRankText;
    this.menuChestnut = menuChestnut;
    this.menuChestnutText = menuChestnutText;
    this.menuContainer = menuContainer;
    this.menuLeaderboard = menuLeaderboard;
    this.menuLearningTime = menuLearningTime;
    this.menuLearningTimeText = menuLearningTimeText;
    this.menuRoot = menuRoot;
    this.menuStreak = menuStreak;
    this.menuTaskGift = menuTaskGift;
    this.menuTaskText = menuTaskText;
    this.menuVideoContainer = menuVideoContainer;
    this.myProficiencyContainer = myProficiencyContainer;
    this.proficiencyCefr = proficiencyCefr;
    this.proficiencyCefrZh = proficiencyCefrZh;
    this.proficiencyNextLevel = proficiencyNextLevel;
    this.proficiencyScore = proficiencyScore;
    this.scoreProgress = scoreProgress;
    this.streakBadge = streakBadge;
    this.streakIcon = streakIcon;
    this.streakText = streakText;
    this.tablayout = tablayout;
    this.taskContainer1 = taskContainer1;
    this.taskNotice = taskNotice;
    this.tvFree = tvFree;
    this.tvStudyCircle = tvStudyCircle;
    this.txt1 = txt1;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without casting; a fragment would typically return this from its view creation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an unattached binding: no parent is passed, so the inflated root gets no layout
   * params from a container and must be added to one by the caller.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With
    // attachToRoot true, LayoutInflater returns the parent instead of the new root, and bind would
    // then search the wrong view. Passing parent still lets it create matching layout params. When
    // attachToParent is true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate variants end here, so the same checks apply to freshly inflated and externally
    // supplied roots.
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup being attempted, so that after a break the error code below can
    // name exactly the view that was missing.
    int id;
    // Labeled block used as an early exit. Each failed lookup breaks out to the throw after the
    // block, and only a run in which every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.ai_human_container;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when nothing matches; the result is cast to the declared type by the generic return.
      FrameLayout aiHumanContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiHumanContainer == null) {
        break missingId;
      }

      // Each step follows the same pattern: set id, look the view up, and bail out on null. Order
      // matters only for which missing view gets reported when several are absent.
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coupon_menu_activity_container;
      LinearLayout couponMenuActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponMenuActivityContainer == null) {
        break missingId;
      }

      id = R.id.coupon_menu_activity_img;
      ImageView couponMenuActivityImg = ViewBindings.findChildViewById(rootView, id);
      if (couponMenuActivityImg == null) {
        break missingId;
      }

      id = R.id.coupon_menu_activity_time;
      TextView couponMenuActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (couponMenuActivityTime == null) {
        break missingId;
      }

      id = R.id.daily_task_container;
      LinearLayout dailyTaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskContainer == null) {
        break missingId;
      }

      id = R.id.home_menu_activity;
      RelativeLayout homeMenuActivity = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuActivity == null) {
        break missingId;
      }

      id = R.id.home_menu_activity_time;
      TextView homeMenuActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuActivityTime == null) {
        break missingId;
      }

      id = R.id.home_menu_activity_time_txt;
      TextView homeMenuActivityTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuActivityTimeTxt == null) {
        break missingId;
      }

      id = R.id.home_menu_activity_time_txt1;
      TextView homeMenuActivityTimeTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuActivityTimeTxt1 == null) {
        break missingId;
      }

      id = R.id.home_menu_activity_time_txt_container;
      LinearLayout homeMenuActivityTimeTxtContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuActivityTimeTxtContainer == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      ConstraintLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.leaderboard_rank_text;
      TextView leaderboardRankText = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRankText == null) {
        break missingId;
      }

      id = R.id.menu_chestnut;
      LinearLayout menuChestnut = ViewBindings.findChildViewById(rootView, id);
      if (menuChestnut == null) {
        break missingId;
      }

      id = R.id.menu_chestnut_text;
      TextView menuChestnutText = ViewBindings.findChildViewById(rootView, id);
      if (menuChestnutText == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.menu_leaderboard;
      LinearLayout menuLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (menuLeaderboard == null) {
        break missingId;
      }

      id = R.id.menu_learning_time;
      LinearLayout menuLearningTime = ViewBindings.findChildViewById(rootView, id);
      if (menuLearningTime == null) {
        break missingId;
      }

      id = R.id.menu_learning_time_text;
      TextView menuLearningTimeText = ViewBindings.findChildViewById(rootView, id);
      if (menuLearningTimeText == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, and id is left unchanged. If the root is
      // not a RelativeLayout, this cast throws a ClassCastException rather than the missing-view
      // exception.
      RelativeLayout menuRoot = (RelativeLayout) rootView;

      // Lookups resume after the root cast; if this one fails, id already holds menu_streak, so
      // the message is still accurate.
      id = R.id.menu_streak;
      RelativeLayout menuStreak = ViewBindings.findChildViewById(rootView, id);
      if (menuStreak == null) {
        break missingId;
      }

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

      // The generic lookup casts to AIHumanView, so a different view class under this id throws at
      // this assignment rather than reaching the null check.
      id = R.id.menu_video_container;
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

      id = R.id.proficiency_next_level;
      TextView proficiencyNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyNextLevel == null) {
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

      id = R.id.streak_badge;
      ImageView streakBadge = ViewBindings.findChildViewById(rootView, id);
      if (streakBadge == null) {
        break missingId;
      }

      id = R.id.streak_icon;
      ImageView streakIcon = ViewBindings.findChildViewById(rootView, id);
      if (streakIcon == null) {
        break missingId;
      }

      id = R.id.streak_text;
      TextView streakText = ViewBindings.findChildViewById(rootView, id);
      if (streakText == null) {
        break missingId;
      }

      // Same cast rule as above: the view under this id must be a TabLayout or subclass.
      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.task_container1;
      LinearLayout taskContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer1 == null) {
        break missingId;
      }

      id = R.id.task_notice;
      // Fetched as plain View, so any widget type under task_notice passes this lookup.
      View taskNotice = ViewBindings.findChildViewById(rootView, id);
      if (taskNotice == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_study_circle;
      TextView tvStudyCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyCircle == null) {
        break missingId;
      }

      // Last required lookup; passing it means every field except menuRoot came from an id search
      // and is non-null.
      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView field, giving the same object
      // as menuRoot. The argument order must mirror the constructor's parameter list.
      return new FragmentMenuBinding((RelativeLayout) rootView, aiHumanContainer, banner, content,
          couponMenuActivityContainer, couponMenuActivityImg, couponMenuActivityTime,
          dailyTaskContainer, homeMenuActivity, homeMenuActivityTime, homeMenuActivityTimeTxt,
          homeMenuActivityTimeTxt1, homeMenuActivityTimeTxtContainer, imgIcon, layoutVip,
          leaderboardRankText, menuChestnut, menuChestnutText, menuContainer, menuLeaderboard,
          menuLearningTime, menuLearningTimeText, menuRoot, menuStreak, menuTaskGift, menuTaskText,
          menuVideoContainer, myProficiencyContainer, proficiencyCefr, proficiencyCefrZh,
          proficiencyNextLevel, proficiencyScore, scoreProgress, streakBadge, streakIcon,
          streakText, tablayout, taskContainer1, taskNotice, tvFree, tvStudyCircle, txt1);
    }
    // Reached only through a break, so id is the one whose lookup returned null. getResourceName
    // turns the numeric id into its package:type/name form; for example, if the banner lookup
    // failed, the message ends with com.prironex.android:id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout and binding mismatch show up at bind time with the view named,
    // instead of as a later null dereference on one of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
