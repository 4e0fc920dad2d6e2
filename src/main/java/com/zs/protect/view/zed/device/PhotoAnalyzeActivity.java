/*
 * Shows the analysis of one captured portrait. initView reads the record ID from the intent, shows
 * a blocking loading dialog and asks PhotoAnalyzePresenter, built with this activity, to analyze
 * it using the stored login token. showAnalyzeResult fills the labels, uses Glide to load up to
 * three images (face, body, full scene) and keeps the entity in analyzeEntity. Tapping an image
 * calls onViewClicked, which maps it to a type from 0 to 2 for showPhotoPopup. The popup reads its
 * image URL from analyzeEntity, so it does nothing until a result has been shown.
 */
package com.zs.protect.view.zed.device;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.IPhotoAnalyzeView;
import com.zs.protect.entity.PhotoAnalyzeEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.PhotoAnalyzePresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

/**
 * 人像分析界面
 */
public class PhotoAnalyzeActivity extends BaseSwipeBackActivity implements IPhotoAnalyzeView {
    @BindView(R.id.iv_face_photo_analyze_activity)
    ImageView ivFacePhotoAnalyzeActivity;
    @BindView(R.id.iv_body_photo_analyze_activity)
    ImageView ivBodyPhotoAnalyzeActivity;
    @BindView(R.id.iv_full_view_photo_analyze_activity)
    ImageView ivFullViewPhotoAnalyzeActivity;
    @BindView(R.id.tv_sex_photo_analyze_activity)
    TextView tvSexPhotoAnalyzeActivity;
    @BindView(R.id.tv_age_photo_analyze_activity)
    TextView tvAgePhotoAnalyzeActivity;
    @BindView(R.id.tv_mask_photo_analyze_activity)
    TextView tvMaskPhotoAnalyzeActivity;
    @BindView(R.id.tv_look_photo_analyze_activity)
    TextView tvLookPhotoAnalyzeActivity;
    @BindView(R.id.tv_glass_photo_analyze_activity)
    TextView tvGlassPhotoAnalyzeActivity;
    @BindView(R.id.tv_time_photo_analyze_activity)
    TextView tvTimePhotoAnalyzeActivity;
    @BindView(R.id.tv_dev_name_photo_analyze_activity)
    TextView tvDevNamePhotoAnalyzeActivity;
    @BindView(R.id.tv_shop_name_photo_analyze_activity)
    TextView tvShopNamePhotoAnalyzeActivity;
    private MessageDialog progressDialog;
    /**
     * Both popup fields are overwritten with the views of the newest popup on every showPhotoPopup
     * call.
     */
    private RelativeLayout popupLayout; //人像分析popupWindow
    private ImageView popupImage;   //人像分析popupWindow
    /**
     * The last result passed to showAnalyzeResult. It is null until then, and while it is null
     * showPhotoPopup returns without showing anything.
     */
    private PhotoAnalyzeEntity analyzeEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_analyze;
    }

    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.title_photo_analyze_activity).setLeftIcon(R.mipmap.ic_back_black).setLeftIconLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setCenterTitleText("人像分析").setStatusBarColor(isSetting);
    }

    /**
     * 展示人像分析结果
     */
    public void showAnalyzeResult(PhotoAnalyzeEntity entity) {
        if(entity==null) return; //如果实体类为空,直接返回,不对控件进行展示。

        analyzeEntity = entity; //实体类赋值给成员变量
        // When birth is empty the time label keeps its old text, unlike the device and shop
        // labels, which are cleared to an empty string.
        if(!android.text.TextUtils.isEmpty(entity.getBirth())){
            String formatStr = AppPreferences.INSTANCE.formatDateTime(entity.getBirth());
            tvTimePhotoAnalyzeActivity.setText(formatStr);
        }
        tvDevNamePhotoAnalyzeActivity.setText(android.text.TextUtils.isEmpty(entity.getDev()) ? "" : entity.getDev());//设备名字（设备编号）
        tvShopNamePhotoAnalyzeActivity.setText(android.text.TextUtils.isEmpty(entity.getShop()) ? "" : entity.getShop());//分局名字

        // An image is clickable and enabled only when its URL is non-empty. A disabled image
        // delivers no clicks, so showPhotoPopup is reached only for images that have a URL. With
        // an empty URL no load starts, and the view keeps any image it already showed.
        if(!android.text.TextUtils.isEmpty(entity.getFace())){
            Glide.with(this)
                    .load(entity.getFace())
                    .into(ivFacePhotoAnalyzeActivity);
            ivFacePhotoAnalyzeActivity.setClickable(true);
            ivFacePhotoAnalyzeActivity.setEnabled(true);
        }else {
            ivFacePhotoAnalyzeActivity.setClickable(false);
            ivFacePhotoAnalyzeActivity.setEnabled(false);
        }
        if(!android.text.TextUtils.isEmpty(entity.getHuman())){
            Glide.with(this)
                    .load(entity.getHuman())
                    .into(ivBodyPhotoAnalyzeActivity);
            ivBodyPhotoAnalyzeActivity.setClickable(true);
            ivBodyPhotoAnalyzeActivity.setEnabled(true);
        }else {
            ivBodyPhotoAnalyzeActivity.setClickable(false);
            ivBodyPhotoAnalyzeActivity.setEnabled(false);
        }
        if(!android.text.TextUtils.isEmpty(entity.getPano())){
            Glide.with(this)
                    .load(entity.getPano())
                    .into(ivFullViewPhotoAnalyzeActivity);
            ivFullViewPhotoAnalyzeActivity.setClickable(true);
            ivFullViewPhotoAnalyzeActivity.setEnabled(true);
        }else {
            ivFullViewPhotoAnalyzeActivity.setClickable(false);
            ivFullViewPhotoAnalyzeActivity.setEnabled(false);
        }

        tvSexPhotoAnalyzeActivity.setText(android.text.TextUtils.isEmpty(entity.getGender()) ? "" : entity.getGender());//性别
        // Any fractional part of the age is dropped: "23.7" splits on the escaped dot into "23"
        // and "7", and "23" is shown. "23" is shown as is, and an empty age leaves the label
        // unchanged.
        if(!android.text.TextUtils.isEmpty(entity.getAge())){
            String ageStr = entity.getAge();
            if(ageStr.contains(".")){
                String[] s = ageStr.split("\\.");
                tvAgePhotoAnalyzeActivity.setText(""+s[0]);
            }else {
                tvAgePhotoAnalyzeActivity.setText(entity.getAge());
            }
        }
        // The mask label is written only when a value is present. An empty value keeps the
        // previous text, whereas the gender, expression and glasses labels are cleared.
        if(!android.text.TextUtils.isEmpty(entity.getMask())){
            tvMaskPhotoAnalyzeActivity.setText(entity.getMask());//是否戴有口罩
        }
        tvLookPhotoAnalyzeActivity.setText(android.text.TextUtils.isEmpty(entity.getExpression()) ? "" : entity.getExpression());//表情
        tvGlassPhotoAnalyzeActivity.setText(android.text.TextUtils.isEmpty(entity.getGlass()) ? "" : entity.getGlass());//是否戴有眼镜
    }

    /**
     * 点击相应的人像图片时,弹出popupWindow
     * @param type 已点击的照片类型
     */
    public void showPhotoPopup(int type) {
        // Each call inflates a new layout and creates a new full-screen PopupWindow. The true
        // argument makes the popup focusable, so it takes key events such as back.
        if (analyzeEntity == null) return;
        View popupView = LayoutInflater.from(PhotoAnalyzeActivity.this).inflate(R.layout.popup_photo_analyze, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupLayout = popupView.findViewById(R.id.rl_photo_popup);
        popupImage = popupView.findViewById(R.id.iv_photo_popup);
        // Type 0 loads the face URL, 1 the body URL and 2 the full-scene URL. Any other value
        // shows the popup with no image loaded.
        switch (type){
            case 0:
                Glide.with(this)
                        .load(analyzeEntity.getFace())
                        .into(popupImage);

                break;
            case 1:
                Glide.with(this)
                        .load(analyzeEntity.getHuman())
                        .into(popupImage);
            break;
            case 2:
                Glide.with(this)
                        .load(analyzeEntity.getPano())
                        .into(popupImage);
                break;
            default:
                break;
        }

        // Tapping the popup's root layout dismisses the popup. The listener captures popupWindow
        // from this method.
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initView() {
        initTitleBar();

        // The record ID comes from the "id" intent extra. The presenter is only a local variable,
        // so nothing uses it after this request.
        String id = getIntent().getStringExtra("id");
        PhotoAnalyzePresenter presenter = new PhotoAnalyzePresenter(this);
        showLoading();
        String userToken = AppPreferences.INSTANCE.getLoginToken();
        presenter.analyzePhoto(userToken,id);
    }

    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    public void showLoading() {
        // Same lazily built, non-cancellable dialog as on the gallery screen. It stays up until
        // dismissLoading runs.
        if (progressDialog == null){
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            progressDialog = builder.create();
        }
        progressDialog.show();
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this,msg);
    }

    @OnClick({R.id.iv_face_photo_analyze_activity, R.id.iv_body_photo_analyze_activity, R.id.iv_full_view_photo_analyze_activity})
    public void onViewClicked(View view) {
        // Maps the tapped image's view ID to the popup type: face is 0, body is 1, full scene is
        // 2.
        switch (view.getId()) {
            case R.id.iv_face_photo_analyze_activity:
                showPhotoPopup(0);
                break;
            case R.id.iv_body_photo_analyze_activity:
                showPhotoPopup(1);
                break;
            case R.id.iv_full_view_photo_analyze_activity:
                showPhotoPopup(2);
                break;
        }
    }

}
