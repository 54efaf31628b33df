/*
 * Lists recent matches with their tournament, match, type, both teams and result. Taps go to an
 * onItemClickListener. A tap on the row calls onItemClick, and a tap on the tournament name calls
 * onTourClick, each with the item at the tapped position. The list can grow by addItem or be
 * replaced as a whole by addList.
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
import com.pelrorex.crichunt.models.RecentMatches;

import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder> {
    Context context;
    List<RecentMatches> list;
    /**
     * Handed to each holder when it is created, and kept by that holder.
     */
    onItemClickListener listener;

    /**
     * Only affects holders created after this call, because existing holders keep the listener
     * they were built with.
     */
    public void setOnItemClickListener(onItemClickListener listener){
        this.listener=listener;
    }

    public RecentAdapter(Context context, List<RecentMatches> list) {
        this.context = context;
        this.list = list;
    }

    public void addItem(RecentMatches item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference instead of copying, so a later addItem appends to the list the caller
     * passed in.
     */
    public void addList(List<RecentMatches> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_layout_item,parent,false);
        return new RecentViewHolder(v,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentViewHolder holder, int position) {
        RecentMatches matches = list.get(position);
        holder.tournament.setText(matches.getTournament());
        holder.match.setText(matches.getMatch());
        holder.type.setText(matches.getType());
        holder.firstTeam.setText(matches.getTeam1());
        holder.secondTeam.setText(matches.getTeam2());
        holder.result.setText(matches.getResult());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // Not static: a tap reads the adapter's list as it is now, after any addList.
    public class RecentViewHolder extends RecyclerView.ViewHolder {
        TextView tournament,match,type,firstTeam,secondTeam,result;

        public RecentViewHolder(@NonNull View itemView,onItemClickListener listener) {
            super(itemView);
            tournament = itemView.findViewById(R.id.tournamentName);
            match = itemView.findViewById(R.id.matchName);
            type = itemView.findViewById(R.id.matchType);
            firstTeam = itemView.findViewById(R.id.firstTeam);
            secondTeam = itemView.findViewById(R.id.secondTeam);
            result = itemView.findViewById(R.id.result);

            // The position check skips taps on a row that is being removed or is not yet laid out;
            // for such a row getAdapterPosition returns NO_POSITION.
            itemView.setOnClickListener(view -> {
                if (listener != null){
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION)
                        listener.onItemClick(list.get(pos));
                }
            });
            // The tournament view has its own listener, so a tap on it calls only onTourClick and
            // not the row's onItemClick.
            tournament.setOnClickListener(view -> {
                if (listener != null){
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION)
                        listener.onTourClick(list.get(pos));
                }
            });
        }
    }

    /**
     * Both callbacks receive the RecentMatches item at the tapped position.
     */
    public interface onItemClickListener {
        void onItemClick(RecentMatches item);
        void onTourClick(RecentMatches item);
    }
}
