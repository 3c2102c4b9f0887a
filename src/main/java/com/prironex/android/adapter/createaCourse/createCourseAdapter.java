/*
 * Renders the course-creation chat as a RecyclerView list, where each message becomes a system row
 * or a user row. getItemViewType picks a numeric view type, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it by checking the message type strings again.
 * Course-suggestion rows show a generated course package and let the user save it through
 * saveCourse, preview it through toCourse or share it. Chat text is split into tappable word spans
 * by init, and taps go to the OnRecyclerViewItemEvent listener. release clears the shared request
 * subscriptions and should be the last call on the adapter.
 */
package com.prironex.android.adapter.createaCourse;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.course.CoursePackageActivity;
import com.prironex.android.activity.course.CreateCourseActivity;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.dialog.share.ShareContextWrapper;
import com.prironex.android.dialog.share.ShareDialogHelper;
import com.prironex.android.enumtype.ShareEnumType;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.creatCourse.SaveCustomizedCoursePackageRequest;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourseEnum;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.message.CourseCustomizationResult;
import com.prironex.android.model.message.CustomizedCoursePackage;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.SystemMessageEnum;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.polish.wordPronunciationEvaluationCategoryEnum;
import com.prironex.android.model.share.ShareType;
import com.prironex.android.model.share.UploadShareReq;
import com.prironex.android.model.vocabulary.QueryVocabularyBookResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.CoursePackageCache;
import com.prironex.android.utils.L;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class createCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CreateCourseActivity activity;
    private String coursePackageId;
    private String pageName;
    private String page = "Page_Chat";
    private Gson gson;
    private List<Message> mChatMessages = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private CompositeDisposable compositeDisposable;
    private int playPosition = -1;
    public createCourseAdapter(Context context, String pageName) {
        super();
        // The cast makes a CreateCourseActivity context a precondition; any other Context throws
        // ClassCastException here. The activity is kept because rows call back into it to send,
        // resend and delete messages and to show or hide the loading dialog.
        this.activity = (CreateCourseActivity) context;
        this.pageName=pageName;
        gson = new Gson();
        // Every save request registers its subscription in this container through onBegin, so
        // release can dispose of all of them together.
        compositeDisposable = new CompositeDisposable();;
    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    /**
     * Adopts the caller's list as the backing list, an empty one too, so that the caller's later
     * adds and removes act on the shown list. Null input is ignored.
     */
    public void setChatMessages(List<Message> chatMessagesIn) {
        if (chatMessagesIn == null) {
            return;
        }
        mChatMessages = chatMessagesIn;
        notifyDataSetChanged();
    }

    public void insertData(List<Message> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        // Prepends, so every existing row moves down by the batch size. For example, 4 messages
        // inserted in front of 10 put the old first row at position 4. saveCourse finds its row
        // again by identity for this reason, instead of trusting a stored index.
        mChatMessages.addAll(0, messageList);
        notifyItemRangeInserted(0, messageList.size());
    }

    /**
     * Appends messages, reports them as inserted at the end and rebinds the rows before them.
     */
    public void addData(List<Message> messageList) {
        if (messageList == null || messageList.size() == 0) {
            return;
        }
        mChatMessages.addAll(messageList);
        // Worked example: with 3 rows already present and 2 added, the list holds 5, so rows 0 to
        // 2 are reported changed and 2 rows are reported inserted starting at position 3.
        notifyItemRangeChanged(0, mChatMessages.size() - messageList.size());
        notifyItemRangeInserted(mChatMessages.size() - messageList.size(), messageList.size());
    }

    public void setOnRecyclerViewItemLongClick(createCourseAdapter.OnRecyclerViewItemEvent event) {
        mOnRecyclerViewItemEvent = event;
    }

    public int getItemViewType(int position) {
        // An empty list still yields type 4, the bot-reply layout, though getItemCount returns 0
        // in that case so no row is requested.
        if (mChatMessages == null || mChatMessages.isEmpty()) {
            return 4;
        }
        // System messages map to the fixed types 100, 101 and 102. A system message of any other
        // type falls through to 4.
        if (mChatMessages.get(position).getSystemMessage() != null) {
            if (mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_NEXT_STEP_SUGGESTION.name())) {
                return 100;
            } else if (mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SYSTEM_TIP.name())) {
                return 101;
            } else if (mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SCENARIO_COURSE_CUSTOMIZATION.name())) {
                return 102;
            }
        } else if (mChatMessages.get(position).getUserMessage() != null) {
            String role = mChatMessages.get(position).getUserMessage().getMessageType();
            try {
                // User messages use the enum ordinal of their type name as the view type. A name
                // that is not an enum constant throws inside valueOf and is mapped to 4.
                return userMessageTypeEnum.valueOf(role).ordinal();
            } catch (Exception e) {
                return 4;
            }
        }
        return 4;
    }


    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // The view-type numbers must match getItemViewType. Ordinals 1 and 2 share the send
        // layout, 3 uses the follow layout and 6 the image layout. Type 4 is both the bot-reply
        // layout and the fallback.
        switch (viewType){
            case (100):
                view = LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_change, parent, false);
                viewHolder = new HolderChatChange(view);
                break;
            case (4):
                view = LayoutInflater.from(activity).inflate(R.layout.rv_item_create_course_receive, parent, false);
                viewHolder = new HolderChatReceive(view);
                break;
            case (1):
            case (2):
                view = LayoutInflater.from(activity).inflate(R.layout.rv_item_create_course_send, parent, false);
                viewHolder = new HolderChatSend(view);
                break;
            case (3):
                view = LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_follow, parent, false);
                viewHolder = new HolderChatFollow(view);
                break;
            case (6):
                view = LayoutInflater.from(activity).inflate(R.layout.rv_item_create_course_img, parent, false);
                viewHolder = new holderInit(view);
                break;
            case (101):
                view = LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_not_show, parent, false);
                viewHolder = new HolderChatNotShow(view);
                break;
            case (102):
                view = LayoutInflater.from(activity).inflate(R.layout.rv_item_create_course_receive_suggestion, parent, false);
                viewHolder = new HolderChatCreateCourseSuggestion(view);
                break;
        }
        return viewHolder;
    }

    public void changeItem(int position ){
        // Only clears the flag on the message. No notify is sent, so the row shows the change the
        // next time it is bound.
        mChatMessages.get(position).getUserMessage().setPlaying(false);
    }


    @SuppressLint("WrongViewCast")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder p0, int i) {
        L.i("2024/1/29","onBindViewHolder   mChatMessages size"+mChatMessages.size()+"position"+i);
        if (mChatMessages == null || mChatMessages.size() <= 0) {
            return;
        }
        Message chatMessage = mChatMessages.get(i);
        if (chatMessage == null) {
            return;
        }

        // The system branch is chosen only when the type string is non-empty. A system message
        // with an empty type drops to the user branch, where a missing user message ends the bind.
        if (chatMessage.getSystemMessage() != null && !TextUtils.isEmpty(chatMessage.getSystemMessage().getMessageType())) {
            // Next-step-suggestion and system-tip rows get no binding here. Their holders hold no
            // per-message data.
            if (chatMessage.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_NEXT_STEP_SUGGESTION.name())) {
            }else if (chatMessage.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SYSTEM_TIP.name())) {
            }else if (chatMessage.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SCENARIO_COURSE_CUSTOMIZATION.name())) {
                HolderChatCreateCourseSuggestion holderChatCreateCourseSuggestion;
                // A recycled holder whose class does not match the message makes the cast fail,
                // and the row is then left unbound instead of crashing.
                try {
                    holderChatCreateCourseSuggestion = (HolderChatCreateCourseSuggestion) p0;
                } catch (Exception e) {
                    return;
                }
                CourseCustomizationResult courseCustomizationResult = chatMessage.getSystemMessage().getCourseCustomizationResult();
                if(courseCustomizationResult != null){
                    CustomizedCoursePackage customizedCoursePackage = courseCustomizationResult.getCoursePackage();
                    if(customizedCoursePackage != null) {
                        CoursePackage coursePackage = customizedCoursePackage.getCoursePackage();
                        if (coursePackage != null) {
                            // The cover image is loaded with rounded corners whose radius comes
                            // from the m12 dimension.
                            Glide.with(activity).load(coursePackage.getImageUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) activity.getResources().getDimension(R.dimen.m12)))).into(holderChatCreateCourseSuggestion.item_create_course_receive_img);
                            holderChatCreateCourseSuggestion.item_create_course_receive_title.setText(coursePackage.getTitle());
                            CourseDifficulty courseDifficulty = coursePackage.getDifficultyLevel();
                            if (courseDifficulty != null) {
                                holderChatCreateCourseSuggestion.item_create_course_receive_level.setText(courseDifficulty.getLevel() + "");
                            } else {
                                holderChatCreateCourseSuggestion.item_create_course_receive_level.setText("");
                            }
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                            // A new horizontal tag adapter is built on every bind, so the tag list
                            // never carries tags over from an earlier message. With no tags the
                            // new adapter is left empty.
                            createCourseTagAdapter adapter = new createCourseTagAdapter(activity);
                            holderChatCreateCourseSuggestion.item_create_course_receive_tag.setLayoutManager(layoutManager);
                            holderChatCreateCourseSuggestion.item_create_course_receive_tag.setAdapter(adapter);
                            if (coursePackage.getTags() != null && !coursePackage.getTags().isEmpty())
                                adapter.setCourseTags(coursePackage.getTags());
                        }
                    }
                    List<String> nextStepSuggestions = courseCustomizationResult.getNextStepSuggestions();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    createCourseNextAdapter adapter = new createCourseNextAdapter(activity);
                    // Despite its name, this callback is how a suggestion is chosen. The
                    // suggestion text at that index is sent as an ordinary user text message with
                    // empty extra data. The bounds check ignores positions beyond the suggestion
                    // list.
                    adapter.setOnRecyclerViewItemLongClick(new createCourseNextAdapter.OnRecyclerViewItemEvent() {
                        @Override
                        public void onItemLongClick(View childView, MotionEvent event, int position) {
                            if (nextStepSuggestions != null && nextStepSuggestions.size() > position) {
                                String text = nextStepSuggestions.get(position);
                                activity.sendMessage(text,"",userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name(),0);
                            }
                        }
                    });
                    holderChatCreateCourseSuggestion.item_create_course_receive_more_list.setLayoutManager(layoutManager);
                    holderChatCreateCourseSuggestion.item_create_course_receive_more_list.setAdapter(adapter);
                    if (nextStepSuggestions != null && !nextStepSuggestions.isEmpty())
                        adapter.setCourseTags(nextStepSuggestions);
                    // The click handlers in this row read the holder's current adapter position
                    // when tapped.
                    holderChatCreateCourseSuggestion.imgShare.setOnClickListener((view) -> {
                        showShareDialog(courseCustomizationResult,chatMessage.isSaved(),holderChatCreateCourseSuggestion.getAdapterPosition());
                    });
                }
                // The next-step block is shown or hidden on each bind, so recycled rows never keep
                // the visibility of another message.
                if(chatMessage.isShowNextSuggestion()){
                    holderChatCreateCourseSuggestion.next_container.setVisibility(View.VISIBLE);
                    holderChatCreateCourseSuggestion.item_create_course_receive_more_list.setVisibility(View.VISIBLE);
                }else {
                    holderChatCreateCourseSuggestion.next_container.setVisibility(View.GONE);
                    holderChatCreateCourseSuggestion.item_create_course_receive_more_list.setVisibility(View.GONE);
                }
                // Exactly one of the saved badge and the save button is visible, and the message's
                // saved flag decides which.
                if(chatMessage.isSaved()){
                    holderChatCreateCourseSuggestion.create_course_saved.setVisibility(View.VISIBLE);
                    holderChatCreateCourseSuggestion.create_course_save.setVisibility(View.GONE);
                }else {
                    holderChatCreateCourseSuggestion.create_course_saved.setVisibility(View.GONE);
                    holderChatCreateCourseSuggestion.create_course_save.setVisibility(View.VISIBLE);
                }
                holderChatCreateCourseSuggestion.create_course_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.FastClick()) return;
                        // The position is read at tap time because rows can shift after binding.
                        // NO_POSITION means the row is being removed or is not laid out yet, so
                        // the tap is dropped.
                        int pos = holderChatCreateCourseSuggestion.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        // An explicit save shows both the loading dialog and the success dialog.
                        saveCourse(pos,true,true);
                    }
                });
                holderChatCreateCourseSuggestion.item_create_course_receive_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.FastClick()) return;
                        int pos = holderChatCreateCourseSuggestion.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        if(chatMessage.isSaved()){
                            toCourse(pos);
                        }else {
                            ToastUtils.showShort(activity,"该课已自动保存至：首页-我创建的");
                            saveCourse(pos,false,true);
                            toCourse(pos);
                        }
                    }
                });
            }
        }else {
            // This branch handles user messages only. Rows whose type matches none of the role
            // checks below are left as inflated.
            if (chatMessage == null || chatMessage.getUserMessage() == null) {
                return;
            }
            chatMessage.getUserMessage().isCollected();
            String role = chatMessage.getUserMessage().getMessageType();
            UserMessage userMessage = chatMessage.getUserMessage();
            L.i("2024/1/29", "mChatMessages size" + mChatMessages.size() + "position" + i+"role:"+role);
            // Both the text and audio send types use the send holder and show the stored content
            // as the message text.
            if (role.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name()) || role.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
                HolderChatSend holderChatSend;
                try {
                    holderChatSend = (HolderChatSend) p0;
                } catch (Exception e) {
                    return;
                }
                String recognizedText = userMessage.getContent();
                // The font-size setting chooses between the s19 and s16 dimensions. They are
                // applied in pixels because getDimension already returns pixels.
                if (DataCenter.getInstance().isFontBig()) {
                    holderChatSend.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s19));
                } else {
                    holderChatSend.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s16));
                }
                // A failed send shows the error marker. If the failed message has no content, for
                // example an audio reply whose text was not recognized, a fixed prompt takes its
                // place.
                if (userMessage.isError()) {
                            holderChatSend.msg_error.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(recognizedText)) {
                                holderChatSend.tvMsgContent.setText("语音回复未能提交，点击按钮可再次提交");
                            } else {
                                holderChatSend.tvMsgContent.setText(recognizedText);
                            }
                        } else {
                            holderChatSend.msg_error.setVisibility(View.GONE);
                            holderChatSend.tvMsgContent.setText(recognizedText);
                        }
                // The error marker sends the same UserMessage object back to the activity for
                // another attempt.
                holderChatSend.msg_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.FastClick()) return;
                        activity.ResendMessage(userMessage);
                    }
                });
            } else if (role.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_FOLLOW.name())) {
                HolderChatFollow holderChatFollow;
                try {
                    holderChatFollow = (HolderChatFollow) p0;
                } catch (Exception e) {
                    return;
                }
                if (DataCenter.getInstance().isFontBig()) {
                    holderChatFollow.follow_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s19));
                } else {
                    holderChatFollow.follow_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s16));
                }
                // Follow messages get word spans drawn in the lighter color_40333333 style, which
                // init selects with type 2.
                init(holderChatFollow.follow_content, userMessage.getContent(), i, 2);
                holderChatFollow.talk_follow_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.FastClick()) return;
                        // Deleting acts on the activity's follow state. No position is passed.
                        activity.deleteFollow();
                    }
                });
            } else if (role.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_REPLY_AUDIO.name())) {
                HolderChatReceive holderChatReceive;
                try {
                    holderChatReceive = (HolderChatReceive) p0;
                } catch (Exception e) {
                    return;
                }
                String msgContent = userMessage.getContent();
                if (DataCenter.getInstance().isFontBig()) {
                    holderChatReceive.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s19));
                } else {
                    holderChatReceive.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s16));
                }
                // Bot replies get tappable word spans in black, which is type 0.
                init(holderChatReceive.tvMsgContent, msgContent, i, 0);
                holderChatReceive.tvMsgContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the message's hide flag and rebuilds the spans. This uses the
                        // position i captured at bind time, not the holder's current position.
                        chatMessage.getUserMessage().setHide(false);
                        init(holderChatReceive.tvMsgContent, msgContent, i, 0);
                    }
                });
                holderChatReceive.layoutChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The container tap has the fast-click guard that the text tap does not.
                        // Otherwise it does the same work.
                        if (ClickUtil.FastClick()) return;
                        chatMessage.getUserMessage().setHide(false);
                        init(holderChatReceive.tvMsgContent, msgContent, i, 0);
                    }
                });
            }
        }
    }

    private void showShareDialog(CourseCustomizationResult courseCustomizationResult, boolean isSaved, int position){
        // Nothing is shared when the result has no customized package. Otherwise the inner course
        // package goes to ShareDialogHelper together with a ShareContextWrapper built around the
        // activity.
        CustomizedCoursePackage customizedCoursePackage = courseCustomizationResult.getCoursePackage();
        if (customizedCoursePackage == null) {
            return;
        }
        CoursePackage coursePackage = customizedCoursePackage.getCoursePackage();
        ShareDialogHelper.shareCoursePackage(new ShareContextWrapper("",activity),coursePackage);
    }
    private void uploadShare(String id){
        // Reports a share of a course package by id through ServerManager. The share type is the
        // enum name COURSE_PACKAGE.
        ShareType shareType = new ShareType(ShareEnumType.COURSE_PACKAGE.name(), id);
        UploadShareReq uploadShareReq = new UploadShareReq(shareType);
        ServerManager.uploadShare(uploadShareReq);
    }
    private void showIllegal(){
        // Builds a non-cancelable notice dialog with a fixed title and message. Only its button
        // closes it. Any exception while inflating or showing it is swallowed.
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.show_illegal_small, null, false);
            TextView illegal_content = view.findViewById(R.id.illegal_content);
            illegal_content.setText("保存课程后可开始学习");
            TextView illegal_title = view.findViewById(R.id.illegal_title);
            illegal_title.setText("温馨提示");
            Button btn = view.findViewById(R.id.illegal_btn);
            Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    dialog.dismiss();
                }
            });
        }catch (Exception e){

        }
    }
    private void toCourse(int position){
        // Walks message, system message, customization result, customized package and course
        // package. A missing link at any step shows the same empty-package toast.
        Message message = mChatMessages.get(position);
        if (message == null || message.getSystemMessage() == null) {
            ToastUtils.showShort(activity,"课包信息为空");
            return;
        }

        CourseCustomizationResult courseCustomizationResult = message.getSystemMessage().getCourseCustomizationResult();
        CoursePackage coursePackage = null;
        CustomizedCoursePackage customizedCoursePackage = null;
        if(courseCustomizationResult != null){
            customizedCoursePackage = courseCustomizationResult.getCoursePackage();
            if(customizedCoursePackage != null)
             coursePackage = customizedCoursePackage.getCoursePackage();
        }

        if(coursePackage == null){
            ToastUtils.showShort(activity,"课包信息为空");
            return;
        }
        // Nothing opens for a package without an id.
        if (!TextUtils.isEmpty(coursePackage.getId())) {
            Intent intent1 = new Intent(activity, CoursePackageActivity.class);
            intent1.putExtra("course_package_id", coursePackage.getId());
            // The lesson counts as free only when the payment type equals the FREE enum name
            // exactly. A null or any other payment type gives false. customizedCoursePackage is
            // non-null here, because coursePackage was read from it.
            if (customizedCoursePackage.getPaymentType() != null && customizedCoursePackage.getPaymentType().equals(CoursePackageCourseEnum.COURSE_PACKAGE_COURSE_TYPE_FREE.name())) {
                intent1.putExtra("is_lesson_free", true);
            } else {
                intent1.putExtra("is_lesson_free", false);
            }
            // The preview flag is always set, so the package screen opens in preview mode even for
            // saved packages.
            intent1.putExtra("is_preview", true);
            // The package object is stored in CoursePackageCache before the activity starts. Only
            // the id travels in the intent.
            CoursePackageCache.save(coursePackage);
            activity.startActivity(intent1);
        }
    }
    private void saveCourse(int position,boolean showNotice,boolean isLoading) {
        // Uses the same lookup chain as toCourse. A package missing anywhere in it fails with a
        // toast before any request is sent.
        Message message = mChatMessages.get(position);
        if (message == null || message.getSystemMessage() == null) {
            ToastUtils.showShort(activity,"保存课程失败,课包信息为空");
            return;
        }

        CourseCustomizationResult courseCustomizationResult = message.getSystemMessage().getCourseCustomizationResult();
        CoursePackage coursePackage = null;
        CustomizedCoursePackage customizedCoursePackage = null;
        if(courseCustomizationResult != null){
            customizedCoursePackage = courseCustomizationResult.getCoursePackage();
            if(customizedCoursePackage != null)
                coursePackage = customizedCoursePackage.getCoursePackage();
        }

        if(coursePackage == null){
            ToastUtils.showShort(activity,"保存课程失败,课包信息为空");
            return;
        }
        SaveCustomizedCoursePackageRequest saveCustomizedCoursePackageRequest = new SaveCustomizedCoursePackageRequest();
        List<String> coursePackageIds = new ArrayList<>();
        // The request holds a list with this one package id.
        coursePackageIds.add(coursePackage.getId());
        saveCustomizedCoursePackageRequest.setCoursePackageIds(coursePackageIds);
        // The loading dialog is optional. When shown, onEnd closes it under the same flag.
        if(isLoading)
          activity.showLoadingDialog();
        ServerManager.customizationSave(saveCustomizedCoursePackageRequest, new MyObserver<QueryVocabularyBookResponse>() {
            @Override
            public void onBegin(Disposable d) {
                // The subscription is collected so that release can cancel a save still in flight.
                compositeDisposable.add(d);
            }

            @Override
            public void onData(@NonNull QueryVocabularyBookResponse response) {
                // A null response counts as a failure and leaves the message unsaved.
                if (response == null) {
                    ToastUtils.showShort(activity,"保存课程失败,请稍后再试");
                    return;
                }
                // The message captured when the request was sent is marked saved and its current
                // row is found again. Rebinding that row swaps the save button for the saved badge.
                message.setSaved(true);
                int index = mChatMessages.indexOf(message);
                if (index >= 0) {
                    notifyItemChanged(index);
                }
                // The success dialog appears only for explicit saves. The silent save started when
                // opening a preview skips it.
                if(showNotice)
                    showResult(true,"课程创建成功","已保存至“首页-我创建的”。您可以继续创建，或前往首页开始学习！");
            }

            @Override
            public void onEnd() {
                if(isLoading)
                    activity.disMissLoadingDialog();
            }

            @Override
            public void onError(ErrorResult e) {
                // On error the saved flag and the row stay unchanged, so the save button remains
                // available for another try.
                ToastUtils.showShort(activity,"保存课程失败,请稍后再试");
            }
        });
    }
    private void showResult(boolean isSuccess,String title,String content) {
        try {
            // The result dialog uses the success or failure icon and button text picked by
            // isSuccess, together with the caller's title and content. It is non-cancelable and
            // closes only through its button. Exceptions are swallowed, like in showIllegal.
            View view = LayoutInflater.from(activity).inflate(R.layout.create_course_store_buy_result, null, false);
            ImageView store_buy_result_icon = view.findViewById(R.id.store_buy_result_icon);
            TextView store_buy_result_title = view.findViewById(R.id.store_buy_result_title);
            TextView store_buy_result_content = view.findViewById(R.id.store_buy_result_content);
            Button store_buy_result_btn = view.findViewById(R.id.store_buy_result_btn);
            store_buy_result_title.setText(title);
            store_buy_result_content.setText(content);
            if (isSuccess) {
                store_buy_result_btn.setText("好的");
                store_buy_result_icon.setBackground(activity.getResources().getDrawable(R.mipmap.store_buy_success_icon));
            } else {
                store_buy_result_btn.setText("我知道了");
                store_buy_result_icon.setBackground(activity.getResources().getDrawable(R.mipmap.store_buy_fail_icon));
            }
            Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            store_buy_result_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }

    }
    class holderInit extends RecyclerView.ViewHolder {
        public holderInit(View inflate) {
            super(inflate);
            // Every holder constructor adds its root view to viewList, so the list grows by one
            // for each holder RecyclerView creates.
            viewList.add(inflate);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        return mChatMessages != null && mChatMessages.size() > 0 ? mChatMessages.size() : 0 ;
    }

    class HolderChatSend extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout layoutChat;
        TextView tvMsgContent;
        MotionEvent event;
        MiniLoadingView msg_send_loading;
        RelativeLayout msg_error;
        public HolderChatSend(View inflate) {
            super(inflate);
            viewList.add(inflate);
            tvMsgContent = inflate.findViewById(R.id.textview_message);
            layoutChat = inflate.findViewById(R.id.container);
            msg_send_loading = inflate.findViewById(R.id.msg_send_loading);
            msg_error = inflate.findViewById(R.id.msg_error);
            // Stores the ACTION_DOWN event so that a later click can report where the touch began.
            // Returning false leaves the touch unconsumed, so normal click handling still runs.
            layoutChat.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent theevent) {
                    if (theevent.getAction() == MotionEvent.ACTION_DOWN) {
                        event = theevent;
                    }
                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.container) {
            }else if (id == R.id.talk_user_polish) {
                // Both polish actions are blocked with a toast while AudioRecorder is recording.
                // Otherwise they pass the stored down event and the holder's current position to
                // the listener, if one is set.
                if(AudioRecorder.getInstance().isRecording){
                    ToastUtils.showShort(activity,"正在录制中");
                    return;
                }
                if (mOnRecyclerViewItemEvent != null) {
                    mOnRecyclerViewItemEvent.onItemPolishClick(view, event, getAdapterPosition());
                }
            }else if (id == R.id.talk_user_polish_pronounce) {
                if(AudioRecorder.getInstance().isRecording){
                    ToastUtils.showShort(activity,"正在录制中");
                    return;
                }
                if (mOnRecyclerViewItemEvent != null) {
                    mOnRecyclerViewItemEvent.onItemPolishPronouceClick(view, event, getAdapterPosition());
                }
            }
        }
    }

    class HolderChatReceive extends RecyclerView.ViewHolder {
        TextView tvMsgContent;
        RelativeLayout layoutChat;
        RelativeLayout textview_message_container;
        public HolderChatReceive(View inflate) {
            super(inflate);
            viewList.add(inflate);
            tvMsgContent = inflate.findViewById(R.id.textview_message);
            layoutChat = inflate.findViewById(R.id.receive_container);
            textview_message_container = inflate.findViewById(R.id.textview_message_container);
        }
    }
    class HolderChatNotShow extends RecyclerView.ViewHolder {
        public HolderChatNotShow(View inflate) {
            super(inflate);
            viewList.add(inflate);
        }
    }
    class HolderChatFollow extends RecyclerView.ViewHolder {
        LinearLayout follow_message;
        TextView follow_content;
        ImageView talk_follow_delete;
        public HolderChatFollow(View inflate) {
            super(inflate);
            viewList.add(inflate);
            follow_message = inflate.findViewById(R.id.follow_message);
            follow_content = inflate.findViewById(R.id.follow_content);
            talk_follow_delete = inflate.findViewById(R.id.talk_follow_delete);
        }
    }
    class HolderChatCreateCourseSuggestion extends RecyclerView.ViewHolder {
        private ImageView item_create_course_receive_img;
        private TextView item_create_course_receive_title;
        private TextView item_create_course_receive_level;
        private RecyclerView item_create_course_receive_tag;
        private RelativeLayout item_create_course_receive_container;
        private RecyclerView item_create_course_receive_more_list;
        private TextView imgShare;
        private LinearLayout create_course_save;
        private LinearLayout create_course_saved;
        private LinearLayout next_container;
        public HolderChatCreateCourseSuggestion(View inflate) {
            super(inflate);
            viewList.add(inflate);
            imgShare = inflate.findViewById(R.id.img_share);
            item_create_course_receive_img = inflate.findViewById(R.id.item_create_course_receive_img);
            item_create_course_receive_level = inflate.findViewById(R.id.item_create_course_receive_level);
            item_create_course_receive_title = inflate.findViewById(R.id.item_create_course_receive_title);
            item_create_course_receive_tag = inflate.findViewById(R.id.item_create_course_receive_tag);
            create_course_save = inflate.findViewById(R.id.create_course_save);
            create_course_saved = inflate.findViewById(R.id.create_course_saved);
            next_container = inflate.findViewById(R.id.next_container);
            item_create_course_receive_container = inflate.findViewById(R.id.item_create_course_receive_container);
            item_create_course_receive_more_list = inflate.findViewById(R.id.item_create_course_receive_more_list);
        }
    }
    class HolderChatChange extends RecyclerView.ViewHolder {
        LinearLayout item_msg_change_container;
        RecyclerView item_msg_change_list;
        public HolderChatChange(View inflate) {
            super(inflate);
            viewList.add(inflate);
            item_msg_change_container = inflate.findViewById(R.id.item_msg_change_container);
            item_msg_change_list = inflate.findViewById(R.id.item_msg_change_list);
        }
    }
    /**
     * 我们需要定义我们希望如何处理点击等事件。
     */
    public interface OnRecyclerViewItemEvent {
        void onItemSingleClick(int pos, String word);

        void onItemLongClick(View childView, MotionEvent e, int pos);

        void onItemCopyClick(int pos, String content);

        void onItemPolishClick(View childView, MotionEvent e, int pos);

        void onItemPolishPronouceClick(View childView, MotionEvent e, int pos);

        void onItemSpeechClick(View childView, MotionEvent e, int pos);
    }

    private float convertToLocalHorizontalCoordinate(TextView view, float x) {
        // Clamps a touch x into the text's content area and shifts it by the horizontal scroll.
        // Example: left and right padding 20, width 300, scrollX 0. Then x = 10 gives max(0, -10)
        // = 0, and x = 400 gives 380, capped to 300 - 20 - 1 = 279.
        x = Math.max(0, x - view.getTotalPaddingLeft());
        x = Math.min(view.getWidth() - view.getTotalPaddingRight() - 1, x);
        x += view.getScrollX();
        return x;
    }
    /**
     * Scratch state for ellipsizeEnd, overwritten on every call. Rows that share the adapter
     * cannot rely on these values between calls.
     */
    boolean showEllipsis2;
    String url = "";
    int mShowLine2;
    ImageSpan imageSpan;

    private void init(TextView textBlock, String text, int position, int type) {
        textBlock.setMovementMethod(MyLinkMovementMethod.getInstance());
        // Setting the text as SPANNABLE is what makes the cast to Spannable on the next line
        // valid.
        textBlock.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) textBlock.getText();
        // Word boundaries come from a US-locale word BreakIterator. Example: "Hi, you" splits into
        // "Hi", ",", " " and "you". Only the segments starting with a letter or digit, [0,2) and
        // [4,7), get a span. Empty text gives no segments, so charAt(0) is never reached.
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(text);
        int start = iterator.first();
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            String possibleWord = text.substring(start, end);
            if (Character.isLetterOrDigit(possibleWord.charAt(0))) {
                ClickableSpan clickSpan = getClickableSpan(possibleWord, position, type, textBlock, start, end);
                spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The type code sets the base text color, and updateDrawState below repeats the same
        // colors. Types other than 0, 1 and 2 leave the color unchanged.
        if(type == 0){
            textBlock.setTextColor(activity.getResources().getColor(R.color.black));
        }else if(type == 1){
            textBlock.setTextColor(activity.getResources().getColor(R.color.color_333333));
        }else if(type == 2) {
            textBlock.setTextColor(activity.getResources().getColor(R.color.color_40333333));
        }
    }

    private ClickableSpan getClickableSpan(final String word, final int position, final int type, final TextView textBlock, int start, int end) {
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) return;
                // Reports the bind-time position and the tapped word. The span's start and end are
                // not passed on.
                mOnRecyclerViewItemEvent.onItemSingleClick(position, word);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if(type == 0){
                    ds.setColor(activity.getResources().getColor(R.color.black));
                }else if(type == 1){
                    ds.setColor(activity.getResources().getColor(R.color.color_333333));
                }else if(type == 2) {
                    ds.setColor(activity.getResources().getColor(R.color.color_40333333));
                }
                // The span takes the same color as the surrounding text and drops the underline,
                // so tappable words look like plain text.
                ds.setUnderlineText(false);
            }
        };
    }




    private void initPolish(TextView textBlock, String text
            , List<PronunciationErrorCorrectionInfo_Word> polishWords
            , String url) {
        // Unlike init, this uses the platform LinkMovementMethod. The limit of 1000 lines means
        // the text is in practice only cut by the TextView's own maxLines.
        textBlock.setMovementMethod(LinkMovementMethod.getInstance());
        textBlock.setText(text, TextView.BufferType.SPANNABLE);
        ellipsizeEnd(textBlock, 1000, text, polishWords, url);
        textBlock.setTextColor(activity.getResources().getColor(R.color.black));
    }

    private void ellipsizeEnd(TextView tv, int showLines, String showText, List<PronunciationErrorCorrectionInfo_Word> polishWords, String url) {
        // A null view or empty text leaves the view unchanged, with no text and no spans set.
        if (tv == null || TextUtils.isEmpty(showText)) {
            return;
        }
        mShowLine2 = showLines;
        showEllipsis2 = false;
        tv.setText(showText, TextView.BufferType.SPANNABLE);
        try {
            // getLineCount is 0 before the view has a layout, so on a first bind the text is never
            // shortened.
            int lineCount = tv.getLineCount();
            // A positive maxLines smaller than the requested line count becomes the limit.
            if (tv.getMaxLines() > 0 && tv.getMaxLines() < mShowLine2) {
                mShowLine2 = tv.getMaxLines();
            }
            if (lineCount <= mShowLine2) {
                mShowLine2 = lineCount;
                showEllipsis2 = false;
            } else {
                showEllipsis2 = true;
            }
            String string = "";

            if (showEllipsis2) {
                Layout layout = tv.getLayout();
                int length = 0;
                // Counts the characters on the visible lines and keeps all but the last 3,
                // replaced by "...". Example: lines of 30, 28 and 25 characters with a limit of 3
                // give 83, so showText keeps 80 characters followed by "...".
                for (int i = 0; i < mShowLine2; i++) {
                    length += (layout.getLineEnd(i) - layout.getLineStart(i));
                }
                int beg = length - 3;
                string = showText.substring(0, beg) + "...";
                tv.setText(string, TextView.BufferType.SPANNABLE);
            }
            Spannable spans = (Spannable) tv.getText();
            BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
            // An empty string means the text was not shortened, so the full text is scanned.
            iterator.setText(string.isEmpty() ? showText : string);
            int start = iterator.first();
            int index = 0;
            for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
                String possibleWord = (string.isEmpty() ? showText : string).substring(start, end);
                if (Character.isLetterOrDigit(possibleWord.charAt(0))) {
                    // Each word-like segment takes the next entry of polishWords in order, so the
                    // list must line up one to one with the words. If it runs short, get throws,
                    // the catch below logs it, and spans already set stay in place.
                    PronunciationErrorCorrectionInfo_Word word = polishWords.get(index);
                    ClickableSpan clickSpan = getClickableSpanPolish(possibleWord, word, url);
                    spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ClickableSpan getClickableSpanPolish(final String word, PronunciationErrorCorrectionInfo_Word polishWord, String url) {
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);
                // Taps pass a fast-click guard and then the Chinese check before any dialog opens.
                if (ClickUtil.FastClick()) return;
                // When Utils.containsChinese accepts the word, it is rejected with a toast and no
                // dialog opens.
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(activity, "暂时不支持中文");
                    return;
                }
                showWordDialogForWord(word, polishWord, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) { // override updateDrawState
                super.updateDrawState(ds);
                // Colors the word by its pronunciation category: needs-improvement uses ff7c72,
                // nearly-standard eaba09 and near-perfect 53cbff. Any other category falls back to
                // 333333. No category shows an underline.
                if (polishWord.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT.name())) {
                    ds.setColor(activity.getResources().getColor(R.color.color_ff7c72));
                    ds.setUnderlineText(false);
                } else if (polishWord.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD.name())) {
                    ds.setColor(activity.getResources().getColor(R.color.color_eaba09));
                    ds.setUnderlineText(false);
                } else if (polishWord.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT.name())) {
                    ds.setColor(activity.getResources().getColor(R.color.color_53cbff));
                    ds.setUnderlineText(false);
                } else {
                    ds.setColor(activity.getResources().getColor(R.color.color_333333));
                    ds.setUnderlineText(false);
                }
            }
        };
    }


    private void showWordDialogForWord(String word, PronunciationErrorCorrectionInfo_Word polishWord, String url) {
        // No word dialog opens while recording, so the dialog's audio does not overlap the
        // recorder.
        if(AudioRecorder.getInstance().isRecording){
            ToastUtils.showShort(activity,"正在录制中,请结束后尝试");
            return;
        }
        WordDialog.OnWordDialogReadyListener onWordDialogReadyListener = null;
        // The ready callback only passes coursePackageId on when it is non-empty. Otherwise the
        // dialog gets null and no package id is set.
        if (!TextUtils.isEmpty(coursePackageId))
            onWordDialogReadyListener = dialog -> {
                dialog.setCoursePackageId(coursePackageId);
            };
        // With pronunciation data, the dialog receives the word's evaluation, the audio url and an
        // empty callback. Without it, it receives nulls and an empty url, and shows the plain
        // word.
        if (polishWord != null) {
            WordDialog.showWordDialog(activity, false, R.style.bottom_sheet_dialog, word, polishWord, url, (dialog) -> {
            },page,pageName,onWordDialogReadyListener);
        } else {
            WordDialog.showWordDialog(activity, false, R.style.bottom_sheet_dialog, word, null, "", null,page,pageName,onWordDialogReadyListener);
        }
    }


    public void release() {
        // clear disposes every collected save subscription, so their callbacks no longer reach
        // this adapter. The container is then set to null, so a save started after release would
        // find no container in onBegin.
        compositeDisposable.clear();
        compositeDisposable = null;

    }
}
