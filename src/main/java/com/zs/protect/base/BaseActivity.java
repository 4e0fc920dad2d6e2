package com.zs.protect.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zs.protect.utils.StatusBarUtils;

/**
 * Base of the app's screens. onCreate registers the screen with App, lays it out under a
 * transparent status bar, sets the layout, binds the views and then runs the init hook.
 * <p>
 * Subclasses override one layout hook and one init hook. The hooks carry several names (getLayoutId,
 * getLayoutResId, b for the layout; initView, init, initData, initViews, readIntentExtras, c for
 * init), so the layout hooks forward to each other and every init hook is called in turn.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Whether dark status-bar text was applied. Set in onCreate before the init hook, which hands
     * it to TitleBarBuilder.setStatusBarColor.
     */
    protected static boolean isSetting = false;
    /**
     * The same value as isSetting, read under this name by AlermDetailsActivity.
     */
    protected boolean statusBarColor = false;

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return b();
    }

    protected int b() {
        return 0;
    }

    protected void initView() {
    }

    protected void init() {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void readIntentExtras() {
    }

    protected void c() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Must stay before the init hook, which reads it.
        switch (StatusBarUtils.StatusBarLightMode(this)) {
            case 3:
                isSetting = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
                break;
            case 0:
                isSetting = false;
                break;
        }
        statusBarColor = isSetting;
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        initView();
        init();
        initData();
        initViews();
        readIntentExtras();
        c();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
    }
}
