/*
 * Shows the confirmation page after a withdrawal. Both the back icon in the title bar and the
 * completion text simply finish the activity, returning to whatever screen started it.
 */
package com.zs.protect.view.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.utils.TitleBarBuilder;

public class WithdrawSuccessActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_completion_withdraw_success_activity)
    TextView tvCompletionWithdrawSuccessActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initView() {
        initTitleBar();
    }

    /**
     * 标题
     */
    private void initTitleBar() {
        // The title bar uses the layout's title view and adds a back icon that closes this page,
        // and it applies the base class's isSetting status-bar flag.
        new TitleBarBuilder(this, R.id.title_withdraw_success_activity)
                .setLeftIcon(R.mipmap.ic_back_black)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setCenterTitleText("提现")
                .setStatusBarColor(isSetting);
    }


    /**
     * Tapping completion has the same effect as back: the page is finished and no result is
     * returned.
     */
    @OnClick(R.id.tv_completion_withdraw_success_activity)
    public void onViewClicked() {
        finish();
    }
}
