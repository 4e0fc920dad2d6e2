/*
 * Screen for rating a finished work order. initView creates EvaluatePresenter, sets up the title
 * bar and the radio listener, and reads the order id from the "orderId" extra. The radio group
 * keeps score in step with the checked button. A commit tap builds a map with status 2, that score
 * and an optional trimmed comment. It then shows the loading dialog and passes the map to the
 * presenter with the login token.
 */
package com.zs.protect.view.mine.work_order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.EvaluateView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.EvaluatePresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.HashMap;
import java.util.Map;

public class EvaluateActivity extends BaseSwipeBackActivity implements EvaluateView {


    @BindView(R.id.rb_good_evaluate_activity)
    RadioButton rbGoodEvaluateActivity;
    @BindView(R.id.rb_contre_evaluate_activity)
    RadioButton rbContreEvaluateActivity;
    @BindView(R.id.rb_bad_evaluate_activity)
    RadioButton rbBadEvaluateActivity;
    @BindView(R.id.rg_evaluate_activity)
    RadioGroup rgEvaluateActivity;
    @BindView(R.id.et_evaluate_activity)
    EditText etEvaluateActivity;
    @BindView(R.id.tv_commit_evaluate_activity)
    TextView tvCommitEvaluateActivity;

    /**
     * Stays 0 until the radio listener sees a change; 0 is also the value the first button maps
     * to.
     */
    private int score = 0;

    private MessageDialog loadingDialog;

    private EvaluatePresenter presenter;

    /**
     * Read once in initView, and null if the extra is missing.
     */
    private String orderId;

    private void initRadioListener() {

        rgEvaluateActivity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 when the group is cleared, leaves score
                // unchanged.
                switch (checkedId) {
                    case R.id.rb_good_evaluate_activity://满意
                        score = 0;
                        break;
                    case R.id.rb_contre_evaluate_activity://尚可
                        score = 1;
                        break;
                    case R.id.rb_bad_evaluate_activity://不满意
                        score = 2;
                        break;
                }
            }
        });
    }

    private void initTitleBar() {


        new TitleBarBuilder(this, R.id.title_evaluate_activity)
                .setLeftIcon(R.mipmap.ic_back_black)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitleText("评价")
                .setStatusBarColor(isSetting);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }


    @Override
    protected void initView() {
        presenter = new EvaluatePresenter(this);
        initTitleBar();
        initRadioListener();
        orderId = getIntent().getStringExtra("orderId");
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Created once and reused; dismissLoading hides it without discarding it.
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
     * Submits on every tap. For example, the text "  ok " is sent as describe "ok", while blank
     * text leaves out the describe key entirely.
     */
    @OnClick(R.id.tv_commit_evaluate_activity)
    public void onViewClicked() {

        Map<String, Object> evaluate =
                new HashMap<>();

        evaluate.put("status", 2);
        evaluate.put("evaluate", score);
        String describe = etEvaluateActivity.getText().toString().trim();
        if (!TextUtils.isEmpty(describe)) {
            evaluate.put("describe", describe);
        }

        showLoading();

        presenter.submitEvaluate(AppPreferences.INSTANCE.getLoginToken(), orderId, evaluate);

    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

}
