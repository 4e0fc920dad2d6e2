/*
 * Shows one device's details, finds it by the "devId" extra in the shop list held by
 * ZedFragment.instance, and lets the user rename it, toggle its guard switch, and change its
 * volume, light control mode and alarm voice. It also opens related screens for that device.
 * initData looks up the device, fills the fields, asks DeviceDetailPresenter for live device info
 * and attaches the listeners last. Each change is sent as a JSON body with the login token and the
 * device serial after showLoading. needsRefresh records a guard toggle so that
 * DevManagementActivity.instance reloads its device list when this screen is left.
 */
package com.zs.protect.view.zed.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.lib.sdk.bean.DevVolumeBean;
import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.DeviceDetailView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.DeviceDetailPresenter;
import com.zs.protect.entity.DevInfoEntity;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.entity.ZedShopDeviceEntity.RetBean;
import com.zs.protect.entity.ZedShopDeviceEntity.RetBean.DevBean;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.mine.work_order.AddWorkOrderActivity;
import com.zs.protect.view.zed.DevManagementActivity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.view.zed.device.alermsetting.AlermVoiceActivity;
import com.zs.protect.widget.MessageDialog;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife binds the views from the layout named in getLayoutId, and onViewClicked handles the
 * click targets listed in its annotation.
 */
public class DeviceDetailActivity extends BaseSwipeBackActivity implements DeviceDetailView {

	@BindView(R.id.ll_dev_setting_device_detail_activity)
	LinearLayout  llDevSettingDeviceDetailActivity;
	@BindView(R.id.et_device_name_device_detail_activity) 
	EditText  etDeviceNameDeviceDetailActivity;
	@BindView(R.id.tv_alert_info_device_details_activity)
	TextView  tvAlertInfoDeviceDetailsActivity;
	@BindView(R.id.tv_monitoring_playback_device_details_activity)
	TextView tvMonitoringPlaybackDeviceDetailsActivity;
	@BindView(R.id.tv_passenger_statisice_device_details_activity)
	TextView tvPassengerStatisticeDeviceDetailsActivity;
	@BindView(R.id.tv_submit_maintain_device_details_activity)
	TextView tvSubmitMaintainDeviceDetailsActivity;
	@BindView(R.id.switch_device_detail_activity)
	Switch switchDeviceDetailActivity;
	@BindView(R.id.tv_device_firm_device_detail_activity) 
	TextView  tvDeviceFirmDeviceDetailActivity;
	@BindView(R.id.tv_device_serial_number_device_detail_activity)  
	TextView  tvDeviceSerialNumberDeviceDetailActivity;
	@BindView(R.id.tv_dev_model_device_detail_activity) 
	TextView  tvDevModelDeviceDetailActivity;
	@BindView(R.id.tv_control_mode_device_details_activity)  
	TextView  tvControlModeDeviceDetailsActivity;
	@BindView(R.id.tv_status_device_details_activity)
	TextView  tvStatusDeviceDetailsActivity;
	@BindView(R.id.tv_alerm_voice_device_details_activity) 
	TextView  tvAlermVoiceDeviceDetailsActivity;
	@BindView(R.id.ll_alerm_voice_device_details_activity)
	LinearLayout llAlermVoiceDeviceDetailsActivity;
	@BindView(R.id.ll_control_mode_device_details_activity) 
	LinearLayout  llControlModeDeviceDetailsActivity;
	@BindView(R.id.tv_dev_volume_device_detail_activity)
	TextView tvDevVolumeDeviceDetailActivity;
	@BindView(R.id.sb_dev_volume_device_detail_activity)
	SeekBar sbDevVolumeDeviceDetailActivity;
	@BindView(R.id.ll_device_firm_device_detail_activity) 
	LinearLayout  llDeviceFirmDeviceDetailActivity;

	/**
	 * Picker labels in index order: showControlModePicker maps index 0, 1 and 2 to Auto, Close and
	 * Intelligent, and updateDevInfo maps those modes back to the same labels, so all three places
	 * must change together.
	 */
	private List<String> lightModes;
	private TitleBarBuilder titleBar;
	private DeviceDetailPresenter devPresenter;
	/**
	 * The device entry matched by devId in initData; if nothing matches it stays null, and
	 * initData then closes the screen.
	 */
	private ZedShopDeviceEntity.RetBean.DevBean devBean;
	/**
	 * The alarm voice label currently shown, passed to AlermVoiceActivity so that screen can start
	 * from the current choice.
	 */
	private String alermVoiceText;
	/**
	 * Created once by showLoading and reused for every request.
	 */
	private MessageDialog loadingDialog;

	/**
	 * Guard state read from the device entry in initData; the switch listener does not change it,
	 * so refreshSwitchState redraws from this last known value.
	 */
	private boolean guardState;
	/**
	 * Latest seek bar progress; onStopTrackingTouch sends exactly this value.
	 */
	private int volume;
	private DevVolumeBean devVolumeBean;
	private String shopId;
	private String shopName;
	private String devId;

	/**
	 * Dismisses only a dialog that exists and is showing, so calling it twice, or before any
	 * request, does nothing.
	 */
	public void dismissLoading() {
		if(loadingDialog!=null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Locks the name field against taps, focus and typing, sets the right title back to its edit
	 * label and greys the info fields; it writes to titleBar, so initTitleBar must have run first.
	 */
	public void resetEditState() {
		etDeviceNameDeviceDetailActivity.setClickable(false);
		etDeviceNameDeviceDetailActivity.setEnabled(false);
		etDeviceNameDeviceDetailActivity.setFocusable(false);
		etDeviceNameDeviceDetailActivity.setFocusableInTouchMode(false);
		titleBar.setRightTitleText("编辑");   tvDeviceFirmDeviceDetailActivity.setTextColor(getResources().getColor(R.color.colorHint));
		tvDeviceSerialNumberDeviceDetailActivity.setTextColor(getResources().getColor(R.color.colorHint));
		tvDevModelDeviceDetailActivity.setTextColor(getResources().getColor(R.color.colorHint));
	}

	/**
	 * Redraws the switch and status label from guardState, which can undo a toggle the switch
	 * listener already showed if guardState was not updated.
	 */
	public void refreshSwitchState() {
		if(guardState) {
			switchDeviceDetailActivity.setChecked(true);
			tvStatusDeviceDetailsActivity.setText("开启");
		}else {
			switchDeviceDetailActivity.setChecked(false);
			tvStatusDeviceDetailsActivity.setText("关闭");
		}
	}

	/**
	 * Builds a new options picker over lightModes each time it opens; choosing an entry updates
	 * the mode label at once and then sends the new mode to the device.
	 */
	public void showControlModePicker() {

		com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int index0, int index1, int index2, View view) {
				String workMode = "";
				switch (index0){
					case 0:
						workMode = "Auto";
						break;
					case 1:
						workMode = "Close";
						break;
					case 2:
						workMode = "Intelligent";
						break;
				}

				// Example: choosing index 2 shows lightModes.get(2) and sends WorkMode Intelligent
				// with Level 3 and Duration 30; Level and Duration are always these fixed values.
				tvControlModeDeviceDetailsActivity.setText(lightModes.get(index0));
				JSONObject json= new JSONObject();
				try {
					json.put("WorkMode", workMode);
					json.put("Level", 3);
					json.put("Duration", 30);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String content = json.toString();
				RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), content);
				showLoading();
				devPresenter.setDeviceSetting(AppPreferences.INSTANCE.getLoginToken(), devSn, body);
			}
		});
		pickerBuilder.setSubmitText("确定");
		pickerBuilder.setCancelText("取消");
		// The picker closes only through its buttons, not by a tap outside it.
		pickerBuilder.setOutSideCancelable(false);
		pickerBuilder.setSubCalSize(18);
		pickerBuilder.setSubmitColor(getResources().getColor(R.color.text_main_color));
		pickerBuilder.setCancelColor(getResources().getColor(R.color.text_sub_color));
		pickerBuilder.setContentTextSize(20);
		com.bigkoo.pickerview.view.OptionsPickerView lightModePicker = pickerBuilder.build();
		lightModePicker.setPicker(lightModes);
		lightModePicker.show();
	}

	/**
	 * Creates the non-cancelable dialog on first use and afterwards only shows it again, so the
	 * user cannot close it while a request runs and dismissLoading has to end it.
	 */
	public void showLoading() {
		if(loadingDialog==null) {
			MessageDialog.Builder builder = new MessageDialog.Builder(this);
			builder.setMessage("加载中");
			builder.setCancelable(false);
			builder.setCanceledOnTouchOutside(false);
			loadingDialog = builder.create();
		}
		loadingDialog.show();
	}

	/**
	 * Fills volume, alarm voice and light mode from the loaded info; setProgress triggers the seek
	 * bar listener, which updates the volume label and field without sending a request.
	 */
	public void updateDevInfo(DevInfoEntity devInfoEntity) {
		DevInfoEntity.DataBean data = devInfoEntity.getData();
		int devVolume = data.getVolume();
		sbDevVolumeDeviceDetailActivity.setProgress(devVolume);

		// ring codes of the preset alarm voices
		int ring = data.getRing();
		// A ring code not listed here leaves the label as it was, and alermVoiceText then takes
		// that old text.
		switch (ring) {
			case 520:
				tvAlermVoiceDeviceDetailsActivity.setText("警戒区域，尽快离开");
				break;
			case 521:
				tvAlermVoiceDeviceDetailsActivity.setText("危险区域，请勿靠近");
				break;
			case 522:
				tvAlermVoiceDeviceDetailsActivity.setText("此区域禁止停车");
				break;
			case 523:
				tvAlermVoiceDeviceDetailsActivity.setText("您已进入监控区域");
				break;
			case 524:
				tvAlermVoiceDeviceDetailsActivity.setText("您好，欢迎光临");
				break;
			case 525:
				tvAlermVoiceDeviceDetailsActivity.setText("贵重物品，请勿触碰");
				break;
			case 526:
				tvAlermVoiceDeviceDetailsActivity.setText("私人领域，禁止入内");
				break;
			case 527:
				tvAlermVoiceDeviceDetailsActivity.setText("水深危险，注意安全");
				break;
			case 528:
				tvAlermVoiceDeviceDetailsActivity.setText("高处危险，请勿攀爬");
				break;
			case 529:
				tvAlermVoiceDeviceDetailsActivity.setText("啸声警报声");
				break;
			case 24:   tvAlermVoiceDeviceDetailsActivity.setText("警铃声"); 		break;
		}
		// Keeps alermVoiceText equal to the trimmed label, so the voice screen opens on the
		// current choice.
		alermVoiceText = tvAlermVoiceDeviceDetailsActivity.getText().toString().trim();

		// A mode other than these three leaves the label unchanged; the mapping mirrors the index
		// order in showControlModePicker.
		String workMode = data.getLight().getWorkMode();
		if(workMode.equals("Intelligent")){
			tvControlModeDeviceDetailsActivity.setText("双光警戒");
		}
		else if(workMode.equals("Close")){
			tvControlModeDeviceDetailsActivity.setText("红外夜视");
		}
		else if(workMode.equals("Auto")){
			tvControlModeDeviceDetailsActivity.setText("星光全彩");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// This checks the result code, not the request code. The label and alermVoiceText are
		// both updated so the next launch passes the chosen voice.
		if(resultCode==100) {
			if(data!=null) {
				String voiceText = data.getStringExtra("voice");
				tvAlermVoiceDeviceDetailsActivity.setText(voiceText);
				alermVoiceText = voiceText;
			}
		}
	}

	/**
	 * Calls super first, which closes the screen, then asks the device list screen to reload only
	 * if the guard switch was toggled.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		DevManagementActivity devManagement = DevManagementActivity.instance;
		if(devManagement!=null) {
			if(needsRefresh) {
				devManagement.refreshDevices();
			}
		}
	}


	/**
	 * Runs the same check as onBackPressed and the title back icon, so the list reloads however
	 * the screen is closed while needsRefresh is set.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DevManagementActivity devManagement = DevManagementActivity.instance;
		if(devManagement!=null) {
			if(needsRefresh) {
				devManagement.refreshDevices();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Each target opens a screen with the extras that screen reads, except the control mode row,
	 * which opens the picker in place.
	 */
	@OnClick({R.id.tv_passenger_statisice_device_details_activity,R.id.ll_control_mode_device_details_activity,R.id.tv_alert_info_device_details_activity, R.id.tv_monitoring_playback_device_details_activity,
			R.id.tv_submit_maintain_device_details_activity,R.id.ll_alerm_voice_device_details_activity
	})
	public void onViewClicked(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.tv_passenger_statisice_device_details_activity:
				intent = new Intent(this,PassengerStatisticeActivity.class);
				intent.putExtra("shopId", shopId);
				intent.putExtra("shopName", shopName);
				startActivity(intent);

				break;
			case R.id.tv_monitoring_playback_device_details_activity:
				intent = new Intent(this,MonitoringPlayBackActivity.class);
				intent.putExtra("shopId", shopId);
				intent.putExtra("devSn", devBean.getSn());
				intent.putExtra("devName", devBean.getName());
				// A null or empty model is passed as an empty string instead of null.
				String model;
				if(TextUtils.isEmpty(devBean.getModel())){
					model = "";
				}else {
					model = devBean.getModel();
				}
				intent.putExtra("model", model);
				startActivity(intent);
				break;
			case R.id.tv_alert_info_device_details_activity:
				intent = new Intent(this,AlermActivity.class);
				intent.putExtra("devId", devId);
				intent.putExtra("shopId", shopId);
				intent.putExtra("devName", devBean.getName());
				startActivity(intent);
				break;
			case R.id.tv_submit_maintain_device_details_activity:
				intent = new Intent(this, AddWorkOrderActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("devInfo", devBean);
				intent.putExtras(bundle);
				intent.putExtra("shopId", shopId);
				intent.putExtra("where", "details");
				startActivity(intent);
				break;
			case R.id.ll_alerm_voice_device_details_activity:
				intent = new Intent(this,AlermVoiceActivity.class);
				intent.putExtra("voice", alermVoiceText);
				intent.putExtra("devsn", devSn);
				// The voice screen's reply is handled in onActivityResult, which checks for result
				// code 100 and does not look at this request code.
				startActivityForResult(intent,100);
				break;
			case R.id.ll_control_mode_device_details_activity:
				showControlModePicker();
				break;
		}
	}

	/**
	 * Shows the message as a long toast.
	 */
	public void showMsg(String str){
		ToastUtils.showToastL(this, str);
	}

	
	/**
	 * Called at the end of initData, after the switch and name have been filled from devBean.
	 */
	private void initListeners() {
		switchDeviceDetailActivity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The Switch has already flipped when onClick runs, so isChecked is the new state
				// the user asked for.
				Switch guardSwitch = (Switch) view;
				// Set on every toggle, whatever the result of the request.
				needsRefresh=true;
				// Both branches send the same body except for value: user id, shopId, shopName and
				// the device name, with an empty string when the name is missing.
				JSONObject json = null;
				if(guardSwitch.isChecked()) {
					tvStatusDeviceDetailsActivity.setText("开启");
					json= new JSONObject();
					try {
						json.put("user", AppPreferences.INSTANCE.getUserId());
						json.put("value", true);
						json.put("shopId", shopId);
						json.put("shopName", shopName);
						json.put("devName", TextUtils.isEmpty(devBean.getName())?"":devBean.getName());
					} catch (JSONException e) {
						e.printStackTrace();
					}

					String content = json.toString();
					RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), content);
					showLoading();
					devPresenter.saveDeviceSetting(AppPreferences.INSTANCE.getLoginToken(), devSn, body);
				}else {
					tvStatusDeviceDetailsActivity.setText("关闭");
					json = new JSONObject();
					try {
						json.put("user", AppPreferences.INSTANCE.getUserId());
						json.put("value", false);
						json.put("shopId", shopId);
						json.put("shopName", shopName);
						json.put("devName", TextUtils.isEmpty(devBean.getName())?"":devBean.getName());
					} catch (JSONException e) {
						e.printStackTrace();
					}

					String content = json.toString();
					RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), content);
					showLoading();
					devPresenter.saveDeviceSetting(AppPreferences.INSTANCE.getLoginToken(), devSn, body);
				}
			}
		});

		sbDevVolumeDeviceDetailActivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// This also fires for setProgress in updateDevInfo, so volume and the label follow the
				// loaded volume. A request is sent only when a drag ends.
				volume = progress;
				tvDevVolumeDeviceDetailActivity.setText(""+progress);
				if(devVolumeBean!=null) {
					devVolumeBean.setLeftVolume(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// Sends only the final position once the drag ends; for example, releasing at 60 sends
			// a body with value 60 through setDeviceOption.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				JSONObject json= new JSONObject();
				try {
					json.put("value", volume);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String content = json.toString();
				RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), content);
				showLoading();
				devPresenter.setDeviceOption(AppPreferences.INSTANCE.getLoginToken(), devSn, body);
			}
		});
	}

	/**
	 * Keeps devName equal to the trimmed field text after every edit; the finish action in the
	 * title bar sends devName, not the raw field text.
	 */
	class DeviceNameWatcher implements TextWatcher {
		private final int viewId;

		public DeviceNameWatcher(int viewId) {
			this.viewId=viewId;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only the name field's id updates devName; any other id is ignored.
			if(viewId==R.id.et_device_name_device_detail_activity) {
				devName= s.toString().trim();
			}
		}
	}

	/**
	 * Serial number taken from devBean in initData; it is the device key for the info, guard, mode
	 * and volume requests.
	 */
	private String devSn;
	/**
	 * Starts empty so that setSelection(devName.length()) in the edit action gives 0 before a
	 * device is loaded.
	 */
	private String devName="";
	// set once the guard switch is toggled; the device list is refreshed when leaving
	private boolean needsRefresh= false;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_device_detail;
	}

	/**
	 * The back icon closes the screen and then, like onBackPressed, refreshes the device list when
	 * needsRefresh is set; the right text switches between edit and finish by comparing its
	 * current label.
	 */
	private void initTitleBar() {
		titleBar = new TitleBarBuilder(this, R.id.rlTitle)
				.setLeftIcon(R.mipmap.ic_tap_back).setLeftIconLitener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
						DevManagementActivity devManagement = DevManagementActivity.instance;
						if(devManagement!=null) {
							if(needsRefresh) {
								devManagement.refreshDevices();
							}
						}
					}
				})
				.setCenterTitleText("设备详情")
				.setRightTitleText("编辑")
				.setRightTextLitener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The first tap unlocks the name field with the cursor at the end and
						// highlights the info fields; the cursor position is safe to set because
						// devName, the trimmed field text, is never longer than the field.
						if(titleBar.getRigthTitleText().equals("编辑")) {
							etDeviceNameDeviceDetailActivity.setClickable(true);
							etDeviceNameDeviceDetailActivity.setEnabled(true);
							etDeviceNameDeviceDetailActivity.setSelection(devName.length());
							etDeviceNameDeviceDetailActivity.setFocusable(true);
							etDeviceNameDeviceDetailActivity.setFocusableInTouchMode(true);
							etDeviceNameDeviceDetailActivity.requestFocus();
							
							titleBar.setRightTitleText("完成");
							tvDeviceFirmDeviceDetailActivity.setTextColor(getResources().getColor(R.color.text_smallest_title_color));
							tvDeviceSerialNumberDeviceDetailActivity.setTextColor(getResources().getColor(R.color.text_smallest_title_color));

							tvDevModelDeviceDetailActivity.setTextColor(getResources().getColor(R.color.text_smallest_title_color));

						}else {
							// A blank or all-space name is rejected with a message and the field
							// stays in edit mode.
							if(TextUtils.isEmpty(devName)) {
								showMsg("请输入设备名称");
							}else {
								Map<String, Object> map = new HashMap<String,Object>();
								map.put("name", devName);
								showLoading();
								// The rename goes by devBean.get_id(), not devSn, and carries only
								// the name key; the title label is not switched back here,
								// resetEditState does that.
								devPresenter.modifyDeviceInfo(AppPreferences.INSTANCE.getLoginToken(), devBean.get_id(), map);

							}
						}
					}
				});
	}

	@Override
	protected void initData() {
		lightModes = new ArrayList<String>();
		lightModes.add("星光全彩");
		lightModes.add("红外夜视");
		lightModes.add("双光警戒");
		
		// initTitleBar must run before resetEditState, which writes to titleBar.
		initTitleBar();
		resetEditState();
		etDeviceNameDeviceDetailActivity.addTextChangedListener(new DeviceNameWatcher(R.id.et_device_name_device_detail_activity));
		
		devPresenter = new DeviceDetailPresenter(DeviceDetailActivity.this);


		Intent intent = getIntent();
		devId = intent.getStringExtra("devId");
		List<RetBean> shopLists=null;
		// The device is looked up in the shop list already held by ZedFragment.instance; without
		// that list shopLists stays null and the screen closes below.
		if(ZedFragment.instance!=null && ZedFragment.instance.getShopList()!=null) {
			shopLists = ZedFragment.instance.getShopList();
		}
		
		if(shopLists!=null) {
			for(int i=0;i<shopLists.size();i++) {
				RetBean shop = shopLists.get(i);
				
				 if(shop.getDev()!=null) {
					// There is no break, so if the same id appears more than once, the last match
					// sets devBean, shopId and shopName.
					for(int j=0;j<shop.getDev().size();j++) {
						DevBean dev = shop.getDev().get(j);
						 if(devId.equals(dev.get_id())) {
							devBean = dev;
							shopId=shop.get_id();
							shopName = TextUtils.isEmpty(shop.getName())?"":shop.getName();
						}
					}
				}
			}
		}
		
		if(devBean!=null) {
			devSn=devBean.getSn();
			String model = "";
			if(!TextUtils.isEmpty(devBean.getModel())){
				String modeltemp = devBean.getModel();
				// A model code not listed here, like an empty model, leaves the model label empty.
				switch (modeltemp){
					case "XMSTD01":
						model = "DemoCam-标准";
						break;
					case "XM4G01":
						model = "DemoCam-4G";
						break;
					case "XMB01":
						model = "DemoCam-普通";
						break;
				}
			}
			tvDevModelDeviceDetailActivity.setText(model);
			llDeviceFirmDeviceDetailActivity.setVisibility(View.VISIBLE);
			llDevSettingDeviceDetailActivity.setVisibility(View.VISIBLE);
			
			// A null guard flag leaves the switch as the layout set it and leaves guardState
			// false.
			if(devBean.getGuard()!=null) {
				guardState = devBean.getGuard();
				if(guardState) {
					switchDeviceDetailActivity.setChecked(true);
					tvStatusDeviceDetailsActivity.setText("开启");
				}else {
					switchDeviceDetailActivity.setChecked(false);
					tvStatusDeviceDetailsActivity.setText("关闭");
				}
			}
			// A missing name falls back to a placeholder that also fills the field and is sent on
			// save unless the user edits it.
			devName = TextUtils.isEmpty(devBean.getName())?"设备名称":devBean.getName();
			etDeviceNameDeviceDetailActivity.setText(devName);
			etDeviceNameDeviceDetailActivity.setSelection(devName.length());
			tvDeviceFirmDeviceDetailActivity.setText("示例科技");
			tvDeviceSerialNumberDeviceDetailActivity.setText(!TextUtils.isEmpty(devBean.getSn())?devBean.getSn():"");

		}else {
			// finish() only schedules closing, so return here to skip loadDeviceInfo and the
			// listeners.
			finish();
			return;
		}
		
		devPresenter.loadDeviceInfo(AppPreferences.INSTANCE.getLoginToken(), devSn);

		// The switch uses a click listener, which the setChecked calls above do not trigger, so
		// only user taps send a guard request.
		initListeners();
	}
}
