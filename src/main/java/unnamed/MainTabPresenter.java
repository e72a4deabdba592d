/*
 * Builds the main screen's bottom tabs and drives the float-window and popup state shown by a
 * MainView. start() runs once: it requests the tab list from the network, caches the JSON on
 * success, and falls back to the cached JSON on failure, delivering either result to the view on
 * the UI thread. It also registers TabState.refresher so other code can trigger the same reload.
 * createTabFragments turns tab beans into fragments and records the positions of the mine and FuLi
 * tabs, which onTabSelected later compares against. destroy() sets the detached flag and clears
 * the view and the refresher, and the tab and float-window delivery paths check these before
 * touching the view.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.base.utils.ext.RouterExtKtKt;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABManager;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.TabState;
import com.quavafen.stepaward.business.web.fake.NewFakeFragment;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.model.GuideRewardApi;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.wifi.web.component.ClientCommonWebFragment;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MainTabPresenter — manages the main bottom-tab list.
 *
 * Uses {@link ThreadUtils2} for background and UI-thread work.
 */
public class MainTabPresenter implements Lifecycle2 {

    /**
     * Set in the constructor and cleared by destroy(); the UI-thread delivery methods check
     * detached or null before using it.
     */
    @Nullable
    private MainView view;

    /**
     * Built from the application context; stores the last successful tab list as JSON plus the
     * popup flag and count.
     */
    private final MainCacheDataModel cacheModel;

    /** Whether the cached tab list is non-empty. */
    private boolean hasTabs;

    /**
     * start, showFloatWindow and queryFloatWindow return early when this is null.
     */
    @Nullable
    private Context context;

    /** Guard to ensure start() runs only once. */
    private volatile boolean started;

    /** When set, tab results are no longer delivered to the view. */
    private boolean detached;

    private boolean firstLoad = true;

    /**
     * Positions in the sorted tab list, set by createTabFragments; -1 until a matching tab id is
     * seen.
     */
    private int mineTabIndex = -1;
    private int fuLiTabIndex = -1;
    /**
     * Starts at 0, so onTabSelected treats position 0 as the welfare tab until a tab with id 0 is
     * recorded.
     */
    private int welfareTabIndex = 0;

    public MainTabPresenter(Context context, MainView mainView) {
        this.context = context;
        // Only the application context goes to the cache model; the given context is kept
        // separately for toasts and float-window setup.
        Context appCtx = context.getApplicationContext();
        this.cacheModel = new MainCacheDataModel(appCtx);
        this.view = mainView;
        this.detached = false;
    }

    /**
     * @return the index of the FuLi tab, or -1 if not set
     */
    public int getFuLiTabIndex() {
        return fuLiTabIndex;
    }

    /**
     * @return true if guide reward dialog should be shown
     */
    public boolean shouldShowGuide() {
        return false;
    }

    /**
     * Handle a tab click.
     *
     * @param activityContext activity context
     * @param tabType         tab type
     * @return true if consumed
     */
    public boolean handleTabClick(Context activityContext, int tabType) {
        // Type 6 is always reported as consumed; onContextReady has an empty body, so the click
        // has no other effect here.
        if (tabType == 6) {
            onContextReady(activityContext);
            return true;
        }
        return false;
    }

    /**
     * Entrypoint for starting the presenter workflow.
     */
    public void start() {
        // The null-context check comes before the flag is set, so a call that returns early here
        // does not use up the single start.
        if (context == null) return;
        if (started) return;
        started = true;

        // Initial data load
        refreshTabs(false);
        // The lambda holds this presenter; destroy() clears it again.
        TabState.refresher = () -> refreshTabs(false);
        requestMyViewPopUps();

        // Initialize sub-services
        AppInitializer.init();

        // Show float window
        showFloatWindow();
    }

    @Override
    public void destroy() {
        // Setting detached first makes UI-thread tasks already posted by showTabsAsync or the
        // float-window callbacks return without touching the view.
        detached = true;
        view = null;
        TabState.refresher = null;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * The unified entry point to show the global float window.
     * It handles login checks and the float-window config request.
     */
    public void showFloatWindow() {
        // Requires a context and a logged-in user; the config arrives later through the registered
        // callback, which handleFloatWindow filters.
        if (context == null) return;

        // 1. Login check
        if (UserStateUtils.isNotLogin() || UserStateUtils.showLoginView()) return;

        // 2. Show float window
        FloatWindowABManager manager = FloatWindowABManager.getInstance();
        manager.init(context);
        manager.registerCallback(abBean -> handleFloatWindow(manager, abBean));
    }

    /**
     * Refreshes the main tabs.
     *
     * @param showErrorOnFailure  true to show a toast when the request fails
     */
    public void refreshTabs(boolean showErrorOnFailure) {
        // Always passes true for showTabsOnSuccess, so a successful request always reaches the
        // view unless detached.
        requestTabs(showErrorOnFailure, true);
    }

    public void requestGuideReward() {
        String loginState = StringDecoder.decode("") + UserStateUtils.isNotLogin()
                + StringDecoder.decode("") + UserStateUtils.showLoginView();
        // 登录限制
        if (UserStateUtils.isNotLogin() || UserStateUtils.showLoginView()) {
            return;
        }

        // The request is only made while the guide is unfinished; the view is refreshed before the
        // request, and neither callback acts on the response.
        if (!GuideRewardUtils.isFinishGuide()) {
            StringDecoder.decode("");
            view.refreshView();
            GuideRewardApi.requestGuideReward(new IResponse<GuideRewardInfo>() {
                @Override
                public void onSuccess(GuideRewardInfo info) {
                    // The result is not used here.
                }

                @Override
                public void onFailure(String code, String msg) {
                }
            });
        }
    }

    /**
     * Requests the float window config and updates the view for the given trigger.
     *
     * @param triggerName  activation trigger identifier
     */
    public void queryFloatWindow(String triggerName) {
        // Unlike showFloatWindow, this does not call manager.init before registering the callback.
        if (view == null || context == null) return;

        // 1. Login check
        if (UserStateUtils.isNotLogin() || UserStateUtils.showLoginView()) return;

        // 2. Query float window AB config
        FloatWindowABManager manager = FloatWindowABManager.getInstance();
        manager.registerCallback(abBean -> handleFloatWindowTab(manager, triggerName, abBean));
    }

    public void requestMyViewPopUps() {
        AbTestApi.requestMyViewPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo obj) {
                handleViewPopUps(obj);
            }

            private void handleViewPopUps(ABTestMyViewPopUpsInfo info) {
                // Persists the popup flag and count; on failure the previously cached values stay
                // as they are.
                cacheModel.saveMyViewPopUps(info.isPopUps(), info.getNum());
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * Creates the fragment instances for the given tab data.
     */
    @Nullable
    public ArrayList<Fragment> createTabFragments(@Nullable List<MainTabBean> mainTabs){
        // Returns null for a null list; otherwise the result can be shorter than the input,
        // because tabs that yield no fragment are skipped.
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (mainTabs == null) {
            return null;
        }
        // Sorts the caller's list in place by ascending getIndex(), so indexes 3, 1, 2 give the
        // order 1, 2, 3; the loop indexes below refer to this sorted order.
        Collections.sort(mainTabs, (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return -1;
            } else if (o1.getIndex() > o2.getIndex()) {
                return 1;
            } else {
                return -1;
            }
        });
        for (int i = 0; i < mainTabs.size(); i++) {
            MainTabBean tab = mainTabs.get(i);
            Fragment fragment = null;

            final int type = tab.getType();

            // Type 1 tabs are native screens chosen by id: ids 0 and 31 both record fuLiTabIndex
            // (only id 0 also records welfareTabIndex), ids 3 and 119 both give the mine screen,
            // and 229 and 231 share one fragment.
            if (type == 1) {
                final int id = tab.getId();
                switch (id) {
                    case 0:
                        fuLiTabIndex = i;
                        welfareTabIndex = i;
                        fragment = new FuLiFragment();
                        break;
                    case 3:
                    case 119:
                        mineTabIndex = i;
                        fragment = new MineFrag();
                        break;
                    case 31:
                        fuLiTabIndex = i;
                        fragment = new DynamicFuLiFragment();
                        break;
                    case 164:
                        // For id 164 the fragment name comes from the config service rather than
                        // the tab bean.
                        String majForTypeName = ServiceRouter.getInstance().getConfigService()
                                .getTabArgument();
                        fragment = ServiceRouter.getInstance().getFragmentService()
                                .createFragment(majForTypeName);
                        break;
                    case 228:
                        fragment = ServiceRouter.getInstance().getTab228Fragment();
                        break;
                    case 229:
                    case 231:
                        fragment = ServiceRouter.getInstance().getTab229Fragment();
                        break;
                    case 232:
                        fragment = ServiceRouter.getInstance().getTab232Fragment();
                        break;
                    default:
                        break;
                }
            } else if (type == 2) {
                // Type 2 tabs are URL-based: an empty URL gets a NewFakeFragment, then the
                // substring checks run in order and the first match picks a route, so a URL
                // matching several patterns takes the earliest branch.
                final String url = tab.getUrl();
                if (TextUtils.isEmpty(url)){
                    fragment = new NewFakeFragment();
                    ((NewFakeFragment) fragment).setUrl(tab.getUrl());
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = (Fragment) ARouter.getInstance()
                            .build(StringDecoder.decode(""))
                            .navigation();
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = (Fragment) ARouter.getInstance()
                            .build(StringDecoder.decode(""))
                            .navigation();
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = RouterExtKtKt.navigateToFragment(StringDecoder.decode(""));
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = RouterExtKtKt.navigateToFragment(StringDecoder.decode(""));
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = RouterExtKtKt.navigateToFragment(StringDecoder.decode(""));
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = RouterExtKtKt.navigateToFragment(StringDecoder.decode(""));
                } else if (url.contains(StringDecoder.decode(""))) {
                    // This route receives the full tab URL as a string extra.
                    fragment = (ClientCommonWebFragment) ARouter.getInstance()
                            .build(StringDecoder.decode(""))
                            .withString(StringDecoder.decode(""), url).navigation();
                } else if (url.startsWith(StringDecoder.decode(""))) {
                    // URLs with the tested prefix are routed as a Uri; if routing throws, fragment
                    // stays null and the tab is dropped.
                    try {
                        fragment = (Fragment) ARouter.getInstance()
                                .build(Uri.parse(url))
                                .navigation();
                    } catch (Exception e) {
                        fragment = null;
                    }
                } else {
                    // Any URL matching no pattern is shown in a NewFakeFragment loaded with that
                    // URL.
                    fragment = new NewFakeFragment();
                    ((NewFakeFragment) fragment).setUrl(tab.getUrl());
                }
            } else if (type == 4) {
                // Type 4 gets a placeholder fragment; any other type leaves fragment null, so that
                // tab is skipped.
                fragment = new EmptyFragment();
            }

            if (fragment != null) {
                // Existing arguments from the router are kept, and the id, URL and title are added
                // on top of them.
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt(StringDecoder.decode(""), tab.getId());
                String url = tab.getUrl();
                bundle.putString(StringDecoder.decode(""), url);
                bundle.putString(StringDecoder.decode(""), tab.getTitle());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    /**
     * @return true for tab ID 231
     */
    public boolean isSpecialId(int position) {
        // Compares the argument directly with 231, whatever it represents for the caller.
        return position == 231;
    }

    private void showTabsAsync(final List<MainTabBean> list) {
        // detached is checked before posting and again in showTabs, because destroy() can run
        // between posting and execution.
        if (detached) return;
        ThreadUtils2.runOnUiThread(() -> showTabs(list));
    }

    private void showTabs(List<MainTabBean> list) {
        if (detached) return;
        // hasTabs is only updated by parseCachedTabs, so network results pass whatever the last
        // cache parse left, which is false if the cache was never read.
        view.showTabs(list, hasTabs);
    }

    private void loadCachedTabs() {
        // Parsing the cached JSON runs on a background thread; showTabsAsync hops back to the UI
        // thread.
        ThreadUtils2.runInBackground(() -> parseCachedTabs());
    }

    private void parseCachedTabs() {
        if (cacheModel == null) return;
        String tabsJsonStr = cacheModel.getTabsJson();
        // With no cached JSON nothing is shown and hasTabs keeps its previous value.
        if (TextUtils.isEmpty(tabsJsonStr)) return;

        try {
            List<MainTabBean> cachedTabs = JSON.parseArray(tabsJsonStr, MainTabBean.class);
            hasTabs = cachedTabs != null && !cachedTabs.isEmpty();
            showTabsAsync(cachedTabs);
        } catch (Exception e) {
            // A parse error is only printed; the view gets no tabs and hasTabs is unchanged.
            e.printStackTrace();
        }
    }

    private void saveDefaultConfig() {
        // Only shows a toast with a decoded message; requestTabs calls it on failure when
        // showErrorOnFailure is true.
        ToastUtils2.showToast(context,
                StringDecoder.decode(""));
    }

    private void handleFloatWindow(FloatWindowABManager manager, FloatWindowABBean floatWindowBean) {
        if (view == null) return;
        // Default-group configs are ignored; other groups are handled on the UI thread by
        // showFloatWindowTimes.
        if (manager.isDefaultGroup(floatWindowBean)) return;

        ThreadUtils2.runOnUiThread(() -> showFloatWindowTimes(manager, floatWindowBean));
    }

    private void onContextReady(@Nullable Context context) {
    }

    private void requestTabs(boolean showErrorOnFailure, boolean showTabsOnSuccess) {
        GuideRewardApi.requestMainTabs(new IResponse<List<MainTabBean>>() {

            @Override
            public void onSuccess(List<MainTabBean> mainTabs) {
                handleTabs(mainTabs);
            }

            private void handleTabs(List<MainTabBean> mainTabs) {
                // Only non-null results are cached, so a later failure can still fall back to the
                // last good list.
                if (mainTabs != null && cacheModel != null) {
                    cacheModel.saveTabsJson(JSON.toJSONString(mainTabs));
                }
                if (showTabsOnSuccess) {
                    showTabsAsync(mainTabs);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the cached list is shown instead, and a toast follows only when the
                // caller asked for it.
                loadCachedTabs();
                if (showErrorOnFailure) {
                    saveDefaultConfig();
                }
            }
        });
    }

    private void handleFloatWindowTab(FloatWindowABManager manager, String triggerName, FloatWindowABBean bean) {
        // Default group — skip
        if (manager.isDefaultGroup(bean)) return;

        ThreadUtils2.runOnUiThread(() -> applySignTab(manager, bean, triggerName));
    }

    private void applySignTab(FloatWindowABManager manager, FloatWindowABBean bean, String triggerName) {
        if (detached) return;
        if (!manager.isTargetGroup(bean)) return;
        // For target-group users the float window is shown for every trigger except the one
        // matching the decoded name, where it is hidden.
        boolean visible = !triggerName.equals(StringDecoder.decode(""));
        view.setFloatWindowVisible(visible);
    }

    private void showFloatWindowTimes(FloatWindowABManager manager, FloatWindowABBean bean) {
        if (detached) return;
        // Target-group users see the window with the configured times; any other non-default group
        // hides it.
        if (manager.isTargetGroup(bean)) {
            view.showFloatWindowTimes(bean.getTimes());
        } else {
            view.setFloatWindowVisible(false);
        }
    }

    public boolean isSpecialTab(int type) {
        // Reports types 5 and 6 as special; handleTabClick acts only on type 6.
        return (type == 5 || type == 6);
    }

    /**
     * Tell the presenter which tab position the user just selected so it can track
     * the sign-tab visibility.
     */
    public void onTabSelected(int position) {
        // Positions are compared with the indexes recorded by createTabFragments; while
        // fuLiTabIndex is -1 no position matches, so the sign tab is reported hidden.
        TabState.isFuLiTabSelected = (position == fuLiTabIndex);
        TabState.isWelfareTabSelected = (position == welfareTabIndex);
        SignTimerController.getInstance(context)
                .setSignTabVisible(TabState.isFuLiTabSelected);
    }

    /**
     * 拿到对应广告信息，如果有就走对应广告流程
     *
     * @param bean
     * @param context
     */
    public boolean handleAdTab(@NonNull MainTabBean bean, Context context) {
        // Only type 4 beans open an ad launch page using the bean's style; an exception while
        // opening returns false, as does every other type.
        if (bean != null) {
            if (bean.getType() == 4) {
                try {
                    AdCoreFacade.openLaunchPage(context, bean.getStyle());
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        }
        return false;
    }

}
