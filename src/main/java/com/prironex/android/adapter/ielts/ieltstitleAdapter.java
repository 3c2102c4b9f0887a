/*
 * Lists questions by title. Tapping a row passes that question to createConversation, which fills
 * a createConversationBean with the question id and the SCENARIO_IELTS_GENERAL scenario name. The
 * adapter starts with an empty list, which setData replaces. The constructor casts its context to
 * IELTSActivity and keeps it in activity.
 */
package com.prironex.android.adapter.ielts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.ielts.IELTSActivity;
import com.prironex.android.model.Question;
import com.prironex.android.model.bean.createConversationBean;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ieltstitleAdapter extends RecyclerView.Adapter<ieltstitleAdapter.ViewHolderTitle> {
    private Context mContext;
    private List<Question> questions;

    private IELTSActivity activity;

    public ieltstitleAdapter(Context context) {
        this.mContext = context;
        // Throws ClassCastException unless the context is an IELTSActivity, so this adapter can
        // only be built with that activity as its context.
        activity=(IELTSActivity) mContext;
        questions = new ArrayList<>();
    }

    public void setData(List<Question> questions) {
        // The new list must not be null, since getItemCount calls size() on it.
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolderTitle onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderTitle(LayoutInflater.from(mContext).inflate(R.layout.item_ielts_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderTitle holder, int position) {
        TextView item_ielts_title_name = holder.item_ielts_title_name;
        ImageView item_ielts_title_arrow = holder.item_ielts_title_arrow;
        RelativeLayout item_ielts_title_container = holder.item_ielts_title_container;
        // The click listener captures this question, so a tap acts on the question bound at this
        // position.
        Question question = questions.get(position);
        item_ielts_title_name.setText(question.getTitle());
        item_ielts_title_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that ClickUtil.FastClick() flags as too quick are ignored.
                if (ClickUtil.FastClick()){
                    return;
                }
                createConversation(question);
            }
        });
    }

    /**
     * 构建创建会话的请求参数
     */
    private void createConversation(Question question) {
        createConversationBean createConversationBean = new createConversationBean();
        createConversationBean.setQuestionId(question.getId());
        // The scenario is stored as the enum constant's name string, not as the enum value.
        createConversationBean.setScenario(scenarioEnum.SCENARIO_IELTS_GENERAL.name());
    }

    @Override
    public int getItemCount() {
        // An empty list, including the initial one, gives zero rows.
        return questions.size();
    }

    class ViewHolderTitle extends RecyclerView.ViewHolder {
        TextView item_ielts_title_name;
        MotionEvent event;
        RelativeLayout item_ielts_title_container;
        ImageView item_ielts_title_arrow;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            item_ielts_title_container = itemView.findViewById(R.id.item_ielts_title_container);
            item_ielts_title_name = itemView.findViewById(R.id.item_ielts_title_name);
            item_ielts_title_arrow = itemView.findViewById(R.id.item_ielts_title_arrow);
        }
    }
}
