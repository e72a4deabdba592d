/*
 * Fragment hosting a SceneSdkWebView for the ARouter-injected htmlUrl. initView finds the views
 * and may add space for the status bar. initWebView attaches a fresh BaseWebInterface and loads
 * the page, and initEvents subscribes to ConfigHolder2 bus events whose value is passed into the
 * page as a JavaScript call. Page pause and resume follow both the fragment lifecycle and its
 * user-visible hint. onDestroy releases the web view and interface and nulls them, so later
 * callbacks skip their work.
 */
package com.xm.wifi.web.component;

import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.WebViewHelper;
import com.xm.wifi.R;
import com.xm.wifi.fragment.BaseFragment;
import com.xm.wifi.web.BaseWebInterface;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.BusManager;
import com.obraren.tool.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigHolder2;
import unnamed.WebViewScriptUtils;

/**
 * web容器fragment
 */
@Route(path = "/wifi/CommonWebViewFragment")
public class ClientCommonWebFragment extends BaseFragment {

    private SceneSdkWebView webView;

    private BaseWebInterface webInterface;

    /**
     * Filled by ARouter from the route's htmlUrl parameter; the empty default keeps the contains
     * and loadUrl calls on a non-null string.
     */
    @Autowired(name = "htmlUrl")
    protected String htmlUrl = "";

    private final List<String> pendingJs = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.override_sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initView() {
        String info = StringDecoder.decode("") + htmlUrl;
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        View view = findViewById(R.id.top_space);
        if (getHostActivity() != null) {
            WindowManager.LayoutParams lp = getHostActivity().getWindow().getAttributes();
            // Clearing the fullscreen bit leaves the flags unchanged only when that bit was
            // already clear; e.g. flags 0x400 mask to 0, so the window counts as fullscreen and no
            // spacer is shown.
            boolean notFullScreen = (lp.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN) == lp.flags;
            if (notFullScreen && htmlUrl.contains(StringDecoder.decode(""))) {
                //非全屏时按需留出状态栏高度
                view.setVisibility(View.VISIBLE);
                view.getLayoutParams().height = DeviceInfo.getStatusBarHeight(getContext());
            }
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    public void initWebView() {
        // Runs only once initView has found the web view; otherwise nothing is attached or loaded.
        if (webView != null) {
            webView.resetWebInterface();
            webInterface = new BaseWebInterface(webView.getWebView());
            webView.addJsInterface(webInterface);
            webView.loadUrl(htmlUrl, true);
        }
    }

    @Override
    protected void initEvents() {
        subscribeEvents();
    }

    private void subscribeEvents() {
        BusManager.subscribe(StringDecoder.decode(""), this, ConfigHolder2.class, this::onJsEvent);
    }

    private void onJsEvent(ConfigHolder2 event) {
        // Events that arrive before the view is found or after onDestroy are dropped.
        if (webView == null) {
            return;
        }
        String js = event.getValue();
        StringDecoder.decode("");
        String script = WebViewHelper.buildJsCall(StringDecoder.decode(""), js);
        WebViewScriptUtils.evaluateScript(webView.getWebView(), script);
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            return webView.handleBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPausePage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page resumes only while the fragment is visible, so a hidden page in a pager stays
        // paused, matching setUserVisibleHint.
        if (getUserVisibleHint() && webView != null) {
            webView.onResumePage();
        }

        // Queued scripts run in list order, and the list is cleared so each one runs once.
        if (pendingJs.size() > 0) {
            for (String js : pendingJs) {
                String log = StringDecoder.decode("") + js;
                WebViewScriptUtils.evaluateScript(webView.getWebView(), js);
            }
            pendingJs.clear();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view is created the hint is only recorded; onResume checks it later.
        if (viewCreated && webView != null) {
            if (isVisibleToUser) {
                webView.onResumePage();
            } else {
                webView.onPausePage();
            }
        }
    }
}
