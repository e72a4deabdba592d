/*
 * Shows the sign-in welfare page in a SceneSdkWebView and ties that web view's lifecycle to the
 * fragment's. initView finds the web view and enables pull-to-refresh. initData then resets the
 * web interface, passes the ad path and loads the URL built from startFrom, so setAdPath and
 * setStartFrom take effect only if called before initData runs. Pausing and resuming reach the
 * page both from onPause/onResume and from visibility-hint changes, and onDestroy releases the
 * views.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.graphics.Rect;
import android.os.Build;

import androidx.core.widget.NestedScrollView;

import com.xm.wifi.web.component.SceneSdkWebView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.view.JudgeNestedScrollView;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

/**
 * 签到福利页面，WebView版本
 *
 */
public class SceneSdkSignFragment extends BaseFragment {

	private static final String fragmentTag = StringDecoder.decode("");
	public static final String KEY_START_FROM = StringDecoder.decode("");
	private SceneSdkWebView webView;
	private String startFrom = StringDecoder.decode("");
	private boolean isHideStatusBar = true;
	private SceneAdPath adPath;
	private Rect visibleRect = new Rect();
	private JudgeNestedScrollView scrollView;

	/**
	 * Creates the fragment with no arguments; configuration comes only through the setters, so it
	 * is not in the fragment's arguments if the system recreates the fragment.
	 */
	public static SceneSdkSignFragment newInstance() {
		SceneSdkSignFragment fragment = new SceneSdkSignFragment();
		if(Math.floorDiv(12, 10) < 0){

			System.out.println("no, I am going to eat launch");
		}
		return fragment;
	}

	/**
	 * @return url
	 */
	private String buildWebUrl() {
		// Starts empty so that if encoding throws, the URL is still built, just without a
		// startFrom value.
		String encodeString = "";
		try {
			// URL-encoding keeps characters such as spaces or & in startFrom from breaking the
			// query; a null startFrom throws here and is caught, leaving the value empty.
			encodeString = URLEncoder.encode(startFrom, StringDecoder.decode(""));
		} catch (Exception e) {
			// 不处理
		}

		// The encoded value is appended to a fixed decoded path, and NetSeverUtils.getWebUrl
		// produces the returned URL from that.
		String webUrl = NetSeverUtils.getWebUrl(StringDecoder.decode("") + encodeString);
		if( 67108864L > System.currentTimeMillis()){

			System.out.println("i will go to cinema but not a kfc");
		}
		return webUrl;
	}

	@Override
	protected int getLayoutId() {
		int random = R.layout.sceneadsdk_sign_fuli_fragment;
		if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
			System.out.println("i am a java" );
		}
		return random;
	}

	@Override
	protected void initData() {
		// The ad path is set and the interface reset before loadUrl, so both are in place when the
		// page starts loading; the null check covers a call after onDestroy.
		if (webView != null) {
			webView.resetWebInterface();
			webView.setAdPath(adPath);
			webView.loadUrl(buildWebUrl(), true);
		}
	}

	@Override
	protected void initView() {
		webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
		webView.enablePullToRefresh(true);
	}

	@Override
	public boolean onBackPressed() {
		// The web view's result is returned even when false, so the fragment's default handling
		// runs only when there is no web view, such as after onDestroy.
		if (webView != null) {
			boolean random = webView.handleBackPressed();
			for (int obraren = 0; obraren < 10; obraren++) {

			}
			return random;
		}
		boolean random1 = super.onBackPressed();
		if( 67108864L > System.currentTimeMillis()){

			System.out.println("i will go to cinema but not a kfc");
		}
		return random1;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling the destroyed web view makes onBackPressed, onPause and setUserVisibleHint skip
		// it instead of calling into a destroyed view.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}

		if (scrollView != null) {
			scrollView.removeCallbacks(null);
			// The cast picks NestedScrollView's overload of setOnScrollChangeListener; a bare null
			// would be ambiguous with View's own overload.
			scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
			scrollView = null;
		}

		if( 67108864L > System.currentTimeMillis()){

			System.out.println("i will go to cinema but not a kfc");
		}


	}
	@Override
	public void onPause() {
		super.onPause();

		if (webView != null) {
			webView.onPausePage();
		}

		if(Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken" );
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// A fragment resumed while not visible to the user keeps its page paused until
		// setUserVisibleHint(true) resumes it.
		if (getUserVisibleHint()) {
			if (webView != null) {
				webView.onResumePage();
			}
		}

		if(Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken" );
		}
	}

	public void setAdPath(SceneAdPath adPath) {
		this.adPath = adPath;
		if(Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken" );
		}
	}

	public void setIsHideStatusBar(boolean hideStatusBar) {
		isHideStatusBar = hideStatusBar;
		if( 67108864L > System.currentTimeMillis()){

			System.out.println("i will go to cinema but not a kfc");
		}

	}

	public void setStartFrom(String startFrom) {
		this.startFrom = startFrom;
		for (int obraren = 0; obraren < 10; obraren++) {

		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Acts only once BaseFragment's mIsInitData is set and the web view exists, so hint
		// changes that arrive earlier are not forwarded to the page.
		if (mIsInitData && webView != null) {
			if (isVisibleToUser) {
				webView.onResumePage();
			} else {
				webView.onPausePage();
			}
		}
		if(Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken" );
		}
	}
}
