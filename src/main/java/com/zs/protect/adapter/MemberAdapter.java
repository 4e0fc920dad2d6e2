/*
 * Lists members with a round avatar, a name and a shop name, and opens MemberInfoActivity with
 * that member's details when a row is tapped. Each bind reads one MemberManagerEntity, and the tap
 * listener captures that same entity, so the extras match the row as it was last bound. A missing
 * avatar, name or shop falls back to a default image or to empty text.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zs.protect.R;
import com.zs.protect.entity.MemberManagerEntity;
import com.zs.protect.view.mine.member_manager.MemberInfoActivity;
import com.zs.protect.widget.CircleCropTransformation;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

    private final Context context;
    private final List<MemberManagerEntity> members;


    public MemberAdapter(Context context, List<MemberManagerEntity> members) {
        this.context = context;
        this.members = members;
    }


    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_personnel_name, parent, false);
        MemberAdapter.MemberViewHolder viewHolder = new MemberViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MemberViewHolder holder, int position) {
        //成员列表
        final MemberManagerEntity member = members.get(position);
        //头像
        if (!TextUtils.isEmpty(member.getAvatar())) {
            // A non-empty avatar value is handed to Glide as the load source and cropped by
            // CircleCropTransformation.
            RequestBuilder<Drawable> request = Glide.with(context).load(member.getAvatar());
            request.transform(new BitmapTransformation[]{new CircleCropTransformation(context)});
            request.into(holder.avatar);
        } else {
            // Clearing first cancels any Glide load still pending on this recycled view, so that
            // load cannot replace the default avatar set next.
            Glide.with(context).clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.ic_avatar);
        }
        //姓名
        holder.nameView.setText(TextUtils.isEmpty(member.getName()) ? "" : member.getName());
        //所属店名
        if(member.getShop()!=null){
            // A missing shop object and an empty shop name both leave the text blank, so a
            // recycled row does not keep a previous member's shop.
            holder.shopNameView.setText(TextUtils.isEmpty(member.getShop().getName()) ? "" : member.getShop().getName());
        } else {
            holder.shopNameView.setText("");
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The head extra is only added when there is an avatar. Name, phone and id are
                // always put, and any of them may be null.
                Intent intent = new Intent(context, MemberInfoActivity.class);
                if (!TextUtils.isEmpty(member.getAvatar())) {
                    intent.putExtra("head", member.getAvatar());
                }
                intent.putExtra("name", member.getName());
                intent.putExtra("phone", member.getMobile());
                intent.putExtra("id", member.get_id());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (members != null) {
            return members.size();
        }
        return 0;
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private ImageView avatar;
        private TextView nameView, shopNameView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.relative_item_personnel_name);
            avatar = itemView.findViewById(R.id.img_personnel_header);
            nameView = itemView.findViewById(R.id.tv_member_name);
            shopNameView = itemView.findViewById(R.id.tv_shop_subordinate);

        }
    }

}
