/*
 * Shows a paged list of alarms grouped under day headers and lets the user filter it by device,
 * alarm type and processing status through three drop-down popups. The filters live in shared
 * fields (statusFilter, typeFilter, shopIds, devIds), and loadData turns them plus the page number
 * into the query map passed to AlermPresenter. Each filter change, retry or pull-to-refresh resets
 * paging before loading, and load-more advances it. onAlermLoaded then uses the
 * isRefresh/isLoadMore flags either to rebuild items and alermList or to append to them. Shop and
 * device data are read from ZedFragment.instance, so that fragment's shop list must already be
 * loaded before the device popup can open.
 */
package com.zs.protect.view.zed.device;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.adapter.AlarmAdapter;
import com.zs.protect.adapter.ChoiceListAdapter;
import com.zs.protect.adapter.DeviceCheckAdapter;
import com.zs.protect.adapter.SingleSelectAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.contract.MarkerI;
import com.zs.protect.entity.AlermEntity;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.presenter.AlermPresenter;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.alert.AlermSectionEntity;
import com.zs.protect.view.alert.BooleanLiveDataHolder;
import com.zs.protect.view.alert.BooleanLiveDataStore;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.widget.MessageDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores itself in the static instance while alive. The public onAlermLoaded, dismissLoading and
 * showNoNet are not called from within this class.
 */
public class AlermActivity extends BaseSwipeBackActivity implements MarkerI{
    @BindView(R.id.ll_no_alert_info_alert_activity)
    LinearLayout llNoAlertInfoAlertActivity;
    @BindView(R.id.iv_back_alert_activity)
    ImageView ivBackAlertActivity;
    @BindView(R.id.ll_choose_dev_alert_activity)
    LinearLayout llChooseDevAlertActivity;
    @BindView(R.id.tv_choose_dev_alert_activity)
    TextView tvChooseDevAlertActivity;
    @BindView(R.id.iv_choose_dev_alert_activity)
    ImageView ivChooseDevAlertActivity;
    @BindView(R.id.ll_choose_type_alert_activity)
    LinearLayout llChooseTypeAlertActivity;
    @BindView(R.id.tv_choose_type_alert_activity)
    TextView tvChooseTypeAlertActivity;
    @BindView(R.id.iv_choose_type_alert_activity)
    ImageView ivChooseTypeAlertActivity;
    @BindView(R.id.ll_choose_alert_type_alert_activity)
    LinearLayout llChooseAlertTypeAlertActivity;
    @BindView(R.id.tv_choose_alert_type_alert_activity)
    TextView tvChooseAlertTypeAlertActivity;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv_choose_alert_type_alert_activity)
    ImageView ivChooseAlertTypeAlertActivity;
    @BindView(R.id.ll_choose_alert_activity)
    LinearLayout llChooseAlertActivity;
    @BindView(R.id.xrv_alert_activity)
    RecyclerView xrvAlertActivity;
    @BindView(R.id.tv_refresh_alert_activity)
    TextView tvRefreshAlertActivity;
    @BindView(R.id.ll_no_net_alert_activity)
    LinearLayout llNoNetAlertActivity;
    @BindView(R.id.srl_alert_activity)
    SwipeRefreshLayout srlAlertActivity;


    /**
     * Set in initViews. It is cleared in onDestroy only while it still points at this activity.
     */
    public static AlermActivity instance;
    private TextView confirmDevText, resetDevText;
    private CheckBox allCheck, selectAllDevCheck;
    private MessageDialog loadingDialog;
    private ListView popupListView, shopListView, deviceListView;
    /**
     * An empty value sends no status parameter. The status popup sets it to "1" or "2".
     */
    private String statusFilter = "";
    private ImageView checkIcon;
    /**
     * Every load trigger sets exactly one of these two flags. onAlermLoaded reads them to choose
     * between replacing the list and appending to it.
     */
    private boolean isRefresh = true;
    private boolean isLoadMore = false;
    private DeviceCheckAdapter deviceAdapter;
    private AlermPresenter presenter;
    /**
     * Comma-joined ids, sent as "shops" and "devs". They start from the intent extras and may be
     * null when an extra is absent, which loadData treats like empty.
     */
    private String shopIds = "", devIds = "";
    /**
     * The query sends skip = page * pageSize. For example, page 2 gives skip 40 with limit 20.
     */
    private int page = 0, pageSize = 20;
    private List<String> statusNames = new ArrayList<>();
    /**
     * Positions in typeNames and statusNames, passed to ChoiceListAdapter so the current choice is
     * marked when a popup reopens.
     */
    private int selectedTypeIndex = 0, selectedStatusIndex = 0;
    private List<ZedShopDeviceEntity.RetBean> shopList;
    /**
     * The devices of the shop currently picked in the device popup. The same list object is
     * cleared and refilled, and it is handed to each new DeviceCheckAdapter.
     */
    private List<ZedShopDeviceEntity.RetBean.DevBean> devices = new ArrayList<>();
    /**
     * The working selection while the device popup is open. Picks survive switching between shops
     * because every adapter receives this same list.
     */
    private List<String> selectedDevIds = new ArrayList<>();
    /**
     * The last confirmed selection. It refills selectedDevIds when that list is empty as the
     * device popup opens, for example after Reset followed by closing without confirming.
     */
    private List<String> savedDevIds = new ArrayList<>();
    /**
     * Total device count across all shops, recounted on each device-chip click. confirm compares
     * it with the number selected to choose the chip label.
     */
    private int deviceCount;
    private int selectedShopPos = 0;
    private AlarmAdapter alarmAdapter;
    /**
     * "0" means all types and is left out of the query. Any other value is the chosen position in
     * typeNames, as a string.
     */
    private String typeFilter = "0";
    private List<String> shopNames = new ArrayList<>();
    /**
     * Filled only in initViews, and only when no devId extra was given.
     */
    private List<ZedShopDeviceEntity.RetBean> allShops = new ArrayList<>();
    private BooleanLiveDataStore allCheckHolder;
    private BooleanLiveDataHolder allDevHolder;
    private List<String> typeNames = new ArrayList<>();
    /**
     * Static so getAlertList can hand out the loaded alarms without an instance; it holds the same
     * entries as the non-header rows of items, in order.
     */
    static List<AlermEntity.RetBean.ListBean> alermList = new ArrayList<>();
    /**
     * Label of the most recent section header. load-more compares each incoming day with it to
     * decide whether a new header row is needed.
     */
    private String currentDay;
    /**
     * Backing list of alarmAdapter, mixing day-header rows and alarm rows in display order.
     */
    private List<AlermSectionEntity> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert;
    }

    /**
     * Handles the back button, the three filter chips and the no-network view, which acts as a
     * retry button.
     */
    @OnClick({R.id.ll_choose_dev_alert_activity,R.id.ll_choose_alert_type_alert_activity,R.id.ll_no_net_alert_activity,R.id.ll_choose_type_alert_activity,R.id.iv_back_alert_activity})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back_alert_activity:
                finish();
                break;
            case R.id.ll_choose_dev_alert_activity:
                // Rereads the shop list each time, because the total device count must reflect the
                // fragment's current data.
                shopList = ZedFragment.instance.getShopList();
                deviceCount = 0;
                if (shopList != null) {
                    for (int i = 0; i < shopList.size(); i++) {
                        List<ZedShopDeviceEntity.RetBean.DevBean> dev = shopList.get(i).getDev();
                        if(dev != null && dev.size() > 0) {
                            for (int j = 0; j < dev.size(); j++) {
                                String devId = dev.get(j).get_id();
                                deviceCount++;
                            }
                        }
                    }
                }
                // Opening requires a loaded shop list with at least one device. Otherwise a long
                // toast explains why and no popup appears.
                if(shopList == null){
                    showMsg("请先获取店铺数据");
                    return;
                }
                if (deviceCount == 0) {
                    showMsg("您的店铺中还没有设备，请先添加设备");
                    return;
                }
                // Highlights the chip while its popup is open. The popup's dismiss listener
                // restores the normal look.
                ivChooseDevAlertActivity.setBackground(getResources().getDrawable(R.mipmap.bg_white_sh));
                tvChooseDevAlertActivity.setTextColor(getResources().getColor(R.color.colorPrimary));
                showDevicePopup();
                break;
            case R.id.ll_choose_alert_type_alert_activity:
                ivChooseAlertTypeAlertActivity.setBackground(getResources().getDrawable(R.mipmap.bg_white_sh));
                tvChooseAlertTypeAlertActivity.setTextColor(getResources().getColor(R.color.colorPrimary));
                showStatusPopup();
                break;
            case R.id.ll_no_net_alert_activity:
                // A retry starts again from the first page, so the response replaces any list
                // content.
                isRefresh = true;
                isLoadMore = false;
                page = 0;
                showLoading();
                loadData();
                break;
            case R.id.ll_choose_type_alert_activity:
                ivChooseTypeAlertActivity.setBackground(getResources().getDrawable(R.mipmap.bg_white_sh));
                tvChooseTypeAlertActivity.setTextColor(getResources().getColor(R.color.colorPrimary));
                showTypeFilter();
                break;
            default:
                break;
        }
    }




    /**
     * Shows the message as a long toast.
     */
    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }


    /**
     * Reads the devId, shopId and devName extras into the filters, so the first load is already
     * narrowed to the device that was passed in.
     */
    @Override
    protected void initViews() {
        instance = this;
        Intent intent = getIntent();
        devIds = intent.getStringExtra("devId");
        shopIds = intent.getStringExtra("shopId");
        String devName = intent.getStringExtra("devName");
        tvChooseDevAlertActivity.setText(devName);
        // The order matters. The status popup maps position 0 to no filter and positions 1 and 2
        // to status codes "1" and "2". The type popup sends its chosen position as the type code.
        statusNames.add("全部状态");
        statusNames.add("处理中");
        statusNames.add("已处理");
        typeNames.add("全部警情");
        typeNames.add("疑似入侵");
        typeNames.add("烟雾报警");
        typeNames.add("视频遮挡");
        presenter = new AlermPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        xrvAlertActivity.setLayoutManager(linearLayoutManager);
        // A devId extra becomes the preselected device. Without one, the shops are copied from
        // ZedFragment so their names are available.
        if (!TextUtils.isEmpty(devIds)) {
            selectedDevIds.add(devIds);
        }else {
            ZedFragment zedFragment = ZedFragment.instance;
            if(zedFragment != null && zedFragment.getShopList() != null) {
                shopList = ZedFragment.instance.getShopList();
                if (shopList != null) {
                    for (int i = 0; i < shopList.size(); i++) {
                        ZedShopDeviceEntity.RetBean retBean = shopList.get(i);
                        allShops.add(retBean);
                        List<ZedShopDeviceEntity.RetBean.DevBean> dev = retBean.getDev();
                        for (int j = 0; j < dev.size(); j++) {
                            String devId = dev.get(j).get_id();
                            if (TextUtils.equals(devIds, devId) && !selectedDevIds.contains(devId)) {
                                selectedDevIds.add(devId);
                            }
                        }
                    }
                }
            }
        }
        for(int i=0;i<allShops.size();i++){
            String shopName = allShops.get(i).getName();
            shopNames.add(shopName);
        }
        // The starting selection becomes the confirmed one, so the device popup can restore it.
        savedDevIds.addAll(selectedDevIds);
        // Uses separate layouts for alarm rows and day headers over the shared items list. The
        // "activity" argument is passed through to the adapter unchanged.
        alarmAdapter = new AlarmAdapter(R.layout.item_alarm_ver,R.layout.item_alarm_ver_section,items,this,"activity");
        xrvAlertActivity.setAdapter(alarmAdapter);
        // Must run after alarmAdapter exists, because the load-more listener is registered on it.
        setListeners();
        showLoading();
        loadData();
    }

    private void setListeners() {
        srlAlertActivity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets to page 0, so onAlermLoaded takes the replace path.
                isRefresh = true;
                isLoadMore = false;
                page = 0;
                loadData();
            }
        });
        //加载更多
        alarmAdapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances one page. For example, after the first page this requests skip 20,
                // limit 20, and onAlermLoaded takes the append path.
                isLoadMore = true;
                isRefresh = false;
                page++;
                loadData();
            }
        }, xrvAlertActivity);
    }

    /**
     * Builds the query from the current filter fields and leaves out any that are empty or "0".
     * "new" is always "true". The login token comes from AppPreferences.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(statusFilter))
            params.put("status", statusFilter);
        if (!TextUtils.isEmpty(shopIds))
            params.put("shops", shopIds);
        if (!TextUtils.isEmpty(devIds))
            params.put("devs", devIds);
        params.put("skip", page * pageSize);
        params.put("limit", pageSize);
        if (!typeFilter.equals("0"))
            params.put("type", typeFilter);
        params.put("new", "true");
        presenter.loadAlerm(AppPreferences.INSTANCE.getLoginToken(), params);
    }


    /**
     * Builds a new full-screen focusable popup on every call, with the current status marked.
     */
    private void showStatusPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_list_choice, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupListView = contentView.findViewById(R.id.list_choice_popupList);
        ChoiceListAdapter adapter = new ChoiceListAdapter(this, statusNames, selectedStatusIndex);
        popupListView.setAdapter(adapter);
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedStatusIndex = position;
                tvChooseAlertTypeAlertActivity.setText(statusNames.get(position));
                // Maps the list position to the status code that loadData sends. Position 0 clears
                // the filter.
                switch (position) {
                    case 0:  // 全部
                        statusFilter = "";
                        break;
                    case 1: // 处理中
                        statusFilter = "1";
                        break;
                    case 2: // 已处理
                        statusFilter = "2";
                        break;
                }
                // Resets paging before reloading, so the result replaces the list instead of being
                // appended.
                isRefresh = true;
                isLoadMore = false;
                page = 0;
                showLoading();
                loadData();
                popupWindow.dismiss();
            }
        });
        // Returns the status chip to its normal background and text colour, whether the popup
        // closed by a pick or by touching outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivChooseAlertTypeAlertActivity.setBackground(getResources().getDrawable(R.mipmap.bg_white_sh_blue));
                tvChooseAlertTypeAlertActivity.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        });
        // Shown below the filter bar, llChooseAlertActivity.
        AppPreferences.showDropDownFixed(popupWindow, llChooseAlertActivity, 0, 0);
    }


    /**
     * Builds a two-pane popup with shops on the left and the devices of the selected shop on the
     * right. Each opening starts on the first shop and gets a new pair of indicator holders.
     */
    private void showDevicePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_device_choice, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        selectedShopPos = 0;
        shopListView = contentView.findViewById(R.id.lv_popup_left_shop);
        deviceListView = contentView.findViewById(R.id.lv_popup_right_device);
        selectAllDevCheck = contentView.findViewById(R.id.cb_popup_right_device_all);
        resetDevText = contentView.findViewById(R.id.tv_popup_bottom_reset);
        confirmDevText = contentView.findViewById(R.id.tv_popup_bottom_confirm);
        allCheck = contentView.findViewById(R.id.cb_all_shop_device);
        checkIcon = contentView.findViewById(R.id.iv_check_logo_device_choice);
        // 全部设备的指示
        allCheckHolder = new BooleanLiveDataStore();
        allCheckHolder.getLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    allCheck.setChecked(true);
                    allCheck.setTextColor(getResources().getColor(R.color.colorPrimary));
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    allCheck.setChecked(false);
                    allCheck.setTextColor(getResources().getColor(R.color.colorGrayD));
                    checkIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
        // 部分设备是否全选的指示器
        allDevHolder = new BooleanLiveDataHolder();
        allDevHolder.getLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    selectAllDevCheck.setChecked(true);
                    selectAllDevCheck.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    selectAllDevCheck.setChecked(false);
                    selectAllDevCheck.setTextColor(getResources().getColor(R.color.colorGrayD));
                }
            }
        });
        // A local list that hides the shopNames field. It is built from shopList, so its positions
        // match shopList in the click handler.
        List<String> shopNames = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            shopNames.add(shopList.get(i).getName());
        }
        final SingleSelectAdapter shopAdapter = new SingleSelectAdapter(this, shopNames);
        shopListView.setAdapter(shopAdapter);
        devices.clear();
        // shopList has at least one entry here, because onViewClicked only opens this popup when
        // deviceCount is above zero.
        devices.addAll(shopList.get(0).getDev());
        // An empty working selection is refilled from the last confirmed one. A non-empty one,
        // left from an earlier unconfirmed opening, is kept.
        if (selectedDevIds.size() == 0) {
            selectedDevIds.clear();
            selectedDevIds.addAll(savedDevIds);
        }
        // Receives the shared selectedDevIds list, so checks made in the adapter and changes made
        // here are seen on both sides.
        deviceAdapter = new DeviceCheckAdapter(this, devices, selectedDevIds, deviceCount, 2);
        deviceListView.setAdapter(deviceAdapter);
        shopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the shop that is already selected does nothing. Switching shops clears
                // the all-devices indicator and rebuilds the device adapter on the new shop's
                // devices, while the selected ids are kept.
                if (selectedShopPos != position) {
                    selectedShopPos = position;
                    allCheckHolder.getLiveData().setValue(false);
                    devices.clear();
                    devices.addAll(shopList.get(position).getDev());
                    deviceAdapter = new DeviceCheckAdapter(AlermActivity.this, devices, selectedDevIds, deviceCount, 2);
                    deviceListView.setAdapter(deviceAdapter);
                    shopAdapter.setSelectedPosition(position);
                    shopAdapter.notifyDataSetChanged();
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        });
        // 全部设备 （顶部）
        allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox radioButton = ((CheckBox) v);
                // Switches the adapter between modes 1 and 2 according to the checkbox, then
                // updates the label colour and icon and redraws the list.
                if (radioButton.isChecked()) {
                    deviceAdapter.setMode(1);
                    allCheck.setTextColor(getResources().getColor(R.color.colorPrimary));
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    deviceAdapter.setMode(2);
                    allCheck.setTextColor(getResources().getColor(R.color.colorGrayD));
                    checkIcon.setVisibility(View.INVISIBLE);
                }
                deviceAdapter.notifyDataSetChanged();
            }
        });
        // 全选 （部分设备）
        selectAllDevCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox radioButton = ((CheckBox) v);
                // Checking adds every device id from every shop, not only the visible one,
                // skipping ids already present. Unchecking clears the whole selection.
                if (radioButton.isChecked()) {
                    for (int i = 0; i < shopList.size(); i++) {
                        ZedShopDeviceEntity.RetBean retBean = shopList.get(i);
                        List<ZedShopDeviceEntity.RetBean.DevBean> devEach = retBean.getDev();
                        for (int j = 0; j < devEach.size(); j++) {
                            String devId = devEach.get(j).get_id();
                            if (!selectedDevIds.contains(devId))
                                selectedDevIds.add(devId);
                        }
                    }
                    // A new adapter is built so the list redraws from the updated selection.
                    deviceAdapter = new DeviceCheckAdapter(AlermActivity.this, devices, selectedDevIds, deviceCount, 2);
                    deviceListView.setAdapter(deviceAdapter);
                    deviceAdapter.notifyDataSetChanged();
                } else {
                    selectedDevIds.clear();
                    deviceAdapter = new DeviceCheckAdapter(AlermActivity.this, devices, selectedDevIds, deviceCount, 2);
                    deviceListView.setAdapter(deviceAdapter);
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        });
        // 重置
        resetDevText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the working selection. savedDevIds is untouched, so closing without
                // confirming brings the old choice back on the next opening.
                selectedDevIds.clear();
                deviceAdapter = new DeviceCheckAdapter(AlermActivity.this, devices, selectedDevIds, deviceCount, 2);
                deviceListView.setAdapter(deviceAdapter);
                deviceAdapter.notifyDataSetChanged();
            }
        });
        // 确定
        confirmDevText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's selected ids become the source of truth for the confirmed choice.
                selectedDevIds.clear();
                selectedDevIds.addAll(deviceAdapter.getSelectedIds());
                // An empty selection only closes the popup, and every filter stays as it was.
                if (selectedDevIds.size() != 0) {
                    savedDevIds.clear();
                    savedDevIds.addAll(selectedDevIds);
                    // Joins the ids with commas and no trailing comma. For example, ids a, b and c
                    // become "a,b,c".
                    String devIdQueryParam = "";
                    for (int i = 0; i < selectedDevIds.size(); i++) {
                        if (i == selectedDevIds.size() - 1) {
                            devIdQueryParam = devIdQueryParam + selectedDevIds.get(i);
                        } else {
                            devIdQueryParam = devIdQueryParam + selectedDevIds.get(i) + ",";
                        }
                    }
                    devIds = devIdQueryParam;
                    // Collects each shop that owns at least one selected device, once each and in
                    // shopList order, then joins their ids the same way.
                    List<String> shopIdList = new ArrayList<>();
                    for (int i = 0; i < shopList.size(); i++) {
                        ZedShopDeviceEntity.RetBean shop = shopList.get(i);
                        List<ZedShopDeviceEntity.RetBean.DevBean> devices = shop.getDev();
                        for (int j = 0; j < devices.size(); j++) {
                            String dev = devices.get(j).get_id();
                            if (selectedDevIds.contains(dev)) {
                                String shopId = shop.get_id();
                                if (!shopIdList.contains(shopId))
                                    shopIdList.add(shopId);
                            }
                        }
                    }
                    String shopIdQueryParam = "";
                    for (int i = 0; i < shopIdList.size(); i++) {
                        if (i == shopIdList.size() - 1) {
                            shopIdQueryParam = shopIdQueryParam + shopIdList.get(i);
                        } else {
                            shopIdQueryParam = shopIdQueryParam + shopIdList.get(i) + ",";
                        }
                    }
                    shopIds = shopIdQueryParam;
                    // The chip reads "all devices" only when every counted device is selected, and
                    // "some devices" otherwise.
                    if (deviceCount == selectedDevIds.size()) {
                        tvChooseDevAlertActivity.setText("全部设备");
                    } else {
                        tvChooseDevAlertActivity.setText("部分设备");
                    }
                    // A new device choice resets the type and status filters, their labels and
                    // their popup positions to "all" before reloading from page 0.
                    typeFilter = "0";
                    tvChooseTypeAlertActivity.setText("全部警情");
                    statusFilter = "";
                    tvChooseAlertTypeAlertActivity.setText("全部状态");
                    selectedStatusIndex = 0;
                    selectedTypeIndex = 0;
                    isRefresh = true;
                    isLoadMore = false;
                    page = 0;
                    showLoading();
                    loadData();
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivChooseDevAlertActivity.setBackground(getResources().getDrawable(R.mipmap.bg_white_sh_blue));
                tvChooseDevAlertActivity.setTextColor(getResources().getColor(R.color.colorWhite));
                // The next opening observes a new pair, so this pair's observers go.
                allCheckHolder.getLiveData().removeObservers(AlermActivity.this);
                allDevHolder.getLiveData().removeObservers(AlermActivity.this);
            }
        });
        // Shown below the filter bar, like the status popup.
        AppPreferences.showDropDownFixed(popupWindow, llChooseAlertActivity, 0, 0);
    }


    /**
     * Returns the static list itself, whose contents change with each load.
     */
    public static List<AlermEntity.RetBean.ListBean> getAlertList(){
        return alermList;
    }

    /**
     * Handles the result of a load. A null result only shows a toast, and the list is left as it
     * was.
     */
    public void onAlermLoaded(AlermEntity alermEntity) {
        if (alermEntity == null) {
            showMsg("数据获取失败");
            return;
        }
        // Refresh path: an empty result shows the no-alarm view and hides both the list and the
        // no-network view. Otherwise items and alermList are rebuilt together.
        if (isRefresh) {
            alarmAdapter.loadMoreComplete();
            if (alermEntity.getRet().size() == 0) {
                llNoAlertInfoAlertActivity.setVisibility(View.VISIBLE);
                srlAlertActivity.setVisibility(View.GONE);
                llNoNetAlertActivity.setVisibility(View.GONE);
            } else {
                llNoAlertInfoAlertActivity.setVisibility(View.GONE);
                srlAlertActivity.setVisibility(View.VISIBLE);
                llNoNetAlertActivity.setVisibility(View.GONE);
                List<AlermEntity.RetBean> ret = alermEntity.getRet();
                // Both lists are cleared together so alermList keeps matching the alarm rows in
                // items.
                items.clear();
                alermList.clear();
                for(int i=0;i<ret.size();i++){
                    AlermEntity.RetBean retBean = ret.get(i);
                    currentDay = retBean.getDay();
                    // Compares the group's day with today's date, formatted as yyyy-MM-dd. It
                    // labels a match as today, a match one day earlier as yesterday, and leaves
                    // any other date as it arrived.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    if(currentDay.equals(format.format(calendar.getTime()))){
                        currentDay = "今天";
                    }else {
                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                        if(currentDay.equals(format.format(calendar.getTime()))){
                            currentDay = "昨天";
                        }
                    }
                    // Each day group adds one header row followed by one row per alarm, and each
                    // alarm is also copied into alermList.
                    AlermSectionEntity sectionEntity = new AlermSectionEntity(true,currentDay);
                    items.add(sectionEntity);
                    List<AlermEntity.RetBean.ListBean> listBeans = retBean.getList();
                    for(int j=0;j<listBeans.size();j++){
                        AlermSectionEntity sectionEntity1 = new AlermSectionEntity(listBeans.get(j));
                        items.add(sectionEntity1);
                        alermList.add(listBeans.get(j));
                    }
                }
            }
        }
        // Load-more path: an empty page calls loadMoreEnd to mark the end of data. Otherwise each
        // group is appended to the existing rows.
        if (isLoadMore) {
            {
                if (alermEntity.getRet().size() == 0) {//没有更多数据
                    alarmAdapter.loadMoreEnd();
                } else {
                    List<AlermEntity.RetBean> ret = alermEntity.getRet();
                    for(int i=0;i<ret.size();i++){
                        AlermEntity.RetBean retBean = ret.get(i);
                        String day = retBean.getDay();
                        // A group whose day differs from currentDay gets a new header and becomes
                        // the current day. A group whose day equals currentDay adds its rows under
                        // the existing header.
                        if(!day.equals(currentDay)){
                            currentDay = day;
                            AlermSectionEntity sectionEntity = new AlermSectionEntity(true,day);
                            items.add(sectionEntity);
                        }
                        List<AlermEntity.RetBean.ListBean> listBeans = retBean.getList();
                        for(int j=0;j<listBeans.size();j++){
                            AlermSectionEntity sectionEntity1 = new AlermSectionEntity(listBeans.get(j));
                            items.add(sectionEntity1);
                            alermList.add(listBeans.get(j));
                        }
                    }
                }
            }
        }
        // Redraws the whole list after either path.
        alarmAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the loading dialog, the pull-to-refresh spinner and, during load-more only, the
     * adapter's load-more indicator. Each step is guarded against null or inactive state.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (srlAlertActivity != null && srlAlertActivity.isRefreshing()) {
            srlAlertActivity.setRefreshing(false);
        }
        if (alarmAdapter != null && isLoadMore) {
            alarmAdapter.loadMoreComplete();
        }
    }

    /**
     * Shows only the no-network view. Tapping it reloads from page 0 through onViewClicked.
     */
    public void showNoNet() {
        llNoAlertInfoAlertActivity.setVisibility(View.GONE);
        srlAlertActivity.setVisibility(View.GONE);
        llNoNetAlertActivity.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern as the status popup, but the chosen position is sent directly as the type code.
     * For example, position 2 gives typeFilter "2", and position 0 sends no type parameter.
     */
    public void showTypeFilter() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_list_choice, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ListView listView = contentView.findViewById(R.id.list_choice_popupList);
        ChoiceListAdapter adapter = new ChoiceListAdapter(this, typeNames, selectedTypeIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedTypeIndex = position;
                typeFilter = position + "";
                tvChooseTypeAlertActivity.setText(typeNames.get(position));
                isRefresh = true;
                isLoadMore = false;
                page = 0;
                showLoading();
                loadData();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivChooseTypeAlertActivity.setBackground(getResources().getDrawable(R.mipmap.bg_white_sh_blue));
                tvChooseTypeAlertActivity.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        });
        // Anchored at the type chip itself, whereas the other two popups are anchored at the
        // filter bar.
        AppPreferences.showDropDownFixed(popupWindow, llChooseTypeAlertActivity, 0, 0);
    }

    /**
     * Builds the dialog once and reuses it afterwards. It cannot be cancelled by touch or the back
     * key, so it stays until dismissLoading.
     */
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
     * Returns the holder from the most recent device popup opening, or null before the first one.
     */
    public BooleanLiveDataHolder getDevSelectState() {
        return allDevHolder;
    }


    /**
     * Returns the holder from the most recent device popup opening, or null before the first one.
     */
    public BooleanLiveDataStore getShopSelectState() {
        return allCheckHolder;
    }

    /**
     * Clears the static reference only while it still points here, so a newer activity's reference
     * is not erased.
     */
    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
