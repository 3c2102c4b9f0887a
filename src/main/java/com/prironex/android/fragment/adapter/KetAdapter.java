/*
 * Binds each mock-test entry into a list row with its title, subtitle, a grade label and a
 * practice count. The grade label comes from the entry's practice stats. The count is formatted,
 * coloured green through a span and followed by a fixed Chinese suffix. `convert` checks row
 * positions against the same list that the constructor passes to the base adapter.
 */
package com.prironex.android.fragment.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prironex.android.R;
import com.prironex.android.model.ket.KetOrPetLevelEnum;
import com.prironex.android.model.ket.KetOrPetMock;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.utils.StringFormatUtil;

import java.util.List;

public class KetAdapter  extends BaseQuickAdapter<KetOrPetMock, BaseViewHolder> {

    /**
     * Same list reference the base adapter holds; `convert` uses only its size, as an upper bound
     * on positions.
     */
    private List<KetOrPetMock> data;


    public KetAdapter(int layoutResId, List<KetOrPetMock> data) {
        super(layoutResId, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, KetOrPetMock item) {
        // Rows whose layout position is not below the list size are left unbound and keep any text
        // they already had.
        if (helper.getLayoutPosition() < data.size()) {
            helper.setText(R.id.title,item.getTitle());
            helper.setText(R.id.tv_desc,item.getSubtitle());
            helper.setText(R.id.tv_level,getLevel(item));
            helper.setText(R.id.tv_number, getLearnUser(item.getMockTestStat().getUserPracticedCount()));
        }
    }

    private CharSequence getLearnUser(long userPracticedCount) {
        String stringNumberFormat = StringFormatUtil.INSTANCE.getStringNumberFormat(userPracticedCount);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringNumberFormat);
        {
            // The span covers only the formatted number, from 0 to its current length.
            // `updateDrawState` gives it the green colour and removes the default link underline.
            spannableStringBuilder.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.color_0EBD8D));

                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                }
            }, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appended after `setSpan`, so the span's end stays before the suffix. With
            // `SPAN_EXCLUSIVE_EXCLUSIVE` the suffix does not take the green colour.
            spannableStringBuilder.append("次学习");
        }
        return spannableStringBuilder;


    }

    /**
     * With zero practices the label is the in-progress text or empty. Otherwise one of four grade
     * names maps to a label, and any other grade, including null, gives an empty string.
     */
    private String getLevel(KetOrPetMock item) {
        String departmentLevel = item.getPracticeStat().getHighestGrade();

        if (item.getPracticeStat().getPracticeCount()==0){
            if (item.getPracticeStat().learningStatus == LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS){
                return "进行中";
            }
            return "";
        }
        if (KetOrPetLevelEnum.MSE_GRADE_DID_NOT_PASS.name().equals(departmentLevel)) {
            return "未通过";
        } else if (KetOrPetLevelEnum.MSE_GRADE_A.name().equals(departmentLevel)) {
            return "Grade A";
        } else if (KetOrPetLevelEnum.MSE_GRADE_B.name().equals(departmentLevel)) {
            return "Grade B";
        } else if (KetOrPetLevelEnum.MSE_GRADE_C.name().equals(departmentLevel)) {
            return "Grade C";
        }
        return "";
    }

}
