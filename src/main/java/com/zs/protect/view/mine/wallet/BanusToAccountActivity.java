/*
 * Shows the bonus-to-account records as a list, fetched through BonusToAccountPresenter with the
 * stored login token. The screen switches between three states: the list, an empty panel and a
 * no-network panel. c() sets up a static vertical list, opens a non-cancelable loading dialog and
 * starts the first load. The public methods showData, showNoNetView, showMsg and dismissLoading
 * then set the result on screen. The refresh text in the no-network panel repeats the same load,
 * and it reuses the one dialog instance.
 */
package com.zs.protect.view.mine.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;
import com.zs.protect.adapter.BonusAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.BonusToAccountView;
import com.zs.protect.entity.BaunsToAccountEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.BonusToAccountPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.List;

public class BanusToAccountActivity extends BaseSwipeBackActivity implements BonusToAccountView {
    @BindView(R.id.xrv_banus_to_account_activity)
    XRecyclerView xrvBanusToAccountActivity;
    @BindView(R.id.ll_no_banus_to_account_activity)
    LinearLayout llNoBanusToAccountActivity;
    @BindView(R.id.tv_refresh_withdraw_details_activity)
    TextView tvRefreshWithdrawDetailsActivity;
    @BindView(R.id.rl_no_net_banus_to_account_activity)
    LinearLayout rlNoNetBanusToAccountActivity;

    /**
     * Created in c() with this screen as its view; both c() and the refresh click call
     * loadBonusList on it.
     */
    private BonusToAccountPresenter presenter;

    /**
     * Built lazily by the first showLoading call and reused afterwards; it stays null until then,
     * which is why dismissLoading checks for null.
     */
    private MessageDialog loadingDialog;

    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.title_banus_to_account_activity)
                .setLeftIcon(R.drawable.icon_back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("奖金到账")
                .setStatusBarColor(isSetting);
    }

    /**
     * Layout resource id handed to the base activity for this screen.
     */
    @Override
    protected int b() {
        return R.layout.activity_banus_to_account;
    }

    /**
     * Setup runs in a fixed order: the list is configured and the presenter is built before the
     * dialog is shown and the request starts, so the first load never reaches a null presenter.
     */
    @Override
    protected void c() {
        initTitleBar();
        //设置创建垂直的 LinearLayoutManager
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
        xrvBanusToAccountActivity.setLayoutManager(linearLayoutManager1);
        // Both gestures are off, so the list cannot refresh itself; the only reload path is the
        // refresh text in the no-network panel.
        xrvBanusToAccountActivity.setPullRefreshEnabled(false);
        xrvBanusToAccountActivity.setLoadingMoreEnabled(false);

        presenter = new BonusToAccountPresenter(this);
        // The dialog is shown before the request starts, so a reply that arrives quickly still
        // finds a showing dialog for dismissLoading to close.
        showLoading();
        presenter.loadBonusList(AppPreferences.INSTANCE.getLoginToken());
    }

    /**
     * Does nothing if no dialog has been built yet or it is already hidden, so it can be called on
     * every outcome.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Expects a non-null list. Size 0 shows the empty panel; otherwise a new adapter is built on
     * every call and replaces the previous one, and both other panels are hidden.
     */
    public void showData(List<BaunsToAccountEntity> datas) {
        if (datas.size() == 0) {
            //显示没有错误界面
            xrvBanusToAccountActivity.setVisibility(View.GONE);
            llNoBanusToAccountActivity.setVisibility(View.VISIBLE);
            rlNoNetBanusToAccountActivity.setVisibility(View.GONE);
        } else {
            xrvBanusToAccountActivity.setVisibility(View.VISIBLE);
            llNoBanusToAccountActivity.setVisibility(View.GONE);
            rlNoNetBanusToAccountActivity.setVisibility(View.GONE);
            BonusAdapter adapter = new BonusAdapter(BanusToAccountActivity.this, datas);
            xrvBanusToAccountActivity.setAdapter(adapter);
            adapter.notifyDataSetChanged();//刷新数据
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * Hides both the list and the empty panel, so only the panel holding the refresh text stays
     * visible.
     */
    public void showNoNetView() {
        xrvBanusToAccountActivity.setVisibility(View.GONE);
        llNoBanusToAccountActivity.setVisibility(View.GONE);
        rlNoNetBanusToAccountActivity.setVisibility(View.VISIBLE);
    }

    /**
     * Back and outside touches cannot cancel the dialog, so it stays up until dismissLoading
     * closes it.
     */
    public void showLoading() {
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
     * Reloads exactly as c() does, showing the same dialog first; the click reaches here through
     * the debounced listener in the view binding.
     */
    @OnClick(R.id.tv_refresh_withdraw_details_activity)
    public void onViewClicked() {
        showLoading();
        presenter.loadBonusList(AppPreferences.INSTANCE.getLoginToken());
    }
}
