/*
 * Binds a list of SmokeEntity records into RecyclerView rows and opens SmokeDetailsActivity when a
 * row is tapped. onCreateViewHolder inflates item_smoke, and SmokeViewHolder looks up the row's
 * views once. onBindViewHolder then fills every view from the entity at that position, choosing
 * normal or abnormal artwork from three flags: fault, alarm and low battery. The status sentence
 * built during binding is captured and sent to the details screen as the "last" extra, so the row
 * and the details screen show the same wording.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.R;
import com.zs.protect.entity.SmokeEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.view.zed.smoke.SmokeDetailsActivity;

import java.util.List;

public class SmokeAdapter extends RecyclerView.Adapter<SmokeAdapter.SmokeViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * itself.
     */
    private final List<SmokeEntity> smokeList;

    public SmokeAdapter(Context context, List<SmokeEntity> smokeList) {
        this.context = context;
        this.smokeList = smokeList;
    }

    @NonNull
    @Override
    public SmokeAdapter.SmokeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_smoke, parent, false);
        return new SmokeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SmokeAdapter.SmokeViewHolder holder, int position) {

        SmokeEntity smoke = smokeList.get(position);
        // An empty or null name falls back to a fixed default label, so the name view is never
        // blank.
        holder.nameText.setText(TextUtils.isEmpty(smoke.getName()) ? "烟感设备" : smoke.getName());
        // Each flag's icon is set both ways, VISIBLE or GONE, because a recycled holder still
        // carries the visibility from its previous row.
        if (!smoke.isFault()) {
            holder.faultIcon.setVisibility(View.GONE);
        } else {
            holder.faultIcon.setVisibility(View.VISIBLE);
        }

        if (smoke.isAlarm()) {
            holder.alarmIcon.setVisibility(View.VISIBLE);
        } else {
            holder.alarmIcon.setVisibility(View.GONE);
        }

        if (smoke.isLowBattery()) {
            holder.lowBatteryIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lowBatteryIcon.setVisibility(View.GONE);
        }

        // The battery value goes into the label as is; for example, 80 gives 电量(80%).
        holder.batteryText.setText("电量(" + smoke.getBattery() + "%)");

        // text stays empty unless a last-check time exists, and lastText is reset so a recycled
        // row never keeps an older sentence.
        String text = "";
        holder.lastText.setText("");

        // Any one of the three flags puts the row into the abnormal style; only all three false
        // counts as normal.
        if (!smoke.isLowBattery() && !smoke.isAlarm() && !smoke.isFault()) {//正常
            holder.statusIcon.setBackground(context.getResources().getDrawable(R.mipmap.ic_smoke_normal));
            holder.statusBadge.setBackground(context.getResources().getDrawable(R.drawable.ic_tag_normal));
            if (!TextUtils.isEmpty(smoke.getLast())) {
                text = AppPreferences.INSTANCE.formatDateTime(smoke.getLast()) + " 检测，运行正常";
                holder.lastText.setText(text);
            } else {
                // With no last-check time, the creation time is shown instead and text stays
                // empty. If creation is also null, lastText stays empty.
                if (smoke.getCreated() != null) {
                    String at = AppPreferences.INSTANCE.formatDateTime(smoke.getCreated().getAt());
                    holder.lastText.setText("该设备于" + at + "添加");
                }
            }
        } else {
            // Mirrors the normal branch, differing only in the artwork and the status wording of
            // the sentence.
            holder.statusIcon.setBackground(context.getResources().getDrawable(R.mipmap.ic_smoke_abnoraml));
            holder.statusBadge.setBackground(context.getResources().getDrawable(R.drawable.ic_tag_error));
            if (!TextUtils.isEmpty(smoke.getLast())) {
                text = AppPreferences.INSTANCE.formatDateTime(smoke.getLast()) + " 检测，运行异常";
                holder.lastText.setText(text);
            } else {
                if (smoke.getCreated() != null) {
                    String at = AppPreferences.INSTANCE.formatDateTime(smoke.getCreated().getAt());
                    holder.lastText.setText("该设备于" + at + "添加");
                }
            }
        }

        // A final copy lets the anonymous listener capture the sentence; it is fixed at bind time,
        // not rebuilt on tap.
        final String finalText = text;
        // The listener is replaced on every bind, so a tap always uses the entity most recently
        // bound to this holder.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SmokeDetailsActivity.class);
                intent.putExtra("battery", smoke.getBattery());
                intent.putExtra("devId", smoke.get_id());
                intent.putExtra("sbdl", smoke.isLowBattery());
                intent.putExtra("work_status", smoke.isFault());
                intent.putExtra("ywjc", smoke.isAlarm());
                // An empty or null sn or name is sent as an empty string, so neither extra is ever
                // null.
                intent.putExtra("sn", TextUtils.isEmpty(smoke.getSn()) ? "" : smoke.getSn());
                intent.putExtra("dev_name", TextUtils.isEmpty(smoke.getName()) ? "" : smoke.getName());
                intent.putExtra("last", finalText);
                // creatTime is left out entirely when there is no creation record, while every
                // other extra is always put.
                if (smoke.getCreated() != null) {
                    intent.putExtra("creatTime", TextUtils.isEmpty(smoke.getCreated().getAt()) ? "" : smoke.getCreated().getAt());
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be built before data arrives.
        return smokeList != null ? smokeList.size() : 0;
    }

    /**
     * Caches the row's views once per inflated layout, so each bind avoids repeated findViewById
     * lookups.
     */
    class SmokeViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private TextView nameText;
        private ImageView statusIcon, faultIcon, alarmIcon, lowBatteryIcon, statusBadge;
        private TextView batteryText, lastText;

        public SmokeViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.smoke_container);
            nameText = itemView.findViewById(R.id.sensor_name);
            statusIcon = itemView.findViewById(R.id.status_icon);
            faultIcon = itemView.findViewById(R.id.work_icon);
            alarmIcon = itemView.findViewById(R.id.alarm_icon);
            lowBatteryIcon = itemView.findViewById(R.id.battery_status);
            batteryText = itemView.findViewById(R.id.power);
            statusBadge = itemView.findViewById(R.id.status_icon_status);
            lastText = itemView.findViewById(R.id.last_check);
        }
    }

}
