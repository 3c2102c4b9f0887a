/*
 * Gives typed access to the thirteen views of R.layout.dialog_learning_tool_translator, among them
 * the text input, translate button, result list, tabs, title and translate header. Both inflate
 * overloads build the tree and pass its root to bind, the only path to an instance. bind looks up
 * twelve children in a fixed order, uses the root itself as layout, and throws naming the first
 * missing ID, so no field is ever null. The root must be a LinearLayout, since bind casts it.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.SearchHistoryView;
import com.prironex.android.view.TranslateHeader;

public final class DialogLearningToolTranslatorBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText chineseContent;

  @NonNull
  public final Button chineseTranslate;

  @NonNull
  public final RecyclerView chineseTranslateContentList;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SearchHistoryView historyContainer;

  /**
   * The same object as rootView; bind assigns it from the cast root.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final PlayAndRecordView playAndRecordView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TranslateHeader translateHeader;

  /**
   * Private, so instances come only from bind, which passes the root as both rootView and layout.
   */
  private DialogLearningToolTranslatorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText chineseContent, @NonNull Button chineseTranslate,
      @NonNull RecyclerView chineseTranslateContentList, @NonNull ImageView clearButton,
      @NonNull ImageView close, @NonNull SearchHistoryView historyContainer,
      @NonNull LinearLayout layout, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutInput, @NonNull PlayAndRecordView playAndRecordView,
      @NonNull TabLayout tablayout, @NonNull TextView title,
      @NonNull TranslateHeader translateHeader) {
    this.rootView = rootView;
    this.chineseContent = chineseContent;
    this.chineseTranslate = chineseTranslate;
    this.chineseTranslateContentList = chineseTranslateContentList;
    this.clearButton = clearButton;
    this.close = close;
    this.historyContainer = historyContainer;
    this.layout = layout;
    this.layoutContent = layoutContent;
    this.layoutInput = layoutInput;
    this.playAndRecordView = playAndRecordView;
    this.tablayout = tablayout;
    this.title = title;
    this.translateHeader = translateHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLearningToolTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved and it is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearningToolTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent for generating layout params only. The manual addView
    // after it throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_learning_tool_translator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearningToolTranslatorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order listed, so chinese_content is reported first if several views are
      // absent.
      id = R.id.chinese_content;
      EditText chineseContent = ViewBindings.findChildViewById(rootView, id);
      if (chineseContent == null) {
        break missingId;
      }

      id = R.id.chinese_translate;
      Button chineseTranslate = ViewBindings.findChildViewById(rootView, id);
      if (chineseTranslate == null) {
        break missingId;
      }

      id = R.id.chinese_translate_content_list;
      // A view with this ID that is not a RecyclerView throws ClassCastException at this
      // assignment, since the lookup is generic.
      RecyclerView chineseTranslateContentList = ViewBindings.findChildViewById(rootView, id);
      if (chineseTranslateContentList == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.history_container;
      SearchHistoryView historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      // findChildViewById walks only the root's descendants, so the root is cast directly instead
      // of searched for. A root of another class throws ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_input;
      RelativeLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.play_and_record_view;
      PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.translate_header;
      TranslateHeader translateHeader = ViewBindings.findChildViewById(rootView, id);
      if (translateHeader == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the root is passed both as rootView and
      // as layout.
      return new DialogLearningToolTranslatorBinding((LinearLayout) rootView, chineseContent,
          chineseTranslate, chineseTranslateContentList, clearButton, close, historyContainer,
          layout, layoutContent, layoutInput, playAndRecordView, tablayout, title, translateHeader);
    }
    // id still names the failed lookup, and getResourceName turns it into a package:id/entry
    // string. If only translate_header is missing, the message ends with id/translate_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
