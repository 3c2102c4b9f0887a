/*
 * Drives the tab buttons of MainActivity: one item_main_button row per page, showing the page name
 * plus an icon and text colour chosen by the page id. A tap runs PageChange, which restyles every
 * created row and sends click analytics for the chosen tab. It then tells MainActivity which
 * position was selected. Rows are reached through viewList, the holder roots in creation order, so
 * PageChange relies on list index equalling adapter position.
 */
package com.prironex.android.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.model.page;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.reportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class mainButtonAdapter extends RecyclerView.Adapter<mainButtonAdapter.Holder> {
    private MainActivity mainActivity;
    private List<page> pages;
    private List<View> viewList ;
    public mainButtonAdapter(MainActivity mainActivity, List<page> pages){
        this.mainActivity=mainActivity;
        this.pages = pages;
        viewList=new ArrayList<>();
    }
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mainActivity).inflate(R.layout.item_main_button, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {

        page page=pages.get(position);
        holder.main_button_name.setText(page.getPageName());
        // Initial look by page id: id 1 starts as the green selected tab, and ids 2 and 4 start
        // grey with their normal icons. Id 3 only gets grey text and keeps the layout's own icon,
        // while any other id keeps the layout defaults.
        switch (page.getId()){
            case 1:
                holder. main_button_img.setBackground(mainActivity.getResources().getDrawable(R.mipmap.home_practice_select));
                holder.main_button_name.setTextColor(mainActivity.getResources().getColor(R.color.color_0EBD8D));
                break;
            case 2:
                holder.main_button_img.setBackground(mainActivity.getResources().getDrawable(R.mipmap.course_normal));
                holder.main_button_name.setTextColor(mainActivity.getResources().getColor(R.color.color_cccccc));
                break;
            case 3:
                holder.main_button_name.setTextColor(mainActivity.getResources().getColor(R.color.color_cccccc));
                break;
            case 4:
                holder.main_button_img.setBackground(mainActivity.getResources().getDrawable(R.mipmap.home_mine_normal));
                holder.main_button_name.setTextColor(mainActivity.getResources().getColor(R.color.color_cccccc));
                break;
            default:
                break;
        }
        holder.main_button_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // PageChange restyles all rows before MainActivity learns the new position.
                PageChange(position);
                mainActivity.PageSelectd(position);
                // Repeats the green colour PageChange already sets on this row when its index in
                // viewList equals position.
                holder.main_button_name.setTextColor(mainActivity.getResources().getColor(R.color.color_0EBD8D));
            }
        });
    }
    public void PageChange(int position){
        // The page at position decides which icon and analytics tab name the selected row gets;
        // ids other than 1, 2 and 4 change no icon and send no click report.
        page page=pages.get(position);
        for (int i=0;i<viewList.size();i++) {
            View view = viewList.get(i);
            HashMap<String,Object> map=new HashMap<>();
            if (i == position) {
                switch (page.getId()){
                    case 1:
                        map.put("tab","tab_menu");
                        reportUtils.reportUM(mainActivity, "click_tab",map);
                        view.findViewById(R.id.main_button_img).setBackground(mainActivity.getResources().getDrawable(R.mipmap.home_practice_select));
                        break;
                    case 2:
                        view.findViewById(R.id.main_button_img).setBackground(mainActivity.getResources().getDrawable(R.mipmap.course_select));
                        // Tab id 2 also sends a Page_Profile report through reportUtils.report,
                        // besides the click_tab event.
                        reportUtils.report("Page_Profile","",null);
                        map.put("tab","tab_course");
                        reportUtils.reportUM(mainActivity, "click_tab",map);
                        break;
                    case 4:
                        map.put("tab","tab_mine");
                        reportUtils.reportUM(mainActivity, "click_tab",map);
                        view.findViewById(R.id.main_button_img).setBackground(mainActivity.getResources().getDrawable(R.mipmap.home_mine_select));
                        break;
                    default:
                        break;
                }

                ((TextView)view.findViewById(R.id.main_button_name)).setTextColor(mainActivity.getResources().getColor(R.color.color_0EBD8D));
            } else {
                // Unselected icons go by row index, not page id: index 0 gets practice, 1 course,
                // 2 mine, and index 3 or more keeps its icon. These line up with the selected
                // icons only when rows 0, 1 and 2 hold ids 1, 2 and 4. Tapping position 1 (id 2),
                // for example, shows the course select icon there and the normal practice and mine
                // icons on rows 0 and 2.
                if (i==0){
                    view.findViewById(R.id.main_button_img).setBackground(mainActivity.getResources().getDrawable(R.mipmap.home_practice_normal));
                } else if (i==1){
                    view.findViewById(R.id.main_button_img).setBackground(mainActivity.getResources().getDrawable(R.mipmap.course_normal));
                } else if (i==2){
                    view.findViewById(R.id.main_button_img).setBackground(mainActivity.getResources().getDrawable(R.mipmap.home_mine_normal));
                }
                ((TextView)view.findViewById(R.id.main_button_name)).setTextColor(mainActivity.getResources().getColor(R.color.color_cccccc));
            }
        }
    }
    @Override
    public int getItemCount() {
        return pages.size();
    }

    public  interface OnMakeItemEvent {
        void onItemClick(int posion);
    }

    class Holder extends RecyclerView.ViewHolder {
        MotionEvent event;
        LinearLayout main_button_container;
        TextView main_button_name;
        ImageView main_button_img;
        public Holder(View root) {
            super(root);
            // Registering the root here is what lets PageChange restyle rows other than the tapped
            // one.
            viewList.add(root);
            main_button_container= root.findViewById(R.id.main_button_container);
            main_button_name=root.findViewById(R.id.main_button_name);
            main_button_img=root.findViewById(R.id.main_button_img);
        }
    }

}
