/*
 * Shows a web page named by the intent's "url" extra in a WebView. The title bar's progress bar
 * tracks loading, and the title comes from the "title" extra or else from the page. initData reads
 * the extras, builds the title bar and then configures the WebView, whose callbacks use that title
 * bar; it also shows or hides a share strip according to the "share" extra. Tapping the strip
 * opens a full-screen popup that shares an invite link carrying the stored user id to WeChat, QQ
 * or WeChat Moments through ShareSDK. onDestroy detaches and destroys the WebView.
 */
package com.zs.protect.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;

import java.util.HashMap;

/**
 * 通用的WebActivity组件。
 */
public class WebActivity extends BaseSwipeBackActivity {

    /**
     * Both views are assigned by WebActivity_ViewBinding. They are null before binding and after
     * unbind.
     */
    @BindView(R.id.wv_web_activity)
    WebView wvWebActivity;
    @BindView(R.id.ll_share_web_activity)
    LinearLayout llShareWebActivity;

    /**
     * Read once from the intent in initData. url may be null, in which case nothing is loaded.
     */
    private String url;
    private String title;
    private boolean shareEnabled;

    /**
     * Created in setupTitleBar. The WebView callbacks dereference it, so it must exist before any
     * page loads.
     */
    private TitleBarBuilder titleBar;
    /**
     * Reassigned from a freshly inflated popup layout on each showSharePopup call.
     */
    private TextView wechatButton;
    private TextView qqButton;
    private TextView momentsButton;
    private TextView cancelButton;

    private void setupTitleBar() {
        // The left icon finishes the activity, so it acts as a back button.
        titleBar = new TitleBarBuilder(this, R.id.rl_titlebar)
                .setLeftIcon(R.mipmap.whitebreak)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setStatusBarColor(isSetting);
    }

    /**
     * Settings and listeners are all installed before the loadUrl at the end. As a result, the
     * first page already runs with JavaScript and DOM storage enabled and reports its progress.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        //设置系统WebView属性
        WebSettings webSettings = wvWebActivity.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        // Lets the WebView decide, per resource type, whether http content may load inside an
        // https page.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 支持缩放
        webSettings.setSupportZoom(true);
        wvWebActivity.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //进度条实现
                ProgressBar progressBar = titleBar.getPbTitlebarBottomProgressbar();
                // Any progress below 100 makes the bar visible again, so it reappears for each new
                // navigation. For example, a progress of 40 shows the bar at 40, and 100 hides it.
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //标题
                if (TextUtils.isEmpty(WebActivity.this.title)) {
                    titleBar.setCenterTitleText(title);
                } else {
                    titleBar.setCenterTitleText(WebActivity.this.title);
                }
            }

        });


        wvWebActivity.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main page are toasted; failing images, scripts or frames
                // fail silently.
                if (request.isForMainFrame()) {
                    ToastUtils.showToastL(WebActivity.this, String.valueOf(error.getDescription()));
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error, with no prompt to the user.
                handler.cancel();
            }

            // Always returns true, so the WebView never navigates by itself. Http and https links
            // are reloaded into this same view, and any other scheme is handed to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                WebView.HitTestResult hitTestResult = view.getHitTestResult();

                // This is diagnostic logging only. It fires when the navigation has no hit-test
                // target (empty extra, or UNKNOWN_TYPE). The log tags treat that
                // case as a redirect.
                if (TextUtils.isEmpty(hitTestResult.getExtra()) || hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                    Log.e("重定向", "重定向: " + hitTestResult.getType() + " && EXTRA（）" + hitTestResult.getExtra() + "------");
                    Log.e("重定向", "GetURL: " + view.getUrl() + "\ngetOriginalUrl()" + view.getOriginalUrl());
                    Log.d("重定向", "URL: " + url);
                }

                // The prefix test is case-sensitive, so a link written with an upper-case scheme
                // such as HTTP takes the external-app branch.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        // For example, a tel: link becomes an ACTION_VIEW intent. With component
                        // and selector cleared, it resolves only through its data and the
                        // BROWSABLE category. If no app handles it, the exception is printed and
                        // the click is ignored.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                return true;
            }
        });
        wvWebActivity.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not done in the app: the URL is handed to whatever app can view
                // it. The user agent, file name, type and size are ignored.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // With no url extra, the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            wvWebActivity.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // The share flag defaults to false, so the share strip stays hidden unless the caller asks
        // for it.
        shareEnabled = intent.getBooleanExtra("share", false);

        // setupTitleBar must run before setupWebView, because loading starts there and the
        // progress and title callbacks use titleBar.
        setupTitleBar();
        setupWebView();
        // Sets the extra's title right away, possibly null, until a title arrives through
        // onReceivedTitle.
        titleBar.setCenterTitleText(title);

        if (shareEnabled) {
            llShareWebActivity.setVisibility(View.VISIBLE);
        } else {
            llShareWebActivity.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy, which WebView expects. Nulling
        // the field makes the null check skip this cleanup if it runs again.
        if (wvWebActivity != null) {
            ViewParent parent = wvWebActivity.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wvWebActivity);
            }
            wvWebActivity.removeAllViews();
            wvWebActivity.destroy();
            wvWebActivity = null;
        }
    }

    @OnClick(R.id.ll_share_web_activity)
    public void onViewClicked() {
        showSharePopup();
    }

    /**
     * Long toast, used by every share result callback.
     */
    public void showMsg(String string) {
        ToastUtils.showToastL(WebActivity.this, string);
    }

    public void showSharePopup() {
        // The popup layout is inflated afresh on each call, so buttons and listeners are never
        // reused across popups.
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.popup_share_all, null);

        // Full screen and focusable, so it takes key and touch input ahead of the page below.
        final PopupWindow popupWindow = new PopupWindow(dialogLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        wechatButton = dialogLayout.findViewById(R.id.button_wechat);
        qqButton = dialogLayout.findViewById(R.id.button_qq);
        momentsButton = dialogLayout.findViewById(R.id.button_moments);
        cancelButton = dialogLayout.findViewById(R.id.button_cancel);

        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // WeChat and Moments share the invite page as a web page card with the app icon as
                // its image. The QQ branch sets only a title link, with no image or share type.
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setTitle("快和我一起加入示例应用");
                shareParams.setText("智能安防设备极致体验，新人有优惠哦。");
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
                // The invite link ends with the current user id from AppPreferences, read at click
                // time.
                shareParams.setUrl("http://h5.share.example/pages/register.html?id=" + AppPreferences.INSTANCE.getUserId());
                shareParams.setShareType(Platform.SHARE_WEBPAGE);

                Log.d("ShareSDK", shareParams.toMap().toString());

                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // isClientValid checks that the client app is available. Without it, only a toast
                // is shown and nothing is shared.
                if (wechat.isClientValid()) {
                    // The listener is set on the platform object just before sharing. A cancelled
                    // share shows nothing.
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            showMsg("分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            showMsg("分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    wechat.share(shareParams);
                } else {
                    showMsg("请先安装微信");
                }

            }
        });

        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setTitle("快和我一起加入示例应用");
                shareParams.setText("智能安防设备极致体验，新人有优惠哦。");
                // QQ takes the invite link as the title link rather than as a page URL.
                shareParams.setTitleUrl("http://h5.share.example/pages/register.html?id=" + AppPreferences.INSTANCE.getUserId());

                Platform qqKong = ShareSDK.getPlatform(QQ.NAME);
                if (qqKong.isClientValid()) {
                    qqKong.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            showMsg("分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            showMsg("分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    qqKong.share(shareParams);
                } else {
                    showMsg("请先安装QQ");
                }

            }
        });

        momentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setTitle("快和我一起加入示例应用");
                shareParams.setText("智能安防设备极致体验，新人有优惠哦。");
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
                shareParams.setUrl("http://h5.share.example/pages/register.html?id=" + AppPreferences.INSTANCE.getUserId());
                shareParams.setShareType(Platform.SHARE_WEBPAGE);

                Log.d("ShareSDK", shareParams.toMap().toString());

                Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
                if (moments.isClientValid()) {
                    moments.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            showMsg("分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            showMsg("分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    moments.share(shareParams);
                } else {
                    showMsg("请先安装微信");
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only explicit dismissal; starting a share from a button leaves the
                // popup open.
                popupWindow.dismiss();
            }
        });

        // Shown centred over the window with no offset.
        popupWindow.showAtLocation(dialogLayout, Gravity.CENTER, 0, 0);
    }

}
