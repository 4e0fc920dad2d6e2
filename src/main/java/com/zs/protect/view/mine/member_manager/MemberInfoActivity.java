/*
 * Shows one member's avatar, name and phone taken from the launching intent, and lets the user
 * delete that member or open an account screen to change the phone number. initViews stores the
 * "id" and "phone" extras in fields that the click handlers reuse later. Deleting asks for
 * confirmation, shows a loading dialog and passes the stored login token and member id to the
 * presenter. The phone screen is started with request code 10, and its result updates the shown
 * number and asks the open member list to reload.
 */
package com.zs.protect.view.mine.member_manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.MemberInfoView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.MemberInfoPresenter;
import com.zs.protect.utils.DialogUtils;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.CircleCropTransformation;
import com.zs.protect.widget.MessageDialog;

/**
 * 成员信息
 */

public class MemberInfoActivity extends BaseSwipeBackActivity implements MemberInfoView {

    @BindView(R.id.tv_name_member_info_activity)
    TextView tvNameMemberInfoActivity;
    @BindView(R.id.tv_phone_member_info_activity)
    TextView tvPhoneMemberInfoActivity;
    @BindView(R.id.tv_delete_member_info_activity)
    TextView tvDeleteMemberInfoActivity;
    @BindView(R.id.iv_head_member_info_activity)
    ImageView ivHeadMemberInfoActivity;
    /**
     * Built on the first showLoading call and then reused, so repeated loads show the same dialog.
     */
    private MessageDialog loadingDialog;
    private MemberInfoPresenter presenter;
    /**
     * Comes from the "id" extra; it is sent with the delete request and passed as "userId" to the
     * account screen.
     */
    private String memberId;
    /**
     * Starts as the "phone" extra and is replaced by the account screen's result, so the next
     * launch of that screen gets the current number.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_info;
    }

    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.tl_member_info_activity)
                .setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("成员信息")
                .setStatusBarColor(isSetting);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        presenter = new MemberInfoPresenter(this);
        Intent intent = getIntent();
        String head = intent.getStringExtra("head");
        String name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        memberId = intent.getStringExtra("id");
        // With no avatar URL Glide is skipped and the image view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(head)){
            RequestBuilder<Drawable> request = Glide.with(this).load(head);
            request.transform(new CircleCropTransformation(this));
            request.into(ivHeadMemberInfoActivity);
        }
        // A null or empty extra is shown as empty text.
        tvNameMemberInfoActivity.setText(TextUtils.isEmpty(name)?"":name);
        tvPhoneMemberInfoActivity.setText(TextUtils.isEmpty(phone)?"":phone);
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (loadingDialog==null){
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            // Not cancelable by back press or outside touch, so the dialog stays up until
            // dismissLoading is called.
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the account screen (request code 10) that carry a data intent are
        // handled; without data the shown phone is left unchanged.
        if (requestCode==10&&data!=null){
            phone = data.getStringExtra("phone");
            tvPhoneMemberInfoActivity.setText(phone);
            // Reloads the member list through its static instance so it shows the new number when
            // the user returns.
            MemberManagerActivity.instance.loadMembers();
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this,msg);
    }

    @OnClick({R.id.tv_delete_member_info_activity,R.id.ll_phone_member_info_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_member_info_activity:
                // The "删除" button shows loading and sends the delete request; the "取消" listener is
                // empty, so cancelling only closes the dialog.
                DialogUtils.showDialog(this, "提示", "是否停用并删除？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        presenter.deleteMember(AppPreferences.INSTANCE.getLoginToken(),memberId);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, "删除", "取消");
                break;
            case R.id.ll_phone_member_info_activity:
                Intent intent = new Intent(this,MemberAccountActivity.class);
                intent.putExtra("userId",memberId);
                intent.putExtra("phone",phone);
                // Request code 10 is the value onActivityResult checks for.
                startActivityForResult(intent,10);
                break;
        }
    }
}
