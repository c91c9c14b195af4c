/*
 * Shows a live Realm list of schools, one Chinese school name per row, and reports row clicks by
 * adapter position to an optional listener. Auto-update is on, so rows follow Realm changes and
 * any data passed in later through updateData.
 */
package com.ralravik.ealumni;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.ealumni.databinding.ItemTextOnlyBinding;
import com.ralravik.ealumni.models.School;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class SchoolAdapter extends RealmRecyclerViewAdapter<School, RecyclerView.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView textView;

        public ViewHolder(@NonNull ItemTextOnlyBinding binding) {
            super(binding.getRoot());

            itemView = binding.itemView;
            textView = binding.textView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public SchoolAdapter(RealmResults<School> data) {
        // The second argument turns on auto-update, so the list refreshes itself when the results
        // change.
        super(data, true);
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        School data = getItem(position);

        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // The position is read at click time, not bind time, so it stays correct after
                // rows move. It can be NO_POSITION while a row is being removed, and a null
                // listener ignores the click.
                onItemClickListener.onItemClick(view, holder.getBindingAdapterPosition());
            }
        });
        holder.textView.setText(data.getNameChinese());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemTextOnlyBinding viewBinding =
            ItemTextOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(viewBinding);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
