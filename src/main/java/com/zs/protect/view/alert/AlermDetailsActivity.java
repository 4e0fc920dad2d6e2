/*
 * Shows alarm details as swipeable pages in a ViewPager, with one AlermDetailsFragment per alarm.
 * initData first resets the stored unread count and the launcher badge to zero, then picks a data
 * source from the launching Intent. When where is "msg", it shows a loading dialog and asks the
 * presenter for alarms, and showAlermList turns the result into pages. Otherwise it copies the
 * list already held by AlermFragment or AlermActivity, chosen by whereList, and opens on the alarm
 * whose _id equals alarmId. An empty list, or a missing source screen, closes the activity.
 */
package com.zs.protect.view.alert;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zs.protect.R;
import com.zs.protect.adapter.PagerFragmentAdapter;
import com.zs.protect.base.BaseActivity;
import com.zs.protect.contract.MarkerL;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.presenter.AlermDetailsPresenter;
import com.zs.protect.entity.AlermEntity;
import com.zs.protect.utils.DesktopCornerUtil;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.zed.device.AlermActivity;
import com.zs.protect.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlermDetailsActivity extends BaseActivity implements MarkerL {


    @BindView(R.id.vp_alermDetailsActivity)
    ViewPager vpAlermDetailsActivity;
    /**
     * Created on the first showLoading call and reused after that, so repeated loads never stack
     * several dialogs.
     */
    private MessageDialog loadingDialog;
    private AlermDetailsPresenter presenter;
    /**
     * Value of the "position" extra, 0 when absent. Only showAlermList reads it, in non-"msg"
     * mode. The branches in initData declare their own local position, which hides this field.
     */
    private int position;
    /**
     * Becomes true in showAlermList when, in "msg" mode, a loaded alarm's _id matches alarmId. If
     * it is still false after the loop, the activity finishes instead of showing pages.
     */
    private boolean isFind = false;
    /**
     * Index into the flattened page list built by showAlermList, not into any single RetBean's
     * list.
     */
    private int jumpPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alerm_details;
    }

    /**
     * "msg" means load from the presenter. Any other value means use a list from a screen that is
     * still open. initData replaces this default with the Intent extra.
     */
    private String where = "";

    /**
     * Back icon finishes the activity. The status bar is tinted with the statusBarColor value.
     */
    private void initTitleBar() {
        new TitleBarBuilder(this, R.id.include_titlebar)
                .setLeftIcon(R.drawable.share_return)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitleText("警情详情")
                .setStatusBarColor(statusBarColor);
    }


    @Override
    protected void initData() {
        initTitleBar();
        //清空消息数量
        AppPreferences.INSTANCE.setNotNumber(0);
        // Resets the launcher badge together with the stored count above, so the two stay in step.
        DesktopCornerUtil.setBadgeNumber(0);
        // The presenter is handed this activity and must exist before loadAlermDetails is called
        // below.
        presenter = new AlermDetailsPresenter(this);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        where = intent.getStringExtra("where");

        // Read before any branch, because every path that picks a starting page compares it with
        // each alarm's _id.
        alarmId = intent.getStringExtra("alarmId");
        String whereList = intent.getStringExtra("whereList");


        // "msg" mode has no local list to reuse, so alarms are fetched with the login token and
        // the option "new" set to "true". The pages are built later in showAlermList.
        if (where.equals("msg")) {
            // The dialog stays up until dismissLoading is called.
            showLoading();
            Map<String, Object> options = new HashMap<>();
            options.put("new", "true");
            presenter.loadAlermDetails(AppPreferences.INSTANCE.getLoginToken(), options);

        } else {
            // "fragment" takes the list held by AlermFragment. Any other whereList value takes
            // AlermActivity's list.
            if (whereList.equals("fragment")) {
                // A null instance means the source screen is gone, so there is nothing to page
                // through and the activity closes.
                if (AlermFragment.instance != null) {
                    List<AlermEntity.RetBean.ListBean> alermList = AlermFragment.
                            getAlertList();


                    if (alermList.size() == 0) {
                        finish();
                    } else {
                        // Starts at 0, so the first page opens when no alarm matches alarmId. If
                        // several match, the last one wins. Example: ids [a, b, c] with alarmId b
                        // gives position 1.
                        int position = 0;
                        List<Fragment> list = new ArrayList<>();
                        for (int i = 0; i < alermList.size(); i++) {
                            AlermEntity.RetBean.ListBean listBean = alermList.get(i);


                            AlermDetailsFragment alermDetailsFragment = new AlermDetailsFragment(listBean);

                            list.add(alermDetailsFragment);

                            if (alarmId.equals(listBean.get_id())) {
                                position = i;
                            }
                        }

                        FragmentManager fm = getSupportFragmentManager();
                        // Every alarm gets its page object up front, and the adapter receives the
                        // whole list at once.
                        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(fm, list);

                        vpAlermDetailsActivity.setAdapter(pagerFragmentAdapter);

                        // Runs after setAdapter, because the index refers to the adapter's pages.
                        vpAlermDetailsActivity.setCurrentItem(position);
                    }

                } else {
                    finish();
                }


            } else {

                // Same flow as the fragment branch, but reading AlermActivity's static list.
                if (AlermActivity.instance != null) {
                    List<AlermEntity.RetBean.ListBean> alermList = AlermActivity.getAlertList();


                    if (alermList.size() == 0) {
                        finish();
                    } else {
                        // Same selection rule: default 0, and the last matching _id wins.
                        int position = 0;
                        List<Fragment> list = new ArrayList<>();


                        for (int i = 0; i < alermList.size(); i++) {
                            AlermEntity.RetBean.ListBean listBean = alermList.get(i);


                            AlermDetailsFragment alermDetailsFragment = new AlermDetailsFragment(listBean);

                            list.add(alermDetailsFragment);

                            if (alarmId.equals(listBean.get_id())) {
                                position = i;
                            }
                        }

                        FragmentManager fm = getSupportFragmentManager();
                        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(fm, list);

                        vpAlermDetailsActivity.setAdapter(pagerFragmentAdapter);
                        vpAlermDetailsActivity.setCurrentItem(position);
                    }


                } else {
                    finish();
                }
            }
        }


    }

    /**
     * Id of the alarm to open on. initData overwrites this default with the "alarmId" extra.
     */
    private String alarmId = "";

    /**
     * Flattens the nested result into one page per ListBean, in order: each RetBean holds its own
     * list of ListBeans. Example: two RetBeans with 2 and 3 items give 5 pages, indices 0 to 4. A
     * match on the second RetBean's first item gives jumpPosition 2.
     */
    public void showAlermList(AlermEntity alermEntity) {


        // A null ret shows a toast and closes the screen. The return stops the code below from
        // reading the missing list.
        if (alermEntity.getRet() == null) {
            showMsg("没有警情");
            finish();
            return;
        }
        List<AlermEntity.RetBean> listBeans = alermEntity.getRet();
        // An empty ret closes the screen without a message.
        if (listBeans.size() == 0) {
            finish();
        } else {
            List<Fragment> list = new ArrayList<>();
            for (int i = 0; i < listBeans.size(); i++) {
                AlermEntity.RetBean retBean = listBeans.get(i);

                for (int j = 0; j < retBean.getList().size(); j++) {
                    AlermEntity.RetBean.ListBean listBean = retBean.getList().get(j);

                    AlermDetailsFragment alermDetailsFragment = new AlermDetailsFragment(listBean);

                    list.add(alermDetailsFragment);

                    // The lookup only runs in "msg" mode. Other modes open at the position extra
                    // instead.
                    if (where.equals("msg")) {
                        if (alarmId.equals(listBean.get_id())) {
                            isFind = true;
                            // page index of the fragment just added
                            jumpPosition = list.size() - 1;
                        }
                    }
                }


            }
            // In "msg" mode a matching alarm is required. Without one, the activity finishes even
            // though pages were built.
            if (where.equals("msg")) {

                if (isFind) {
                    FragmentManager fm = getSupportFragmentManager();
                    PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(fm, list);

                    vpAlermDetailsActivity.setAdapter(pagerFragmentAdapter);

                    vpAlermDetailsActivity.setCurrentItem(jumpPosition);
                } else {
                    finish();
                }
            } else {
                // Non-"msg" mode ignores alarmId and opens at the index from the "position" extra.
                FragmentManager fm = getSupportFragmentManager();
                PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(fm, list);

                vpAlermDetailsActivity.setAdapter(pagerFragmentAdapter);
                vpAlermDetailsActivity.setCurrentItem(position);
            }

        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds the dialog once, set non-cancelable and not closable by an outside touch. Later calls
     * show the same instance again.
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
     * Shows the text as a long toast through ToastUtils.showToastL.
     */
    public void showMsg(String s) {
        ToastUtils.showToastL(this, s);
    }
}
