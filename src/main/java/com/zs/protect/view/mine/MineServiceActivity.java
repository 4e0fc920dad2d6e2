/*
 * Shows the signed-in user's service provider, salesperson and shop list, and switches between
 * three exclusive panels: the shop list, a no-device panel and a no-network panel. initView sets
 * up a non-paging list, creates the presenter and starts the first load behind a modal loading
 * dialog. loadShops is the only request path, and the refresh button reuses it. showShopInfo and
 * showNoNetwork each pick the visible panel. The static instance exposes the live activity to
 * other code and is cleared only by that same instance in onDestroy.
 */
package com.zs.protect.view.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;
import com.zs.protect.adapter.ShopAdapter2;
import com.zs.protect.base.App;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.MineServiceView;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.MineServicePresenterImpl;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的服务
 */
public class MineServiceActivity extends BaseSwipeBackActivity implements MineServiceView {

    /**
     * Assigned in initView on every creation and cleared in onDestroy when it still points at
     * the destroyed instance.
     */
    public static MineServiceActivity instance;

    @BindView(R.id.tv_service_provider_mineServiceActivity)
    TextView tvServiceProviderMineServiceActivity;
    @BindView(R.id.tv_salesman_mineServiceActivity)
    TextView tvSalesmanMineServiceActivity;
    @BindView(R.id.tv_salesman_phone_mineServiceActivity)
    TextView tvSalesmanPhoneMineServiceActivity;
    @BindView(R.id.xrv_mineServiceActivity)
    XRecyclerView xrvMineServiceActivity;
    @BindView(R.id.rl_no_device_mineServiceActivity)
    RelativeLayout rlNoDeviceMineServiceActivity;
    @BindView(R.id.tv_refresh_mineServiceActivity)
    TextView tvRefreshMineServiceActivity;
    @BindView(R.id.ll_no_net_mineServiceActivity)
    LinearLayout llNoNetMineServiceActivity;

    private MineServicePresenterImpl presenter;
    private MessageDialog loadingDialog;
    private ShopAdapter2 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_service;
    }

    @Override
    protected void initView() {
        instance = this;

        //设置标题栏
        setupTitleBar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvMineServiceActivity.setLayoutManager(layoutManager);

        //设置没有更多店铺
        xrvMineServiceActivity.getDefaultFootView().setNoMoreHint("——  没有更多店铺了  ——");
        //不允许加载更多
        xrvMineServiceActivity.setLoadingMoreEnabled(false);
        // With load-more and pull-refresh both off, the list changes only through loadShops, so
        // one request has to return every shop.
        xrvMineServiceActivity.setPullRefreshEnabled(false);

        presenter = new MineServicePresenterImpl(this);
        // The dialog goes up before the request so it covers the whole round trip.
        showLoading();
        loadShops();
    }

    /**
     * 显示商家信息
     *
     * @param shopDeviceEntity
     */
    public void showShopInfo(ZedShopDeviceEntity shopDeviceEntity) {
        List<ZedShopDeviceEntity.RetBean> ret = shopDeviceEntity.getRet();
        // An empty result logs the user out through App, yet the method still goes on to the panel
        // switch below and shows the no-device panel.
        if (ret.size() == 0) {
            App.getInstance().logout(this);
        } else {
            // Header fields come only from the first entry; org and sales may each be null, and
            // then the matching TextViews keep their current text.
            ZedShopDeviceEntity.RetBean.OrgBean org = ret.get(0).getOrg();
            if (org != null) {
                // A null or empty name becomes an empty string before it reaches setText.
                tvServiceProviderMineServiceActivity.setText(TextUtils.isEmpty(ret.get(0).getOrg().getName()) ? "" : ret.get(0).getOrg().getName());
            }
            if (ret.get(0).getSales() != null) {
                tvSalesmanMineServiceActivity.setText(TextUtils.isEmpty(ret.get(0).getSales().getName()) ? "" : ret.get(0).getSales().getName());
                tvSalesmanPhoneMineServiceActivity.setText(!TextUtils.isEmpty(ret.get(0).getSales().getMobile()) ? ret.get(0).getSales().getMobile() : "");
            }
        }
        if (ret.size() == 0) {
            rlNoDeviceMineServiceActivity.setVisibility(View.VISIBLE);
            xrvMineServiceActivity.setVisibility(View.GONE);
            llNoNetMineServiceActivity.setVisibility(View.GONE);
        } else {
            rlNoDeviceMineServiceActivity.setVisibility(View.GONE);
            xrvMineServiceActivity.setVisibility(View.VISIBLE);
            llNoNetMineServiceActivity.setVisibility(View.GONE);
            // Each result builds a fresh adapter over the whole list, which replaces any earlier
            // adapter instead of updating it.
            adapter = new ShopAdapter2(this, ret);
            xrvMineServiceActivity.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        new TitleBarBuilder(this, R.id.ll_titleBar_mineServiceActivity)
                .setLeftIcon(R.mipmap.left_black_arrow)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("我的服务")
                .setStatusBarColor(isSetting);
    }

    /**
     * 显示提示消息
     *
     * @param msg
     */
    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        // Built once and reused, so repeated showLoading calls show the same dialog rather than
        // stacking new ones; it can't be cancelled by touch or back.
        if (loadingDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    /**
     * 关闭加载中
     */
    public void dismissLoading() {
        // Does nothing if the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //加载商家设备信息
    public void loadShops() {
        Map<String, Object> bodyMap = new HashMap<>();
        // Paging is off, so a single request asks for up to 1000 shops, and any shops beyond that
        // are not fetched.
        bodyMap.put("limit", 1000);
        presenter.loadShopDevice(AppPreferences.INSTANCE.getLoginToken(), bodyMap);
    }

    /**
     * Refresh button: shows the dialog again and repeats the same request initView makes.
     */
    @OnClick(R.id.tv_refresh_mineServiceActivity)
    public void onViewClicked() {
        showLoading();
        loadShops();
    }

    /**
     * 显示无网络
     */
    public void showNoNetwork() {
        // Hides the list and the no-device panel so that only the no-network panel shows.
        rlNoDeviceMineServiceActivity.setVisibility(View.GONE);
        xrvMineServiceActivity.setVisibility(View.GONE);
        llNoNetMineServiceActivity.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance from being nulled out, for example when a second
        // MineServiceActivity ran initView before this one's onDestroy.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
