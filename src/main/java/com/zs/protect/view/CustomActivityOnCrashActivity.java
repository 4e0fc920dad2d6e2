/*
 * Shows the crash details that the CustomActivityOnCrash library put into the launching intent,
 * and lets the user restart or close the app. initView first finds the views, then showErrorInfo
 * fills the text view, then setListeners wires the buttons. Restart, close and the back key all
 * read the library config back from that same intent, so this screen only works when opened by the
 * library with its extras.
 */
package com.zs.protect.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.zs.protect.R;
import com.zs.protect.base.BaseActivity;

/**
 * 崩溃日志查看页面
 */
public class CustomActivityOnCrashActivity extends BaseActivity {
    private TextView errorTextView;
    private Button  restartButton;
    private Button  closeButton;
    private ScrollView scrollView;
    /**
     * Collects the error text. Each showErrorInfo call appends to it, so calling it a second time
     * would show the details twice.
     */
    private StringBuffer errorLog = new StringBuffer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash_info;
    }

    @Override
    protected void initView() {
        errorTextView = findViewById(R.id.error_details);
        restartButton = findViewById(R.id.restart_button);
         closeButton = findViewById(R.id.close_button);
        scrollView = findViewById(R.id.scroll_view);

        // These two calls must follow the lookups above, since both use the view fields.
        showErrorInfo();
        setListeners();
    }

    public void showErrorInfo(){
        errorLog.append(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
        // Hides the scroll_view container, while the details are still set on error_details.
        scrollView.setVisibility(View.GONE);
        errorTextView.setText(errorLog.toString());
    }

    public void setListeners(){
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class to restart and the config passed on both come from the intent
                // that opened this screen.
                Class restartActivityClass = CustomActivityOnCrash.getConfigFromIntent(getIntent()).getRestartActivityClass();
                Intent intent = new Intent(CustomActivityOnCrashActivity.this,restartActivityClass);
                Activity activity = CustomActivityOnCrashActivity.this;
                // Relaunches the app at the configured activity, using the config carried by the
                // crash intent.
                CustomActivityOnCrash.restartApplicationWithIntent(activity,intent,CustomActivityOnCrash.getConfigFromIntent(activity.getIntent()));

            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = CustomActivityOnCrashActivity.this;
                // Ends the app through the library with the same config the restart uses.
                CustomActivityOnCrash.closeApplication(activity,CustomActivityOnCrash.getConfigFromIntent(activity.getIntent()));

            }
        });
    }
    /**
     * Back does the same as the close button: the same closeApplication call with the same config.
     */
    @Override
    public void onBackPressed() {
        CustomActivityOnCrash.closeApplication(this, CustomActivityOnCrash.getConfigFromIntent(getIntent()));
    }

}
