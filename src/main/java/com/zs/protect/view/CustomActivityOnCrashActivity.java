package com.zs.protect.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.a_2;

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
     * showErrorInfo appends rather than replaces, so calling it again repeats the log in the view.
     */
    private StringBuffer errorLog = new StringBuffer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash_info;
    }

    @Override
    protected void initView() {
        errorTextView = (TextView) findViewById(R.id.error_details);
        restartButton = (Button) findViewById(R.id.restart_button);
         closeButton = (Button) findViewById(R.id.close_button);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        // Both calls use the fields found above, so the lookups must come first.
        showErrorInfo();
        setListeners();
    }

    public void showErrorInfo(){
        errorLog.append(a_2.a(this, getIntent()));
        scrollView.setVisibility(View.GONE);
        errorTextView.setText(errorLog.toString());
    }

    public void setListeners(){
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class to restart and the second argument to a_2.a both come from the intent
                // that opened this screen.
                Class restartActivityClass = a_2.c(getIntent());
                Intent intent = new Intent(CustomActivityOnCrashActivity.this,restartActivityClass);
                Activity activity = CustomActivityOnCrashActivity.this;
                a_2.a(activity,intent,a_2.b(activity.getIntent()));

            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = CustomActivityOnCrashActivity.this;
                a_2.a(activity,a_2.b(activity.getIntent()));

            }
        });
    }
    /**
     * Back does the same as the close button: the same a_2.a call with the same argument.
     */
    @Override
    public void onBackPressed() {
        a_2.a(this, a_2.b(getIntent()));
    }

}
