/*
 * Hosts a SceneSdkWebView in a fragment and loads a page whose URL carries fields taken from a
 * SceneAdPath. initView finds the web view, and initData loads the URL once that view exists.
 * onPathChanged either stores a new path for initData or reloads at once, depending on the
 * inherited mIsInitData flag. Lifecycle and visibility callbacks pause and resume the page, back
 * presses go to the web view first, and onDestroy releases it.
 */
package com.xm.ark.adcore.web;

import android.text.TextUtils;

import com.xm.ark.R;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.adcore.utils.common.UrlParamUtils;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.support.SceneExposureCallback;
import com.xm.wifi.web.component.SceneSdkWebView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class SceneWebFragment extends BaseFragment implements SceneExposureCallback {
    private String url;
    private SceneSdkWebView webView;

    /**
     * 当 adPath 为空时使用的埋点路径
     */
    private SceneAdPath defaultAdPath;
    private SceneAdPath adPath;


    public static SceneWebFragment newInstance() {
        return new SceneWebFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {
        // initView must have found the web view first; otherwise nothing is loaded here.
        if (webView == null) {
            // 此时，WebView 对象还未创建完毕
            return;
        }

        // 创建 js 与 Android 进行交互的对象
        this.webView.resetWebInterface();

        // 加载默认的页面
        SceneAdPath sceneAdPath = adPath == null ? defaultAdPath : adPath;
        // A path stored by onPathChanged before initialisation wins over defaultAdPath.
        webView.setAdPath(sceneAdPath);
        // The query gets the chosen path's activity entrance and activity source.
        webView.loadUrl(appendAdPathParams(url, sceneAdPath), true);
    }

    /**
     * 在URL中添加埋点参数
     *
     * @param url 原始URL
     * @param adPath 埋点路径
     * @return 添加参数后的URL
     */
    private String appendAdPathParams(String url, SceneAdPath adPath) {
        // A null or empty URL is returned unchanged, so no parameters are added.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // A null path becomes a fresh SceneAdPath, so the getters below still run and supply that
        // instance's values.
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        Map<String, String> data = new HashMap<>();
        data.put(StringDecoder.decode(""), adPath.getActivityEntrance());
        data.put(StringDecoder.decode(""), adPath.getActivitySource());

        url = UrlParamUtils.appendParams(url, data);
        return url;
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // While the view exists, its handleBackPressed result replaces the base handling.
            return webView.handleBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a second destroy do nothing. Clearing the field keeps later pause
        // or resume calls off the destroyed view.
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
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
        // getUserVisibleHint() 判断当前 Fragment 的显示状态
        if (this.getUserVisibleHint()) {
            if (webView != null) {
                webView.onResumePage();
            }
        }
    }

    /**
     * 埋点区域发生变化时调用
     */
    @Override
    public void onPathChanged(SceneAdPath p, boolean setValue) {
        String logMsg = StringDecoder.decode("") + setValue
                + StringDecoder.decode("") + (p == null ? "" : p.toString());
        // Calls with setValue false leave the path and the page unchanged.
        if (!setValue) {
            StringDecoder.decode("");
            return;
        }
        // 添加区域埋点
        if (!mIsInitData) {
            StringDecoder.decode("");
            // view还没创建好，保存参数在initData使用
            adPath = p;
        } else {
            StringDecoder.decode("");
            // Already initialised, so the new path is applied and the page reloads with its
            // fields.
            webView.setAdPath(p);
            webView.loadUrl(appendAdPathParams(url, p), true);
        }
    }

    /**
     * The URL is read only when a load happens, so set it before initData or onPathChanged runs.
     */
    public void  setUrl(String url){
        this.url = url;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 当Fragment 显示或者隐藏时会调用该方法
        super.setUserVisibleHint(isVisibleToUser);
        // Before initialisation, visibility changes are ignored and onResume decides the page
        // state.
        if (mIsInitData) {
            if (this.webView != null) {
                if (isVisibleToUser) {
                    this.webView.onResumePage();
                } else {
                    this.webView.onPausePage();
                }
            }
        }
    }
}
