package com.quavafen.stepaward.module.main.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.step_obraren.R;

/**
 * What the main screen keeps between starts: the last tab list from the server (JSON) and the "my view" pop-up
 * setting. Before the server has ever answered, the tab list is the app's default one ({@code R.string.start_main_tabs}).
 */
public class MainCacheDataModel {
    private static final String PREFS = "main_cache";
    private static final String KEY_TABS = "tabs";
    private static final String KEY_POP_UPS = "my_view_pop_ups";
    private static final String KEY_POP_UPS_NUM = "my_view_pop_ups_num";

    private final Context context;
    private final SharedPreferences prefs;

    public MainCacheDataModel(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getTabsJson() {
        return prefs.getString(KEY_TABS, context.getString(R.string.start_main_tabs));
    }

    public void saveTabsJson(String json) {
        prefs.edit().putString(KEY_TABS, json).apply();
    }

    public void saveMyViewPopUps(boolean popUps, int num) {
        prefs.edit().putBoolean(KEY_POP_UPS, popUps).putInt(KEY_POP_UPS_NUM, num).apply();
    }
}
