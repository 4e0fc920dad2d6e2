/*
 * Carries two string fields, alarm and _ALIYUN_NOTIFICATION_ID_, with plain getters and setters
 * and no logic; both are null until set.
 */
package com.zs.protect.entity;

import java.io.Serializable;

public class PushEntity implements Serializable {
    private String alarm;
    private String _ALIYUN_NOTIFICATION_ID_;

    public String getAlarm() {
        return alarm;
    }

    public String get_ALIYUN_NOTIFICATION_ID_() {
        return _ALIYUN_NOTIFICATION_ID_;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public void set_ALIYUN_NOTIFICATION_ID_(String _ALIYUN_NOTIFICATION_ID_) {
        this._ALIYUN_NOTIFICATION_ID_ = _ALIYUN_NOTIFICATION_ID_;
    }
}
