/*
 * Binds a list of PronunciationErrorCorrectionInfo_Word entries to rows inflated from
 * item_polish_pronounce_suggestion. Each Holder looks up the row's container, title text and play
 * image when it is created, and records the row view in viewList. The row count follows the list
 * size.
 */
package com.prironex.android.adapter.polish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;

import java.util.ArrayList;
import java.util.List;

public class polish_Pronounce_Suggestion_Adapter extends RecyclerView.Adapter<polish_Pronounce_Suggestion_Adapter.Holder> {



    private Context context;
    /**
     * Held by reference, so getItemCount reflects later changes to the caller's list.
     */
    private List<PronunciationErrorCorrectionInfo_Word> polishWords;

    private OnPolishItemEvent onPolishItemEvent;

    /**
     * Grows by one view for each created holder; nothing here removes entries.
     */
    private List<View> viewList;
    public polish_Pronounce_Suggestion_Adapter(Context context, List<PronunciationErrorCorrectionInfo_Word> polishWords) {
        this.context = context;
        this.polishWords = polishWords;
        viewList = new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_polish_pronounce_suggestion, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        PronunciationErrorCorrectionInfo_Word word = polishWords.get(position);

        //Set Click
        holder.polish_pronounce_suggestion_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return polishWords.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout polish_pronounce_suggestion_container;
        TextView polish_pronounce_suggestion_title;
        ImageView polish_pronounce_suggestion_play;
        public Holder(@NonNull View itemView) {
            super(itemView);
            // Recorded before the lookups, so every holder's view lands in viewList even if a
            // lookup finds nothing.
            viewList.add(itemView);
            polish_pronounce_suggestion_container = (LinearLayout)itemView.findViewById(R.id.polish_pronounce_suggestion_container);
            polish_pronounce_suggestion_title = (TextView)itemView.findViewById(R.id.polish_pronounce_suggestion_title);
            polish_pronounce_suggestion_play= itemView.findViewById(R.id.polish_pronounce_suggestion_play);
        }
    }

    /**
     * Stores the callback, replacing any earlier one.
     */
    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    /**
     * Receives the position of a row in polishWords.
     */
    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }
}
