/*
 * Shows a small alarm popup in an overlay window drawn above other apps. The popup goes away after
 * three seconds, on a swipe, or after its open action. show builds a new popup through
 * addToWindow, which first takes down any popup still attached, and then restarts a delayed
 * message that the handler turns into hideIfAttached. The container and windowManager fields hold
 * the current popup between these calls. Removal checks that container still has a parent, so
 * repeated hides do nothing.
 */
package com.zs.protect.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.protect.R;
import com.zs.protect.view.MainActivity;

public class FloatingTipWindow implements View.OnTouchListener {

    private Context context;

    private LinearLayout container;

    private View view;

    public FloatingTipWindow(Context context) {
        this.context = context;
    }

    public void show(String alarmType,String alarmState,String alarmId) {

        addToWindow(alarmType,alarmState,alarmId);
        // Dropping any pending hide first means the three-second countdown starts from the newest
        // popup, not from an earlier one it replaced.
        handler.removeMessages(20);
        handler.sendEmptyMessageDelayed(20, 3000);
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN, used as the origin for measuring swipe
     * distance.
     */
    private int downX = 0;
    private int downY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int motionX = (int) event.getRawX();
                int motionY = (int) event.getRawY();
                // Moving more than 50 px horizontally or more than 40 px vertically from the down
                // point dismisses the popup. For example, a down at x=100 and a move to x=160 is
                // 60 px and hides it, while a move to x=140 does not.
                if (Math.abs(motionX - downX) > 50 || Math.abs(motionY - downY) > 40) hideIfAttached();
                break;
        }
        // The event is still passed to the view itself so its click listener can fire. Returning
        // true keeps the rest of the gesture coming to this listener.
        v.onTouchEvent(event);
        return true;
    }

    /**
     * Message 20 is the auto-hide timer posted by show; other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20:
                    hideIfAttached();
                    break;
            }
        }
    };

    /**
     * A null container means nothing has been shown yet, and a null parent means the window was
     * already removed; both cases are skipped.
     */
    private void hideIfAttached() {
        if (container != null && container.getParent() != null)
            removeFromWindow();
    }

    private void removeFromWindow() {
        if (container != null && container.getParent() != null)
            windowManager.removeView(container);
    }

    private WindowManager windowManager;

    public void addToWindow(String alarmType,String alarmState,String alarmId) {

        // Removing the previous popup first keeps at most one overlay attached by this object.
        hideIfAttached();
        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        view = View.inflate(context, R.layout.popuwindow, null);

        TextView tvTitle = view.findViewById(R.id.tv_title_popowindow);
        ImageView ivIcon = view.findViewById(R.id.iv_warn_popowindow);
        TextView TvContent = view.findViewById(R.id.tv_content_popowindow);
        TextView TvPress = view.findViewById(R.id.tv_openalarm_popowindow);
        LinearLayout llAll = view.findViewById(R.id.ll_all_popuwindow);

        tvTitle.setText(alarmType);
        TvContent.setText(alarmState);

        // Only this alarm type gets the tap-to-open action and the visible press hint. Any other
        // type shows a different icon and has no click handler.
        if(alarmType.equals("新警情")){
            ivIcon.setBackground(context.getResources().getDrawable(R.mipmap.popu_ico_enter));//新烟感，新烟感报警展示TextView
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening goes through MainActivity's static instance with the alarm id
                    // captured from this call, and then the popup closes.
                    MainActivity.instance.openAlarm(alarmId);
                    hideIfAttached();
                }
            });
            TvPress.setVisibility(View.VISIBLE);

        }else {
            ivIcon.setBackground(context.getResources().getDrawable(R.mipmap.popu_ico_layer));//系统提示，有特殊作用，不可进入
            TvPress.setVisibility(View.GONE);
        }

        container.addView(view);
        view.setOnTouchListener(this);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Not focusable, so key input stays with whatever is underneath. Not touch-modal, so
        // touches outside the popup reach other windows.
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        //type-系统提示（要有android.permission.SYSTEM_ALERT_WINDOW权限）
        params.flags = android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // From Android 8.0, windows drawn above other apps must use the application overlay type;
        // older versions use the system alert type.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            params.type = android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = PixelFormat.TRANSLUCENT;
        params.alpha = 1f;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // The size is copied from the container: full width, and only as tall as the inflated
        // popup.
        params.height = container.getLayoutParams().height;
        params.width = container.getLayoutParams().width;
        // The window manager is kept in a field because removal must go through the same instance.
        windowManager.addView(container, params);
    }
}
