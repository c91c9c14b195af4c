package com.ralravik.ealumni;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.ealumni.databinding.ItemTextOnlyBinding;
import com.ralravik.ealumni.models.School;

import d.b.q0;
import d.b.r0;

public class SchoolAdapter extends q0<School, RecyclerView.e0> {

    public static class ViewHolder extends RecyclerView.e0 {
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

    public SchoolAdapter(r0<School> data) {
        super(data, true);
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.e0 viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        School data = getItem(position);

        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, holder.getBindingAdapterPosition());
            }
        });
        holder.textView.setText(data.getNameChinese());
    }

    @Override
    public RecyclerView.e0 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemTextOnlyBinding viewBinding =
            ItemTextOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(viewBinding);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
