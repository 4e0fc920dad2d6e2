/*
 * Final step of adding a device: the user enters or scans a serial and a name, and
 * InputSnPresenter registers the device with the backend. For model HZYG01 the request goes
 * straight to the presenter with vendor "hz". For other models the activity first uses FunSDK to
 * set the device's admin password to "admin_" plus the last four characters of the serial. Only
 * when OnFunSDKResult reports that ModifyPassword succeeded does it register the device with
 * vendor "xm" and those credentials. finishAllAddPages then closes the earlier add pages, chosen
 * by addType.
 */
package com.zs.protect.view.zed.add;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.config.ModifyPassword;
import com.lib.funsdk.support.utils.StringUtils;
import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.InputSnView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.InputSnPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 输入sn添加设备
 */
public class InputSnAddDeviceActivity extends BaseSwipeBackActivity implements InputSnView, IFunSDKResult {
    @BindView(R.id.tv_firm_inputSnAddDeviceActivity)
    TextView tvFirmInputSnAddDeviceActivity;
    @BindView(R.id.et_sn_inputSnAddDeviceActivity)
    EditText etSnInputSnAddDeviceActivity;
    @BindView(R.id.tv_addDev_inputSnAddDeviceActivity)
    TextView tvAddDevInputSnAddDeviceActivity;
    @BindView(R.id.et_devName_inputSnAddDeviceActivity)
    EditText etDevNameInputSnAddDeviceActivity;

    private InputSnPresenter presenter;

    private String shopId = "";
    private String orgId = "";
    private String model = "";
    private String sn = "";
    private String devName = "";
    private String addType = "";/*添加方式 lan局域网，wifi配网，qr二维码*/
    private String passwordSuffix = "";/*固件设备设置密码的后四个字符*/

    private TitleBarBuilder titleBar;
    private MessageDialog loadingDialog;
    /**
     * FunSDK user id from GetId in initData; it routes SDK replies to OnFunSDKResult and is
     * released by UnRegUser in onDestroy.
     */
    private int devId;
    /**
     * True while the first password change is pending; if that fails, OnFunSDKResult retries once
     * with the new password as the old one and clears this flag.
     */
    private boolean firstPass = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_sn_add_device;
    }

    private void setupTitleBar() {
        titleBar = new TitleBarBuilder(InputSnAddDeviceActivity.this, R.id.rl_titleBar_activity_inputSnAddDevice)
                .setLeftIcon(R.mipmap.ic_back_title).setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("手动添加")
                .setStatusBarColor(BaseSwipeBackActivity.isSetting);
    }

    @Override
    protected void initData() {
        setupTitleBar();
        // Registers this activity as the receiver of FunSDK replies for the requests sent with
        // devId.
        devId = FunSDK.GetId(devId, this);
        presenter = new InputSnPresenter(this);

        tvFirmInputSnAddDeviceActivity.setText("示例厂商");

        Intent intent = getIntent();
        String intentModel = intent.getStringExtra("model");
        // model stays "" when the extra is missing or empty.
        if (!TextUtils.isEmpty(intentModel)) {
            model = intent.getStringExtra("model");
        }

        // HZYG01 takes org and shop from the intent; every other model reads them, and its model,
        // from ChooseAddModeActivity.instance, so that screen must still exist.
        if (model.equals("HZYG01")) {
            orgId = intent.getStringExtra("orgId");
            shopId = intent.getStringExtra("shopId");
        } else {
            orgId = ChooseAddModeActivity.instance.getOrgId();
            shopId = ChooseAddModeActivity.instance.getShopId();
            model = ChooseAddModeActivity.instance.getModel();
            // The previous page passes the serial and path type, for example ConfigingActivity
            // sends the found serial with type "wifi".
            sn = intent.getStringExtra("sn");
            addType = intent.getStringExtra("type");
            if (!TextUtils.isEmpty(sn)) {
                etSnInputSnAddDeviceActivity.setText(sn);
                etSnInputSnAddDeviceActivity.setSelection(sn.length());
                // Sets the local login for this serial to admin with an empty password, matching
                // the first password-change attempt.
                FunSDK.DevSetLocalPwd(sn, "admin", "");
            }
            // Only the "qr" path gets a scan icon in the title bar.
            if (addType.equals("qr")) {
                titleBar.setRightIcon1(R.mipmap.inputsnadddevice_qr).setRightIcon1Litener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentIntegrator integrator = new IntentIntegrator(InputSnAddDeviceActivity.this);
                        // Limits scanning to QR codes and uses QRcodeCaptureActivity as the camera
                        // screen, with locked orientation and a beep on a hit.
                        integrator.setDesiredBarcodeFormats(java.util.Collections.singletonList(IntentIntegrator.QR_CODE));
                        integrator.setCaptureActivity(QRcodeCaptureActivity.class);
                        integrator.setPrompt("");
                        integrator.setCameraId(0);
                        integrator.setBeepEnabled(true);
                        integrator.setOrientationLocked(true);
                        integrator.initiateScan();
                    }
                });
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for results from other requests; empty contents leave
        // the field unchanged.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null&&!TextUtils.isEmpty(scanResult.getContents())) {
            String snTemp = scanResult.getContents();/*扫描的二维码Sn*/
            etSnInputSnAddDeviceActivity.setText(snTemp);
            etSnInputSnAddDeviceActivity.setSelection(snTemp.length());
        }
    }


    @OnClick({R.id.tv_addDev_inputSnAddDeviceActivity})
    public void onViewClicked() {
        // Both fields are read again on each click; sn and devName are later reused by
        // OnFunSDKResult and finishAllAddPages.
        sn = etSnInputSnAddDeviceActivity.getText().toString().trim();
        devName = etDevNameInputSnAddDeviceActivity.getText().toString().trim();
        if (TextUtils.isEmpty(sn)) {
            showMsg("请输入序列号");
        } else {
            if (model.equals("HZYG01")) {
                Map<String,Object> map = new HashMap<>();
                map.put("vendor", "hz");
                map.put("sn", sn);
                map.put("name", devName);
                map.put("org", orgId);
                map.put("shop", shopId);
                map.put("model", model);
                showLoading();//显示加载框
                presenter.addDevice(AppPreferences.INSTANCE.getLoginToken(), map);
            } else {//固件设备
                // Takes the last four characters, or the whole serial if it is shorter:
                // ABCDEF123456 gives 3456, and 12 gives 12.
                passwordSuffix = sn.substring(Math.max(0, sn.length() - 4), sn.length());
                FunSDK.DevSetLocalPwd(sn, "admin", "");
                if (!TextUtils.isEmpty(devName)) {
                    // Reset so each click starts again from the empty-password attempt.
                    firstPass = true;
                    ModifyPassword info = new ModifyPassword();
                    info.PassWord = "";
                    info.NewPassWord = "admin_" + passwordSuffix;
                    showLoading();
                    // The old password is empty, matching the local password just set, and the
                    // timeout is 60000 ms; the reply arrives in OnFunSDKResult.
                    FunSDK.DevSetConfigByJson(devId, sn, info.getConfigName(), info.getSendMsg(), 0, 60000, 0);
                } else {
                    showMsg("请输入设备名称");
                }
            }
        }
    }


    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Hidden on every reply, then shown again if a follow-up request starts.
        dismissLoading();
        int what = msg.what;
        int errorId = msg.arg1;
        // A non-negative arg1 counts as success.
        if (errorId >= 0) {//请求成功
            switch (what) {
                case 5129:
                    // Only the ModifyPassword reply leads on to backend registration, sending the
                    // same admin_ password the device now has.
                    if (StringUtils.contrast(msgContent.str, "ModifyPassword")) {
                        Map<String,Object> map = new HashMap<>();
                        map.put("vendor", "xm");
                        map.put("sn", sn);
                        map.put("name", devName);
                        map.put("guardable", "true");
                        map.put("org", orgId);
                        map.put("shop", shopId);
                        map.put("username", "admin");
                        map.put("password", "admin_" + passwordSuffix);
                        map.put("nickname", "IPO");
                        map.put("model", model);
                        showLoading();
                        presenter.addDevice(AppPreferences.INSTANCE.getLoginToken(), map);
                    }
                    break;
            }
            return 0;
        } else {
            // The retry assumes the device already has the new password: the local and old
            // passwords both become admin_ plus the suffix, and the new password stays the same.
            if (firstPass) {
                //首次失败时以新密码作为旧密码再设置一次
                FunSDK.DevSetLocalPwd(sn, "admin", "admin_" + passwordSuffix);
                ModifyPassword info = new ModifyPassword();
                info.PassWord = "admin_" + passwordSuffix;
                info.NewPassWord = "admin_" + passwordSuffix;
                showLoading();
                FunSDK.DevSetConfigByJson(devId, sn, info.getConfigName(), info.getSendMsg(), 0, 60000, 0);
                firstPass = false;
            } else {
                // Once the retry has also failed, a toast is shown, and the message includes the
                // code when arg1 is -11301.
                if (errorId == -11301) {
                    showMsg("添加失败，请重置设备，重新添加，错误码-11301");
                    return 0;
                }
                showMsg("添加失败，请重置设备，重新添加");
            }
        }

        return 0;
    }

    public void showLoading() {
        // The dialog is built once and reused; it cannot be cancelled, so it stays up until
        // dismissLoading.
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog.Builder(InputSnAddDeviceActivity.this)
                    .setMessage("加载中")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .create();
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK id so replies stop arriving after the screen is gone.
        FunSDK.UnRegUser(devId);
        dismissLoading();
        super.onDestroy();
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(InputSnAddDeviceActivity.this, msg);
    }

    /**
     * Stores the new password locally for this serial, then finishes the pages of the current
     * path. For qr that is ChooseAddModeActivity; lan also closes LanDeviceActivity; wifi also
     * closes ConfigingActivity and LinkWifiConfigActivity. For HZYG01, addType stays "" and no
     * case matches.
     */
    public void finishAllAddPages() {
        showMsg("设备添加成功");
        FunSDK.DevSetLocalPwd(sn, "admin", "admin_" + passwordSuffix);
        switch (addType) {
            case "qr":
                ChooseAddModeActivity.instance.finish();
                break;
            case "lan":
                LanDeviceActivity.instance.finish();
                ChooseAddModeActivity.instance.finish();
                break;
            case "wifi":
                ConfigingActivity.instance.finish();
                LinkWifiConfigActivity.instance.finish();
                ChooseAddModeActivity.instance.finish();
                break;
        }
        // AddDevActivity and this page close whatever the path.
        AddDevActivity.instance.finish();
        finish();
    }
}
