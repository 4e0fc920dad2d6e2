/*
 * Drives the "my activities" screen, which shows a banner advert and a list of activities with a
 * head count. initView sets up the title bar and list, shows a blocking loading dialog and asks
 * the presenter for the advert and the list using the stored login token. Results come back
 * through the public show methods. The empty, list and no-network panels are switched so that
 * exactly one is visible after showMineActivities or showNoNet. The advert saved by showAdvert is
 * read again when the banner is tapped, and the refresh text repeats both requests.
 */
package com.zs.protect.view.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;
import com.zs.protect.adapter.ActivityAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.MineActivityView;
import com.zs.protect.entity.AdvertsEntity;
import com.zs.protect.entity.MineActivityEntity;
import com.zs.protect.presenter.MineActivityPresenter;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.WebActivity;
import com.zs.protect.widget.MessageDialog;

import java.util.List;

/**
 * @description：个人中心-我的活动
 */
public class MineActivityActivity extends BaseSwipeBackActivity implements MineActivityView {

    @BindView(R.id.iv_banner_mineActivityActivity)
    ImageView ivBannerMineActivityActivity;
    @BindView(R.id.tv_inviteCount_mineActivityActivity)
    TextView tvInviteCountMineActivityActivity;
    @BindView(R.id.xrv_mineActivityActivity)
    XRecyclerView xrvMineActivityActivity;
    @BindView(R.id.ll_no_mineActivityActivity)
    LinearLayout llNoMineActivityActivity;
    @BindView(R.id.tv_refresh_mineActivityActivity)
    TextView tvRefreshMineActivityActivity;
    @BindView(R.id.rl_no_net_mineActivityActivity)
    LinearLayout rlNoNetMineActivityActivity;

    /**
     * Created on first use and reused afterwards, so repeated showLoading calls never stack
     * dialogs.
     */
    private MessageDialog loadingDialog;
    /**
     * Stays null until showAdvert runs; until then a tap on the banner does nothing.
     */
    private AdvertsEntity advert;
    private MineActivityPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_activity;
    }

    @Override
    protected void initView() {

        setupTitleBar();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvMineActivityActivity.setLayoutManager(manager);
        // Pull-to-refresh is off, so the only way to reload is the refresh text on the no-network
        // panel.
        xrvMineActivityActivity.setPullRefreshEnabled(false);
        //禁止下拉刷新
        xrvMineActivityActivity.setPullRefreshEnabled(false);

        presenter = new MineActivityPresenter(this);
        // One dialog covers both requests; closing it is left to whoever calls dismissLoading.
        showLoading();
        presenter.loadAdvert(AppPreferences.INSTANCE.getLoginToken());
        presenter.loadActivityList(AppPreferences.INSTANCE.getLoginToken());
    }

    private void setupTitleBar() {
        new TitleBarBuilder(this, R.id.lienar_mine_activity_activity)
                .setLeftIcon(R.drawable.b_back_2)
                .setLeftIconLitener(v -> MineActivityActivity.this.finish())
                .setCenterTitleText("我的活动").setStatusBarColor(isSetting);
    }

    /**
     * The dialog cannot be cancelled by the back key or by tapping outside, so it stays up until
     * dismissLoading is called.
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

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hides both the empty panel and the list so that only the retry panel shows.
     */
    public void showNoNet() {
        llNoMineActivityActivity.setVisibility(View.GONE);
        xrvMineActivityActivity.setVisibility(View.GONE);
        rlNoNetMineActivityActivity.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_banner_mineActivityActivity, R.id.tv_refresh_mineActivityActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击广告
            case R.id.iv_banner_mineActivityActivity:
                // Both the entity and its inner advert may be absent; an empty URL also leaves the
                // tap without effect.
                if (advert != null && advert.getAdvert() != null) {
                    if (!TextUtils.isEmpty(advert.getAdvert().getUrl())) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", advert.getAdvert().getUrl());
                        intent.putExtra("title", "活动详情");
                        // The web screen receives the URL, a fixed title and a flag that turns
                        // sharing on.
                        intent.putExtra("share", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_refresh_mineActivityActivity:
                // Retry reissues the same two requests as initView, again behind the loading
                // dialog.
                showLoading();
                presenter.loadAdvert(AppPreferences.INSTANCE.getLoginToken());
                presenter.loadActivityList(AppPreferences.INSTANCE.getLoginToken());
                break;
        }
    }

    public void showMsg(String s) {
        ToastUtils.showToastL(this, s);
    }

    public void showMineActivities(List<MineActivityEntity> lists) {

        // lists must be non-null. An empty list shows the empty panel with a count of 0. Three
        // items show the list and the text "（总人数：3）".
        if (lists.size() == 0) {
            llNoMineActivityActivity.setVisibility(View.VISIBLE);
            xrvMineActivityActivity.setVisibility(View.GONE);
            rlNoNetMineActivityActivity.setVisibility(View.GONE);
            tvInviteCountMineActivityActivity.setText("（总人数：0）");
        } else {
            llNoMineActivityActivity.setVisibility(View.GONE);
            xrvMineActivityActivity.setVisibility(View.VISIBLE);
            rlNoNetMineActivityActivity.setVisibility(View.GONE);
            tvInviteCountMineActivityActivity.setText("（总人数：" + lists.size() + "）");

            // A new adapter is built on each call and replaces any earlier one, so the list always
            // mirrors the latest result.
            RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> adapter = new ActivityAdapter(this, lists);
            xrvMineActivityActivity.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    public void showAdvert(AdvertsEntity result) {
        // The result is stored even when it carries no advert, which is why the banner click
        // checks getAdvert again.
        advert = result;
        if (result.getAdvert() != null) {
            AdvertsEntity.AdvertBean advertBean = result.getAdvert();
            // With an empty picture URL the banner keeps whatever image it had before.
            if (!TextUtils.isEmpty(advertBean.getPic())) {
                Glide.with(this).load(advertBean.getPic()).into(ivBannerMineActivityActivity);
            }
        }
    }
}
