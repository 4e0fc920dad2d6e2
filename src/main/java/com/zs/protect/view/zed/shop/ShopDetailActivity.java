/*
 * Shows one shop's details, which it loads through ShopDetailPresenter using the "shopId" extra,
 * and lets a user whose stored role is "owner" rename the shop. initView locks the name editor,
 * starts the load and shows a loading dialog; showShopDetails later fills the views and caches the
 * name, device list and auto-defend flag. The title bar's right text toggles between edit and
 * confirm mode, and confirming sends the name that ShopNameWatcher keeps in shopName. The address
 * and auto-defend rows open child screens for a result, and onActivityResult copies their returned
 * values into the matching views.
 */
package com.zs.protect.view.zed.shop;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.ShopDetailView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.entity.ShopDetailsEntity;
import com.zs.protect.presenter.ShopDetailPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.mine.MineServiceActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.widget.MessageDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ShopDetailView, so the presenter reports back through the public methods here, such
 * as showShopDetails, showMsg and the loading helpers.
 */
public class ShopDetailActivity extends BaseSwipeBackActivity implements ShopDetailView {

    @BindView(R.id.et_shop_name_shop_detail_activity)
    EditText etShopNameShopDetailActivity;
    @BindView(R.id.tv_boss_shop_detail_activity)
    TextView tvBossShopDetailActivity;
    @BindView(R.id.tv_shop_service_shop_detail_activity)
    TextView tvShopServiceShopDetailActivity;
    @BindView(R.id.tv_shop_address_shop_detail_activity)
    TextView tvShopAddressShopDetailActivity;
    @BindView(R.id.tv_device_number_shop_detail_activity)
    TextView tvDeviceNumberShopDetailActivity;
    @BindView(R.id.tv_auto_defend_shop_detail_activity)
    TextView tvAutoDefendShopDetailActivity;
    /**
     * Built in initTitleBar; resetEditMode and the owner's click listener read and change its
     * right text.
     */
    private TitleBarBuilder titleBar;
    private ShopDetailsEntity shopDetails;

    /**
     * Holds the trimmed editor text, written by ShopNameWatcher and by showShopDetails, and sent
     * as the new "name" on confirm.
     */
    private String shopName = "";
    private String ownerName = "";
    private String endDate = "";
    /**
     * Count of devices not marked removed, kept as text for the device-number view.
     */
    private String deviceCount;
    /**
     * Comma-joined names of the kept devices, passed on to the auto-defend screen together with
     * deviceIds in the same order.
     */
    private String deviceNames = "";
    private String deviceIds = "";
    /**
     * False until details arrive; a null switch value from the entity also counts as off.
     */
    private boolean autoDefendOn;
    private ShopDetailPresenter presenter;
    private String shopId;
    private MessageDialog loadingDialog;
    /**
     * The "type" extra, passed on to both child screens and checked by refreshParentLists.
     */
    private String entryType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopdetail;
    }

    @Override
    protected void initView() {
        initTitleBar();
        String userRole = AppPreferences.INSTANCE.getUserRole();
        // Only the owner role gets the edit button, so only that role needs the view-mode colors
        // and label applied here.
        if (!TextUtils.isEmpty(userRole) && userRole.equals("owner")) {
            resetEditMode();
        }
        // The name editor starts read-only for every role; only the owner's edit button unlocks
        // it.
        etShopNameShopDetailActivity.setClickable(false);
        etShopNameShopDetailActivity.setEnabled(false);
        etShopNameShopDetailActivity.setFocusable(false);
        etShopNameShopDetailActivity.setFocusableInTouchMode(false);

        presenter = new ShopDetailPresenter(this);
        etShopNameShopDetailActivity.addTextChangedListener(new ShopNameWatcher(R.id.et_shop_name_shop_detail_activity));
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        entryType = intent.getStringExtra("type");

        // The dialog stays up until hideLoading is called, which the presenter is expected to do
        // when the load ends.
        showLoading();
        presenter.loadShopList(AppPreferences.INSTANCE.getLoginToken(), shopId);

    }

    private void initTitleBar() {
        titleBar = new TitleBarBuilder(this, R.id.title_bar)
                .setLeftIcon(R.mipmap.gray_back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("单位详情")
                .setStatusBarColor(isSetting);
        String userRole = AppPreferences.INSTANCE.getUserRole();
        if (!TextUtils.isEmpty(userRole) && userRole.equals("owner")) {
            titleBar.setRightTitleText("编辑")
                    .setRightTextLitener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same listener serves both modes, telling them apart by the
                            // current right-hand label: the edit label unlocks the editor, any
                            // other label confirms.
                            if (titleBar.getRigthTitleText().equals("编辑")) {
                                etShopNameShopDetailActivity.setClickable(true);
                                etShopNameShopDetailActivity.setEnabled(true);
                                // shopName mirrors the editor text, so its length puts the cursor
                                // at the end of the current name.
                                etShopNameShopDetailActivity.setSelection(shopName.length());
                                etShopNameShopDetailActivity.setFocusable(true);
                                etShopNameShopDetailActivity.setFocusableInTouchMode(true);
                                etShopNameShopDetailActivity.requestFocus();
                                titleBar.setRightTitleText("确定");
                                tvBossShopDetailActivity.setTextColor(getResources().getColor(R.color.colorTitle));
                                tvShopServiceShopDetailActivity.setTextColor(getResources().getColor(R.color.colorTitle));
                                tvDeviceNumberShopDetailActivity.setTextColor(getResources().getColor(R.color.colorTitle));
                            } else {
                                // shopName is trimmed by the watcher, so a name of only spaces is
                                // rejected here as well as an empty one.
                                if (TextUtils.isEmpty(shopName)) {
                                    showMsg("请输入店铺名称");
                                } else {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("name", shopName);
                                    showLoading();
                                    presenter.updateShopInfo(AppPreferences.INSTANCE.getLoginToken(), shopId, params);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Returns the screen to view mode: the editor is locked, the edit label comes back and the
     * three labels go back to their normal color.
     */
    public void resetEditMode() {
        etShopNameShopDetailActivity.setClickable(false);
        etShopNameShopDetailActivity.setEnabled(false);
        etShopNameShopDetailActivity.setFocusable(false);
        etShopNameShopDetailActivity.setFocusableInTouchMode(false);
        titleBar.setRightTitleText("编辑");
        tvBossShopDetailActivity.setTextColor(getResources().getColor(R.color.mainTxtColor2));
        tvShopServiceShopDetailActivity.setTextColor(getResources().getColor(R.color.mainTxtColor2));
        tvDeviceNumberShopDetailActivity.setTextColor(getResources().getColor(R.color.mainTxtColor2));
    }

    public void refreshParentLists() {
        // Entry type "1" reloads only ZedFragment's list; any other value also reloads
        // MineServiceActivity's list. Both go through static instance fields.
        if (entryType.equals("1")) {
            ZedFragment.instance.loadShops();
        } else {
            ZedFragment.instance.loadShops();
            MineServiceActivity.instance.loadShops();
        }
    }

    /**
     * The dialog is built on the first call and then reused, so repeated calls show the same
     * non-cancelable dialog.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(ShopDetailActivity.this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code picks the branch: 10 carries an "address" extra from the address screen
        // and 100 carries an "auto" extra from the auto-defend screen.
        switch (resultCode) {
            case 10:
                if (data != null) {
                    String address = data.getStringExtra("address");
                    tvShopAddressShopDetailActivity.setText(address);
                }
                break;
            case 100:
                if (data != null) {
                    // Only the exact string "true" counts as on; any other value shows the closed
                    // label.
                    boolean status = data.getStringExtra("auto").equals("true") ? true : false;
                    if (status) {
                        tvAutoDefendShopDetailActivity.setText("已开启");
                    } else {
                        tvAutoDefendShopDetailActivity.setText("已关闭");
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * The request codes 10 and 100 used here are the same numbers onActivityResult checks as
     * result codes.
     */
    @OnClick({R.id.rl_shop_address_shop_detail_activity, R.id.rl_auto_defend_shop_detail_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shop_address_shop_detail_activity:
                Intent intent = new Intent(ShopDetailActivity.this, ShopAddressActivity.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("type", entryType);
                startActivityForResult(intent, 10);
                break;
            case R.id.rl_auto_defend_shop_detail_activity:
                Intent intent1 = new Intent(ShopDetailActivity.this, AuToDefendActivity.class);
                intent1.putExtra("shopId", shopId);
                intent1.putExtra("devNameList", deviceNames);
                intent1.putExtra("devIdList", deviceIds);
                intent1.putExtra("type", entryType);
                intent1.putExtra("switch", autoDefendOn);
                // Open and close times are sent only after details have loaded with an auto block,
                // and empty values are sent as "".
                if (shopDetails != null && shopDetails.getAuto() != null) {
                    ShopDetailsEntity.AutoBean autoBean = shopDetails.getAuto();
                    intent1.putExtra("openTime", TextUtils.isEmpty(autoBean.getOpen()) ? "" : autoBean.getOpen());
                    intent1.putExtra("closeTime", TextUtils.isEmpty(autoBean.getClose()) ? "" : autoBean.getClose());
                }
                startActivityForResult(intent1, 100);
                break;
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }


    /**
     * An empty list returns at once and leaves every view as it was; otherwise only the first
     * entity is used.
     */
    public void showShopDetails(List<ShopDetailsEntity> shopDetails) {
        if (shopDetails.size() <= 0) {
            return;
        } else {
            this.shopDetails = shopDetails.get(0);
        }
        //1.1 shopName
        String shopName = TextUtils.isEmpty(this.shopDetails.getName()) ? "店铺名称" : this.shopDetails.getName();
        this.shopName = shopName;
        //1.2 ownerName and end date
        if (this.shopDetails.getUser() != null && this.shopDetails.getUser().size() > 0) {
            String userName = this.shopDetails.getUser().get(0).getName();
            ownerName = userName;
        }
        // The service end date comes from the last history entry. It is left unchanged when that
        // entry has no end value.
        if (this.shopDetails.getHist() != null && this.shopDetails.getHist().size() > 0) {
            List<ShopDetailsEntity.HistBean> hist = this.shopDetails.getHist();
            if (!TextUtils.isEmpty(hist.get(hist.size() - 1).getEnd())) {
                String end = hist.get(hist.size() - 1).getEnd();
                endDate = AppPreferences.INSTANCE.formatIsoDate(end);
            }
        }
        //1.3 shop address
        String addr = TextUtils.isEmpty(this.shopDetails.getAddr()) ? "" : this.shopDetails.getAddr();
        //1.4 device number and names
        int count = 0;
        if (this.shopDetails.getDev() != null) {
            for (int i = 0; i < this.shopDetails.getDev().size(); i++) {
                ShopDetailsEntity.DevBean devBean = this.shopDetails.getDev().get(i);
                // Devices flagged as removed are skipped, so they are neither counted nor listed.
                // For example, three devices with one removed give a count of "2".
                if (!devBean.isRemove()) {
                    count += 1;
                    String deviceName = devBean.getName();
                    String deviceId = devBean.get_id();
                    // A comma precedes each kept device except the first kept one. For
                    // example, kept devices A, B, C give "A,B,C".
                    if (count == 1) {
                        deviceNames = this.deviceNames + deviceName;
                        deviceIds = this.deviceIds + deviceId;
                    } else {
                        deviceNames = this.deviceNames + "," + deviceName;
                        deviceIds = this.deviceIds + "," + deviceId;
                    }
                }
            }
        }
        deviceCount = count + "";
        // 1.5 auto defend.
        autoDefendOn = this.shopDetails.isSwitchX() != null ? this.shopDetails.isSwitchX() : false;

        etShopNameShopDetailActivity.setText(this.shopName);
        tvBossShopDetailActivity.setText(this.ownerName);
        // If no end date was found, only the prefix is shown, because endDate starts as "".
        tvShopServiceShopDetailActivity.setText("至" + endDate);
        tvShopAddressShopDetailActivity.setText(addr);
        tvDeviceNumberShopDetailActivity.setText(deviceCount);
        if (autoDefendOn) {
            tvAutoDefendShopDetailActivity.setText("已开启");
        } else {
            tvAutoDefendShopDetailActivity.setText("已关闭");
        }
    }

    /**
     * Safe to call when the dialog was never built or is already hidden.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Keeps shopName in step with the editor on each change. The stored view id limits the update
     * to the name field.
     */
    class ShopNameWatcher implements TextWatcher {
        private final int viewId;

        public ShopNameWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (viewId == R.id.et_shop_name_shop_detail_activity) {
                // Trimming here means that spaces around the name are neither saved nor sent.
                shopName = s.toString().trim();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
