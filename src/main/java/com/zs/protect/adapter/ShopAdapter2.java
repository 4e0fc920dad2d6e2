/*
 * Binds shops into rows of shop_list_item, showing name, address and the end of the latest service
 * period. Tapping a row opens ShopDetailActivity for that shop. Each bind installs a new click
 * listener that captures the row's shop, so a recycled row opens the shop it currently shows.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.R;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.view.zed.shop.ShopDetailActivity;

import java.util.List;

public class ShopAdapter2 extends RecyclerView.Adapter<ShopAdapter2.ShopViewHolder> {

    private final Context context;
    private final List<ZedShopDeviceEntity.RetBean> shops;
    /**
     * Shared by all rows and overwritten by each bind that finds an end date, so it holds only the
     * value from the most recent such row.
     */
    private String serviceEnd;

    public ShopAdapter2(Context context, List<ZedShopDeviceEntity.RetBean> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public void onBindViewHolder(@NonNull final ShopViewHolder holder, int postion) {

        final ZedShopDeviceEntity.RetBean shop = shops.get(postion);
        holder.nameText.setText(TextUtils.isEmpty(shop.getName()) ? "店铺名称" : shop.getName());
        // Cleared first, so a recycled row whose shop has no end date does not show the previous
        // shop's service text.
        holder.serviceText.setText("");
        if (shop.getHist() != null) {
            List<ZedShopDeviceEntity.RetBean.HistBean> hists = shop.getHist();
            // The last element of hist is taken as the current service period. A non-null but
            // empty hist shows no end date.
            if (!hists.isEmpty() && !TextUtils.isEmpty(hists.get(hists.size() - 1).getEnd())) {
                String end = hists.get(hists.size() -1).getEnd();
                // formatIsoDate in AppPreferences turns the stored end value into the displayed
                // date, which is shown after a fixed prefix.
                serviceEnd = AppPreferences.INSTANCE.formatIsoDate(end);
                holder.serviceText.setText("服务至 " + serviceEnd);
            }
        }

        // A missing address falls back to a fixed placeholder text, as a missing name does above.
        holder.addressText.setText(TextUtils.isEmpty(shop.getAddr()) ? "没有设置地址" : shop.getAddr());

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // The detail screen receives type 2 and the shop id, with an empty string when the
                // shop has no id.
                intent.putExtra("type", "2");

                intent.putExtra("shopId", TextUtils.isEmpty(shop.get_id()) ? "" : shop.get_id());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.shop_list_item, parent, false);
        ShopViewHolder holder = new ShopViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return shops != null ? shops.size() : 0;
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, serviceText, addressText;
        private LinearLayout rootLayout;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            TextView actionButton = itemView.findViewById(R.id.actionButton);
            nameText = itemView.findViewById(R.id.nameText);
            serviceText = itemView.findViewById(R.id.serviceText);
            addressText = itemView.findViewById(R.id.addressText);
        }
    }
}
