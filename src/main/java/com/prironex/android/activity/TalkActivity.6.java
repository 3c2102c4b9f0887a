package com.prironex.android.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prironex.android.R;
import com.prironex.android.adapter.translateAdapter;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.listener.ttsListener;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.model.translateBean;
import com.prironex.android.utils.AudioRecoderUtils;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.KeyboardUtils;
import com.prironex.android.utils.L;
import com.prironex.android.utils.RecordTimeCount;
import com.prironex.android.utils.RecordView;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.reportUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Chat screen that takes spoken or typed replies. It also handles the top-bar expand toggle, the
 * translation and edit bottom sheets, and the recording bar. Every tap goes through the single
 * onClick below.
 */
public class TalkActivity extends BaseActivity implements View.OnClickListener, countResult, minDataRefresh, ttsListener {

    private String TAG = "TalkActivity";
    private RelativeLayout title_back;
    private ImageView title_close,talk_keyboard,talk_to_speech,talk_text_send,speek_cancel,talk_expand,talk_setting;
    private RelativeLayout talk_change,talk_inspire,talk_hand_paper,talk_chinese,talk_inspire1,talk_hand_paper1,talk_chinese1,talk_change1,talk_setting1;
    private ImageView talk_activity_close;
    private LinearLayout talk_activity_container,talk_activity_to_pay,title_title_container;
    private LinearLayout talk_report_container;
    private RelativeLayout bottom,talk_hand_paper2,talk_inspire2,talk_chinese2;
    private RelativeLayout talk_change2;
    private LinearLayout bottom_text,bottom_time;
    private EditText talk_text_input;
    private Button talk_show_report;
    private RelativeLayout talk_video_bg_container;
    private RelativeLayout speek_ensure;
    private RecordView bottom_time_play;
    private TextView speek_ensure_txt,speak_time;
    private RecordTimeCount count;

    /**
     * Holds the path of the last recording. It starts as an empty string.
     */
    private String recordingPath = "";

    private boolean isTalking = false;
    private boolean hasBg = true;

    private RelativeLayout speech;

    Handler handler = new Handler();
    /**
     * Counts the current recording in seconds shown on the timer. It is reset to 0 whenever
     * recording is cancelled.
     */
    int recordTime = 0;

    /**
     * Tracks whether the expanded top-bar layout is showing. expand and retract keep it in step
     * with the views.
     */
    private boolean isExpand = false;

    private String scenario;

    private int remainTime = 0;

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any case runs. The nested dialog listeners repeat
        // this guard for the same reason.
        if (ClickUtil.FastClick()) {
            return;
        }
        // This report map is built on every tap but only some cases use it. It always carries the
        // current scenario.
        HashMap<String,String> map = new HashMap<>();
        map.put("scenario", scenario);
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.talk_expand:
                if (isExpand){
                    retract();
                }else {
                    expand();
                }
                break;
            case R.id.talk_activity_to_pay:
                intent.setClass(TalkActivity.this,webActivity.class);
                intent.putExtra("weburl","https://h5.talkapp.example/pages/vip/index");
                intent.putExtra("title","");
                startActivity(intent);
                break;
            case R.id.talk_report_container:
                intent.setClass(TalkActivity.this,webActivity.class);
                intent.putExtra("weburl","https://h5.talkapp.example/pages/learningReport/index");
                intent.putExtra("title","我的学习");
                startActivity(intent);
                break;
            case R.id.talk_hand_paper:
            case R.id.talk_hand_paper1:
            case R.id.talk_hand_paper2:
                showHandWarning();
                break;
            case R.id.talk_inspire:
            case R.id.talk_inspire1:
                onInspireButtonClicked();
                break;
            case R.id.talk_inspire2:
                // cancelSpeak runs before the inspire panel opens, so a recording in progress is
                // discarded. The other two inspire buttons skip this step.
                cancelSpeak();
                onInspireButtonClicked();
                break;
            case R.id.talk_activity_close:
                SharedPreferences userData = getSharedPreferences("userData", 0);
                SharedPreferences.Editor developer_options = userData.edit();
                // Saves the close time in milliseconds since the epoch. commit writes
                // synchronously, so the value is stored before the container hides.
                developer_options.putLong("talk_show_activity",System.currentTimeMillis());
                developer_options.commit();
                talk_activity_container.setVisibility(View.GONE);
                break;
            case R.id.talk_show_report:
                generateReport();
                break;
            case R.id.talk_keyboard:
                bottom.setVisibility(View.GONE);
                bottom_text.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(talk_text_input);
                talk_text_input.requestFocus();
                break;
            case R.id.talk_chinese:
            case R.id.talk_chinese1:
                showChinese();
                break;
            case R.id.talk_chinese2:
                // As with inspire, any recording in progress is discarded before the translation
                // sheet opens.
                cancelSpeak();
                showChinese();
                break;
            case R.id.talk_change:
            case R.id.talk_change1:
                showChange();
                reportUtils.report("","Event_ChangeTopicButton_Click",map);
                break;
            case R.id.talk_change2:
                writeListener listener = new writeListener() {
                    @Override
                    public void onPrepare(boolean isPrepared) {
                    }

                    // The recording is stopped and kept, not discarded as in cancelSpeak. The
                    // remaining time is read from count before RecordFinish runs. The callback can
                    // arrive off the main thread, which is why it is posted with runOnUiThread.
                    @Override
                    public void writeFinish() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (count!=null){
                                    remainTime = count.getRemainTime();
                                }
                                RecordFinish();
                                L.i(TAG, "recordingPath:" + recordingPath);
                            }
                        });
                    }
                };
                AudioRecoderUtils.getInstance().stopRecording(listener);
                // showChange runs right after stopRecording is requested, without waiting for
                // writeFinish. The topic panel may open before the recording is finalised.
                showChange();
                break;
            case R.id.talk_setting:
            case R.id.talk_setting1:
                showSetting();
                // The settings sheet is shown first. A recording is cancelled only if one is
                // actually running.
                if (AudioRecoderUtils.getInstance().isRecording){
                    cancelSpeak();
                }
                reportUtils.report("","Event_ChatSettingsButton_Click",map);
                break;
            case R.id.talk_to_speech:
                KeyboardUtils.hideKeyboard(talk_text_input);
                bottom.setVisibility(View.VISIBLE);
                bottom_text.setVisibility(View.GONE);
                break;
            case R.id.talk_text_send:
                // Empty or whitespace-only input shows a toast and keeps the keyboard open. Valid
                // input is sent trimmed, and the field is then cleared.
                if (TextUtils.isEmpty(talk_text_input.getText().toString().trim())){
                    ToastUtils.showShort(TalkActivity.this,"请先输入内容");
                }else {
                    sendMessage(talk_text_input.getText().toString().trim(),"", userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(),0);
                    talk_text_input.setText("");
                    KeyboardUtils.hideKeyboard(talk_text_input);
                    reportUtils.report("","Event_TextReplyButton_Click",map);
                }
                break;
            case R.id.speech:
                L.i("20240616", "isRecording2");
                onSpeechButtonClicked(true);
                break;
            case R.id.speek_cancel:
                cancelSpeak();
                reportUtils.report("","Event_CancelRecordingButton_Click",map);
                break;
            case R.id.speek_ensure:
                // The action depends on the button's current label, so each string must match the
                // label text exactly. A label matching none of the three does nothing. Two labels
                // start recording and one sends what was recorded.
                if (speek_ensure_txt.getText().equals("点击打断AI，我想说话")) {
                    L.i("20240616", "isRecording3");
                    onSpeechButtonClicked(true);
                }else if (speek_ensure_txt.getText().equals("点击立即发送")){
                    L.i("20240616", "isRecording4");
                    onSpeechButtonClicked(false);
                }else if (speek_ensure_txt.getText().equals("点击说话")) {
                    L.i("20240616", "isRecording4");
                    onSpeechButtonClicked(true);
                }
                break;
        }
    }

    public void cancelSpeak(){
        Log.d("202407", "cancelSpeak: ");
        // isTalking is cleared at once, while the bar and timer are reset later on the UI thread.
        // In between, the two can disagree.
        isTalking = false;
        writeListener listener = new writeListener() {
            @Override
            public void onPrepare(boolean isPrepared) {
            }

            @Override
            public void writeFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RecordFinish();
                        bottom_time_play.cancel();
                        speak_time.setText("00:00");
                        recordTime = 0;
                        // Stopping the tick callback here keeps the display at "00:00". Otherwise
                        // a pending tick would count on from the reset value of 0.
                        handler.removeCallbacks(runnable);
                        bottom.setVisibility(View.VISIBLE);
                        bottom_time.setVisibility(View.GONE);
                    }
                });
            }
        };
        // The finish flag is set before stopRecording. The listener below then discards the take
        // and resets the timer UI once the write completes.
        AudioRecoderUtils.getInstance().setFinish(true);
        AudioRecoderUtils.getInstance().stopRecording(listener);
    }

    private void expand() {
        // The icon colour depends on hasBg: white icons over a background, black otherwise.
        // retract always restores the black set.
        if (hasBg){
            talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_white));
            talk_setting.setBackground(getResources().getDrawable(R.mipmap.talk_setting_white));
            title_close.setBackground(getResources().getDrawable(R.mipmap.arrow_left_white));
        }else {
            talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_black));
            talk_setting.setBackground(getResources().getDrawable(R.mipmap.talk_setting_black));
            title_close.setBackground(getResources().getDrawable(R.drawable.arrow_left_bold));
        }
        talk_video_bg_container.setVisibility(View.VISIBLE);
        title_title_container.setVisibility(View.GONE);
        isExpand = true;
    }

    private void retract() {
        talk_expand.setBackground(getResources().getDrawable(R.mipmap.talk_expand_black));
        talk_setting.setBackground(getResources().getDrawable(R.mipmap.talk_setting_black));
        title_close.setBackground(getResources().getDrawable(R.drawable.arrow_left_bold));
        title_title_container.setVisibility(View.VISIBLE);
        talk_video_bg_container.setVisibility(View.GONE);
        isExpand = false;
    }

    private void showChinese(){
        View view = getLayoutInflater().inflate(R.layout.ensure_speek_chinese,null);
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.bottom_sheet_dialog);
        dialog.setContentView(view);
        // Setting the peek height to the full screen height makes the sheet open fully expanded,
        // not half-collapsed.
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        View container_out = view.findViewById(R.id.container_out);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reporting failures are swallowed so analytics can never stop the dismiss. The
                // matching page_enter report after show() is guarded the same way.
                try {
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("page", "Page_TranslationHelper");
                    reportUtils.reportUM(TalkActivity.this,"page_leave",maps);
                } catch (Exception e) {

                }
            }
        });
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        TextView popup_title_title = view.findViewById(R.id.popup_title_title);
        popup_title_title.setText("翻译");
        RelativeLayout popup_title_close_container = view.findViewById(R.id.popup_title_close_container);
        popup_title_close_container.setBackground(getResources().getDrawable(R.drawable.bg_white_circle));
        popup_title_close_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        ImageView popup_title_close = view.findViewById(R.id.popup_title_close);
        EditText chinese_content = view.findViewById(R.id.chinese_content);
        Button chinese_translate = view.findViewById(R.id.chinese_translate);
        RecyclerView chinese_translate_content_list = view.findViewById(R.id.chinese_translate_content_list);


        // The list starts with one empty-content item, so the list shows one row before any
        // translation.
        List<translateBean> list = new ArrayList<>();
        translateBean translateBean = new translateBean();
        translateBean.setContent("");
        list.add(translateBean);
        translateAdapter adapter = new translateAdapter(this,list);

        chinese_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(chinese_content.getText().toString().trim())){
                    ToastUtils.showShort(TalkActivity.this,"请输入翻译内容");
                }else {
                    KeyboardUtils.hideKeyboard(chinese_content);
                    // Translation always goes from Chinese to English on the trimmed input.
                    translate(fromLangCode.LANG_CODE_ZH.name(),
                            fromLangCode.LANG_CODE_EN.name(), chinese_content.getText().toString().trim(), new translateListener() {
                                @Override
                                public void translate(List<String> strings) {
                                    // Each result replaces the whole list, with every row set to
                                    // not playing. A call returning two strings leaves exactly two
                                    // rows.
                                    List<translateBean> list = new ArrayList<>();
                                    for (int i = 0; i < strings.size(); i++) {
                                        translateBean translateBean = new translateBean();
                                        translateBean.setContent(strings.get(i));
                                        translateBean.setPlaying(false);
                                        list.add(translateBean);
                                    }
                                    adapter.setTranslates(list);
                                }
                            });
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter.setOnRecyclerViewItemLongClick(new translateAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String txt) {
                // When Utils.checkcountname(txt) is true, a toast is shown instead of the
                // vocabulary lookup.
                if (Utils.checkcountname(txt)) {
                    ToastUtils.showShort(TalkActivity.this,"暂时不支持中文查询");
                }else {
                    queryVocabulary(txt);
                }
            }
            @Override
            public void onItemFollowClick(int position, String txt) {
                showFollow(txt);
                // The follow view opens before the sheet is dismissed.
                dialog.dismiss();
            }
            @Override
            public void onItemSpeakClick(speakListener speakListener, String txt) {
                // -1 is passed as the message index here, since this text comes from the
                // translation sheet.
                speek(-1, txt, speakListener);
            }
        });
        chinese_translate_content_list.setLayoutManager(linearLayoutManager);
        chinese_translate_content_list.setAdapter(adapter);
        popup_title_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        try {
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("page", "Page_TranslationHelper");
            reportUtils.reportUM(TalkActivity.this,"page_enter",maps);
        } catch (Exception e) {

        }
    }

    private void showEdit(String txt, int position){
        View view = getLayoutInflater().inflate(R.layout.edit_message,null);
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.bottom_sheet_dialog);
        dialog.setContentView(view);
        // Same full-height peek as the translation sheet, so this sheet also opens expanded.
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        View container_out = view.findViewById(R.id.container_out);
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        TextView popup_title_title = view.findViewById(R.id.popup_title_title);
        TextView popup_title_close_cancel = view.findViewById(R.id.popup_title_close_cancel);
        TextView popup_title_send_txt = view.findViewById(R.id.popup_title_send_txt);
        EditText edit_message_content = view.findViewById(R.id.edit_message_content);
        edit_message_content.setText(txt);
        popup_title_title.setText("文字回复");
        // The keyboard is shown 400 ms after the sheet is built, not at once, and the cursor is
        // then placed after the prefilled text. Showing it earlier, before the sheet's view is up,
        // may have no effect.
        edit_message_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(edit_message_content);
                edit_message_content.setSelection(edit_message_content.getText().toString().length());
            }
        },400);
        // The watcher is attached after setText, so the prefilled text does not fire it. The send
        // label keeps its layout colour until the first edit.
        edit_message_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(edit_message_content.getText().toString())){
                    popup_title_send_txt.setTextColor(getResources().getColor(R.color.color_30ffffff));
                }else {
                    popup_title_send_txt.setTextColor(getResources().getColor(R.color.color_0EBD8D));
                }
            }
        });
        popup_title_close_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        popup_title_send_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on the raw text, not trimmed, so whitespace-only text is still
                // passed to editMessage. The colour rule in the watcher matches this check.
                if (TextUtils.isEmpty(edit_message_content.getText().toString())){
                    return;
                }else {
                    editMessage(edit_message_content.getText().toString(),position);
                    KeyboardUtils.hideKeyboard(edit_message_content);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
    
}
