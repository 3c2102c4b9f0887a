/*
 * Feeds a RecyclerView from the LocalMedia list given to setList, inflating one item layout for
 * both cell kinds; the view type only decides how onBindViewHolder fills it. Picture cells load
 * through Glide from each item's available path and pass taps to the optional item listener. The
 * trailing cell passes taps to the add listener given to the constructor. setList and setSelectMax
 * don't notify the view, so the caller must refresh it after changing them.
 */
package com.prironex.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.prironex.android.R;
import com.prironex.android.databinding.FunctionFeedbackImgItemSettingBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for a feedback or review form. While fewer than selectMax are picked,
 * a last cell offers to add more; each picture has a delete button. The list is the caller's own,
 * so a delete also removes the picture from the caller's list.
 */
public class FunctionBackImageAdapter extends RecyclerView.Adapter<FunctionBackImageAdapter.Holder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of nine pictures; once the list reaches this size, no add cell is counted.
     */
    private int selectMax = 9;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener onItemClickListener;

    public FunctionBackImageAdapter(Context context, onAddPicClickListener listener) {
        this.mContext = context;
        this.addPicClickListener = listener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private boolean showAddCell() {
        return list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9 and 3 pictures there are 4 rows, positions 0–2 pictures and 3
        // the add cell; with 9 pictures there are 9 rows and no add cell.
        return showAddCell() ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index just past the last picture is the add cell; at the cap that index is
        // never bound, since getItemCount stops before it.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FunctionFeedbackImgItemSettingBinding binding = FunctionFeedbackImgItemSettingBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new Holder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Both cell kinds share one layout, so each branch resets the scale type, image and
            // delete visibility; a recycled picture holder would otherwise keep its photo and
            // delete button.
            holder.tip_off_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.tip_off_img.setImageResource(R.drawable.ic_function_back_add);
            holder.tip_off_del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (addPicClickListener != null) {
                    addPicClickListener.onAddPicClick();
                }
            });
            // Returning here keeps the picture code below from calling list.get with an index
            // equal to the list size.
            return;
        }
        LocalMedia media = list.get(position);
        holder.tip_off_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(media.getAvailablePath()).into(holder.tip_off_img);
        holder.tip_off_del.setVisibility(View.VISIBLE);
        holder.tip_off_del.setOnClickListener(v -> {
            // The position is read at tap time, since earlier deletes move the rows.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // A full reload rather than a single removal, since dropping one picture shifts
                // every later row and can bring back the add cell.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // NO_POSITION means the holder is being removed or not yet laid out, so the tap is
            // dropped.
            if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(index, v);
            }
        });
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Holds the main image and delete button from the binding, used by both cell kinds.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView tip_off_img, tip_off_del;

        Holder(FunctionFeedbackImgItemSettingBinding binding) {
            super(binding.getRoot());
            tip_off_img = binding.tipOffImg;
            tip_off_del = binding.tipOffDel;
        }
    }
}
