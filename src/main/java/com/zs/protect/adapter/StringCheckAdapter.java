/*
 * RecyclerView list of check boxes for strings. Each row's check state is kept in a
 * SparseBooleanArray keyed by position, and checkedAll gives the default for any row without an
 * entry. setCheckedAll clears those entries, so every row then follows the new default. A tap
 * records the box's new state for its position and then passes the position to the listener. The
 * caller must refresh the list after setCheckedAll.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.R;

import java.util.List;

public class StringCheckAdapter extends RecyclerView.Adapter<StringCheckAdapter.CheckViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<String> items;
    private StringCheckAdapter.CheckItemClickListener listener = null;
    private boolean checkedAll = false;
    /**
     * Keyed by position, so entries follow row positions, not the strings at them.
     */
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public StringCheckAdapter(Context context,List<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 设置是否是全选
     */
    public void setCheckedAll(boolean checkedAll) {
        this.checkedAll = checkedAll;
        // Example: checkedAll true and row 2 unticked gives {2: false}. Calling
        // setCheckedAll(false) then drops that entry, and every row shows unchecked.
        checkedStates.clear();
    }

    @Override
    public void onClick(View v) {
        // The box has already toggled when onClick runs, so isChecked is its new state.
        checkedStates.put((int) v.getTag(), ((CheckBox) v).isChecked());
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public StringCheckAdapter.CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_check, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, int position) {
        holder.checkBox.setText(items.get(position));
        // A tick made on a single row is kept across rebinds; other rows follow checkedAll.
        if (checkedAll) {
            holder.checkBox.setChecked(checkedStates.get(position, true));
        } else {
            holder.checkBox.setChecked(checkedStates.get(position, false));
        }
        holder.checkBox.setOnClickListener(this);
        // The position tag is read back in onClick for both the state entry and the listener.
        holder.checkBox.setTag(position);
    }

    /**
     * 多选
     */
    class CheckViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        public CheckViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    public interface CheckItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(StringCheckAdapter.CheckItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list given at construction.
        return items.size();
    }

}
