/*
 * Screen for picking shops or devices to filter alarms, which returns the selection to its caller.
 * initData reads the shop list from AlermFragment.instance and gives it to a ShopAdapter. The
 * "all" checkbox pushes its state into the adapter, while the public setAllChecked only changes
 * the checkbox itself. Confirming joins the adapter's selected ids with commas and finishes with
 * result code 1000. The ids travel in the "shopId" extra and the optional "devId" extra on the
 * launch intent.
 */
package com.zs.protect.view.alert;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.adapter.ShopAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;

import java.util.List;

public class FilterAlermActivity extends BaseSwipeBackActivity {

    /**
     * Set in initData and cleared in onDestroy.
     */
    public static FilterAlermActivity instance ;

    @BindView(R.id.cb_all_filter_alerm_activity)
    CheckBox cbAllFilterAlermActivity;
    @BindView(R.id.rv_filter_alerm_activity)
    RecyclerView rvFilterAlermActivity;
    @BindView(R.id.tv_sure_filter_alerm_activity)
    TextView tvSureFilterAlermActivity;

    private ShopAdapter adapter;

    private void initTitleBar(){
        new TitleBarBuilder(this, R.id.tv_title_ui).setLeftIcon(R.mipmap.ic_back_black).setLeftIconLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setCenterTitleText("筛选警情").setStatusBarColor(isSetting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_alerm;
    }

    /**
     * This only changes the checkbox state. setChecked does not fire the OnClickListener bound to
     * the box, so it does not run onViewClicked or push state back into the adapter.
     */
    public void setAllChecked(boolean isAll){
        if (isAll){
            cbAllFilterAlermActivity.setChecked(true);
        }else {
            cbAllFilterAlermActivity.setChecked(false);
        }
    }

    @Override
    protected void initData() {
        instance = this ;
        initTitleBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFilterAlermActivity.setLayoutManager(layoutManager);
        // AlermFragment.instance must be set when this screen opens, or this line throws
        // NullPointerException.
        List<ZedShopDeviceEntity.RetBean> list = AlermFragment.instance.getShopList();
        adapter = new ShopAdapter(this, list);
        rvFilterAlermActivity.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops a destroyed older screen from clearing a newer one that has
        // already stored itself.
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick({R.id.cb_all_filter_alerm_activity, R.id.tv_sure_filter_alerm_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all_filter_alerm_activity:
                // The tap has already toggled the box, so isChecked gives the new state to pass to
                // every row.
                if (cbAllFilterAlermActivity.isChecked()){
                    adapter.setAllChecked(true);
                }else {
                    adapter.setAllChecked(false);
                }
                // Every row's check state may have changed, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_sure_filter_alerm_activity://确定
                confirmSelection();
                break;
        }
    }

    public void confirmSelection(){
        List<String> shopIds = adapter.getShopIds();
        List<String> deviceIds = adapter.getDeviceIds();
        // With nothing selected, only a toast is shown. The screen stays open and no result is
        // set.
        if (shopIds.size() == 0 && deviceIds.size() == 0) {
            ToastUtils.showToastL(FilterAlermActivity.this, "请选择店铺或者设备");
        } else {
            // The launch intent is reused, so any extras it already carried go back to the caller
            // with the result.
            Intent intent = getIntent();
            String shopId = "";
            // The loop adds a comma after every id except the last: ["a","b","c"] gives "a,b,c",
            // ["a"] gives "a", and an empty list gives "".
            for (int i = 0; i < shopIds.size(); i++) {
                if (i == shopIds.size() - 1) {
                    shopId += shopIds.get(i);
                } else {
                    shopId += shopIds.get(i) + ",";
                }
            }
            String devId = "";
            // devId is added only when devices were chosen. shopId is always put, even as "" when
            // only devices were picked.
            if (deviceIds.size() > 0) {
                for (int i = 0; i < deviceIds.size(); i++) {
                    if (i == deviceIds.size() - 1) {
                        devId += deviceIds.get(i);
                    } else {
                        devId += deviceIds.get(i) + ",";
                    }
                }
                intent.putExtra("devId", devId);
            }
            intent.putExtra("shopId", shopId);
            setResult(1000, intent);
            finish();
        }
    }
}
