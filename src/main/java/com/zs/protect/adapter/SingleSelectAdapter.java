/*
 * Single-choice string list that reuses row views through an ItemViewHolder kept in each view's
 * tag. The row at selectedPosition shows red text on white, and every other row shows blue text on
 * the left_end colour. setSelectedPosition only stores the index, and the highlight follows on the
 * next bind. selectedPosition starts at 0.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zs.protect.R;

import java.util.List;

/**
 * 通用选择器
 */
public class SingleSelectAdapter extends BaseAdapter {

    private final List<String> items;
    private final Context context;
    private int selectedPosition = 0;
    /**
     * Scratch holder reused on each getView call. It refers only to the row bound last.
     */
    private ItemViewHolder holder;

    class ItemViewHolder {
        private TextView label;
    }

    /**
     * 构造方法
     */
    public SingleSelectAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * item切换选中获取选中状态
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A first-time row is inflated and gets its holder stored as the tag. A recycled row takes
        // its holder from that tag, so the tag must stay an ItemViewHolder.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_item_single, parent,false);
            holder.label = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.label.setText(items.get(position));
        // Both branches set the text colour and background, so a recycled row never keeps an
        // earlier highlight.
        if (getSelectedPosition() == position) {
            holder.label.setTextColor(context.getResources().getColor(R.color.color_ff0000));
            holder.label.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            holder.label.setTextColor(context.getResources().getColor(R.color.color_1B8FFF));
            holder.label.setBackgroundColor(context.getResources().getColor(R.color.left_end));
        }
        return convertView;
    }

    /**
     * 点击item时可以切换选中效果
     */
    public void setSelectedPosition(int position) {
        // Does not notify the adapter, so the caller must refresh the list.
        selectedPosition = position;
    }
}
