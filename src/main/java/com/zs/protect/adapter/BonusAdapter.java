/*
 * Binds account-credit entries into rows of reward_list_item for a RecyclerView.
 * onCreateViewHolder inflates a row, and BonusViewHolder caches its views. onBindViewHolder picks
 * an icon by title, formats the amount as a plus-prefixed two-decimal value, and writes the
 * details and a shortened creation time.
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
import com.zs.protect.entity.BaunsToAccountEntity;
import com.zs.protect.format.AppPreferences;

import java.util.List;

public class BonusAdapter extends RecyclerView.Adapter<BonusAdapter.BonusViewHolder>  {
    private final List<BaunsToAccountEntity> entries;
    private final Context context;
    public BonusAdapter(Context context, List<BaunsToAccountEntity> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public void onBindViewHolder(@NonNull BonusViewHolder holder, int position) {
        final BaunsToAccountEntity entryEntity = entries.get(position);
        // A title equal to the fixed bonus-credited label gets the down-arrow background, and any
        // other non-empty title gets the account money background. An empty or null title clears
        // both the text and the icon.
        if (!TextUtils.isEmpty(entryEntity.getTitle())) {
            String title = entryEntity.getTitle();
            holder.titleText.setText(title);
            if (title.equals("奖金到账")) {
                holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.arrow_down_bg));
            } else {
                holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.account_account_moery_bg));
            }
        } else {
            holder.titleText.setText("");
            holder.iconView.setBackground(null);
        }
        if (!TextUtils.isEmpty(entryEntity.getMoney())) {
            // The amount string must parse as a double, otherwise Double.parseDouble throws
            // NumberFormatException. %.2f rounds half up to two decimals, so 3.456 shows as +3.46
            // and 12 as +12.00.
            double moneyDouble = Double.parseDouble(entryEntity.getMoney());
            String money = String.format("%.2f", moneyDouble);
            holder.moneyText.setText("+" + money);
        } else {
            holder.moneyText.setText("");
        }

        // Details fall back to an empty string, so a recycled row does not keep old details.
        holder.detailsText.setText(TextUtils.isEmpty(entryEntity.getDetails()) ? "" : entryEntity.getDetails());
        // Time is written only when a created timestamp exists. The formatted value is cut to 16
        // characters when it contains a colon and is longer, so yyyy-MM-dd HH:mm:ss becomes
        // yyyy-MM-dd HH:mm.
        if (entryEntity.getCreated() != null) {
            if (!TextUtils.isEmpty(entryEntity.getCreated().getAt())) {
                String time = AppPreferences.INSTANCE.formatDateTime(entryEntity.getCreated().getAt());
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
        }
    }

    @NonNull
    @Override
    public BonusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.reward_list_item, parent, false);
        BonusViewHolder holder = new BonusViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return entries != null ? entries.size() : 0;
    }

    /**
     * Holds the five row views, found once at creation, so binding only sets their content.
     */
    class BonusViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText, detailsText, moneyText, timeText;
        private ImageView iconView;

        public BonusViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iconView);
            titleText = itemView.findViewById(R.id.titleText);
            moneyText = itemView.findViewById(R.id.moneyText);
            detailsText = itemView.findViewById(R.id.detailsText);
            timeText = itemView.findViewById(R.id.timeText);
        }
    }
}
