/*
 * Collects a feedback text, a phone number and up to six images, then sends them through
 * FeedbackPresenter. Two FieldTextWatcher instances keep problemText, phone, hasProblem and
 * hasPhone current as the user types. The image grid's adapter shares the imagePaths list, while
 * imageParts holds the matching multipart parts, index for index. Images arrive in
 * onActivityResult from the camera (request 0) or the multi-image picker (request 1). On submit,
 * the JSON is posted at once when there are no images; otherwise only the images are uploaded, and
 * the FeedbackView callback submitFeedbackWithPics posts the JSON with the returned file
 * references.
 */
package com.zs.protect.view.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.adapter.ImageAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.contract.FeedbackView;
import com.zs.protect.entity.PicEntity;
import com.zs.protect.presenter.FeedbackPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.utils.UploadingImageUtils;
import com.zs.protect.utils.VerifyUtils;
import com.zs.protect.widget.MessageDialog;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseSwipeBackActivity implements FeedbackView {

    @BindView(R.id.et_phone_FeedbackActivity)
    EditText etPhoneFeedbackActivity;
    @BindView(R.id.et_problem_FeedbackActivity)
    EditText etProblemFeedbackActivity;
    @BindView(R.id.rv_FeedbackActivity)
    RecyclerView rvFeedbackActivity;
    @BindView(R.id.tv_number_FeedbackActivity)
    TextView tvNumberFeedbackActivity;
    @BindView(R.id.tv_submit_FeedbackActivity)
    TextView tvSubmitFeedbackActivity;
    private PopupWindow popupWindow;
    private FeedbackPresenter presenter;
    /**
     * hasProblem and hasPhone record whether the trimmed fields are non-empty; only the watchers
     * set them.
     */
    private boolean hasProblem = false;
    private boolean hasPhone = false;
    private ImageAdapter imageAdapter;
    /**
     * The grid's remove handler deletes from this list and imagePaths at the same index, so every
     * add must append to both lists in the same order.
     */
    private List<MultipartBody.Part> imageParts = new ArrayList<>();
    /**
     * Handed to ImageAdapter by reference in initView, so changing this list and calling
     * notifyDataSetChanged is how the grid updates.
     */
    private List<String> imagePaths = new ArrayList<>();
    private String problemText;
    private String phone;
    private TextView takePhotoView;
    private TextView pickAlbumView;
    private TextView cancelView;
    private MessageDialog loadingDialog;
    /**
     * Set when the camera is launched and saved in onSaveInstanceState, because the activity can
     * be recreated while the camera app is in front.
     */
    private Uri photoUri;

    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.rl_activity_feedback).setLeftIcon(R.mipmap.goback_icon).setLeftIconLitener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        }).setCenterTitleText("问题反馈").setStatusBarColor(isSetting);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match startActivityForResult(intent, 0) for the camera and start(this,
        // 1) for the picker.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    // Rebuilds the path the camera was told to write to, which works only while
                    // photoCount still holds the value used at launch; that is why it is saved
                    // across recreation. For photoCount 3, the file is photo3.jpg at the root of
                    // external storage.
                    String filePath = Environment.getExternalStorageDirectory() + File.separator + "photo" + photoCount + ".jpg";
                    String uriStr = Uri.fromFile(new File(filePath)).getPath();
                    // getFileByPath may resolve a different file; when that file does not exist,
                    // the plain path is used instead.
                    File realFile = UploadingImageUtils.getFileByPath(this, uriStr);
                    if (!realFile.exists()){
                        realFile = new File(uriStr);
                    }
                    RequestBody requestbody =
                        RequestBody.create(MediaType.parse("multipart/form-data"), realFile);
                    String filename = realFile.getName();
                    // Each part is sent under the form field name files and carries the file's own
                    // name.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("files", filename, requestbody);

                    // A capture is kept only while fewer than six images are held.
                    if (imagePaths.size()<6){
                        imageParts.add(part);
                        imagePaths.add(photoUri.toString());
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1:
                // Null data means the picker returned no selection.
                if (data != null) {
                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    // The six-image limit is checked once, before the loop; the picker itself was
                    // asked for at most six minus the current count.
                    if (imagePaths.size()<6){
                        for (int i = 0; i < pathList.size(); i++) {
                            String filePath = pathList.get(i);
                            String uriStr = Uri.fromFile(new File(filePath)).getPath();
                            File realFile = UploadingImageUtils.getFileByPath(this, uriStr);
                            if (!realFile.exists()){
                                realFile = new File(uriStr);
                            }
                            RequestBody requestbody =
                                    RequestBody.create(MediaType.parse("multipart/form-data"), realFile);
                            String filename = realFile.getName();
                            MultipartBody.Part part = MultipartBody.Part.createFormData("files", filename, requestbody);
                            imageParts.add(part);

                        }
                        // The loop above appended one part per path, so adding the whole list here
                        // keeps the two lists aligned.
                        imagePaths.addAll(pathList);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order: text, then phone presence, then phone validity. The first
     * failure shows a toast and stops. With no images, a JSON body with mobile and details is
     * posted right away. Otherwise only the images are uploaded here, and the JSON goes out later
     * from submitFeedbackWithPics.
     */
    @OnClick({R.id.tv_submit_FeedbackActivity}) public void onViewClicked() {
        if (!hasProblem) {
            showMsg("请输入问题与意见");
            return;
        }
        if (!hasPhone) {
            showMsg("请输入手机号");
            return;
        }
        if (!VerifyUtils.isValidMobileNo(phone)) {
            showMsg("请输入合法手机号");
            return;
        }
        if (imageParts.size() == 0) {
            JSONObject object = null;
            try {
                object = new JSONObject();
                object.put("mobile", phone);
                object.put("details", problemText);
                String json = object.toString();
                RequestBody body =
                        RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
                // The loading dialog appears only after the JSON is built, so a JSONException
                // skips both the dialog and the request.
                showLoading();
                presenter.submitFeedback(
                        AppPreferences.INSTANCE.getLoginToken(), body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showLoading();
            presenter.uploadFeedbackPics(
                    AppPreferences.INSTANCE.getLoginToken(), imageParts);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.me_activity_feedback;
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * One watcher class serves both fields; the view id given at construction picks which state
     * onTextChanged updates.
     */
    class FieldTextWatcher implements TextWatcher {
        private final int watchedViewId;

        public FieldTextWatcher(int watchedViewId) {
            this.watchedViewId = watchedViewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (watchedViewId) {
                case R.id.et_problem_FeedbackActivity:
                    // The trimmed text is stored, so the counter shows the trimmed length: "  ab "
                    // gives 2/100, and whitespace-only input counts as empty.
                    problemText = s.toString().trim();
                    if (!TextUtils.isEmpty(problemText)) {
                        tvNumberFeedbackActivity.setText( problemText.length() + "/100");
                        hasProblem = true;
                    }else {
                        tvNumberFeedbackActivity.setText("0/100");
                        hasProblem = false;
                    }
                    break;
                case R.id.et_phone_FeedbackActivity:
                    phone = s.toString().trim();
                    if (!TextUtils.isEmpty(phone)) {
                        hasPhone = true;
                    }else {
                        hasPhone =false;
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The adapter reports which child view was tapped and the item's position. imgPhoto opens the
     * add-image popup, and imgRemove deletes that position.
     */
    private void setAdapterListener() {
        imageAdapter.setOnItemClickListener(new ImageAdapter.OnImageClickListener() {
            @Override public void onItemClick(View view, int location) {
                switch (view.getId()){
                    case R.id.imgPhoto:
                        InputMethodManager manager =
                                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // The keyboard is hidden first so it does not cover the popup.
                        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        if (imagePaths.size()<6){
                            showPhotoPopup();
                        }else {
                            showMsg("最大上传图片为6张");
                        }
                        break;
                    case R.id.imgRemove:
                        // Removing from both lists at the same index keeps display paths and
                        // upload parts in step.
                        imagePaths.remove(location);
                        imageParts.remove(location);
                        imageAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Runs after the views are bound. imageAdapter is created here, before setAdapterListener uses
     * it. ADJUST_PAN pans the window so the focused field stays visible, rather than resizing the
     * layout.
     */
    @Override protected void initView() {
        initTitleBar();
        presenter = new FeedbackPresenter(this);
        etProblemFeedbackActivity.addTextChangedListener(new FieldTextWatcher(R.id.et_problem_FeedbackActivity));
        etPhoneFeedbackActivity.addTextChangedListener(new FieldTextWatcher(R.id.et_phone_FeedbackActivity));
        // The image grid uses three columns, so six images fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        rvFeedbackActivity.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(this, imagePaths);
        rvFeedbackActivity.setAdapter(imageAdapter);
        setAdapterListener();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is built once and reused. It cannot be cancelled by back or by an outside touch,
     * so only dismissLoading closes it.
     */
    @Override public void showLoading() {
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
     * Builds a new full-screen, focusable popup on each call. Each of its three buttons dismisses
     * it after acting.
     */
    public void showPhotoPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_take_select_photo, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        takePhotoView = contentView.findViewById(R.id.action_take_photo);
        pickAlbumView = contentView.findViewById(R.id.action_select_from_album);
        cancelView = contentView.findViewById(R.id.action_cancel);
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // photoCount is increased before the path is built so each capture gets its own
                // file name; onActivityResult rebuilds the path from this same value.
                photoCount++;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String filePath = Environment.getExternalStorageDirectory() + File.separator + "photo" + photoCount + ".jpg";
                photoUri = Uri.fromFile(new File(filePath));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // getUriForFile throws unless this authority matches a declared FileProvider
                    // whose paths cover the file.
                    Uri contentUri = FileProvider.getUriForFile(FeedbackActivity.this, "com.zs.protect", new File(filePath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                }
                startActivityForResult(intent, 0);
                popupWindow.dismiss();

            }
        });
        pickAlbumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = imagePaths.size();
                MultiImageSelector.create(FeedbackActivity.this)
                        .showCamera(false)
                        .count(6-count)
                        .multi().start(FeedbackActivity.this,1);
                popupWindow.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Counts captures on this screen, kept across recreation, and is part of each photo file name.
     */
    int photoCount =0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoUri and photoCount are the state that must survive recreation for the camera result
        // to be found.
        outState.putParcelable("photoUri", photoUri);
        outState.putInt("photoCount", photoCount);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = savedInstanceState.getParcelable("photoUri");
        // Falls back to the current value when the key is absent.
        photoCount = savedInstanceState.getInt("photoCount", photoCount);
    }
    @Override
    public void submitFeedbackWithPics(PicEntity entity) {
        // Builds the pictures array from each returned entry's getFiles value, in order. It then
        // adds mobile and details as they stand in the fields at this moment.
        List<PicEntity.FilesBean> files = entity.getFiles();
        JSONObject object = null;
        try {
            object = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < files.size(); i ++) {
                jsonArray.put(files.get(i).getFiles());
            }
            object.put("pictures", jsonArray);
            object.put("mobile",phone);
            object.put("details", problemText);
            String json = object.toString();
            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            // Reuses the single loading dialog while the final JSON request runs.
            showLoading();
            presenter.submitFeedback(
                    AppPreferences.INSTANCE.getLoginToken(), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
