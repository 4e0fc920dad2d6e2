/*
 * Binds notification messages into rows of message_list_item, choosing title and detail text by
 * message type and greying read messages. Fault and battery messages also get a work-order icon.
 * onBindViewHolder drives the unread dot on MainActivity through its static instance and counts
 * unread messages in unreadCount, which persists across binds. Taps on a row's action area go
 * through the adapter's onClick to a MessageClickListener with the bound position. Taps on the
 * work-order icon open AddWorkOrderActivity directly.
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
import com.zs.protect.entity.MessageEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.mine.work_order.AddWorkOrderActivity;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> implements View.OnClickListener {
    private final List<MessageEntity> messages;
    private final Context context;
    /**
     * Incremented once for each bind of an unread message and never reset or decremented in this
     * class, so binding the same unread row again counts it again.
     */
    private int unreadCount = 0;
    private MessageClickListener clickListener = null;
    /**
     * Tab index given by the caller; only tab 0 lets a bind hide the unread dot.
     */
    private final int tab;

    public MessageAdapter(Context context, List<MessageEntity> messages, int tab) {
        this.context = context;
        this.messages = messages;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set on actionLayout during binding. The tap is ignored
        // while no listener is registered.
        if (clickListener != null) {
            clickListener.onItemClick(v, (int)v.getTag());
        }
    }

    public interface MessageClickListener{
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int postion) {
        MessageEntity message = messages.get(postion);
        // timeText is written only when a created timestamp exists. The value is cut to 16
        // characters when it contains a colon and is longer, so yyyy-MM-dd HH:mm:ss shows as
        // yyyy-MM-dd HH:mm.
        if (message.getCreated() != null) {
            if (!TextUtils.isEmpty(message.getCreated().getAt())) {
                String time = AppPreferences.INSTANCE.formatDateTime(message.getCreated().getAt());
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
        // type must be non-null, since each branch below calls equals on it. An unknown type uses
        // the generic branch, with fixed defaults for a missing title or missing details.
        String type = message.getType();

        // Protect messages append a fixed suffix to the title and fall back to a fixed default
        // title, so the row title is never empty.
        if (type.equals("protect")) {
            String tittle = "布撤防";
            if (!TextUtils.isEmpty(message.getTitle())) {
                tittle = message.getTitle();
            }
            holder.titleText.setText(tittle + "记录");
            String details ="";
            if (!TextUtils.isEmpty(message.getDetails())) {
                details = message.getDetails();
            }
            holder.detailText.setText(details);
        } else if (type.equals("fault")) {
            holder.titleText.setText("设备异常");

            String shopName = "";
            if (!TextUtils.isEmpty(message.getShopName())) {
                shopName = message.getShopName();
            }
            String devName = "";
            if (!TextUtils.isEmpty(message.getDevName())) {
                devName = message.getDevName();
            }
            // Missing shop or device names become empty strings, so the sentence is still built,
            // with blanks in their place.
            String details = "请注意，" + shopName + "的" + devName + "烟感设备异常！";
            holder.detailText.setText(details);
        } else if (type.equals("battery")) {
            holder.titleText.setText("电量低提示");
            String shopName = "";
            if (!TextUtils.isEmpty(message.getShopName())) {
                shopName = message.getShopName();
            }
            String devName = "";
            if (!TextUtils.isEmpty(message.getDevName())) {
                devName = message.getDevName();
            }
            String details = "请注意，" + shopName + "的" + devName + "烟感设备电量过低！";
            holder.detailText.setText(details);
        } else {
            holder.titleText.setText(TextUtils.isEmpty(message.getTitle()) ? "系统消息" : message.getTitle());
            holder.detailText.setText(TextUtils.isEmpty(message.getDetails()) ? "消息内容" : message.getDetails());
        }

        // read equal to 0 marks a message unread: it shows the dot, increments unreadCount and
        // uses the darker text colour. Any other value uses the lighter colour.
        if (message.getRead() == 0) {
            MainActivity.instance.setMsgDotVisible(true);
            unreadCount ++;
            holder.detailText.setTextColor(context.getResources().getColor(R.color.color_444444));
        } else {
            holder.detailText.setTextColor(context.getResources().getColor(R.color.color_bbbbbb));
        }

        // On tab 0 the dot is hidden only while unreadCount is still 0, that is, while this
        // adapter has not yet bound any unread message. Other tabs never hide it here.
        if (tab == 0 && unreadCount == 0) {
            MainActivity.instance.setMsgDotVisible(false);
        }

        if (type.equals("fault") || type.equals("battery")) {
            holder.iconView.setVisibility(View.VISIBLE);
            // When job is true the icon shows the "add" drawable and has no click listener. When
            // job is false or null it shows the "done" drawable, and tapping it opens
            // AddWorkOrderActivity.
            if (message.getJob() != null) {
                if (message.getJob()) {
                    holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.message_work_order_add_bg));
                    holder.iconView.setOnClickListener(null);
                } else {
                    holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.message_work_order_done_bg));
                    holder.iconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Extras are never null: a missing device, shop or message id becomes
                            // an empty string, and where is always msg.
                            Intent intent = new Intent(context, AddWorkOrderActivity.class);
                            intent.putExtra("devId", TextUtils.isEmpty(message.getDev()) ? "" : message.getDev());
                            intent.putExtra("shopId", TextUtils.isEmpty(message.getShop()) ? "" : message.getShop());
                            intent.putExtra("where", "msg");
                            intent.putExtra("msgId", !TextUtils.isEmpty(message.get_id()) ? message.get_id() : "");
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.message_work_order_done_bg));
                holder.iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, AddWorkOrderActivity.class);
                        intent.putExtra("devId", TextUtils.isEmpty(message.getDev()) ? "" : message.getDev());
                        intent.putExtra("shopId", TextUtils.isEmpty(message.getShop()) ? "" : message.getShop());
                        intent.putExtra("where", "msg");
                        intent.putExtra("msgId", !TextUtils.isEmpty(message.get_id()) ? message.get_id() : "");
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            // Other types hide the icon; its background and click listener from an earlier bind
            // are left as they were.
            holder.iconView.setVisibility(View.GONE);
        }


        // Set again on every bind, so the tag carries the position of the message the row
        // currently shows.
        holder.actionLayout.setOnClickListener(this);
        holder.actionLayout.setTag(postion);
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.message_list_item, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);
        return holder;
    }

    public void setClickListener(MessageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Equivalent to messages.size(); the list must be non-null.
        return messages.size() == 0 ? 0 : messages.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        private TextView timeText, titleText, detailText;
        private LinearLayout actionLayout;
        private ImageView iconView;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iconView);
            LinearLayout contentLayout = itemView.findViewById(R.id.contentLayout);
            timeText = itemView.findViewById(R.id.timeText);
            actionLayout = itemView.findViewById(R.id.actionLayout);
            titleText = itemView.findViewById(R.id.titleText);
            detailText = itemView.findViewById(R.id.detailText);
            ImageView actionIcon = itemView.findViewById(R.id.actionIcon);
        }
    }
}
