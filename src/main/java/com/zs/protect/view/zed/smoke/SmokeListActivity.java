/*
 * Lists the smoke detectors of one shop, filtered by device status, and lets the user switch shop,
 * switch status, pull to refresh or retry. initView builds the shop choices from the device list
 * held by ZedFragment.instance and selects the shop whose id came in the "shopId" extra. It then
 * loads with status "0". Each later change stores the new shopId or statusType and calls
 * loadSmokeList again. Results come back through showSmokeList or showNoNet, and dismissLoading
 * hides the dialog and ends any pull-to-refresh. A static instance field exposes the live screen
 * to other classes.
 */
package com.zs.protect.view.zed.smoke;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.utils.XUtils;
import com.zs.protect.R;
import com.zs.protect.adapter.ChoiceListAdapter;
import com.zs.protect.adapter.SmokeAdapter;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.SmokeListView;
import com.zs.protect.presenter.SmokeListPresenter;
import com.zs.protect.entity.SmokeEntity;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmokeListActivity extends BaseSwipeBackActivity implements SmokeListView {

    @BindView(R.id.iv_shop_ygListActivity)
    ImageView ivShopYgListActivity;
    @BindView(R.id.tv_shop_ygListActivity)
    TextView tvShopYgListActivity;
    @BindView(R.id.ll_shop_ygListActivity)
    LinearLayout llShopYgListActivity;
    @BindView(R.id.iv_status_ygListActivity)
    ImageView ivStatusYgListActivity;
    @BindView(R.id.tv_status_ygListActivity)
    TextView tvStatusYgListActivity;
    @BindView(R.id.ll_status_ygListActivity)
    LinearLayout llStatusYgListActivity;
    @BindView(R.id.xrv_ygListActivity)
    XRecyclerView xrvYgListActivity;
    @BindView(R.id.ll_noData_ygListActivity)
    LinearLayout llNoDataYgListActivity;
    @BindView(R.id.ll_noNet_ygListActivity)
    LinearLayout llNoNetYgListActivity;
    @BindView(R.id.tv_refresh_workOrderFragment)
    TextView tvRefreshWorkOrderFragment;
    /**
     * Points at the most recently initialised list screen; cleared when that screen is destroyed.
     */
    public static SmokeListActivity instance;
    private SmokeListPresenter presenter;
    /**
     * Shops copied from ZedFragment's list; shopNames is built from it in the same order, so a
     * popup position indexes both lists.
     */
    private List<ZedShopDeviceEntity.RetBean> shops = new ArrayList<>();
    private List<String> shopNames;
    private List<String> statusNames;
    /**
     * Set only by pull-to-refresh, so dismissLoading calls refreshComplete only for loads that the
     * gesture started.
     */
    private boolean refreshing = false;
    /**
     * Positions currently chosen in the two popups; they are passed to ChoiceListAdapter to mark
     * the selected row.
     */
    private int shopIndex = 0;
    private int statusIndex = 0;
    private SmokeAdapter adapter;
    /**
     * The single list the adapter holds; showSmokeList refills it in place instead of replacing
     * it, so the adapter sees the new rows.
     */
    private List<SmokeEntity> smokeList = new ArrayList<>();
    private MessageDialog loadingDialog;
    private String shopId;
    /**
     * Status filter sent as the "type" parameter: the popup position as a string, so "0" is 全部状态,
     * "1" is 设备异常 and "2" is 设备正常.
     */
    private String statusType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smoke_list;
    }

    /**
     * 定制XRecyclerView
     */
    private void initRefresh() {
        // A pull sets refreshing before reloading, so the dismissLoading that follows the result
        // stops the refresh header.
        xrvYgListActivity.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadSmokeList();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.title_yg_list_activity)
                .setLeftIcon(R.mipmap.return_back_icon_blue)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setCenterTitleText("烟感设备")
                .setStatusBarColor(isSetting);
    }

    /**
     * 显示商铺菜单
     */
    private void showShopPopup() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.multiple_list_dropdown_menu, null);
        PopupWindow popupWindow = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        ListView listView = menuView.findViewById(R.id.lv_multiple_list_ddm);
        // With more than five shops the list is capped at five 55dp rows; for example, eight shops
        // give a list 275dp tall, converted to pixels, and the rest scroll.
        if (shopNames.size() > 5) {
            int height = XUtils.dp2px(this, 55);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height * 5);
            listView.setLayoutParams(params);
        }
        ChoiceListAdapter adapter = new ChoiceListAdapter(SmokeListActivity.this, shopNames, shopIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shopIndex = position;
                tvShopYgListActivity.setText(shopNames.get(position));
                // shops and shopNames share indexes, so the tapped position gives both the label
                // and the id for the next request.
                shopId = shops.get(position).get_id();
                loadSmokeList();
                popupWindow.dismiss();
            }
        });
        // Restores the down arrow and normal text colour that onViewClicked changed when the menu
        // opened, whichever way the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivShopYgListActivity.setBackground(getResources().getDrawable(R.mipmap.triangle_down));
                tvShopYgListActivity.setTextColor(getResources().getColor(R.color.tv_text_color));
            }
        });
        AppPreferences.showDropDownFixed(popupWindow, llShopYgListActivity, 0, 0);
    }

    /**
     * 显示状态菜单
     */
    private void showStatusPopup() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.multiple_list_dropdown_menu, null);
        PopupWindow popupWindow = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        ListView listView = menuView.findViewById(R.id.lv_multiple_list_ddm);
        ChoiceListAdapter adapter = new ChoiceListAdapter(SmokeListActivity.this, statusNames, statusIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                statusIndex = position;
                // The position becomes the type string directly, so the order of statusNames
                // defines the codes sent in the request.
                statusType = position + "";
                tvStatusYgListActivity.setText(statusNames.get(position));
                loadSmokeList();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivStatusYgListActivity.setBackground(getResources().getDrawable(R.mipmap.triangle_down));
                tvStatusYgListActivity.setTextColor(getResources().getColor(R.color.tv_text_color));
            }
        });
        AppPreferences.showDropDownFixed(popupWindow, llStatusYgListActivity, 0, 0);
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer screen that has
        // already replaced it keeps its entry.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Published first; onDestroy clears it again.
        instance = this;
        initTitleBar();
        statusNames = new ArrayList<>();
        statusNames.add("全部状态");
        statusNames.add("设备异常");
        statusNames.add("设备正常");
        // This id must match one of ZedFragment's shops for the shop label and shopIndex to be
        // set; otherwise shopIndex stays 0 and the label keeps its layout text, while requests
        // still use this id.
        shopId = getIntent().getStringExtra("shopId");
        presenter = new SmokeListPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvYgListActivity.setLayoutManager(manager);
        // Load-more is turned off; the whole list for a shop and status arrives in one response.
        xrvYgListActivity.setLoadingMoreEnabled(false);
        // Shop choices come only from ZedFragment.instance; if it or its device list is null,
        // shops and shopNames stay empty and the shop popup offers nothing to pick.
        if (null != ZedFragment.instance && ZedFragment.instance.getDeviceList() != null) {
            List<ZedShopDeviceEntity.RetBean> list = ZedFragment.instance.getDeviceList().getRet();
            for (int i = 0; i < list.size(); i++) {
                ZedShopDeviceEntity.RetBean shop = list.get(i);
                shops.add(shop);
                if (shopId.equals(shop.get_id())) {
                    shopIndex = i;
                    tvShopYgListActivity.setText(shop.getName());
                }
            }
        }
        shopNames = new ArrayList<>();
        for (int i = 0; i < shops.size(); i++) {
            String name = shops.get(i).getName();
            shopNames.add(name);
        }
        // Starts with the 全部状态 filter, matching statusIndex 0.
        statusType = "0";
        loadSmokeList();
        this.initRefresh();
    }

    /**
     * Hides the dialog if it is showing and, when a pull started the load, ends the refresh header
     * and resets the flag.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (null != xrvYgListActivity && refreshing) {
            xrvYgListActivity.refreshComplete();
            refreshing = false;
        }
    }

    /**
     * 加载烟感设备列表
     */
    public void loadSmokeList() {
        // Every load sends the current statusType and shopId with the stored login token and shows
        // the blocking dialog first; the first load, popup changes, pulls and the retry text all
        // use this same path.
        Map<String, Object> params = new HashMap<>();
        params.put("type", statusType);
        showLoading();
        presenter.loadSmokeList(AppPreferences.INSTANCE.getLoginToken(), shopId, params);
    }

    /**
     * Copies the results into smokeList; an empty result shows the no-data view, otherwise the
     * list. The adapter is created on the first non-empty result and is only notified after that,
     * since it shares smokeList.
     */
    public void showSmokeList(List<SmokeEntity> smokeList) {
        this.smokeList.clear();
        this.smokeList.addAll(smokeList);
        if (this.smokeList.size() == 0) {
            xrvYgListActivity.setVisibility(View.GONE);
            llNoDataYgListActivity.setVisibility(View.VISIBLE);
            llNoNetYgListActivity.setVisibility(View.GONE);
        } else {
            xrvYgListActivity.setVisibility(View.VISIBLE);
            llNoDataYgListActivity.setVisibility(View.GONE);
            llNoNetYgListActivity.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new SmokeAdapter(SmokeListActivity.this, this.smokeList);
                xrvYgListActivity.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows only the no-network view; its refresh text calls loadSmokeList again through
     * onViewClicked.
     */
    public void showNoNet() {
        xrvYgListActivity.setVisibility(View.GONE);
        llNoDataYgListActivity.setVisibility(View.GONE);
        llNoNetYgListActivity.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        if (null == loadingDialog) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    @OnClick({R.id.ll_shop_ygListActivity, R.id.ll_status_ygListActivity, R.id.tv_refresh_workOrderFragment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shop_ygListActivity:
                // The up arrow and blue text mark the open menu until the popup's dismiss listener
                // resets them.
                ivShopYgListActivity.setBackground(getResources().getDrawable(R.mipmap.triangle_up));
                tvShopYgListActivity.setTextColor(getResources().getColor(R.color.blue1));
                showShopPopup();
                break;
            case R.id.ll_status_ygListActivity:
                ivStatusYgListActivity.setBackground(getResources().getDrawable(R.mipmap.triangle_up));
                tvStatusYgListActivity.setTextColor(getResources().getColor(R.color.blue1));
                showStatusPopup();
                break;
            case R.id.tv_refresh_workOrderFragment:
                loadSmokeList();
                break;
        }
    }
}
