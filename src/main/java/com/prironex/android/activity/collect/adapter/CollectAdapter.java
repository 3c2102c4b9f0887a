/*
 * Shows a list of saved items in a RecyclerView, where each item is either a collected sentence or
 * a chat message, and offers per-row playback, copy, collect toggle, polish report, grammar view,
 * shadowing practice and translation. setCollections supplies the list. onBindViewHolder reads the
 * item's type string, picks its text and any shadowing or polish data, then builds the row's text
 * in one of two ways. If polish data is present, initPolish and ellipsizeEnd colour each word by
 * its pronunciation score; otherwise init makes every word clickable. Several pieces of state are
 * shared across rows: playPosition, the per-item playing, menu-open and translation flags, the
 * singleton AudioService and a CompositeDisposable that collects network subscriptions. release()
 * ends the adapter's use, because it nulls that disposable container.
 */
package com.prironex.android.activity.collect.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.collect.CollectActivity;
import com.prironex.android.activity.readSentence.ReadSentenceActivity;
import com.prironex.android.activity.talk.adapter.ChatDetailAdapter;
import com.prironex.android.database.AppDataBase;
import com.prironex.android.dialog.PolishContentDialog;
import com.prironex.android.dialog.ShadowingSentenceDialog;
import com.prironex.android.entity.User;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.listener.wordFinishListenerNew;
import com.prironex.android.model.Collection;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishGenerateRequest;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.translate.GetTranslateResultRequest;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.model.user.UserSummary;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.TimeUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.tts.AudioService;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Binds one collect_msg row per Collection, and the row's state lives on the Collection objects
 * themselves, so a rebind restores the menu, play and translation state from the model.
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.HolderCollect> {

    /**
     * The process-wide TTS and audio player, shared with other screens, so each stop() here also
     * halts audio started elsewhere.
     */
    private final AudioService audioService = AudioService.getInstance();

    /**
     * The caller's list is held by reference, and every flag change below mutates its elements in
     * place.
     */
    private List<Collection> mCollections;
    private CollectActivity activity;
    private CompositeDisposable compositeDisposable;
    private ChatDetailAdapter.OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    /**
     * Page name passed to ReadSentenceActivity, ShadowingSentenceDialog and PolishContentDialog.
     */
    private String page = "Page_SentencesCollection";

    private List<View> viewList = new ArrayList<>();

    /**
     * Scratch state for ellipsizeEnd, overwritten on every call: the number of lines kept, and
     * whether the text was cut.
     */
    int mShowLine2;
    boolean showEllipsis2;

    private int selectPosition = -1;

    /**
     * Index of the row whose audio was last started, or -1 before any playback, and it is used to
     * clear the previous row's animation when a different row is played.
     */
    private int playPosition = -1;

    /**
     * The context must be a CollectActivity, because the cast fails otherwise, and the activity is
     * later used for collect/uncollect, the pay page and its pageName.
     */
    public CollectAdapter(Context context) {
        this.activity = (CollectActivity) context;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Replaces the list and rebinds every row, so rows for a changed list are drawn again from
     * scratch.
     */
    public void setCollections(List<Collection> Collections) {
        mCollections = Collections;
        notifyDataSetChanged();
    }

    /**
     * Only clears the playing flag on the model, without notifying, so the row's icon updates at
     * its next rebind.
     */
    public void changeItem(int position) {
        mCollections.get(position).setPlaying(false);
    }

    /**
     * Stores the listener that the word spans call in onClick, and it must be set before any word
     * is tapped.
     */
    public void setOnRecyclerViewItemLongClick(ChatDetailAdapter.OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @NonNull
    @Override
    public HolderCollect onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.collect_msg, parent, false);
        return new HolderCollect(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderCollect holder, final int position) {

        // A stale position or a null entry leaves the recycled row showing whatever it was last
        // bound to.
        if (mCollections == null || mCollections.size() <= position || mCollections.get(position) == null)
            return;

        Collection collection = mCollections.get(position);
        if (null == collection || collection.getCollectionIdentifier() == null) return;
        // The type string decides the content source below: COLLECT_TYPES_SENTENCE reads from
        // getSentence(), COLLECT_TYPES_MESSAGE reads from the message's UserMessage, and any other
        // value keeps an empty text with the polish button shown.
        String type = collection.getCollectionIdentifier().getCollectionIdentifier().getCollectTypes();
        String msg = "";
        ShadowingRecordSummary shadowingRecordSummary = null;

        // Sentences never offer the polish button, because the polish flow needs a Message.
        if (type.equals("COLLECT_TYPES_SENTENCE")) {
            Sentence sentence = collection.getSentence();
            if (sentence != null) {
                msg = sentence.getContent();
                shadowingRecordSummary = sentence.getLatestShadowingRecord();
            }
            holder.collect_polish.setVisibility(View.GONE);

        } else if (type.equals("COLLECT_TYPES_MESSAGE")) {

            UserMessage userMessage = collection.getMessage().getUserMessage();

            if (userMessage != null) {
                msg = userMessage.getContent();
                shadowingRecordSummary = userMessage.getLatestShadowingRecord();
                // When a message has a polish report but no shadowing record, the report is
                // wrapped in a new summary so the pronunciation colouring below still applies.
                if (shadowingRecordSummary == null && userMessage.getPolishReport() != null) {
                    shadowingRecordSummary = new ShadowingRecordSummary();
                    shadowingRecordSummary.setPolishReport(userMessage.getPolishReport());
                }
            }

            // Bot audio replies and messages without a UserMessage hide the polish button, and
            // every other message shows it.
            if (userMessage == null || userMessage.getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_REPLY_AUDIO.name())) {
                holder.collect_polish.setVisibility(View.GONE);
            } else {
                holder.collect_polish.setVisibility(View.VISIBLE);
            }
        } else {
            holder.collect_polish.setVisibility(View.VISIBLE);
        }

        holder.collect_message.setText(msg);
        // The more menu is visible only for the row whose isShowMore flag refreshData set.
        if (collection.isShowMore())
            holder.layoutMore.setVisibility(View.VISIBLE);
        else
            holder.layoutMore.setVisibility(View.GONE);

        String TrueMsg = msg;
        // Word colouring needs the whole chain down to the per-word list to be non-null; otherwise
        // the text falls back to plain clickable words.
        if (shadowingRecordSummary != null && shadowingRecordSummary.getPolishReport() != null && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo() != null && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
            initPolish(holder.collect_message, TrueMsg, shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWords(), "");
        } else {
            init(holder.collect_message, msg, position, true);
        }

        // A playing row restarts its frame animation after a rebind, while an idle row gets a
        // fresh drawable so the icon shows its first frame again.
        if (collection.isPlaying()) {
            ((AnimationDrawable) holder.collect_play.getDrawable()).start();
        } else {
            holder.collect_play.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_play_btn_anim));
        }

        if (collection.isCollected()) {
            holder.collect_status.setImageResource(R.mipmap.talk_collected);
        } else {
            holder.collect_status.setImageResource(R.mipmap.talk_robot_collect);
        }

        // Tapping anywhere on the row closes every open more menu.
        holder.collect_container.setOnClickListener(view -> {
            reSetPosition();
        });

        // The play button toggles playback. Tapping the row that is already playing stops it,
        // while tapping another row stops the current audio, clears the old row and starts the new
        // one.
        holder.collect_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within ClickUtil's interval are dropped, so one quick double tap
                // does not start and stop the audio.
                if (ClickUtil.FastClick()) return;
                if (audioService.isPlaying()) {
                    audioService.stop();

                    // Stopping the audio service does not run the finish callback here, so the
                    // flag is cleared by hand and the row redrawn.
                    if (position == playPosition) {
                        mCollections.get(playPosition).setPlaying(false);
                        notifyItemChanged(position);
                        return;
                    }
                }

                // The model may still say playing when the service has already stopped, and then
                // this tap only clears the flag without starting audio.
                if (collection.isPlaying()) {
                    collection.setPlaying(false);
                } else {
                    // On the first playback playPosition is -1, so get(-1) throws and the catch
                    // skips clearing a previous row.
                    if (playPosition != position) {
                        try {
                            mCollections.get(playPosition).setPlaying(false);
                            notifyItemChanged(playPosition);
                        } catch (Exception ignored) {
                        }
                    }
                    playPosition = position;

                    // Sentences always use TTS. Messages use TTS only when they have no audio file
                    // URL; otherwise the remote file is played.
                    if (type.equals("COLLECT_TYPES_SENTENCE")) {
                        Sentence sentence = collection.getSentence();
                        playTTS(sentence.getContent(), new speakListener() {
                            @Override
                            public void speakFinish(int position) {
                                collection.setPlaying(false);
                            }
                        }, holder.collect_play);
                    } else if (type.equals("COLLECT_TYPES_MESSAGE")) {
                        UserMessage userMessage = collection.getMessage().getUserMessage();
                        if (TextUtils.isEmpty(userMessage.getAudioFileUrl())) {
                            playTTS(userMessage.getContent(), new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    collection.setPlaying(false);
                                }
                            }, holder.collect_play);
                        } else {
                            playAiMediaFile(userMessage.getAudioFileUrl(), userMessage.isFromUser(), new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    collection.setPlaying(false);
                                }
                            }, holder.collect_play);
                        }
                    }

                    // The flag is set after playback has been requested. The finish callbacks
                    // clear it again on the collection.
                    collection.setPlaying(true);

                }
                // Any play tap also closes this row's more menu, without a full rebind.
                holder.layoutMore.setVisibility(View.GONE);
            }
        });

        // Copy takes the text as bound, not the possibly ellipsized text on screen.
        String finalMsgContentSend = msg;
        holder.layoutCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                Utils.copy(finalMsgContentSend, activity);
                reSetPosition();
            }
        });
        holder.layoutCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;

                // The activity performs the collect or remove request for this position and
                // reports the resulting state. The callback updates the model and the icon
                // directly instead of rebinding the row.
                activity.collectOrRemoveCollect(position, new collectListener() {
                    @Override
                    public void refreshCollect(boolean collect_status) {
                        collection.setCollected(collect_status);
                        if (collect_status) {
                            holder.collect_status.setImageResource(R.mipmap.talk_collected);
                        } else {
                            holder.collect_status.setImageResource(R.mipmap.talk_robot_collect);
                        }
                    }
                });
                holder.layoutMore.setVisibility(View.GONE);
            }
        });

        // Stops any audio, then opens the polish report for the item's message, subject to the
        // non-VIP daily limit in showPolishIfNeeded.
        holder.collect_polish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (audioService.isPlaying()) {
                    audioService.stop();
                }
                Message detailResultMessage = collection.getMessage();
                UserMessage msgUserMessage = detailResultMessage.getUserMessage();
                showPolishIfNeeded(detailResultMessage, position);
                reSetPosition();

            }
        });

        // Passes the TextView's current text, so a truncated row sends the shortened text with its
        // trailing dots.
        holder.layoutGrammar.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) return;
            ReadSentenceActivity.start(activity, holder.collect_message.getText().toString().trim(), page, null, false);
            reSetPosition();
        });

        // Opens the shadowing practice dialog. Recording and playback must both be idle first so
        // the dialog can use the microphone and speaker.
        holder.collect_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetPosition();

                // While AudioRecorder is recording, the tap only shows a toast.
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(activity, "正在录制中");
                    return;
                }

                if (audioService.isPlaying()) {
                    audioService.stop();
                }
                // Halts recorder playback as well as TTS, because the two players are separate.
                AudioRecorder.getInstance().stopPlay();

                String type = collection.getCollectionIdentifier().getCollectionIdentifier().getCollectTypes();
                // For a sentence, the new shadowing record is stored on the Sentence and the row
                // is rebound so its word colouring reflects the new scores.
                if (type.equals("COLLECT_TYPES_SENTENCE")) {
                    Sentence sentence = collection.getSentence();

                    ShadowingSentenceDialog.show(activity, sentence.getLatestShadowingRecord(), true, sentence, new wordFinishListenerNew() {
                        @Override
                        public void wordFinish(ShadowingRecordSummary shadowingRecordSummary) {
                            sentence.setLatestShadowingRecord(shadowingRecordSummary);
                            notifyItemChanged(position);
                        }
                    }, page, "");
                } else if (type.equals("COLLECT_TYPES_MESSAGE")) {
                    // For a message, the dialog also receives the polish report. The returned
                    // record is stored on the UserMessage without rebinding, so the row updates at
                    // its next bind.
                    Message detailResultMessage = collection.getMessage();
                    if (detailResultMessage != null && detailResultMessage.getUserMessage() != null) {
                        ShadowingSentenceDialog.showWithReport(activity, detailResultMessage.getUserMessage().getPolishReport(), detailResultMessage.getUserMessage().getLatestShadowingRecord(), true, detailResultMessage, new wordFinishListenerNew() {
                            @Override
                            public void wordFinish(ShadowingRecordSummary shadowingRecordSummary) {
                                detailResultMessage.getUserMessage().setLatestShadowingRecord(shadowingRecordSummary);
                            }
                        }, "");
                    }
                }
            }
        });


        String finalMsgContent = msg;
        // The translation visibility is restored from the model on each bind, using the text
        // cached in the Collection.
        if (collection.isShowTranslated()) {
            holder.tvTranslate.setText(collection.getTranslateContent());
            holder.tvTranslate.setVisibility(View.VISIBLE);
        } else {
            holder.tvTranslate.setVisibility(View.GONE);
        }
        holder.layoutTranslate.setOnClickListener(view -> {
            reSetPosition();

            // A second tap hides the translation and records that choice on the model, so later
            // rebinds keep it hidden.
            if (holder.tvTranslate.getVisibility() == View.VISIBLE) {
                holder.tvTranslate.setVisibility(View.GONE);
                collection.setShowTranslated(false);
                return;
            }
            // The first request translates English to Chinese and caches the first returned
            // string. Later taps reuse the cached text without a network call.
            if (collection.getTranslateContent().isEmpty()) {
                translateContent(fromLangCode.LANG_CODE_EN.name(), fromLangCode.LANG_CODE_ZH.name(), finalMsgContent, new translateListener() {
                    @Override
                    public void translate(List<String> content) {
                        if (content != null && !content.isEmpty()) {
                            collection.setShowTranslated(true);
                            collection.setTranslated(true);
                            collection.setTranslateContent(content.get(0));
                            notifyItemChanged(position);
                        }
                    }
                });
            } else {
                collection.setShowTranslated(true);
                collection.setTranslated(true);
                holder.tvTranslate.setVisibility(View.VISIBLE);
            }
        });
        // Toggles this row's more menu and closes the menus on all other rows.
        holder.imgMore.setOnClickListener(view -> {

            if (ClickUtil.FastClick()) return;

            if (audioService.isPlaying()) {
                audioService.stop();
            }
            refreshData(position);

        });
    }

    /**
     * Sends one translate request through ServerManager and calls the listener only with a
     * non-empty list of translated strings.
     */
    private void translateContent(String fromLangCode, String toLangCode, String content, translateListener listener) {
        GetTranslateResultRequest request = new GetTranslateResultRequest();
        request.setContent(content);
        request.setFromLangCode(fromLangCode);
        request.setToLangCode(toLangCode);
        // onBegin adds the subscription to compositeDisposable so release() can cancel it.
        ServerManager.conversationsTranslateV2(request, new MyObserver<GetTranslateResultResponse>() {
            @Override
            protected void onBegin(@NonNull Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(@NonNull GetTranslateResultResponse getTranslateResultResponse) {
                // A null body shows a retry toast. An empty or missing result list returns
                // silently, so the listener is never called in those cases.
                if (getTranslateResultResponse == null) {
                    ToastUtils.showShort(activity, "翻译数据为空,请重试");
                    return;
                }

                if (getTranslateResultResponse.getTranslatedContents() == null || getTranslateResultResponse.getTranslatedContents().isEmpty())
                    return;
                listener.translate(getTranslateResultResponse.getTranslatedContents());
            }

            @Override
            protected void onError(@NonNull ErrorResult errorResult) {
                ToastUtils.showShort(activity, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * Opens or closes the menu at position and forces all others closed. For example, with three
     * rows where row 1 is open, refreshData(1) leaves all three closed, and refreshData(2) closes
     * row 1 and opens row 2.
     */
    private void refreshData(int position) {
        for (int i = 0; i < mCollections.size(); i++) {
            Collection sentence = mCollections.get(i);
            if (i == position) {
                sentence.setShowMore(!sentence.isShowMore());
            } else {
                sentence.setShowMore(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Closes every row's more menu and rebinds the whole list, and it returns early when there are
     * no rows.
     */
    public void reSetPosition() {
        if (mCollections == null || mCollections.isEmpty()) return;
        for (int i = 0; i < mCollections.size(); i++) {
            Collection sentence = mCollections.get(i);
            sentence.setShowMore(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Speaks the text through AudioService. The icon's current AnimationDrawable is started when
     * speech begins and stopped when it ends.
     */
    private void playTTS(String word, speakListener listener, ImageView imageView) {
        AnimationDrawable animationDrawable = ((AnimationDrawable) imageView.getDrawable());

        audioService.playTTS(activity, word, new OnTTSStateListener() {
            @Override
            public void speakStart() {
                animationDrawable.start();
            }

            @Override
            public void speakFinish() {
                animationDrawable.stop();
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_play_btn_anim));
                // After stopping, a fresh drawable resets the icon to its first frame. The
                // caller's listener is then told speech finished, with -1 because no position is
                // tracked here.
                listener.speakFinish(-1);
            }

            @Override
            public void portraitChange() {

            }
        });
    }


    /**
     * Plays a remote audio file with the same icon animation and finish handling as playTTS.
     */
    private void playAiMediaFile(String path, boolean isUser, speakListener listener, ImageView imageView) {

        AnimationDrawable animationDrawable = ((AnimationDrawable) imageView.getDrawable());

        // The boolean passed as true is forwarded unchanged to playTTSRemoteUrl.
        audioService.playTTSRemoteUrl(activity, path, true, new OnTTSStateListener() {
            @Override
            public void speakStart() {
                animationDrawable.start();
            }

            @Override
            public void speakFinish() {
                animationDrawable.stop();
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_play_btn_anim));
                listener.speakFinish(-1);
            }

            @Override
            public void portraitChange() {

            }
        });
    }

    /**
     * VIP users get unlimited polish reports. Other users are limited per day by a counter kept in
     * the local Room-style user table, keyed by user id with a date string.
     */
    private void showPolishIfNeeded(Message message, int position) {
        if (DataCenter.getInstance().isVip()) {
            showPolish(message, position);
        } else {
            // Requires DataCenter to hold a logged-in user, because its summary id is the database
            // key.
            UserSummary user = DataCenter.getInstance().getUser().getSummary();
            User user1 = AppDataBase.getInstance(activity).getUserDao().findUserByUid(user.getId());
            L.i("查询本地数据库user:" + (user1 != null));
            // The current time is formatted as a date string, and the stored date is compared with
            // it by string equality, so the counter resets whenever the string changes.
            String date = TimeUtils.getDateToString2(System.currentTimeMillis());
            if (user1 != null) {
                L.i("查询本地数据库user:" + user1.toString());
                //判断时间结果
                if (user1.getDate().equals(date)) {
                    //等于今天
                    if (user1.getPolishTimes() < 2) {
                        // The count is raised before the report is fetched. A count of 0 becomes 1
                        // and 1 becomes 2, and a count of 2 goes to the pay page instead, so two
                        // polishes are allowed per day.
                        user1.setPolishTimes(user1.getPolishTimes() + 1);
                        showPolish(message, position);
                    } else {
                        // At the limit, the user is sent to the activity's pay page with the
                        // insufficient polish balance alert name.
                        activity.gotoPayPage(activity.getString(R.string.polish_over_limit), AlertNameEnum.ALERT_NAME_INSUFFICIENT_POLISH_BALANCE.name(), activity.pageName);
                    }
                } else {
                    // On a new day the counter restarts at 1, which already counts this request.
                    user1.setDate(date);
                    user1.setPolishTimes(1);
                    showPolish(message, position);
                }
                // The record is written back in every case with a stored user, including when the
                // limit blocked the request.
                AppDataBase.getInstance(activity).getUserDao().update(user1);
            } else {
                L.i("未查到本地数据库user");
                // The first polish for a user creates the local record with a count of 1.
                user1 = new User();
                user1.setUserId(user.getId());
                user1.setName(user.getName());
                user1.setDate(date);
                user1.setPolishTimes(1);
                AppDataBase.getInstance(activity).getUserDao().insert(user1);
                showPolish(message, position);
            }
        }
    }

    /**
     * A stored report that already has pronunciation info is shown directly. Otherwise the server
     * is asked to generate a grammar-suggestion report for the message id, and the dialog opens
     * when it arrives.
     */
    private void showPolish(Message message, int position) {
        UserMessage msgUserMessage = message.getUserMessage();

        PolishReport polishReport = msgUserMessage.getPolishReport();
        // A report without pronunciation info counts as missing, so it is regenerated.
        if (polishReport  != null && polishReport.getPronunciationErrorCorrectionInfo() != null) {
            showPolishDialog(polishReport, message, position);
        } else {
            PolishGenerateRequest request = new PolishGenerateRequest();
            request.setMessageId(msgUserMessage.getId());
            List<String> generateTypes = new ArrayList<>();
            generateTypes.add("POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION");
            request.setGenerateTypes(generateTypes);
            ServerManager.polishGenerateV2(request, new MyObserver<GetPolishResponse>() {
                @Override
                protected void onBegin(@NonNull Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(@NonNull GetPolishResponse getPolishResponse) {
                    PolishReport polishReport = getPolishResponse.getPolishReport();

                    showPolishDialog(polishReport, message, position);
                }

                @Override
                protected void onError(@NonNull ErrorResult errorResult) {
                    // Shows the server's error message when it has one, and a generic retry toast
                    // when the message is empty.
                    if (errorResult.getMsg().isEmpty()) {
                        ToastUtils.showShort(activity, "获取润色数据错误,请重试");
                    } else {
                        ToastUtils.showShort(activity, errorResult.getMsg());
                    }
                }

                @Override
                protected void onEnd() {

                }
            });
        }

    }

    /**
     * Shows the report in a bottom sheet dialog built with the message and this screen's page
     * name.
     */
    private void showPolishDialog(PolishReport polishReport, Message message, int position) {
        PolishContentDialog polishContentDialog = new PolishContentDialog(activity, R.style.bottom_sheet_dialog, message, null, null, page, "");
        polishContentDialog.userReport(polishReport);
        polishContentDialog.show();
    }


    /**
     * Makes each word of the text a separate clickable span. With isGpt true the text and spans
     * are black, and with false they are white; the only call here passes true.
     */
    private void init(TextView textView, String text, int position, boolean isGpt) {

        textView.setMovementMethod(MyLinkMovementMethod.getInstance());
        // Setting the text as SPANNABLE is what lets getText() be cast to Spannable for adding
        // spans.
        textView.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) textView.getText();
        // The BreakIterator splits the text at US-English word boundaries. For "Hi, Tom." the
        // segments are "Hi", ",", " ", "Tom" and ".", and spans go only on "Hi" and "Tom", whose
        // first character is a letter or digit.
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(text);
        int start = iterator.first();
        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {
            String word = text.substring(start, end);
            //如果是非标点符号
            if (Character.isLetterOrDigit(word.charAt(0))) {
                ClickableSpan clickSpan = getClickableSpan(word, position,isGpt);
                spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        // The span colour set in updateDrawState follows the same isGpt choice, so the words match
        // the rest of the text.
        if (isGpt) {
            textView.setTextColor(activity.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * Builds the span for one word. A tap reports the row position and the word to the item event
     * listener, and the underline that ClickableSpan draws by default is removed.
     */
    private ClickableSpan getClickableSpan(final String word, final int position, boolean isGpt) {
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(@NonNull View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) return;

                // Sends the row position with the word, unlike the polish spans, which send -1.
                mOnRecyclerViewItemEvent.onItemSingleClick(position, word);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (isGpt) {
                    ds.setColor(activity.getResources().getColor(R.color.black));
                } else {
                    ds.setColor(activity.getResources().getColor(R.color.white));
                }

                ds.setUnderlineText(false);
            }
        };
    }

    @Override
    public int getItemCount() {
        // Reports 0 when no list has been set, so the RecyclerView draws nothing.
        return mCollections != null && !mCollections.isEmpty() ? mCollections.size() : 0;
    }


    /**
     * Caches the row's child views once per inflated layout. Each holder's root view is appended
     * to viewList.
     */
    class HolderCollect extends RecyclerView.ViewHolder {

        ConstraintLayout collect_container;
        ImageView collect_status;
        TextView collect_message;
        ImageView collect_polish;
        ImageView collect_play;
        ImageView collect_follow;
        ImageView imgMore;
        ConstraintLayout layoutMore;
        LinearLayout layoutCollect;
        LinearLayout layoutCopy;
        LinearLayout layoutGrammar;
        LinearLayout layoutTranslate;
        TextView tvTranslate;

        public HolderCollect(@NonNull View itemView) {
            super(itemView);

            // viewList only grows, by one entry for each holder created.
            viewList.add(itemView);

            layoutTranslate = itemView.findViewById(R.id.layout_translate);
            tvTranslate = itemView.findViewById(R.id.tv_translate);

            collect_container = itemView.findViewById(R.id.collect_container);
            collect_message = itemView.findViewById(R.id.collect_message);
            collect_play = itemView.findViewById(R.id.collect_play);
            layoutCopy = itemView.findViewById(R.id.layout_copy);
            layoutCollect = itemView.findViewById(R.id.layout_collect);
            collect_status = itemView.findViewById(R.id.img_collect);
            collect_polish = itemView.findViewById(R.id.collect_polish);
            collect_follow = itemView.findViewById(R.id.collect_follow);
            layoutGrammar = itemView.findViewById(R.id.layout_grammar);
            imgMore = itemView.findViewById(R.id.img_more);
            layoutMore = itemView.findViewById(R.id.layout_more);
        }
    }

    /**
     * Renders the text with each word coloured by its pronunciation score. The line limit of 1000
     * means truncation happens only when the TextView's own maxLines is smaller.
     */
    private void initPolish(TextView textView, String text, List<PronunciationErrorCorrectionInfo_Word> polishWords, String messageId) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text, TextView.BufferType.SPANNABLE);

        // The messageId passed here is empty, and the spans only carry it along.
        ellipsizeEnd(textView, 1000, text, polishWords, messageId);
        textView.setTextColor(activity.getResources().getColor(R.color.black));
    }

    //textview 第几行省略代码
    private void ellipsizeEnd(TextView textView, int showLine, String text, List<PronunciationErrorCorrectionInfo_Word> polishWords, String messageId) {
        // Null views and empty text are left untouched.
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }
        mShowLine2 = showLine;
        showEllipsis2 = false;
        String dest = text;
        textView.setText(text, TextView.BufferType.SPANNABLE);
        try {
            // getLineCount() is 0 until the TextView has been laid out, so on a first bind the
            // text counts as fitting and is never truncated.
            int showLine2 = textView.getLineCount();
            int maxLines = textView.getMaxLines();
            if (maxLines > 0 && maxLines < mShowLine2) {
                mShowLine2 = maxLines;
            }
            // The kept line count is the smaller of the requested limit, the view's maxLines and
            // the actual line count. Truncation happens only when the text has more lines than
            // that.
            if (showLine2 <= mShowLine2) {
                mShowLine2 = showLine2;
                showEllipsis2 = false;
            } else {
                showEllipsis2 = true;
            }
            if (showEllipsis2) {
                // The characters in the kept lines are summed, the last three are dropped and
                // "..." is appended. For example, with two kept lines of 20 and 18 characters, end
                // becomes 35 and the text becomes its first 35 characters plus "...".
                Layout layout = textView.getLayout();
                int end = 0;
                for (int i = 0; i < mShowLine2; i++) {
                    int start = layout.getLineStart(i);
                    end += layout.getLineEnd(i) - start;
                }
                end -= 3;
                dest = text.substring(0, end) + "...";
                textView.setText(dest, TextView.BufferType.SPANNABLE);
            }
            // Spans are added on the shown text, truncated or not, because that is what the
            // TextView holds now.
            Spannable spans = (Spannable) textView.getText();

            // The i-th letter-or-digit segment is paired with polishWords.get(i), so the server's
            // word list must follow the same order and splitting as BreakIterator.
            BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
            iterator.setText(TextUtils.isEmpty(dest) ? text : dest);
            int start = iterator.first();
            int end = iterator.next();
            int i = 0;
            while (end != BreakIterator.DONE) {
                String word = (TextUtils.isEmpty(dest) ? text : dest).substring(start, end);
                //如果是非标点符号
                if (Character.isLetterOrDigit(word.charAt(0))) {
                    // If the text has more words than the list, get throws and the catch below
                    // stops adding spans; words already spanned keep their colours.
                    ClickableSpan clickSpan = getClickableSpanPolish(word, polishWords.get(i), messageId);
                    spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i++;
                }
                start = end;
                end = iterator.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the span for one scored word. A tap opens the word lookup with position -1, and the
     * word's colour comes from its pronunciation score.
     */
    private ClickableSpan getClickableSpanPolish(final String word, PronunciationErrorCorrectionInfo_Word polishWord, String messageId) {
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(@NonNull View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) return;

                // Words containing Chinese characters only produce a toast.
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(activity, "暂时不支持中文");
                    return;
                }

                mOnRecyclerViewItemEvent.onItemSingleClick(-1, word);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Scores of 80 and above get the first colour, scores from 60 to 79 the second,
                // and scores below 60 the third. For example, a score of 72 gets color_ff9c00.
                if (polishWord.getPronunciation() >= 80) {
                    ds.setColor(activity.getResources().getColor(R.color.color_333333));
                } else if (polishWord.getPronunciation() >= 60) {
                    ds.setColor(activity.getResources().getColor(R.color.color_ff9c00));
                } else {
                    ds.setColor(activity.getResources().getColor(R.color.color_ff7c72));
                }

                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Cancels pending translate and polish requests and releases the audio service. This must be
     * the adapter's last call, because compositeDisposable is null afterwards and a new request
     * would fail when adding its subscription.
     */
    public void release() {
        compositeDisposable.clear();
        compositeDisposable = null;
        audioService.release();
    }
}
