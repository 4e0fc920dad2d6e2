/*
 * Shows the face photos of one group in a grid and offers two actions on each face. A tap opens
 * PhotoAnalyzeActivity with the entry's id. A long press opens a full-screen popup that draws the
 * same face at its current screen spot, with gender and age next to it. The long press measures
 * the thumbnail's screen position and passes it, with the row position, to showPopup, which looks
 * the entry up again and lays out the popup views. The popup view fields are replaced on every
 * showPopup call and refer only to the latest popup.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.zs.protect.R;
import com.zs.protect.entity.PhotoEntity;
import com.zs.protect.view.zed.device.PhotoAnalyzeActivity;
import com.zs.protect.widget.StatusBarLayout;

import java.util.List;

public class PhotoFlowAdapter extends RecyclerView.Adapter<PhotoFlowAdapter.FlowViewHolder> {

    /**
     * These fields point into the most recent popup, not into any list row.
     */
    private LinearLayout infoLayout, dismissLayout;
    private TextView genderView, ageView;
    private ImageView faceView;
    private final Context context;
    private final List<PhotoEntity.FlowsBean> flows;


    public PhotoFlowAdapter(Context context, List<PhotoEntity.FlowsBean> flows) {
        this.context = context;
        this.flows = flows;
    }


    @Override
    public FlowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_flow, parent, false);
        PhotoFlowAdapter.FlowViewHolder viewHolder = new FlowViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FlowViewHolder holder, final int position) {
        final PhotoEntity.FlowsBean flow = flows.get(position);
        //头像
        if (!TextUtils.isEmpty(flow.getFace())) {
            String imagePath = flow.getFace();
            Glide.with(context).load(imagePath).into(holder.faceView);

            holder.faceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoAnalyzeActivity.class);
                    intent.putExtra("id", flow.get_id());
                    context.startActivity(intent);
                }
            });
            holder.faceView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int[] location = new int[2];
                    // Screen coordinates let the popup place its enlarged copy over the pressed
                    // thumbnail.
                    holder.faceView.getLocationOnScreen(location);
                    showPopup(position, location);
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        } else {
            Glide.with(context).clear(holder.faceView);
            holder.faceView.setOnClickListener(null);
            holder.faceView.setOnLongClickListener(null);
        }

    }

    public void showPopup(int position, int[] location) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_photo_full, null);
        final PopupWindow popup = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        genderView = popupView.findViewById(R.id.tv_gender);
        ageView = popupView.findViewById(R.id.tv_age);
        faceView = popupView.findViewById(R.id.img_all_face);
        dismissLayout = popupView.findViewById(R.id.linearlayout_image_icon);
        RelativeLayout rootLayout = popupView.findViewById(R.id.rootLayout);
        infoLayout = popupView.findViewById(R.id.linear_person_info);
        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // The status bar height is subtracted from the y coordinate to get the top margin.
        // Example: a face at x=120, y=600 with a 60 px status bar gets margins left 120 and top
        // 540, and the info block is placed at top 460, 80 px higher.
        int top = StatusBarLayout.getStatusBarHeight(context);
        int left = location[0];
        int right = location[1] - top;
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) this.faceView.getLayoutParams();
        imgParams.setMargins(left, right, 0, 0);
        this.faceView.setLayoutParams(imgParams);
        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) this.infoLayout.getLayoutParams();
        infoParams.setMargins(left, right - 80, 0, 0);
        this.infoLayout.setLayoutParams(infoParams);
        // The entry is looked up by position when the popup opens, in the same list the row was
        // bound from.
        PhotoEntity.FlowsBean flow = flows.get(position);
        genderView.setText(flow.getGender());
        // The age is shown as the number followed by a fixed suffix.
        ageView.setText(flow.getAge() + "岁");
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(flow.getFace());
        request.into(faceView);

        // 在跟节点的正中间显示
        popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }


    @Override
    public int getItemCount() {
        // flows must be non-null. PhotoGroupAdapter builds this adapter only for a non-empty list.
        return flows.size();
    }


    class FlowViewHolder extends RecyclerView.ViewHolder {
        private ImageView faceView;

        public FlowViewHolder(View itemView) {
            super(itemView);
            faceView = itemView.findViewById(R.id.img_photo_face);

        }
    }

}
