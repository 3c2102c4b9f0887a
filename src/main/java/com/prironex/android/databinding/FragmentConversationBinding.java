/*
 * Binds the fragment_conversation layout to typed fields: a Button, a RecyclerView, a TextView and
 * a RelativeLayout, all under a LinearLayout root. Both inflate overloads create the view tree
 * from the layout and pass it to bind. bind looks up the four children by id in a fixed order and
 * passes them to the private constructor, or throws naming the first one that is missing. No
 * instance exists without all four views.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mainAddConversations;

  @NonNull
  public final RecyclerView talkList;

  @NonNull
  public final TextView teacherName;

  /**
   * The id title here is typed as a RelativeLayout, so the element with this id in
   * fragment_conversation must be one, or bind throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout title;

  private FragmentConversationBinding(@NonNull LinearLayout rootView,
      @NonNull Button mainAddConversations, @NonNull RecyclerView talkList,
      @NonNull TextView teacherName, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.mainAddConversations = mainAddConversations;
    this.talkList = talkList;
    this.teacherName = teacherName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attaching is done
    // below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and reaches the throw, so the exception means a
    // view was not found.
    missingId: {
      // Lookups go in this order and stop at the first miss; e.g. if talk_list is absent,
      // teacher_name and title are never searched and the message names talk_list.
      id = R.id.main_add_conversations;
      Button mainAddConversations = ViewBindings.findChildViewById(rootView, id);
      if (mainAddConversations == null) {
        break missingId;
      }

      id = R.id.talk_list;
      RecyclerView talkList = ViewBindings.findChildViewById(rootView, id);
      if (talkList == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root element of fragment_conversation must be a LinearLayout for this cast to succeed.
      return new FragmentConversationBinding((LinearLayout) rootView, mainAddConversations,
          talkList, teacherName, title);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
