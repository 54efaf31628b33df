/*
 * Lists cricket series by name and date and reports a tapped row's Series to an
 * onItemClickListener. Items can be appended one at a time with addItem, or the whole list can be
 * swapped with addList. Each holder receives the listener when it is created, so
 * setOnItemClickListener must be called before the rows are first built.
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
import com.pelrorex.crichunt.models.Series;

import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {
    Context context;
    List<Series> list;
    onItemClickListener listener;

    /**
     * The given list is kept by reference, so addItem appends to the caller's list.
     */
    public SeriesAdapter(Context context, List<Series> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Holders that already exist keep the listener they were created with, so calling this later
     * affects only new holders.
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void addItem(Series item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference without copying and redraws all rows.
     */
    public void addList(List<Series> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    // Not static: a tap reads the adapter's list as it is now, after any addList.
    public class SeriesViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        public SeriesViewHolder(@NonNull View itemView, onItemClickListener listener) {
            super(itemView);
            title = itemView.findViewById(R.id.tournamentName);
            date = itemView.findViewById(R.id.dateText);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // A row that is being removed or is not yet laid out reports NO_POSITION,
                        // and the tap is ignored.
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            listener.onItemClick(list.get(pos));
                        }
                    }
                }
            });
        }
    }

    public interface onItemClickListener {
        void onItemClick(Series item);
    }


    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedules_item_layout,parent,false);
        return new SeriesViewHolder(v,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder, int position) {
        holder.title.setText(list.get(position).getName());
        holder.date.setText(list.get(position).getDate());
    }

    @Override
    public int getItemCount() { return list.size();
    }
}
