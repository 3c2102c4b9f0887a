/*
 * Binds each Dimensionality of a report to one item_report_score row. It shows the name, the score
 * formatted by StringFormatUtil with "分" appended, the reason, and two text blocks. The highlights
 * and lowlights lists both go through the same getBrightInfo formatter.
 */
package com.prironex.android.fragment.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prironex.android.R;
import com.prironex.android.model.report.Dimensionality;
import com.prironex.android.utils.StringFormatUtil;

import java.util.List;

public class ReportScoreAdapter extends BaseQuickAdapter<Dimensionality, BaseViewHolder> {
    public ReportScoreAdapter(List<Dimensionality> data) {
        super(R.layout.item_report_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Dimensionality item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_score, StringFormatUtil.formatScore((float) item.getScore()) + "分");
        helper.setText(R.id.bright_info, getBrightInfo(item.getHighlights()));
        helper.setText(R.id.room_info, getBrightInfo(item.getLowlights()));
        helper.setText(R.id.specification_info, item.getReason());
    }

    /**
     * Joins list entries with newlines. When there are two or more entries, each one gets a "n、 "
     * prefix. For example, ["a","b"] gives "1、 a\n2、 b", while ["a"] gives just "a" with no
     * number. An empty list gives an empty string.
     */
    private String getBrightInfo(List<String> info) {
        StringBuilder brightInfo = new StringBuilder();
        for (int i = 0; i < info.size(); i++) {
            if (i == 0) {
                if (info.size() == 1) {
                    brightInfo.append(info.get(i));
                } else {
                    brightInfo.append((i + 1) + "、 " + info.get(i));
                }
            } else {
                brightInfo.append("\n");
                brightInfo.append((i + 1) + "、 " + info.get(i));
            }
        }
        return brightInfo.toString();
    }
}
