/*
 * Binds each PracticeReport to an rv_item_course_record row: a fixed label, the report's creation
 * time formatted as a date, and a grade label chosen from the report's grade string.
 */
package com.prironex.android.adapter.ketorpet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prironex.android.R;
import com.prironex.android.model.ket.KetOrPetLevelEnum;
import com.prironex.android.model.ket.PracticeReport;
import com.prironex.android.utils.TimeUtils;

import java.util.List;

public class KetOrPetRecordAdapter extends BaseQuickAdapter<PracticeReport, BaseViewHolder> {


    public KetOrPetRecordAdapter(List<PracticeReport> data) {
        super(R.layout.rv_item_course_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeReport item) {
        helper.setText(R.id.tv_title, "考试时间:");
        // createdAt is treated as seconds and multiplied by 1000 to get the milliseconds TimeUtils
        // expects, e.g. 1700 becomes 1700000.
        helper.setText(R.id.course_item_record_time, TimeUtils.getDateToString(Long.valueOf(item.getCreatedAt()) * 1000));
        helper.setText(R.id.course_item_record_score, getLevelStr(item.getGrade()));
    }

    /**
     * Compares the grade string with the enum constant names exactly and case-sensitively; null,
     * any unknown value and the did-not-pass constant all get the same not-passed label.
     */
    private String getLevelStr(String level) {
        if (KetOrPetLevelEnum.MSE_GRADE_DID_NOT_PASS.name().equals(level)) {
            return "未通过";
        } else if (KetOrPetLevelEnum.MSE_GRADE_A.name().equals(level)) {
            return "Grade A";
        } else if (KetOrPetLevelEnum.MSE_GRADE_B.name().equals(level)) {
            return "Grade B";
        } else if (KetOrPetLevelEnum.MSE_GRADE_C.name().equals(level)) {
            return "Grade C";
        } else {
            return "未通过";
        }
    }
}
