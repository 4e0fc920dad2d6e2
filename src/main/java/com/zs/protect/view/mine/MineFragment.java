/*
 * Runs the personal-center tab. It loads the user's profile through the presenter with the stored
 * login token, both on initViews and on swipe-to-refresh. showUserInfo writes the profile into the
 * views and into AppPreferences, and it also updates the greeting on ZedFragment and the message
 * dot on MainActivity through their static instances. Both must be set when a result arrives.
 * dismissLoading ends both the blocking dialog and the swipe spinner, so either kind of load can
 * finish through it. Row clicks open the sub-screens, and the wallet screen receives the loaded
 * balance.
 */
package com.zs.protect.view.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.App;
import com.zs.protect.base.LegacyBaseFragment;
import com.zs.protect.contract.MineView;
import com.zs.protect.entity.UserInfoEntity;
import com.zs.protect.presenter.MineInfoPresenterImpl;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.mine.member_manager.MemberManagerActivity;
import com.zs.protect.view.mine.wallet.MineWalletActivity;
import com.zs.protect.view.mine.work_order.MineWorkOrderActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.widget.CircleCropTransformation;
import com.zs.protect.widget.MessageDialog;

/**
 * @description：个人中心
 */

public class MineFragment extends LegacyBaseFragment implements MineView {

	@BindView(R.id.iv_head_mineFragment)
	ImageView ivHeadMineFragment;
	@BindView(R.id.tv_name_mineFragment)
	TextView tvNameMineFragment;
	@BindView(R.id.tv_phone_mineFragment)
	TextView tvPhoneMineFragment;
	@BindView(R.id.iv_role_mineFragment)
	ImageView ivRoleMineFragment;
	@BindView(R.id.rl_mine_service_mineFragment)
	RelativeLayout rlMineServiceMineFragment;//我的服务
	@BindView(R.id.rl_member_manage_mineFragment)
	RelativeLayout rlMemberManageMineFragment;//成员管理
	@BindView(R.id.rl_mine_work_order_mineFragment)
	RelativeLayout rlMineWorkOrderMineFragment;//我的工单
	@BindView(R.id.rl_feedback_mineFragment)
	RelativeLayout rlFeedbackMineFragment;//意见反馈
	@BindView(R.id.ll_member_manage_mineFragment)
	LinearLayout llMemberManageMineFragment;//成员管理行（只有群主才有）
	@BindView(R.id.srl_mineFragment)
	SwipeRefreshLayout srlMineFragment;

	//单例
	public static MineFragment instance;
	//用户信息
	private UserInfoEntity userInfo;
	//用户信息presenter
	private MineInfoPresenterImpl presenter;
	//Dialog
	private MessageDialog loadingDialog;

	@Override
	protected void initViews() {

		// Published as a static for other screens; each initViews overwrites it and onDestroy
		// clears it.
		instance = this;
		// The presenter must exist before loadData, which calls it directly.
		presenter = new MineInfoPresenterImpl(this);
		//加载中
		showLoading();
		loadData();

        // A swipe refresh skips showLoading, so the spinner is the only progress indicator for
        // that path.
        setupRefreshListener();
	}

    private void setupRefreshListener() {
        srlMineFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The static is cleared only if it still points to this fragment, so a newer instance that
        // has already replaced it is left alone.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Returns null until the first non-null profile reaches showUserInfo.
     */
    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(activity);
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

        // The null check lets this run after the views have been unbound.
        if (srlMineFragment != null && srlMineFragment.isRefreshing()) {
            srlMineFragment.setRefreshing(false);
        }
    }

    /**
     * The token is read on each call, so a token refreshed by showUserInfo is used by the next
     * reload.
     */
    public void loadData() {
        presenter.loadUserInfo(AppPreferences.INSTANCE.getLoginToken());
    }

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine;
	}

	@OnClick({R.id.rl_mine_service_mineFragment, R.id.rl_member_manage_mineFragment,
			R.id.rl_mine_work_order_mineFragment, R.id.rl_feedback_mineFragment, R.id.help, R.id.wallet, R.id.setting, R.id.activity})
	public void onViewClicked(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.rl_mine_service_mineFragment://我的服务
				intent = new Intent(activity, MineServiceActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_member_manage_mineFragment://成员管理
				intent = new Intent(activity, MemberManagerActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_mine_work_order_mineFragment://我的工单
				intent = new Intent(activity, MineWorkOrderActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_feedback_mineFragment://帮助与反馈
				intent = new Intent(activity, HelpFeedBackActivity.class);
				startActivity(intent);
				break;
			// The help id opens the personal info screen.
			case R.id.help:
				intent = new Intent(activity, PersonalInfoActivity.class);
				startActivity(intent);
				break;
			case R.id.wallet://钱包
				intent = new Intent(activity, MineWalletActivity.class);
				// The balance extra is added only once a profile has loaded. An empty balance is
				// sent as "0", and with no profile the extra is left out entirely.
				if (userInfo != null) {
					intent.putExtra("money", TextUtils.isEmpty(userInfo.getMoney()) ? "0" : userInfo.getMoney());
				}
				startActivity(intent);
				break;
			case R.id.setting://设置
				intent = new Intent(activity, SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.activity://我的活动
				intent = new Intent(activity, MineActivityActivity.class);
				startActivity(intent);
				break;
		}
	}

	public void showMsg(String s) {
		ToastUtils.showToastL(activity, s);
	}

	/**
	 * 显示用户信息
	 *
	 * @param entity
	 */
	public void showUserInfo(final UserInfoEntity entity) {
		// A null result is ignored and leaves the previous profile and views untouched.
		if (entity == null) {
			return;
		}

		userInfo = entity;
		// The token, name, version and notify values only overwrite stored ones when non-empty,
		// while the user id is always written.
		if (!TextUtils.isEmpty(entity.getToken())) {
			AppPreferences.INSTANCE.setLoginToken(entity.getToken());
		}
        AppPreferences.INSTANCE.setUserId(entity.get_id());
		if (!TextUtils.isEmpty(entity.getName())) {
			AppPreferences.INSTANCE.setUserName(entity.getName());
		}
		if (!TextUtils.isEmpty(entity.getVersion())) {
			AppPreferences.INSTANCE.setVersion(entity.getVersion());
		}
		if (!TextUtils.isEmpty(entity.getNotify())) {
			AppPreferences.INSTANCE.setNotify(entity.getNotify());
		}
		//头像
		if (!TextUtils.isEmpty(entity.getAvatar())) {
			//加载图片
			RequestBuilder<Drawable> request = Glide.with(activity).load(entity.getAvatar());
			// The avatar is cropped to a circle.
			request.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(getActivity())});
			// Memory and disk caching are both off, so a new avatar stored at the same URL shows
			// up on the next load.
			request.skipMemoryCache(true);
			request.diskCacheStrategy(DiskCacheStrategy.NONE);
			request.into(ivHeadMineFragment);
		}
		//用户名
		tvNameMineFragment.setText(TextUtils.isEmpty(entity.getName()) ? "未设置" : entity.getName());
		// The greeting falls back to "你好！" when the name is empty; ZedFragment.instance must
		// already be non-null here.
		ZedFragment.instance.showGreeting(TextUtils.isEmpty(entity.getName()) ? "你好！" : entity.getName());
		//手机号
		tvPhoneMineFragment.setText(TextUtils.isEmpty(entity.getMobile()) ? "" : entity.getMobile());
		//角色
		if (!TextUtils.isEmpty(entity.getRole())) {
			// Only the role "owner" gets the admin badge and the member-management row. Any other
			// non-empty role hides the row. An empty role changes neither the views nor the stored
			// role.
			if (entity.getRole().equals("owner")) {
				Glide.with(activity).load(R.drawable.iv_admin).into(ivRoleMineFragment);
				//显示成员管理
				llMemberManageMineFragment.setVisibility(View.VISIBLE);
			} else {
				Glide.with(activity).load(R.drawable.iv_groupchat).into(ivRoleMineFragment);
				//隐藏成员管理
				llMemberManageMineFragment.setVisibility(View.GONE);
			}
			AppPreferences.INSTANCE.setUserRole(entity.getRole());
		}

		//判断消息是否未读
		if (entity.getMsgs() != null) {//有消息
			// A read value of 0 means unread messages and shows the dot; any other value hides it,
			// and a profile without msgs leaves the dot unchanged.
			if (entity.getMsgs().getRead() == 0) {//有消息未读
				MainActivity.instance.setMsgDotVisible(true);
			} else {
				MainActivity.instance.setMsgDotVisible(false);
			}
		}
	}

	/**
	 * Delegates the whole sign-out to the application object, passing the hosting activity.
	 */
	public void logout() {
		//登出
		App.getInstance().logout(activity);
	}
}
