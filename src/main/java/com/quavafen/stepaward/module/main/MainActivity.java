/*
 * Hosts the tab pages in a ViewPager with a bar of equal-width text titles below, both rebuilt
 * each time the presenter hands over a tab list through showTabs. The activity passes its resume,
 * pause and destroy on to the presenter, and each page change to presenter.onTabSelected before
 * recolouring the bar. A tab click goes to the presenter's handlers first, and a launcher shortcut
 * in the intent is applied after each tab build and on every new intent.
 */
package com.quavafen.stepaward.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.obraren.step_obraren.R;
import com.obraren.step_obraren.StringDecoder;
import com.quavafen.stepaward.business.shortcut.ShortcutParcel;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;
import com.rn.app.utils.IntentListenerRegistry;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabPresenter;

/**
 * The main screen: the tabs that {@link MainTabPresenter} builds (server list, else the cached one), one page each in a
 * pager with a tab bar below; the float-window entry of the A/B test; a launcher shortcut selects its tab
 * ({@link MainViewModel}).
 */
public class MainActivity extends AppCompatActivity implements MainView {
    private MainTabPresenter presenter;
    private MainViewModel viewModel;
    private ViewPager pager;
    private LinearLayout tabBar;
    /**
     * Starts empty, so a shortcut arriving through onNewIntent before the first tab list is
     * matched against no tabs rather than null.
     */
    private List<MainTabBean> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_main);
        pager = findViewById(R.id.start_main_pager);
        tabBar = findViewById(R.id.start_main_tab_bar);
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.onTabSelected(position);
                refreshView();
            }
        });
        // The view methods below use pager, tabBar and viewModel, so all three are set before the
        // presenter is created and started.
        presenter = new MainTabPresenter(this, this);
        presenter.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IntentListenerRegistry.dispatchNewIntent(intent);
        handleShortcut(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showTabs(List<MainTabBean> list, boolean isOpenAd) {
        List<Fragment> fragments = presenter.createTabFragments(list);
        // A null or empty fragment list returns early, leaving the previous tabs, pages and bar in
        // place rather than blanking the screen.
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        tabs = list;
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A limit equal to the page count keeps every page alive, e.g. with four tabs none is
        // destroyed by swiping.
        pager.setOffscreenPageLimit(fragments.size());
        tabBar.removeAllViews();
        // The bar is built from list while the pager holds fragments, so tab i shows page i only
        // when the presenter returns one fragment per tab, in order.
        for (int i = 0; i < list.size(); i++) {
            final MainTabBean tab = list.get(i);
            final int position = i;
            TextView item = new TextView(this);
            item.setGravity(Gravity.CENTER);
            item.setText(tab.getTitle());
            item.setOnClickListener(v -> {
                // The pager moves only when both presenter handlers return false; a tab that
                // either handler takes keeps the current page and colours.
                if (!presenter.handleAdTab(tab, this) && !presenter.handleTabClick(this, tab.getType())) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly, e.g. a quarter each for four tabs.
            tabBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // After the rebuild the presenter and the tab colours are brought in line with the pager's
        // current item, as the page listener would do.
        presenter.onTabSelected(pager.getCurrentItem());
        refreshView();
        // The launch intent's shortcut is applied only now, once tabs and pages exist to select.
        handleShortcut(getIntent());
    }

    private void handleShortcut(Intent intent) {
        ShortcutParcel parcel = intent.getParcelableExtra(StringDecoder.decode(""));
        viewModel.handleShortcut(parcel, tabs, pager);
    }

    @Override
    public void setStepCount(int count) {
        // the toolbox's main screen shows no step count
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        findViewById(R.id.start_main_loading).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Marks the selected tab in the tab bar. */
    @Override
    public void refreshView() {
        // Colours by child index, so the bar must hold exactly the TextViews added in showTabs,
        // one per pager position.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == pager.getCurrentItem() ? R.color.start_tab_selected : R.color.start_tab_normal));
        }
    }

    @Override
    public void setFloatWindowVisible(boolean visible) {
        findViewById(R.id.start_main_float_window).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFloatWindowTimes(int times) {
        // Setting a count also makes the float window visible, with no call to
        // setFloatWindowVisible.
        TextView floatWindow = findViewById(R.id.start_main_float_window);
        floatWindow.setText(getString(R.string.start_float_window_times, times));
        floatWindow.setVisibility(View.VISIBLE);
    }
}
