/*
 * Shows help content in a WebView and chooses what to load from the launching intent. A non-empty
 * url extra loads directly. Otherwise isQuestion chooses between fetching the question link and
 * fetching a help article by id through HelperVM, and the device language picks the Chinese or
 * English field of the result. myWebChromeClient plays fullscreen video by moving the custom view
 * into video_fullView and switching to landscape; the back key, onResume and onDestroy all respect
 * that state. When a question page finishes with no error seen, isQuestion is saved as false in
 * the "BETA" preferences.
 */
package com.zalnetor.mine.module.helper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.AppViewModelFactory;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.databinding.MineHelperBinding;

public class HelperActivity extends BaseActivity<MineHelperBinding, HelperVM> {
    private String TAG = "HelperActivity";
    private WebView webView;
    private FrameLayout video_fullView;// 全屏时视频加载view
    /**
     * Non-null exactly while fullscreen video is shown; inCustomView and onHideCustomView both
     * test it.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private myWebChromeClient xwebchromeclient;
    ProgressBar progress;
    /**
     * Starts true but is overwritten by the intent's isQuestion extra, which reads as false when
     * absent.
     */
    Boolean isQuestion = true;

    @Override
    public void initParam() {
        super.initParam();
        // Turns on hardware acceleration for the window that holds both the WebView and the
        // fullscreen video container.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_helper;
    }

    @Override
    public ToolBar initView() {
        video_fullView = (FrameLayout) findViewById(R.id.video_fullView);
        webView = binding.webView;
        progress = binding.progress;
        progress.setMax(100);
        // Must run after webView is assigned above, because it configures that instance and
        // installs its clients.
        initWebView();
        // 按下或抬起时让 WebView 获取焦点
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves every touch for the WebView to handle. The listener only
                // adds focus on down and up, so the page can receive key input.
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    if (!view.hasFocus()) {
                        view.requestFocus();
                    }
                }
                return false;
            }
        });
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HelperVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(HelperVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.helperObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A fixed viewport tag is put before the HTML fragment, so it renders at device
                // width with zoom turned off.
                String viewport = "<meta name=\"viewport\"\n" +
                        "          content=\"width=device-width,\n" +
                        "          initial-scale=1.0, minimum-scale=1.0, \n" +
                        "          maximum-scale=1.0, user-scalable=no\"/>";
                String text;
                // Any language other than "zh" falls back to the English content, and the same
                // rule picks the link in the question callback below.
                if (Utils.getLanguage(getContext()).equals("zh")) {
                    text = viewport + viewModel.helperObs.get().contentZh;
                } else {
                    text = viewport + viewModel.helperObs.get().contentEn;
                }
                // An empty base URL and a null history URL are passed, and the string is treated
                // as UTF-8 HTML.
                webView.loadDataWithBaseURL("", text, "text/html", "utf-8", null);
            }
        });

        viewModel.questionObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String url;
                if (Utils.getLanguage(getContext()).equals("zh")) {
                    url = viewModel.questionObs.get().getLinkZh();
                } else {
                    url = viewModel.questionObs.get().getLinkEn();
                }
                // An empty link for the current language leaves whatever the WebView already
                // shows.
                if (!StringUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            }
        });

        // A non-empty url takes priority over isQuestion. Without a url, the question path clears
        // the title, while the help path uses the title extra and the id extra, so a missing id
        // requests 0. With no extras at all, nothing is loaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String url = bundle.getString("url");
            isQuestion = bundle.getBoolean("isQuestion");
            if (!TextUtils.isEmpty(url)) {
                binding.toolbar.setTiltle(bundle.getString("title"));
                webView.loadUrl(url);
            } else {
                if (isQuestion) {
                    //webView打开问题反馈
                    binding.toolbar.setTiltle("");
                    viewModel.getQuestionIP();
                } else {
                    binding.toolbar.setTiltle(bundle.getString("title"));
                    viewModel.getHelper(bundle.getInt("id"));
                }
            }
        }
    }

    //WebView 客户端
    Boolean isLoadSuccess = true;

    /**
     * Keeps navigation inside this WebView and records load errors, so onPageFinished can decide
     * whether the question page loaded cleanly.
     */
    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // isLoadSuccess is never set back to true, so one error on any load stops the flag
            // from being saved for the rest of this activity's life.
            if (isQuestion && isLoadSuccess) {
                SPUtil sp = SPUtil.newInstance("BETA");
                sp.save("isQuestion", false);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This override is called for errors on any resource of the page, not only the main
            // document, so a failed image also counts.
            isLoadSuccess = false;
        }
    }

    /**
     * The settings and clients set here apply to every later load, so this runs from initView
     * before any content is requested.
     */
    private void initWebView() {
        webView.requestFocus();
        webView.setEnabled(true);
        webView.requestFocusFromTouch();
        WebSettings webSetting = webView.getSettings();
        // 支持执行JS
        webSetting.setJavaScriptEnabled(true);
        //关闭缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置此属性，可任意比例缩放
        webSetting.setUseWideViewPort(true);
        //缩放至屏幕大小
        webSetting.setLoadWithOverviewMode(true);
        //禁止访问本地文件
        webSetting.setAllowFileAccess(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //允许混合内容加载
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //设置编码格式
        webSetting.setDefaultTextEncodingName("GBK");
        webView.setWebViewClient(new myWebViewClient());
        // The instance is kept in xwebchromeclient so hideCustomView can call onHideCustomView on
        // it directly.
        xwebchromeclient = new myWebChromeClient();
        webView.setWebChromeClient(xwebchromeclient);
    }

    /**
     * Owns the fullscreen video state through xCustomView and xCustomViewCallback, which are set
     * on show and cleared on hide. It also drives the progress bar.
     */
    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Landscape and the hidden WebView are applied before the duplicate check. A second
            // show request therefore still changes them, even though its callback is dismissed
            // straight away.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            KLog.i(TAG, "onShowCustomView");

            webView.setVisibility(View.INVISIBLE);
            // 如果一个视图已经存在，那么立刻终止
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            //全屏播放按back恢复
            xCustomView = view;
            video_fullView.addView(xCustomView);
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();                                    //通知父类执行相同的操作
            if (xCustomView == null) {                                   //不是全屏播放状态
                return;
            }
            // Teardown reverses onShowCustomView: portrait first, then the view is removed, the
            // container hidden, the WebView told, and the page shown again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);//移除全屏播放的View
            xCustomView = null;//要早于 xCustomViewCallback.onCustomViewHidden()，否则形成死循环
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();                   //通知关闭全屏
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() { //视频加载时进程loading
            // The loading view is inflated once and reused for every later video.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(HelperActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progress.setProgress(newProgress);
            // Once progress reaches 100 the bar stays gone, because nothing in this class makes it
            // visible again, so later page loads show no progress.
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Reached from the back key while inCustomView is true. The extra portrait call keeps portrait
     * even when onHideCustomView returns early.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
        //设置为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // Resuming during fullscreen video therefore keeps landscape.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//如果不是横屏,则设置竖屏显示
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers and resumeTimers act on every WebView in the process, not only this one.
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fullscreen views are removed and the page blanked and stopped first. Both clients
        // are then detached, since their callbacks touch this activity's views, before the WebView
        // is destroyed and its reference dropped.
        video_fullView.removeAllViews();
        webView.loadUrl("about:blank");//清空并返回主界面
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen video. Otherwise it blanks the page and finishes the
        // activity, without going back through the WebView history.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//同网页的返回键功能
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else {
                webView.loadUrl("about:blank");//清空并返回主界面
                finish();
            }
        }
        return false;
    }
}
