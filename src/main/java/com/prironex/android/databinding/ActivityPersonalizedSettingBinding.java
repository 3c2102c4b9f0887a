/*
 * Binds the layout for the personalized settings screen, holding typed references to one row, one
 * custom switch and the nested title binding. inflate creates the views and passes the root to
 * bind. bind looks up each required id in order and throws naming the first id that is absent. The
 * result is immutable, and its root is a LinearLayout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.SwitchView;

public final class ActivityPersonalizedSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingClearLearningInterest;

  /**
   * A custom view type assigned without a cast, so the layout must declare this class or a
   * subclass under id switch_personalized_recommend.
   */
  @NonNull
  public final SwitchView switchPersonalizedRecommend;

  /**
   * The title is an included layout, exposed through its own binding object.
   */
  @NonNull
  public final TitleViewBinding title;

  private ActivityPersonalizedSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingClearLearningInterest,
      @NonNull SwitchView switchPersonalizedRecommend, @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.settingClearLearningInterest = settingClearLearningInterest;
    this.switchPersonalizedRecommend = switchPersonalizedRecommend;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when asked. A non-null parent still
    // supplies LayoutParams, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_personalized_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizedSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before every lookup, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.setting_clear_learning_interest;
      LinearLayout settingClearLearningInterest = ViewBindings.findChildViewById(rootView, id);
      if (settingClearLearningInterest == null) {
        break missingId;
      }

      id = R.id.switch_personalized_recommend;
      SwitchView switchPersonalizedRecommend = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalizedRecommend == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested title binding is created only after the title view is found.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      // The root is cast to LinearLayout only after all three lookups succeed, so a wrong root
      // type shows up here as ClassCastException.
      return new ActivityPersonalizedSettingBinding((LinearLayout) rootView,
          settingClearLearningInterest, switchPersonalizedRecommend, binding_title);
    }
    // getResourceName gives the package:type/entry form, for example a name ending ":id/title"
    // when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
