/*
 * Lists the current user's members in a vertical RecyclerView and switches between the list, an
 * empty-data panel and a no-network panel. initViews stores this activity in the static instance,
 * sets up the list, shows the loading dialog and asks the presenter for members using the stored
 * login token. showMembers and showNoNetwork choose which panel is visible. Other screens reload
 * the list through instance, and onDestroy clears it only if it still points to this activity. The
 * add-member screen opens from the title bar's right text or from the add button.
 */
package com.zs.protect.view.mine.member_manager;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.adapter.MemberAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.MemberManagerView;
import com.zs.protect.entity.MemberManagerEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.MemberManagerPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员管理
 */

public class MemberManagerActivity extends BaseSwipeBackActivity implements MemberManagerView {

    @BindView(R.id.ll_no_data_member_manager_activity)
    LinearLayout llNoDataMemberManagerActivity;
    @BindView(R.id.rv_member_manager_activity)
    RecyclerView rvMemberManagerActivity;
    @BindView(R.id.tv_refresh_member_manager_activity)
    TextView tvRefreshMemberManagerActivity;
    @BindView(R.id.ll_no_net_member_manager_activity)
    LinearLayout llNoNetMemberManagerActivity;

    private MessageDialog loadingDialog;
    private MemberManagerPresenter presenter;
    private MemberAdapter adapter;
    /**
     * One list that showMembers clears and refills, rather than replacing it with the caller's
     * list.
     */
    private List<MemberManagerEntity> memberList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_manager;
    }

    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.tl_member_manager_activity)
                .setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("成员管理")
                .setRightTitleText("添加")
                .setRightTextLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MemberManagerActivity.this,AddMemberActivity.class));
                    }
                })
                .setStatusBarColor(isSetting);
    }

    /**
     * Set in initViews and cleared in onDestroy; it is null when no member list screen is alive.
     */
    public static MemberManagerActivity instance;

    public void showMembers(List<MemberManagerEntity> list) {
        memberList.clear();
        memberList.addAll(list);
        // An empty result shows only the empty-data panel; any members show only the list.
        if (memberList.size() == 0) {
            rvMemberManagerActivity.setVisibility(View.GONE);
            llNoDataMemberManagerActivity.setVisibility(View.VISIBLE);
            llNoNetMemberManagerActivity.setVisibility(View.GONE);
        } else {
            rvMemberManagerActivity.setVisibility(View.VISIBLE);
            llNoDataMemberManagerActivity.setVisibility(View.GONE);
            llNoNetMemberManagerActivity.setVisibility(View.GONE);

            // A new adapter over the shared memberList is created and attached on each non-empty
            // load.
            adapter = new MemberAdapter(this, memberList);
            rvMemberManagerActivity.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void initViews() {
        instance = this;
        initTitleBar();

        // 列表控件
        LinearLayoutManager layoutManager = new LinearLayoutManager(MemberManagerActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMemberManagerActivity.setLayoutManager(layoutManager);

        presenter = new MemberManagerPresenter(this);
        // The loading dialog is shown here and not in loadMembers, so reloads started from other
        // screens run without it.
        showLoading();
        loadMembers();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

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
     * Reads the token at call time, so every reload uses the currently stored token.
     */
    public void loadMembers() {
        String loginToken = AppPreferences.INSTANCE.getLoginToken();
        presenter.loadMemberList(loginToken);
    }

    @OnClick({R.id.tv_refresh_member_manager_activity,R.id.tv_add_member_manager_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The refresh text lives in the no-network panel; it shows loading again and repeats
            // the request.
            case R.id.tv_refresh_member_manager_activity:
                showLoading();
                loadMembers();
                break;
            case R.id.tv_add_member_manager_activity:
                // Opens the same screen as the title bar's "添加" text.
                startActivity(new Intent(this,AddMemberActivity.class));
                break;
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * Hides the list and the empty-data panel so only the no-network panel with its refresh text
     * shows.
     */
    public void showNoNetwork() {
        rvMemberManagerActivity.setVisibility(View.GONE);
        llNoDataMemberManagerActivity.setVisibility(View.GONE);
        llNoNetMemberManagerActivity.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared reference only if it still points to this activity, so a newer
        // instance set by another MemberManagerActivity is not wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
