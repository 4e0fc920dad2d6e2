/*
 * Shows the user's withdrawal records as a paged XRecyclerView, with an empty panel and a
 * no-network panel that take its place. initView builds the list and the presenter and then loads
 * page 0. Pull-to-refresh, load-more and the retry text each set the two mode flags and pageIndex,
 * then call requestDetails, which sends skip and limit with the login token to the presenter.
 * Results arrive through the public view methods. showDetails replaces or appends rows depending
 * on isRefreshing. stopRefreshing ends the dialog and the matching list animation, and
 * showNoNetwork swaps in the retry panel.
 */
package com.zs.protect.view.mine.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;
import com.zs.protect.adapter.WithDrawAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.WithdrawDetailsView;
import com.zs.protect.entity.WithDrawDetailsEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.WithdrawDetailsPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawDetailsActivity extends BaseSwipeBackActivity implements WithdrawDetailsView {

    @BindView(R.id.xrv_withdraw_details_activity)
    XRecyclerView xrvWithdrawDetailsActivity;
    @BindView(R.id.ll_no_withdraw_details_activity)
    LinearLayout llNoWithdrawDetailsActivity;
    @BindView(R.id.tv_refresh_withdraw_details_activity)
    TextView tvRefreshWithdrawDetailsActivity;
    @BindView(R.id.rl_no_net_withdraw_details_activity)
    LinearLayout rlNoNetWithdrawDetailsActivity;

    private WithDrawAdapter adapter;
    /**
     * This is a zero-based page number. requestDetails turns it into an offset, so pageIndex 2
     * with pageSize 20 asks for skip 40, limit 20.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Every code path that starts a request sets exactly one of these two flags to true. They
     * start as refresh, so the first result replaces the list.
     */
    private boolean isRefreshing = true;//是否正在刷新
    private boolean isLoadingMore = false;//是否正在加载更多

    private WithdrawDetailsPresenter presenter;
    /**
     * The adapter receives this same list instance. showDetails changes it in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<WithDrawDetailsEntity.RetBean> dataList = new ArrayList<WithDrawDetailsEntity.RetBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_details;
    }

    @Override
    protected void initView() {
        initTitleBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvWithdrawDetailsActivity.setLayoutManager(layoutManager);
        // The footer's no-more text is set to empty, so the list shows no text once
        // setNoMore(true) is reached.
        xrvWithdrawDetailsActivity.getDefaultFootView().setNoMoreHint("");
        // The presenter must exist before requestDetails runs, because requestDetails calls it
        // directly.
        presenter = new WithdrawDetailsPresenter(this);
        initRefreshListener();
        // Only the first load and a retry show the modal dialog. Pull-to-refresh and load-more
        // rely on the list's own animations instead.
        showLoadingDialog();
        requestDetails();
    }


    /**
     * 设置下拉刷新
     */
    private void initRefreshListener() {
        xrvWithdrawDetailsActivity.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0, and showDetails will then clear the old rows.
                isRefreshing = true;
                isLoadingMore = false;
                pageIndex = 0;
                requestDetails();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                // Load-more moves to the next page before requesting, so the offset grows by
                // pageSize each time, for example 0, 20, 40.
                isRefreshing = false;
                isLoadingMore = true;
                pageIndex++;
                requestDetails();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 标题
     */
    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.title_withdraw_details_activity)
                .setLeftIcon(R.mipmap.ic_back_black)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setCenterTitleText("提现明细")
                .setStatusBarColor(isSetting);
    }

    private void requestDetails() {
        Map<String, Object> parameter = new HashMap<String, Object>();
        // The server pages by offset and count. The offset is pageIndex times pageSize, so page 1
        // with a page size of 20 skips the first 20 records.
        parameter.put("skip", pageIndex * pageSize);
        parameter.put("limit", pageSize);
        presenter.loadWithdrawDetails(AppPreferences.INSTANCE.getLoginToken(), parameter);
    }

    /**
     * 加载完成
     */
    public void stopRefreshing() {
        // The dialog is checked for null because it is created lazily and may never have been
        // shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        //刷新时关闭动画
        if (xrvWithdrawDetailsActivity != null && isRefreshing) {
            xrvWithdrawDetailsActivity.refreshComplete();
        }
        //加载更多时结束加载
        if (xrvWithdrawDetailsActivity != null && isLoadingMore) {
            xrvWithdrawDetailsActivity.loadMoreComplete();
        }
    }

    /**
     * 网络异常
     */
    public void showNoNetwork() {
        // Both the list and the empty panel are hidden, so the retry panel is the only content
        // visible.
        xrvWithdrawDetailsActivity.setVisibility(View.GONE);
        llNoWithdrawDetailsActivity.setVisibility(View.GONE);
        rlNoNetWithdrawDetailsActivity.setVisibility(View.VISIBLE);
    }

    /**
     * 加载dialog
     */
    private MessageDialog loadingDialog;

    public void showLoadingDialog() {
        // The dialog cannot be cancelled by back or by touching outside it, so it stays up until
        // stopRefreshing dismisses it.
        if (loadingDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }


    @OnClick(R.id.tv_refresh_withdraw_details_activity)
    public void onViewClicked () {
        //刷新页面
        isRefreshing = true;
        isLoadingMore = false;
        pageIndex = 0;
        // A retry from the no-network panel behaves like the first load: page 0, refresh mode and
        // the modal dialog.
        showLoadingDialog();
        requestDetails();
    }


    /**
     * 提现明细
     */
    public void showDetails(WithDrawDetailsEntity withDrawDetailsEntity) {
        List<WithDrawDetailsEntity.RetBean> dataBeanList = withDrawDetailsEntity.getRet();
        // In refresh mode the old rows are dropped before the new page is added. In load-more mode
        // the page is appended.
        if (isRefreshing){
            dataList.clear();
        }
        // An empty page returned during load-more marks the end of the data, so the list stops
        // offering further loads.
        if (isLoadingMore && dataBeanList.size() == 0) {
            xrvWithdrawDetailsActivity.setNoMore(true);
        }
        dataList.addAll(dataBeanList);
        // The empty panel appears only when the combined list is empty, for example when a refresh
        // returns 0 records. An empty extra page keeps the existing rows visible.
        if (dataList.size() == 0) {
            xrvWithdrawDetailsActivity.setVisibility(View.GONE);
            llNoWithdrawDetailsActivity.setVisibility(View.VISIBLE);
            rlNoNetWithdrawDetailsActivity.setVisibility(View.GONE);
        } else {
            xrvWithdrawDetailsActivity.setVisibility(View.VISIBLE);
            llNoWithdrawDetailsActivity.setVisibility(View.GONE);
            rlNoNetWithdrawDetailsActivity.setVisibility(View.GONE);
            // The adapter is created on the first non-empty result and bound to dataList. Later
            // results only notify it.
            if (adapter == null){
                adapter = new WithDrawAdapter(this,dataList);
                xrvWithdrawDetailsActivity.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void showMsg(String msg) {
        // Messages are shown as a long toast.
        ToastUtils.showToastL(this, msg);
    }
}
