/*
 * Guide pager shown before login. LaunchActivity opens it while getFirstInfo is false, and
 * initView sets that flag to true at once. The pager pages through three full-screen images taken
 * from a shared id list. On the last page it swaps the dot indicator for an enter text. The enter
 * text or the skip image then opens the login screen when no login token is stored, otherwise the
 * main screen, and closes the guide.
 */
package com.zs.protect.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.protect.R;
import com.zs.protect.base.BaseActivity;
import com.zs.protect.format.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide_activity)
    ViewPager vpGuideActivity;
    @BindView(R.id.tv_guide_activity)
    TextView tvGuideActivity;
    @BindView(R.id.iv_dot_guide_activity)
    ImageView ivDotGuideActivity;
    /**
     * Drawable ids in page order. Its size is the adapter's page count, so it must be filled
     * before the adapter is set.
     */
    private List<Integer> guideImageIds = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // Saved as soon as the guide opens, so the next launch goes past the guide even if the
        // user leaves it early.
        AppPreferences.INSTANCE.setFirstInfo(true);
        guideImageIds.add(R.drawable.guide_back_01);
        guideImageIds.add(R.drawable.guide_back_02);
        guideImageIds.add(R.drawable.guide_back_03);
        // With three pages, a limit of 3 keeps every page alive once it has been built.
        vpGuideActivity.setOffscreenPageLimit(3);
        vpGuideActivity.setAdapter(new GuidePagerAdapter());
        initPageListener();
    }

    /**
     * 页面滑动监听，切换指示点和进入按钮
     */
    private void initPageListener() {
        vpGuideActivity.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame with the index of the leftmost visible page. Pages 0
                // and 1 show the dot with that page's image, and page 2 hides the dot and shows
                // the enter text. While dragging from page 1 toward 2, position stays 1 until page
                // 2 settles.
                switch (position){
                    case 0:
                        ivDotGuideActivity.setVisibility(View.VISIBLE);
                        tvGuideActivity.setVisibility(View.GONE);
                        ivDotGuideActivity.setBackground(getResources().getDrawable(R.drawable.guide_dot_back_01));
                        break;
                    case 1:
                        ivDotGuideActivity.setVisibility(View.VISIBLE);
                        tvGuideActivity.setVisibility(View.GONE);
                        ivDotGuideActivity.setBackground(getResources().getDrawable(R.drawable.guide_dot_back_02));
                        break;
                    case 2:
                        ivDotGuideActivity.setVisibility(View.GONE);
                        tvGuideActivity.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_guide_activity, R.id.iv_skip_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guide_activity:
            case R.id.iv_skip_activity:
                // TextUtils.isEmpty treats both null and "" as no token, which sends the user to
                // login.
                if(TextUtils.isEmpty(AppPreferences.INSTANCE.getLoginToken())){
                    startActivity(new Intent(this, LoginActivity.class));
                }
                else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                // Both targets finish the guide, so Back from the next screen does not return to
                // it.
                finish();
                break;
        }
    }
    /**
     * Each page is a new ImageView added to the container and returned as the page key.
     * isViewFromObject matches it by identity, and destroyItem removes that same view.
     */
    class GuidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public int getCount() {
            return guideImageIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(GuideActivity.this);
            iv.setBackgroundResource(guideImageIds.get(position));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
