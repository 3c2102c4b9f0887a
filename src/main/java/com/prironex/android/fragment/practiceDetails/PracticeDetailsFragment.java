/*
 * Shows a finished KET or PET mock-test conversation as a scrollable list of messages and handles
 * the actions offered on each row. createFragment stores the report, exam type, part and page name
 * both in the arguments Bundle and in fields. The base lifecycle then calls init, initView and
 * initData: init restores those values, initView wires the header toggle and builds the layout
 * manager, and initData reverses the conversation and attaches the adapter. Adapter and popup-menu
 * callbacks send reference-answer, polish, translate and collect requests through ServerManager,
 * and each success writes its result back into the shared messages list before refreshing the row.
 * Playback flags (isPlaying, isSpeak, playPosition) are shared between speek and speakUser, so
 * starting one clip resets the row of the clip that was playing before.
 */
package com.prironex.android.fragment.practiceDetails;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.prironex.android.R;
import com.prironex.android.activity.readSentence.ReadSentenceActivity;
import com.prironex.android.databinding.FragmentPracticeDetailsBinding;
import com.prironex.android.dialog.AnswerDialog;
import com.prironex.android.dialog.PolishContentDialog;
import com.prironex.android.dialog.ShadowingSentenceDialog;
import com.prironex.android.fragment.BaseMainFragment;
import com.prironex.android.fragment.practiceDetails.Adapter.PracticeDetailsAdapter;
import com.prironex.android.listener.OnAnswerListener;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.contentFinishListener;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.model.LocalVoiceData;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.ket.ExamType;
import com.prironex.android.model.ket.KetOrPetMock;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.messageRoleEnum;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishGenerateRequest;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.reply.GenerateReplyTipsRequest;
import com.prironex.android.model.reply.GenerateReplyTipsResponse;
import com.prironex.android.model.reply.GenerateReplyTipsResponse_Tip;
import com.prironex.android.model.report.BatchGetMockTestReportResponse;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.translate.GetTranslateResultRequest;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LocalDataUtil;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.reportUtils;
import com.prironex.android.utils.tts.AudioService;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class PracticeDetailsFragment extends BaseMainFragment {

    /**
     * Singleton audio service used both for TTS and for recorded user audio; it is stopped in
     * onPause and released in onDestroy.
     */
    private final AudioService audioService = AudioService.getInstance();
    /**
     * Page identifier passed to ReadSentenceActivity and PolishContentDialog, separate from
     * pageName, which comes from the fragment arguments.
     */
    private final String page = "Page_SceneSimulationReport";
    private final boolean isFinishing = false;
    private final boolean isTop = true;
    private PracticeDetailsAdapter adapter;
    private List<Message> messages;
    private LinearLayoutManager practice_manager;
    private View mPopContentView;
    private PopupWindow mPopupWindow;
    private ConversationV2 conversation;
    /**
     * isPlaying is set by speek and speakUser and cleared by stop or stopUser. isPlayingAndStop is
     * raised when a new clip interrupts one already marked as playing. playPosition is the row of
     * the current clip and is kept unchanged when -1 is passed in.
     */
    public boolean isPlaying = false;
    public boolean isPlayingAndStop = false;
    public int playPosition = 0;
    /**
     * Screen coordinates of the last long-pressed row, copied from getLocationOnScreen in
     * onItemLongClick.
     */
    private float mRawX;
    private float mRawY;
    private int mPressedPos;
    /**
     * True while the header image is hidden and the mock title text is shown instead; flipped by
     * the imgUp click handler.
     */
    private boolean isHide = false;
    private BatchGetMockTestReportResponse json;
    /**
     * Exam type name, compared with ExamType.KET to choose which mock test to read from the
     * report.
     */
    private String type;
    private String part;
    private KetOrPetMock ketOrPetMock;
    private FragmentPracticeDetailsBinding binding;
    //记录打开的索引popwindow
    private int currentPosition = -1;
    /**
     * True when the last clip came from speek (TTS) and false when it came from speakUser; it
     * decides whether stop or stopUser is called on interruption.
     */
    private boolean isSpeak;
    private float lastScrollY=0;
    /**
     * Filled through the callback passed to ShadowingSentenceDialog.showWithReport, so it holds
     * the most recently opened shadowing dialog.
     */
    private ShadowingSentenceDialog shadowingSentenceDialog;
    private PolishContentDialog polishContentDialog;

    /**
     * Values go into the Bundle so init can restore them when the fragment is rebuilt from its
     * arguments, and into fields so they are usable without arguments; the report must stay
     * Serializable for putSerializable.
     */
    public static PracticeDetailsFragment createFragment(BatchGetMockTestReportResponse json, String type, String part, String pageName) {
        PracticeDetailsFragment fragment = new PracticeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", json);
        bundle.putString("type", type);
        bundle.putString("part", part);
        bundle.putString("page_name", pageName);
        fragment.setArguments(bundle);
        fragment.json = json;
        fragment.type = type;
        fragment.part = part;
        fragment.pageName = pageName;
        return fragment;
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_practice_details;
    }

    @Override
    public void init() {
        // When arguments exist they overwrite the fields set by createFragment; without arguments
        // those fields keep their values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            json = (BatchGetMockTestReportResponse) arguments.getSerializable("detail");
            type = arguments.getString("type");
            part = arguments.getString("part");
            pageName = arguments.getString("page_name");
        }
    }

    @Override
    public void initView() {
        // Binds to the view inflated from getContentViewID; the binding must exist before
        // initData, which writes into tvInfo, img and recyclerView.
        binding = FragmentPracticeDetailsBinding.bind(view);
        // Toggles between two states: image shown with the up icon and title hidden, or image
        // hidden with the down icon and title text shown.
        binding.imgUp.setOnClickListener(view -> {
            if (isHide) {
                binding.img.setVisibility(View.VISIBLE);
                binding.imgUp.setImageResource(R.mipmap.icon_ket_or_pet_report_up);
                binding.tvInfo.setVisibility(View.GONE);
                isHide = false;
            } else {
                binding.img.setVisibility(View.GONE);
                binding.tvInfo.setVisibility(View.VISIBLE);
                binding.imgUp.setImageResource(R.mipmap.icon_ket_or_pet_report_down);
                isHide = true;
            }
        });
        // The manager is only attached to the RecyclerView in initData, so initView has to run
        // first.
        practice_manager = new LinearLayoutManager(activity);
        practice_manager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public void initData() {
        // Only the first entry of getMockTestReport is read, so that list must hold at least one
        // report.
        if (json != null) {
            conversation = json.getMockTestReport().get(0).getConversation();
            // Reverses the message list in place; messages below is the same list object, so
            // adapter positions follow the reversed order, and reversing the same report again
            // would restore the original order.
            Collections.reverse(conversation.getLastedMessages());
            // Any type other than "KET", including null, reads the PET mock test.
            if (ExamType.KET.name().equals(type)) {
                ketOrPetMock = json.getMockTestReport().get(0).getKetMockTest();
            } else {
                ketOrPetMock = json.getMockTestReport().get(0).getPetMockTest();
            }
            if (ketOrPetMock != null) {
                binding.tvInfo.setText(ketOrPetMock.getTitle());
            }
            // The image area is only made visible for a non-empty URL; otherwise it keeps the
            // visibility set by the layout.
            if (ketOrPetMock != null && ketOrPetMock.getImageUrl() != null && !ketOrPetMock.getImageUrl().isEmpty()) {
                binding.layoutImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(ketOrPetMock.getImageUrl()).into(binding.img);
                ViewUtils.setCornerRadius(binding.img, getResources().getDimension(R.dimen.m10));
            }
        }
        messages = conversation.getLastedMessages();
        if (!messages.isEmpty()) {
            // Worked case: roles bot, user, bot, user mark entries 0 and 2; a user message at
            // index 0 marks nothing because i starts the check at 1.
            for (int i = 0; i < messages.size(); i++) {
                // the message before a user reply gets the reference-answer entry
                if (i > 0 && messageRoleEnum.MESSAGE_ROLE_USER.name().equals(messages.get(i).getUserMessage().getMessageRole())) {
                    messages.get(i - 1).getUserMessage().setShowAnswer(true);
                }
            }
        }
        // The adapter gets this fragment as well as the shared messages list, so flags changed
        // here on a message show up when its row is rebound.
        adapter = new PracticeDetailsAdapter(activity, this, messages, true, pageName);
        adapter.setOnAnswerListener(new OnAnswerListener() {
            @Override
            public void onAnswerListener(int position, Message message) {
                getInspire(message);
            }
        });
        // Long press opens the row popup, the two polish buttons choose the polish type, and copy
        // puts the given text on the clipboard.
        adapter.setOnRecyclerViewItemLongClick(new PracticeDetailsAdapter.OnRecyclerViewItemEvent() {

            @Override
            public void onItemLongClick(View childView, MotionEvent e, int position) {
                Message msg = messages.get(position);

                mPressedPos = position;
                // This log prints the coordinates of the previous long press, because mRawX and
                // mRawY are only updated from the view location below.
                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);
                // 获取控件在屏幕中的位置
                int[] location = new int[2];
                childView.getLocationOnScreen(location);

                mRawX = location[0];
                mRawY = location[1];

                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);
                Log.d(TAG, "2.e.getRawX()横坐标=" + childView.getX() + ", e.getRawY()纵坐标=" + childView.getY());
                Log.d(TAG, "position=" + position);
                initPopWindow(childView, position);
            }


            @Override
            public void onItemSpeechClick(View childView, MotionEvent e, int position) {

            }

            @Override
            public void onItemPolishClick(View childView, MotionEvent e, int position) {
                // Grammar suggestions always go through the server request in showPolish.
                showPolish(position, PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION.name());
                HashMap<String, Object> map = new HashMap<>();
            }


            @Override
            public void onItemPolishPronouceClick(View childView, MotionEvent e, int position) {
                // Pronunciation goes straight to the shadowing dialog in showPolish, with no
                // server request.
                showPolish(position, PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                HashMap<String, Object> map = new HashMap<>();
            }

            @Override
            public void onItemCopyClick(int position, String message) {
                Utils.copy(message, activity);
            }

        });
        binding.recyclerView.setLayoutManager(practice_manager);
        // Adds spacing between rows from the m10 dimension before the adapter is set.
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) activity.getResources().getDimension(R.dimen.m10)));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Requests reply tips for the given message within this conversation and shows only the first
     * tip in an AnswerDialog. A null response shows an error toast, and an empty tip list opens
     * nothing.
     */
    private void getInspire(Message message1) {
        showLoadingDialog();
        GenerateReplyTipsRequest request = new GenerateReplyTipsRequest();
        request.setConversationId(conversation.getId());
        request.setLastMessageId(message1.getUserMessage().getId());
        ServerManager.replyGenerateV2(request, new MyObserver<GenerateReplyTipsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GenerateReplyTipsResponse generateReplyTipsResponse) {
                if (generateReplyTipsResponse == null) {
                    ToastUtils.showShort(getActivity(), "获取参考答案出错,请重试");
                    return;
                }
                if (!generateReplyTipsResponse.getTips().isEmpty()) {
                    showAnswerDialog(message1, generateReplyTipsResponse.getTips().get(0));
                }
            }

            @Override
            protected void onEnd() {
                // Dismisses the loading dialog that getInspire showed before sending the request.
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(getActivity(), errorResult.getMsg());
            }
        });
    }

    private void showAnswerDialog(Message userMessage, GenerateReplyTipsResponse_Tip generateReplyTipsResponse_tip) {
        AnswerDialog answerDialog = new AnswerDialog(getActivity(), userMessage, generateReplyTipsResponse_tip, pageName);
        answerDialog.show();
    }

    /**
     * Bot audio replies get the robot menu layout with no translate entry; every other message
     * gets the menu that includes translate. Both layouts must contain layout_grammar, the collect
     * views and the copy view, because their lookups are used without null checks.
     */
    private void initPopWindow(View speechTextView, int position) {
        final Message message = messages.get(position);
        if (null == message || null == message.getUserMessage()) {
            return;
        }

        mPopContentView = null;
        if (message.getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_REPLY_AUDIO.name())) {
            mPopContentView = View.inflate(activity, R.layout.item_list_option_pop_robot, null);
        } else {
            mPopContentView = View.inflate(activity, R.layout.include_more_menu, null);

            LinearLayout layout_translate = mPopContentView.findViewById(R.id.layout_translate);

            // Tapping translate closes the popup first. If the translation is shown it is hidden.
            // Otherwise a cached translation is shown directly, and only an empty cache triggers
            // an English-to-Chinese request whose first result is stored before display.
            layout_translate.setOnClickListener(view -> {
                mPopupWindow.dismiss();

                if (messages.get(position).getUserMessage().isShowTranslate()) {
                    messages.get(position).getUserMessage().setShowTranslate(false);
                    adapter.notifyItemChanged(position);
                    return;
                }
                // getTranslateContent must be non-null here, since isEmpty is called on it
                // directly.
                if (messages.get(position).getUserMessage().getTranslateContent().isEmpty()) {
                    translate(fromLangCode.LANG_CODE_EN.name(), fromLangCode.LANG_CODE_ZH.name(), message.getUserMessage().getContent(), new translateListener() {
                        @Override
                        public void translate(List<String> translateContents) {
                            messages.get(position).getUserMessage().setTranslateContent(translateContents.get(0));
                            messages.get(position).getUserMessage().setShowTranslate(true);
                            adapter.notifyItemChanged(position);
                        }
                    });
                } else {
                    messages.get(position).getUserMessage().setShowTranslate(true);
                    adapter.notifyItemChanged(position);
                }

            });

        }

        LinearLayout layout_grammar = mPopContentView.findViewById(R.id.layout_grammar);

        // Opens sentence reading for this message's content and then closes the popup.
        layout_grammar.setOnClickListener(view -> {
            ReadSentenceActivity.start(activity,message.getUserMessage().getContent(),page,null,false);
            mPopupWindow.dismiss();
        });

        final LinearLayout layout_edit = mPopContentView.findViewById(R.id.talk_user_tool_edit);

        final LinearLayout layout_copy = mPopContentView.findViewById(R.id.talk_user_tool_copy);
        final LinearLayout layout_collect = mPopContentView.findViewById(R.id.talk_user_tool_collect);
        final View layout_edit_view = mPopContentView.findViewById(R.id.talk_user_tool_edit_view);


        final ImageView talk_user_tool_collect_img = mPopContentView.findViewById(R.id.talk_user_tool_collect_img);
        // The collect icon shows the collected state the message has when the popup opens.
        talk_user_tool_collect_img.setBackground(messages.get(position).getUserMessage().isCollected() ? getResources().getDrawable(R.mipmap.talk_user_collected) : getResources().getDrawable(R.mipmap.talk_user_tool_collect));
        // The icon only changes in the callback, which collectOrRemoveCollect calls after a
        // successful request; a failure leaves both the flag and the icon unchanged.
        layout_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectOrRemoveCollect(position, new collectListener() {
                    @Override
                    public void refreshCollect(boolean collect) {
                        if (messages.get(position) != null && messages.get(position).getUserMessage() != null) {
                            messages.get(position).getUserMessage().setCollected(collect);
                            talk_user_tool_collect_img.setBackground(collect ? getResources().getDrawable(R.mipmap.talk_user_collected) : getResources().getDrawable(R.mipmap.talk_user_tool_collect));
                        }
                    }
                });
            }
        });

        layout_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                if (messages.get(position) != null && messages.get(position).getUserMessage() != null) {
                    Utils.copy(messages.get(position).getUserMessage().getContent(), activity);
                    // The copy event is reported with an empty property map and only when the
                    // message and its user message exist.
                    reportUtils.report("", "Event_MessageCopyButton_Click", map);
                }


            }
        });

        // A repeat press on the open row closes the popup and returns, so the view inflated above
        // is dropped; any other row records its position and builds a new popup.
        if (null != mPopupWindow && mPopupWindow.isShowing() && currentPosition == position) {
            mPopupWindow.dismiss();
            currentPosition = -1;
            return;
        } else {
            currentPosition = position;
        }
        mPopupWindow = new PopupWindow(activity);
        // A non-null background is set together with setOutsideTouchable so that touches outside
        // the window dismiss it.
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setContentView(mPopContentView);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        speechTextView.getLocationOnScreen(location);

        // Measuring with unspecified specs (0, 0) gives the popup's natural size before it is
        // shown, which the offsets below need.
        mPopContentView.measure(0, 0);
        int popupWidth = mPopContentView.getMeasuredWidth();
        int popupHeight = mPopContentView.getMeasuredHeight();
        // Example: a 300px-wide popup gives xOffset 310, passed as -310, so its right edge lands
        // 10px left of the anchor. A 200px-tall popup on an 80px anchor gives yOffset -(200 - 40)
        // = -160, so the popup top starts 160px above the anchor's bottom edge.
        int xOffset = popupWidth + 10;
        int yOffset = -(popupHeight - speechTextView.getHeight() / 2);
        mPopupWindow.showAsDropDown(speechTextView, -xOffset, yOffset, Gravity.NO_GRAVITY);
        // Closing the popup clears the anchor's selected state.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                speechTextView.setSelected(false);

            }
        });
    }

    /**
     * The current collected flag decides between removeCollect and collect, using a message
     * identifier built from the message id. On success the local flag is set to the new state and
     * the listener is told; on error only a toast appears.
     */
    public void collectOrRemoveCollect(int position, collectListener listener) {
        Message message = messages.get(position);
        boolean collected = message.getUserMessage().isCollected();
        addRemoveCollectBean bean = new addRemoveCollectBean();

        identifier identifier = new identifier();
        identifier.setCollectTypes("COLLECT_TYPES_MESSAGE");
        identifier.setObjectId(message.getUserMessage().getId());
        bean.setIdentifier(identifier);
        if (collected) {
            ServerManager.removeCollect(bean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }

                @Override
                protected void onData(ResponseBody responseBody) {
                    refreshCollectData(false, position);
                    listener.refreshCollect(false);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        } else {
            ServerManager.collect(bean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }


                @Override
                protected void onData(ResponseBody responseBody) {
                    refreshCollectData(true, position);
                    listener.refreshCollect(true);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        }
    }


    /**
     * If a clip is marked as playing, it is flagged as interrupted. isPlaying is cleared through
     * stop or stopUser according to isSpeak, and the old row is reset and refreshed before the new
     * TTS clip starts. Passing -1 keeps the previous playPosition. The voice and provider come
     * from locally stored voice data. When playback finishes, the listener receives -1.
     */
    public void speek(int position, String conversationTitle, speakListener listener) {
        if (isPlaying) {
            isPlayingAndStop = true;
            L.i("devlog1", "isSpeak" + isSpeak);
            if (isSpeak) {
                L.i("devlog1", "isSpeak stop");
                stop();
            } else {
                stopUser();
            }
            // Uses the old playPosition, so this reset must run before playPosition is reassigned
            // below.
            messages.get(playPosition).getUserMessage().setPlaying(false);
            adapter.changeItem(playPosition);
            adapter.notifyItemChanged(playPosition);
        }
        isSpeak = true;
        if (position != -1) {
            playPosition = position;
        }
        isPlaying = true;
        LocalVoiceData localLoraVoiceData = LocalDataUtil.INSTANCE.getLocalLoraVoiceData();
        audioService.playTTS(activity, conversationTitle, localLoraVoiceData.getVoice(), localLoraVoiceData.getProvider(), true,true, new OnTTSStateListener() {
            @Override
            public void speakStart() {
            }

            @Override
            public void speakFinish() {
                listener.speakFinish(-1);
            }

            @Override
            public void portraitChange() {
            }
        });
    }

    /**
     * Sends content with the given language codes and passes the whole result list to the
     * listener, which is only called for a non-empty list. A null response dismisses the loading
     * dialog itself and shows a toast.
     */
    public void translate(String fromCode, String toCode, String content, translateListener listener) {
        GetTranslateResultRequest request = new GetTranslateResultRequest();
        request.setContent(content);
        request.setFromLangCode(fromCode);
        request.setToLangCode(toCode);
        showLoadingDialog();
        ServerManager.conversationsTranslateV2(request, new MyObserver<GetTranslateResultResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetTranslateResultResponse getTranslateResultResponse) {
                if (getTranslateResultResponse == null) {
                    disMissLoadingDialog();
                    ToastUtils.showShort(activity, "翻译数据为空,请重试");
                    return;
                }
                if (getTranslateResultResponse.getTranslatedContents() != null && !getTranslateResultResponse.getTranslatedContents().isEmpty()) {
                    listener.translate(getTranslateResultResponse.getTranslatedContents());
                }
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity, errorResult.getMsg());
            }
        });
    }

    /**
     * Same interruption handling as speek, but the clip comes from playUserVoiceMediaFile and
     * isSpeak is set to false. isSpeak is read in the check above before it is reassigned, so the
     * previous clip's kind decides which stop method runs.
     */
    public void speakUser(int position, String userMessage, speakListener listener) {
        if (isPlaying) {
            isPlayingAndStop = true;
            if (isSpeak) {
                stop();
            } else {
                stopUser();
            }
            messages.get(playPosition).getUserMessage().setPlaying(false);
            adapter.changeItem(playPosition);
            adapter.notifyItemChanged(playPosition);
        }
        isPlaying = true;
        isSpeak = false;
        if (position != -1) {
            playPosition = position;
        }
        audioService.playUserVoiceMediaFile(activity, userMessage, new OnTTSStateListener() {
            @Override
            public void speakStart() {
            }

            @Override
            public void speakFinish() {
                listener.speakFinish(-1);
            }

            @Override
            public void portraitChange() {

            }
        });
    }

    /**
     * Reports the audio service's own state, which can differ from the isPlaying field that speek,
     * speakUser, stop and stopUser maintain.
     */
    public boolean isPlaying() {
        return audioService.isPlaying();
    }

    public void stopPlayer() {
        if (audioService.isPlaying()) {
            audioService.stop();
        }
    }

    /**
     * Only clears the isPlaying flag and logs; it does not call audioService.
     */
    public void stopUser() {
        isPlaying = false;
        L.i("devlog1", "isSpeak stopUser:");
    }

    public void stop() {
        L.i("devlog1", "isSpeak stop:");
        isPlaying = false;
    }


    /**
     * Pronunciation requests skip the server and pass the cached report, possibly null, to the
     * shadowing dialog. Any other type sends a single-type generate request. The grammar type
     * opens the polish dialog and other types open the shadowing dialog, and the returned report
     * is then cached on the message.
     */
    private void showPolish(int position, String type) {
        Message message = messages.get(position);
        if (null == message || null == message.getUserMessage()) {
            return;
        }

        PolishReport polishReport = message.getUserMessage().getPolishReport();


        if (type.equals(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name())) {
            showPolishContentDialog(polishReport, message, position);
            return;
        } else {
            showLoadingDialog();
            PolishGenerateRequest request = new PolishGenerateRequest();
            request.setMessageId(message.getUserMessage().getId());
            List<String> types = new ArrayList<>();
            types.add(type);
            request.setGenerateTypes(types);
            ServerManager.polishGenerateV2(request, new MyObserver<GetPolishResponse>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }

                @Override
                protected void onData(GetPolishResponse getPolishResponse) {
                    // Assumes a non-null response, because getPolishReport is called without a
                    // check.
                    PolishReport polishReport = getPolishResponse.getPolishReport();
                    if (type.equals(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION.name())) {
                        showPolishDialog(message,position, polishReport);
                    } else {
                        showPolishContentDialog(polishReport, message, position);
                    }
                    userReport(polishReport, position);
                }

                @Override
                protected void onEnd() {
                    disMissLoadingDialog();
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    // An empty server message shows a generic failure toast; otherwise the server
                    // message is appended to the toast text.
                    if (errorResult.getMsg().isEmpty()) {
                        ToastUtils.showShort(activity, "获取润色数据异常,请重试");
                    } else {
                        ToastUtils.showShort(activity, "获取润色数据异常:" + errorResult.getMsg());
                    }

                }
            });
        }
    }

    private void showPolishContentDialog(PolishReport polishReport, Message message, int position) {

        // When Utils.containsChinese returns true for the content, a toast is shown and no dialog
        // opens.
        if(Utils.containsChinese(message.getUserMessage().getContent())){
            ToastUtils.showShort(activity,getResources().getString(R.string.follow_error_msg));
            return;
        }

        // The latest shadowing record, if any, is passed so the dialog can show the previous
        // attempt.
        ShadowingRecordSummary shadowingRecordSummary = null;
        if (message.getUserMessage() != null && message.getUserMessage().getLatestShadowingRecord() != null) {
            shadowingRecordSummary = message.getUserMessage().getLatestShadowingRecord();
        }
        // A report already cached on the message takes precedence over the one passed in; the
        // argument is used only when the message has none.
        PolishReport reportBean = polishReport;
        if (message.getUserMessage() != null && message.getUserMessage().getPolishReport() != null) {
            reportBean = message.getUserMessage().getPolishReport();
        }

        ShadowingSentenceDialog.showWithReport(activity,reportBean, shadowingRecordSummary, true, message,
                summary -> {
                    message.getUserMessage().setLatestShadowingRecord(summary);
                    adapter.notifyItemChanged(position);
                },pageName,currentDialog -> shadowingSentenceDialog = currentDialog);
    }


    /**
     * Opens the grammar polish sheet for the message; the dialog's collect result is written back
     * to the message and the row is refreshed, and showShadow does nothing.
     */
    private void showPolishDialog(Message message,int position, PolishReport polishReport) {
        polishContentDialog = new PolishContentDialog(activity, R.style.bottom_sheet_dialog, message, null, new contentFinishListener() {
            @Override
            public void wordFinish(boolean collected) {
                if (null == message || null == message.getUserMessage()) {
                    return;
                }
                message.getUserMessage().setCollected(collected);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void showShadow(boolean show) {

        }
        }, page,pageName);
        // Passes the report to the dialog before show.
        polishContentDialog.userReport(polishReport);
        polishContentDialog.show();
    }

    /**
     * Caches a non-null report on the message so later pronunciation taps reuse it through
     * showPolishContentDialog; any exception from the list lookup is caught and ignored, leaving
     * the cache unchanged.
     */
    private void userReport(PolishReport polishReport, int position) {
        if (polishReport != null) {
            try {
                if (messages != null && messages.get(position).getUserMessage() != null) {
                    messages.get(position).getUserMessage().setPolishReport(polishReport);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sets the collected flag on the list entry; collectOrRemoveCollect calls this before
     * notifying its listener.
     */
    private void refreshCollectData(boolean isCollect, int position) {
        messages.get(position).getUserMessage().setCollected(isCollect);
    }

    /**
     * Stops any audio still playing when the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (audioService.isPlaying()) {
            audioService.stop();
        }
    }

    /**
     * Dismisses an open popup and releases the adapter and the audio service before the base
     * teardown; adapter is created in initData, so that must have run.
     */
    @Override
    public void onDestroy() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        adapter.release();
        audioService.release();
        super.onDestroy();
    }
}
