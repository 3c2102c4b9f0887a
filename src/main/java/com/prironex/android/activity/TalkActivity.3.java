package com.prironex.android.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.prironex.android.R;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.ttsListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.IncreaseTextView;
import com.prironex.android.utils.L;
import com.prironex.android.utils.RecordTimeCount;
import com.prironex.android.utils.RecordView;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.TimeUtils;
import com.prironex.android.utils.WrapContentLinearLayoutManager;
import com.prironex.android.utils.player.VideoGiftView;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TalkActivity extends BaseActivity implements View.OnClickListener, countResult, minDataRefresh, ttsListener {
    private String TAG = "TalkActivity";
    private RecyclerView mRecyclerView;
    private ImageView guide_last_step;
    private ImageView talk_title_portrait;
    private RelativeLayout bottom;
    private RelativeLayout talk_chinese, talk_chinese1, talk_chinese2;
    private RelativeLayout talk_inspire, talk_inspire1, talk_inspire2;
    private ImageView talk_setting, talk_expand;
    private RelativeLayout talk_setting1;
    private View talk_setting_notice1, talk_inspire_notice, talk_inspire_notice1, talk_inspire_notice2;
    private RelativeLayout talk_change, talk_change1, talk_change2;
    private RelativeLayout talk_hand_paper, talk_hand_paper1, talk_hand_paper2;
    private RelativeLayout talk_container;
    private ImageView talk_keyboard;
    private LinearLayout bottom_time_container1;
    private Button talk_show_report;
    private RelativeLayout speech;
    private LinearLayout bottom_time;
    private ImageView speek_cancel;
    private RecordView bottom_time_play;
    private TextView speech_time_text;
    private TextView talk_difficulty_txt;
    private TextView speech_time_limit;
    private IncreaseTextView talk_report_new_learn, talk_report_new_relearn, talk_report_rate1, talk_report_rate2;
    private TextView talk_report_rate3, talk_report_rate4;
    private RelativeLayout speek_ensure;
    private TextView speek_ensure_txt;
    private TextView speak_time;
    private LinearLayout bottom_report;
    private LinearLayout bottom_text;
    private ImageView talk_to_speech;
    private ImageView talk_text_send;
    private EditText talk_text_input;
    private VideoGiftView talk_video_container;
    private RelativeLayout talk_video_bg_container;
    private ImageView talk_video_container_bg;
    private RelativeLayout title_back;
    private TextView title_title;
    private ImageView title_close;
    private LinearLayout title_title_container;
    private SwipeRefreshLayout talk_refresh;
    private LinearLayoutManager mLinearLayoutManager;
    private RecordTimeCount count;
    private ConversationV2 conversation;
    private LinearLayout talk_difficulty_container;
    private ImageView talk_activity_close;
    private LinearLayout talk_activity_to_pay;
    private TextView talk_activity_txt;
    private LinearLayout talk_activity_container;
    private String scenario;
    private LinearLayout talk_report_container;


    /**
     * Re-posts itself every 1000 ms on talk_activity_txt in both branches, so the banner text is
     * re-evaluated each second. While DataCenter reports an activity, the fixed holiday text
     * replaces the time-slot messages.
     */
    private void setActivity(){
        if (DataCenter.getInstance().isInActivity()){
            talk_activity_txt.setText("双节特惠进行中， 惊喜不断别错过！！");
            talk_activity_txt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setActivity();
                }
            },1000);
        }else {
            String string = TimeUtils.getDateCoverString3(System.currentTimeMillis());
            // Slots: 11 to 14 and 19 to 24 say the sale is running, 14 to 19 announces the 19
            // o'clock start, and the remaining hours announce the 11 o'clock start. If no slot
            // matches, the previous text stays.
            if (TimeUtils.isInTimeRange(string,"11:00:00:0","14:00:00:0")){
                talk_activity_txt.setText("限时秒杀年会员中，快来看看吧！");
            }else if (TimeUtils.isInTimeRange(string,"19:00:00:0","24:00:00:0")){
                talk_activity_txt.setText("限时秒杀年会员中，快来看看吧！");
            }else if (TimeUtils.isInTimeRange(string,"14:00:00:0","19:00:00:0")){
                talk_activity_txt.setText("19点开始秒杀年会员，快来看看吧！");
            }else if (TimeUtils.isInTimeRange(string,"24:00:00:0","11:00:00:0")){
                talk_activity_txt.setText("11点开始秒杀年会员，快来看看吧！");
            }
            talk_activity_txt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setActivity();
                }
            },1000);
        }
    }


    private void initViews() {
        mRecyclerView = findViewById(R.id.recyclerview_messages);
        // Lets RecyclerView keep up to 10000 scrolled-off message views bound, instead of
        // recycling and rebinding them.
        mRecyclerView.setItemViewCacheSize(10000);
        talk_activity_container = findViewById(R.id.talk_activity_container);
        talk_activity_to_pay = findViewById(R.id.talk_activity_to_pay);
        talk_difficulty_container = findViewById(R.id.talk_difficulty_container);
        talk_difficulty_txt = findViewById(R.id.talk_difficulty_txt);
        talk_difficulty_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
            }
        });
        talk_activity_txt = findViewById(R.id.talk_activity_txt);
        talk_activity_close = findViewById(R.id.talk_activity_close);
        talk_report_container = findViewById(R.id.talk_report_container);
        talk_report_new_learn = findViewById(R.id.talk_report_new_learn);
        talk_report_new_relearn = findViewById(R.id.talk_report_new_relearn);
        talk_report_rate1 = findViewById(R.id.talk_report_rate1);
        talk_report_rate2 = findViewById(R.id.talk_report_rate2);
        talk_report_rate3 = findViewById(R.id.talk_report_rate3);
        talk_report_rate4 = findViewById(R.id.talk_report_rate4);
        talk_refresh = findViewById(R.id.talk_refresh);
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_close = findViewById(R.id.title_close);
        title_title_container = findViewById(R.id.title_title_container);
        talk_title_portrait = findViewById(R.id.talk_title_portrait);
        bottom = findViewById(R.id.bottom);
        guide_last_step = findViewById(R.id.guide_last_step);
        talk_chinese = findViewById(R.id.talk_chinese);
        talk_chinese1 = findViewById(R.id.talk_chinese1);
        talk_chinese2 = findViewById(R.id.talk_chinese2);
        talk_inspire = findViewById(R.id.talk_inspire);
        talk_inspire1 = findViewById(R.id.talk_inspire1);
        talk_inspire2 = findViewById(R.id.talk_inspire2);
        talk_setting = findViewById(R.id.talk_setting);
        talk_expand = findViewById(R.id.talk_expand);
        talk_setting1 = findViewById(R.id.talk_setting1);
        talk_setting_notice1 = findViewById(R.id.talk_setting_notice1);
        talk_inspire_notice = findViewById(R.id.talk_inspire_notice);
        talk_inspire_notice1 = findViewById(R.id.talk_inspire_notice1);
        talk_inspire_notice2 = findViewById(R.id.talk_inspire_notice2);
        talk_change = findViewById(R.id.talk_change);
        talk_change1 = findViewById(R.id.talk_change1);
        talk_change2 = findViewById(R.id.talk_change2);
        talk_hand_paper = findViewById(R.id.talk_hand_paper);
        talk_hand_paper1 = findViewById(R.id.talk_hand_paper1);
        talk_hand_paper2 = findViewById(R.id.talk_hand_paper2);
        talk_show_report = findViewById(R.id.talk_show_report);
        speech = findViewById(R.id.speech);
        talk_container = findViewById(R.id.talk_container);
        talk_keyboard = findViewById(R.id.talk_keyboard);
        bottom_time = findViewById(R.id.bottom_time);
        bottom_time_container1 = findViewById(R.id.bottom_time_container1);
        speek_cancel = findViewById(R.id.speek_cancel);
        bottom_time_play = findViewById(R.id.bottom_time_play);
        speech_time_text = findViewById(R.id.speech_time_text);
        speech_time_limit = findViewById(R.id.speech_time_limit);
        speek_ensure = findViewById(R.id.speek_ensure);
        speek_ensure_txt = findViewById(R.id.speek_ensure_txt);
        speak_time = findViewById(R.id.speak_time);
        bottom_report = findViewById(R.id.bottom_report);
        bottom_text = findViewById(R.id.bottom_text);
        talk_to_speech = findViewById(R.id.talk_to_speech);
        talk_text_input = findViewById(R.id.talk_text_input);
        talk_text_send = findViewById(R.id.talk_text_send);
        talk_video_container = findViewById(R.id.talk_video_container);
        talk_video_bg_container = findViewById(R.id.talk_video_bg_container);
        ViewGroup.LayoutParams params = talk_video_bg_container.getLayoutParams();
        // golden-ratio height based on the screen width
        int talk_video_container_bg_width = ScreenUtils.getScreenWidth(this);
        // For example, a 1080 px wide screen gives 1080 / 1.618 = 667.49, which the int cast
        // truncates to 667 px.
        params.height = (int)(talk_video_container_bg_width/1.618);
        L.i("20240624"," params.height" + talk_video_container_bg_width);
        talk_video_bg_container.setLayoutParams(params);
        talk_video_container_bg = findViewById(R.id.talk_video_container_bg);
        talk_video_container.initPlayerController(this, this, new IPlayerAction() {
            @Override
            public void startAction() {

            }

            @Override
            public void endAction() {

            }

            @Override
            public void onVideoSizeChanged(int videoW, int videoH, ScaleType scaleType) {

            }
        }, new IMonitor() {
            @Override
            public void monitor(boolean isSuccess, String tag, int errorCode, int errorExtra, String scene) {

            }
        });
        // scenario must be non-null before initViews runs, because equals is called on it directly
        // here.
        if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
            Glide.with(this)
                    .load(R.mipmap.olivia)
                    .into(talk_title_portrait);
            title_title.setText("Olivia");
        }else if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())) {
            Glide.with(this)
                    .load(R.mipmap.lora)
                    .into(talk_title_portrait);
            title_title.setText("Lora");
        }  else {
                // In other scenarios, having no virtual human leaves the portrait and title as the
                // layout sets them. A virtual human named "Lora", or one without an avatar URL,
                // gets the bundled Lora image. getName() must be non-null whenever an avatar URL
                // is present.
                if (DataCenter.getInstance().getAiVirtualHuman() != null){
                    if (DataCenter.getInstance().getAiVirtualHuman().getAvatar() != null
                            && !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getAvatar().getAvatarUrl())){
                        if (!DataCenter.getInstance().getAiVirtualHuman().getName().equals("Lora")){
                            Glide.with(TalkActivity.this)
                                    .load(DataCenter.getInstance().getAiVirtualHuman().getAvatar().getAvatarUrl())
                                    .into(talk_title_portrait);
                            title_title.setText(DataCenter.getInstance().getAiVirtualHuman().getName());
                        }else {
                            Glide.with(this)
                                    .load(R.mipmap.lora)
                                    .into(talk_title_portrait);
                            title_title.setText("Lora");
                        }

                    }else {
                        Glide.with(this)
                                .load(R.mipmap.lora)
                                .into(talk_title_portrait);
                        title_title.setText("Lora");

                    }
                }
        }
        //设置口音
        if (DataCenter.getInstance().getAiVirtualHuman() == null ||
                TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getVoice())){
            // Falls back to the "eva" voice when there is no virtual human or its voice is empty.
            refreshAccent("eva");
        }else {
            refreshAccent(DataCenter.getInstance().getAiVirtualHuman().getVoice());
        }
        expand();
        // playPrepare needs the player controller initialised above and reads scenario, so it
        // cannot move before initPlayerController.
        playPrepare();
        mLinearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        guide_last_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                guide_last_step.setVisibility(View.GONE);
            }
        });
        talk_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMessages();

            }
        });
        // Each badge stays visible only while its DataCenter flag is on. The three inspire badges
        // all follow isShowInspire.
        if (!DataCenter.getInstance().isShowAccent()) {
            talk_setting_notice1.setVisibility(View.GONE);
        }
        if (!DataCenter.getInstance().isShowInspire()) {
            talk_inspire_notice.setVisibility(View.GONE);
        }
        if (!DataCenter.getInstance().isShowInspire()) {
            talk_inspire_notice1.setVisibility(View.GONE);
        }
        if (!DataCenter.getInstance().isShowInspire()) {
            talk_inspire_notice2.setVisibility(View.GONE);
        }
        if (DataCenter.getInstance().isVip()) {
            // This label must match the RecordTimeCount limit set at the end of this method: 180 s
            // is 180000 ms for VIP users, and 60 s is 60000 ms otherwise.
            speech_time_limit.setText("最长 180 秒");
        } else {
            speech_time_limit.setText("最长 60 秒");
        }
        if (!TextUtils.isEmpty(scenario)) {
            // Only free chat shows the three change buttons. The mock test scenarios keep the
            // visibility from the layout.
            if (scenario.equals(scenarioEnum.SCENARIO_FREE_CHAT.name())) {
                talk_change.setVisibility(View.VISIBLE);
                talk_change1.setVisibility(View.VISIBLE);
                talk_change2.setVisibility(View.VISIBLE);
            }else if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {

            }else if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())) {

            }
        }
        talk_text_send.setOnClickListener(this);
        talk_keyboard.setOnClickListener(this);
        title_back.setOnClickListener(this);
        speech.setOnClickListener(this);
        talk_chinese.setOnClickListener(this);
        talk_chinese1.setOnClickListener(this);
        talk_chinese2.setOnClickListener(this);
        talk_inspire.setOnClickListener(this);
        talk_inspire1.setOnClickListener(this);
        talk_inspire2.setOnClickListener(this);
        talk_setting.setOnClickListener(this);
        talk_expand.setOnClickListener(this);
        talk_setting1.setOnClickListener(this);
        talk_change.setOnClickListener(this);
        talk_change1.setOnClickListener(this);
        talk_change2.setOnClickListener(this);
        speek_cancel.setOnClickListener(this);
        speek_ensure.setOnClickListener(this);
        speek_ensure_txt.setOnClickListener(this);
        talk_to_speech.setOnClickListener(this);
        talk_hand_paper.setOnClickListener(this);
        talk_hand_paper1.setOnClickListener(this);
        talk_hand_paper2.setOnClickListener(this);
        talk_show_report.setOnClickListener(this);
        talk_activity_close.setOnClickListener(this);
        talk_activity_to_pay.setOnClickListener(this);
        talk_report_container.setOnClickListener(this);
        L.i(TAG, "2024.1.23 ISVIP1:" + DataCenter.getInstance().isVip());
        if (DataCenter.getInstance().isVip()) {
            // Counts down 180000 ms in 1000 ms ticks, giving 180 updates of speech_time_text. The
            // timer is created after the VIP check, so its limit is fixed for the life of this
            // screen. Its results come back to this activity through setCountResult.
            count = new RecordTimeCount(180000L, 1000L, speech_time_text);
        } else {
            count = new RecordTimeCount(60000L, 1000L, speech_time_text);
        }
        count.setCountResult(this);
    }


    /**
     * Picks the speaking clip for the current scenario, makes sure it is in internal storage and
     * starts it on talk_video_container. The simulation mock test uses the default Lora clip,
     * because its branch leaves filePath unchanged.
     */
    private void playVideo() {
        String filePath = "Lora_talk.mp4";
        if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
            filePath = "Olivia_talk.mp4";
        }else if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())) {

        }else if (DataCenter.getInstance().getAiVirtualHuman() != null
                && DataCenter.getInstance().getAiVirtualHuman().getStates() != null
                && !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalSpeakUrl())){
            // This local path is used as a name resolved under getFilesDir(), not as a standalone
            // path.
            filePath = DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalSpeakUrl();
        }
        // 定义文件名
        String fileName = filePath;
        // 定义文件路径
        File file = new File(getFilesDir(), fileName);

        // 将文件复制到应用的内部存储中
        if (!file.exists()) {
            // When the chosen file is missing, the bundled asset for the scenario is copied
            // instead, and fileName switches to that asset's name. Playback then uses the bundled
            // clip, not the virtual human's local file. An IOException is dropped, and playback
            // still starts with the asset name.
            try {
                // 如果文件不存在，则从assets目录复制
                if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
                    fileName = "Olivia_talk.mp4";
                }else {
                    fileName = "Lora_talk.mp4";
                }
                InputStream inputStream = getAssets().open(fileName);
                FileOutputStream outputStream = openFileOutput(fileName, Context.MODE_PRIVATE);

                byte[] buffer = new byte[inputStream.available()];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                String errorMessage = e.getMessage();
            }
        }
        Log.d("FilePath", file.getAbsolutePath());
        talk_video_container.startVideoGift(getFilesDir().getAbsolutePath(), fileName, 1, fileName, 1);
    }
    /**
     * Same flow as playVideo, but for the standing clip. It is called from initViews and must run
     * after initPlayerController, since it starts playback on talk_video_container.
     */
    private void playPrepare() {
        String filePath = "Lora_stand.mp4";
        if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
            filePath = "Olivia_stand.mp4";
        }else if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())) {

        }else if (DataCenter.getInstance().getAiVirtualHuman() != null
                && DataCenter.getInstance().getAiVirtualHuman().getStates() != null
                && !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalStandByUrl())){
            filePath = DataCenter.getInstance().getAiVirtualHuman().getStates().getLocalStandByUrl();
        }
        // 定义文件名
        String fileName = filePath;
        // 定义文件路径
        File file = new File(getFilesDir(), fileName);

        // 将文件复制到应用的内部存储中
        if (!file.exists()) {
            // If the stand-by file is missing, the bundled Olivia or Lora asset is copied and
            // played under its own name. Errors are dropped, and startVideoGift still runs.
            try {
                // 如果文件不存在，则从assets目录复制
                if (scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
                    fileName = "Olivia_stand.mp4";
                } else {
                    fileName = "Lora_stand.mp4";
                }
                InputStream inputStream = getAssets().open(fileName);
                FileOutputStream outputStream = openFileOutput(fileName, Context.MODE_PRIVATE);

                byte[] buffer = new byte[inputStream.available()];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                String errorMessage = e.getMessage();
            }
        }
        Log.d("FilePath", file.getAbsolutePath());
        talk_video_container.startVideoGift(getFilesDir().getAbsolutePath(), fileName, 1, fileName, 1);
    }
}
