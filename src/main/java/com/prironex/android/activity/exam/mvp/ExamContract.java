/*
 * Declares the presenter and view pair for the exam conversation screen. Presenter gets its View
 * through BasePresenter's constructor and starts each server request. View receives the results as
 * callbacks, such as createConversion, setMessageResult and generateReportResult, plus dialogs for
 * limits and VIP.
 */
package com.prironex.android.activity.exam.mvp;

import android.content.Context;

import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.SendMessageResponseV2;
import com.prironex.android.model.reply.GenerateReplyTipsResponse_Tip;
import com.prironex.android.mvp.BasePresenter;
import com.prironex.android.mvp.BaseView;

import java.util.List;

public interface ExamContract {

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View mView) {
            super(mView);
        }

        /**
         * In ExamPresenter, success passes the new conversation to createConversion, and a 400
         * with the VIP-only reason calls showVip.
         */
        public abstract void getConversion(Context context, String examsFlg, String examId);

        public abstract void getConversionBalance(Context context, String examsFlg);


        /**
         * flg chooses which id field examId fills, matched against the ExamType names KET and PET.
         */
        public abstract void getUnFinishConversion(Context context, String flg, String examId);


        public abstract void getInspire(Context context, String conversation);

        public abstract void sendMessage(Context context, String conversationId, String messageContent, String audioFileUrl, String typeMessage, int second);

        public abstract void generateReport(Context context, String conversationId);

        public abstract void showPolish2(Context context, String sourceMessage, List<String> itemData);

        public abstract void showPolishAi(Context context, String sourceMessage, List<String> itemData);
    }


    interface View extends BaseView {

        void createConversion(ConversationV2 conversation);


        /**
         * Called when looking up an unfinished conversation returns an error.
         */
        void unFinishConversionEmpty();
        /**
         * 生成报告结果
         *
         * @param reportId 报告的id
         */
        void generateReportResult(String reportId);

        //获取回复提示
        void setInspireData(List<GenerateReplyTipsResponse_Tip> tips);

        void setMessageResult(SendMessageResponseV2 sendMessageResponse);


        /**
         * Called when the balance check finds a remaining count above zero.
         */
        void showBalanceDialog();

        /**
         * Receives a non-null unfinished conversation to resume.
         */
        void getUnFinishConversion(ConversationV2 conversation);


        /**
         * 显示已经到了限制
         *
         * @param msg       传递过来提示的内容
         * @param alertName 传递过来的弹框类型
         */
        void showLimit(String msg, String alertName);


        //显示vip弹框
        void showVip();
    }


}
