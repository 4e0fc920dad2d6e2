/*
 * Shows a paged list of alerts grouped under day headers, and lets the user narrow it by device,
 * alert type and status through three drop-down popups. Every filter change, pull-to-refresh,
 * retry tap or reload sets refreshing, loadingMore and pageIndex, then calls loadAlerts.
 * loadAlerts turns the filter fields into request parameters and hands them, with the login token,
 * to the presenter. handleAlerts reads the same flags to decide whether to rebuild items from
 * scratch or append a page to it. Shop and device data come from ZedFragment.instance's shop list,
 * and the static alertList keeps every loaded alert without headers.
 */
package com.zs.protect.view.alert;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zs.protect.R;
import com.zs.protect.adapter.AlarmAdapter;
import com.zs.protect.adapter.ChoiceListAdapter;
import com.zs.protect.adapter.DeviceCheckAdapter;
import com.zs.protect.adapter.SingleSelectAdapter;
import com.zs.protect.base.App;
import com.zs.protect.base.LegacyBaseFragment;
import com.zs.protect.contract.AlermView;
import com.zs.protect.entity.AlermEntity;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.AlermFragmentPresenter;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.MainActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.widget.MessageDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlermFragment extends LegacyBaseFragment implements AlermView {
    /**
     * Holds every alert currently shown, with no headers, in the same order as the alert entries
     * of items. Because it is static it outlives the fragment and can be read through
     * getAlertList. handleAlerts clears it on a refresh and appends to it on load-more.
     */
    static List<AlermEntity.RetBean.ListBean> alertList = new ArrayList<>();
    /**
     * Set in initViews and cleared in onDestroy. onDestroy clears it only while it still points at
     * this fragment, so a newer fragment's reference is not wiped.
     */
    public static AlermFragment instance;
    @BindView(R.id.iv_icon_alert_fragment)
    ImageView iv1;
    @BindView(R.id.iv_choose_type_alert_fragment)
    ImageView ivChooseTypeAlertFragment;
    @BindView(R.id.tv_choose_type_alert_fragment)
    TextView tvChooseTypeAlertFragment;
    @BindView(R.id.ll_choose_type_alert_fragment)
    LinearLayout llChooseTypeAlertFragment;
    @BindView(R.id.ll_choose_dev_alert_fragment)
    LinearLayout llChooseDevAlertFragment;
    @BindView(R.id.iv_choose_dev_alert_fragment)
    ImageView ivChooseDevAlertFragment;
    @BindView(R.id.tv_choose_dev_alert_fragment)
    TextView tvChooseDevAlertFragment;
    @BindView(R.id.ll_choose_alert_fragment)
    LinearLayout llChooseAlertFragment;
    @BindView(R.id.iv_choose_alert_type_alert_fragment)
    ImageView ivChooseAlertTypeAlertFragment;
    @BindView(R.id.tv_choose_alert_type_alert_fragment)
    TextView tvChooseAlertTypeAlertFragment;
    @BindView(R.id.ll_choose_alert_type_alert_fragment)
    LinearLayout llChooseAlertTypeAlertFragment;
    @BindView(R.id.srl_alert_fragment)
    SwipeRefreshLayout srlAlertFragment;
    @BindView(R.id.xrv_alert_fragment)
    RecyclerView xrvAlertFragment;
    @BindView(R.id.ll_no_alert_info_alert_fragment)
    LinearLayout llNoAlertInfoAlertFragment;
    @BindView(R.id.tv_refresh_alert_activity)
    TextView tvRefreshAlertActivity;
    @BindView(R.id.rl_no_net_alert_fragment)
    LinearLayout rlNoNetAlertFragment;

    private MessageDialog loadingDialog;
    private ListView typeListView;
    /**
     * Backing list of the alert adapter: header entries, built with true and a day label,
     * interleaved with alert entries. The adapter receives this same list object, so handleAlerts
     * changes it in place and then calls notifyDataSetChanged.
     */
    private List<AlermSectionEntity> items = new ArrayList<>();
    private DeviceCheckAdapter deviceListAdapter;
    /**
     * Day of the last group added. Load-more compares each incoming group's day with it, so a
     * group that continues the previous page's day gets no second header. Example: page one ends
     * with day D and page two holds D then E; only E gets a new header.
     */
    private String currentDay;
    private List<ZedShopDeviceEntity.RetBean> shopList;
    private AlermFragmentPresenter alertPresenter;
    private AlarmAdapter alertAdapter;
    /**
     * Sent as the "status" parameter only when non-empty. showStatusPopup sets it from the tapped
     * position.
     */
    private String statusParam = "";//为空 全部，为1 处理中，为2 已处理
    /**
     * Comma-joined device ids from the last confirmed non-empty device selection. It stays null
     * until then, and loadAlerts sends "devs" only when it has text.
     */
    private String selectedDevIds;
    /**
     * Comma-joined ids of the shops that own the confirmed devices. Like selectedDevIds, it is
     * sent as "shops" only when it has text.
     */
    private String selectedShopIds;
    private boolean refreshing = true;//是否刷新
    private boolean loadingMore = false;//是否加载更多
    /**
     * Zero-based page number. loadAlerts sends skip = pageIndex * pageSize, so pageIndex 2 with
     * pageSize 20 skips 40 alerts and asks for 20 more.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private List<String> statusNames = new ArrayList<>();
    private int typeIndex = 0;
    private int statusIndex = 0;
    /**
     * Devices of the shop highlighted in the popup. Each DeviceCheckAdapter is given this same
     * list object, so it is cleared and refilled rather than replaced.
     */
    private List<ZedShopDeviceEntity.RetBean.DevBean> selectedDevices = new ArrayList<>();
    /**
     * Working set of checked device ids, shared by reference with every DeviceCheckAdapter built
     * in the popup. initViews fills it with every device id of every shop, without duplicates.
     */
    private List<String> selectedDevIdList = new ArrayList<>();
    /**
     * Recounted on every device-button tap. On confirm it is compared with the number of selected
     * ids to choose between the all-devices and some-devices labels.
     */
    private int totalDevCount;
    private CheckBox allCheckBox;
    /**
     * Last non-empty confirmed selection. When the popup opens with an empty working set, the
     * working set is refilled from it, so a confirm with nothing checked does not lose the
     * previous choice.
     */
    private List<String> lastSelectedIds = new ArrayList<>();
    /**
     * Created fresh on each popup opening. Its observer checks and colours allCheckBox and shows
     * or hides checkIcon. The shop-list click handler sets it to false.
     */
    private BooleanLiveDataStore shopSelectState;
    /**
     * Created fresh on each popup opening. Its observer checks and colours shopAllCheckBox.
     */
    private BooleanLiveDataHolder devSelectState;
    private ListView shopListView;
    private ListView devListView;
    private CheckBox shopAllCheckBox;
    private TextView clearButton;
    private TextView confirmButton;
    private ImageView checkIcon;
    /**
     * Reset to 0 on each opening, which matches the first shop whose devices are shown at first.
     */
    private int selectedShopIndex = 0;
    /**
     * Taken from the type popup position as text. loadAlerts leaves out "0", so the request then
     * has no type filter.
     */
    private String typeParam = "0";//0全部类型 1疑似入侵 2 烟雾报警 3视频遮挡

    /**
     * Filled once in initViews from the shop list. shopNames holds the names in the same order.
     */
    private List<ZedShopDeviceEntity.RetBean> shopBeans = new ArrayList<>();
    private List<String> shopNames = new ArrayList<>();


    /**
     * Dismissing here means the loading dialog, refresh spinner and load-more footer do not stay
     * showing while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissDialogs();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alert;
    }

    /**
     * Routes the taps on the three filter buttons and on the no-network view. The retry branch
     * resets to page zero and shows the loading dialog before loading.
     */
    @OnClick({R.id.ll_choose_dev_alert_fragment, R.id.ll_choose_alert_type_alert_fragment, R.id.rl_no_net_alert_fragment,R.id.ll_choose_type_alert_fragment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_dev_alert_fragment:
                // Prefers the latest list held by ZedFragment. When that is not available, it
                // keeps the copy taken earlier.
                if (ZedFragment.instance!=null&&ZedFragment.instance.getShopList()!=null){
                    shopList=ZedFragment.instance.getShopList();
                }
                if (shopList==null){
                    showToast("请先获取店铺数据");
                    return;
                }
                // Recounted on every tap because the shop list may have been replaced since the
                // last count. Shops with a null or empty device list add nothing.
                totalDevCount = 0;
                if (shopList != null) {
                    for (int i = 0; i < shopList.size(); i++) {
                        List<ZedShopDeviceEntity.RetBean.DevBean> dev = shopList.get(i).getDev();
                        if (dev != null && dev.size() > 0) {//判断设备列表
                            for (int j = 0; j < dev.size(); j++) {
                                ZedShopDeviceEntity.RetBean.DevBean devBean = dev.get(j);
                                String devId = devBean.get_id();
                                totalDevCount++;
                            }
                        }
                    }
                }


                // The popup opens only when there is at least one device. That also guarantees
                // shopList has at least one shop, which showDevicePopup needs for shopList.get(0).
                if (totalDevCount == 0) {
                    showToast("您的店铺中还没有设备，请先添加设备");
                } else {
                    // The arrow and label turn blue while the popup is open. The popup's onDismiss
                    // turns them back to gray.
                    ivChooseDevAlertFragment.setBackground(getResources().getDrawable(R.drawable.triangle_blue_down));
                    tvChooseDevAlertFragment.setTextColor(getResources().getColor(R.color.blue_517DE5));
                    showDevicePopup();
                }

                break;
            case R.id.ll_choose_alert_type_alert_fragment:
                ivChooseAlertTypeAlertFragment.setBackground(getResources().getDrawable(R.drawable.triangle_blue_down));
                tvChooseAlertTypeAlertFragment.setTextColor(getResources().getColor(R.color.blue_517DE5));
                showStatusPopup();
                break;
            case R.id.rl_no_net_alert_fragment:
                refreshing = true;
                loadingMore = false;
                pageIndex = 0;

                showLoading();
                loadAlerts();

                break;
            case R.id.ll_choose_type_alert_fragment:
                ivChooseTypeAlertFragment.setBackground(getResources().getDrawable(R.drawable.triangle_blue_down));
                tvChooseTypeAlertFragment.setTextColor(getResources().getColor(R.color.blue_517DE5));
                showTypePopup();
                break;
        }
    }



    /**
     * Returns the static list itself, so callers see later clears and appends.
     */
    public static List<AlermEntity.RetBean.ListBean> getAlertList() {
        return alertList;
    }




    /**
     * Order matters here: labels, presenter, layout manager, shop data, adapter, listeners, then
     * the first load. Listeners need alertAdapter, and loadAlerts needs alertPresenter.
     */
    @Override
    protected void initViews() {
        instance=this;
        // Positions in these lists are used as filter values. Status positions 0 to 2 map to
        // statusParam in showStatusPopup, and the type position becomes typeParam directly, so the
        // order must stay as it is.
        statusNames.add("全部状态");
        statusNames.add("处理中");
        statusNames.add("已处理");
        typeNames.add("全部警情");
        typeNames.add("疑似入侵");
        typeNames.add("烟雾报警");
        typeNames.add("视频遮挡");
        alertPresenter = new AlermFragmentPresenter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvAlertFragment.setLayoutManager(mLayoutManager);
        // If ZedFragment has no shop list yet, shopList stays null and selectedDevIdList stays
        // empty. The device button reads the shop list again later.
        if (ZedFragment.instance!=null&&ZedFragment.instance.getShopList()!=null){
            shopList= ZedFragment.instance.getShopList();

            if (shopList!=null){
                for (int i=0;i<shopList.size();i++){
                    ZedShopDeviceEntity.RetBean retBean = shopList.get(i);
                    shopBeans.add(retBean);
                    List<ZedShopDeviceEntity.RetBean.DevBean> dev = retBean.getDev();
                    for (int j=0;j<dev.size();j++){
                        String id = dev.get(j).get_id();
                        if (!selectedDevIdList.contains(id)){
                            selectedDevIdList.add(id);
                        }
                    }
                }
            }
        }

        // Snapshot used as the fallback selection when the popup later opens with an empty working
        // set.
        lastSelectedIds.addAll(selectedDevIdList);
        for (int i=0;i<shopBeans.size();i++){
            String name = shopBeans.get(i).getName();
            shopNames.add(name);
        }

        // Receives items by reference, so later changes to items show up after
        // notifyDataSetChanged.
        alertAdapter = new AlarmAdapter(R.layout.item_alarm_rv, R.layout.mygift_header, items, getActivity(), "fragment");

        xrvAlertFragment.setAdapter(alertAdapter);
        initListeners();

        showLoading();

        loadAlerts();
    }

    /**
     * Pull-to-refresh goes back to page zero and load-more moves one page forward. The two flags
     * tell handleAlerts whether to replace the list or append to it.
     */
    private void initListeners() {
        srlAlertFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadingMore = false;
                pageIndex = 0;
                loadAlerts();
            }
        });

        alertAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingMore = true;
                refreshing = false;
                // After the first page, pageIndex goes from 0 to 1, so the next request skips 20.
                pageIndex++;
                loadAlerts();
            }
        }, xrvAlertFragment);
    }

    /**
     * Public entry point for a fresh first-page load with the loading dialog shown.
     */
    public void reload() {
        refreshing = true;
        loadingMore = false;
        pageIndex = 0;
        showLoading();
        loadAlerts();
    }

    /**
     * Builds a new full-screen popup on each call, with a shop list, a device checklist, two
     * select-all boxes and clear and confirm buttons. The device list starts with the first shop's
     * devices. Checked ids build up in selectedDevIdList and become filters only when confirm is
     * tapped.
     */
    private void showDevicePopup() {

        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_shop_dev, null);
        boolean focusable = true;
        // -1 for width and height is MATCH_PARENT. Making the popup focusable lets it take key
        // input such as back.
        final PopupWindow devicePopupWindow = new PopupWindow(popupView, -1, -1, focusable);
        selectedShopIndex=0;
        shopListView = popupView.findViewById(R.id.listview_shop);
        devListView = popupView.findViewById(R.id.listview_device);
        shopAllCheckBox = popupView.findViewById(R.id.checkbox_shop_all);
        clearButton = popupView.findViewById(R.id.tv_clear);
        confirmButton = popupView.findViewById(R.id.tv_confirm);
        allCheckBox = popupView.findViewById(R.id.checkbox_all);
        checkIcon = popupView.findViewById(R.id.iv_check_icon);

        shopSelectState = new BooleanLiveDataStore();
        // The observer is tied to the activity's lifecycle, so the activity must be a
        // LifecycleOwner for this cast. onDismiss removes the observer.
        shopSelectState.getLiveData().observe((LifecycleOwner) activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    allCheckBox.setChecked(true);
                    allCheckBox.setTextColor(getResources().getColor(R.color.blue_517DE5));
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    allCheckBox.setChecked(false);
                    allCheckBox.setTextColor(getResources().getColor(R.color.black_444444));
                    checkIcon.setVisibility(View.INVISIBLE);
                }
            }
        });

        devSelectState = new BooleanLiveDataHolder();
        devSelectState.getLiveData().observe((LifecycleOwner) activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    shopAllCheckBox.setChecked(true);
                    shopAllCheckBox.setTextColor(getResources().getColor(R.color.blue_517DE5));
                } else {
                    shopAllCheckBox.setChecked(false);
                    shopAllCheckBox.setTextColor(getResources().getColor(R.color.black_444444));
                }
            }
        });


        List<String> data = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            data.add(shopList.get(i).getName());
        }
        final SingleSelectAdapter shopAdapter = new SingleSelectAdapter(activity, data);
        shopListView.setAdapter(shopAdapter);

        // Shows the first shop's devices, matching selectedShopIndex, which was reset to 0 above.
        selectedDevices.clear();
        selectedDevices.addAll(shopList.get(0).getDev());
        // Restores the last confirmed selection when the working set is empty, for example after a
        // confirm with nothing checked.
        if (selectedDevIdList.size() == 0) {
            selectedDevIdList.clear();
            selectedDevIdList.addAll(lastSelectedIds);
        }


        // Every adapter built in this popup gets the same device list, the same id set and the
        // total count, so checks made in one shop's list persist when another shop is shown.
        deviceListAdapter = new DeviceCheckAdapter(activity, selectedDevices, selectedDevIdList, totalDevCount, 1);
        devListView.setAdapter(deviceListAdapter);

        shopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the shop already shown does nothing. Otherwise the all state is set to
                // false, the device list is refilled, and a new adapter replaces the old one.
                if (selectedShopIndex != position) {
                    selectedShopIndex = position;
                    shopSelectState.getLiveData().setValue(false);

                    selectedDevices.clear();
                    selectedDevices.addAll(shopList.get(position).getDev());
                    deviceListAdapter = new DeviceCheckAdapter(activity, selectedDevices, selectedDevIdList, totalDevCount, 1);
                    devListView.setAdapter(deviceListAdapter);
                    shopAdapter.setSelectedPosition(position);
                    shopAdapter.notifyDataSetChanged();
                    deviceListAdapter.notifyDataSetChanged();
                }
            }
        });

        // Switches the adapter between modes 1 and 2 according to the box's new checked state,
        // restyles the box and the icon, then redraws the list.
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = ((CheckBox) v).isChecked();
                if (b) {
                    deviceListAdapter.setMode(1);
                    allCheckBox.setTextColor(getResources().getColor(R.color.blue_517DE5));
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    deviceListAdapter.setMode(2);
                    allCheckBox.setTextColor(getResources().getColor(R.color.black_444444));
                    checkIcon.setVisibility(View.INVISIBLE);
                }

                deviceListAdapter.notifyDataSetChanged();
            }
        });

        // Checking the box adds every device id of every shop, skipping ids already present.
        // Unchecking it empties the set. In both cases a new adapter is built over the devices of
        // the shop currently shown.
        shopAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = ((CheckBox) v).isChecked();
                if (b) {
                    for (int i = 0; i < shopList.size(); i++) {
                        List<ZedShopDeviceEntity.RetBean.DevBean> dev = shopList.get(i).getDev();
                        for (int j = 0; j < dev.size(); j++) {
                            ZedShopDeviceEntity.RetBean.DevBean devBean = dev.get(j);
                            String id = devBean.get_id();
                            if (!selectedDevIdList.contains(id)) {
                                selectedDevIdList.add(id);
                            }
                        }
                    }

                    deviceListAdapter = new DeviceCheckAdapter(activity, selectedDevices, selectedDevIdList, totalDevCount, 1);
                    devListView.setAdapter(deviceListAdapter);
                    deviceListAdapter.notifyDataSetChanged();
                } else {
                    selectedDevIdList.clear();
                    deviceListAdapter = new DeviceCheckAdapter(activity, selectedDevices, selectedDevIdList, totalDevCount, 1);
                    devListView.setAdapter(deviceListAdapter);
                    deviceListAdapter.notifyDataSetChanged();
                }
            }
        });

        // Empties only the working set. The request filters stay as they were until confirm.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDevIdList.clear();
                deviceListAdapter = new DeviceCheckAdapter(activity, selectedDevices, selectedDevIdList, totalDevCount, 1);
                devListView.setAdapter(deviceListAdapter);
                deviceListAdapter.notifyDataSetChanged();
            }
        });

        // Reads the adapter's selected ids into the working set. If there are none, the popup just
        // closes and the previous filters and last selection are kept.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDevIdList.clear();
                selectedDevIdList.addAll(deviceListAdapter.getSelectedIds());

                if (selectedDevIdList.size() != 0) {
                    lastSelectedIds.clear();
                    lastSelectedIds.addAll(selectedDevIdList);
                    // Joins the ids with commas and no trailing comma. For example, ids a, b and c
                    // become "a,b,c".
                    String ids = "";
                    for (int i = 0; i < selectedDevIdList.size(); i++) {
                        if (i == selectedDevIdList.size() - 1) {
                            ids = ids + selectedDevIdList.get(i);
                        } else {
                            ids = ids + selectedDevIdList.get(i) + ",";
                        }
                    }
                    selectedDevIds = ids;

                    // Collects, in shop order and without duplicates, the id of each shop that
                    // owns at least one selected device.
                    List<String> shopIds = new ArrayList<>();

                    for (int i = 0; i < shopList.size(); i++) {
                        ZedShopDeviceEntity.RetBean retBean = shopList.get(i);
                        List<ZedShopDeviceEntity.RetBean.DevBean> dev = retBean.getDev();
                        for (int j = 0; j < dev.size(); j++) {
                            ZedShopDeviceEntity.RetBean.DevBean devBean = dev.get(j);
                            String id = devBean.get_id();
                            if (selectedDevIdList.contains(id)) {
                                String shopId = retBean.get_id();
                                if (!shopIds.contains(shopId)) {
                                    shopIds.add(shopId);
                                }
                            }
                        }
                    }

                    String shops = "";
                    for (int i = 0; i < shopIds.size(); i++) {
                        if (i == shopIds.size() - 1) {
                            shops = shops + shopIds.get(i);
                        } else {
                            shops = shops + shopIds.get(i) + ",";
                        }
                    }
                    selectedShopIds = shops;

                    // For example, with 5 devices in all and 3 selected, the label reads
                    // some-devices. With all 5 selected, it reads all-devices.
                    if (totalDevCount == selectedDevIdList.size()) {
                        tvChooseDevAlertFragment.setText("全部设备");
                    } else {
                        tvChooseDevAlertFragment.setText("部分设备");
                    }

                    // Confirming a device selection resets the type and status filters, both their
                    // fields and their labels, to all before a first-page reload.
                    typeParam = "0";
                    tvChooseTypeAlertFragment.setText("全部警情");
                    statusIndex = 0;
                    typeIndex=0;
                    statusParam = "";
                    tvChooseAlertTypeAlertFragment.setText("全部状态");


                    refreshing = true;
                    loadingMore = false;
                    pageIndex = 0;
                    showLoading();
                    loadAlerts();
                }
                // Runs whether or not anything was selected, so confirm always closes the popup.
                devicePopupWindow.dismiss();
            }
        });
        //监听关闭事件
        devicePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ivChooseDevAlertFragment.setBackground(getResources().getDrawable(R.drawable.triangle_gray_down));
                tvChooseDevAlertFragment.setTextColor(getResources().getColor(R.color.gray_777777));
                // The next opening observes a new pair, so this pair's observers go.
                shopSelectState.getLiveData().removeObservers((LifecycleOwner) activity);
                devSelectState.getLiveData().removeObservers((LifecycleOwner) activity);
            }
        });
        // Shown through the shared AppPreferences helper, anchored to llChooseAlertFragment with
        // zero offsets.
        AppPreferences.showDropDownFixed(devicePopupWindow, llChooseAlertFragment, 0, 0);
    }

    /**
     * Builds the request from the current filter fields and page. Status, shops, devs and type are
     * added only when set; skip, limit and new are always added. Example: status "2", type "1" and
     * pageIndex 1 give status=2, skip=20, limit=20, type=1, new=true. It does not change the
     * refresh or load-more flags; handleAlerts reads them when the result arrives.
     */
    public void loadAlerts() {
        MainActivity.instance.setAlertDotVisible(false);
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(statusParam)) {
            params.put("status", statusParam);
        }
        if (!TextUtils.isEmpty(selectedShopIds)) {
            params.put("shops", selectedShopIds);
        }
        if (!TextUtils.isEmpty(selectedDevIds)) {
            params.put("devs", selectedDevIds);
        }
        params.put("skip", pageIndex * pageSize);
        params.put("limit", pageSize);
        // "0" means all types, so the type key is left out.
        if (!typeParam.equals("0")) {
            params.put("type", typeParam);
        }
        params.put("new", "true");
        alertPresenter.loadAlermList(AppPreferences.INSTANCE.getLoginToken(), params);
    }

    /**
     * A null body shows a toast and leaves the list as it is. Otherwise the flags choose the
     * branch. Every setter shown sets exactly one of refreshing and loadingMore, so only one
     * branch runs. On refresh the list is rebuilt; on load-more a page is appended or the end of
     * the list is marked.
     */
    public void handleAlerts(AlermEntity body) {
        if (body != null) {
            if (refreshing) {
                // Resets any load-more state left from earlier pages before the list is replaced.
                alertAdapter.loadMoreComplete();
                // An empty first page hides the list and the no-network view and shows the
                // no-alert view.
                if (body.getRet().size() == 0) {
                    llNoAlertInfoAlertFragment.setVisibility(View.VISIBLE);
                    srlAlertFragment.setVisibility(View.GONE);
                    rlNoNetAlertFragment.setVisibility(View.GONE);
                } else {
                    llNoAlertInfoAlertFragment.setVisibility(View.GONE);
                    srlAlertFragment.setVisibility(View.VISIBLE);
                    rlNoNetAlertFragment.setVisibility(View.GONE);

                    List<AlermEntity.RetBean> listAll = body.getRet();
                    // items and alertList are cleared together so the alert entries stay in step.
                    items.clear();
                    alertList.clear();
                    for (int i = 0; i < listAll.size(); i++) {
                        AlermEntity.RetBean ret = listAll.get(i);
                        currentDay = ret.getDay();
                        String displayDay = currentDay; // 默认使用原始日期

                        // 判断是否是今天或昨天
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();

                        String today = sdf.format(calendar.getTime());

                        // 昨天日期
                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                        String yesterday = sdf.format(calendar.getTime());

                        // 匹配今天、昨天
                        if (currentDay.equals(today)) {
                            displayDay = "今天";
                        } else if (currentDay.equals(yesterday)) {
                            displayDay = "昨天";
                        }

                        AlermSectionEntity eventHeaderEntity = new AlermSectionEntity(true, displayDay);
                        items.add(eventHeaderEntity);
                        List<AlermEntity.RetBean.ListBean> list = ret.getList();
                        for (int j = 0; j < list.size(); j++) {
                            items.add(new AlermSectionEntity(list.get(j)));
                            alertList.add(list.get(j));
                        }
                    }

                }
            }
            // An empty page marks the end, and the adapter stops asking for more. pageIndex has
            // already been incremented by the listener.
            if (loadingMore) {
                if (body.getRet().size()==0){
                    alertAdapter.loadMoreEnd();
                }else {
                    List<AlermEntity.RetBean> listAll = body.getRet();
                    for (int i = 0; i < listAll.size(); i++) {
                        AlermEntity.RetBean ret = listAll.get(i);
                        String day = ret.getDay();
                        // Headers added here use the raw day string, and only when the day differs
                        // from the previous group's.
                        if (!day.equals(currentDay)){
                            currentDay=day;
                            AlermSectionEntity eventHeaderEntity = new AlermSectionEntity(true, day);
                            items.add(eventHeaderEntity);
                        }

                        List<AlermEntity.RetBean.ListBean> list = ret.getList();
                        for (int j = 0; j < list.size(); j++) {
                            items.add(new AlermSectionEntity(list.get(j)));
                            alertList.add(list.get(j));
                        }
                    }
                }
            }
        } else {
            showToast("数据获取失败");
            return;
        }
        // Runs after either branch. A null body has already returned above.
        alertAdapter.notifyDataSetChanged();
    }

    /**
     * Filled in initViews. A position in this list becomes typeParam.
     */
    private List<String> typeNames=new ArrayList<>();
    /**
     * Builds a new popup on each call, with typeIndex pre-selected. A tap stores the position as
     * both index and parameter, reloads from page zero with the device and status filters kept,
     * and closes the popup.
     */
    public void showTypePopup() {

        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_type, null);
        boolean focusable = true;
        final PopupWindow typePopupWindow = new PopupWindow(popupView, -1, -1, focusable);
        ListView listView = popupView.findViewById(R.id.listview_type);

        final ChoiceListAdapter typeAdapter = new ChoiceListAdapter(activity, typeNames, typeIndex);
        listView.setAdapter(typeAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                typeIndex = position;
                // For example, position 2 gives "2". Position 0 gives "0", which loadAlerts leaves
                // out.
                typeParam = position+"";
                tvChooseTypeAlertFragment.setText(typeNames.get(position));

                refreshing = true;
                loadingMore = false;
                pageIndex = 0;
                showLoading();
                loadAlerts();

                typePopupWindow.dismiss();
            }
        });
        //监听关闭事件
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ivChooseTypeAlertFragment.setBackground(getResources().getDrawable(R.drawable.triangle_gray_down));
                tvChooseTypeAlertFragment.setTextColor(getResources().getColor(R.color.gray_777777));
            }
        });
        AppPreferences.showDropDownFixed(typePopupWindow, llChooseAlertFragment, 0, 0);
    }

    /**
     * Uses the same layout as the type popup, but lists statusNames and writes statusParam.
     * typeListView keeps a reference to the list view of the last status popup.
     */
    private void showStatusPopup() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_type, null);
        boolean focusable = true;
        final PopupWindow typePopupWindow = new PopupWindow(popupView, -1, -1, focusable);
        typeListView = popupView.findViewById(R.id.listview_type);

        final ChoiceListAdapter typeAdapter = new ChoiceListAdapter(activity, statusNames, statusIndex);
        typeListView.setAdapter(typeAdapter);


        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                statusIndex = position;
                tvChooseAlertTypeAlertFragment.setText(statusNames.get(position));
                // Position 0 clears the status filter. Positions 1 and 2 send "1" and "2".
                switch (position) {
                    case 0:
                        statusParam = "";
                        break;
                    case 1:
                        statusParam = "1";
                        break;
                    case 2:
                        statusParam = "2";
                        break;
                }

                refreshing = true;
                loadingMore = false;
                pageIndex = 0;
                showLoading();
                loadAlerts();

                typePopupWindow.dismiss();
            }
        });
        //监听关闭事件
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ivChooseAlertTypeAlertFragment.setBackground(getResources().getDrawable(R.drawable.triangle_gray_down));
                tvChooseAlertTypeAlertFragment.setTextColor(getResources().getColor(R.color.gray_777777));
            }
        });
        AppPreferences.showDropDownFixed(typePopupWindow, llChooseAlertFragment, 0, 0);
    }

    /**
     * Builds one dialog the first time, which cannot be cancelled by back or by touching outside,
     * and reuses it afterwards. dismissDialogs hides it.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(activity);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    public void showToast(String msg) {
        ToastUtils.showToastL(activity, msg);
    }

    /**
     * Logs out through the App singleton with this fragment's activity.
     */
    public void register() {
        App.getInstance().logout(activity);
    }

    /**
     * Each check guards against views or the adapter that are not set up yet, or not showing.
     */
    public void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (srlAlertFragment != null && srlAlertFragment.isRefreshing()) {
            srlAlertFragment.setRefreshing(false);
        }

        // Closes the load-more footer only while a load-more request is in progress.
        if (alertAdapter!=null&&loadingMore){
            alertAdapter.loadMoreComplete();
        }
    }

    /**
     * Shows only the retry view. Tapping it runs the retry branch of onViewClicked.
     */
    public void showNoNet() {
        llNoAlertInfoAlertFragment.setVisibility(View.GONE);
        srlAlertFragment.setVisibility(View.GONE);
        rlNoNetAlertFragment.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the list last taken from ZedFragment, which is null until one was available.
     */
    public List<ZedShopDeviceEntity.RetBean> getShopList() {
        return shopList;
    }

    /**
     * These getters return the holders of the most recently opened popup. They are null before the
     * first opening and replaced on each opening.
     */
    public BooleanLiveDataStore getShopSelectState() {
        return shopSelectState;
    }

    public BooleanLiveDataHolder getDevSelectState() {
        return devSelectState;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
