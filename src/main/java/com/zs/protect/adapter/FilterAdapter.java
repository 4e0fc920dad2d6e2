/*
 * Shows a list of text labels in which at most one is highlighted. The row whose position equals
 * selectedPosition gets the blue text and outlined background, and every other row gets the gray
 * style. A click is only forwarded to the listener as the clicked view and its position. The
 * caller picks the new selection, passes it to setSelectedPosition and refreshes the list, because
 * that setter does not redraw.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.LabelViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<String> labels;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    private OnLabelClickListener itemClickListener = null;

    public FilterAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    public interface OnLabelClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnLabelClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_alarm_label, parent, false);
        LabelViewHolder viewHolder = new LabelViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        String label = labels.get(position);
        holder.labelView.setText(label);
        // Both branches set the color and the background, so a recycled row never keeps the
        // highlight of the row it showed before.
        if (selectedPosition == position) {
            holder.labelView.setTextColor(context.getResources().getColor((R.color.blue_4b)));
            holder.labelView.setBackground(context.getResources().getDrawable((R.drawable.blue_strock_background)));
        } else {
            holder.labelView.setTextColor(context.getResources().getColor((R.color.gray_64)));
            holder.labelView.setBackground(context.getResources().getDrawable((R.drawable.gray_background)));
        }
        holder.labelView.setOnClickListener(this);
        // The tag carries the row position that onClick passes to the listener.
        holder.labelView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener!=null){
            itemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_item_label);

        }
    }
}
