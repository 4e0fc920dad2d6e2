/*
 * Form for adding a member to one of the current user's shops. initView copies the shop names and
 * ids from ZedFragment.instance's device list into two parallel lists; the shop row opens a
 * one-level picker over the names, and the chosen index selects the matching id. Two
 * MemberTextWatcher instances keep memberName and memberPhone in step with the text fields. On
 * submit, the checks run in the order shop, name, phone, phone format, then a JSON body is built
 * and passed to AddMemberPresenter together with the login token. The presenter receives this
 * activity and reports back through showMsg, showAddSuccessMsg and dismissLoading.
 */
package com.zs.protect.view.mine.member_manager;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.AddMemberView;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.AddMemberPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.utils.VerifyUtils;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.widget.MessageDialog;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加成员
 */
public class AddMemberActivity extends BaseSwipeBackActivity implements AddMemberView {

    @BindView(R.id.tv_shop_name_add_member_activity)
    TextView tvShopNameAddMemberActivity;
    @BindView(R.id.et_member_name_add_member_activity)
    EditText etMemberNameAddMemberActivity;
    @BindView(R.id.et_member_phone_add_member_activity)
    EditText etMemberPhoneAddMemberActivity;
    @BindView(R.id.tv_add_member_activity)
    TextView tvAddMemberActivity;

    /**
     * Set to true only by the picker callback; submit is refused while it is false.
     */
    private boolean shopSelected = false; // 是否选择了店铺
    // 当前用户所在单位
    private List<String> shopNames = new ArrayList<>();
    // 当前用户所在单位对应ID
    private List<String> shopIds = new ArrayList<>();
    /**
     * Id taken from shopIds at the index the picker returned; it is valid only when shopSelected
     * is true.
     */
    private String selectedShopId;//被选择到外层ID

    private MessageDialog loadingDialog;//加载中弹窗

    /**
     * Both hold trimmed text from the watchers and stay null until the first edit, which
     * TextUtils.isEmpty treats as empty.
     */
    private String memberName; //成员名字
    private String memberPhone;  //成员手机号

    private AddMemberPresenter addMemberPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member;
    }

    /**
     * Runs once the views are bound; the shop lists are filled once here and never refreshed while
     * the screen is open.
     */
    @Override
    protected void initView() {
        initTitleBar();
        // Each watcher receives its field's id, so one class can route text into either memberName
        // or memberPhone.
        etMemberNameAddMemberActivity.addTextChangedListener(new MemberTextWatcher(R.id.et_member_name_add_member_activity));
        etMemberPhoneAddMemberActivity.addTextChangedListener(new MemberTextWatcher(R.id.et_member_phone_add_member_activity));
        ZedShopDeviceEntity deviceList = ZedFragment.instance.getDeviceList();
        // When the list is null or empty, both lists stay empty and tapping the shop row shows a
        // message instead of the picker.
        if (deviceList != null && deviceList.getRet().size() != 0) {
            // Names and ids are added at the same index. Example: ret [A with id a1, B with id b2]
            // gives names [A, B] and ids [a1, b2].
            for (int i = 0; i < deviceList.getRet().size(); i++) {
                shopNames.add(deviceList.getRet().get(i).getName());
                shopIds.add(deviceList.getRet().get(i).get_id());
            }
        }
        addMemberPresenter = new AddMemberPresenter(this);
    }

    /**
     * isSetting comes from BaseSwipeBackActivity and selects the status bar style.
     */
    private void initTitleBar() {
        TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this, R.id.title_add_member_activity);
        titleBarBuilder.setLeftIcon(R.mipmap.ic_back_black).setLeftIconLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMemberActivity.this.finish();
            }
        }).setCenterTitleText("添加成员").setStatusBarColor(isSetting);
    }

    @OnClick({R.id.rl_shop_name_add_member_activity, R.id.tv_add_member_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shop_name_add_member_activity:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard opened by the text fields before the picker appears.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (shopNames.size() == 0) {
                    showMsg("无法获取单位");//获取失败
                    return;
                } else {
                    showShopPicker();//展示店铺选择器
                }
                break;
            case R.id.tv_add_member_activity:
                // The first failing check shows its message and returns, so only one problem is
                // reported per tap.
                if (!shopSelected) {
                    showMsg("请选择店铺");
                    return;
                } else if (TextUtils.isEmpty(memberName)) {
                    showMsg("请输入成员姓名");
                    return;
                } else if (TextUtils.isEmpty(memberPhone)) {
                    showMsg("请输入成员手机号");
                    return;
                } else if (!VerifyUtils.isValidMobileNo(memberPhone)) {
                    showMsg("请输入合法手机号");
                    return;
                }
                // The body has shop as a one-element array, for example
                // {"shop":["a1"],"name":...,"mobile":...,"role":"manager","leader":<current user
                // id>}.
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(selectedShopId);
                    jsonObject.put("shop", jsonArray);
                    jsonObject.put("name", memberName);
                    jsonObject.put("mobile", memberPhone);
                    jsonObject.put("role", "manager");
                    jsonObject.put("leader", AppPreferences.INSTANCE.getUserId());
                    String data = jsonObject.toString();
                    // Sent as a raw JSON request body labelled as UTF-8 application/json.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
                    addMemberPresenter.addMember(AppPreferences.INSTANCE.getLoginToken(), requestBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * A new picker is built on each tap of the shop row.
     */
    private void showShopPicker() {
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes shopNames, and the same index into shopIds keeps the name and
                // id matched; options1 = 1 picks B and b2 in the initView example.
                shopSelected = true;
                //返回的分别是三个级别的选中位置
                tvShopNameAddMemberActivity.setText(shopNames.get(options1));
                selectedShopId = shopIds.get(options1);
            }
        });
        builder.setSubmitText("确定");
        builder.setCancelText("取消");
        // The picker is not dismissed by touching outside it, only by its two buttons.
        builder.setOutSideCancelable(false);
        builder.setSubCalSize(18);
        builder.setSubmitColor(getResources().getColor(R.color.colorPrimary));
        builder.setCancelColor(getResources().getColor(R.color.colorGray666));
        builder.setContentTextSize(20);

        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = builder.build();
        //条件选择器
        pvOptions.setPicker(shopNames);
        pvOptions.show();
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * Does nothing when the dialog does not exist or is already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uses memberName as it is when the call arrives, so the name shown is the field's current
     * text.
     */
    public void showAddSuccessMsg() {
        showMsg("您已成功添加" + memberName + "为店长，同小观一起管理店铺哦！");
    }

    /**
     * Inner class, so it writes straight into the activity's memberName and memberPhone.
     */
    class MemberTextWatcher implements TextWatcher {
        private final int viewId;

        public MemberTextWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming makes input of only spaces empty, so it fails the isEmpty checks on submit.
            String content = s.toString().trim();
            switch (viewId) {
                case R.id.et_member_name_add_member_activity:
                    memberName = content;
                    break;
                case R.id.et_member_phone_add_member_activity:
                    memberPhone = content;
                    break;
            }
        }
    }
}
