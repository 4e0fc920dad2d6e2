/*
 * Lists withdrawal records in a RecyclerView, one row per RetBean, with no click handling.
 * onBindViewHolder chooses the labels, colours, icon and sign of the amount from the record's
 * step: 0 is in progress, 1 is succeeded and 2 is refunded after a failure. It then shows a
 * timestamp, preferring the updated time over the created time. Each time is formatted through
 * AppPreferences and cut to 16 characters when longer.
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
import com.zs.protect.entity.WithDrawDetailsEntity;
import com.zs.protect.format.AppPreferences;

import java.util.List;

public class WithDrawAdapter extends RecyclerView.Adapter<WithDrawAdapter.WithDrawViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied; the row count follows this list's current size.
     */
    private final List<WithDrawDetailsEntity.RetBean> withDrawItems;

    public WithDrawAdapter(Context context, List<WithDrawDetailsEntity.RetBean> withDrawItems) {
        this.context = context;
        this.withDrawItems = withDrawItems;
    }

    @NonNull
    @Override
    public WithDrawAdapter.WithDrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_with_draw_details, parent, false);
        return new WithDrawViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithDrawAdapter.WithDrawViewHolder holder, int position) {

        WithDrawDetailsEntity.RetBean bean = withDrawItems.get(position);
        // moneyText is cleared first because each case sets it only when a money string is
        // present.
        holder.moneyText.setText("");

        // A step other than 0, 1 or 2 matches no case, so the type, status, icon and reason views
        // keep whatever they last showed.
        switch (bean.getStep()) {

            case 0://提现中
                holder.typeText.setText("余额提现");
                holder.statusText.setText("提现中");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.progress_green));
                holder.iconView.setBackground(context.getResources().getDrawable(R.mipmap.ic_withdraw_icon));
                if (!TextUtils.isEmpty(bean.getMoney())) {
                    // money must parse as a double; it is rounded to two decimals, so "12.5"
                    // becomes 12.50 and shows as -12.50.
                    String money = String.format("%.2f", Double.parseDouble(bean.getMoney()));
                    holder.moneyText.setText("-" + money);
                    holder.moneyText.setTextColor(context.getResources().getColor(R.color.money_red));
                }
                // The reason line is hidden for steps 0 and 1 and shown only for refunds.
                holder.reasonText.setVisibility(View.GONE);

                break;
            case 1://成功
                holder.typeText.setText("余额提现");
                holder.statusText.setText("提现成功");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.progress_progressing));
                holder.iconView.setBackground(context.getResources().getDrawable(R.mipmap.ic_withdraw_icon));
                if (!TextUtils.isEmpty(bean.getMoney())) {
                    String money = String.format("%.2f", Double.parseDouble(bean.getMoney()));
                    holder.moneyText.setText("-" + money);
                    holder.moneyText.setTextColor(context.getResources().getColor(R.color.money_red));
                }
                holder.reasonText.setVisibility(View.GONE);
                break;
            // A refund returns money to the balance, so the amount takes a plus sign and a
            // different colour from outgoing withdrawals.
            case 2://退款
                holder.typeText.setText("退款");
                holder.statusText.setText("提现失败");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.money_red));
                holder.iconView.setBackground(context.getResources().getDrawable(R.mipmap.ic_pending_icon_two));
                if (!TextUtils.isEmpty(bean.getMoney())) {
                    String money = String.format("%.2f", Double.parseDouble(bean.getMoney()));
                    holder.moneyText.setText("+" + money);
                    holder.moneyText.setTextColor(context.getResources().getColor(R.color.status_budget));
                }
                holder.reasonText.setVisibility(View.VISIBLE);
                // A null or empty reason leaves the line visible but blank rather than hiding it.
                holder.reasonText.setText(TextUtils.isEmpty(bean.getReason()) ?"" : bean.getReason());
                break;
        }

        // updated wins whenever its object exists. created is read only when updated is null; if
        // updated exists but its at is empty, timeText is left unchanged.
        if (bean.getUpdated() != null) {
            if (!TextUtils.isEmpty(bean.getUpdated().getAt())) {
                String updated = bean.getUpdated().getAt();
                String at = AppPreferences.INSTANCE.formatDateTime(updated);

                // A formatted result containing ':' and longer than 16 characters keeps only its
                // first 16. For example, a 19-character value loses its last 3, while a
                // 16-character or colon-free value is shown whole.
                if (at.contains(":") && (at.length() > 16)) {
                    String substring = at.substring(0, 16);
                    holder.timeText.setText(substring);
                } else {
                    holder.timeText.setText(at);
                }

            }
        } else {
            // The fallback to the creation time applies the same formatting and the same
            // 16-character cut.
            if (bean.getCreated() != null) {
                if (!TextUtils.isEmpty(bean.getCreated().getAt())) {
                    String created = bean.getCreated().getAt();
                    String at = AppPreferences.INSTANCE.formatDateTime(created);
                    if (at.contains(":") && (at.length() > 16)) {
                        String substring = at.substring(0, 16);
                        holder.timeText.setText(substring);
                    } else {
                        holder.timeText.setText(at);
                    }
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return withDrawItems != null ? withDrawItems.size() : 0;
    }


    /**
     * Field names follow what each view displays, not its layout id: the reason goes into R.id.sn
     * and the status into R.id.timeOut.
     */
    public class WithDrawViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView typeText, moneyText, reasonText, timeText, statusText;

        public WithDrawViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.smoke_status);
            typeText = itemView.findViewById(R.id.details);
            moneyText = itemView.findViewById(R.id.money);
            reasonText = itemView.findViewById(R.id.sn);
            timeText = itemView.findViewById(R.id.time);
            statusText = itemView.findViewById(R.id.timeOut);

        }
    }
}
