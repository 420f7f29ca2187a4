/*
 * Hosts a WebView on the page passed in an intent extra. While the screen is in the foreground, it
 * also turns microphone levels from a bound AudioRecorderService into amplitude messages sent
 * through BluetoothUtil. onResume binds the service, or re-registers the listener on one already
 * held. onServiceConnected stores the service and registers this activity, onPause unregisters it,
 * and onDestroy unbinds. Four floating buttons and the Back key drive WebView navigation, and the
 * url field keeps the start page for the home button.
 */
package com.calderio.colorful.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.calderio.colorful.R;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.service.AudioRecorderService;
import com.calderio.colorful.utils.BluetoothUtil;
import com.calderio.colorful.views.floatingactionbutton.FloatingActionButton;

import java.util.Random;

public class OnlineMusicActivity extends BaseActivity implements View.OnClickListener,
        AudioRecorderService.MicStatusListener {
    private WebView webView;
    private String url;
    private FloatingActionButton floatingActionButtonBack, floatingActionButtonNext;
    private FloatingActionButton floatingActionButtonHome, floatingActionButtonClose;
    private boolean isServiceBind;
    private AudioRecorderService recorderService;

    /**
     * With true, it binds only when no service is held yet, and it stores bindService's result so
     * that the false branch unbinds only a binding that was made. With false, it also drops the
     * service reference, so later null checks treat the service as absent.
     */
    private void startRecorder(boolean needRecorder) {
        if (needRecorder) {
            if (recorderService == null) {
                // An implicit action, limited by setPackage to this app's own package.
                final Intent intent = new Intent("wl.action.service.RecorderService");
                intent.setPackage(getPackageName());
                isServiceBind = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        } else {
            if (isServiceBind) {
                unbindService(serviceConnection);
                isServiceBind = false;
            }
            recorderService = null;
        }
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service arrives asynchronously after bindService. Until then recorderService
            // stays null, and the null checks in onPause and onResume skip it.
            recorderService = ((AudioRecorderService.RecorderServiceBinder) service).getService();
            recorderService.setMicStatusListener(OnlineMusicActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the connection is lost unexpectedly, not on unbindService; the binding
            // itself remains and isServiceBind stays true.
            recorderService = null;
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_fab_navigation_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.id_fab_navigation_next:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case R.id.id_fab_navigation_home:
                // Reloads the page from the intent extra, not the current page.
                webView.loadUrl(url);
                break;
            case R.id.id_fab_navigation_close:
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_web_view);
        // Only above VANILLA_ICE_CREAM is the root padded by the system bar heights. Horizontal
        // padding is forced to 0, and the insets are returned unconsumed so child views still
        // receive them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.id_rl_main), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    final Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(0, systemBars.top, 0, systemBars.bottom);
                    return insets;
                }
            });
        }
        floatingActionButtonBack = findViewById(R.id.id_fab_navigation_back);
        floatingActionButtonNext = findViewById(R.id.id_fab_navigation_next);
        floatingActionButtonHome = findViewById(R.id.id_fab_navigation_home);
        floatingActionButtonClose = findViewById(R.id.id_fab_navigation_close);
        floatingActionButtonBack.setOnClickListener(this);
        floatingActionButtonNext.setOnClickListener(this);
        floatingActionButtonHome.setOnClickListener(this);
        floatingActionButtonClose.setOnClickListener(this);
        webView = findViewById(R.id.id_wb_music_website);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);

        //设置不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // The same string stays in the url field for the home button.
        url = getIntent().getStringExtra("wl.extra.online.music.url");
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The recorder is unbound, and the WebView destroyed, before super.onDestroy.
        startRecorder(false);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; only when no history is left does the
        // activity handle the key itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Clearing the listener stops amplitude updates while the screen is in the background; the
        // service itself stays bound until onDestroy.
        if (recorderService != null) {
            recorderService.setMicStatusListener(null);
        }
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The recorder is bound before the WebView resumes; a service still bound gets back the
        // listener onPause cleared.
        startRecorder(true);
        if (recorderService != null) {
            recorderService.setMicStatusListener(this);
        }
        webView.onResume();
        super.onResume();
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
            // 则应用程序必须处理该请求，如果返回`false`，则有WebView控制加载。
            view.loadUrl(url);
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app. The parameter url shadows the field, so the home page
            // is not changed.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 当一个页面加载
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    private final WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void onUpdateAmplitude(double amplitude) {
        // Maps the raw value linearly onto 0..100. An input of 20 gives 0, 83 gives 100, and 51.5
        // gives 31.5*100/63 = 50. Values outside 20..83 are clamped, so 90 gives 111 and then 100.
        amplitude = (amplitude - 20) * 100 / 63;
        if (amplitude < 0) {
            amplitude = 0;
        } else if (amplitude > 100) {
            amplitude = 100;
        }
        // A new Random on each call supplies a fresh int as the third argument, and the level goes
        // to every address in the selected connected list.
        final Random random = new Random();
        BluetoothUtil.getInstance().sendMusicAmplitude(this, CommonControl.getInstance().getSelectConnectedAddressList(),
                random.nextInt(), (int) amplitude, true);
    }
}
