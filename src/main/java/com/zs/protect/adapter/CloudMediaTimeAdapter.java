/*
 * Lists the time ranges of cloud media files as "start~end" clock text, with the selected position
 * in red and the others in blue. The adapter is itself the click listener for every row container.
 * onBindViewHolder stores the row's position in the container's tag, and onClick reads it back and
 * passes it to the TimeItemClickListener. setSelectedPosition only changes the field, so the
 * colours update on the next bind.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.sdk.bean.cloudmedia.CloudMediaFileInfoBean;
import com.zs.protect.R;

import java.util.List;

public class CloudMediaTimeAdapter extends RecyclerView.Adapter<CloudMediaTimeAdapter.TimeViewHolder> implements View.OnClickListener {

    /**
     * Defaults to 0, so the first row is highlighted until a position is set.
     */
    private int selectedPosition;
    private final Context context;
    private final List<CloudMediaFileInfoBean> items;
    /**
     * While this is null, clicks are ignored.
     */
    private TimeItemClickListener listener = null;

    public CloudMediaTimeAdapter(Context context, List<CloudMediaFileInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cloud_time,null);
        return new TimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {

        CloudMediaFileInfoBean mediaFileInfoBean = items.get(position);
        // Cleared first because a recycled holder may still show an earlier row's text. A null
        // bean keeps it empty.
        holder.timeText.setText("");
        if (mediaFileInfoBean != null) {
            String startTime = mediaFileInfoBean.startTime;
            String endTime = mediaFileInfoBean.endTime;
            // Times are split on the space and only the part after it is shown, e.g. "day
            // 08:00:00" and "day 09:30:00" give "08:00:00~09:30:00". A start without a space
            // leaves the text empty; an end without one shows only the start.
            if (startTime.contains(" ")) {
                String[] times = startTime.split(" ");
                // Only the second space-separated token is used. For "a b c", the text shown is
                // "b".
                String timeText = times[1];
                if (endTime.contains(" ")) {
                    timeText += "~" + endTime.split(" ")[1];
                }
                holder.timeText.setText(timeText);
            }
        }
        if (selectedPosition == position) {
            holder.timeText.setTextColor(context.getResources().getColor(R.color.color_ff0000));

        } else {
            holder.timeText.setTextColor(context.getResources().getColor(R.color.color_1B8FFF));
        }
        holder.container.setOnClickListener(this);
        // The tag holds the position at bind time, and onClick casts it back to int.
        holder.container.setTag(position);
    }

    /**
     * Does not notify the adapter, so the caller must refresh the list for the colours to change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position comes from the container's tag set in onBindViewHolder.
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * 定义ViewHolder
     */
    class TimeViewHolder extends RecyclerView.ViewHolder {

        private TextView timeText;
        private RelativeLayout container;

        public TimeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            timeText = itemView.findViewById(R.id.time_text);
        }
    }

    /**
     * 定义item,item的的点击事件
     */
    public interface TimeItemClickListener {
        /**
         * position is the row index stored at bind time.
         */
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(TimeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
