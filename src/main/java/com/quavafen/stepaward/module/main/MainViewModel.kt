/*
 * Turns a shortcut or widget launch into a page choice on the main ViewPager. Nothing happens when
 * the parcel is null. The two wifi ids go to page 0. The scanner id starts A/B test 363 and picks
 * the page inside its callback. Any other id picks the first tab whose url contains the parcel's
 * tabPath. The class keeps no state, so every input comes in as a parameter.
 */
package com.quavafen.stepaward.module.main

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.quavafen.stepaward.business.ab.CommonABTestManager
import com.quavafen.stepaward.business.shortcut.ShortcutParcel
import com.quavafen.stepaward.business.shortcut.ShortcutType
import com.quavafen.stepaward.module.main.bean.MainTabBean
import com.obraren.step_obraren.StringDecoder

class MainViewModel : ViewModel() {

    fun handleShortcut(parcel: ShortcutParcel?, tabs: List<MainTabBean>, mainViewPager: ViewPager) {
        parcel?.let { shortcutParcel ->
            val tabPath = if (TextUtils.isEmpty(shortcutParcel.tabPath)) StringDecoder.decode("") else shortcutParcel.tabPath
            when (shortcutParcel.id) {
                ShortcutType.WIDGET_WIFI,
                ShortcutType.WIDGET_WIFI_LINK -> {
                    mainViewPager.currentItem = 0
                }
                ShortcutType.WIDGET_SCANNER -> {
                    // The page changes only when CommonABTestManager invokes this callback, not
                    // during handleShortcut itself.
                    CommonABTestManager.requestABTest(
                        363
                    ) { key, url ->
                        selectTabByUrl(tabs, mainViewPager, key, url)
                    }
                }
                else -> {
                    // Tabs with a null url never match. If no tab matches, the index is -1 and the
                    // current page stays. For example, with tab urls ["a", "b/x"] and tabPath "x",
                    // page 1 is selected.
                    val index = tabs.indexOfFirst { it.url?.contains(tabPath) == true }
                    if (index != -1) {
                        mainViewPager.currentItem = index
                    }
                }
            }
        }
    }

    companion object {
        private fun selectTabByUrl(tabs: List<MainTabBean>,
                                   mainViewPager: ViewPager, key: Int, url: String) {
            // The choice depends only on url, and key is not read. A matching url selects the
            // first tab containing a second decoded constant, and the page stays as it is if none
            // has it. Any other url resets to page 0.
            if (StringDecoder.decode("") == url) {
                val index = tabs.indexOfFirst { it.url?.contains(StringDecoder.decode("")) == true }
                if (index != -1) {
                    mainViewPager.currentItem = index
                }
            } else {
                mainViewPager.currentItem = 0
            }
        }
    }

}
