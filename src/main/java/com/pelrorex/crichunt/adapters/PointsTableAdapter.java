/*
 * Binds PointsTable items to a RecyclerView in which every row is either a group header or a team
 * line. Each row inflates the same layout and shows only one of its two sections. Team lines load
 * the flag image with Glide and show a shortened team name from getSmallCountryName.
 */
package com.pelrorex.crichunt.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrorex.crichunt.R;
import com.pelrorex.crichunt.models.PointsTable;

import java.util.List;

public class PointsTableAdapter extends RecyclerView.Adapter<PointsTableAdapter.PointsTableViewHolder> {
    Context context;
    List<PointsTable> list;
    /**
     * The adapter keeps the given list itself and changes it directly in addItem, so the caller
     * shares the same list.
     */
    public PointsTableAdapter(Context context, List<PointsTable> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends one row and refreshes the whole list, not just the inserted position.
     */
    public void addItem(PointsTable item) {
        list.add(item);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PointsTableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.points_table_layout,parent,false);
        return new PointsTableViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PointsTableViewHolder holder, int position) {
        PointsTable item = list.get(position);
        // Both branches set the visibility of both sections, because a recycled holder may still
        // show the other kind of row.
        if (item.getIsTableHead()) {
            holder.header.setVisibility(View.VISIBLE);
            holder.body.setVisibility(View.GONE);
            holder.group.setText(item.getHead());

        }
        else {
            holder.header.setVisibility(View.GONE);
            holder.body.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously, so the flag can appear after the rest of the
            // row.
            Glide.with(context).load(item.getTeamFlagLink()).into(holder.flag);
            holder.team.setText(getSmallCountryName(item.getTeam()));
            holder.mat.setText(item.getMat());
            holder.won.setText(item.getWon());
            holder.lost.setText(item.getLost());
            holder.pts.setText(item.getPts());
            holder.nrr.setText(item.getNrr());

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds the short team label. Names of four characters or fewer are upper-cased: "Oman" gives
     * "OMAN". A name with spaces keeps the first character of each word as written: "Sri Lanka"
     * gives "SL". Any other name is cut to three characters and upper-cased: "India" gives "IND".
     */
    public String getSmallCountryName(String countryName) {
        if (countryName.length() <= 4) {
            return countryName.toUpperCase();
        }
        else {
            if (countryName.contains(" ")) {
                String[] splitString = countryName.split(" ");
                String shortName = "";
                for (int i = 0; i < splitString.length; i++) {
                    String s = splitString[i];
                    String prefix = s.substring(0,1);

                    shortName = shortName.concat(prefix);
                }
                return shortName;
            }
            else {
                String shortName = countryName.substring(0,3);
                return shortName.toUpperCase();
            }

        }
    }
    /**
     * Holds both the header and the team sections of a row, since the same layout serves both
     * kinds.
     */
    public static class PointsTableViewHolder extends RecyclerView.ViewHolder {
        TextView group,team,mat,won,lost,pts,nrr;
        ImageView flag;
        LinearLayoutCompat header, body;
        public PointsTableViewHolder(@NonNull View itemView) {
            super(itemView);
            group = itemView.findViewById(R.id.group);
            flag = itemView.findViewById(R.id.flag_icon);
            team = itemView.findViewById(R.id.teamName);
            mat = itemView.findViewById(R.id.mat);
            won = itemView.findViewById(R.id.won);
            lost = itemView.findViewById(R.id.lost);
            pts = itemView.findViewById(R.id.pts);
            nrr = itemView.findViewById(R.id.nrr);
            header = itemView.findViewById(R.id.heading_layout);
            body = itemView.findViewById(R.id.teamLayout);
        }
    }
}
