/*
 * Shows a web page in a WebView, taking its address from the "url" intent extra, with support for
 * HTML5 fullscreen video. The chrome client moves the page's fullscreen view into video_fullView
 * and turns the screen to landscape, and hiding the view reverses both. A non-null xCustomView
 * marks fullscreen state, and the back key checks it before closing. Lifecycle callbacks pause and
 * resume the WebView and tear it down on destroy.
 */
package com.zalnetor.main.module.helper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainHelperBinding;

public class HelperActivity extends BaseActivity<MainHelperBinding, HelperVM> {
    private String TAG = "HelperActivity";
    private WebView webView;
    private FrameLayout video_fullView;// 全屏时视频加载view
    private View xprogressvideo;
    private View xCustomView;
    /**
     * Handed over together with the fullscreen view; it must be told when that view is hidden so
     * the page leaves fullscreen.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * Kept in a field so hideCustomView can call onHideCustomView on the same client the WebView
     * uses.
     */
    private myWebChromeClient xwebchromeclient;


    public void initParam() {
        super.initParam();
        // Hardware acceleration on the window lets the WebView play video.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_helper;
    }

    @Override
    public ToolBar initView() {
        Bundle bundle = getIntent().getExtras();
        // Stays an empty string when there are no extras; a bundle without "url" yields null
        // instead.
        String url = "";
        if (bundle != null) {
            url = bundle.getString("url");
        }
        video_fullView = findViewById(R.id.video_fullView);// 全屏播放用的ViewGroup
        webView = binding.webView;// 直接在布局xml里添加
        // Settings and clients are installed before loadUrl, so the first load already uses them.
        initWebView();
        webView.loadUrl(url);
        // Returns null, so no toolbar is handed to the base activity.
        return null;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        // Every load goes to the network and bypasses the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//设置是否允许一个安全的源(HTTPS)去加载一个不安全的源资源(HTTP)

        webView.setFocusable(false);//设置是否允许webview获取焦点

        // Applies only when a page does not declare its own encoding.
        settings.setDefaultTextEncodingName("GBK");
        // A value of 100 keeps the page's own text size regardless of the system font scale.
        settings.setTextZoom(100);

        //为WebView设置一个WebChromeClient，才能正常播放视频
        xwebchromeclient = new myWebChromeClient();
        webView.setWebChromeClient(xwebchromeclient);
        webView.setWebViewClient(new myWebViewClient());
    }


    public boolean inCustomView() {
        // Non-null only between onShowCustomView and onHideCustomView.
        return (xCustomView != null);
    }

    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
        // Portrait is forced again here even if onHideCustomView returned early.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();

        // Keeps landscape while fullscreen video has requested it; any other orientation is reset
        // to portrait.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one.
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes any fullscreen view, blanks and stops the page, and clears both clients before
        // destroy, then drops the reference.
        video_fullView.removeAllViews();
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
    }

    //按回退键时重写退出逻辑，如果当前是全屏状态则退出全屏
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            // In normal mode, back never walks the web history; it blanks the page and closes the
            // activity.
            webView.loadUrl("about:blank");
            finish();
            // Returns false even after finish, so the key also goes on to default handling.
            return false;
        }
        // Other keys are not consumed.
        return false;
    }

    //重写一个WebChromeClient，在其中实现进入全屏和退出全屏的逻辑
    public class myWebChromeClient extends WebChromeClient {

        //进入全屏时触发
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            KLog.i(TAG, "onShowCustomView");
            webView.setVisibility(View.INVISIBLE);//如果一个view不需要再显示，可以设为INVISIBLE，
            // 这样可以使程序减少不必要的绘制操作，提高UI效率。

            // 如果视频已经处于全屏，则不会响应。
            if (xCustomView != null) {
                // A second request while already fullscreen is turned away by telling its callback
                // that the view was hidden.
                callback.onCustomViewHidden();
                return;
            }
            xCustomView = view;
            video_fullView.addView(xCustomView);
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
        }

        //退出全屏时触发
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            // Does nothing when not in fullscreen, so repeated calls have no effect.
            if (xCustomView == null)
                return;
            // Hide the custom view.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Remove the custom view from its container.
            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            // Tells the page that it has left fullscreen.
            xCustomViewCallback.onCustomViewHidden();
            // Show the content view.
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once on first use and reused for every later video.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(HelperActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }
    }

    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView rather than handing it to another app.
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

    @Override
    public int initVariableId() {
        // Binds HelperVM to the layout's viewModel variable.
        return BR.viewModel;
    }
}
