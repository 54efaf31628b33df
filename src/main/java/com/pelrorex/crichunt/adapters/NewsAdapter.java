/*
 * Binds a list of News items to rows inflated from news_layout, showing each item's title and
 * description. onCreateViewHolder hands the current listener to each new holder, and the holder's
 * click handler looks up the tapped item in the adapter's list.
 */
package com.pelrorex.crichunt.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.crichunt.R;
import com.pelrorex.crichunt.models.News;

import java.util.List;

/**
 * Lists news items by title and description. Tapping a row passes that News to the listener.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    Context context;
    List<News> list;
    onItemClickListener listener;

    public NewsAdapter(Context context, List<News> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Each holder keeps the listener it was given when created, so set this before rows are first
     * laid out; holders created earlier keep their old listener, which may be null.
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the caller's list itself and redraws every row, since no per-item change is known.
     */
    public void addList(List<News> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_layout, parent, false);
        return new NewsViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        holder.title.setText(list.get(position).getTitle());
        holder.description.setText(list.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since the count is read from it directly.
        return list.size();
    }

    // Not static: a tap reads the adapter's list as it is now, after any addList.
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;

        public NewsViewHolder(@NonNull View itemView, onItemClickListener listener) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);

            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    // The position is read at tap time rather than bind time, so it follows the
                    // row's current place; NO_POSITION means the row has no item to report, for
                    // example while it is being removed.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION)
                        listener.onItemClick(list.get(pos));
                }
            });
        }
    }

    public interface onItemClickListener {
        void onItemClick(News news);
    }
}
