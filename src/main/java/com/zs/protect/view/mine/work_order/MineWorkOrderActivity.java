/*
 * Shows the signed-in user's work orders as a paged list with four filter tabs, and lets the user
 * open the add-work-order screen. Every load goes through loadData, which turns the current tab
 * filter and page into a skip/limit query and hands it, with the login token, to
 * MineWorkOrderPresenter. Results come back through showWorkOrders, which uses the
 * isRefresh/isLoadMore pair to decide whether to replace or append to workOrders. stopRefreshing
 * ends whichever dialog or spinner is active. Any code that starts a load must set those two flags
 * and page first, because they are read when the result arrives.
 */
package com.zs.protect.view.mine.work_order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;
import com.zs.protect.adapter.WorkOrderAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.MineWorkOrderView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.MineWorkOrderPresenter;
import com.zs.protect.entity.WorkOrderEntity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineWorkOrderActivity extends BaseSwipeBackActivity implements MineWorkOrderView {
    /**
     * Set to the live activity in initView so other screens can reach it; onDestroy clears it.
     */
    public static MineWorkOrderActivity instance;
    @BindView(R.id.xrv_work_order_fragment)
    XRecyclerView xrvWorkOrderFragment;
    @BindView(R.id.ll_no_work_order_fragment)
    LinearLayout llNoWorkOrderFragment;
    @BindView(R.id.tv_all_work_order_fragment)
    TextView tvAllWorkOrderFragment;
    @BindView(R.id.iv_all_work_order_fragment)
    ImageView ivAllWorkOrderFragment;
    @BindView(R.id.ll_all_work_order_fragment)
    LinearLayout llAllWorkOrderFragment;
    @BindView(R.id.tv_process_work_order_fragment)
    TextView tvProcessWorkOrderFragment;
    @BindView(R.id.iv_process_work_order_fragment)
    ImageView ivProcessWorkOrderFragment;
    @BindView(R.id.ll_process_work_order_fragment)
    LinearLayout llProcessWorkOrderFragment;
    @BindView(R.id.tv_solve_work_order_fragment)
    TextView tvSolveWorkOrderFragment;
    @BindView(R.id.iv_solve_work_order_fragment)
    ImageView ivSolveWorkOrderFragment;
    @BindView(R.id.ll_solve_work_order_fragment)
    LinearLayout llSolveWorkOrderFragment;
    @BindView(R.id.tv_refresh_work_order_fragment)
    TextView tvRefreshWorkOrderFragment;
    @BindView(R.id.ll_no_net_work_order_fragment)
    LinearLayout llNoNetWorkOrderFragment;
    @BindView(R.id.tv_no_evaluate_work_order_fragment)
    TextView tvNoEvaluateWorkOrderFragment;
    @BindView(R.id.iv_no_evaluate_work_order_fragment)
    ImageView ivNoEvaluateWorkOrderFragment;
    @BindView(R.id.ll_no_evaluate_work_order_fragment)
    LinearLayout llNoEvaluateWorkOrderFragment;
    private MineWorkOrderPresenter presenter;
    private MessageDialog loadingDialog;
    /**
     * isRefresh and isLoadMore are set as a pair before every load, so exactly one is true.
     * showWorkOrders and stopRefreshing read them when the result arrives, so changing them while
     * a request is pending changes how that result is handled.
     */
    private boolean isRefresh = true;
    private boolean isLoadMore = false;
    // 5 表示全部，不按状态过滤
    private int status = 5;
    /**
     * Zero-based page index. loadData sends skip = page * pageSize, so page 2 with pageSize 20
     * asks for rows 40 to 59.
     */
    private int page = 0;
    private int pageSize = 20;
    /**
     * Backing list handed to the adapter. It is cleared on refresh and appended to on load-more,
     * and the field is never reassigned.
     */
    private List<WorkOrderEntity.RetBean> workOrders = new ArrayList<>();
    private WorkOrderAdapter adapter;
    /**
     * When true, loadData adds evaluate=false to the query; only the no-evaluate tab sets it.
     */
    private boolean onlyNoEvaluate = false;

    /**
     * Pull-to-refresh restarts at page 0 and load-more moves forward one page. Both go through
     * loadData and differ only in the flags and page they set beforehand.
     */
    private void initXRecyclerView() {
        xrvWorkOrderFragment.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                isLoadMore = false;
                page = 0;
                loadData();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                isLoadMore = true;
                // Incremented before the request so that skip moves forward by pageSize, for
                // example from 20 to 40.
                page++;
                loadData();
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.rl_common_title)
                .setLeftIcon(R.mipmap.ic_back_black)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("我的工单")
                .setRightIcon1(R.mipmap.ic_add_work_order)
                .setRightIcon1Litener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MineWorkOrderActivity.this, AddWorkOrderActivity.class);
                        intent.putExtra("where","work_order");
                        startActivity(intent);
                    }
                })
                .setStatusBarColor(isSetting);
    }

    /**
     * Order matters here: the presenter must exist before the loadData call at the end, and the
     * layout manager is attached before any result can arrive. The empty no-more hint means that
     * reaching the end shows no footer text.
     */
    @Override
    protected void initView() {
        instance = this;
        initTitleBar();
        initXRecyclerView();
        presenter = new MineWorkOrderPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        xrvWorkOrderFragment.setLayoutManager(manager);
        xrvWorkOrderFragment.getDefaultFootView().setNoMoreHint("");
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_work_order;
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points at this activity. A newer
        // instance that set it before this one was destroyed therefore stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * Ends every visible loading indicator: first the blocking dialog if it is showing, then the
     * pull-to-refresh or load-more spinner that matches the flags of the request that just
     * finished. The null checks on the list view cover calls that arrive after the bound views
     * have been cleared.
     */
    public void stopRefreshing() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (xrvWorkOrderFragment != null && isRefresh)
            xrvWorkOrderFragment.refreshComplete();
        if (xrvWorkOrderFragment != null && isLoadMore)
            xrvWorkOrderFragment.loadMoreComplete();
    }

    /**
     * Builds the query from the current filter and page and sends it with the stored login token.
     * For example, the solve tab on page 1 sends status=2, skip=20, limit=20. The all tab omits
     * status, and the no-evaluate tab also sends evaluate as the string "false".
     */
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        if (status != 5)
            map.put("status", this.status);
        if (onlyNoEvaluate)
            map.put("evaluate", "false");
        map.put("skip", page * pageSize);
        map.put("limit", pageSize);
        presenter.loadWorkOrders(AppPreferences.INSTANCE.getLoginToken(), map);
    }

    /**
     * Hides both the list and the empty-state view, leaving only the no-network panel with its
     * refresh text.
     */
    public void showNoNetwork() {
        llNoWorkOrderFragment.setVisibility(View.GONE);
        xrvWorkOrderFragment.setVisibility(View.GONE);
        llNoNetWorkOrderFragment.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is built on the first call and reused afterwards. It is configured as not
     * cancelable, including by an outside touch, so the shown code closes it only in
     * stopRefreshing.
     */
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

    /**
     * 点击事件
     */
    @OnClick({R.id.ll_all_work_order_fragment, R.id.ll_solve_work_order_fragment, R.id.ll_process_work_order_fragment, R.id.tv_refresh_work_order_fragment, R.id.ll_no_evaluate_work_order_fragment})
    public void onViewClicked(View view) {
        // Each tab case paints all four labels gray except the chosen one and shows only that
        // tab's indicator image. It then sets the filter, resets to page 0 in refresh mode and
        // shows the loading dialog before loading. The refresh text keeps whatever filter is
        // current.
        switch (view.getId()) {
            case R.id.ll_no_evaluate_work_order_fragment:
                tvAllWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivAllWorkOrderFragment.setVisibility(View.INVISIBLE);
                tvProcessWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivProcessWorkOrderFragment.setVisibility(View.INVISIBLE);
                tvSolveWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivSolveWorkOrderFragment.setVisibility(View.INVISIBLE);
                tvNoEvaluateWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorPrimary));
                ivNoEvaluateWorkOrderFragment.setVisibility(View.VISIBLE);
                // Same status as the solve tab; this tab differs only through the evaluate filter
                // set below.
                status = 2;
                isRefresh = true;
                isLoadMore = false;
                page = 0;
                onlyNoEvaluate = true;
                showLoading();
                loadData();
                break;
            case R.id.ll_all_work_order_fragment:
                tvAllWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorPrimary));
                ivAllWorkOrderFragment.setVisibility(View.VISIBLE);
                tvProcessWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivProcessWorkOrderFragment.setVisibility(View.INVISIBLE);
                tvSolveWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivSolveWorkOrderFragment.setVisibility(View.INVISIBLE);
                tvNoEvaluateWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivNoEvaluateWorkOrderFragment.setVisibility(View.INVISIBLE);
                status = 5;
                isRefresh = true;
                isLoadMore = false;
                // Resetting onlyNoEvaluate here is needed, because otherwise a previous
                // no-evaluate selection would keep adding evaluate=false to the query.
                onlyNoEvaluate = false;
                page = 0;
                showLoading();
                loadData();
                break;
            case R.id.ll_process_work_order_fragment:
                tvAllWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivAllWorkOrderFragment.setVisibility(View.INVISIBLE);
                tvProcessWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorPrimary));
                ivProcessWorkOrderFragment.setVisibility(View.VISIBLE);
                tvSolveWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivSolveWorkOrderFragment.setVisibility(View.INVISIBLE);
                tvNoEvaluateWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivNoEvaluateWorkOrderFragment.setVisibility(View.INVISIBLE);
                status = 1;
                isRefresh = true;
                isLoadMore = false;
                onlyNoEvaluate = false;
                page = 0;
                showLoading();
                loadData();
                break;
            case R.id.ll_solve_work_order_fragment:
                tvAllWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivAllWorkOrderFragment.setVisibility(View.INVISIBLE);
                tvProcessWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivProcessWorkOrderFragment.setVisibility(View.INVISIBLE);
                tvSolveWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorPrimary));
                ivSolveWorkOrderFragment.setVisibility(View.VISIBLE);
                tvNoEvaluateWorkOrderFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivNoEvaluateWorkOrderFragment.setVisibility(View.INVISIBLE);
                status = 2;
                isRefresh = true;
                isLoadMore = false;
                onlyNoEvaluate = false;
                page = 0;
                showLoading();
                loadData();
                break;
            case R.id.tv_refresh_work_order_fragment:
                isRefresh = true;
                isLoadMore = false;
                page = 0;
                showLoading();
                loadData();
                break;
        }
    }

    /**
     * Replaces the list on refresh and appends to it on load-more. An empty page during load-more
     * marks the end, so the list stops asking for more. The empty-state panel appears only when
     * the combined list is empty; otherwise the adapter is created on the first non-empty result
     * and refreshed on each later one.
     */
    public void showWorkOrders(WorkOrderEntity workOrderEntity) {
        List<WorkOrderEntity.RetBean> ret = workOrderEntity.getRet();
        if (isRefresh) {
            workOrders.clear();
        }
        if (isLoadMore && ret.size() == 0) {
            xrvWorkOrderFragment.setNoMore(true);
        }
        workOrders.addAll(ret);
        // For example, a refresh that returns 0 rows clears workOrders, so the empty panel shows.
        // A load-more that returns 0 rows keeps the earlier rows visible.
        if (workOrders.size() == 0) {
            llNoWorkOrderFragment.setVisibility(View.VISIBLE);
            xrvWorkOrderFragment.setVisibility(View.GONE);
            llNoNetWorkOrderFragment.setVisibility(View.GONE);
        } else {
            llNoWorkOrderFragment.setVisibility(View.GONE);
            xrvWorkOrderFragment.setVisibility(View.VISIBLE);
            llNoNetWorkOrderFragment.setVisibility(View.GONE);
            // The adapter is built once around workOrders; later results only change that list and
            // call notifyDataSetChanged.
            if (null == adapter) {
                adapter = new WorkOrderAdapter(this, workOrders);
                xrvWorkOrderFragment.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
