/*
 * Presenter for MonitoringPlayBackActivity with no state or methods; its constructor creates an
 * EmptyRequest and keeps no reference to it or to the activity.
 */
package com.zs.protect.presenter;

import com.zs.protect.contract.MonitoringPlayBackPresenter;
import com.zs.protect.model.EmptyRequest;
import com.zs.protect.view.zed.device.MonitoringPlayBackActivity;

public class MonitoringPlayBackPresenterImpl implements MonitoringPlayBackPresenter {

    public MonitoringPlayBackPresenterImpl(MonitoringPlayBackActivity monitoringPlayBackActivity) {
        new EmptyRequest();

    }
}
