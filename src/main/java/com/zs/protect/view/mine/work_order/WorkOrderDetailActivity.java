/*
 * Shows one work order whose details all come from the launching Intent's extras, and lets the
 * user go on to evaluate it. initData reads every extra and fills the bound text views. It then
 * uses the status and evaluation extras to choose the status label and colour, and which of the
 * evaluation, go-evaluate and review sections are visible. The order number is kept in a field so
 * the go-evaluate click handler can pass it on. A static reference to the open screen is published
 * while the screen exists.
 */
package com.zs.protect.view.mine.work_order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;

public class WorkOrderDetailActivity extends BaseSwipeBackActivity {
    /**
     * 工单编号
     */
    @BindView(R.id.tv_maintain_order_number_work_order_detail_activity)
    TextView tvMaintainOrderNumberWorkOrderDetailActivity;
    /**
     * 问题类型
     */
    @BindView(R.id.tv_problem_type_work_order_detail_activity)
    TextView tvProblemTypeWorkOrderDetailActivity;
    /**
     * 问题描述
     */
    @BindView(R.id.tv_problem_describe_work_order_detail_activity)
    TextView tvProblemDescribeWorkOrderDetailActivity;
    /**
     * 设备名称
     */
    @BindView(R.id.tv_device_name_work_order_detail_activity)
    TextView tvDeviceNameWorkOrderDetailActivity;
    /**
     * 设备厂家
     */
    @BindView(R.id.tv_device_firm_work_order_detail_activity)
    TextView tvDeviceFirmWorkOrderDetailActivity;
    /**
     * 设备序列号
     */
    @BindView(R.id.tv_device_serial_number_work_order_detail_activity)
    TextView tvDeviceSerialNumberWorkOrderDetailActivity;
    /**
     * 提交时间
     */
    @BindView(R.id.tv_submit_time_work_order_detail_activity)
    TextView tvSubmitTimeWorkOrderDetailActivity;
    /**
     * 经办人
     */
    @BindView(R.id.tv_hander_work_order_detail_activity)
    TextView tvHanderWorkOrderDetailActivity;
    /**
     * 联系电话
     */
    @BindView(R.id.tv_phone_number_work_order_detail_activity)
    TextView tvPhoneNumberWorkOrderDetailActivity;
    /**
     * 响应时间
     */
    @BindView(R.id.tv_response_time_work_order_detail_activity)
    TextView tvResponseTimeWorkOrderDetailActivity;
    /**
     * 评价
     */
    @BindView(R.id.tv_evaluate_work_order_detail_activity)
    TextView tvEvaluateWorkOrderDetailActivity;
    /**
     * 评价布局
     */
    @BindView(R.id.ll_evaluate_work_order_detail_activity)
    LinearLayout llEvaluateWorkOrderDetailActivity;
    /**
     * 去评价
     */
    @BindView(R.id.tv_go_evaluate_work_order_detail_activity)
    TextView tvGoEvaluateWorkOrderDetailActivity;
    /**
     * 评价详细描述
     */
    @BindView(R.id.tv_evaluate_details_work_order_detail_activity)
    TextView tvEvaluateDetailsWorkOrderDetailActivity;
    /**
     * 状态
     */
    @BindView(R.id.tv_status_work_order_detail_activity)
    TextView tvStatusWorkOrderDetailActivity;
    /**
     * 去评价提示布局
     */
    @BindView(R.id.rl_go_evaluate_work_order_detail_activity)
    RelativeLayout rlGoEvaluateWorkOrderDetailActivity;
    /**
     * 品控复核
     */
    @BindView(R.id.tv_review_work_order_detail_activity)
    TextView tvReviewWorkOrderDetailActivity;
    /**
     * 复核布局
     */
    @BindView(R.id.ll_review_work_order_detail_activity)
    LinearLayout llReviewWorkOrderDetailActivity;
    /**
     * Read from the Intent in initData and kept because onViewClicked forwards it to
     * EvaluateActivity; when it is null or empty, the click shows a toast instead of navigating.
     */
    private String orderNumber;

    // 当前页面实例,在初始化时赋值
    public static WorkOrderDetailActivity instance;

    /**
     * The back icon finishes this screen; the inherited isSetting flag is passed straight to
     * setStatusBarColor.
     */
    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.layoutTitleBar)
                .setLeftIcon(R.drawable.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitleText("工单详情")
                .setStatusBarColor(isSetting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_order_detail;
    }

    @Override
    protected void initData() {
        // Published first, so the reference exists even before the views are filled.
        instance = this;
        initTitleBar();
        Intent intent = getIntent();
        // A missing status extra falls back to 0, so the screen then shows the pending state.
        int status = intent.getIntExtra("status", 0); //状态
        orderNumber = intent.getStringExtra("orderNumber"); //编号
        String problemType = intent.getStringExtra("problemType"); //问题类型
        String problemDescribe = intent.getStringExtra("problemDescribe"); //问题描述
        String devName = intent.getStringExtra("devName");//设备名称
        String devFirm = intent.getStringExtra("devFirm");//设备厂家
        String devSn = intent.getStringExtra("devSn");//设备序列号
        String commitTime = intent.getStringExtra("commitTime");//提交时间
        String hander = intent.getStringExtra("hander");//经办人
        String handerPhone = intent.getStringExtra("handerPhone");//联系电话
        // Response time in whole hours; a missing extra gives 0, which a completed order displays
        // as "0小时".
        int time = intent.getIntExtra("time", 0);//响应时间
        String evaluate = intent.getStringExtra("evaluate"); //评价
        String describe = intent.getStringExtra("describe"); //评价描述
        String check = intent.getStringExtra("check"); //品控复核

        // Picks the status label and colour; a status other than 0, 1 or 2 matches no case and
        // leaves the label as the layout defines it.
        switch (status) {
            case 0: //待处理
                tvStatusWorkOrderDetailActivity.setText("待处理");
                tvStatusWorkOrderDetailActivity.setTextColor(getResources().getColor(R.color.deepGreen));
                break;
            case 1: //处理中
                tvStatusWorkOrderDetailActivity.setText("处理中");
                tvStatusWorkOrderDetailActivity.setTextColor(getResources().getColor(R.color.text_order_a));
                break;
            case 2: //已完成

                // For a completed order, evaluation code "5" marks it as not yet evaluated, so it
                // shows 待评价 in pink; any other code, for example "0", shows 已完成.
                if (!evaluate.equals("5")) {
                    tvStatusWorkOrderDetailActivity.setText("已完成");
                    tvStatusWorkOrderDetailActivity.setTextColor(getResources().getColor(R.color.text_quarter));
                } else {
                    tvStatusWorkOrderDetailActivity.setText("待评价");
                    tvStatusWorkOrderDetailActivity.setTextColor(getResources().getColor(R.color.candy_pink));
                }
                break;
        }
        tvMaintainOrderNumberWorkOrderDetailActivity.setText(orderNumber);//编号
        tvProblemTypeWorkOrderDetailActivity.setText(problemType);//问题类型
        tvProblemDescribeWorkOrderDetailActivity.setText(problemDescribe);//问题描述
        tvDeviceNameWorkOrderDetailActivity.setText(devName);//设备名称
        tvDeviceFirmWorkOrderDetailActivity.setText(devFirm);//设备厂家
        tvDeviceSerialNumberWorkOrderDetailActivity.setText(devSn);//设备序列号
        // The submission time is formatted and shown only when present; otherwise the view keeps
        // its layout text.
        if (!TextUtils.isEmpty(commitTime)) {
            String formatDateTime = AppPreferences.INSTANCE.formatDateTime(commitTime);
            tvSubmitTimeWorkOrderDetailActivity.setText(formatDateTime); //提交时间
        }
        tvHanderWorkOrderDetailActivity.setText(hander); //经办人
        tvPhoneNumberWorkOrderDetailActivity.setText(handerPhone); //联系电话
        // A second pass over status sets the visibility of the sections. Pending and in-progress
        // orders hide the evaluation, go-evaluate and review sections, and only completed orders
        // fill in the response time and review.
        switch (status) {
            case 0: //待处理
            case 1: //处理中
                llEvaluateWorkOrderDetailActivity.setVisibility(View.GONE); //隐藏评价布局
                rlGoEvaluateWorkOrderDetailActivity.setVisibility(View.GONE);
                llReviewWorkOrderDetailActivity.setVisibility(View.GONE); //品控
                break;
            case 2: //已完成
                llReviewWorkOrderDetailActivity.setVisibility(View.VISIBLE); //品控
                tvResponseTimeWorkOrderDetailActivity.setText(time + "小时"); //响应时间
                tvReviewWorkOrderDetailActivity.setText(check);//品控复核
                // The evaluation code selects either the go-evaluate prompt ("5") or the filled
                // evaluation section ("0", "1", "2" giving 满意, 一般, 差评 plus the describe text),
                // never both; any other code leaves both sections as the layout sets them.
                switch (evaluate) {
                    case "5": //未评价
                        llEvaluateWorkOrderDetailActivity.setVisibility(View.GONE);
                        rlGoEvaluateWorkOrderDetailActivity.setVisibility(View.VISIBLE);
                        break;
                    case "0": //满意
                        llEvaluateWorkOrderDetailActivity.setVisibility(View.VISIBLE);
                        tvEvaluateWorkOrderDetailActivity.setText("满意");
                        tvEvaluateDetailsWorkOrderDetailActivity.setText(describe); //评价详细描述
                        rlGoEvaluateWorkOrderDetailActivity.setVisibility(View.GONE);
                        break;
                    case "1": //一般
                        llEvaluateWorkOrderDetailActivity.setVisibility(View.VISIBLE);
                        tvEvaluateWorkOrderDetailActivity.setText("一般");
                        tvEvaluateDetailsWorkOrderDetailActivity.setText(describe); //评价详细描述
                        rlGoEvaluateWorkOrderDetailActivity.setVisibility(View.GONE);
                        break;
                    case "2": //差评
                        llEvaluateWorkOrderDetailActivity.setVisibility(View.VISIBLE);
                        tvEvaluateWorkOrderDetailActivity.setText("差评");
                        tvEvaluateDetailsWorkOrderDetailActivity.setText(describe); //评价详细描述
                        rlGoEvaluateWorkOrderDetailActivity.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * Runs from the go-evaluate text and hands the order number to EvaluateActivity under the
     * extra key "orderId", not "orderNumber".
     */
    @OnClick(R.id.tv_go_evaluate_work_order_detail_activity)
    public void onViewClicked() {
        if (TextUtils.isEmpty(orderNumber)) {
            ToastUtils.showToastL(this, "工单信息获取失败");
        } else {
            Intent intent = new Intent(this, EvaluateActivity.class);
            intent.putExtra("orderId", orderNumber);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the reset when a newer detail screen has already replaced the reference, so that
        // screen's reference survives this one's destroy.
        if (instance == this) {
            instance = null;
        }
    }
}
