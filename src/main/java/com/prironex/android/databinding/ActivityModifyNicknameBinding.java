/*
 * Gives typed access to the nickname editing screen's button, input field and two text views, all
 * found under a LinearLayout root. inflate builds the tree from activity_modify_nickname and
 * passes the root to bind. bind checks each id in turn and either returns a fully filled instance
 * or throws, naming the first view it could not find. The fields are final and assigned once, so a
 * binding keeps pointing at the same views for its whole life.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityModifyNicknameBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type, so callers can hand it to setContentView
   * without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button modifyNicknameBtn;

  @NonNull
  public final TextView modifyNicknameCount;

  @NonNull
  public final EditText modifyNicknameInput;

  @NonNull
  public final TextView modifyNicknameLimitTxt;

  /**
   * Private, so bind is the only path that creates an instance.
   */
  private ActivityModifyNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull Button modifyNicknameBtn, @NonNull TextView modifyNicknameCount,
      @NonNull EditText modifyNicknameInput, @NonNull TextView modifyNicknameLimitTxt) {
    this.rootView = rootView;
    this.modifyNicknameBtn = modifyNicknameBtn;
    this.modifyNicknameCount = modifyNicknameCount;
    this.modifyNicknameInput = modifyNicknameInput;
    this.modifyNicknameLimitTxt = modifyNicknameLimitTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself, so when attachToParent is true the explicit
   * addView does it, and parent must then be non-null.
   */
  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If, say, modify_nickname_input is missing but the two views before it are present, bind
   * reports modify_nickname_input and never checks modify_nickname_limit_txt.
   */
  @NonNull
  public static ActivityModifyNicknameBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.modify_nickname_btn;
      Button modifyNicknameBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyNicknameBtn == null) {
        break missingId;
      }

      id = R.id.modify_nickname_count;
      TextView modifyNicknameCount = ViewBindings.findChildViewById(rootView, id);
      if (modifyNicknameCount == null) {
        break missingId;
      }

      id = R.id.modify_nickname_input;
      EditText modifyNicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (modifyNicknameInput == null) {
        break missingId;
      }

      id = R.id.modify_nickname_limit_txt;
      TextView modifyNicknameLimitTxt = ViewBindings.findChildViewById(rootView, id);
      if (modifyNicknameLimitTxt == null) {
        break missingId;
      }

      // Cast succeeds only when rootView is the LinearLayout root of this layout; another type
      // throws ClassCastException.
      return new ActivityModifyNicknameBinding((LinearLayout) rootView, modifyNicknameBtn,
          modifyNicknameCount, modifyNicknameInput, modifyNicknameLimitTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
