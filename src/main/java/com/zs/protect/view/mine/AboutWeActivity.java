/*
 * Shows the installed app's version name and, driven by a boolean extra from the starting screen,
 * reveals or hides a new-version row. initView reads the package version and the extra, and stores
 * the flag in hasNewVersion. onViewClicked later reads that flag, so the update click depends on
 * initView having run first. A click on the agreement row opens a web page in WebActivity, and a
 * click on the update row either opens a page or only shows a toast.
 */
package com.zs.protect.view.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.WebActivity;

public class AboutWeActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_versions_AboutWeActivity)
    TextView tvVersionsAboutWeActivity;
    @BindView(R.id.rl_agreement_AboutWeActivity)
    RelativeLayout rlAgreementAboutWeActivity;
    @BindView(R.id.ll_newVersion_AboutWeActivity)
    LinearLayout llNewVersionAboutWeActivity;
    @BindView(R.id.rl_update_AboutWeActivity)
    RelativeLayout rlUpdateAboutWeActivity;
    /**
     * Set once in initView from the isHaveNewVersion extra, which defaults to false when the extra
     * is absent. Both the row's visibility and the update click's branch depend on it.
     */
    private boolean hasNewVersion;

    private void initTitleBar() {
        // The back icon just finishes the activity. isSetting comes from the base class and is
        // passed on to pick the status bar color.
        new TitleBarBuilder(this, R.id.rl_activity_about_we).setLeftIcon(R.mipmap.goback_icon)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("当前版本").setStatusBarColor(isSetting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_activity_about_we;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        initTitleBar();

        // 当前版本号
        PackageManager manager = this.getPackageManager();
        try {
            // Flags 0 requests no optional package details, since only versionName is read. For a
            // versionName of 2.1.0, the label reads 版本号：v2.1.0.
            PackageInfo packageInfo = manager.getPackageInfo(this.getPackageName(), 0);
            String version = packageInfo.versionName;
            tvVersionsAboutWeActivity.setText("版本号：v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package; if it fails, the label keeps its layout
            // text.
            e.printStackTrace();
        }

        // 是否有新版本
        hasNewVersion = (boolean) getIntent().getBooleanExtra("isHaveNewVersion", false);
        if (hasNewVersion) {
            // GONE rather than INVISIBLE, so the row takes no space when no update is known.
            llNewVersionAboutWeActivity.setVisibility(View.VISIBLE);
        } else {
            llNewVersionAboutWeActivity.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_agreement_AboutWeActivity, R.id.rl_update_AboutWeActivity})
    public void onViewClicked(View view) {
        Intent intent;
        // Both rows share this handler, and the clicked view's id picks the branch.
        switch (view.getId()) {
            case R.id.rl_agreement_AboutWeActivity://用户协议与隐私政策
                intent = new Intent(AboutWeActivity.this, WebActivity.class);
                intent.putExtra("url", "https://api.company.example/static/file.html");
                intent.putExtra("title", "用户协议与隐私政策");
                startActivity(intent);
                break;
            case R.id.rl_update_AboutWeActivity:
                // Without a known new version, the click only shows a toast and opens nothing.
                if (hasNewVersion) {
                    intent = new Intent(AboutWeActivity.this, WebActivity.class);
                    intent.putExtra("url", "https://a.app.qq.com/o/simple.jsp?pkgname=com.zs.protect");
                    startActivity(intent);
                } else {
                    ToastUtils.showToastL(AboutWeActivity.this, "当前已经是最新版本");
                }
                break;
            default:
                break;
        }
    }
}
