/*
 * Binds ScoreCard rows to a RecyclerView that uses a single layout with a heading cell and five
 * value cells. Each row is styled by its type: "heading" rows show only the heading text on a
 * heading-colored band. "subHeading" rows use a grey band, and every other type is a white row;
 * both of these fill all five columns through setItemText. The list is fixed at construction,
 * because the adapter has no method to add or replace items.
 */
package com.pelrorex.crichunt.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.crichunt.R;
import com.pelrorex.crichunt.models.ScoreCard;

import java.util.List;

public class ScoreCardAdapter extends RecyclerView.Adapter<ScoreCardAdapter.ScoreCardViewHolder> {
    List<ScoreCard> list;
    Context context;
    public ScoreCardAdapter(List<ScoreCard> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ScoreCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_layout,parent,false);
        return new ScoreCardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreCardViewHolder holder, int position) {
        ScoreCard card = list.get(position);
        // The type text decides the style. Any value other than "heading" or "subHeading" falls
        // through to the plain white row.
        if (card.getType().equals("heading")) {
            // Background and text color are set on every bind, because a recycled holder keeps the
            // colors of whatever row it showed before.
            holder.headingLayout.setBackgroundColor(context.getColor(R.color.heading_color));
            holder.heading.setTextColor(context.getColor(R.color.white));
            holder.heading.setText(card.getHeading());
            // A heading row shows only the heading text, so the five value columns are hidden.
            holder.first.setVisibility(View.GONE);
            holder.second.setVisibility(View.GONE);
            holder.third.setVisibility(View.GONE);
            holder.fourth.setVisibility(View.GONE);
            holder.fifth.setVisibility(View.GONE);
        }
        else if (card.getType().equals("subHeading")) {
            // A subheading differs from a plain row only in its grey background.
            holder.headingLayout.setBackgroundColor(context.getColor(R.color.grey));
            holder.heading.setTextColor(context.getColor(R.color.black));
            setItemText(holder,card);
        }
        else {
            holder.headingLayout.setBackgroundColor(context.getColor(R.color.white));
            holder.heading.setTextColor(context.getColor(R.color.black));
            setItemText(holder,card);

        }
    }

    /**
     * Fills the heading and the five value columns from the card, and shows the columns that a
     * holder last bound to a heading hid. Used for every type except "heading".
     */
    public void setItemText(ScoreCardViewHolder holder, ScoreCard card) {
        holder.first.setVisibility(View.VISIBLE);
        holder.second.setVisibility(View.VISIBLE);
        holder.third.setVisibility(View.VISIBLE);
        holder.fourth.setVisibility(View.VISIBLE);
        holder.fifth.setVisibility(View.VISIBLE);
        holder.heading.setText(card.getHeading());
        holder.first.setText(card.getFirst());
        holder.second.setText(card.getSecond());
        holder.third.setText(card.getThird());
        holder.fourth.setText(card.getFourth());
        holder.fifth.setText(card.getFifth());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the heading band and the six text views, so binding does not search the view tree
     * again.
     */
    public static class ScoreCardViewHolder extends RecyclerView.ViewHolder {
        TextView heading, first, second, third, fourth,fifth;
        LinearLayoutCompat headingLayout;
        public ScoreCardViewHolder(@NonNull View itemView) {
            super(itemView);
            headingLayout = itemView.findViewById(R.id.heading_layout);
            heading = itemView.findViewById(R.id.heading);
            first = itemView.findViewById(R.id.firstItem);
            second = itemView.findViewById(R.id.secondItem);
            third = itemView.findViewById(R.id.thirdItem);
            fourth = itemView.findViewById(R.id.forthItem);
            fifth = itemView.findViewById(R.id.fifthItem);
        }
    }
}
