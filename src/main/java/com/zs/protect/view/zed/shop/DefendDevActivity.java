/*
 * Shows the shop's devices as a checkable list and returns the ones the user picks. initData
 * splits the comma-joined name and id extras into devNames and devIds and fills a
 * StringCheckAdapter with the names. bindListeners keeps the selected lists and the select-all box
 * in step with item taps and with the box itself. The confirm button turns the selection into a
 * display label and a comma-joined id string, returns them with result code 100 and closes; with
 * nothing selected it only shows a toast.
 */
package com.zs.protect.view.zed.shop;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zs.protect.R;
import com.zs.protect.adapter.StringCheckAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DefendDevActivity extends BaseSwipeBackActivity {


    @BindView(R.id.cb_DefendDevActivity)
    CheckBox cbDefendDevActivity;
    @BindView(R.id.rv_DefendDevActivity)
    RecyclerView rvDefendDevActivity;
    private StringCheckAdapter adapter;
    /**
     * Names and ids are paired by index in devNames and devIds, so both lists must have the same
     * length and order. The two selected lists are paired by index likewise and hold no duplicate id.
     */
    private List<String> selectedDevNames = new ArrayList<>();
    private List<String> selectedDevIds = new ArrayList<>();
    private List<String> devNames = new ArrayList<>();
    private List<String> devIds = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_defend_dev;
    }


    /**
     * Uses the adapter, so it must run after initData has created it, which is why initData calls
     * it last.
     */
    private void bindListeners() {
        adapter.setOnItemClickListener(new StringCheckAdapter.CheckItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter passes the item's CheckBox, and its checked state decides whether
                // the device is added or removed.
                CheckBox checkBox = (CheckBox) view;
                String devName = devNames.get(position);
                String devId = devIds.get(position);
                if (checkBox.isChecked()) {
                    // Duplicates are checked by id, and the name is added with its id, so two
                    // devices with the same name each keep their own entry.
                    if (!selectedDevIds.contains(devId)) {
                        selectedDevIds.add(devId);
                        selectedDevNames.add(devName);
                    }
                    // When every id is selected, e.g. 3 of 3, the select-all box is ticked too.
                    if (selectedDevIds.size() == devIds.size()) {
                        cbDefendDevActivity.setChecked(true);
                    }
                } else {
                    // Removing at the id's index removes the matching name as well, keeping the
                    // two lists paired; any uncheck also clears the select-all box.
                    int index = selectedDevIds.indexOf(devId);
                    if (index >= 0) {
                        selectedDevIds.remove(index);
                        selectedDevNames.remove(index);
                    }
                    cbDefendDevActivity.setChecked(false);
                }

            }
        });
        // A click listener, unlike a checked-change listener, is not fired by the setChecked calls
        // above, so item taps cannot trigger select-all or clear-all.
        cbDefendDevActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = cbDefendDevActivity.isChecked();
                if (checked) {
                    adapter.setCheckedAll(true);
                    // Adds only ids not yet present, so earlier picks keep their place and no
                    // device is listed twice.
                    for (int i = 0; i < devNames.size(); i++) {
                        String devName = devNames.get(i);
                        String devId = devIds.get(i);
                        if (!selectedDevIds.contains(devId)) {
                            selectedDevIds.add(devId);
                            selectedDevNames.add(devName);
                        }
                    }
                } else {
                    adapter.setCheckedAll(false);
                    selectedDevIds.clear();
                    selectedDevNames.clear();
                }
                // Redraws the rows so they show the state set by setCheckedAll.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupTitleBar() {
        new TitleBarBuilder(this, R.id.tb_bar_DefendDevActivity)
                .setLeftIcon(R.mipmap.back_title_ic)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitleText("自动防护")
                .setRightTitleText("确定")
                .setRightTextLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The two lists grow and shrink together, so this is true exactly when at
                        // least one device is selected.
                        if (selectedDevNames.size() != 0 && selectedDevIds.size() != 0) {
                            String selectedDevId = "";
                            Intent intent = getIntent();

                            // Label rules: all devices give a fixed all-devices label, one gives
                            // its name, two give "A,B", and three or more give the first two as
                            // "A,B..."; e.g. 4 of 5 selected gives "A,B...".
                            if (selectedDevNames.size() == devNames.size()) {
                                intent.putExtra("devName", "全部设备");
                            } else {
                                if (selectedDevNames.size() == 1) {
                                    intent.putExtra("devName", selectedDevNames.get(0));
                                } else if (selectedDevNames.size() == 2) {
                                    String selectDevName = "";
                                    for (int i = 0; i < selectedDevNames.size(); i++) {
                                        String selectedName = selectedDevNames.get(i);
                                        if (i == 0) {
                                            selectDevName = selectDevName + selectedName + ",";
                                        } else if (i == 1) {
                                            selectDevName = selectDevName + selectedName;
                                        }
                                    }
                                    intent.putExtra("devName", selectDevName);
                                } else {
                                    String selectDevName = "";
                                    // Only the first two names are used; later entries are
                                    // skipped.
                                    for (int i = 0; i < selectedDevNames.size(); i++) {
                                        String selectedName = selectedDevNames.get(i);
                                        if (i == 0) {
                                            selectDevName = selectDevName + selectedName + ",";
                                        } else if (i == 1) {
                                            selectDevName = selectDevName + selectedName + "...";
                                        }
                                    }
                                    intent.putExtra("devName", selectDevName);
                                }

                            }
                            // Joins the ids with commas and no trailing comma, e.g. [7, 9, 12]
                            // gives "7,9,12", which AuToDefendActivity splits again for its
                            // request.
                            for (int i = 0; i < selectedDevIds.size(); i++) {
                                String selectedId = selectedDevIds.get(i);
                                if (i == selectedDevIds.size() - 1) {
                                    selectedDevId = selectedDevId + selectedId;
                                } else {
                                    selectedDevId = selectedDevId + selectedId + ",";
                                }
                            }
                            intent.putExtra("devId", selectedDevId);
                            // Code 100 is the code AuToDefendActivity's onActivityResult checks
                            // for.
                            setResult(100, intent);
                            finish();
                        } else {
                            ToastUtils.showToastL(DefendDevActivity.this, "请选择设备");
                        }
                    }
                }).setStatusBarColor(isSetting);
    }

    @Override
    protected void initData() {
        setupTitleBar();
        LinearLayoutManager sensorLayoutManager = new LinearLayoutManager(this);
        sensorLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvDefendDevActivity.setLayoutManager(sensorLayoutManager);
        Intent intent = getIntent();
        // Both extras must list the same devices in the same order, one per comma-separated part,
        // because index i in each list describes the same device.
        String devNameStr = intent.getStringExtra("devNameList");
        String devIdStr = intent.getStringExtra("devIdList");
        String[] devNameStrs = devNameStr.split(",");
        devNames = new ArrayList<>();
        for (int i = 0; i < devNameStrs.length; i++) {
            devNames.add(devNameStrs[i]);
        }
        String[] devIdStrs = devIdStr.split(",");
        for (int i = 0; i < devIdStrs.length; i++) {
            devIds.add(devIdStrs[i]);
        }
        // The adapter gets devNames itself, so the row positions it reports index straight into
        // devNames and devIds.
        adapter = new StringCheckAdapter(this, devNames);
        rvDefendDevActivity.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        bindListeners();
    }

}
