/*
 * Lists a word's forms as name/value pairs from Word_Wf, one row each, with the name and the value
 * in separate TextViews. The list passed to the constructor is kept by reference and is the only
 * data source.
 */
package com.prironex.android.adapter.vocabulary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.vocabulary.Word_Wf;

import java.util.List;

public class vocabularyWfsAdapter extends RecyclerView.Adapter<vocabularyWfsAdapter.ViewHolderWfs> {
    private Context mContext;
    private List<Word_Wf> wfs;

    /**
     * wfs must be non-null, because the constructor iterates it.
     */
    public vocabularyWfsAdapter(Context context, List<Word_Wf> wfs) {
        mContext = context;
        this.wfs = wfs;
        for (Word_Wf wf : wfs) {
            wf.getName().replace(" ", "");
        }
    }

    @NonNull
    @Override
    public ViewHolderWfs onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderWfs(LayoutInflater.from(mContext).inflate(R.layout.item_word_wfs, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderWfs holder, int position) {
        if(wfs!=null&&wfs.size()>0){
            Word_Wf wf=wfs.get(position);
            // Name and value are shown exactly as Word_Wf returns them.
            holder.item_wfs_name.setText(wf.getName());
            holder.item_wfs_content.setText(wf.getValue());
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as 0 rows.
        if(wfs!=null&&wfs.size()>0){
            return wfs.size();
        }
        return 0;
    }

    /**
     * Caches the row's container and its name and value TextViews.
     */
    class ViewHolderWfs extends RecyclerView.ViewHolder {
        LinearLayout item_wfs_container;
        TextView item_wfs_name;
        TextView item_wfs_content;
        public ViewHolderWfs(@NonNull View itemView) {
            super(itemView);
            item_wfs_container=itemView.findViewById(R.id.item_wfs_container);
            item_wfs_name = itemView.findViewById(R.id.item_wfs_name);
            item_wfs_content = itemView.findViewById(R.id.item_wfs_content);
        }
    }

}
