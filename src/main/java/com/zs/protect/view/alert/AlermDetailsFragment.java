/*
 * Shows one alarm record on a details page. bindData fills the type, times, shop, device, photo,
 * resolution and processor views from the ListBean given to the constructor. onViewClicked handles
 * three taps: opening AlermPlayBackActivity, enlarging the photo in a full-screen PopupWindow, and
 * dialing the processor's number. bindData copies createTime, devName, panoUrl and phoneNumber
 * into fields that the click handlers read, and they stay empty until it runs. A page built with
 * the no-argument constructor has no record and leaves its views as the layout defines them.
 */
package com.zs.protect.view.alert;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.zs.protect.R;
import com.zs.protect.base.BaseFragment;
import com.zs.protect.entity.AlermEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlermDetailsFragment extends BaseFragment {

    @BindView(R.id.tv_type_alertDetailActivity)
    TextView tvTypeAlertDetailActivity;
    @BindView(R.id.tv_happenTime_alertDetailActivity)
    TextView tvHappenTimeAlertDetailActivity;
    @BindView(R.id.tv_shopName_alertDetailActivity)
    TextView tvShopNameAlertDetailActivity;
    @BindView(R.id.tv_devName_alertDetailActivity)
    TextView tvDevNameAlertDetailActivity;
    @BindView(R.id.tv_alermPlayBack_alertDetailActivity)
    TextView tvAlermPlayBackAlertDetailActivity;
    @BindView(R.id.iv_alert_alertDetailActivity)
    ImageView ivAlertDetailActivity;
    @BindView(R.id.iv_resolve_alertDetailActivity)
    ImageView ivResolveAlertDetailActivity;
    @BindView(R.id.tv_disposePerson_alertDetailActivity)
    TextView tvDisposePersonAlertDetailActivity;
    @BindView(R.id.tv_phone_alertDetailActivity)
    TextView tvPhoneAlertDetailActivity;
    @BindView(R.id.tv_time_alertDetailActivity)
    TextView tvTimeAlertDetailActivity;
    @BindView(R.id.ll_time_alertDetailActivity)
    LinearLayout llTimeAlertDetailActivity;
    @BindView(R.id.tv_alermInfo_alertDetailActivity)
    TextView tvAlermInfoAlertDetailActivity;
    @BindView(R.id.tv_resolveTime_alertDetailActivity)
    TextView tvResolveTimeAlertDetailActivity;
    @BindView(R.id.ll_alermPic_alertDetailActivity)
    LinearLayout llAlermPicAlertDetailActivity;
    @BindView(R.id.ll_call_alertDetailActivity)
    LinearLayout llCallAlertDetailActivity;
    @BindView(R.id.ll_disposePerson_alertDetailActivity)
    LinearLayout llDisposePersonAlertDetailActivity;
    @BindView(R.id.ll_phone_alertDetailActivity)
    LinearLayout llPhoneAlertDetailActivity;
    @BindView(R.id.ll_process_alertDetailActivity)
    LinearLayout llProcessAlertDetailActivity;
    /**
     * The record on display. Only the one-argument constructor sets it, and it is null for the
     * default constructor.
     */
    private AlermEntity.RetBean.ListBean listBean;
    /**
     * Filled by bindData from the device, then passed on to the playback screen.
     */
    private String devName = "";
    /**
     * Raw birth value, kept unformatted for the playback Intent.
     */
    private String createTime = "";
    /**
     * Set only when the photo section is shown, so the photo tap opens nothing otherwise.
     */
    private String panoUrl = "";
    /**
     * Set only when the processor has a non-empty mobile number. The call tap checks it before
     * dialing.
     */
    private String phoneNumber = "";
    /**
     * Both are replaced on every showPhotoDialog call.
     */
    private PopupWindow popupWindow;
    private PhotoView photoView;

    /**
     * Leaves listBean null, so initViews skips bindData.
     */
    public AlermDetailsFragment() {
    }

    public AlermDetailsFragment(AlermEntity.RetBean.ListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alerm_details;
    }

    /**
     * Binds only when a record was supplied.
     */
    @Override
    protected void initViews() {
        if (listBean != null) {
            bindData();
        }
    }

    private void bindData() {
        // Types 1, 2 and 3 map to three fixed labels. Any other value leaves the type text as the
        // layout has it.
        int type = listBean.getType();
        switch (type) {
            case 1:
                tvTypeAlertDetailActivity.setText("疑似入侵");
                break;
            case 2:
                tvTypeAlertDetailActivity.setText("烟雾报警");
                break;
            case 3:
                tvTypeAlertDetailActivity.setText("视频遮挡");
                break;
        }
        // birth is shown formatted, and the formatted text also decides whether playback is
        // offered.
        if (!TextUtils.isEmpty(listBean.getBirth())) {
            createTime = listBean.getBirth();
            String createTimeStr = AppPreferences.INSTANCE.formatDateTime(createTime);
            tvHappenTimeAlertDetailActivity.setText(createTimeStr);
            //校验日期是否超过3天
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The current time goes through the same pattern as the alarm time, so both Dates lose
            // milliseconds and compare like for like. createTimeStr must match yyyy-MM-dd
            // HH:mm:ss. If it does not, the ParseException is printed and the playback entry keeps
            // its visibility.
            Calendar nowDate = Calendar.getInstance();
            String currentDate = sdf.format(nowDate.getTime());
            Date d1;
            Date d2;
            try {
                d1 = sdf.parse(createTimeStr);
                d2 = sdf.parse(currentDate);
                // Only past alarm times are measured. An equal or later time leaves playback
                // visible.
                if (d1.before(d2)) {
                    // Integer division counts whole days, rounding down. Example: 2 days 23 hours
                    // gives 2, so playback stays visible. 3 days 1 hour gives 3, so it is hidden.
                    // This code never sets the entry back to visible.
                    long ranged = (d2.getTime() - d1.getTime()) / (24 * 60 * 60 * 1000);
                    if (ranged >= 3) {
                        tvAlermPlayBackAlertDetailActivity.setVisibility(View.GONE);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // An empty shop name is shown as an empty string.
        if (listBean.getShop() != null) {
            tvShopNameAlertDetailActivity.setText(TextUtils.isEmpty(listBean.getShop().getName()) ? "" : listBean
                    .getShop().getName());
        }
        if (listBean.getDev() != null) {
            AlermEntity.RetBean.ListBean.DevBean devBean = listBean.getDev();
            devName = devBean.getName();
            tvDevNameAlertDetailActivity.setText(TextUtils.isEmpty(devName) ? "" : devName);
            String model = "";
            if (!TextUtils.isEmpty(devBean.getModel())) {
                model = devBean.getModel();
            }
            // Model "HZYG01" always hides the photo section. Other models show it only when the
            // pano URL is non-empty, loading the image with Glide.
            if (model.equals("HZYG01")) {
                llAlermPicAlertDetailActivity.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(listBean.getPano())) {
                    llAlermPicAlertDetailActivity.setVisibility(View.VISIBLE);
                    panoUrl = listBean.getPano();
                    Glide.with(getActivity()).load(panoUrl).into(ivAlertDetailActivity);
                } else {
                    llAlermPicAlertDetailActivity.setVisibility(View.GONE);
                }

            }
        } else {
            // Without a device record there is no photo section.
            llAlermPicAlertDetailActivity.setVisibility(View.GONE);
        }

        // Status 1 hides the resolved icon and the duration row. Status 2 shows both and fills the
        // resolve time, duration and check text. Any other status changes neither.
        int status = listBean.getStatus();
        switch (status) {
            case 1:
                ivResolveAlertDetailActivity.setVisibility(View.GONE);
                llTimeAlertDetailActivity.setVisibility(View.GONE);
                break;
            case 2:
                ivResolveAlertDetailActivity.setVisibility(View.VISIBLE);
                llTimeAlertDetailActivity.setVisibility(View.VISIBLE);
                if (listBean.getUpdated() != null && !TextUtils.isEmpty(listBean.getUpdated().getAt())) {
                    String time = listBean.getUpdated().getAt();
                    String reoveTime = AppPreferences.INSTANCE.formatDateTime(time);
                    tvResolveTimeAlertDetailActivity.setText(reoveTime);
                }
                // A null time shows as empty. Otherwise the value is shown with a unit suffix, so
                // 15 becomes "15" plus the suffix.
                tvTimeAlertDetailActivity.setText(listBean.getTime() == null ? "" : listBean.getTime() + "分钟");

                String check = listBean.getCheck();
                tvAlermInfoAlertDetailActivity.setText(TextUtils.isEmpty(check) ? "" : check);
                break;
        }
        // With a processor, the section and both of its rows are shown, while the phone text and
        // phoneNumber are set only for a non-empty mobile number.
        if (listBean.getProcessor() != null) {
            llProcessAlertDetailActivity.setVisibility(View.VISIBLE);
            llDisposePersonAlertDetailActivity.setVisibility(View.VISIBLE);
            llPhoneAlertDetailActivity.setVisibility(View.VISIBLE);

            tvDisposePersonAlertDetailActivity.setText(TextUtils.isEmpty(listBean.getProcessor().getName())
                    ?
                    "" : listBean.getProcessor().getName());
            if (!TextUtils.isEmpty(listBean.getProcessor().getMobile())) {
                phoneNumber = listBean.getProcessor().getMobile();
                tvPhoneAlertDetailActivity.setText(TextUtils.isEmpty(phoneNumber) ? "" : listBean.getProcessor()
                        .getMobile());
            }
        } else {
            // Without a processor, status 1 hides the whole process section. Any other status
            // keeps the section but hides the name and phone rows.
            if (listBean.getStatus() == 1) {
                llProcessAlertDetailActivity.setVisibility(View.GONE);
            } else {
                llProcessAlertDetailActivity.setVisibility(View.VISIBLE);

                llDisposePersonAlertDetailActivity.setVisibility(View.GONE);
                llPhoneAlertDetailActivity.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Inflates a full-screen, focusable PopupWindow showing the image at url. A tap on the photo
     * dismisses it. The alarm image view only supplies the window to attach to; Gravity.CENTER
     * with zero offsets places the popup.
     */
    public void showPhotoDialog(String url) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pano_window, null);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RelativeLayout mRlParent = view.findViewById(R.id.rl_parentRoot);
        photoView = view.findViewById(R.id.photoView);
        Glide.with(getActivity()).load(url).into(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(ivAlertDetailActivity, Gravity.CENTER, 0, 0);

    }

    /**
     * Dispatches on the tapped view's id. The binder wires these three ids to this method.
     */
    @OnClick({R.id.tv_alermPlayBack_alertDetailActivity, R.id.iv_alert_alertDetailActivity, R.id.ll_call_alertDetailActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alermPlayBack_alertDetailActivity:
                if (listBean.getDev() != null) {
                    if (listBean.getDev() != null) {

                        // A device serial number is required; without one the tap does nothing.
                        // The extra keys below must match the ones AlermPlayBackActivity reads.
                        if (!TextUtils.isEmpty(listBean.getDev().getSn())) {
                            String sn = listBean.getDev().getSn();

                            Intent intent = new Intent(getActivity(), AlermPlayBackActivity.class);
                            intent.putExtra("devName", devName);
                            // Passes the raw birth value, not the formatted text shown on screen.
                            intent.putExtra("creadTime", createTime);
                            intent.putExtra("devsn", sn);
                            // A missing model is sent as an empty string, not null.
                            String model = TextUtils.isEmpty(listBean.getDev().getModel()) ? "" : listBean.getDev().getModel();
                            intent.putExtra("model", model);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.iv_alert_alertDetailActivity:
                // panoUrl stays empty when the photo section was hidden, so the tap then does
                // nothing.
                if (!TextUtils.isEmpty(panoUrl)) {
                    showPhotoDialog(panoUrl);
                }
                break;
            case R.id.ll_call_alertDetailActivity:

                if (!TextUtils.isEmpty(phoneNumber)) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNumber);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastL(activity, "手机号获取失败，无法拨打电话");
                }
                break;
        }
    }
}
