/*
 * Shows a list of strings and highlights the entry at the index given at construction with red
 * text and a visible check image. Every other entry gets the help_title colour and a hidden check.
 * The selection cannot change after construction. getItem returns null and getItemId returns 0, so
 * callers work by position.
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

public class ChoiceListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;
    /**
     * A negative or out-of-range value highlights no row.
     */
    private final int selectedIndex;

    public ChoiceListAdapter(Context context,List<String> items,int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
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

        // A fresh row is inflated on every call, so convertView is not used.
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_item_sort, parent, false);
        TextView itemText = itemView.findViewById(R.id.content);
        ImageView itemImg = itemView.findViewById(R.id.check_img_sort);
        itemText.setText(items.get(position));
        if (position == selectedIndex) {
            itemText.setTextColor(context.getResources().getColor(R.color.color_ff0000));
            itemImg.setVisibility(View.VISIBLE);
        } else {
            itemText.setTextColor(context.getResources().getColor(R.color.help_title));
            itemImg.setVisibility(View.GONE);
        }
        return itemView;
    }
}
