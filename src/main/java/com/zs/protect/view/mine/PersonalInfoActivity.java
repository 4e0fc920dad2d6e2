/*
 * Shows and edits the user's profile (avatar, name, account mobile and role) and stores the
 * profile fields it receives in AppPreferences. initView must call setupTitleBar before
 * resetEditMode, because resetEditMode writes to titleBar. It then fills the screen from the user
 * info MineFragment holds, or asks the presenter for it behind a loading dialog. The title bar's
 * right text toggles between editing and confirming, and confirming sends the trimmed name that
 * NameTextWatcher keeps in nickname. Avatar changes go from camera or album to onActivityResult
 * and an upload through the presenter; saveAvatar sends an uploaded path as the avatar, and
 * loadAvatar redraws it without caching.
 */
package com.zs.protect.view.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.PersonalInfoView;
import com.zs.protect.entity.ChangePresonalInfoEntity;
import com.zs.protect.entity.PicEntity;
import com.zs.protect.entity.UserInfoEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.PersonalInfoPresenter;
import com.zs.protect.utils.ImageUtils;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.utils.UploadingImageUtils;
import com.zs.protect.widget.CircleCropTransformation;
import com.zs.protect.widget.MessageDialog;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseSwipeBackActivity implements PersonalInfoView {

    @BindView(R.id.iv_head_personalInfoActivity)
    ImageView ivHeadPersonalInfoActivity;
    @BindView(R.id.ll_head_personalInfoActivity)
    LinearLayout llHeadPersonalInfoActivity;
    @BindView(R.id.et_name_personalInfoActivity)
    EditText etNamePersonalInfoActivity;
    @BindView(R.id.tv_account_personalInfoActivity)
    TextView tvAccountPersonalInfoActivity;
    @BindView(R.id.tv_identity_personalInfoActivity)
    TextView tvIdentityPersonalInfoActivity;

    /**
     * File Uri of the pending camera shot, read back in onActivityResult and carried across
     * recreation in the saved instance state.
     */
    private Uri photoUri;

    private TitleBarBuilder titleBar;
    /**
     * Current trimmed name from the edit box; the confirm action sends it and refuses when it is
     * empty.
     */
    private String nickname;
    private PersonalInfoPresenter presenter;
    private MessageDialog loadingDialog;
    private PopupWindow popupWindow;
    private TextView cameraButton;
    private TextView albumButton;
    private TextView cancelButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        //设置标题栏
        setupTitleBar();

        //重置编辑模式
        resetEditMode();

        presenter = new PersonalInfoPresenter(this);
        // Reuses the user info MineFragment already holds; a network load starts only when it has
        // none.
        UserInfoEntity userInfoEntity = MineFragment.instance.getUserInfo();
        if (userInfoEntity != null) {
            showUserInfo(userInfoEntity);
        } else {
            showLoading();
            presenter.loadUserInfo(AppPreferences.INSTANCE.getLoginToken());
        }

        //姓名编辑框内容改变事件
        etNamePersonalInfoActivity.addTextChangedListener(new NameTextWatcher(R.id.et_name_personalInfoActivity));
    }

    //输入监听
    class NameTextWatcher implements TextWatcher {

        /**
         * Lets one watcher class serve several fields; only the name id is handled, and any other
         * id leaves nickname unchanged.
         */
        private final int viewId;

        public NameTextWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (viewId) {
                case R.id.et_name_personalInfoActivity:
                    // Trimmed, so "  Li  " is stored as "Li", and a name of only spaces counts as
                    // empty at confirm.
                    nickname = s.toString().trim();
                    break;
            }
        }
    }

    /**
     * 显示提示消息
     *
     * @param msg
     */
    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * 显示照片弹窗
     */
    public void showPhotoPopup() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_photo_popupwindow, null);
        // -1 by -1 is MATCH_PARENT both ways, so the popup covers the window; true makes it
        // focusable so it takes input.
        popupWindow = new PopupWindow(contentView, -1, -1, true);

        cameraButton = contentView.findViewById(R.id.tv_camera_photoPopupWindow);
        albumButton = contentView.findViewById(R.id.tv_album_photoPopupWindow);
        cancelButton = contentView.findViewById(R.id.tv_cancel_photoPopupWindow);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shot gets a new name: the first tap writes photo1.png and the second
                // photo2.png, both in the root of external storage.
                photoIndex++;
                //创建一个隐式意图
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String photoName = Environment.getExternalStorageDirectory() + File.separator + "photo" + photoIndex + ".png";
                // The plain file Uri goes into photoUri on every version, because onActivityResult
                // reads a file path from it.
                photoUri = Uri.fromFile(new File(photoName));
                //系统版本不低于N时,通过FileProvider提供Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Grants the camera app write access to that content Uri so it can save the
                    // picture there.
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(PersonalInfoActivity.this, "com.zs.protect", new File(photoName)));
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                }
                //以一种有返回结果的方式启动意图
                startActivityForResult(intent, 0);

                popupWindow.dismiss();
            }
        });

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                //如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"，这里直接写"image/*" 表示选择所有的图片格式
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 1 sends the result to the album branch of onActivityResult, and 0
                // sends it to the camera branch.
                startActivityForResult(pickIntent, 1);

                popupWindow.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //设置弹窗以中心位置显示
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Counter for camera file names; it starts at 0 and is raised before use, so the first name
     * ends in 1.
     */
    int photoIndex = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The system may destroy this activity while the camera runs; saving photoUri lets the
        // camera branch find the shot after recreation.
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = savedInstanceState.getParcelable("photoUri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0://拍照
                if (resultCode == RESULT_OK) {//RESULT_OK为-1，取消时为0
                    // getPath of the file Uri gives the absolute path of the shot the camera
                    // wrote.
                    String imagePath = photoUri.getPath();
                    File file = UploadingImageUtils.getFileByPath(this, imagePath);//将uri路径解析为file路径
                    // Falls back to a plain File on the same path when the helper's file doesn't
                    // exist.
                    if (!file.exists()) {
                        file = new File(imagePath);
                    }

                    // The image goes as multipart field "files" under its own file name, the same
                    // shape for camera and album.
                    RequestBody payloadBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part multipartPart = MultipartBody.Part.createFormData("files", file.getName(), payloadBody);
                    showLoading();
                    presenter.uploadAvatar(AppPreferences.INSTANCE.getLoginToken(), multipartPart);
                }
                break;
            case 1://调用相册
                // This branch runs whenever an Intent comes back, whatever resultCode is; the
                // returned Uri is first resolved to a file path.
                if (data != null) {
                    String absolutePath = ImageUtils.getFilePathByFileUri(this, data.getData());
                    File file = UploadingImageUtils.getFileByPath(this, absolutePath);//将uri路径解析为file路径
                    if (!file.exists()) {
                        file = new File(absolutePath);
                    }

                    RequestBody payloadBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part multipartPart = MultipartBody.Part.createFormData("files", file.getName(), payloadBody);
                    showLoading();
                    presenter.uploadAvatar(AppPreferences.INSTANCE.getLoginToken(), multipartPart);
                }
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard when the screen is left so it doesn't stay up over the next one.
        imm.hideSoftInputFromWindow(etNamePersonalInfoActivity.getWindowToken(), 0);
    }

    /**
     * 重置编辑模式
     */
    public void resetEditMode() {
        // Makes the name box read-only (disabled and not focusable) so taps can't open the
        // keyboard until the edit action turns it back on.
        etNamePersonalInfoActivity.setClickable(false);
        etNamePersonalInfoActivity.setEnabled(false);
        etNamePersonalInfoActivity.setFocusable(false);
        etNamePersonalInfoActivity.setFocusableInTouchMode(false);
        // The right text must go back to 编辑 along with the field, because the title bar listener
        // reads this text to choose its action.
        titleBar.setRightTitleText("编辑");
        // Gray account and identity text marks view mode, and edit mode turns them black.
        tvAccountPersonalInfoActivity.setTextColor(getResources().getColor(R.color.GrayText));
        tvIdentityPersonalInfoActivity.setTextColor(getResources().getColor(R.color.GrayText));

        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.hideSoftInputFromWindow(etNamePersonalInfoActivity.getWindowToken(), 0);
    }

    /**
     * 显示用户信息
     *
     * @param userInfoEntity
     */
    public void showUserInfo(UserInfoEntity userInfoEntity) {
        // Each field is stored only when non-empty, so a missing value keeps the one stored
        // earlier; the user id is stored whatever its value.
        if (!TextUtils.isEmpty(userInfoEntity.getToken())) {
            AppPreferences.INSTANCE.setLoginToken(userInfoEntity.getToken());
        }
        if (!TextUtils.isEmpty(userInfoEntity.getAvatar())) {
            RequestBuilder<Drawable> builder = Glide.with(this).load(userInfoEntity.getAvatar());
            // Crops the avatar to a circle; unlike loadAvatar, Glide's normal caching applies
            // here.
            builder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(this)});
            builder.into(ivHeadPersonalInfoActivity);
        }
        AppPreferences.INSTANCE.setUserId(userInfoEntity.get_id());
        if (!TextUtils.isEmpty(userInfoEntity.getRole())) {
            AppPreferences.INSTANCE.setUserRole(userInfoEntity.getRole());
        }
        if (!TextUtils.isEmpty(userInfoEntity.getName())) {
            AppPreferences.INSTANCE.setUserName(userInfoEntity.getName());
        }
        //储存版本号
        if (!TextUtils.isEmpty(userInfoEntity.getVersion())) {
            AppPreferences.INSTANCE.setVersion(userInfoEntity.getVersion());
        }
        if (!TextUtils.isEmpty(userInfoEntity.getNotify())) {
            AppPreferences.INSTANCE.setNotify(userInfoEntity.getNotify());
        }
        String name = TextUtils.isEmpty(userInfoEntity.getName()) ? "" : userInfoEntity.getName();
        // nickname is set here as well, so it holds the loaded name even before the TextWatcher
        // exists, as in the first call from initView.
        nickname = name;
        etNamePersonalInfoActivity.setText(nickname);
        // Puts the cursor after the last character, e.g. at 4 for a 4-character name.
        etNamePersonalInfoActivity.setSelection(etNamePersonalInfoActivity.getText().toString().length());
        String mobile = !TextUtils.isEmpty(userInfoEntity.getMobile()) ? userInfoEntity.getMobile() : "";
        tvAccountPersonalInfoActivity.setText(mobile);
        if (!TextUtils.isEmpty(userInfoEntity.getRole())) {
            String role = userInfoEntity.getRole();
            AppPreferences.INSTANCE.setUserRole(role);
            // Any role other than owner shows 店长; with no role the text stays as it was.
            if (role.equals("owner")) {
                tvIdentityPersonalInfoActivity.setText("BOSS");
            } else {
                tvIdentityPersonalInfoActivity.setText("店长");
            }
        }
    }

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        titleBar = new TitleBarBuilder(this, R.id.ll_titleBar_personalInfoActivity)
                .setLeftIcon(R.mipmap.left_black_arrow)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("个人信息")
                .setRightTitleText("编辑")
                .setRightTextLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current right text is the mode flag: 编辑 means view mode, and any
                        // other text means confirm.
                        if (titleBar.getRigthTitleText().equals("编辑")) {
                            etNamePersonalInfoActivity.setClickable(true);
                            etNamePersonalInfoActivity.setEnabled(true);
                            // nickname can still be null if no user info has been shown yet, hence
                            // the 0.
                            etNamePersonalInfoActivity.setSelection(nickname == null ? 0 : nickname.length());
                            etNamePersonalInfoActivity.setFocusable(true);
                            etNamePersonalInfoActivity.setFocusableInTouchMode(true);
                            etNamePersonalInfoActivity.requestFocus();
                            titleBar.setRightTitleText("确定");
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(etNamePersonalInfoActivity, 2);
                            tvAccountPersonalInfoActivity.setTextColor(getResources().getColor(R.color.BlackText));
                            tvIdentityPersonalInfoActivity.setTextColor(getResources().getColor(R.color.BlackText));
                        } else {
                            // Confirming an empty or all-space name shows a prompt and stays in
                            // edit mode; otherwise only the name key is sent.
                            if (TextUtils.isEmpty(nickname)) {
                                showMsg("请输入姓名");
                            } else {
                                Map<String, Object> usernameMap = new HashMap<>();
                                usernameMap.put("name", nickname);
                                showLoading();
                                presenter.updatePersonalInfo(AppPreferences.INSTANCE.getLoginToken(), usernameMap);
                            }
                        }
                    }
                })
                .setStatusBarColor(isSetting);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        // Created once and reused; it can't be cancelled, so the user can't close it while a
        // request is pending.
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
     * 关闭加载中
     */
    public void dismissLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 保存头像
     *
     * @param picEntity
     */
    public void saveAvatar(PicEntity picEntity) {
        //获取图片路径
        String profileImgUrl = picEntity.getFiles().get(0).getFiles();

        //保存图片路径至服务器
        Map<String, Object> iconMap = new HashMap<>();
        // Takes the first entry of the upload result's files list and sends it as the avatar
        // through the same update call the name uses; an empty list throws
        // IndexOutOfBoundsException.
        iconMap.put("avatar", profileImgUrl);
        showLoading();
        presenter.updatePersonalInfo(AppPreferences.INSTANCE.getLoginToken(), iconMap);
    }

    @OnClick(R.id.ll_head_personalInfoActivity)
    public void onViewClicked() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the popup opens so it doesn't cover the choice buttons.
        imm.hideSoftInputFromWindow(ivHeadPersonalInfoActivity.getWindowToken(), 0);

        showPhotoPopup();
    }

    /**
     * 更新头像
     *
     * @param changePresonalInfoEntity
     */
    public void loadAvatar(ChangePresonalInfoEntity changePresonalInfoEntity) {
        if (!TextUtils.isEmpty(changePresonalInfoEntity.getAvatar())) {
            RequestBuilder<Drawable> builder = Glide.with(this).load(changePresonalInfoEntity.getAvatar());
            builder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(this)});
            // Both caches are skipped so a new avatar served at the same URL is fetched again
            // rather than showing the old image.
            builder.skipMemoryCache(true);
            builder.diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.into(ivHeadPersonalInfoActivity);
        }
    }
}
