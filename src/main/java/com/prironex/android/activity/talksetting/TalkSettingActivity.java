/*
 * Drives the chat settings screen. It reads the caller's difficulty, scenario, conversation id and
 * pronunciation flag from the launching intent, then fetches difficulty levels, background images
 * and AI tutors from the server and fills three lists with them. Most toggles and dialogs write
 * straight to DataCenter and SPManager, so they take effect without a confirm step. The difficulty
 * pick, a changed tutor and whether the history was cleared travel back instead in the result
 * intent, which the confirm button, the title back button and the back key each build. For the
 * free-chat scenario a three-step highlight guide runs while its stored completion flag is unset,
 * chaining fade-out, scroll and redraw through delayed posts.
 */
package com.prironex.android.activity.talksetting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.prironex.android.R;
import com.prironex.android.activity.accent.ChooseAccentActivity;
import com.prironex.android.activity.bakground.ChooseBgActivity;
import com.prironex.android.activity.proficiency.MyProficiencyDetailsActivity;
import com.prironex.android.activity.talksetting.adapter.TalkSettingPortraitAdapter;
import com.prironex.android.activity.talksetting.adapter.talkSettingBgAdapter;
import com.prironex.android.adapter.lesson.customization.chooseDifficultyAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.constant.Constants;
import com.prironex.android.dialog.ASRLangModelSelectionDialog;
import com.prironex.android.dialog.PronunciationStyleDialog;
import com.prironex.android.dialog.ReadSpeedDialog;
import com.prironex.android.dialog.TTSStreamModelSelectionDialog;
import com.prironex.android.dialog.WarningDialog;
import com.prironex.android.enumtype.PronunciationEnumType;
import com.prironex.android.listener.OnChooseAiListener;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.model.ClearConversationMessagesRequest;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationBg.ConversationBgFile;
import com.prironex.android.model.conversationBg.ListAllAIVirtualHumansResponse;
import com.prironex.android.model.conversationBg.ListAllConversationBgsRequest;
import com.prironex.android.model.conversationBg.ListAllConversationBgsResponse;
import com.prironex.android.model.conversationV2.ASRLangModel;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.lesson.customization.GetCoursePlanCustomizationPreferenceResponse;
import com.prironex.android.model.proficiency.UserLanguageProficiency;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.tts.AudioService;
import com.prironex.android.view.HighlightPosition;
import com.prironex.android.view.TalkSettingGuideView;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalkSettingActivity extends BaseActivity {

    /**
     * Plays the tutor voice previews; it is stopped in onPause and released in onDestroy.
     */
    private final AudioService audioService = AudioService.getInstance();
    /**
     * Main-looper handler that carries the delayed guide start and the pause between guide steps,
     * so those callbacks run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String conversationId;

    private String scenario;
    /**
     * Difficulty passed in by the caller. It is the baseline the result compares against, and it
     * is handed to the adapter as the marked level when the list is filled.
     */
    private CourseDifficulty difficultyPreference;
    /**
     * Current difficulty pick. It starts equal to the incoming preference and changes on a list
     * tap, and it is returned under "difficulty" only when both are non-null and their
     * getDifficulty values differ.
     */
    private CourseDifficulty courseDifficultiesSelect;

    private chooseDifficultyAdapter difficultAdapter;

    /**
     * Difficulty levels from the server. A non-empty reply replaces them, setView trims them
     * before display, and list taps index into this same list.
     */
    private List<CourseDifficulty> courseDifficulties;

    /**
     * Every tutor returned by the server; filterList holds the subset whose English pronunciation
     * equals the stored style, and only that subset reaches the portrait adapter.
     */
    private List<AIVirtualHuman> portraitBeans;

    private List<AIVirtualHuman> filterList;

    private RecyclerView talk_setting_portrait_list;

    private TalkSettingPortraitAdapter portraitAdapter;

    /**
     * Tutor held in DataCenter when the screen opened. It is assigned only in initObject, so
     * comparing its name with DataCenter's current tutor tells whether the user switched tutors.
     */
    private AIVirtualHuman portrait;

    private ConversationBgFile conversationBgFile;

    private talkSettingBgAdapter talkSettingBgAdapter;

    /**
     * Backgrounds shown in the list, with a placeholder at index 0 once the server reply arrives;
     * tap positions index straight into it.
     */
    private List<ConversationBgFile> conversationBgFiles;

    private LinearLayoutManager conversationBgManager;
    private LinearLayoutManager portraitManager;


    private GridLayoutManager difficultManager;

    private RecyclerView talk_setting_bg_list;
    private RecyclerView make_plan_list;

    private LinearLayout talk_setting_to_bg;

    /**
     * Index within filterList of the selected tutor, reset to 0 on every refresh of the tutor
     * list.
     */
    private int position = 0;
    /**
     * Adapter position of the latest voice preview, compared on the next play tap to stop a
     * preview running on another item.
     */
    private int currentIndex = 0;

    private SwitchButton talk_speed_up_check;
    private SwitchButton talk_setting_link_read_check;
    private SwitchButton talk_setting_blind_listening_check;
    private SwitchButton talk_setting_smart_review_check;

    private SwitchButton talk_score_effect_switch;

    private RelativeLayout talk_setting_sure;

    ImageView accent_img1;

    TextView talk_accent_txt;

    private RelativeLayout talk_setting_clear_conversation;


    private RelativeLayout layoutLevel;
    private ConstraintLayout layoutPronunciationStyle;

    private TextView tvMyProficiency;

    private ImageView imgPronunciation;
    private TextView tvPronunciationStyle;

    private RelativeLayout layoutSpeed;
    private TextView tvSpeed;

    private RelativeLayout layoutAsrModel;
    private TextView tvAsrModel;

    private RelativeLayout layoutTTS;
    private TextView tvTTS;

    /**
     * Read from the intent extra keyed by Constants PRONUNCIATION_STYLE, defaulting to true. False
     * hides the style row or its icon and turns a tap on the row into a toast.
     */
    private boolean isPronounceStyle = true;

    /**
     * Set once the server confirms the history was cleared, and returned as "hasClear" in every
     * result intent.
     */
    private boolean hasClear = false;


    private RelativeLayout title_back;


    private LinearLayout talk_setting_portrait_container;

    private LinearLayout talk_setting_bg_container;

    private NestedScrollView scrollView;
    private TalkSettingGuideView guideView;
    /**
     * Current guide step, 0 to 2, or -1 when no guide is running.
     */
    private int currentGuideStep = -1;
    /**
     * While true, onKeyDown swallows the back key.
     */
    private boolean isShowingGuide = false;

    /**
     * Returns true to BaseActivity; the request observers below hand their disposables to
     * bindRxCycleLife in onBegin.
     */
    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.color_f8f8f8));
        setContentView(R.layout.activity_talk_setting);
        // initData must come before initView, because initView reads scenario, isPronounceStyle
        // and conversationId from the intent values initData stores. The request callbacks started
        // in initData use adapters that initView creates, so they depend on arriving after this
        // sequence has finished.
        initObject();
        initData();
        initView();
        initListener();

        // 只有自由对话场景才显示引导
        if (TextUtils.isEmpty(scenario) || !scenario.equals(scenarioEnum.SCENARIO_FREE_CHAT.name())) {
            return;
        }

        // 检查是否所有步骤都已完成
        if (SPManager.isChatSettingsGuidanceAllStepsCompleted()) {
            return;
        }

        // The flag is written before the guide starts, so leaving mid-guide or reopening the
        // screen does not show it again. showGuideStep reads on-screen positions, which only hold
        // real values once layout has run.
        SPManager.setChatSettingsGuidanceAllStepsCompleted(true);
        // 延迟启动引导，确保布局完全渲染
        mainHandler.postDelayed(TalkSettingActivity.this::startGuide, 500);
    }

    /**
     * Wires the confirm, clear, background, back, speed, recognition model, TTS mode and
     * pronunciation style rows. The confirm and back handlers build the same result. It carries
     * "difficulty" when the pick differs from the incoming preference, "transformAIVirtualHuman"
     * when DataCenter's tutor name differs from the one held at open, and always "hasClear".
     */
    private void initListener() {
        talk_setting_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true FastClick result drops the tap.
                if(ClickUtil.FastClick()){
                    return;
                }

                Intent intent = new Intent();
                if (courseDifficultiesSelect != null && difficultyPreference != null && courseDifficultiesSelect.getDifficulty() != difficultyPreference.getDifficulty()) {
                    intent.putExtra("difficulty", gson.toJson(courseDifficultiesSelect));
                }


                // Example: the screen opened with tutor A and the user tapped B, so DataCenter
                // holds B and the extra carries B's JSON. If the user tapped A again afterwards,
                // the names match and no tutor extra is sent.
                if (DataCenter.getInstance().getAiVirtualHuman() != null && portrait != null
                        && !TextUtils.isEmpty(portrait.getName()) &&
                        !portrait.getName().equals(DataCenter.getInstance().getAiVirtualHuman().getName())) {
                    intent.putExtra("transformAIVirtualHuman", gson.toJson(DataCenter.getInstance().getAiVirtualHuman()));
                }
                intent.putExtra("hasClear", hasClear);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        talk_setting_clear_conversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (ClickUtil.FastClick()){
                   return;
               }
                showClear();
            }
        });
        talk_setting_to_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }

                Intent intent = new Intent(TalkSettingActivity.this, ChooseBgActivity.class);
                startActivity(intent);
            }
        });

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the confirm button, this path also releases the portrait adapter before
                // finishing.
                portraitAdapter.release();

                Intent intent = new Intent();
                if (courseDifficultiesSelect != null && difficultyPreference != null && courseDifficultiesSelect.getDifficulty() != difficultyPreference.getDifficulty()) {
                    intent.putExtra("difficulty", gson.toJson(courseDifficultiesSelect));
                }


                intent.putExtra("hasClear", hasClear);
                if (DataCenter.getInstance().getAiVirtualHuman() != null && portrait != null
                        && !TextUtils.isEmpty(portrait.getName()) &&
                        !portrait.getName().equals(DataCenter.getInstance().getAiVirtualHuman().getName())) {
                    intent.putExtra("transformAIVirtualHuman", gson.toJson(DataCenter.getInstance().getAiVirtualHuman()));
                }
                TalkSettingActivity.this.setResult(RESULT_OK, intent);
                finish();


            }
        });

        layoutSpeed.setOnClickListener(view -> {
            ReadSpeedDialog readSpeedDialog = new ReadSpeedDialog(this);
            readSpeedDialog.setOnCompleteListener(new ReadSpeedDialog.OnCompleteListener() {
                @Override
                public void onCompleteListener(String info) {
                    // The chosen speed string is stored as given and shown with a 倍速 suffix; for
                    // example, 1.5 becomes 1.5倍速.
                    SPManager.INSTANCE.setPlaySpeed(info);
                    tvSpeed.setText(String.format("%s倍速", info));
                }
            });
            readSpeedDialog.show();
        });

        layoutAsrModel.setOnClickListener(view -> {
            ASRLangModelSelectionDialog dialog = new ASRLangModelSelectionDialog(this);
            dialog.setOnCompleteListener(model -> {
                // Stores the enum name, which initView and onResume turn back into a display name
                // through ASRLangModel.valueOf.
                SPManager.setAudioMessageAsrLangModel(model.name());
                tvAsrModel.setText(model.getDisplayName());
            });
            dialog.show();
        });

        // Debounced through utilcode's ClickUtils rather than ClickUtil. The choice is stored as a
        // boolean and shown as one of two mode labels, matching initView and onResume.
        ClickUtils.applySingleDebouncing(layoutTTS, view -> {
            TTSStreamModelSelectionDialog dialog = new TTSStreamModelSelectionDialog(this);
            dialog.setOnCompleteListener(isStreaming -> {
                SPManager.setTtsUseStreaming(isStreaming);
                if (isStreaming) {
                    tvTTS.setText("极速模式");
                } else {
                    tvTTS.setText("稳定模式");
                }
            });
            dialog.show();
        });

        layoutPronunciationStyle.setOnClickListener(view -> {

            // A screen launched with the style extra set to false cannot change the style here;
            // the tap only shows a toast.
            if(!isPronounceStyle){
                ToastUtils.showShort(this,"请在首页/自由对话里设置发音偏好");
                return;
            }

            PronunciationStyleDialog pronunciationStyleDialog = new PronunciationStyleDialog(this);
            pronunciationStyleDialog.setOnCompleteListener(new PronunciationStyleDialog.OnCompleteListener() {
                @Override
                public void onCompleteListener(String info) {
                    tvPronunciationStyle.setText(info);
                    // Maps the dialog label back to an enum name, and any label other than the
                    // American or British one is stored as the local accent, mirroring getStyle.
                    // updateAIVirtualList then refilters the tutors, which can change the current
                    // tutor.
                    if (info.equals("美式发音")) {
                        SPManager.INSTANCE.setPronunciationStyle(PronunciationEnumType.ENGLISH_PRONUNCIATION_AMERICAN.name());
                    } else if (info.equals("英式发音")) {
                        SPManager.INSTANCE.setPronunciationStyle(PronunciationEnumType.ENGLISH_PRONUNCIATION_BRITISH.name());
                    } else {
                        SPManager.INSTANCE.setPronunciationStyle(PronunciationEnumType.ENGLISH_PRONUNCIATION_LOCAL.name());
                    }
                    updateAIVirtualList();

                }
            });
            pronunciationStyleDialog.show();
        });


    }

    private void initObject() {
        // Captured once here as the baseline for the tutor-change result.
        portrait = DataCenter.getInstance().getAiVirtualHuman();
        courseDifficulties = new ArrayList<>();
        portraitBeans = new ArrayList<>();
        filterList = new ArrayList<>();
        conversationBgFiles = new ArrayList<>();
    }

    /**
     * Stops any voice preview when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        audioService.stop();
        super.onPause();
    }


    /**
     * Reads the intent extras, then starts three requests: difficulty preferences, the first page
     * of backgrounds, and the tutor list through getPortrait. Any exception while reading the
     * extras is swallowed, leaving the field defaults in place.
     */
    private void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            try {

                // A missing CourseDifficulty extra makes Gson return null, so the result never
                // carries a difficulty change.
                difficultyPreference = gson.fromJson(intent.getStringExtra("CourseDifficulty"), CourseDifficulty.class);
                scenario = intent.getStringExtra("scenario");
                conversationId = intent.getStringExtra("id");
                isPronounceStyle = intent.getBooleanExtra(Constants.INSTANCE.getPRONUNCIATION_STYLE(),true);
                // The pick starts at the preference, so a user who taps no level returns no
                // difficulty extra.
                courseDifficultiesSelect = difficultyPreference;
            } catch (Exception ignored) {
            }
        }

        ServerManager.customizationPreference(this, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null && response.body() != null) {

                        String json = response.body().string();
                        GetCoursePlanCustomizationPreferenceResponse response1 = gson.fromJson(json, GetCoursePlanCustomizationPreferenceResponse.class);
                        if (response1 != null) {

                            // An empty or missing difficulty list keeps the current contents,
                            // which start empty, but setView still runs.
                            if (response1.getDifficulty() != null && response1.getDifficulty().size() > 0) {

                                courseDifficulties.clear();
                                courseDifficulties.addAll(response1.getDifficulty());

                            }

                            setView();
                        }
                    } else {
                        // Reached when body() is null, which Retrofit gives for non-success
                        // replies; a read or parse failure here falls into the empty catch.
                        String error = response.errorBody().string();
                        errorBean errorBean = gson.fromJson(error, errorBean.class);
                        ToastUtils.showShort(TalkSettingActivity.this, errorBean.getMessage());
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });


        ListAllConversationBgsRequest request = new ListAllConversationBgsRequest();
        ListRequest listRequest = new ListRequest();
        listRequest.setPageSize(8);
        request.setListRequest(listRequest);
        ServerManager.ConversationsBgList(request, new MyObserver<ListAllConversationBgsResponse>() {
            @Override
            protected void onBegin(Disposable disposable) {
                bindRxCycleLife(disposable);
            }

            @Override
            protected void onData(ListAllConversationBgsResponse listAllScenariosResponse) {
                // An empty reply leaves conversationBgFiles as it was, which also keeps onResume
                // from marking a background while the list is still empty.
                if (listAllScenariosResponse != null && listAllScenariosResponse.getBgs() != null && listAllScenariosResponse.getBgs().size() > 0) {

                    conversationBgFile = DataCenter.getInstance().getConversationBgFile();
                    conversationBgFiles = listAllScenariosResponse.getBgs();
                            // A placeholder whose type is the string "null" is inserted at index
                            // 0, so every server background shifts one place; the first one
                            // appears at position 1.
                            ConversationBgFile emptyBgFile = new ConversationBgFile();
                            emptyBgFile.setType("null");

                            conversationBgFiles.add(0, emptyBgFile);

                    // Finds the stored background by thumbnail URL. Entries or selections with an
                    // empty URL never match, the loop keeps the last match, and -1 means no item
                    // is marked.
                    int position = -1;
                    if (conversationBgFile != null) {


                        for (int i = 0; i < conversationBgFiles.size(); i++) {
                            ConversationBgFile temp = conversationBgFiles.get(i);
                            if (temp != null
                                    && !TextUtils.isEmpty(temp.getThumbnailUrl()) && !TextUtils.isEmpty(conversationBgFile.getThumbnailUrl())
                                    && temp.getThumbnailUrl().equals(conversationBgFile.getThumbnailUrl())) {
                                position = i;

                            }
                        }
                    }
                    talkSettingBgAdapter.setBgFiles(conversationBgFiles, position);

                    if (position != -1) {
                        int finalPosition = position;
                        // Example: a match at index 6 of 9 scrolls the horizontal list to item 6
                        // after 200 ms; with no match the list is not scrolled.
                        talk_setting_bg_list.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                talk_setting_bg_list.scrollToPosition(finalPosition);
                            }
                        }, 200);
                    }
                }


            }

            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onEnd() {

            }
        });
        getPortrait();


    }

    /**
     * Fetches all tutors. A non-empty reply replaces portraitBeans and refreshes the filtered
     * list, an empty reply leaves it unchanged, and an error shows its message as a toast.
     */
    private void getPortrait() {

        ServerManager.aiVirtualHumanList(new MyObserver<ListAllAIVirtualHumansResponse>() {
            @Override
            protected void onBegin(Disposable disposable) {
                bindRxCycleLife(disposable);
            }

            @Override
            protected void onData(ListAllAIVirtualHumansResponse listAllAIVirtualHumansResponse) {
                if (listAllAIVirtualHumansResponse != null
                        && listAllAIVirtualHumansResponse.getAiVirtualHumans() != null
                        && !listAllAIVirtualHumansResponse.getAiVirtualHumans().isEmpty()) {
                    portraitBeans = listAllAIVirtualHumansResponse.getAiVirtualHumans();
                    updateAIVirtualList();
                }

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(TalkSettingActivity.this, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }


    /**
     * Rebuilds filterList from portraitBeans by the stored pronunciation style, selects the tutor
     * held at open if present and otherwise the first match, and pushes that to the adapter.
     * Example: the style is American, three of six tutors are American and the opening tutor is
     * British. No name matches, so position stays 0, the first American tutor becomes current in
     * DataCenter and storage, and its stand-by video is fetched if it is missing.
     */
    private void updateAIVirtualList(){
        position = 0;
        // equals is called on each tutor's pronunciation, so every tutor in portraitBeans needs
        // one set.
        filterList = portraitBeans.stream().filter(portraitBean -> portraitBean.getEnglishPronunciation().equals(SPManager.INSTANCE.getPronunciationStyle())).collect(Collectors.toList());
        if (portrait != null) {
            // There is no break, so with duplicate names the last index wins.
            for (int i = 0; i < filterList.size(); i++) {
                if (filterList.get(i) != null && !TextUtils.isEmpty(filterList.get(i).getName())
                        && filterList.get(i).getName().equals(portrait.getName())) {
                    position = i;
                }
            }
        }

        // If no tutor matches the current style, the adapter is not updated and the selection
        // stays as it was.
        if (!filterList.isEmpty()) {
            portraitAdapter.setPortraitBeans(filterList, position);

            AIVirtualHuman selectedHuman = filterList.get(position);
            L.i("talk" + selectedHuman.getStates().getIdleUrl());
            L.i("talk" + selectedHuman.getStates().getTalkingUrl());
            // Only a change of tutor is persisted; reselecting the opening tutor writes nothing
            // and downloads nothing.
            if (portrait == null || !selectedHuman.getName().equals(portrait.getName())) {


                DataCenter.getInstance().setAiVirtualHuman(selectedHuman);

                SPManager.INSTANCE.setStoreAiHumanList(gson.toJson(selectedHuman));



                if (selectedHuman.getStates() != null) {
                    // Local file names come from the tutor name; for example, a tutor named X gets
                    // X_talk.mp4 and X_stand.mp4 inside getFilesDir.
                    selectedHuman.getStates().setLocalSpeakUrl(selectedHuman.getName() + "_talk.mp4");
                    selectedHuman.getStates().setLocalStandByUrl(selectedHuman.getName() + "_stand.mp4");
                }
                // Only the stand-by file is checked; if it already exists in the app's files
                // directory no download starts.
                File file = new File(getFilesDir(), selectedHuman.getStates().getLocalStandByUrl());
                if (!file.exists()) {
                    // 本地没有该外教形象视频时下载
                    download(selectedHuman);
                }

            }

        }
    }

    /**
     * Downloads one of the tutor's videos on a pool thread into getFilesDir. It takes the talking
     * video when no local speak name is set and the idle video otherwise. updateAIVirtualList sets
     * both names before calling here, so from there it always fetches the idle URL into the
     * _stand.mp4 file.
     */
    private void download(AIVirtualHuman bean) {

        if (bean == null || bean.getStates() == null) {
            return;
        }
        // Held in a one-element array so the worker thread can replace the URL while following
        // redirects.
        final String[] videoUrl = {""};

        int type;

        if (TextUtils.isEmpty(bean.getStates().getLocalSpeakUrl())) {
            videoUrl[0] = bean.getStates().getTalkingUrl();
            type = 0;
        } else {
            videoUrl[0] = bean.getStates().getIdleUrl();
            type = 1;
        }

        // Copied into a final local for use inside the Runnable.
        int finalType = type;
        ExecutorsHelper.Companion.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                URL url = null;
                File partFile = null;
                try {

                    File dir = new File("");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }

                    String dirs = TalkSettingActivity.this.getFilesDir().getPath();
                    String fileFullName;
                    if (finalType == 0) {
                        fileFullName = dirs + "/" + bean.getName() + "_talk.mp4";
                    } else {
                        fileFullName = dirs + "/" + bean.getName() + "_stand.mp4";
                    }
                    // A file created here is remembered in partFile, so a failure before copying
                    // removes it; a file that already existed is only removed if a failure happens
                    // once copying has begun.
                    File file = new File(fileFullName);
                    if (!file.exists()) {
                        file.createNewFile();
                        partFile = file;
                    }
                    //用来处理重定向
                    HttpURLConnection httpURLConnection;


                    url = new URL(videoUrl[0]);

                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    //setConnectTimeout：设置连接主机超时（单位：毫秒）
                    httpURLConnection.setConnectTimeout(10 * 1000);
                    //setReadTimeout：设置从inputstream读取数据超时（单位：毫秒）
                    httpURLConnection.setReadTimeout(10 * 1000);
                    // Redirects are followed by hand. While the reply is 302 and fewer than five
                    // hops have been taken, the Location header becomes the new URL and a fresh
                    // connection is opened. After five hops the loop stops whatever the code, and
                    // the body is read from the last connection.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    int index = 0;
                    while (httpURLConnection.getResponseCode() == 302 && index < 5) {
                        //获取重定向为新的url
                        String location = httpURLConnection.getHeaderField("Location");
                        httpURLConnection.disconnect();
                        //重新赋值
                        videoUrl[0] = location;
                        //创建新的连接
                        httpURLConnection = (HttpURLConnection) new URL(videoUrl[0]).openConnection();
                        //重试+1
                        index++;

                    }

                    httpURLConnection.getContentLength();

                    // The output file is rewritten from the start, and partFile is set before
                    // copying so a failed copy deletes the partial video in the catch.
                    FileOutputStream fos = new FileOutputStream(file);
                    partFile = file;
                    InputStream inputStream = null;
                    try {
                        int len = 0;
                        // Copies in 8 KiB chunks until read stops returning a positive count.
                        byte[] buffer = new byte[8 * 1024];
                        inputStream = httpURLConnection.getInputStream();
                        while ((len = inputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }

                        fos.flush();
                    } finally {
                        // The nested finally blocks close the output first, then the input, then
                        // drop the connection, and each step still runs if the one before it
                        // throws.
                        try {
                            fos.close();
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            httpURLConnection.disconnect();
                        }
                    }
                    // Clearing partFile marks the file as complete, so the catch below will not
                    // delete it.
                    partFile = null;

                    // On the UI thread, records the local file name for the downloaded type on the
                    // tutor's states and dismisses the loading dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 隐藏进度条
                            if (finalType == 0) {
                                bean.getStates().setLocalSpeakUrl(bean.getName() + "_talk.mp4");

                            } else {
                                bean.getStates().setLocalStandByUrl(bean.getName() + "_stand.mp4");
                            }
                            disMissLoadingDialog();


                        }
                    });


                } catch (Exception e) {
                    // Any failure is logged and the incomplete file removed; there is no retry and
                    // the screen is not told.
                    L.i("20240623", "Exception:" + e.getMessage());
                    if (partFile != null) {
                        partFile.delete();
                    }
                }
            }
        });

    }

    /**
     * Refreshes what can change while another screen is on top: the voice label and icon, the
     * marked background, the proficiency text, the recognition model and the TTS mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Maps the stored voice key to an accent label and a female or male icon; an unknown key
        // leaves both as they were.
        if (!TextUtils.isEmpty(DataCenter.getInstance().getVoice())) {

            String item = DataCenter.getInstance().getVoice();
            if (item.equals("wendy")) {

                talk_accent_txt.setText("英式");
                accent_img1.setBackground(getResources().getDrawable(R.mipmap.famale));

            } else if (item.equals("william")) {
                talk_accent_txt.setText("英式");
                accent_img1.setBackground(getResources().getDrawable(R.mipmap.male));

            } else if (item.equals("ai_wendi")) {
                talk_accent_txt.setText("美式");
                accent_img1.setBackground(getResources().getDrawable(R.mipmap.famale));

            } else if (item.equals("brian")) {
                talk_accent_txt.setText("美式");
                accent_img1.setBackground(getResources().getDrawable(R.mipmap.male));

            } else if (item.equals("cally")) {
                talk_accent_txt.setText("青春");
                accent_img1.setBackground(getResources().getDrawable(R.mipmap.famale));

            } else if (item.equals("dahu")) {
                talk_accent_txt.setText("东北话");
                accent_img1.setBackground(getResources().getDrawable(R.mipmap.male));

            } else if (item.equals("aikan")) {
                talk_accent_txt.setText("天津话");
                accent_img1.setBackground(getResources().getDrawable(R.mipmap.male));

            } else if (item.equals("aitong")) {
                talk_accent_txt.setText("童声");
                accent_img1.setBackground(getResources().getDrawable(R.mipmap.famale));


            }
        }


        // Skipped until the background request has filled the list. The matching repeats
        // initData's rule: the last thumbnail URL match, or -1.
        if (conversationBgFiles != null && conversationBgFiles.size() > 0) {
            conversationBgFile = DataCenter.getInstance().getConversationBgFile();
            int position = -1;
            if (conversationBgFile != null) {

                for (int i = 0; i < conversationBgFiles.size(); i++) {
                    ConversationBgFile temp = conversationBgFiles.get(i);

                    if (temp != null && !TextUtils.isEmpty(temp.getThumbnailUrl()) && !TextUtils.isEmpty(conversationBgFile.getThumbnailUrl())
                            && temp.getThumbnailUrl().equals(conversationBgFile.getThumbnailUrl())) {
                        position = i;

                    }
                }
            }


            talkSettingBgAdapter.setBgFiles(conversationBgFiles, position);

            if (position != -1) {
                int finalPosition = position;
                talk_setting_bg_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        talk_setting_bg_list.scrollToPosition(finalPosition);
                    }
                }, 200);
            }

        }

        tvMyProficiency.setText(getMyProficiency());
        // valueOf expects the stored string to be an ASRLangModel constant name, as written by the
        // model dialog; any other string makes it throw IllegalArgumentException.
        tvAsrModel.setText(ASRLangModel.valueOf(SPManager.getAudioMessageAsrLangModel()).getDisplayName());
        if (SPManager.getTtsUseStreaming()) {
            tvTTS.setText("极速模式");
        } else {
            tvTTS.setText("稳定模式");
        }
    }


    /**
     * Finds the views, hides rows by scenario and flags, sets up the three lists and binds the
     * toggle switches, each of which saves its state as soon as it changes.
     */
    private void initView() {
        scrollView = findViewById(R.id.scroll_view);
        layoutLevel = findViewById(R.id.layout_level);
        // Both mock-test scenarios hide the difficulty row.
        if (!TextUtils.isEmpty(scenario) && (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name()) || scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name()))) {
            layoutLevel.setVisibility(View.GONE);
        }

        layoutPronunciationStyle = findViewById(R.id.talk_pronunciation_style);
        tvPronunciationStyle = findViewById(R.id.tv_pronunciation_style);
        tvMyProficiency = findViewById(R.id.tv_my_proficiency);
        imgPronunciation = findViewById(R.id.img_pronunciation);
        
        // 不允许设置发音偏好时
        if (!isPronounceStyle) {
            // 雅思模考隐藏整个发音偏好栏
            if (!TextUtils.isEmpty(scenario) && scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
                layoutPronunciationStyle.setVisibility(View.GONE);
            } else {
                // 其他场景隐藏图标，但保留文案
                imgPronunciation.setVisibility(View.GONE);
            }
        }
        tvPronunciationStyle.setText(getStyle());
        tvMyProficiency.setText(getMyProficiency());

        layoutSpeed = findViewById(R.id.talk_setting_speed);
        tvSpeed = findViewById(R.id.tv_speed);
        // Example: a stored speed of 1.0 is shown as 1.0倍速.
        tvSpeed.setText(String.format("%s倍速", SPManager.INSTANCE.getPlaySpeed()));

        layoutAsrModel = findViewById(R.id.talk_setting_asr_model);
        tvAsrModel = findViewById(R.id.tv_asr_model);
        tvAsrModel.setText(ASRLangModel.valueOf(SPManager.getAudioMessageAsrLangModel()).getDisplayName());

        layoutTTS = findViewById(R.id.talk_setting_tts);
        tvTTS = findViewById(R.id.tv_tts);
        if (SPManager.getTtsUseStreaming()) {
            tvTTS.setText("极速模式");
        } else {
            tvTTS.setText("稳定模式");
        }

        title_back = findViewById(R.id.title_back);
        make_plan_list = findViewById(R.id.make_plan_list);
        findViewById(R.id.talk_setting_speed);
        RelativeLayout talk_setting_Font = findViewById(R.id.talk_setting_Font);
        talk_setting_bg_container = findViewById(R.id.talk_setting_bg_container);
        talk_setting_portrait_container = findViewById(R.id.talk_setting_portrait_container);

        SwitchButton talk_setting_font_check = findViewById(R.id.talk_setting_font_check);

        RelativeLayout talk_setting_accent = findViewById(R.id.talk_setting_accent);

        talk_accent_txt = findViewById(R.id.talk_accent_txt);

        accent_img1 = findViewById(R.id.accent_img1);

        TextView talk_setting_accent_notice = findViewById(R.id.talk_setting_accent_notice);
        talk_speed_up_check = findViewById(R.id.talk_speed_up_check);
        talk_score_effect_switch = findViewById(R.id.talk_score_effect_switch);
        talk_setting_blind_listening_check = findViewById(R.id.talk_setting_blind_listening_check);
        talk_setting_link_read_check = findViewById(R.id.talk_setting_link_read_check);
        talk_setting_smart_review_check = findViewById(R.id.talk_setting_smart_review_check);
        talk_setting_bg_list = findViewById(R.id.talk_setting_bg_list);

        talk_setting_to_bg = findViewById(R.id.talk_setting_to_bg);

        talk_setting_clear_conversation = findViewById(R.id.talk_setting_clear_conversation);

        talk_setting_sure = findViewById(R.id.talk_setting_sure);

        // Difficulty levels sit in a three-column vertical grid; for example, five levels fill one
        // row of three and one row of two.
        difficultManager = new GridLayoutManager(this, 3);
        difficultManager.setOrientation(RecyclerView.VERTICAL);
        make_plan_list.setLayoutManager(difficultManager);


        talk_setting_portrait_list = findViewById(R.id.talk_setting_portrait_list);

        initChooseDifficultyAdapter();

        // The portrait adapter setup reads scenario, which initData has already set.
        initTalkSettingPortraitAdapter();
        initTalkSettingBackgroundAdapter();

        // Each switch is seeded from DataCenter or SPManager before its listener is attached, so
        // seeding does not save the value again.
        talk_setting_font_check.setChecked(DataCenter.getInstance().isFontBig());

        talk_setting_font_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                refreshFont(isChecked);
            }
        });


        // The accent notice is hidden unless DataCenter reports that the accent should be shown.
        if (!DataCenter.getInstance().isShowAccent()) {
            talk_setting_accent_notice.setVisibility(View.GONE);
        }


        talk_speed_up_check.setChecked(DataCenter.getInstance().isSpeedUp());
        talk_speed_up_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                refreshSpeedUp(isChecked);
            }
        });

        // This switch writes the public DataCenter field and SPManager directly instead of going
        // through a refresh helper.
        talk_score_effect_switch.setChecked(DataCenter.getInstance().isScoreAudioAnimationEffectEnabled);
        talk_score_effect_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                DataCenter.getInstance().isScoreAudioAnimationEffectEnabled = isChecked;
                SPManager.setScoreAudioAnimationEffectEnabled(isChecked);
            }
        });

        // These three switches are null-checked; when findViewById returns null the switch is
        // skipped.
        if (talk_setting_blind_listening_check != null) {
            talk_setting_blind_listening_check.setChecked(SPManager.INSTANCE.getHide());

            talk_setting_blind_listening_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    refreshHide(isChecked);
                }
            });
        }

        if (talk_setting_link_read_check != null) {
            talk_setting_link_read_check.setChecked(SPManager.INSTANCE.getIsLinkRead());
            talk_setting_link_read_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    SPManager.INSTANCE.setIsLinkRead(isChecked);
                }
            });
        }

        if (talk_setting_smart_review_check != null) {
            talk_setting_smart_review_check.setChecked(SPManager.isIntelligentVocabularyReviewOpen());
            talk_setting_smart_review_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    SPManager.setIntelligentVocabularyReviewOpen(isChecked);
                }
            });
        }


        talk_setting_accent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }
                Intent intent = new Intent(TalkSettingActivity.this, ChooseAccentActivity.class);
                startActivity(intent);
            }
        });

        ClickUtils.applySingleDebouncing(tvMyProficiency, view -> {
            Intent intent = new Intent();
            intent.setClass(TalkSettingActivity.this, MyProficiencyDetailsActivity.class);
            startActivity(intent);
        });

        // IELTS mock tests hide both the background and tutor sections; every other scenario, or
        // no scenario, shows them.
        if (!TextUtils.isEmpty(scenario) && scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())) {
            talk_setting_bg_container.setVisibility(View.GONE);
            talk_setting_portrait_container.setVisibility(View.GONE);
        } else {
            talk_setting_bg_container.setVisibility(View.VISIBLE);
            talk_setting_portrait_container.setVisibility(View.VISIBLE);
        }

        // Clearing history needs a conversation id, so the row appears only when one was passed.
        if (!TextUtils.isEmpty(conversationId)) {
            talk_setting_clear_conversation.setVisibility(View.VISIBLE);
        } else {
            talk_setting_clear_conversation.setVisibility(View.GONE);
        }

    }

    /**
     * Inverse of the dialog mapping: the stored American or British enum name gives its label, and
     * any other stored value gives the local-accent label.
     */
    private CharSequence getStyle() {
        if (SPManager.INSTANCE.getPronunciationStyle().equals(PronunciationEnumType.ENGLISH_PRONUNCIATION_AMERICAN.name())) {
            return "美式发音";
        } else if (SPManager.INSTANCE.getPronunciationStyle().equals(PronunciationEnumType.ENGLISH_PRONUNCIATION_BRITISH.name())) {
            return "英式发音";
        } else {
            return "地方口音";
        }
    }

    /**
     * Shows the CEFR level only when the user, summary, English level and proficiency are all
     * present and an assessment has been taken; any gap gives the not-assessed text.
     */
    private CharSequence getMyProficiency() {
        UserDetail user = DataCenter.getInstance().getUser();
        if (user == null || user.getSummary() == null || user.getSummary().getEnglishLevel() == null) {
            return "我的能力级别：未测评";
        }
        UserLanguageProficiency userLanguageProficiency = user.getSummary().getEnglishLevel().englishProficiency;
        if (userLanguageProficiency == null || !user.getSummary().getEnglishLevel().hasProficiencyAssessmentBefore) {
            return "我的能力级别：未测评";
        }
        return "我的能力级别：" + userLanguageProficiency.getCefrLevel().getRawValue();
    }

    /**
     * Horizontal background list with an m10 gap. A tap stores the entry at that position,
     * placeholder included, in DataCenter, in this field and as JSON in SPManager.
     */
    private void initTalkSettingBackgroundAdapter() {
        talk_setting_bg_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m10), 0));

        conversationBgManager = new LinearLayoutManager(this);
        conversationBgManager.setOrientation(RecyclerView.HORIZONTAL);
        talk_setting_bg_list.setLayoutManager(conversationBgManager);
        talkSettingBgAdapter = new talkSettingBgAdapter(this);

        talkSettingBgAdapter.setOnRecyclerViewItemLongClick(new talkSettingBgAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onClick(int position) {
                // Positions beyond the list are ignored.
                if (conversationBgFiles != null && conversationBgFiles.size() > position) {
                    ConversationBgFile conversationBgFile = conversationBgFiles.get(position);
                    if (conversationBgFile != null) {
                        DataCenter.getInstance().setConversationBgFile(conversationBgFile);
                        TalkSettingActivity.this.conversationBgFile = conversationBgFile;
                        SPManager.INSTANCE.setStoreBg(gson.toJson(TalkSettingActivity.this.conversationBgFile));
                    }
                }
            }


        });

        talk_setting_bg_list.setAdapter(talkSettingBgAdapter);

    }

    /**
     * Horizontal tutor list. A tap makes that tutor current, notifies every registered TTS
     * listener through portraitChange and stores it, while the play control previews the tutor's
     * voice.
     */
    private void initTalkSettingPortraitAdapter() {
        talk_setting_portrait_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m10), 0));

        portraitManager = new LinearLayoutManager(this);
        portraitManager.setOrientation(RecyclerView.HORIZONTAL);
        talk_setting_portrait_list.setLayoutManager(portraitManager);
        portraitAdapter = new TalkSettingPortraitAdapter(this);
        portraitAdapter.setScenario(scenario);

        portraitAdapter.setOnRecyclerViewItemLongClick(new TalkSettingPortraitAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onClick(AIVirtualHuman aiVirtualHuman) {
                L.i("触发点击事件");
                if (aiVirtualHuman == null) {
                    return;
                }

                // DataCenter changes on the tap itself, so leaving by any path afterwards reports
                // the switch through the tutor-change check.
                DataCenter.getInstance().setAiVirtualHuman(aiVirtualHuman);
                try {

                    // Listener errors are reported through Bugly's CrashReport and do not stop the
                    // tutor from being stored below.
                    if (DataCenter.getInstance().getTtsListeners() != null && !DataCenter.getInstance().getTtsListeners().isEmpty()) {
                        for (OnTTSStateListener onTTSStateListener : DataCenter.getInstance().getTtsListeners()) {
                            onTTSStateListener.portraitChange();
                        }
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }

                // Saved through setStoreAiHuman, while updateAIVirtualList saves through
                // setStoreAiHumanList; the two paths use separate SPManager setters.
                SPManager.INSTANCE.setStoreAiHuman(gson.toJson(aiVirtualHuman));
            }

            @Override
            public void onPlay(int position, AIVirtualHuman aiVirtualHuman) {
                L.i("当前的音色为：" + aiVirtualHuman.getVoice());
                // A tap on a different item first stops a running preview. A tap on the item
                // already playing stops it, and any other tap plays that item's voice.
                if (currentIndex != position && audioService.isPlaying()) {
                    audioService.stop();
                }
                if (aiVirtualHuman.isPlay()) {
                    audioService.stop();
                } else {
                    startPlay(position, aiVirtualHuman.getVoice(), aiVirtualHuman.getProvider());
                }
            }
        });

        talk_setting_portrait_list.setAdapter(portraitAdapter);
        // With no item animator, the notifyItemChanged calls from previews redraw without
        // animation.
        talk_setting_portrait_list.setItemAnimator(null);
        // position is still 0 here; updateAIVirtualList later passes the real index to the
        // adapter.
        talk_setting_portrait_list.scrollToPosition(position);

    }

    /**
     * Marks only the item at index as playing, redraws the list and plays a fixed English greeting
     * with the tutor's voice and provider. The finish callback posts its update to the UI thread.
     * It clears the flag only if index is still in range and still marked, since the list may have
     * been replaced or another preview started in the meantime.
     */
    private void startPlay(int index, String voice, String provider) {
        L.i("ai 播放 ：" + index);
        currentIndex = index;
        for (int i = 0; i < portraitAdapter.getItemCount(); i++) {
            portraitAdapter.getData().get(i).setPlay(i == index);
        }
        portraitAdapter.notifyDataSetChanged();
        audioService.playTTS(this, "Hey there, how's everything going?", voice, provider, true, true,
                new OnTTSStateListener() {
                    @Override
                    public void speakStart() {
                    }

                    @Override
                    public void portraitChange() {

                    }

                    @Override
                    public void speakFinish() {
                        // 播放结束后更新状态
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                  if (index < portraitAdapter.getData().size()  && portraitAdapter.getData().get(index).isPlay()) {
                                      portraitAdapter.getData().get(index).setPlay(false);
                                      portraitAdapter.notifyItemChanged(index);
                                  }
                            }
                        });

                    }
                });
    }

    /**
     * Tapping a level only changes courseDifficultiesSelect; nothing is saved until a result
     * intent is built.
     */
    private void initChooseDifficultyAdapter() {
        difficultAdapter = new chooseDifficultyAdapter(this);
        difficultAdapter.setOnRecyclerViewItemLongClick(new chooseDifficultyAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onClick(int position) {
                // The adapter position indexes courseDifficulties, the same list setView trimmed
                // and handed to the adapter.
                if(courseDifficulties!=null && courseDifficulties.size()>position){
                    CourseDifficulty courseDifficulty = courseDifficulties.get(position);
                    if(courseDifficulty!=null){
                          courseDifficultiesSelect = courseDifficulty;
                    }
                }

            }


        });

        make_plan_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m15), (int) getResources().getDimension(R.dimen.m15)));
        make_plan_list.setAdapter(difficultAdapter);


    }

    /**
     * Shows a confirmation dialog that back presses and outside taps cannot dismiss. Cancel closes
     * it, and confirm starts clearConversation and closes it without waiting for the reply. Errors
     * while building the dialog are swallowed and no dialog appears.
     */
    private void showClear() {
        try {
            View ensure = LayoutInflater.from(this).inflate(R.layout.show_clear_conversation_ensure, null, false);
            Button cancel = ensure.findViewById(R.id.cancel);
            Button okOrder = ensure.findViewById(R.id.ensure);
            final Dialog reDialog = new Dialog(this, R.style.TransparentDialog);
            reDialog.setCancelable(false);
            reDialog.setContentView(ensure);
            reDialog.show();
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    reDialog.dismiss();
                }
            });

            okOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    clearConversation();
                    reDialog.dismiss();
                }
            });

        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the clear request for the passed conversation id; success sets hasClear and shows a
     * toast, and failure shows the server message. An empty id returns before any request.
     */
    private void clearConversation() {
        ClearConversationMessagesRequest clearConversationMessagesRequest = new ClearConversationMessagesRequest();

        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        clearConversationMessagesRequest.setConversationId(conversationId);
        ServerManager.clearMessages(clearConversationMessagesRequest, new MyObserver<ResponseBody>() {
            @Override
            protected void onBegin(Disposable disposable) {
                bindRxCycleLife(disposable);
            }

            @Override
            protected void onData(ResponseBody responseBody) {
                hasClear = true;
                ToastUtils.showShort(TalkSettingActivity.this, "清空聊天记录成功");

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(TalkSettingActivity.this, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });

    }

    /**
     * Trims the difficulty list in place when it has seven or more levels, keeping indices 0 to 4,
     * then gives it to the adapter with difficultyPreference. Example: eight levels become five,
     * while six levels stay six.
     */
    private void setView() {

        if (courseDifficulties.size() >= 7) {
            courseDifficulties.subList(5, courseDifficulties.size()).clear();
        }
        difficultAdapter.setCourseDifficulties(courseDifficulties, difficultyPreference);


    }

    /**
     * Public entry that asks for confirmation before switching tutor. Only the continue button,
     * after the fast-click check, calls onSelectListener, and cancel does nothing.
     */
    public void showChooseAi(OnChooseAiListener onChooseAiListener) {
        WarningDialog dialog = new WarningDialog(this,  R.style.bottom_sheet_dialog,"温馨提示",
                "切换AI外教会导致当前情景实战对话进度丢失（已产生练习报告的对话不受影响），是否切换？",
                "取消",
                "继续",
                0,
                (view) -> {
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ClickUtil.FastClick()){
                            return;
                        }
                        onChooseAiListener.onSelectListener();
                    }
                }
        );
        dialog.setCancelable(true); // 点击外部可取消
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the audio player along with the screen.
        audioService.release();
        super.onDestroy();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //表示按下的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果正在显示引导，忽略返回键
            if (isShowingGuide) {
                // Returning true consumes the key, so the default back handling does not run
                // during the guide.
                return true;
            }
            // Builds the same result as the confirm button and sets it before the key goes on to
            // the default handling.
            Intent intent = new Intent();
            if (courseDifficultiesSelect != null && difficultyPreference != null && courseDifficultiesSelect.getDifficulty() != difficultyPreference.getDifficulty()) {
                intent.putExtra("difficulty", gson.toJson(courseDifficultiesSelect));
            }


            if (DataCenter.getInstance().getAiVirtualHuman() != null && portrait != null
                    && !TextUtils.isEmpty(portrait.getName()) &&
                    !portrait.getName().equals(DataCenter.getInstance().getAiVirtualHuman().getName())) {
                intent.putExtra("transformAIVirtualHuman", gson.toJson(DataCenter.getInstance().getAiVirtualHuman()));
            }


            intent.putExtra("hasClear", hasClear);

            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The three refresh helpers keep the in-memory DataCenter value and the SPManager value in
     * step.
     */
    private void refreshFont(boolean enabled) {
        DataCenter.getInstance().setFontBig(enabled);
        SPManager.INSTANCE.setFont(enabled);
    }

    private void refreshHide(boolean enabled) {
        DataCenter.getInstance().setHideText(enabled);
        SPManager.INSTANCE.setHide(enabled);
    }

    private void refreshSpeedUp(boolean enabled) {
        DataCenter.getInstance().setSpeedUp(enabled);
        SPManager.INSTANCE.setIsSpeedUp(enabled);
    }

    /**
     * Depth-first search through the child views in order. It returns the first NestedScrollView
     * found, whether a direct child or nested deeper, and null if there is none.
     */
    private NestedScrollView findNestedScrollView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedScrollView) {
                return (NestedScrollView) child;
            }
            if (child instanceof ViewGroup) {
                NestedScrollView result = findNestedScrollView((ViewGroup) child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Starts at step 0; isShowingGuide stays true until completeGuide runs.
     */
    private void startGuide() {
        isShowingGuide = true;
        currentGuideStep = 0;
        showGuideStep(0);
    }

    /**
     * Measures the step's highlight rectangle, creates the guide view on first use or updates its
     * text, button label and rectangle on later steps, fades it in and scrolls toward the target.
     * An unknown step leaves an empty rectangle and empty tip text and only changes the button
     * label.
     */
    private void showGuideStep(int step) {
        currentGuideStep = step;
        Rect screenRect = new Rect();
        View decorView = getWindow().getDecorView();
        int[] location = new int[2];
        // Each rectangle below subtracts the decor view's screen position, turning screen
        // coordinates into window coordinates.
        decorView.getLocationOnScreen(location);

        View targetView = null;
        String tipText = "";
        String buttonText = "下一步";

        switch (step) {
            case 0:
                // 第一个引导：发音偏好与外教选择区域
                targetView = layoutPronunciationStyle;
                View portraitListView = talk_setting_portrait_container;
                tipText = "在这里选择你的专属AI外教吧！不同外教有不同性格和声音哦~";

                if (targetView != null && portraitListView != null) {
                    int[] pronunciationLocation = new int[2];
                    int[] portraitLocation = new int[2];
                    targetView.getLocationOnScreen(pronunciationLocation);
                    portraitListView.getLocationOnScreen(portraitLocation);

                    // 计算包含两个区域的矩形
                    int top = Math.min(pronunciationLocation[1] - location[1], portraitLocation[1] - location[1]);
                    // The highlight is the union of the style row and the tutor container.
                    // Example: with the decor view at y 0, the style row at y 300 with height 100
                    // and the tutor container at y 420 with height 200 give top 300 and bottom
                    // 620.
                    int bottom = Math.max(pronunciationLocation[1] - location[1] + targetView.getHeight(),
                            portraitLocation[1] - location[1] + portraitListView.getHeight());
                    int left = Math.min(pronunciationLocation[0] - location[0], portraitLocation[0] - location[0]);
                    int right = Math.max(pronunciationLocation[0] - location[0] + targetView.getWidth(),
                            portraitLocation[0] - location[0] + portraitListView.getWidth());

                    screenRect.set(left, top, right, bottom);
                }
                break;
            case 1:
                // 第二个引导区域
                targetView = findViewById(R.id.guidance_step2_container);
                tipText = "这里随时可以调整对话难度和语音模式。";

                if (targetView != null) {
                    int[] containerLocation = new int[2];
                    targetView.getLocationOnScreen(containerLocation);
                    // With a single target, the rectangle is the container's own bounds in window
                    // coordinates.
                    screenRect.set(
                        containerLocation[0] - location[0],
                        containerLocation[1] - location[1],
                        containerLocation[0] - location[0] + targetView.getWidth(),
                        containerLocation[1] - location[1] + targetView.getHeight()
                    );
                }
                break;
            case 2:
                // 第三个引导区域
                targetView = findViewById(R.id.guidance_step3_container);
                tipText = "合理配置这些实用功能，让学习效果更好！";
                buttonText = "好的";

                if (targetView != null) {
                    int[] containerLocation = new int[2];
                    targetView.getLocationOnScreen(containerLocation);
                    screenRect.set(
                        containerLocation[0] - location[0],
                        containerLocation[1] - location[1],
                        containerLocation[0] - location[0] + targetView.getWidth(),
                        containerLocation[1] - location[1] + targetView.getHeight()
                    );
                }
                break;
            default:
                buttonText = "好的";
                break;
        }

        // 创建或更新引导视图
        if (guideView == null) {
            // Created once with HighlightPosition.TOP, and its button callback advances the guide.
            // It is hidden right away so that fadeIn below brings it in.
            guideView = TalkSettingGuideView.show(this, getWindow(), screenRect, tipText, buttonText, HighlightPosition.TOP, false,
                () -> {
                nextGuideStep();
                return Unit.INSTANCE;
                },
                null,
                null
            );
            guideView.setVisibility(View.GONE);
        } else {
            guideView.updateHighlightRect(screenRect);
            guideView.setTipText(tipText);
            guideView.setButtonText(buttonText);
            // The listener is set again on each update so the button keeps calling nextGuideStep.
            guideView.setOnButtonClickListener(() -> {
                nextGuideStep();
                return Unit.INSTANCE;
            });
        }

        // 淡入引导视图
        if(guideView != null){
        ViewUtils.fadeIn(guideView);
        }

        // 滚动到目标位置
        if (scrollView != null && targetView != null) {
            final View finalTargetView = targetView;
            // Posted to the scroll view's message queue instead of running inline.
            scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                    scrollToView(finalTargetView);
                }
            });
        }
    }

    /**
     * Finds the target's offset inside the scroll view by summing getTop up the parent chain,
     * falling back to window coordinates when that sum is 0. It then scrolls so the target sits 20
     * px below the title bar. Example: an offset of 900 with a 120 px title scrolls to 760.
     */
    private void scrollToView(View targetView) {
        if (scrollView == null || targetView == null) {
            return;
        }
        
        // 计算目标 View 相对于 NestedScrollView 的位置
        int scrollTo = 0;
        View currentView = targetView;
        int offset = 0;
        
        // The walk stops at scrollView or at a parent that is not a View.
        while (currentView != null && currentView != scrollView) {
            offset += currentView.getTop();
            ViewParent parent = currentView.getParent();
            if (parent instanceof View) {
                currentView = (View) parent;
            } else {
                break;
            }
        }
        
        if (offset == 0) {
            // 按窗口坐标计算偏移量
            int[] scrollViewLocation = new int[2];
            scrollView.getLocationInWindow(scrollViewLocation);
            int[] targetLocation = new int[2];
            targetView.getLocationInWindow(targetLocation);
            // Adding getScrollY turns the visible distance into a position within the scrolled
            // content.
            offset = targetLocation[1] - scrollViewLocation[1] + scrollView.getScrollY();
        }
        
        // 减去标题栏高度和一点间距，让目标显示在标题栏下方
        int titleHeight = 0;
        // Without a title view, only the 20 px gap is subtracted.
        if (findViewById(R.id.title) != null) {
            titleHeight = findViewById(R.id.title).getHeight();
        }
        offset -= (titleHeight + 20);
        
        scrollTo = offset;
        scrollView.smoothScrollTo(0, scrollTo);
    }

    /**
     * Steps 0 and 1 fade out, wait 400 ms, then scroll to and show the next step, while step 2
     * ends the guide. From a tap to the next highlight takes the 400 ms fade wait, the posted
     * scroll and another 400 ms in scrollToNextGuideArea.
     */
    private void nextGuideStep() {
        if (currentGuideStep < 2) {
            // 先让引导框淡出
            if (guideView != null) {
                ViewUtils.fadeOut(guideView);
            }
            
            // 淡出后再滚动到下一个位置
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToNextGuideArea(currentGuideStep + 1);
                }
            }, 400L);
        } else {
            completeGuide();
        }
    }

    /**
     * Scrolls to the next container before drawing its highlight, so the rectangle is measured at
     * the new scroll position. When no container is found the step is drawn at once, and without a
     * scroll view nothing happens.
     */
    private void scrollToNextGuideArea(int step) {
        if (scrollView == null) {
            return;
        }

        View targetView = null;
        switch (step) {
            case 1:
                targetView = findViewById(R.id.guidance_step2_container);
                break;
            case 2:
                targetView = findViewById(R.id.guidance_step3_container);
                break;
        }

        if (targetView != null) {
            final int finalStep = step;
            final View finalTargetView = targetView;
            // 使用 post 确保在 View 布局完成后再滚动
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToView(finalTargetView);
                    // 滚动后延迟一点再显示引导步骤
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showGuideStep(finalStep);
                        }
                    }, 400); // 给滚动动画留出时间
                }
            });
        } else {
            showGuideStep(step);
        }
    }

    /**
     * Clears the guide state, which lets the back key work again, and fades the guide out while
     * keeping the view in guideView.
     */
    private void completeGuide() {
        isShowingGuide = false;
        currentGuideStep = -1;
        if (guideView != null) {
            ViewUtils.fadeOut(guideView);
        }
    }
}
