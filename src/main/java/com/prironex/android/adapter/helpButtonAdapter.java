/*
 * Creates one item_help_button row per banner in the list passed to the constructor, each row
 * holding two image views looked up once in its holder. Each new holder also adds its root view to
 * viewList, which only grows.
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

import com.prironex.android.R;
import com.prironex.android.model.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class helpButtonAdapter extends RecyclerView.Adapter<helpButtonAdapter.Holder> {
    private Context mainActivity;
    private List<Banner> banners;
    private List<View> viewList ;
    public helpButtonAdapter(Context mainActivity, List<Banner> banners){
        this.mainActivity=mainActivity;
        this.banners = banners;
        viewList=new ArrayList<>();
    }
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mainActivity).inflate(R.layout.item_help_button, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {
        Banner banner = banners.get(position);

    }

    @Override
    public int getItemCount() {
        // The banner list must be non-null, and its size alone decides how many rows exist.
        return banners.size();
    }

    public  interface OnMakeItemEvent {
        void onItemClick(int posion);
    }

    /**
     * Both image views are found once here, so later code can reach them without searching the row
     * again.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView help_button_img1,help_button_img2;
        public Holder(View root) {
            super(root);
            viewList.add(root);
            help_button_img1=root.findViewById(R.id.help_button_img1);
            help_button_img2=root.findViewById(R.id.help_button_img2);
        }
    }
}
