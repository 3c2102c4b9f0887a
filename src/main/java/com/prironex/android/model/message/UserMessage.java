/*
 * Chat message model, serializable, that a multi-type list adapter renders by reading getItemType.
 * It combines message data (text, audio, role, reports, attachments) with per-row UI flags that
 * the list toggles. Most members are plain accessors. getFollowScore and getPolishScore return a
 * default Chinese label until a report supplies a number, and that number is read from the
 * shadowing record first and the polish report second. getContent rewrites the stored text on each
 * read. isFromUser and firstImageAttachment answer role and image lookups for the view layer.
 */
package com.prironex.android.model.message;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.vocabulary.ShadowingLimit;
import com.prironex.android.utils.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 用户与Bot对话消息
 */

public class UserMessage implements Serializable, MultiItemEntity {
    private String id;                  // ID
    private String content;             // 内容
    private String audioFileUrl;        // 音频文件URL
    private String messageType;         // 消息类型
    private String messageRole;    // 消息角色
    private String messageRoleName;    // 回复角色名称
    private String messageStatus;       // 消息状态


    /**
     * Java serialization of this class serializes this field and the shadowing record, shadowing
     * limit and attachments too, so their types must also be serializable or writing a message
     * fails at runtime.
     */
    private PolishReport polishReport;  // 评语
    private ShadowingRecordSummary latestShadowingRecord;  // 聊完后返回的跟读信息
    private String createdAt;           // 创建时间
    private boolean collected;          // 是否收藏
    private boolean isPlaying;              // 播放状态
    private boolean isError;                 // 发送是否失败
    private String recordpath;              // 录音的mp3文件
    private String uploadurl;               // 上传的time标识
    private String AccessUrl;               // 上传后的路径
    private boolean isUploadSuccess;               // 上传是否成功
    private int RemainTime;//当前跟读剩余次数
    private  boolean isHide;//判断跟读按钮是否隐藏

    private boolean  isShowPolish;//语法弹窗
    private boolean  isShowPronounce;//语音和语法弹窗
    private  boolean isEdit;//语法修改
    private  int  height;//语法修改标签高度

    private String translation;//当前消息的翻译内容

    private ShadowingLimit shadowingLimit;//当前跟读消息的限制

    private boolean firstSendMessage=false; //判断是否是第一次发送消息，第一次发送消息需要透出积分领取模块
    private boolean firstShowShadow=false; //判断是否是第一次发送消息，第一次发送消息需要引导用户看跟读按钮


   private  boolean isShowAnswer=false;//当前重点句的右上角展示问号

    /**
     * Returned by getItemType, which the adapter uses to pick a row layout. It stays 0 unless set
     * through the int constructor or setItemType.
     */
    private int itemType;               // 消息条目类型


    /**
     * Leaves itemType at 0 and every boolean at false. The score labels and translateContent take
     * their field initializers.
     */
    public UserMessage(){

    }

    public UserMessage(int itemType){
        this.itemType = itemType;
    }

    /**
     * The flag is per instance, so the one-visible-at-a-time rule in the comment is only kept if
     * callers clear it on the other messages themselves. The same holds for isShowAnalyze below.
     */
    private  boolean  isShowTranslatePop=false;//全局控制，只展示一个词汇翻译
    private  boolean isShowAnalyze=false; //全局控制，只展示一个分析结果

    public boolean isShowTranslatePop() {
        return isShowTranslatePop;
    }

    public void setShowTranslatePop(boolean showTranslatePop) {
        isShowTranslatePop = showTranslatePop;
    }

    public boolean isShowAnalyze() {
        return isShowAnalyze;
    }

    public void setShowAnalyze(boolean showAnalyze) {
        isShowAnalyze = showAnalyze;
    }


    private boolean isShowTranslate=false;//中学课程，翻译文本默认全部隐藏，直接点击展示翻译
    private String  translateContent="";//中学课程，翻译的文本
    private boolean  isShowPop=false;//展示中学课程，单句点击展示的翻译气泡
    public boolean isShowTranslate() {
        return isShowTranslate;
    }

    public void setShowTranslate(boolean showTranslate) {
        isShowTranslate = showTranslate;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }



    public boolean isShowPop() {
        return isShowPop;
    }

    public void setShowPop(boolean showPop) {
        isShowPop = showPop;
    }

    private String  fileExtension;//文件扩展名

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    private String fileType;//文件类型

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    private String fileUploadScene;//文件上传场景
    /**
     * Kept separately from isUploadSuccess and isError. Nothing in this class sets one from
     * another.
     */
    private boolean isUpLoadUrlFailure=false;

    public String getFileUploadScene() {
        return fileUploadScene;
    }

    public void setFileUploadScene(String fileUploadScene) {
        this.fileUploadScene = fileUploadScene;
    }
    /**
     * Public and created empty so firstImageAttachment can iterate at once. It must stay non-null,
     * because that method calls isEmpty on it without a null check.
     */
    public List<MessageAttachment> attachments=new ArrayList<>();
    /**
     * Public field with no accessor, and toString does not include it.
     */
    public boolean isShowPolishPop=false;

    public boolean isUpLoadUrlFailure() {
        return isUpLoadUrlFailure;
    }

    public void setUpLoadUrlFailure(boolean upLoadUrlFailure) {
        isUpLoadUrlFailure = upLoadUrlFailure;
    }

    /**
     * Computes the follow score only while followScore still holds its default label. Example: a
     * shadowing record whose report has non-standard pronunciation with overall 87.6 yields "87",
     * because the cast truncates. In every other case the stored string is returned.
     */
    public String getFollowScore() {
        // equals is called on the field itself, so setFollowScore must never be given null or this
        // line throws.
        if(followScore.equals("发音分")) {
               // When a shadowing record exists, the message's own polishReport is never
               // consulted. This holds even if the record's report or its correction info is null,
               // and then the label is returned.
               if(latestShadowingRecord!=null) {
                PolishReport polishReport = latestShadowingRecord.getPolishReport();
                if (polishReport != null) {
                    PolishReport_PronunciationErrorCorrectionInfo pronunciationErrorCorrectionInfo = polishReport.getPronunciationErrorCorrectionInfo();
                    if (pronunciationErrorCorrectionInfo != null) {
                        boolean standard = pronunciationErrorCorrectionInfo.isStandard();
                        // Standard pronunciation deliberately keeps the label, so a number appears
                        // only when the correction info marks the speech as non-standard.
                        if (!standard) {
                            return String.valueOf((int) pronunciationErrorCorrectionInfo.getOverall());
                        }
                    }
                }
            }
            else if(polishReport != null){
                if (polishReport.getPronunciationErrorCorrectionInfo() != null) {
                    boolean standard = polishReport.isStandard();
                    if (!standard) {
                        return String.valueOf((int) polishReport.getPronunciationErrorCorrectionInfo().getOverall());
                    }
                }

            }
        }
        return followScore;
    }

    public void setFollowScore(String followScore) {
        this.followScore = followScore;
    }

    /**
     * Returns the grammar score only while polishScore is still its default label, both show flags
     * are false, and a polish report exists. Otherwise it returns the stored string.
     */
    public String getPolishScore() {
        // Like getFollowScore, this throws if setPolishScore stored null.
        if(polishScore.equals("语法分")) {
            if (!isShowPolishScore &&!isShowFollowScore ) {
                if (polishReport != null) {
                        L.i("getPolishScore获取到当前的语法分为："+polishReport.getGrammarScore());
                    // Each call that reaches here logs through L, so frequent list rebinds produce
                    // one log line per bind.
                    return String.valueOf(polishReport.getGrammarScore());
                }
            }
        }
        return polishScore;
    }

    public void setPolishScore(String polishScore) {
        this.polishScore = polishScore;
    }
    /**
     * Both getters compare against these exact literals. A change to either default must match the
     * literal checked in its getter, or the computed score is never shown.
     */
    private String followScore="发音分";
    private String polishScore="语法分";
    public boolean isShowFollowScore() {
        return isShowFollowScore;
    }

    public void setShowFollowScore(boolean showFollowScore) {
        isShowFollowScore = showFollowScore;
    }

    public boolean isShowPolishScore() {
        return isShowPolishScore;
    }

    public void setShowPolishScore(boolean showPolishScore) {
        isShowPolishScore = showPolishScore;
    }

    /**
     * Setting either flag to true stops getPolishScore from deriving a grammar score. It then
     * returns the label or whatever setPolishScore stored.
     */
    private boolean isShowFollowScore=false;
    private boolean isShowPolishScore=false;

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    private boolean isAutoPlay=false;

    /**
     * The adapter's multi-item support calls this for every row, so the value must match a layout
     * registered for that type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        // Replaces each em dash (U+2014) with a hyphen and writes the result back into the field,
        // so the stored content changes on first read. Null or empty content is returned as is.
        if(!TextUtils.isEmpty(content)){
          content=  content.replace("\u2014","-");
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudioFileUrl() {
        return audioFileUrl;
    }

    public void setAudioFileUrl(String audioFileUrl) {
        this.audioFileUrl = audioFileUrl;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageRole() {
        return messageRole;
    }

    public void setMessageRole(String messageRole) {
        this.messageRole = messageRole;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public PolishReport getPolishReport() {
        return polishReport;
    }

    public void setPolishReport(PolishReport polishReport) {
        this.polishReport = polishReport;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        this.isError = error;
    }

    public String getRecordpath() {
        return recordpath;
    }

    public void setRecordpath(String recordpath) {
        this.recordpath = recordpath;
    }

    public String getUploadurl() {
        return uploadurl;
    }

    public void setUploadurl(String uploadurl) {
        this.uploadurl = uploadurl;
    }

    public String getAccessUrl() {
        return AccessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        AccessUrl = accessUrl;
    }

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    public int getRemainTime() {
        return RemainTime;
    }

    public void setRemainTime(int remainTime) {
        RemainTime = remainTime;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public ShadowingRecordSummary getLatestShadowingRecord() {
        return latestShadowingRecord;
    }

    public void setLatestShadowingRecord(ShadowingRecordSummary latestShadowingRecord) {
        this.latestShadowingRecord = latestShadowingRecord;
    }



    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isShowPolish() {
        return isShowPolish;
    }

    public void setShowPolish(boolean showPolish) {
        isShowPolish = showPolish;
    }

    public boolean isShowPronounce() {
        return isShowPronounce;
    }

    public void setShowPronounce(boolean showPronounce) {
        isShowPronounce = showPronounce;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public ShadowingLimit getShadowingLimit() {
        return shadowingLimit;
    }

    public void setShadowingLimit(ShadowingLimit shadowingLimit) {
        this.shadowingLimit = shadowingLimit;
    }

    public boolean isFirstSendMessage() {
        return firstSendMessage;
    }

    public void setFirstSendMessage(boolean firstSendMessage) {
        this.firstSendMessage = firstSendMessage;
    }

    public boolean isFirstShowShadow() {
        return firstShowShadow;
    }

    public void setFirstShowShadow(boolean firstShowShadow) {
        this.firstShowShadow = firstShowShadow;
    }

    public String getMessageRoleName() {
        return messageRoleName;
    }

    public void setMessageRoleName(String messageRoleName) {
        this.messageRoleName = messageRoleName;
    }

    public boolean isShowAnswer() {
        return isShowAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }
    /**
     * Roles are stored as enum constant names. The check matches only the exact string
     * MESSAGE_ROLE_USER, and a null or differently cased role gives false.
     */
    public boolean isFromUser() {
        return messageRoleEnum.MESSAGE_ROLE_USER.name().equals(this.getMessageRole());
    }
    /**
     * Returns the image of the first attachment that has one, in list order, and skips attachments
     * without an image.
     */
    public MessageAttachmentImage firstImageAttachment() {
        // 附件列表为空时直接返回
        if (attachments.isEmpty()) {
            return null;
        }
        for (MessageAttachment attachment : attachments) {
            if (attachment.getImage() != null) {
                return attachment.getImage(); // 找到第一个非空就停止遍历
            }
        }
        // Reached when no attachment carries an image, so callers must handle null both here and
        // for an empty list.
        return null;
    }

    /**
     * Reads fields directly, so content appears as stored and may still contain em dashes if
     * getContent was never called. followScore and polishScore appear unresolved too.
     */
    @Override
    public String toString() {
        // Leaves out the file fields, the translation-popup and analyze flags, translateContent,
        // isUpLoadUrlFailure and isShowPolishPop. Add new fields here if they should show in logs.
        return "UserMessage{" +
                "isError=" + isError +
                ", isPlaying=" + isPlaying +
                ", height=" + height +
                ", isHide=" + isHide +
                ", firstSendMessage=" + firstSendMessage +
                ", firstShowShadow=" + firstShowShadow +
                ", isEdit=" + isEdit +
                ", isShowPolish=" + isShowPolish +
                ", isShowPronounce=" + isShowPronounce +
                ", isShowAnswer=" + isShowAnswer +
                ", id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", audioFileUrl='" + audioFileUrl + '\'' +
                ", messageType='" + messageType + '\'' +
                ", messageRole='" + messageRole + '\'' +
                ", messageRoleName='" + messageRoleName + '\'' +
                ", messageStatus='" + messageStatus + '\'' +
                ", polishReport=" + polishReport +
                ", latestShadowingRecord=" + latestShadowingRecord +
                ", createdAt='" + createdAt + '\'' +
                ", collected=" + collected +
                ", recordpath='" + recordpath + '\'' +
                ", uploadurl='" + uploadurl + '\'' +
                ", AccessUrl='" + AccessUrl + '\'' +
                ", isUploadSuccess=" + isUploadSuccess +
                ", translation='" + translation + '\'' +
                ", RemainTime=" + RemainTime +
                ", shadowingLimit=" + shadowingLimit +
                ", itemType=" + itemType +
                ", isAutoPlay=" + isAutoPlay +
                ", isShowFollowScore=" + isShowFollowScore +
                ", isShowPolishScore=" + isShowPolishScore +
                ", followScore=" + followScore +
                ", polishScore=" + polishScore +
                ", attachments=" + attachments +
               '}';
    }
}
