/*
 * Lists recorded time ranges from FunFileData entries as start~end text and highlights one row in
 * blue. The caller picks the highlighted row through setSelectedPosition, which does not redraw on
 * its own. Taps on a row's container reach the caller's listener as the view plus its position.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.funsdk.support.models.FunFileData;
import com.zs.protect.R;

import java.util.List;

public class TimeRangeAdapter extends RecyclerView.Adapter<TimeRangeAdapter.TimeViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<FunFileData> timeRanges;
    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition;
    private OnTimeClickListener itemClickListener = null;

    public TimeRangeAdapter(Context context, List<FunFileData> timeRanges) {
        this.context = context;
        this.timeRanges = timeRanges;
    }

    public interface OnTimeClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnTimeClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_day_plan_time, null);
        TimeViewHolder timeViewHolder = new TimeViewHolder(inflate);
        return timeViewHolder;
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {
        FunFileData data = timeRanges.get(position);
        // A null entry shows no text but is still colored and clickable.
        holder.timeView.setText("");
        if (data != null) {
            String startTimeStr = data.getBeginTimeStr();
            String endTimeStr = data.getEndTimeStr();
            // The two strings are joined with a tilde, with no reformatting.
            holder.timeView.setText(startTimeStr + "~" + endTimeStr);
        }
        // Both branches set the color, so a recycled row never keeps an old highlight.
        if (selectedPosition == position) {
            holder.timeView.setTextColor(context.getResources().getColor(R.color.blue_4b));
        } else {
            holder.timeView.setTextColor(context.getResources().getColor(R.color.gray_99));
        }
        holder.container.setOnClickListener(this);
        // The tag carries the position that onClick hands to the listener.
        holder.container.setTag(position);
    }

    /**
     * 有录像的返回时间段数量，否则返回0
     */
    @Override
    public int getItemCount() {
        if (timeRanges == null) {
            return 0;
        }
        if (timeRanges != null) {
            return timeRanges.size();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView timeView;

        public TimeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.relative_day_plan_time_point);
            timeView = itemView.findViewById(R.id.tv_time_point);
        }
    }
}
