/*
 * Lets the user set a shop's address in one of two ways: from the device's last known location, or
 * by picking province, city and county from cached region data and typing a detail line. It then
 * sends the address to the server through the presenter. initViews writes the located address into
 * tvAddressShopAddressActivity. The three pickers cascade through provinceIndex and cityIndex, and
 * each later picker reads these to choose its list. Both submit paths store the final string in
 * address, show the loading dialog and call updateShopAddress with the login token, shopId and an
 * "addr" map. returnResult later hands that same address back to the caller and reloads shop
 * lists.
 */
package com.zs.protect.view.zed.shop;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.ShopAddressView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.ShopAddressPresenter;
import com.zs.protect.entity.CityEntity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.mine.MineServiceActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.widget.MessageDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShopAddressActivity extends BaseSwipeBackActivity implements ShopAddressView {

    @BindView(R.id.tv_use_address_shop_address_activity)
    TextView tvUseAddressShopAddressActivity;
    @BindView(R.id.tv_province_shop_address_activity)
    TextView tvProvinceShopAddressActivity;
    @BindView(R.id.ll_province_shop_address_activity)
    LinearLayout llProvinceShopAddressActivity;
    @BindView(R.id.tv_city_shop_address_activity)
    TextView tvCityShopAddressActivity;
    @BindView(R.id.ll_city_shop_address_activity)
    LinearLayout llCityShopAddressActivity;
    @BindView(R.id.tv_county_shop_address_activity)
    TextView tvCountyShopAddressActivity;
    @BindView(R.id.ll_county_shop_address_activity)
    LinearLayout llCountyShopAddressActivity;
    @BindView(R.id.et_detail_address_shop_address_activity)

    EditText etDetailAddressShopAddressActivity;
    @BindView(R.id.tv_sure_shop_address_activity)
    TextView tvSureShopAddressActivity;
    @BindView(R.id.tv_address_shop_address_activity)
    TextView tvAddressShopAddressActivity;
    /**
     * Provider chosen by requestLocation. It stays null when neither the network nor the GPS
     * provider is enabled.
     */
    private String locationProvider;
    private ShopAddressPresenter presenter;
    private MessageDialog loadingDialog;
    /**
     * The region tree is loaded once in initViews, and provinces is its top level. Every picker
     * list is built from provinces.
     */
    private CityEntity cityData;
    private List<CityEntity.ProvinceBean> provinces;
    private String shopId;
    /**
     * These name lists are rebuilt each time their picker opens. The selection callbacks index
     * into them with the picked option, so each list must match the picker it was shown in.
     */
    private List<String> provinceNames = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();
    private List<String> areaNames = new ArrayList<>();
    /**
     * These hold the positions of the last picked province and city, and only the picker callbacks
     * set them, so both start at 0. provinceIndex selects the city list, and both together select
     * the area list.
     */
    private int provinceIndex;
    private int cityIndex;
    /**
     * Holds the address last submitted by either path; returnResult passes it back to the caller.
     */
    private String address;
    /**
     * Extra from the launching intent that decides which shop lists returnResult reloads.
     */
    private String type;

    /**
     * requestLocation runs first and writes into tvAddressShopAddressActivity, so the views must
     * already be bound when this runs.
     */
    @Override
    protected void initViews() {

        initTitleBar();
        requestLocation();

        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        type = intent.getStringExtra("type");
        presenter = new ShopAddressPresenter(this);
        cityData = AppPreferences.INSTANCE.loadCityData(this);
        provinces = cityData.getProvince();
    }

    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.title_view_layout)
                .setLeftIcon(R.drawable.btn_back_left)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("店铺地址")
                .setStatusBarColor(isSetting);
    }

    /**
     * Among the enabled providers, network is preferred over GPS. Only the cached last fix is read
     * and no updates are requested, so a device with no cached fix shows the failure text. With
     * neither provider enabled, it shows a toast prompt and stops before reading a location.
     */
    public void requestLocation() {

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providerList = locationManager.getProviders(true);
        if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Toast.makeText(this, "请在设置中打开定位", Toast.LENGTH_SHORT).show();
            tvAddressShopAddressActivity.setText("定位失败");
            return;
        }
        Location location = locationManager.getLastKnownLocation(locationProvider);

        if (location != null) {
            String address = getAddressFromLocation(location.getLatitude(), location.getLongitude());
            tvAddressShopAddressActivity.setText(address);
        } else {
            tvAddressShopAddressActivity.setText("定位失败");
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Puts address into the launching intent and sets result code 10 before finishing. When type
     * is "1", only the ZedFragment list is reloaded. Any other value also reloads
     * MineServiceActivity's list. Both lists are reached through their static instance fields.
     */
    public void returnResult() {
        Intent intent = getIntent();
        intent.putExtra("address", address);
        setResult(10, intent);
        if (type.equals("1")) {
            ZedFragment.instance.loadShops();
        } else {
            ZedFragment.instance.loadShops();
            MineServiceActivity.instance.loadShops();
        }
        finish();
    }

    /**
     * The dialog is built on first use and reused afterwards. Back and outside touches can't
     * cancel it, so only dismissLoading closes it.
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
     * Rebuilds provinceNames from provinces on every opening. Picking a province stores its
     * position and clears the city and county texts, which forces a fresh city and county choice.
     * For example, picking position 3 sets provinceIndex to 3, and the next city picker lists the
     * cities of provinces.get(3).
     */
    public void showProvincePicker() {
        provinceNames.clear();
        for (int i = 0; i < provinces.size(); i++) {
            String provinceName = provinces.get(i).getName();
            provinceNames.add(provinceName);
        }
        OptionsPickerBuilder build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                provinceIndex = options1;
                tvProvinceShopAddressActivity.setText(provinceNames.get(options1));
                tvCityShopAddressActivity.setText("");
                tvCountyShopAddressActivity.setText("");

            }
        });
        build.setSubmitText("确定");//确定按钮文字
        build.setCancelText("取消");//取消按钮文字
        build.setOutSideCancelable(false);
        build.setSubCalSize(18);
        build.setSubmitColor(getResources().getColor(R.color.black_text_name));
        build.setCancelColor(getResources().getColor(R.color.red_dialog));
        build.setContentTextSize(20);
        OptionsPickerView ppvwOptions = build.build();
        ppvwOptions.setPicker(provinceNames);

        ppvwOptions.show();

    }

    /**
     * Lists the cities of the province at provinceIndex. Picking one stores cityIndex and clears
     * only the county text; the province text stays.
     */
    private void showCityPicker() {
        cityNames.clear();
        List<CityEntity.ProvinceBean.CityBean> citys = provinces.get(provinceIndex).getCity();
        for (int i = 0; i < citys.size(); i++) {
            String city = citys.get(i).getName();
            cityNames.add(city);
        }
        OptionsPickerBuilder build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                cityIndex = options1;
                tvCityShopAddressActivity.setText(cityNames.get(options1));
                tvCountyShopAddressActivity.setText("");
            }
        });
        build.setSubmitText("确定");//确定按钮文字
        build.setCancelText("取消");//取消按钮文字
        build.setOutSideCancelable(false);
        build.setSubCalSize(18);
        build.setSubmitColor(getResources().getColor(R.color.black_text_name));
        build.setCancelColor(getResources().getColor(R.color.red_dialog));
        build.setContentTextSize(20);
        OptionsPickerView ppvwOptions = build.build();
        ppvwOptions.setPicker(cityNames);

        ppvwOptions.show();

    }

    /**
     * Reads the areas at provinceIndex, then at cityIndex. After a province change, cityIndex may
     * still hold a position from the old province. The cleared city text keeps this picker blocked
     * until a new city pick resets cityIndex.
     */
    private void showAreaPicker() {
        areaNames.clear();
        List<CityEntity.ProvinceBean.CityBean.AreaBean> areas = provinces.get(provinceIndex).getCity().get(cityIndex).getArea();

        for (int i = 0; i < areas.size(); i++) {
            String area = areas.get(i).getName();
            areaNames.add(area);
        }
        OptionsPickerBuilder build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                tvCountyShopAddressActivity.setText(areaNames.get(options1));

            }
        });
        build.setSubmitText("确定");//确定按钮文字
        build.setCancelText("取消");//取消按钮文字
        build.setOutSideCancelable(false);
        build.setSubCalSize(18);
        build.setSubmitColor(getResources().getColor(R.color.black_text_name));
        build.setCancelColor(getResources().getColor(R.color.red_dialog));
        build.setContentTextSize(20);
        OptionsPickerView ppvwOptions = build.build();
        ppvwOptions.setPicker(areaNames);

        ppvwOptions.show();

    }

    /**
     * All five bound clickable views route here, and the switch picks the branch by view id. Each
     * picker branch hides the soft keyboard first, using the clicked view's window token.
     */
    @OnClick({R.id.tv_use_address_shop_address_activity, R.id.ll_province_shop_address_activity, R.id.ll_city_shop_address_activity, R.id.ll_county_shop_address_activity, R.id.tv_sure_shop_address_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_use_address_shop_address_activity:
                // Empty text and the failure text are both refused. Any other text is sent as the
                // address.
                if (TextUtils.isEmpty(tvAddressShopAddressActivity.getText().toString().trim())) {
                    showMsg("定位失败，请手动选择地址");
                } else if (tvAddressShopAddressActivity.getText().toString().trim().equals("定位失败")) {
                    showMsg("定位失败，请手动选择地址");
                } else {
                    address = tvAddressShopAddressActivity.getText().toString().trim();
                    Map<String, Object> map = new HashMap<>();
                    map.put("addr", address);
                    showLoading();
                    presenter.updateShopAddress(AppPreferences.INSTANCE.getLoginToken(), shopId, map);
                }
                break;
            case R.id.ll_province_shop_address_activity:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                showProvincePicker();
                break;
            case R.id.ll_city_shop_address_activity:
                // The city picker needs the province text to be filled; the county branch below
                // needs both the province and city texts.
                if (TextUtils.isEmpty(tvProvinceShopAddressActivity.getText())) {
                    showMsg("请先选择省份");
                } else {
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    showCityPicker();
                }
                break;
            case R.id.ll_county_shop_address_activity:
                if (TextUtils.isEmpty(tvProvinceShopAddressActivity.getText()) || TextUtils.isEmpty(tvCityShopAddressActivity.getText())) {
                    showMsg("请先选择省份和市");
                } else {
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    showAreaPicker();
                }
                break;
            case R.id.tv_sure_shop_address_activity:

                // All four parts must be non-empty. They are trimmed and joined with no separator.
                // For example, province "A", city "B", county "C" and detail "12 Road" give "ABC12
                // Road".
                if (TextUtils.isEmpty(tvProvinceShopAddressActivity.getText()) ||
                        TextUtils.isEmpty(tvCityShopAddressActivity.getText()) ||
                        TextUtils.isEmpty(tvCountyShopAddressActivity.getText()) ||
                        TextUtils.isEmpty(etDetailAddressShopAddressActivity.getText())) {
                    showMsg("请完善地址信息");
                } else {
                    address = tvProvinceShopAddressActivity.getText().toString().trim() +
                            tvCityShopAddressActivity.getText().toString().trim() +
                            tvCountyShopAddressActivity.getText().toString().trim() +
                            etDetailAddressShopAddressActivity.getText().toString().trim();

                    Map<String, Object> map = new HashMap<>();
                    map.put("addr", address);
                    showLoading();
                    presenter.updateShopAddress(AppPreferences.INSTANCE.getLoginToken(), shopId, map);
                }
                break;

            default:

                break;
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * Returns the failure text in three cases: the geocoder yields no result, it throws
     * IOException, or the quoted line is not found in the result's text.
     */
    public String getAddressFromLocation(double latitude, double longitude) {

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // At most one result is requested. An empty list falls through to "定位失败".
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList.size() > 0) {
                // 从Address的字符串形式中截取第一行地址
                String add = addressList.get(0).toString();
                // Locates the first address line inside Address.toString(). start is where the 0:"
                // marker begins, and index skips its three characters. end is the next quote after
                // index, or -1 when the marker is absent. For text containing 0:"Main St", the
                // substring is Main St.
                int start = add.indexOf("0:\"");
                int index = start + 3;
                int end = start < 0 ? -1 : add.indexOf("\"", index);
                if (end >= 0) {
                    String substring = add.substring(index, end);
                    return substring;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "定位失败";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_address;
    }
}
