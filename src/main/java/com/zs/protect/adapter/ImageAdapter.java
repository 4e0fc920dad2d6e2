/*
 * Backs a picker grid of up to six images, with one row per chosen path. While fewer than six
 * paths are chosen, a trailing add slot follows them. Image rows load the path through Glide and
 * show a remove button, while the add slot shows the add icon with its remove button hidden. Both
 * the photo and the remove button forward taps with the row position, and the listener can tell
 * them apart by the view it receives.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.zs.protect.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> implements View.OnClickListener {
    private final Context context;
    private final List<String> imagePaths;
    private OnImageClickListener listener = null;

    public ImageAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_image, parent, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(view);
        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        if (position < 6) {
            if (position < imagePaths.size()) {
                String path = imagePaths.get(position);
                holder.photoView.setTag(null);
                // Memory and disk caching are both turned off, so each bind reads the path again
                // instead of reusing an earlier decode.
                Glide.with(context)
                        .load(path)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.usersuggestion_pic_add)
                        .into(holder.photoView);
                holder.removeView.setVisibility(View.VISIBLE);
            } else {
                holder.photoView.setTag(null);
                Glide.with(context)
                        .load(R.mipmap.usersuggestion_pic_add)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.usersuggestion_pic_add)
                        .into(holder.photoView);
                holder.removeView.setVisibility(View.GONE);
            }
        } else {
            holder.removeView.setVisibility(View.GONE);
        }
        // The photo's tag is cleared before the load and set to the position here, at the end of
        // the bind. This is the value onClick reads.
        holder.photoView.setOnClickListener(this);
        holder.photoView.setTag(position);

        holder.removeView.setOnClickListener(this);
        holder.removeView.setTag(position);
    }

    @Override
    public int getItemCount(){
        if (imagePaths != null) {
            if (imagePaths.size() == 6) {
                return imagePaths.size();
            } else if (imagePaths.size() < 6) {
                return imagePaths.size() + 1;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private ImageView removeView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.imgPhoto);
            removeView = itemView.findViewById(R.id.imgRemove);
        }
    }

    public interface OnImageClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }
}
