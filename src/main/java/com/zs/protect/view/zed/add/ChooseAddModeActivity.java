/*
 * Lets the user choose how to add a camera: wired, Wi-Fi, or SN/QR scan. initData reads the
 * shopId, orgId and model extras and hides the options that do not apply to the model. Wired and
 * Wi-Fi clicks forward shopId and orgId to LanDeviceActivity or LinkWifiConfigActivity. The scan
 * option starts a ZXing QR scan with QRcodeCaptureActivity, and onActivityResult passes the
 * scanned text to InputSnAddDeviceActivity. The static instance and the getters expose this screen
 * and its extras to other code.
 */
package com.zs.protect.view.zed.add;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.utils.TitleBarBuilder;

/**
 * 选择添加方式（sn、二维码、wifi）
 */
public class ChooseAddModeActivity extends BaseSwipeBackActivity {
    /**
     * Set in initData and cleared in onDestroy only while it still points here;
     * AddDevResultActivity finishes the screen through it.
     */
    public static ChooseAddModeActivity instance;

    @BindView(R.id.rl_wired_add_ChooseAddModeActivity)
    RelativeLayout rlWiredAddChooseAddModeActivity;
    @BindView(R.id.rl_wifi_add_ChooseAddModeActivity)
    RelativeLayout rlWifiAddChooseAddModeActivity;
    @BindView(R.id.rl_sn_add_ChooseAddModeActivity)
    RelativeLayout rlSnAddChooseAddModeActivity;
    private String shopId;
    private String orgId;
    private String model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_add_mode;
    }

    @Override
    protected void initData() {
        instance = this;
        setupTitleBar();
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        orgId = intent.getStringExtra("orgId");
        model = intent.getStringExtra("model");
        // XMB01 and XMSTD01 hide the SN/QR option, XM4G01 hides the Wi-Fi option, and any other
        // code keeps all three. Switching on a null String throws, so the "model" extra must be
        // present, as AddDevActivity always supplies it.
        switch (model) {
            case "XMB01":
            case "XMSTD01":
                rlSnAddChooseAddModeActivity.setVisibility(View.GONE);
                break;
            case "XM4G01":
                rlWifiAddChooseAddModeActivity.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the model extra read in initData; it is null until initData has run.
     */
    public String getModel() {
        return model;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getShopId() {
        return shopId;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void setupTitleBar() {
        new TitleBarBuilder(this, R.id.title_bar_choose_add_mode_activity)
                .setLeftIcon(R.drawable.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("添加设备");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not from a scan request, and a
        // cancelled scan has empty contents; both cases start nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && !TextUtils.isEmpty(result.getContents())) {
            String getResult = result.getContents();
            Intent intent = new Intent(this, InputSnAddDeviceActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("orgId", orgId);
            // The scanned text becomes the "sn" extra, and "type" set to "qr" marks where the
            // number came from.
            intent.putExtra("sn", getResult);
            intent.putExtra("type", "qr");
            startActivity(intent);
        }
    }

    @OnClick({R.id.rl_wired_add_ChooseAddModeActivity, R.id.rl_wifi_add_ChooseAddModeActivity, R.id.rl_sn_add_ChooseAddModeActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wired_add_ChooseAddModeActivity://有线连接
                // Only shopId and orgId are forwarded to the wired screen.
                Intent intent = new Intent(this, LanDeviceActivity.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("orgId", orgId);
                startActivity(intent);
                break;
            case R.id.rl_wifi_add_ChooseAddModeActivity://WIFI连接
                Intent intent1 = new Intent(this, LinkWifiConfigActivity.class);
                intent1.putExtra("shopId", shopId);
                intent1.putExtra("orgId", orgId);
                startActivity(intent1);
                break;
            case R.id.rl_sn_add_ChooseAddModeActivity://SN、二维码添加

                // The scan is set to read QR codes only, use the custom capture screen with an
                // empty prompt, open camera 0, beep on success and lock the orientation; its
                // result comes back in onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setDesiredBarcodeFormats(java.util.Collections.singletonList(IntentIntegrator.QR_CODE));
                integrator.setCaptureActivity(QRcodeCaptureActivity.class);
                integrator.setPrompt("");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setOrientationLocked(true);
                integrator.initiateScan();
                break;
        }
    }
}
