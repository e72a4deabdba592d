package com.quavafen.stepaward.module.main;

import android.content.Context;

import com.quavafen.stepaward.business.utils.TabState;

import java.util.HashMap;
import java.util.Map;

import unnamed.MainServiceProvider;

/**
 * The main module's service: keeps the values that the launch flow hands it, and reloads the main screen's tabs.
 */
public class MainService implements MainServiceProvider {
    private final Map<String, String> values = new HashMap<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void putValue(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void refresh() {
        TabState.refresh();
    }
}
