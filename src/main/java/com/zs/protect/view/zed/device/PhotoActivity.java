/*
 * Shows the portrait gallery for one shop. initView reads the shop ID from the launching intent,
 * sets up a vertical list, shows a blocking loading dialog and asks PhotoPresenter to load photos
 * with the stored login token and that ID. The presenter is built with this activity, and the
 * public methods below switch among three states: the photo list, an empty-gallery panel, and a
 * network-error panel with a refresh button. Each of those methods makes one of the three visible
 * and hides the other two. The refresh button repeats the same load, so shopId and presenter must
 * be set in initView before it can be tapped.
 */
package com.zs.protect.view.zed.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.adapter.PhotoGroupAdapter;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.contract.IPhotoView;
import com.zs.protect.entity.PhotoEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.PhotoPresenter;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.List;

/**
 * 人像图库
 */
public class PhotoActivity extends BaseSwipeBackActivity implements IPhotoView {

    @BindView(R.id.rv_photo_activity)
    RecyclerView rvPhotoActivity;
    @BindView(R.id.rl_no_photo_activity)
    RelativeLayout rlNoPhotoActivity;//还未添加人像底库
    @BindView(R.id.tv_refresh_photo_activity)
    TextView tvRefreshPhotoActivity;
    @BindView(R.id.ll_no_net_photo_activity)
    LinearLayout llNoNetPhotoActivity;//网络异常

    /**
     * Created once in initView and reused by every refresh click.
     */
    private PhotoPresenter presenter;
    private MessageDialog progressDialog;
    /**
     * Read once from the "shopId" intent extra and passed to every load unchanged; it is null if
     * the extra is missing.
     */
    private String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.title_photo_activity).setLeftIcon(R.mipmap.ic_back_black).setLeftIconLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setCenterTitleText("人像图库").setStatusBarColor(isSetting);
    }

    /**
     * 加载人像底库
     */
    public void showPhotoList(List<PhotoEntity> entityList) {
        // Expects a non-null list. An empty list shows only the empty-gallery panel; any other
        // list gets a new adapter on each call, which replaces the previous one.
        if(entityList.size() == 0){
            rlNoPhotoActivity.setVisibility(View.VISIBLE);
            rvPhotoActivity.setVisibility(View.GONE);
            llNoNetPhotoActivity.setVisibility(View.GONE);
        }else {
            rlNoPhotoActivity.setVisibility(View.GONE);
            rvPhotoActivity.setVisibility(View.VISIBLE);
            llNoNetPhotoActivity.setVisibility(View.GONE);
            PhotoGroupAdapter groupAdapter = new PhotoGroupAdapter(this,entityList);
            rvPhotoActivity.setAdapter(groupAdapter);
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        initTitleBar();
        shopId = getIntent().getStringExtra("shopId");//店铺的ID
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvPhotoActivity.setLayoutManager(manager);
        presenter = new PhotoPresenter(this);
        showLoading();
        String userToken = AppPreferences.INSTANCE.getLoginToken();
        presenter.loadPhotos(userToken,shopId);
    }

    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showNoNetView() {
        rlNoPhotoActivity.setVisibility(View.GONE);
        rvPhotoActivity.setVisibility(View.GONE);
        llNoNetPhotoActivity.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        // The dialog is built on first use and reused after that. It cannot be cancelled by the
        // back key or an outside touch, so it stays up until dismissLoading runs.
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

    @OnClick(R.id.tv_refresh_photo_activity)
    public void onViewClicked() {
        showLoading();
        // The token is read again on each refresh rather than kept from initView.
        String userToken = AppPreferences.INSTANCE.getLoginToken();
        presenter.loadPhotos(userToken,shopId);
    }
}
