/*
 * Fills a grid of WeekDay cells for a check-in calendar. A cell shows either its default text or
 * its day number, and the day matching today's date shows a highlighted marker instead of the
 * number. Icons mark checked-in and signed-in days. Today is worked out once when the adapter is
 * built, and the public shareCardStyle flag switches cells to white, normal-weight text at a fixed
 * height.
 */
package com.prironex.android.adapter.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.model.dailyTask.WeekDay;
import com.prironex.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class checkListAdapter extends RecyclerView.Adapter<checkListAdapter.HolderInspire> {
    private Activity activity;
    private List<WeekDay> checks;
    private Gson gson;
    /**
     * Computed once at construction, so an adapter kept across midnight still highlights the
     * earlier day.
     */
    private String today;

    public checkListAdapter(Context context, List<WeekDay> checks) {
        activity = (Activity) context;
        this.checks = checks;
        gson = new Gson();
        today = TimeUtils.getToday(System.currentTimeMillis());
    }

    public void setChecks(List<WeekDay> checks) {
        this.checks = checks;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HolderInspire onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderInspire(LayoutInflater.from(activity).inflate(R.layout.item_check_list, parent, false));
    }

    /**
     * Read on every bind; setting it takes effect only for rows bound afterwards.
     */
    public boolean shareCardStyle = false;

    @Override
    public void onBindViewHolder(HolderInspire holder, int position1) {
        if (checks == null || position1 >= checks.size()) return;
        WeekDay check = checks.get(position1);
        if (check == null) return;

        // An empty default text marks a date cell; any non-empty text is shown as a label instead
        // of a day.
        if (TextUtils.isEmpty(check.getDefaultTxt())) {//日期
            holder.item_check_list_day.setVisibility(View.VISIBLE);
            holder.item_check_list_txt.setVisibility(View.GONE);
            try {
                // Parsing drops leading zeros, e.g. "07" becomes "7"; a non-numeric day throws,
                // and the empty catch leaves the day view with whatever text it last showed.
                String dayStr = String.valueOf(Integer.valueOf(check.getDay()));
                // Today's cell is matched on the full date string, not on the day number, so the
                // same day in another month is not marked.
                if (!TextUtils.isEmpty(check.getDate()) && today.equals(check.getDate())) {
                    holder.item_check_list_day.setText("今");
                    holder.item_check_list_day.setTextColor(activity.getResources().getColor(R.color.color_ff8b4e));
                } else {
                    holder.item_check_list_day.setText(dayStr);
                    holder.item_check_list_day.setTextColor(activity.getResources().getColor(R.color.color_333333));
                }
            } catch (Exception e) {

            }
        } else {
            holder.item_check_list_day.setVisibility(View.GONE);
            holder.item_check_list_txt.setVisibility(View.VISIBLE);
            holder.item_check_list_txt.setText(check.getDefaultTxt());
        }
        // Applied after the date colouring, so in share style white overrides today's orange; both
        // views take the label's current typeface in normal weight.
        if (shareCardStyle) {
            holder.item_check_list_day.setTextColor(activity.getResources().getColor(R.color.white));
            holder.item_check_list_txt.setTextColor(activity.getResources().getColor(R.color.white));
            holder.item_check_list_day.setTypeface(holder.item_check_list_txt.getTypeface(), Typeface.NORMAL);
            holder.item_check_list_txt.setTypeface(holder.item_check_list_txt.getTypeface(), Typeface.NORMAL);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Every cell is given the m40 dimension as its height.
            layoutParams.height = (int)activity.getResources().getDimension(R.dimen.m40);
            holder.itemView.setLayoutParams(layoutParams);
        }
        // The checked-in and signed-in icons are set independently, so a day can show both.
        if (check.isCheckedIn()) {//已签到
            holder.item_check_list_checked.setVisibility(View.VISIBLE);
        } else {
            holder.item_check_list_checked.setVisibility(View.GONE);
        }
        if (check.isSignedIn()) {//补签
            holder.item_check_list_signed.setVisibility(View.VISIBLE);
        } else {
            holder.item_check_list_signed.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list.
        return checks != null && checks.size() > 0 ? checks.size() : 0;
    }

    private TaskOnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    public void setOnRecyclerViewItemLongClick(TaskOnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    private List<View> viewList = new ArrayList<>();

    public interface TaskOnRecyclerViewItemEvent {
        void onItemSingleClick(int position, String tag);
    }

    class HolderInspire extends RecyclerView.ViewHolder {
        TextView item_check_list_txt;
        TextView item_check_list_day;
        ImageView item_check_list_signed;
        ImageView item_check_list_checked;

        public HolderInspire(View itemView) {
            super(itemView);
            viewList.add(itemView);
            this.item_check_list_txt = itemView.findViewById(R.id.item_check_list_txt);
            this.item_check_list_day = itemView.findViewById(R.id.item_check_list_day);
            this.item_check_list_signed = itemView.findViewById(R.id.item_check_list_signed);
            this.item_check_list_checked = itemView.findViewById(R.id.item_check_list_checked);
        }
    }

}
