/*
 * Lets the user file a repair request for one device of a shop. initData shows the device passed
 * in the Intent, installs a watcher on the description field and builds the fixed list of problem
 * types. A picker selection sets one flag and a non-blank description sets another. The submit tap
 * checks both flags in order, builds a parameter map and, after showing a loading dialog, hands
 * the map with the login token to MaintainPresenter. The activity passes itself to that presenter
 * as its MaintainView.
 */
package com.zs.protect.view.zed.device;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zs.protect.R;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.MaintainView;
import com.zs.protect.presenter.MaintainPresenter;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitMaintainActivity extends BaseSwipeBackActivity implements MaintainView {

    @BindView(R.id.tv_device_name_submit_maintain_activity)
    TextView tvDeviceNameSubmitMaintainActivity;
    @BindView(R.id.tv_device_firm_submit_maintain_activity)
    TextView tvDeviceFirmSubmitMaintainActivity;
    @BindView(R.id.tv_device_serial_number_submit_maintain_activity)
    TextView tvDeviceSerialNumberSubmitMaintainActivity;
    @BindView(R.id.tv_problem_choose_submit_maintain_activity)
    TextView tvProblemChooseSubmitMaintainActivity;
    @BindView(R.id.et_problem_describe_submit_maintain_activity)
    EditText etProblemDescribeSubmitMaintainActivity;
    @BindView(R.id.tv_submit_submit_maintain_activity)
    TextView tvSubmitSubmitMaintainActivity;

    /**
     * Shop id from the "shopId" extra, sent as the shop parameter.
     */
    private String shopId;
    /**
     * May be null; the device views then keep their layout text and no dev parameter is sent.
     */
    private ZedShopDeviceEntity.RetBean.DevBean devInfo;
    private MaintainPresenter presenter;
    /**
     * Filled at the end of initData; the picker displays it and the selection callback maps the
     * chosen index back into it.
     */
    private List<String> problemOptions;
    private String selectedProblem;
    private String problemDescription;
    /**
     * Set true by a picker selection and never reset, so a chosen problem stays valid for later
     * submits.
     */
    private boolean problemChosen = false;
    /**
     * Tracks whether the trimmed description is non-empty and is updated on every edit.
     */
    private boolean descriptionFilled = false;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private MessageDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_maintain;
    }


    // 设置标题栏
    private void setupTitleBar() {
        new TitleBarBuilder(this, R.id.title_submit_maintain_activity)
                .setLeftIcon(R.mipmap.left_back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("提交维修")
                .setStatusBarColor(isSetting);
    }

    /**
     * Builds a new picker on each call. Touching outside does not close it, so only confirm or
     * cancel dismisses it.
     */
    private void showProblemPicker() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                problemChosen = true;
                // options1 is the row index in problemOptions; choosing the second row stores that
                // row's text and shows it in the label.
                selectedProblem = problemOptions.get(options1);
                tvProblemChooseSubmitMaintainActivity.setText(selectedProblem);
            }
        });

        builder.setSubmitText("确定");

        builder.setCancelText("取消");

        builder.setOutSideCancelable(false);
        builder.setSubCalSize(18);

        builder.setSubmitColor(getResources().getColor(R.color.colorMainGreen));
        builder.setCancelColor(getResources().getColor(R.color.colorGray));
        builder.setContentTextSize(20);

        OptionsPickerView pickerView = builder.build();

        pickerView.setPicker(problemOptions);
        pickerView.show();
    }

    @Override
    protected void initData() {
        setupTitleBar();
        Intent intent = getIntent();
        // Reads the parcelable device; getExtras() must be non-null here.
        devInfo = intent.getExtras().getParcelable("devInfo");

        shopId = intent.getStringExtra("shopId");
        presenter = new MaintainPresenter(this);

        if (devInfo != null) {
            tvDeviceNameSubmitMaintainActivity.setText(TextUtils.isEmpty(devInfo.getName()) ? "" : devInfo.getName());
            // Only vendor xm gets a firm label; any other or empty vendor leaves the view as laid
            // out.
            if (!TextUtils.isEmpty(devInfo.getVendor()) && devInfo.getVendor().equals("xm")) {
                tvDeviceFirmSubmitMaintainActivity.setText("大同关");
            }
            tvDeviceSerialNumberSubmitMaintainActivity.setText(TextUtils.isEmpty(devInfo.getSn()) ? "" : devInfo.getSn());
        }


        // 问题描述文本变化监听
        etProblemDescribeSubmitMaintainActivity.addTextChangedListener(new ProblemTextWatcher(R.id.et_problem_describe_submit_maintain_activity));

        // The order of these entries fixes the picker row order, and so the index the selection
        // callback uses.
        problemOptions = new ArrayList<>();
        problemOptions.add("看不到画面");
        problemOptions.add("画面不清晰");
        problemOptions.add("不能布撤防");
        problemOptions.add("人像不清晰");
        problemOptions.add("其他");
    }

    @OnClick({R.id.ll_problem_choose_submit_maintain_activity, R.id.tv_submit_submit_maintain_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_problem_choose_submit_maintain_activity:
                showProblemPicker();
                break;
            case R.id.tv_submit_submit_maintain_activity:
                // Problem type is checked before description, so when both are missing only the
                // problem-type prompt appears.
                if (!problemChosen) {
                    showToast("请选择问题类型");
                } else if (!descriptionFilled) {
                    showToast("请输入问题描述");
                } else {
                    // Sends the dev id (only when devInfo is present), the chosen problem text,
                    // the trimmed description, a fixed repair type and the shop id.
                    Map<String, Object> params = new HashMap<>();
                    if (devInfo != null) {
                        params.put("dev", devInfo.get_id());
                    }
                    params.put("repair", selectedProblem);
                    params.put("details", problemDescription);
                    params.put("type", "维修");
                    params.put("shop", shopId);

                    // The dialog is shown before the request so it covers the wait; touches
                    // outside it and the back key do not cancel it.
                    showLoading();
                    presenter.submitRepair(AppPreferences.INSTANCE.getLoginToken(), params);
                }
                break;
        }
    }

    /**
     * 显示加载对话框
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
     * 取消加载对话框
     */
    public void dismissLoading() {
        // Does nothing when no dialog has been created or when it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * EditText文本变化监听器
     */
    class ProblemTextWatcher implements TextWatcher {

        /**
         * Identifies which field this watcher serves; afterTextChanged acts only for the
         * description field id.
         */
        private final int viewId;

        public ProblemTextWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (viewId) {
                case R.id.et_problem_describe_submit_maintain_activity:
                    // Whitespace-only input trims to empty; for example, three spaces leave
                    // descriptionFilled false and block submit.
                    problemDescription = s.toString().trim();
                    if (TextUtils.isEmpty(problemDescription)) {
                        descriptionFilled = false;
                    } else {
                        descriptionFilled = true;
                    }
                    break;
            }
        }

    }

    /**
     * Uses the long-duration toast helper for the validation prompts.
     */
    public void showToast(String msg) {
        ToastUtils.showToastL(this, msg);
    }
}
