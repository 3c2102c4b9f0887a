/*
 * Binds a list of IELTS mock tests into rows and opens IeltsExamDetailActivity when a row's
 * container is tapped. setData replaces the list, search key, part and season together and rebinds
 * every row. The key drives case-insensitive highlighting of the first match in the title and
 * description, through containsIgnoreCase, indexIgnoreCase and setKeywordStyle. Each bind also
 * sets the row's date tag, its score or progress label and the practice-count text from
 * getLearnUser. It then posts a width calculation that caps the title so it fits on one line
 * beside the tag and the score.
 */
package com.prironex.android.adapter.home_menu;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.ielts.IeltsExamDetailActivity;
import com.prironex.android.model.ielts.IeltsMockTest;
import com.prironex.android.model.ielts.PracticeStat;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.StringFormatUtil;
import com.prironex.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeIeltsExamAdapter extends RecyclerView.Adapter<HomeIeltsExamAdapter.HolderIeltsExam> {

    /**
     * Search keyword from setData. When it is null or empty, no highlighting is applied.
     */
    private String key;
    private String part;
    /**
     * Part and season are passed unchanged as extras to the detail screen. Season stays null until
     * setData has been called.
     */
    private String season;
    /**
     * The holder constructor appends every inflated item view here.
     */
    private List<View> viewList;
    private Context context;
    private List<IeltsMockTest> ieltsMockTestList;

    /**
     * Leaves key and season null, so rows bound before setData get no highlighting.
     */
    public HomeIeltsExamAdapter(Context context, List<IeltsMockTest> list,String part) {
        this.context = context;
        this.ieltsMockTestList = list;
        this.viewList = new ArrayList<>();
        this.part=part;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind against the new key, part and season.
     */
    public void setData(String key, List<IeltsMockTest> list, String part, String season) {
        this.ieltsMockTestList = list;
        this.part = part;
        this.key = key;
        this.season = season;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HolderIeltsExam onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.home_rv_item_ielts_exam, parent, false);
        return new HolderIeltsExam(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderIeltsExam holder, final int position) {
        // Skips the bind when there is no list or the position is past its end.
        if (ieltsMockTestList == null || ieltsMockTestList.size() <= position) {
            return;
        }
        // Margins are set on every bind because a holder may be reused at a different position.
        // Only the first row hides its divider and uses the smaller m5 top margin instead of m15.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.item_ielts_exam_title_container.getLayoutParams();
        if (position == 0) {
            holder.topLine.setVisibility(View.GONE);
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.m5);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.m15);
        }
        // Assigning the layout params back is what makes the changed top margin take effect.
        holder.item_ielts_exam_title_container.setLayoutParams(layoutParams);
        IeltsMockTest ieltsTestBean = ieltsMockTestList.get(position);
        if (ieltsTestBean == null) {
            return;
        }
        if (ieltsTestBean.isLatestSeason) {
            // updatedAt is in seconds. Multiplying by 1000L converts it to milliseconds as a long,
            // so large second values cannot overflow int arithmetic. The pattern gives month.day
            // without zero padding, followed by a literal suffix.
            holder.tag.setText(TimeUtils.formatTime(ieltsTestBean.updatedAt * 1000L, "M.d新题"));
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        // A positive practice count wins and shows the highest score. Failing that, an in-progress
        // status shows a status label. Otherwise the label is hidden.
        if (ieltsTestBean.getPracticeStat()!=null){
            PracticeStat practiceStat= ieltsTestBean.getPracticeStat();
            //练习过则显示最高分，进行中则显示状态
            if (practiceStat.getPracticeCount()>0){
                // Concatenating with "" passes a String; TextView.setText(int) would treat the
                // number as a resource id.
                holder.item_ielts_exam_score.setText(practiceStat.getHighestScore()+"");
                holder.item_ielts_exam_score.setVisibility(View.VISIBLE);
                // title_right_margin is shown exactly when the score label is shown, in every
                // branch.
                holder.title_right_margin.setVisibility(View.VISIBLE);
            }else if (practiceStat.learningStatus== LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS){
                holder.item_ielts_exam_score.setText("进行中");
                holder.item_ielts_exam_score.setVisibility(View.VISIBLE);
                holder.title_right_margin.setVisibility(View.VISIBLE);
            }else {
                holder.item_ielts_exam_score.setVisibility(View.GONE);
                holder.title_right_margin.setVisibility(View.GONE);
            }
        }
        else {
            holder.item_ielts_exam_score.setVisibility(View.GONE);
            holder.title_right_margin.setVisibility(View.GONE);
        }
        //设置标题
        holder.item_ielts_exam_title.setText(ieltsTestBean.getTitle());

        //有副标题时显示用户图标
        if (TextUtils.isEmpty(ieltsTestBean.getSubTitle())){
            // The subtitle only toggles the user icon; its text is not displayed in this row.
            holder.item_ielts_exam_user.setVisibility(View.GONE);
        }
        else{
            holder.item_ielts_exam_user.setVisibility(View.VISIBLE);
        }

        // Plain text is set before highlighting because setKeywordStyle reads the view's current
        // text. Setting plain text also drops any highlight left from a previous bind.
        holder.item_ielts_exam_description.setText(ieltsTestBean.getDescription());

        if (!TextUtils.isEmpty(key)) {
            if (containsIgnoreCase(ieltsTestBean.getTitle(), key)) {
                setKeywordStyle(holder.item_ielts_exam_title, key);
            }
            // The empty check comes first because containsIgnoreCase calls toLowerCase on its
            // source.
            if (!TextUtils.isEmpty(ieltsTestBean.getDescription())) {
                if (containsIgnoreCase(ieltsTestBean.getDescription(), key)) {
                    setKeywordStyle(holder.item_ielts_exam_description, key);
                }
            }
        }

        //设置列表的布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        // getMockTestStat() must be non-null here. The count is shown through getLearnUser's
        // coloured text.
        holder.item_ielts_exam_user_count.setText(getLearnUser(ieltsTestBean.getMockTestStat().getUserPracticedCount()));
        // The listener is replaced on each bind, so a reused holder opens the item it currently
        // shows. When ClickUtil.FastClick() returns true, the tap is ignored.
        holder.item_ielts_exam_time_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                Intent intent = new Intent(context, IeltsExamDetailActivity.class);
                intent.putExtra("ielts_detail", ieltsTestBean);
                intent.putExtra("ielts_part", part);
                intent.putExtra("ielts_season", season);
                context.startActivity(intent);
            }
        });
        // Posted so it runs after layout, when the parent, tag and score widths have been
        // measured.
        holder.item_ielts_exam_title.post(new Runnable() {
            @Override
            public void run() {
                // maxWidth is the parent width minus the visible tag and score, each with its left
                // and right margins, minus the title's own margins. Example: 600 − (80+8+8) −
                // (60+10+0) − (0+12) = 422.
                int maxWidth = 0;
                View parent = (View) holder.item_ielts_exam_title.getParent();
                int parentMargin = parent.getWidth();
                int tag = holder.tag.getVisibility() == View.VISIBLE ? (holder.tag.getWidth() + ((ViewGroup.MarginLayoutParams) holder.tag.getLayoutParams()).leftMargin + ((ViewGroup.MarginLayoutParams) holder.tag.getLayoutParams()).rightMargin) : 0;
                int score = holder.item_ielts_exam_score.getVisibility() == View.VISIBLE ? (holder.item_ielts_exam_score.getWidth() + ((ViewGroup.MarginLayoutParams) holder.item_ielts_exam_score.getLayoutParams()).leftMargin + ((ViewGroup.MarginLayoutParams) holder.item_ielts_exam_score.getLayoutParams()).rightMargin) : 0;
                maxWidth = parentMargin - tag - score - ((ViewGroup.MarginLayoutParams) holder.item_ielts_exam_title.getLayoutParams()).leftMargin - ((ViewGroup.MarginLayoutParams) holder.item_ielts_exam_title.getLayoutParams()).rightMargin;
                // Not applied when the result is zero or negative, such as when the parent has not
                // been measured yet.
                if (maxWidth > 0) {
                    holder.item_ielts_exam_title.setMaxWidth(maxWidth);
                }
            }
        });
    }


    /*获取学习次数*/
    private CharSequence getLearnUser(long userPracticedCount) {
        // The formatted count alone is coloured green without underline through updateDrawState,
        // and the span's onClick does nothing. The suffix appended afterwards stays uncoloured
        // because an EXCLUSIVE_EXCLUSIVE span does not grow over text inserted at its end.
        String learnUser = StringFormatUtil.INSTANCE.getStringNumberFormat(userPracticedCount);
        SpannableStringBuilder charSequences = new SpannableStringBuilder(learnUser);
        charSequences.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_0EBD8D));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, 0, charSequences.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        charSequences.append("次学习");
        return charSequences;

    }

    /**
     * 比较文本时忽略大小写
     */
    public boolean containsIgnoreCase(String source, String keyword) {
        // Lowercases both arguments with the default locale, so both must be non-null.
        source = source.toLowerCase();
        keyword = keyword.toLowerCase();
        return source.contains(keyword);
    }

    /**
     * 设置指定关键词的字体颜色
     */
    private void setKeywordStyle(TextView textView, String keyword) {
        // 这里的spannable是变量名，将全部文字设置为 SpannableStringBuilder 功能。
        SpannableStringBuilder spannable = new SpannableStringBuilder(textView.getText().toString());
        // 这里的colorSpan是变量名，将关键词匹配出来。
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_0EBD8D));

        // Colours only the first case-insensitive match. Example: text "Part 2 Cities" with key
        // "cit" gives start 7 and end 10.
        int start = indexIgnoreCase(textView.getText().toString(), keyword);
        int end = start + keyword.length();
        // A -1 index means no match, so the text is left as it is.
        if (start == -1) { // 说明，本item的内容中没有出现过这个关键词。
            return;
        }
        spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 关键词一定要set一下，否则不显示颜色样式。
        textView.setText(spannable);
    }

    /**
     * 根据所给定的关键词来寻找，该关键词的位置。
     */
    private int indexIgnoreCase(String source, String keyword) {
        // Uses the same lowercasing as containsIgnoreCase, so the match test and the index lookup
        // agree.
        source = source.toLowerCase();
        keyword = keyword.toLowerCase();
        return source.indexOf(keyword);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return ieltsMockTestList == null ? 0 : ieltsMockTestList.size();
    }

    class HolderIeltsExam extends RecyclerView.ViewHolder {
        View topLine;
        RelativeLayout item_ielts_exam_time_container;
        LinearLayout item_ielts_exam_title_container;
        TextView tag;
        View title_right_margin;
        TextView item_ielts_exam_title;
        ImageView item_ielts_exam_user;
        TextView  item_ielts_exam_user_count;
        TextView item_ielts_exam_description, item_ielts_exam_score;

        public HolderIeltsExam(@NonNull View itemView) {
            super(itemView);
            // Registers each newly created item view in the adapter's shared viewList.
            viewList.add(itemView);
            topLine = itemView.findViewById(R.id.top_line);
            item_ielts_exam_time_container= (RelativeLayout) itemView.findViewById(R.id.item_ielts_exam_time_container);
            item_ielts_exam_title_container = (LinearLayout) itemView.findViewById(R.id.item_ielts_exam_title_container);
            tag = (TextView) itemView.findViewById(R.id.tag);
            title_right_margin=itemView.findViewById(R.id.title_right_margin);
            item_ielts_exam_title = (TextView) itemView.findViewById(R.id.item_ielts_exam_title);
            item_ielts_exam_user = (ImageView) itemView.findViewById(R.id.item_ielts_exam_user);
            item_ielts_exam_user_count = (TextView) itemView.findViewById(R.id.item_ielts_exam_user_count);
            item_ielts_exam_description = (TextView) itemView.findViewById(R.id.item_ielts_exam_description);
            item_ielts_exam_score = (TextView) itemView.findViewById(R.id.item_ielts_exam_score);
        }
    }

}
