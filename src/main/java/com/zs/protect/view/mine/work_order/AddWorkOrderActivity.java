/*
 * Screen for filing a repair work order: it gathers a device, a problem type and a description,
 * then sends them to AddWorkOrderPresenter with the login token. initView reads the "where" launch
 * extra into source and picks one of three setups. In "msg" the device id arrives in the extras
 * and the presenter is asked for the device's details. In "details" a parcelled device bean is
 * used. In "work_order" the user picks a device in CutDevActivity, and the result comes back in
 * onActivityResult. The flags devSelected, problemSelected and describeFilled are set by the text
 * watcher, the problem-grid click listener and onActivityResult, and every change calls
 * updateCommitState. onSubmitSuccess refreshes the screen named by source and then closes this
 * one.
 */
package com.zs.protect.view.mine.work_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.adapter.FilterAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.AddWorkOrderView;
import com.zs.protect.entity.SingleDevInfoEntitiy;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.AddWorkOrderPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.message.MessageFragment;
import com.zs.protect.view.zed.CutDevActivity;
import com.zs.protect.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddWorkOrderActivity extends BaseSwipeBackActivity implements AddWorkOrderView {

    @BindView(R.id.ll_choose_dev_add_work_order_activity)
    LinearLayout llChooseDevAddWorkOrderActivity;
    @BindView(R.id.tv_dev_sn_add_work_order_activity)
    TextView tvDevSnAddWorkOrderActivity;
    @BindView(R.id.tv_dev_name_add_work_order_activity)
    TextView tvDevNameAddWorkOrderActivity;
    @BindView(R.id.tv_dev_type_add_work_order_activity)
    TextView tvDevTypeAddWorkOrderActivity;
    @BindView(R.id.tv_dev_model_add_work_order_activity)
    TextView tvDevModelAddWorkOrderActivity;
    @BindView(R.id.rv_add_work_order_activity)
    RecyclerView rvAddWorkOrderActivity;
    @BindView(R.id.et_describe_add_work_order_activity)
    EditText etDescribeAddWorkOrderActivity;
    @BindView(R.id.tv_commit_add_work_order_activity)
    TextView tvCommitAddWorkOrderActivity;
    @BindView(R.id.ll_dev_info_add_work_order_activity)
    LinearLayout llDevInfoAddWorkOrderActivity;
    @BindView(R.id.iv_add_work_order_activity)
    ImageView ivAddWorkOrderActivity;
    @BindView(R.id.ll_choose_problemType_add_work_order_activity)
    LinearLayout llChooseProblemTypeAddWorkOrderActivity;

    /**
     * Set once a device is known, either from the launch extras or from a picker result. It is one
     * of the three gates for the commit button.
     */
    private boolean devSelected = false;

    /**
     * Set by a grid click. It goes back to false whenever a new device is picked, because the
     * problem list is rebuilt for that device.
     */
    private boolean problemSelected = false;

    /**
     * True only when the trimmed description is non-empty, so text made only of spaces counts as
     * empty.
     */
    private boolean describeFilled = false;

    /**
     * Label of the chosen problem, sent as "repair". It is cleared when a new device is picked.
     */
    private String repairType = "";

    /**
     * Trimmed description written by the watcher. It stays null until the first edit;
     * TextUtils.isEmpty treats null as empty when commit is pressed.
     */
    private String describe;

    private MessageDialog loadingDialog;

    private AddWorkOrderPresenter presenter;

    private FilterAdapter adapter;

    /**
     * Labels behind the problem grid. The adapter's click position indexes this list, so the list
     * must match what the current adapter shows.
     */
    private List<String> problems = new ArrayList<>();

    /**
     * Sent as "dev". It is filled from the launch extras, the device bean or the picker result.
     */
    private String devId = "";

    private String shopId = "";

    /**
     * Copy of the "where" extra. It decides the launch setup, whether "msgId" is sent, and which
     * screen is refreshed after success.
     */
    private String source;

    /**
     * Added to the request only when source is "msg".
     */
    private String msgId = "";

    /**
     * Parcelled device, read only in the "details" launch.
     */
    private ZedShopDeviceEntity.RetBean.DevBean devBean;

    /**
     * Reacts only when it is built with the description box's id; for any other id,
     * afterTextChanged does nothing.
     */
    class DescribeTextWatcher implements TextWatcher {

        private final int viewId;

        public DescribeTextWatcher(int viewId) {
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

            if (viewId == R.id.et_describe_add_work_order_activity) {
                // Trimmed so that spaces alone don't enable the commit button.
                describe = s.toString().trim();
                if (!TextUtils.isEmpty(describe)) {
                    describeFilled = true;
                } else {
                    describeFilled = false;
                }
                updateCommitState();
            }

        }
    }

    /**
     * Attaches the click handler to whichever adapter is current. Because onActivityResult
     * replaces the adapter, it calls this again afterwards.
     */
    private void initProblemListener() {

        adapter.setOnItemClickListener(new FilterAdapter.OnLabelClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // position indexes the list the adapter was built from; for example, position 1 in
                // the five-item list gives its second label.
                repairType = problems.get(position);

                problemSelected = true;

                // Marks the tapped item, then redraws every item so the earlier highlight is
                // cleared.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();

                updateCommitState();

            }
        });

    }

    private void initTitleBar() {


        new TitleBarBuilder(this, R.id.title_add_work_order_activity)
                .setLeftIcon(R.mipmap.ic_back_black)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitleText("提交报修")
                .setStatusBarColor(isSetting);


    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Example: a device is picked and a problem is tapped, but the description is blank, so the
     * button stays disabled. Commit still re-checks each condition.
     */
    public void updateCommitState() {

        if (problemSelected && devSelected && describeFilled) {
            tvCommitAddWorkOrderActivity.setEnabled(true);

        } else {
            tvCommitAddWorkOrderActivity.setEnabled(false);
        }
    }

    /**
     * The non-cancelable dialog is built once and reused; dismissLoading only hides it, so the
     * same instance is shown again later.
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
     * Refreshes the launching screen chosen by source before finishing. For "msg", the message
     * fragment is refreshed only if its static instance is non-null.
     */
    public void onSubmitSuccess() {
        showMsg("提交维修成功");
        if (source.equals("work_order")) {//提交工单  刷新工单列表
            MineWorkOrderActivity.instance.loadData();
        } else if (source.equals("msg")) {//消息
            if (MessageFragment.instance != null) {
                MessageFragment.instance.requestMessages();
            }
        }

        finish();
    }

    /**
     * Handles the picker result. Only resultCode 1000 with non-null data is acted on; requestCode
     * is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String devsn = "";
        String devname = "";
        String model = "";

        if (resultCode == 1000) {
            if (data != null) {


                llChooseProblemTypeAddWorkOrderActivity.setVisibility(View.VISIBLE);

                devsn = data.getStringExtra("devsn");
                devname = data.getStringExtra("devname");
                devId = data.getStringExtra("devId");
                shopId = data.getStringExtra("shopId");
                model = data.getStringExtra("devModel");

                llDevInfoAddWorkOrderActivity.setVisibility(View.VISIBLE);

                tvDevNameAddWorkOrderActivity.setText(
                        TextUtils.isEmpty(devname) ? "" : devname);
                tvDevSnAddWorkOrderActivity.setText(
                        TextUtils.isEmpty(devsn) ? "" : devsn);

                // The device model picks the problem list. HZYG01 gets the three-item list also
                // used by the "msg" launch; any other model gets the five-item list also used by
                // "details".
                if(model.equals("HZYG01")){//烟感
                    problems.clear();
                    problems.add("设备故障");
                    problems.add("设备电量低");
                    problems.add("其他");

                    // A new adapter is built each time, so it has no click listener yet;
                    // initProblemListener at the end of this block attaches one.
                    adapter =
                            new FilterAdapter(this, problems);
                    rvAddWorkOrderActivity.setAdapter(adapter);

                    tvDevTypeAddWorkOrderActivity.setText("安卫烟感");
                }else{//相机
                    problems.clear();
                    problems.add("看不到画面");
                    problems.add("画面不清晰");
                    problems.add("不能布撤防");
                    problems.add("人像不清晰");
                    problems.add("其他");

                    adapter =
                            new FilterAdapter(this, problems);
                    rvAddWorkOrderActivity.setAdapter(adapter);

                    tvDevTypeAddWorkOrderActivity.setText("安卫相机");
                }

                tvDevModelAddWorkOrderActivity.setText(
                        TextUtils.isEmpty(model) ? "" : model);

                devSelected = true;

                // Picking another device drops any earlier problem choice, because the list and
                // its positions may have changed.
                problemSelected = false;
                repairType = "";

                updateCommitState();

                initProblemListener();

            }
        }
    }

    /**
     * The device row opens the picker with where=order and request code 10000. Commit checks the
     * requirements in the order device, problem, description, and shows a message for the first
     * one missing.
     */
    @OnClick({R.id.ll_choose_dev_add_work_order_activity, R.id.tv_commit_add_work_order_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_dev_add_work_order_activity:
                Intent intent =
                        new Intent(this, CutDevActivity.class);
                intent.putExtra("where", "order");
                startActivityForResult(intent, 10000);
                break;
            case R.id.tv_commit_add_work_order_activity:

                if (!devSelected) {
                    showMsg("请选择设备");
                } else if (!problemSelected) {
                    showMsg("请选择问题类型");
                } else if (TextUtils.isEmpty(describe)) {
                    showMsg("请输入问题描述");
                } else {

                    // The request body holds the keys dev, repair, details, type and shop, with
                    // msgId added only for the "msg" launch.
                    Map<String, Object> map =
                            new HashMap<>();
                    map.put("dev", devId);
                    map.put("repair", repairType);
                    map.put("details", describe);
                    map.put("type", "维修");
                    map.put("shop", shopId);


                    if (source.equals("msg")) {

                        map.put("msgId", msgId);
                    }

                    showLoading();

                    presenter.addWorkOrder(AppPreferences.INSTANCE.getLoginToken(), map);
                }

                break;
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_add_work_order;

    }

    /**
     * The watcher and the problem listener are attached after the switch, so they see the adapter
     * created by whichever case ran.
     */
    @Override
    protected void initView() {

        initTitleBar();

        // Three problem labels per row.
        GridLayoutManager manager =
                new GridLayoutManager(this, 3);
        rvAddWorkOrderActivity.setLayoutManager(manager);

        presenter = new AddWorkOrderPresenter(this);

        //解决键盘遮挡布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Intent intent = getIntent();

        String where = "";

        Bundle bundle = intent.getExtras();

        // source keeps the launch mode for commit and for handling success.
        source = where = intent.getStringExtra("where");

        switch (where) {
            case "msg":
                shopId = intent.getStringExtra("shopId");
                devId = intent.getStringExtra("devId");
                msgId = intent.getStringExtra("msgId");

                // Only the id is known at this point. showDevInfo fills in name and sn, while type
                // and model are set to fixed values below.
                showLoading();

                presenter.loadDevInfo(AppPreferences.INSTANCE.getLoginToken(), devId);

                llDevInfoAddWorkOrderActivity.setVisibility(View.VISIBLE);

                ivAddWorkOrderActivity.setVisibility(View.GONE);

                llChooseProblemTypeAddWorkOrderActivity.setVisibility(View.VISIBLE);
                problems.add("设备故障");
                problems.add("设备电量低");
                problems.add("其他");

                adapter =
                        new FilterAdapter(this, problems);
                rvAddWorkOrderActivity.setAdapter(adapter);

                devSelected = true;

                tvDevTypeAddWorkOrderActivity.setText("安卫烟感");

                tvDevModelAddWorkOrderActivity.setText("HZYG01");

                break;
            case "work_order":

                // This adapter is built on the still-empty list and is not set on the grid, which
                // stays hidden. It gives initProblemListener something to attach to until
                // onActivityResult installs the real one.
                adapter =
                        new FilterAdapter(this, problems);

                llDevInfoAddWorkOrderActivity.setVisibility(View.GONE);
                ivAddWorkOrderActivity.setVisibility(View.VISIBLE);

                llChooseProblemTypeAddWorkOrderActivity.setVisibility(View.GONE);

                break;
            case "details":

                devBean = (ZedShopDeviceEntity.RetBean.DevBean) bundle.getParcelable("devInfo");
                shopId = intent.getStringExtra("shopId");

                // Replaces the field with a fresh list, where onActivityResult clears and refills
                // the existing one.
                problems = new ArrayList<>();
                problems.add("看不到画面");
                problems.add("画面不清晰");
                problems.add("不能布撤防");
                problems.add("人像不清晰");
                problems.add("其他");

                adapter =
                        new FilterAdapter(this, problems);
                rvAddWorkOrderActivity.setAdapter(adapter);

                llDevInfoAddWorkOrderActivity.setVisibility(View.VISIBLE);

                llChooseProblemTypeAddWorkOrderActivity.setVisibility(View.VISIBLE);
                ivAddWorkOrderActivity.setVisibility(View.GONE);


                // With no parcelled device, devSelected stays false and commit asks for a device.
                if (devBean != null) {

                    devSelected = true;

                    devId = devBean.get_id();

                    tvDevNameAddWorkOrderActivity.setText(
                            TextUtils.isEmpty(devBean.getName()) ? "" : devBean.getName());
                    tvDevSnAddWorkOrderActivity.setText(
                            TextUtils.isEmpty(devBean.getSn()) ? "" : devBean.getSn());

                    tvDevTypeAddWorkOrderActivity.setText("安卫相机");

                    tvDevModelAddWorkOrderActivity.setText(TextUtils.isEmpty(devBean.getModel()) ?
                            "" : devBean.getModel());
                }

                break;
        }

        etDescribeAddWorkOrderActivity.addTextChangedListener(new DescribeTextWatcher(R.id.et_describe_add_work_order_activity));

        initProblemListener();


    }

    /**
     * Sets only the name and sn rows; an empty value becomes blank text.
     */
    public void showDevInfo(SingleDevInfoEntitiy dev) {

        tvDevNameAddWorkOrderActivity.setText(
                TextUtils.isEmpty(dev.getName()) ? "" : dev.getName());
        tvDevSnAddWorkOrderActivity.setText(
                TextUtils.isEmpty(dev.getSn()) ? "" : dev.getSn());
    }
}
