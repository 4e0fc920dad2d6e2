/*
 * Collects the Wi-Fi name and password for device setup and opens ConfigingActivity. The name
 * field starts with the SSID the phone is connected to, and the eye icon switches the password
 * between masked and plain text. On next, the name must not be blank. Only the password, shopId
 * and orgId are put into the intent.
 */
package com.zs.protect.view.zed.add;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;

public class LinkWifiConfigActivity extends BaseSwipeBackActivity {
	public static LinkWifiConfigActivity instance;

	@BindView(R.id.et_wifiName_linkWifiConfigActivity)
	EditText etWifiNameLinkWifiConfigActivity;
	@BindView(R.id.et_wifiPassword_linkWifiConfigActivity)
	EditText etWifiPasswordLinkWifiConfigActivity;
	@BindView(R.id.iv_showPwd_linkWifiConfigActivity)
	ImageView ivShowPwdLinkWifiConfigActivity;
	@BindView(R.id.tv_next_linkWifiConfigActivity)
	TextView tvNextLinkWifiConfigActivity;

	/**
	 * True while the password is masked. Each toggle flips it and sets the matching icon and
	 * transformation method.
	 */
	private boolean passwordHidden = true;
	private String shopId;
	private String orgId;


	/**
	 * Android reports the SSID wrapped in quotes, which are stripped: "\"Home\"" becomes Home. Any
	 * exception, such as a null service or SSID, yields "", so the result is never null, and
	 * initData relies on that when it calls length().
	 */
	private String getCurrentSsid() {
		String ssid = null;
		try {
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			ssid = wifiInfo.getSSID();
			return ssid.replace("\"", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}


	private void setupTitleBar() {
		new TitleBarBuilder(this, R.id.rl_titleBar)
				.setLeftIcon(R.mipmap.icon_reture)
				.setLeftIconLitener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				})
				.setCenterTitleText("添加设备")
				.setStatusBarColor(isSetting);
	}

	@Override
	protected void initData() {
		instance = this;

		setupTitleBar();

		String currentSsid = getCurrentSsid();
		etWifiNameLinkWifiConfigActivity.setText(currentSsid);
		// Puts the cursor at the end of the prefilled name.
		etWifiNameLinkWifiConfigActivity.setSelection(currentSsid.length());

		Intent intent = getIntent();
		shopId = intent.getStringExtra("shopId");
		orgId = intent.getStringExtra("orgId");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_link_wifi_config;
	}

	@OnClick({R.id.iv_showPwd_linkWifiConfigActivity, R.id.tv_next_linkWifiConfigActivity})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_showPwd_linkWifiConfigActivity:
				if (passwordHidden) {
					ivShowPwdLinkWifiConfigActivity.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_show));
					etWifiPasswordLinkWifiConfigActivity.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					// After the transformation changes, the cursor is moved back to the end of the
					// typed text. The same step follows in the other branch.
					etWifiPasswordLinkWifiConfigActivity.setSelection(etWifiPasswordLinkWifiConfigActivity.getText().toString().length());
					passwordHidden = !passwordHidden;
				} else {
					ivShowPwdLinkWifiConfigActivity.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_hide));
					etWifiPasswordLinkWifiConfigActivity.setTransformationMethod(PasswordTransformationMethod.getInstance());
					etWifiPasswordLinkWifiConfigActivity.setSelection(etWifiPasswordLinkWifiConfigActivity.getText().toString().length());
					passwordHidden = !passwordHidden;
				}
				break;
			case R.id.tv_next_linkWifiConfigActivity:
				// Trimmed, so a name of only spaces counts as empty and stops here.
				String wifiAccount = etWifiNameLinkWifiConfigActivity.getText().toString().trim();
				if (TextUtils.isEmpty(wifiAccount)) {
					showMsg("请输入Wifi账号");
					return;
				}
				// Also trimmed, which removes leading and trailing spaces. An empty password is
				// allowed through.
				String wifiPassword = etWifiPasswordLinkWifiConfigActivity.getText().toString().trim();
				Intent configingIntent = new Intent(LinkWifiConfigActivity.this, ConfigingActivity.class);
				configingIntent.putExtra("pwd", wifiPassword);
				configingIntent.putExtra("shopId", shopId);
				configingIntent.putExtra("orgId", orgId);
				startActivity(configingIntent);
				break;
		}
	}
	public  void showMsg(String msg) {
		ToastUtils.showToastL(this, msg);
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy, and only while it refers to this instance.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
