package com.prironex.android.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prironex.android.NetWork.ServerManager;
import com.prironex.android.R;
import com.prironex.android.adapter.ChatDetailAdapter;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.ttsListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.upload.fileExtensionEnum;
import com.prironex.android.model.upload.fileTypeEnum;
import com.prironex.android.model.upload.fileUploadSceneEnum;
import com.prironex.android.utils.DensityUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.reportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalkActivity extends BaseActivity implements View.OnClickListener, countResult, minDataRefresh, ttsListener {
    private LinearLayout bottom_text;
    private LinearLayout bottom_time;
    private ChatDetailAdapter mChatDetailAdapter;
    private RecyclerView mRecyclerView;
    private ImageView talk_title_portrait;
    private TextView title_title;
    private List<Message> mChatMessages = new ArrayList<>();   // 消息数据列表
    private String TAG = "TalkActivity";
    private String recordingPath = "";    // 当前录音的本地音频路径
    private View mPopContentView;   // 浮窗视图
    private PopupWindow mPopupWindow;  // 弹框
    private boolean isFollowing = false;   //是否正在跟读中

    private boolean showLesson = true;

    private float mRawX, mRawY;

    private String scenario;

    // 判断是否需要展示课程
    private boolean isShowLesson = false;
    //是否正在重发中
    private boolean isResending = false;

    /**
     * 跟读检查
     *
     * @param messageId 跟读文本
     */
    public void showFollow(String messageId) {
        // Only one follow item is kept at a time, so any earlier one is removed before a new one
        // is inserted.
        if (isFollowing) {
            deleteFollow();
        }
        isFollowing = true;
        Message message = new Message();
        UserMessage userMessage = new UserMessage();
        userMessage.setContent(messageId);
        userMessage.setMessageType(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_FOLLOW.name());
        message.setUserMessage(userMessage);
        runOnUiThread(() -> {
            runOnUiThread(() -> {
                mChatDetailAdapter.insertData(message);
                mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
            });
        });
        // The bottom bar switches from the text input to the timer while following.
        bottom_time.setVisibility(View.VISIBLE);
        if (bottom_text.getVisibility() == View.VISIBLE) {
            bottom_text.setVisibility(View.GONE);
        }
        L.i("20240616", "isRecording6");
        onSpeechButtonClicked(true);
    }


    /**
     * 删除课程
     */
    public void deleteLesson(int position) {
        // Only acts while a lesson is shown, and clears the flag so a second call does nothing.
        // position must be a valid index into mChatMessages.
        if (!isShowLesson) {
            return;
        }
        mChatMessages.remove(position);
        mChatDetailAdapter.notifyItemRemoved(position);
        isShowLesson = false;
    }

    /**
     * 删除重发消息
     */
    public void deleteResend() {
        // Does nothing unless a resend item is currently shown. The removal is posted to the UI
        // thread.
        if (!isResending) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The resend item is always the last in the list. After removal, the new size
                // equals the removed index; with 5 items, index 4 is removed, the size becomes 4,
                // and position 4 is notified.
                mChatMessages.remove(mChatMessages.size() - 1);
                mChatDetailAdapter.notifyItemRemoved(mChatMessages.size());
                isResending = false;
            }
        });
    }

    public void showResend(String recognitionResult, String recordingPath, String uploadurl,
                           String audioUrl, boolean uploadSuccess, int audioRecordingTime) {
        // Only one resend item is kept at a time, so any earlier one is removed first.
        if (isResending) {
            deleteResend();
        }
        //停止录音
        startRecord(false);
        isResending = true;
        Message message = new Message();
        UserMessage userMessage = new UserMessage();
        userMessage.setContent(recognitionResult);
        userMessage.setError(true);
        userMessage.setRecordpath(recordingPath);
        userMessage.setUploadurl(uploadurl);
        userMessage.setAudioFileUrl(audioUrl);
        userMessage.setAccessUrl(audioUrl);
        userMessage.setUploadSuccess(uploadSuccess);
        userMessage.setRemainTime(audioRecordingTime);
        userMessage.setMessageType(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name());
        message.setUserMessage(userMessage);
        mChatMessages.add(message);
        runOnUiThread(() -> {
            runOnUiThread(() -> {
                // size - 1 is the index of the message just appended above.
                mChatDetailAdapter.notifyItemInserted(mChatMessages.size() - 1);
                mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
            });
        });
    }

    /**
     * 重新发送消息
     *
     * @param userMessage 重发消息
     */
    public void ResendMessage(UserMessage userMessage) {
        // Resend order: non-empty text is resent as plain text with length 0. Otherwise the audio
        // path is taken: fetch an upload URL if none is stored, upload if the URL exists but the
        // upload failed, and send the access URL once the upload has succeeded.
        if (!TextUtils.isEmpty(userMessage.getContent())) {
            sendMessage(userMessage.getContent(), "", userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(), 0);
        } else {
            if (!userMessage.isUploadSuccess()) {
                if (TextUtils.isEmpty(userMessage.getUploadurl())) {
                    // 上传地址为空，先获取上传地址
                    recordingPath = userMessage.getRecordpath();
                    getUploadUrl(fileExtensionEnum.wav.name(),
                            fileTypeEnum.audio.name(),
                            fileUploadSceneEnum.user_speak.name());
                } else {
                    // 上传地址不为空，上传音频文件
                    recordingPath = userMessage.getRecordpath();
                    String audioFileType = fileExtensionEnum.wav.name();
                    uploadVideo(fileTypeEnum.audio.name() + "/" + audioFileType, userMessage.getUploadurl(), userMessage.getAccessUrl());
                }
            } else {
                // The file-size check applies only when the stored length is 60 or less. Longer
                // recordings are always sent with their own length.
                if (userMessage.getRemainTime() <= 60) {
                    // Size is computed in MB from the current recordingPath file. At 2 MB or more
                    // the audio is sent with a length of 61 instead of its own; for example,
                    // 2,097,152 bytes / 1024 / 1024 = 2.00 MB, which already reaches the
                    // threshold.
                    double fileSizeInMB = new File(recordingPath).length() / 1024.0 / 1024.0;  //单位MB
                    System.out.println("文件大小：" + String.format("%.2f", fileSizeInMB) + " MB");
                    if (fileSizeInMB >= 2) {
                        // 文件不小于2MB时按61秒发送
                        sendMessage("", userMessage.getAccessUrl(), userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), 61);
                    } else {
                        sendMessage("", userMessage.getAccessUrl(), userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), userMessage.getRemainTime());
                    }
                } else {
                    sendMessage("", userMessage.getAccessUrl(), userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name(), userMessage.getRemainTime());
                }
            }
        }
    }

    /**
     * Toggles against the message's current collected flag, so a collected message is removed and
     * any other is added. position must index a message whose userMessage is non-null.
     */
    public void collectOrRemoveCollect(int position, collectListener listener) {
        Message message = mChatMessages.get(position);
        boolean isCollected = message.getUserMessage().isCollected();
        addRemoveCollectBean addRemoveCollectBean = new addRemoveCollectBean();
        identifier identifier = new identifier();
        identifier.setCollectTypes("COLLECT_TYPES_MESSAGE");
        identifier.setObjectId(message.getUserMessage().getId());
        addRemoveCollectBean.setIdentifier(identifier);
        HashMap<String, String> paramsEvent = new HashMap<>();
        paramsEvent.put("scenario", scenario);
        if (isCollected) {
            //需要取消收藏
            paramsEvent.put("isRemove", "true");
            ServerManager.removeCollect(TalkActivity.this, addRemoveCollectBean, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response != null && response.body() != null) {
                            // The body is read and its content ignored. Any non-null body counts
                            // as success, and the local flag is updated before the listener is
                            // told.
                            response.body().string();
                            refreshCollectData(false, position);
                            listener.refreshCollect(false);
                        } else {
                            Log.e(TAG, "收藏结果为空");
                            ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "收藏结果出错:" + e.getMessage());
                        ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "收藏结果出错:" + t.getMessage());
                    ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                }
            });
        } else {
            paramsEvent.put("isRemove", "false");
            ServerManager.collect(TalkActivity.this, addRemoveCollectBean, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response != null && response.body() != null) {
                            response.body().string();
                            refreshCollectData(true, position);
                            listener.refreshCollect(true);
                        } else {
                            Log.e(TAG, "收藏结果为空");
                            ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "收藏结果出错:" + e.getMessage());
                        ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "收藏结果出错:" + t.getMessage());
                    ToastUtils.showShort(TalkActivity.this, R.string.collect_error);
                }
            });
        }
        // The event is reported right away, before the server answers, and isRemove records the
        // requested action rather than its result.
        reportUtils.report("", "Event_MessageCopyButton_Click", paramsEvent);
    }

    /**
     * 刷新收藏状态数据
     *
     * @param collected 是否收藏
     * @param position  第几个item
     */
    private void refreshCollectData(boolean collected, int position) {
        mChatMessages.get(position).getUserMessage().setCollected(collected);
    }

    /**
     * 初始化浮窗
     */
    private void initPopWindow(View selectedView, int position) {

        Message message = mChatMessages.get(position);
        if (message == null) return;
        if (message.getUserMessage() == null) return;
        int type = 0;
        mPopContentView = null;
        // Bot audio replies always get the robot layout (type 1). Other messages get the full
        // layout (type 0) only at index size - 2; with 10 messages that is index 8 alone. Every
        // other index gets the robot layout.
        if (message.getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_REPLY_AUDIO.name())) {
            mPopContentView = View.inflate(TalkActivity.this, R.layout.item_list_option_pop_robot, null);
            type = 1;
        } else {
            if (position == mChatMessages.size() - 2) {
                mPopContentView = View.inflate(TalkActivity.this, R.layout.item_list_option_pop, null);
                type = 0;
            } else {
                mPopContentView = View.inflate(TalkActivity.this, R.layout.item_list_option_pop_robot, null);
                type = 1;
            }
        }

        LinearLayout edit = mPopContentView.findViewById(R.id.talk_user_tool_edit);
        LinearLayout copy = mPopContentView.findViewById(R.id.talk_user_tool_copy);
        LinearLayout collect = mPopContentView.findViewById(R.id.talk_user_tool_collect);
        View editView = mPopContentView.findViewById(R.id.talk_user_tool_edit_view);
        ImageView talk_user_tool_collect_img = mPopContentView.findViewById(R.id.talk_user_tool_collect_img);
        // The icon starts out reflecting the message's collected state at the moment the window
        // opens.
        talk_user_tool_collect_img.setBackground(mChatMessages.get(position).getUserMessage().isCollected() ? getResources().getDrawable(R.mipmap.talk_user_collected) : getResources().getDrawable(R.mipmap.talk_user_tool_collect));
        //收藏
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectOrRemoveCollect(position, new collectListener() {
                    @Override
                    public void refreshCollect(boolean collected) {
                        // The message is re-read by position when the server answers, so the list
                        // must not have shifted in the meantime.
                        if (mChatMessages.get(position) != null && mChatMessages.get(position).getUserMessage() != null) {
                            mChatMessages.get(position).getUserMessage().setCollected(collected);
                            talk_user_tool_collect_img.setBackground(collected ? getResources().getDrawable(R.mipmap.talk_user_collected) : getResources().getDrawable(R.mipmap.talk_user_tool_collect));
                        }
                    }
                });
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatMessages.get(position) != null && mChatMessages.get(position).getUserMessage() != null) {
                    Utils.copy(mChatMessages.get(position).getUserMessage().getContent(), TalkActivity.this);
                    //复制事件
                    HashMap<String, String> paramsEvent = new HashMap<>();
                    paramsEvent.put("scenario", scenario);
                    reportUtils.report("", "Event_MessageCopyButton_Click", paramsEvent);
                }

            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit view is opened before the window is dismissed.
                showEdit(mChatMessages.get(position).getUserMessage().getContent(), position);
                // 关闭浮窗
                mPopupWindow.dismiss();
            }
        });
        // UNSPECIFIED lets the content report its natural size, and that measured width is used
        // for the popup.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // 测量子布局的大小，获得其宽高

        mPopContentView.measure(widthSpec, heightSpec);
        int width = mPopContentView.getMeasuredWidth();
        int height = mPopContentView.getMeasuredHeight();


        int x = DensityUtil.getScreenWidth(getWindow().getDecorView().getContext());
        int y = DensityUtil.getScreenHeight(getWindow().getDecorView().getContext());
        // The last argument makes the popup focusable, so it takes touch and back-key input.
        mPopupWindow = new PopupWindow(mPopContentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow外部是否可以触摸关闭
        mPopupWindow.setOutsideTouchable(true);
        // 设置PopupWindow的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 计算PopupWindow的坐标
        int[] location = calculatePopWindowPos(selectedView, mPopContentView);
        location[0] = location[0] - 200;
        // 显示PopupWindow
        if (type != 0) {
            mPopupWindow.showAtLocation(mPopContentView, Gravity.TOP | Gravity.START, (int) mRawX - 280, (int) mRawY);
        } else {
            mPopupWindow.showAtLocation(mPopContentView, Gravity.TOP | Gravity.START, (int) mRawX - 380, (int) mRawY);
        }
        // 设置PopupWindow的消失监听器
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 当PopupWindow消失时取消选中状态
                selectedView.setSelected(false);
            }
        });
    }

    /**
     * 根据Anchor的位置和PopView的大小计算出PopWindow合适的位置
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the natural size is measured.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int popHeight = contentView.getMeasuredHeight();
        final int popWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] - popHeight;
        } else {
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    @Override
    public void speakStart() {
        L.i(TAG, "speakStart ");
        // Posted to the UI thread so the callback can touch views from whichever thread calls it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playVideo();
            }
        });
    }

    @Override
    public void speakFinish() {
        L.i(TAG, "speakFinish ");
        // Also posted to the UI thread, returning the view to its prepare state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playPrepare();
            }
        });
    }


    @Override
    public void onPaySuccess() {
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayFail() {

    }

    /**
     * Resets to the prepare state first. The avatar loads only when its URL is non-empty and the
     * view exists. The name updates whenever the virtual human is non-null, and the accent
     * refreshes only when the voice is non-empty.
     */
    @Override
    public void portraitChange() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playPrepare();
                // 更新头像
                if (DataCenter.getInstance().getAiVirtualHuman() != null) {
                    if (DataCenter.getInstance().getAiVirtualHuman().getAvatar() != null &&
                            !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getAvatar().getAvatarUrl())) {
                        if (talk_title_portrait != null) {
                            Glide.with(TalkActivity.this).load(DataCenter.getInstance().getAiVirtualHuman().getAvatar().getAvatarUrl()).into(talk_title_portrait);
                        }
                    }
                    if (title_title != null) {
                        title_title.setText(DataCenter.getInstance().getAiVirtualHuman().getName());
                    }
                }
                if (DataCenter.getInstance().getAiVirtualHuman() != null && !TextUtils.isEmpty(DataCenter.getInstance().getAiVirtualHuman().getVoice())) {
                    refreshAccent(DataCenter.getInstance().getAiVirtualHuman().getVoice());
                }
            }
        });
    }

    public void showLesson() {
    }
}
