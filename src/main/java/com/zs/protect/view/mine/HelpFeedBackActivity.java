/*
 * Shows a help screen. On start it shows a loading dialog and asks HelpFeedBackPresenter for the
 * usual-question list, using the login token; setUsualList later fills the ListView with the
 * result. Tapping an entry opens its url in WebActivity. Two fixed rows open a tutorial page or
 * the FeedbackActivity form. The loading dialog is built once and then reused by every show and
 * dismiss.
 */
package com.zs.protect.view.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseActivity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.contract.HelpFeedBackView;
import com.zs.protect.entity.QuUsualEntity;
import com.zs.protect.presenter.HelpFeedBackPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.WebActivity;
import com.zs.protect.widget.MessageDialog;

import java.util.List;

public class HelpFeedBackActivity extends BaseActivity implements HelpFeedBackView {

    @BindView(R.id.lv_helpFeedBackActivity)
    ListView lvHelpFeedBackActivity;
    @BindView(R.id.rl_new_course_helpFeedBackActivity)
    RelativeLayout rlNewCourseHelpFeedBackActivity;
    @BindView(R.id.rl_feed_helpFeedBackActivity)
    RelativeLayout rlFeedHelpFeedBackActivity;
    private MessageDialog loadingDialog;

    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.ll_help_feedBack_activity).setLeftIcon(R.mipmap.goback_icon)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("帮助与反馈").setStatusBarColor(isSetting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_activity_help_feedback;
    }

    /**
     * Each call builds a fresh adapter over the given list. A null list leaves the view empty,
     * because getCount then returns 0.
     */
    public void setUsualList(List<QuUsualEntity> itemList) {
        UsualAdapter usualAdapter = new UsualAdapter(itemList);
        lvHelpFeedBackActivity.setAdapter(usualAdapter);
    }

    @Override
    protected void initView() {
        initTitleBar();
        // showLoading is called before the request so the dialog is up while the list loads;
        // closing it is left to dismissLoading.
        HelpFeedBackPresenter helpFeedbackPresenter = new HelpFeedBackPresenter(this);
        showLoading();
        helpFeedbackPresenter.loadQuUsualList(AppPreferences.INSTANCE.getLoginToken());
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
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
     * Both rows share this handler, and the clicked view's id picks the target screen.
     */
    @OnClick({R.id.rl_new_course_helpFeedBackActivity, R.id.rl_feed_helpFeedBackActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_new_course_helpFeedBackActivity://新手教程
                Intent intentCourse = new Intent(HelpFeedBackActivity.this, WebActivity.class);
                intentCourse.putExtra("url", "https://mp.weixin.qq.com/s/Plc45mEj3J6vTqU0FBLADQ");
                intentCourse.putExtra("title", "新手教程");
                startActivity(intentCourse);
                break;
            case R.id.rl_feed_helpFeedBackActivity://问题反馈
                Intent intentFeed = new Intent(HelpFeedBackActivity.this, FeedbackActivity.class);
                startActivity(intentFeed);
                break;
        }
    }

    /**
     * Backs the question list; rows are built only in getView, which reads items by position from
     * itemList.
     */
    class UsualAdapter extends BaseAdapter {
        final private List<QuUsualEntity> itemList;

        public UsualAdapter(List<QuUsualEntity> itemList) {
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            return this.itemList != null ? this.itemList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row rather than reusing view, so the click listener below
            // always captures this position's item.
            final View layoutView =
                    LayoutInflater.from(HelpFeedBackActivity.this).inflate(R.layout.usual_item, viewGroup, false);
            RelativeLayout rlItem = layoutView.findViewById(R.id.rl_item);
            TextView tvTitle = layoutView.findViewById(R.id.tv_title);
            final QuUsualEntity item = itemList.get(i);
            // A missing title shows as empty text.
            tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Entries with an empty url do nothing when tapped, and every page opened here
                    // gets the same fixed title.
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        Intent intentHelp = new Intent(HelpFeedBackActivity.this, WebActivity.class);
                        intentHelp.putExtra("url", item.getUrl());
                        intentHelp.putExtra("title", "帮助与反馈");
                        startActivity(intentHelp);
                    }
                }
            });
            return layoutView;
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }
}
