/*
 * Shows the user's messages under three tabs: all, protect and system. It also supports
 * pull-to-refresh, a mark-all-read action and a per-item action. Tab taps, retries and refreshes
 * set messageType and call requestMessages, which builds the query parameters and passes them with
 * the login token to MessagePresenter. Results are shown through setMessages, showNoNet and
 * finishLoading, which switch between the list, an empty view and a no-network view. One messages
 * list, the refreshing flag and a single loading dialog are shared across every load.
 */
package com.zs.protect.view.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.R;
import com.zs.protect.adapter.MessageAdapter;
import com.zs.protect.base.App;
import com.zs.protect.base.LegacyBaseFragment;
import com.zs.protect.contract.MessageView;
import com.zs.protect.entity.MessageEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.MessagePresenter;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends LegacyBaseFragment implements MessageView {

    @BindView(R.id.xrv_message_fragment)
    XRecyclerView xrvMessageFragment;
    @BindView(R.id.rl_no_message_fragment)
    RelativeLayout rlNoMessageFragment;
    @BindView(R.id.tv_all_message_message_fragment)
    TextView tvAllMessageMessageFragment;
    @BindView(R.id.iv_all_message_message_fragment)
    ImageView ivAllMessageMessageFragment;
    @BindView(R.id.ll_all_message_message_fragment)
    LinearLayout llAllMessageMessageFragment;
    @BindView(R.id.tv_protect_message_message_fragment)
    TextView tvProtectMessageMessageFragment;
    @BindView(R.id.iv_protect_message_message_fragment)
    ImageView ivProtectMessageMessageFragment;
    @BindView(R.id.ll_protect_message_message_fragment)
    LinearLayout llProtectMessageMessageFragment;
    @BindView(R.id.tv_system_message_message_fragment)
    TextView tvSystemMessageMessageFragment;
    @BindView(R.id.iv_system_message_message_fragment)
    ImageView ivSystemMessageMessageFragment;
    @BindView(R.id.ll_system_message_message_fragment)
    LinearLayout llSystemMessageMessageFragment;
    @BindView(R.id.tv_refresh_message_activity)
    TextView tvRefreshMessageActivity;
    @BindView(R.id.ll_no_net_message_fragment)
    LinearLayout llNoNetMessageFragment;

    private MessagePresenter presenter;
    private MessageAdapter adapter;
    /**
     * This same list instance is kept for the fragment's life. setMessages clears and refills it,
     * and the adapter and item click handler index into it by position.
     */
    private List<MessageEntity> messages = new ArrayList<>();
    /**
     * Selects the tab filter: 0 for all, 1 for protect, fault and battery, and 2 for system.
     * onViewClicked sets it, requestMessages reads it, and each new adapter also gets it.
     */
    private int messageType = 0;
    /**
     * Set in initViews and cleared in onDestroy if it is still this fragment.
     */
    public static MessageFragment instance;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private MessageDialog loadingDialog;
    /**
     * Starts as true so that the first finishLoading also ends the list's refresh state.
     * Pull-to-refresh sets it again, and finishLoading clears it.
     */
    private boolean refreshing = true;

    private void initRefreshListener() {
        xrvMessageFragment.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The flag is set before the request so that finishLoading knows to stop the
                // pull-to-refresh spinner.
                refreshing = true;
                requestMessages();
                adapter.notifyDataSetChanged();
            }

            // This is left empty because initViews turns loading more off.
            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @OnClick({R.id.ll_all_message_message_fragment,
            R.id.ll_protect_message_message_fragment,
            R.id.ll_system_message_message_fragment,
            R.id.tv_read_message_fragment,
            R.id.tv_refresh_message_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tab case colours its own label and shows its indicator, greys the other two,
            // then records messageType and reloads behind the loading dialog.
            case R.id.ll_all_message_message_fragment:
                tvAllMessageMessageFragment.setTextColor(getResources().getColor(R.color.colorPrimary));
                ivAllMessageMessageFragment.setVisibility(View.VISIBLE);
                tvProtectMessageMessageFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivProtectMessageMessageFragment.setVisibility(View.INVISIBLE);
                tvSystemMessageMessageFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivSystemMessageMessageFragment.setVisibility(View.INVISIBLE);
                messageType = 0;
                showLoading();
                requestMessages();
                break;
            case R.id.ll_protect_message_message_fragment:
                tvAllMessageMessageFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivAllMessageMessageFragment.setVisibility(View.INVISIBLE);
                tvProtectMessageMessageFragment.setTextColor(getResources().getColor(R.color.colorPrimary));
                ivProtectMessageMessageFragment.setVisibility(View.VISIBLE);
                tvSystemMessageMessageFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivSystemMessageMessageFragment.setVisibility(View.INVISIBLE);
                messageType = 1;
                showLoading();
                requestMessages();
                break;
            case R.id.ll_system_message_message_fragment:
                tvAllMessageMessageFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivAllMessageMessageFragment.setVisibility(View.INVISIBLE);
                tvProtectMessageMessageFragment.setTextColor(getResources().getColor(R.color.colorGray));
                ivProtectMessageMessageFragment.setVisibility(View.INVISIBLE);
                tvSystemMessageMessageFragment.setTextColor(getResources().getColor(R.color.colorPrimary));
                ivSystemMessageMessageFragment.setVisibility(View.VISIBLE);
                messageType = 2;
                showLoading();
                requestMessages();
                break;
            // This collects only unread ids, joined by commas. For example, ids x, y and z with
            // read flags 0, 1 and 0 give "x,z". If nothing is unread, it shows a toast and sends
            // no request. If the list is empty, nothing happens at all.
            case R.id.tv_read_message_fragment:
                if (messages.size() != 0) {
                    String ids = "";
                    for (int i = 0; i < messages.size(); i++) {
                        MessageEntity entity = messages.get(i);
                        if (entity.getRead() == 0) {
                            String id = entity.get_id();
                            if (TextUtils.isEmpty(ids)) {
                                ids += id;
                            } else {
                                ids += "," + id;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(ids)){
                        showToast("消息全部已读");
                    }else {
                        showLoading();
                        presenter.markAllRead(AppPreferences.INSTANCE.getLoginToken(), ids);
                    }

                }
                break;
            // This is the retry from the no-network view. It reloads with the current tab.
            case R.id.tv_refresh_message_activity://重新刷新
                showLoading();
                requestMessages();
                break;
        }
    }

    /**
     * Case 0 sends no filter. Case 1 uses the plural key "types" with three values, and case 2
     * uses the singular key "type". Any other messageType sends the same empty parameters as case
     * 0.
     */
    public void requestMessages() {
        Map<String, Object> params = new HashMap<>();
        switch (messageType) {
            case 0:
                break;
            case 1:
                params.put("types", "protect,fault,battery");
                break;
            case 2:
                params.put("type", "system");
                break;
        }
        presenter.loadMessages(AppPreferences.INSTANCE.getLoginToken(), params);
    }


    @Override
    protected void initViews() {
        instance = this;
        presenter = new MessagePresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvMessageFragment.setLayoutManager(layoutManager);
        // More loading is turned off, so the list shows only what a single load returns.
        xrvMessageFragment.setLoadingMoreEnabled(false);
        messageType = 0;
        showLoading();
        // The first load starts with the "all" tab before the refresh listener is attached.
        requestMessages();

        initRefreshListener();
    }

    /**
     * If the dialog was never created or is already hidden, it is left alone. The list's refresh
     * is completed only while the view is still bound and only once for each refresh, because
     * refreshing is reset here.
     */
    public void finishLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (xrvMessageFragment != null && refreshing) {
            xrvMessageFragment.refreshComplete();
            refreshing = false ;
        }
    }

    public void setMessages(List<MessageEntity> messages) {
        // The list is cleared and refilled in place rather than replaced, so the click listener
        // below, which reads MessageFragment.this.messages, always sees the latest load.
        this.messages.clear();
        this.messages.addAll(messages);
        // An empty result shows the no-message view and hides both the list and the no-network
        // view.
        if (this.messages.size() == 0) {
            rlNoMessageFragment.setVisibility(View.VISIBLE);
            xrvMessageFragment.setVisibility(View.GONE);
            llNoNetMessageFragment.setVisibility(View.GONE);
        } else {
            xrvMessageFragment.setVisibility(View.VISIBLE);
            rlNoMessageFragment.setVisibility(View.GONE);
            llNoNetMessageFragment.setVisibility(View.GONE);
            // A new adapter is built on each non-empty load, so it gets the current messageType.
            // The field is also what onRefresh notifies.
            adapter = new MessageAdapter(activity, this.messages, messageType);
            xrvMessageFragment.setAdapter(adapter);
            adapter.setClickListener(new MessageAdapter.MessageClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        // Only a tap on actionLayout for an unread message asks the presenter to
                        // delete it behind the loading dialog. Read messages and other views do
                        // nothing.
                        case R.id.actionLayout:
                            MessageEntity entity = MessageFragment.this.messages.get(position);
                            if (entity.getRead() == 0) {
                                String id = entity.get_id();
                                showLoading();
                                presenter.deleteMessage(AppPreferences.INSTANCE.getLoginToken(), id);
                                break;
                            }
                    }
                }
            });

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This hides both the list and the empty view, so only the no-network view with its retry text
     * is left visible.
     */
    public void showNoNet(){
        rlNoMessageFragment.setVisibility(View.GONE);
        xrvMessageFragment.setVisibility(View.GONE);
        llNoNetMessageFragment.setVisibility(View.VISIBLE);
    }

    public void showToast(String message) {
        ToastUtils.showToastL(activity, message);
    }

    /**
     * This passes the hosting activity to App's logout.
     */
    public void registerWithApp() {
        App.getInstance().logout(activity);
    }

    /**
     * The dialog cannot be cancelled by a tap outside it. Repeated calls reuse one dialog, which
     * stays up until finishLoading dismisses it.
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

    @Override
    public void onDestroy() {
        // The identity check keeps a newer fragment's reference if this older one is destroyed
        // later.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
