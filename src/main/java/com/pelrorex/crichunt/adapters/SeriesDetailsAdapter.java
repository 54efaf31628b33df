/*
 * Shows the rows that SeriesDetailsActivity parses from a series page: match title, venue,
 * formatted time and result. Rows arrive one at a time through addItem, which the activity calls
 * on the UI thread as it parses.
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
import com.pelrorex.crichunt.models.SeriesDetails;

import java.util.List;

public class SeriesDetailsAdapter extends RecyclerView.Adapter<SeriesDetailsAdapter.SeriesDetailsViewHolder> {
    Context context;
    List<SeriesDetails> list;
    public SeriesDetailsAdapter(Context context, List<SeriesDetails> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * The list is the one passed in, and it is changed directly. Each call refreshes every row, so
     * a page with many matches redraws the full list once per match.
     */
    public void addItem(SeriesDetails item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public static class SeriesDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView match;
        TextView venue;
        TextView time;
        TextView result;
        public SeriesDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            match = itemView.findViewById(R.id.matchTitle);
            venue = itemView.findViewById(R.id.venueShow);
            time = itemView.findViewById(R.id.timeShow);
            result = itemView.findViewById(R.id.resultShow);
        }
    }


    @NonNull
    @Override
    public SeriesDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedules_details_item,parent,false);
        return new SeriesDetailsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesDetailsViewHolder holder, int position) {
        holder.match.setText(list.get(position).getMatch());
        holder.venue.setText(list.get(position).getVenue());
        // The time is already formatted text, or an empty string when the page gave no timestamp.
        holder.time.setText(list.get(position).getTime());
        holder.result.setText(list.get(position).getResult());
    }

    @Override
    public int getItemCount() { return list.size(); }
}
