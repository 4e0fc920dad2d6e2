/*
 * Shows photos grouped by date. Each row holds a date header and a nested four-column grid of that
 * group's faces. Every bind creates a new GridLayoutManager and a new PhotoFlowAdapter for the
 * row's list, so the nested grids share no state between rows.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.R;
import com.zs.protect.entity.PhotoEntity;

import java.util.List;

public class PhotoGroupAdapter extends RecyclerView.Adapter<PhotoGroupAdapter.PhotoGroupViewHolder> {

    private final Context context;
    private final List<PhotoEntity> photos;
    /**
     * Holds only the adapter built by the latest bind; each row's grid keeps its own adapter.
     */
    private PhotoFlowAdapter flowAdapter;


    public PhotoGroupAdapter(Context context, List<PhotoEntity> photos) {
        this.context = context;
        this.photos = photos;
    }


    @Override
    public PhotoGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_details, parent, false);
        PhotoGroupViewHolder viewHolder = new PhotoGroupViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PhotoGroupViewHolder holder, int position) {
        PhotoEntity photo = photos.get(position);
        if (!TextUtils.isEmpty(photo.getDate())) {
            holder.dateView.setText(photo.getDate());
        }
        // Four faces fit in each grid line, so a group of 10 faces takes three lines.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        holder.flowList.setLayoutManager(layoutManager);
        List<PhotoEntity.FlowsBean> flows = photo.getFlows();
        // flows must be non-null. An empty group clears the adapter, so a recycled grid shows
        // no earlier content.
        if (flows.size() > 0) {
            flowAdapter = new PhotoFlowAdapter(context, flows);
            holder.flowList.setAdapter(flowAdapter);
            flowAdapter.notifyDataSetChanged();
        } else {
            holder.flowList.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no groups.
        if (photos != null) {
            return photos.size();
        }
        return 0;
    }

    class PhotoGroupViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView;
        private RecyclerView flowList;

        public PhotoGroupViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            flowList = itemView.findViewById(R.id.rv_photo_flows);

        }
    }

}
