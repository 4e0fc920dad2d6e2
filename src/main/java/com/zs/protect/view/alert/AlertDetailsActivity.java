/*
 * Shows one alert's details from values passed in the launching Intent, and offers a playback
 * entry for that alert. initData reads the serialized alert and the shop, device, time and
 * processor extras into fields. showDetails then fills the bound views from those fields, so it
 * must run after the extras are read. The view fields are assigned by
 * AlertDetailsActivity_ViewBinding. A tap on the playback text forwards the device name, raw
 * creation time and serial number to AlermPlayBackActivity.
 */
package com.zs.protect.view.alert;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.entity.AlermEntity;
import com.zs.protect.utils.TitleBarBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlertDetailsActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_type_alert_detail_activity)
    TextView tvTypeAlertDetailActivity;
    @BindView(R.id.tv_happen_time_alert_detail_activity)
    TextView tvHappenTimeAlertDetailActivity;
    @BindView(R.id.tv_shop_name_alert_detail_activity)
    TextView tvShopNameAlertDetailActivity;
    @BindView(R.id.tv_dev_name_alert_detail_activity)
    TextView tvDevNameAlertDetailActivity;
    @BindView(R.id.iv_alert_detail_activity)
    ImageView ivAlertDetailActivity;
    @BindView(R.id.iv_resolve_alert_detail_activity)
    ImageView ivResolveAlertDetailActivity;
    @BindView(R.id.ll_dispose_alert_details_activity)
    LinearLayout llDisposeAlertDetailsActivity;
    @BindView(R.id.tv_dispose_person_alert_detail_activity)
    TextView tvDisposePersonAlertDetailActivity;
    @BindView(R.id.tv_phone_alert_detail_activity)
    TextView tvPhoneAlertDetailActivity;
    @BindView(R.id.tv_time_alert_detail_activity)
    TextView tvTimeAlertDetailActivity;
    @BindView(R.id.ll_time_alert_detail_activity)
    LinearLayout llTimeAlertDetailActivity;
    @BindView(R.id.tv_alerm_play_back_alert_detail_activity)
    TextView tvAlermPlayBackAlertDetailActivity;
    /**
     * Alert record from the "alert" extra; showDetails reads its panorama URL and its status from
     * it.
     */
    private AlermEntity.RetBean.ListBean alertInfo;
    private String shopName;
    private String devName;
    /**
     * Raw creation time from the "creadTime" extra, kept unformatted so it can be passed on to
     * playback exactly as received.
     */
    private String createTime;
    private String devSn;
    /**
     * Duration shown for status 2; getIntExtra yields 0 when the "time" extra is missing, so the
     * label then reads 0 followed by the minute unit.
     */
    private Integer alertMinutes;
    private String processorName;// 处理人
    private String processorPhone;// 处理人电话

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_details;
    }


    // 设置标题栏
    private void setupTitleBar() {
        new TitleBarBuilder(this, R.id.title_alert_details_activity)
                .setLeftIcon(R.mipmap.left_back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("警情详情")
                .setStatusBarColor(isSetting);
    }

    /**
     * Fills the views from the fields set in initData. The type label is fixed, the image loads
     * only when a URL is present, and the status decides which processing views are visible.
     */
    @SuppressLint("WrongConstant")
    private void showDetails() {

        tvTypeAlertDetailActivity.setText("疑似入侵");
        if (!TextUtils.isEmpty(createTime)) {
            String strTime = AppPreferences.INSTANCE.formatDateTime(createTime);


            tvHappenTimeAlertDetailActivity.setText(strTime);

            // 超过3天的警情隐藏回放入口
            if (strTime.contains(" ")){
                // Only the date part before the first space is compared; a formatted time without
                // a space leaves the playback entry visible.
                String shopDate = strTime.split(" ")[0];
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String nowDate = dateFormat.format(Calendar.getInstance().getTime());
                try {
                    Date shopDate_1 = dateFormat.parse(shopDate);
                    // Today is formatted and then re-parsed so that both dates sit at midnight and
                    // the difference counts calendar days rather than elapsed hours.
                    Date nowDate_1 = dateFormat.parse(nowDate);

                    if (shopDate_1.before(nowDate_1)){
                        // Milliseconds divided by 86,400,000 give days; an alert four days back
                        // gives 4 and hides the entry, while exactly three days back gives 3 and
                        // keeps it.
                        long differentTime = (nowDate_1.getTime()-shopDate_1.getTime())/(1000 * 60 * 60 * 24);
                        if (differentTime>3){
                            tvAlermPlayBackAlertDetailActivity.setVisibility(View.GONE);
                        }
                    }
                } catch (ParseException e) {
                    // An unparseable date part leaves the playback entry visible.
                    e.printStackTrace();
                }
            }
        }

        tvShopNameAlertDetailActivity.setText(TextUtils.isEmpty(shopName) ? "" : shopName);

        tvDevNameAlertDetailActivity.setText(TextUtils.isEmpty(devName) ? "" : devName);

        // Without a panorama URL the image view keeps whatever the layout sets.
        if (!TextUtils.isEmpty(alertInfo.getPano())) {

            Glide.with(this).load(alertInfo.getPano())
                    .into(ivAlertDetailActivity);
        }


        // Status 1 shows the processing block without the resolved mark. Status 2 also shows the
        // resolved mark and the duration row. Any other status changes no visibility here.
        switch (alertInfo.getStatus()) {
            case 1:
                ivResolveAlertDetailActivity.setVisibility(View.GONE);
                llDisposeAlertDetailsActivity.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivResolveAlertDetailActivity.setVisibility(View.VISIBLE);
                llDisposeAlertDetailsActivity.setVisibility(View.VISIBLE);
                llTimeAlertDetailActivity.setVisibility(View.VISIBLE);

                tvTimeAlertDetailActivity.setText(alertMinutes + "分");
                break;
        }


        // Processor name and phone are set whatever the status, even while their block stays
        // hidden.
        tvDisposePersonAlertDetailActivity.setText(TextUtils.isEmpty(processorName) ? "" : processorName);
        tvPhoneAlertDetailActivity.setText(TextUtils.isEmpty(processorPhone) ? "" : processorPhone);



    }


    @Override
    protected void initData() {
        setupTitleBar();

        Intent intent = getIntent();

        // getExtras() must be non-null here, and the cast requires the "alert" extra to be of the
        // alert list item type.
        alertInfo = (AlermEntity.RetBean.ListBean) intent.getExtras().getSerializable("alert");

        shopName = intent.getStringExtra("shopName");

        devName = intent.getStringExtra("devName");

        createTime = intent.getStringExtra("creadTime");

        alertMinutes = intent.getIntExtra("time", 0);

        processorName = intent.getStringExtra("processorName");

        processorPhone = intent.getStringExtra("processorPhone");

        devSn = intent.getStringExtra("devsn");

        // Runs last because it reads every field assigned above.
        showDetails();
    }


    @OnClick(R.id.tv_alerm_play_back_alert_detail_activity)
    public void onViewClicked() {

        // Sends the raw creation time, not the formatted one, under the same "creadTime" key it
        // arrived with.
        Intent intent = new Intent(AlertDetailsActivity.this, AlermPlayBackActivity.class);
        intent.putExtra("devName",devName);
        intent.putExtra("creadTime",createTime);
        intent.putExtra("devsn",devSn);
        startActivity(intent);
    }
}
