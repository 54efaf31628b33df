/*
 * Lists upcoming matches with their tournament, match, time and date, and reports a tapped row's
 * Upcoming item to an onItemClickListener. Items can be appended with addItem, or the whole list
 * can be replaced with addList. The listener is handed to each holder when the holder is created,
 * so it must be set before the rows are first built.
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
import com.pelrorex.crichunt.models.Upcoming;

import java.util.List;

public class UpcomingAdapter extends RecyclerView.Adapter<UpcomingAdapter.UpcomingViewHolder> {

    /**
     * Public, so other code can read the current rows directly; after addList it is the list that
     * was passed in.
     */
    public List<Upcoming> list;
    Context context;
    onItemClickListener listener;

    public UpcomingAdapter(Context context, List<Upcoming> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends to the current list object, which may be the caller's list, and redraws every row.
     */
    public void addItem(Upcoming item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference without copying; later changes to the caller's list show up after the
     * next notify.
     */
    public void addList(List<Upcoming> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Holders that already exist keep the listener they were created with, so calling this later
     * affects only new holders.
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public UpcomingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_layout_item,parent,false);
        return new UpcomingViewHolder(v,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull UpcomingViewHolder holder, int position) {
        Upcoming upcoming = list.get(position);
        holder.tournament.setText(upcoming.getTournament());
        holder.match.setText(upcoming.getMatch());
        // Time and date come as ready-made strings from the item; no formatting is done here.
        holder.time.setText(upcoming.getTime());
        holder.date.setText(upcoming.getDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // Not static: a tap reads the adapter's list as it is now, after any addList.
    public class UpcomingViewHolder extends RecyclerView.ViewHolder {
        TextView tournament;
        TextView match;
        TextView time;
        TextView date;
        TextView timeInGmt;

        public UpcomingViewHolder(@NonNull View itemView, onItemClickListener listener) {
            super(itemView);
            tournament = itemView.findViewById(R.id.tournamentName);
            match = itemView.findViewById(R.id.matchName);
            time = itemView.findViewById(R.id.timeText);
            date = itemView.findViewById(R.id.dateText);
            timeInGmt = itemView.findViewById(R.id.timeInGmt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Skips taps on rows that are being removed or are not yet laid out, which
                        // report NO_POSITION.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(list.get(position));
                        }
                    }
                }
            });
        }
    }

    public interface onItemClickListener {
        void onItemClick(Upcoming item);
    }
}
