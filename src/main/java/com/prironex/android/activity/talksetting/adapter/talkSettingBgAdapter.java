/*
 * Shows conversation background thumbnails as a single-selection list. setBgFiles supplies the
 * files and the starting selection. Tapping a different row reports its position to the listener
 * and moves the highlight. A file whose type is the string "null" is drawn with a fixed
 * no-background image instead of a thumbnail.
 */
package com.prironex.android.activity.talksetting.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.talksetting.TalkSettingActivity;
import com.prironex.android.model.conversationBg.ConversationBgFile;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;

import java.util.ArrayList;
import java.util.List;

public class talkSettingBgAdapter extends RecyclerView.Adapter<talkSettingBgAdapter.HolderLesson> {
    /**
     * Receives every inflated item view from the HolderLesson constructor; entries are only ever
     * added.
     */
    private List<View> viewList = new ArrayList<>();
    private TalkSettingActivity activity;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private Gson gson;
    /**
     * Index of the highlighted background, or -1 for none.
     */
    private int selectPosition = -1;
    /**
     * Stays null until setBgFiles is called; getItemCount returns 0 while it is null.
     */
    private List<ConversationBgFile> conversationBgFiles;

    class HolderLesson extends RecyclerView.ViewHolder {
        ImageView talk_setting_portrait;
        RelativeLayout talk_setting_container;
        ImageView talk_setting_check;

        public HolderLesson(View itemView) {
            super(itemView);
            viewList.add(itemView);
            talk_setting_portrait = itemView.findViewById(R.id.talk_setting_portrait);
            talk_setting_container = itemView.findViewById(R.id.talk_setting_container);
            talk_setting_check = itemView.findViewById(R.id.talk_setting_check);
        }
    }

    public talkSettingBgAdapter(Context context) {
        // The cast throws ClassCastException unless the adapter is created from a
        // TalkSettingActivity.
        activity = (TalkSettingActivity) context;
        gson = new Gson();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }


    /**
     * Replaces the files and the selection together, then redraws every row.
     */
    public void setBgFiles(List<ConversationBgFile> bgFiles, int position) {
        this.conversationBgFiles = bgFiles;
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Registers the tap listener. onClick calls it without a null check, so with no listener the
     * tap's exception is caught and logged and the selection does not move.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @NonNull
    @Override
    public HolderLesson onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_talk_setting_choose_bg_small, parent, false));
    }

    /**
     * Clips the view to a rounded rectangle with the smaller m4 radius, matching the thumbnail's
     * rounded corners.
     */
    public void setRoundRect(View view){
        try {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), activity.getResources().getDimension(R.dimen.m4));
                }
            });
            view.setClipToOutline(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HolderLesson holder, @SuppressLint("RecyclerView") int position) {
        // A null file returns before any view is touched.
        ConversationBgFile conversationBgFile = conversationBgFiles.get(position);

        if (conversationBgFile == null) {
            return;
        }

        try {
            setRoundRect(holder.talk_setting_container);
        }catch (Exception e){}

        // The type is compared with the literal text "null", so getType() itself must be non-null.
        // A thumbnail is loaded only when its URL is non-empty.
        if(conversationBgFile.getType().equals("null")){
            holder.talk_setting_portrait.setBackground(activity.getResources().getDrawable(R.mipmap.choose_img_none));
        }else if (!TextUtils.isEmpty(conversationBgFile.getThumbnailUrl())) {
            Glide.with(activity)
                    .load(conversationBgFile.getThumbnailUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) activity.getResources().getDimension(R.dimen.m4))))
                    .into(holder.talk_setting_portrait);
        }

        // The selected row shows the check mark and the border drawable; other rows clear the
        // background entirely.
        if (position == selectPosition) {
            holder.talk_setting_check.setVisibility(View.VISIBLE);
            holder.talk_setting_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_border_2_4));
        } else {
            holder.talk_setting_check.setVisibility(View.GONE);
            holder.talk_setting_container.setBackground(null);
        }

        holder.talk_setting_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    // Tapping the row that is already selected does nothing.
                    if(selectPosition == position){
                        return;
                    }
                    // The listener runs before selectPosition changes, so during the callback
                    // selectPosition still holds the previous index.
                    mOnRecyclerViewItemEvent.onClick(position);
                    selectPosition = position;
                    notifyDataSetChanged();
                }catch (Exception e){
                    L.i("talkSettingBgAdapter",e.getMessage());
                    e.getMessage();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder from one position for another.
        return position;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return conversationBgFiles == null || conversationBgFiles.size() <= 0 ? 0 : conversationBgFiles.size();
    }

    public interface OnRecyclerViewItemEvent {
        void onClick(int position);
    }
}
