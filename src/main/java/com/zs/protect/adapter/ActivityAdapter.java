/*
 * Binds a list of invitation entries into rows of the invite_list_item layout for a RecyclerView.
 * onCreateViewHolder inflates a row, and ActivityViewHolder looks up its five views once.
 * onBindViewHolder fills those views from the entry at the given position, clearing mobile, time,
 * status and icon first. Time and status are filled only when the entry has a non-null inviter.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.R;
import com.zs.protect.entity.MineActivityEntity;
import com.zs.protect.format.AppPreferences;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> {

    /**
     * Stored as passed in and not copied. getItemCount treats a null list as empty, so
     * onBindViewHolder is only asked for positions below that count.
     */
    private final List<MineActivityEntity> activities;
    private final Context context;
    public ActivityAdapter(Context context, List<MineActivityEntity> activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {

        final MineActivityEntity activity = activities.get(position);
        // An empty or null name falls back to a fixed placeholder label.
        holder.nameText.setText(TextUtils.isEmpty(activity.getName()) ? "用户" : activity.getName());

        // The mobile keeps its first three characters and everything from index 7 on, so indices 3
        // to 6 become four asterisks; for example 01234567890 becomes 012****7890. An empty or
        // null mobile shows as an empty string.
        String mobile = "";
        if (!TextUtils.isEmpty(activity.getMobile())) {
            mobile = activity.getMobile();
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        }
        holder.mobileText.setText(mobile);
        // These resets are needed because rows are recycled: without them a row bound earlier with
        // a time or step would keep that text, badge or icon.
        holder.timeText.setText("");
        holder.statusText.setText("");
        holder.statusText.setBackground(null);
        holder.iconView.setVisibility(View.INVISIBLE);

        if (activity.getInviter() != null) {
            MineActivityEntity.InviterBean inviter = activity.getInviter();
            if (!TextUtils.isEmpty(inviter.getAt())) {
                // When the formatted value contains a colon and is longer than 16 characters, only
                // the first 16 are kept, so a yyyy-MM-dd HH:mm:ss value would show as yyyy-MM-dd
                // HH:mm. A value without a colon is shown unchanged.
                String time = AppPreferences.INSTANCE.formatDateTime(inviter.getAt());
                if (time.contains(":")) {
                    if (time.length() > 16) {
                        time = time.substring(0, 16);
                        holder.timeText.setText(time);
                    } else {
                        holder.timeText.setText(time);
                    }
                } else {
                    holder.timeText.setText(time);
                }
            }

            if (inviter.getStep() != null) {
                // Step 0 gets the gray badge with the icon shown. Any other non-null step gets the
                // blue badge with the icon hidden but still taking space. A null step leaves the
                // status text and badge empty and the icon hidden.
                if (inviter.getStep() == 0) {
                    holder.statusText.setText("已注册");
                    holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.half_gray_button));
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.statusText.setText("已下单");
                    holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.blue_button));
                    holder.iconView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.invite_list_item, parent, false);
        ActivityViewHolder holder = new ActivityViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return activities != null ? activities.size() : 0;
    }

    /**
     * Caches the row's views so each bind only sets their content instead of searching the view
     * tree again.
     */
    public class ActivityViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, statusText, mobileText, timeText;
        private ImageView iconView;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iconView);
            nameText = itemView.findViewById(R.id.nameText);
            statusText = itemView.findViewById(R.id.statusText);
            mobileText = itemView.findViewById(R.id.mobileText);
            timeText = itemView.findViewById(R.id.timeText);
        }
    }
}
