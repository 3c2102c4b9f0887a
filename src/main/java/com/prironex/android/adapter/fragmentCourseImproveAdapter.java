/*
 * Feeds a RecyclerView with course packages, one item_fragment_course_improve row each, showing
 * title, rounded cover image, difficulty level, an Android app price and the course count.
 * setCoursePackages swaps the list and redraws everything. onBindViewHolder and getItemCount both
 * read that same list, and both tolerate it being null. Tapping a row reports an analytics event.
 * It then opens the package screen for a purchased package, or otherwise a web purchase page built
 * from the package id. Each new holder also adds its root view to viewList, which only grows.
 */
package com.prironex.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.course.CoursePackageActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.Coursepackage.CoursePackageGoods;
import com.prironex.android.model.order.BaseGoods;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.reportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class fragmentCourseImproveAdapter extends RecyclerView.Adapter<fragmentCourseImproveAdapter.HolderCourse> {
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setCoursePackages replaces
     * this reference with the caller's list instead of copying it.
     */
    private List<CoursePackage> coursePackages=new ArrayList<>();
    private Context activity;
    private List<View> viewList=new ArrayList<>();
    private  int width;
    private Gson gson;

    public fragmentCourseImproveAdapter(Context mContext) {
        this.activity=mContext;
        coursePackages=new ArrayList<>();
        // Screen width in dp minus pxToDp(200), which treats 200 as pixels: a 1080 px screen at
        // density 3 gives 360 - 67 = 293.
        width= pxToDp(mContext, ScreenUtils.getScreenWidth(mContext))-pxToDp(mContext,200);
        gson=new Gson();
    }
    public void setCoursePackages(List<CoursePackage> coursePackages){
        this.coursePackages=coursePackages;
        notifyDataSetChanged();
    }

    public static int pxToDp(Context context, int x) {
        // Divides by the display density and rounds, e.g. 300 px at density 2.0 gives 150, and 100
        // px at density 3.0 gives 33.33, rounded to 33.
        return Math.round(x / context.getResources().getDisplayMetrics().density);
    }
    public static int dpToPx(Context context, int x) {
        // The reverse of pxToDp: 16 dp at density 2.75 is 44.0, rounded to 44 px.
        return Math.round(x * context.getResources().getDisplayMetrics().density);
    }
    @NonNull
    @Override
    public HolderCourse onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new fragmentCourseImproveAdapter.HolderCourse(LayoutInflater.from(activity).inflate(R.layout.item_fragment_course_improve, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HolderCourse holder, @SuppressLint("RecyclerView") final int position) {
        // Binding is skipped when the list is null or has no element at this position, and also
        // for a null element; the row then keeps whatever it showed before.
        if (coursePackages!=null&&coursePackages.size()>position){
            CoursePackage coursePackage=coursePackages.get(position);
            if (coursePackage!=null){
                holder.item_fragment_course_buy_title.setText(coursePackage.getTitle());
                // The corner radius comes from the m12 dimension, cut to whole pixels by the int
                // cast.
                Glide.with(activity)
                        .load(coursePackage.getImageUrl())
                        .apply(new RequestOptions().bitmapTransform(new RoundedCorners((int)activity.getResources().getDimension(R.dimen.m12))))
                        .into(holder.item_fragment_course_buy_img);
                holder.item_fragment_course_buy_level.setText("Lv."+coursePackage.getDifficulty());
                holder.item_fragment_course_buy_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When ClickUtil.FastClick() returns true the tap is ignored entirely,
                        // before any report is sent or screen opened.
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        HashMap<String,Object> map=new HashMap<>();
                        map.put("page","Page_Course");
                        map.put("click_area","course_recommended_course_packages_item");
                        map.put("course_package_id",coursePackage.getId());
                        // The report goes out before navigation for purchased and unpurchased
                        // packages alike, carrying whatever getId returns.
                        reportUtils.reportUM(activity, "click_course_relative",map);
                        // A purchased package opens the native package screen only with a
                        // non-empty id; with an empty id the tap ends after the report.
                        if (coursePackage!=null&&coursePackage.isPurchased()) {
                            if (!TextUtils.isEmpty(coursePackage.getId())) {
                                CoursePackageActivity.start(activity, coursePackage.getId(), false, coursePackage);
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(activity, WebActivity.class);
                            // The purchase page URL is stringConfig.buyCourseUrl with the package
                            // id appended directly, and the page gets an empty title extra.
                            intent.putExtra("weburl", stringConfig.buyCourseUrl + coursePackage.getId());
                            intent.putExtra("title", "");
                            activity.startActivity(intent);
                        }

                    }
                });
                // The price field is written only when a matching goods entry exists. Otherwise
                // the text view is cleared.
                holder.item_fragment_course_buy_price.setText("");
                if (coursePackage.getGoods()!=null&&coursePackage.getGoods().size()>0) {
                    BaseGoods baseGoods=null;
                    for (CoursePackageGoods coursePackageGoods:coursePackage.getGoods()) {
                        // The loop does not stop at the first match, so the last goods entry whose
                        // pay platform equals PAY_PLATFORM_ANDROID_APP wins. Entries with no base
                        // goods or an empty platform are skipped.
                        if (coursePackageGoods.getBaseGoods()!=null&& !TextUtils.isEmpty(coursePackageGoods.getBaseGoods().getPayPlatform())&& coursePackageGoods.getBaseGoods().getPayPlatform().equals("PAY_PLATFORM_ANDROID_APP")){
                            baseGoods=coursePackageGoods.getBaseGoods();
                        }
                    }
                    if (baseGoods!=null){
                        // Casting to int drops any fractional part of the price, so 49.9 would
                        // show as 49; no currency sign is added here.
                        holder.item_fragment_course_buy_price.setText(""+(int) baseGoods.getPayPrice());
                    }
                }
                // Cleared first so a rebind after new data never leaves an earlier count showing.
                holder.item_fragment_course_buy_number.setText("");
                if (coursePackage.getCourses()!=null&& coursePackage.getCourses().size()>0){
                    // Shows the course count followed by a fixed unit label, for example "12节课".
                    // It is left empty when there are no courses.
                    holder.item_fragment_course_buy_number.setText(""+ coursePackage.getCourses().size()+"节课");
                }


            }
        }

    }
    @Override
    public int getItemCount() {
        if (coursePackages!=null&& coursePackages.size()>0) {
            return coursePackages.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only recycles a holder back into
        // the position it was made for, and every distinct position inflates its own row.
        return position;
    }


    /**
     * Looks up the six child views once per inflated row and records the root in viewList.
     */
    class HolderCourse extends RecyclerView.ViewHolder {
        LinearLayout item_fragment_course_buy_container;
        ImageView item_fragment_course_buy_img;
        TextView item_fragment_course_buy_level;
        TextView item_fragment_course_buy_title;
        TextView item_fragment_course_buy_price;
        TextView item_fragment_course_buy_number;
        public HolderCourse(View root) {
            super(root);
            viewList.add(root);
            item_fragment_course_buy_container=root.findViewById(R.id.item_fragment_course_buy_container);
            item_fragment_course_buy_img=root.findViewById(R.id.item_fragment_course_buy_img);
            item_fragment_course_buy_level=root.findViewById(R.id.item_fragment_course_buy_level);
            item_fragment_course_buy_title=root.findViewById(R.id.item_fragment_course_buy_title);
            item_fragment_course_buy_price=root.findViewById(R.id.item_fragment_course_buy_price);
            item_fragment_course_buy_number=root.findViewById(R.id.item_fragment_course_buy_number);
        }
    }
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View view, MotionEvent motionEvent, int pos);
    }


}
