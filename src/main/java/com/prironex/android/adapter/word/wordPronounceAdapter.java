/*
 * Shows each wordPronounceFilter as a row with its name, highlighted when isSelected() is true,
 * and reports taps to an OnPolishItemEvent listener. The constructor keeps the caller's list by
 * reference and onBindViewHolder reads it by position, so the caller changes selection in the
 * models and the rows pick it up when they are bound again. Every holder records its item view in
 * viewList, which Change walks. setOnClickListener has to be called before any row is tapped,
 * because the click handler calls the stored listener directly.
 */
package com.prironex.android.adapter.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.vocabulary.wordPronounceFilter;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class wordPronounceAdapter extends RecyclerView.Adapter<wordPronounceAdapter.Holder> {

    private Context context;

    private List<wordPronounceFilter> wordPronounceFilters;

    /**
     * Grows by one for each holder created and is never cleared here, so it holds every inflated
     * row view, including rows that RecyclerView has recycled for other positions.
     */
    private List<View> viewList;

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout item_word_pronounce_container;
        TextView item_word_pronounce_content;

        public Holder(View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_word_pronounce_container = itemView.findViewById(R.id.item_word_pronounce_container);
            item_word_pronounce_content = itemView.findViewById(R.id.item_word_pronounce_content);
        }
    }

    public wordPronounceAdapter(Context context, List<wordPronounceFilter> wordPronounceFilters) {
        this.context = context;
        this.wordPronounceFilters = wordPronounceFilters;
        viewList = new ArrayList<>();
    }

    @Override
    public wordPronounceAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_word_pronounce, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder( Holder holder, final int position) {

        wordPronounceFilter wordPronounceFilter = wordPronounceFilters.get(position);
        holder.item_word_pronounce_content.setText(wordPronounceFilter.getName());

        // Both branches set the background and the text color, so a recycled holder does not keep
        // the previous row's highlight.
        if ( wordPronounceFilter.isSelected()) {
            holder.item_word_pronounce_container.setBackground(context.getResources().getDrawable(R.drawable.bg_0ebd8d_6));
            holder.item_word_pronounce_content.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            holder.item_word_pronounce_container.setBackground(context.getResources().getDrawable(R.drawable.bg_eaeaea_5));
            holder.item_word_pronounce_content.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // A new listener is attached on every bind, so the reported index is the position this
        // holder was last bound to.
        holder.item_word_pronounce_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtil.FastClick() returns true, the tap is dropped and the listener is
                // not called.
                if (!ClickUtil.FastClick()) {
                    onPolishItemEvent.onItemClick(position);
                }
            }
        });
    }


    /**
     * Looks up the polish_suggestion_title and polish_suggestion_line views in every recorded item
     * view, sets the title to the grey color and hides the line.
     */
    public void Change(int index) {

        for (int i = 0; i < viewList.size(); i++) {

            View view = viewList.get(i);
            ((TextView) (view.findViewById(R.id.polish_suggestion_title))).setTextColor(context.getResources().getColor(R.color.color_666666));
            view.findViewById(R.id.polish_suggestion_line).setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return wordPronounceFilters.size();
    }

    private OnPolishItemEvent onPolishItemEvent;

    public interface OnPolishItemEvent {
        void onItemClick(int index);
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

}
