/*
 * Checks that handleShortcut moves a pager to the tab that a shortcut names. Tabs carry only a
 * URL, and each pager has a stub adapter of plain views so that its current item can change. A
 * red-packet shortcut with path "/mine" moves the pager from 0 to 2, the tab whose URL ends in
 * "/mine". A wifi widget shortcut with path "/speed" moves it from 2 to 0, not to index 1 where
 * "/speed" sits, so that kind is resolved without its path.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.business.shortcut.ShortcutParcel;
import com.quavafen.stepaward.business.shortcut.ShortcutType;
import com.quavafen.stepaward.module.main.bean.MainTabBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** A launcher shortcut selects the main tab it names (by its kind, or by the tab's url). */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {

    private static MainTabBean tab(String url) {
        MainTabBean tab = new MainTabBean();
        tab.setUrl(url);
        return tab;
    }

    /**
     * ViewPager ignores setCurrentItem without an adapter that has pages, so this stub supplies
     * pages of plain views; current sets the starting page.
     */
    private static ViewPager pager(int pages, int current) {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its own view, as instantiateItem returns the added view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }
        });
        pager.setCurrentItem(current);
        return pager;
    }

    @Test
    public void shortcutSelectsItsTab() {
        List<MainTabBean> tabs = Arrays.asList(tab("https://a/home"), tab("https://a/speed"), tab("https://a/mine"));
        MainViewModel model = new MainViewModel();

        ViewPager byUrl = pager(3, 0);
        // The path "/mine" matches the third tab's URL, so the pager moves from 0 to 2.
        model.handleShortcut(new ShortcutParcel(ShortcutType.SHORTCUT_RED_PACKET, "red", "", "/mine", -1), tabs, byUrl);
        assertEquals(2, byUrl.getCurrentItem());

        ViewPager wifi = pager(3, 2);
        // The pager starts on 2 and ends on 0, away from the "/speed" tab at index 1.
        model.handleShortcut(new ShortcutParcel(ShortcutType.WIDGET_WIFI, "wifi", "", "/speed", -1), tabs, wifi);
        assertEquals(0, wifi.getCurrentItem());
    }
}
