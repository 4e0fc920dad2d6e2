/*
 * Shows strings in the select_item_main layout and highlights the row at selectedIndex with red
 * text and a visible check. The other rows are blue with the check hidden. Unlike a fixed choice
 * list, the index can be changed through setSelectedIndex, though that does not refresh the list.
 * getCount returns 0 for a null list, and getItem and getItemId carry no data.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zs.protect.R;

import java.util.List;

/**
 * 可选择的字符串适配器
 */
public class SelectableStringAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;
    /**
     * The constructor always overwrites this default.
     */
    private int selectedIndex = 0;

    /**
     * 构造方法
     */
    public SelectableStringAdapter(Context context, List<String> items,int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    /**
     * 设置选中的索引
     */
    public void setSelectedIndex(int selectedIndex) {
        // Changes only the field, so the highlight moves on the next bind.
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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

        // A fresh row is inflated on every call, so convertView is not used.
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_item_main, parent, false);
        TextView groupText = itemView.findViewById(R.id.group_text);
        ImageView checkImg = itemView.findViewById(R.id.check_img_main);
        groupText.setText(items.get(position));
        if (selectedIndex == position) {
            groupText.setTextColor(context.getResources().getColor(R.color.color_ff0000));
            checkImg.setVisibility(View.VISIBLE);
        } else {
            groupText.setTextColor(context.getResources().getColor(R.color.color_1B8FFF));
            checkImg.setVisibility(View.GONE);
        }
        return itemView;
    }
}
