package com.quavafen.stepaward;

import android.content.Context;

import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.router.TnProvider;
import com.obraren.tool.router.UnProvider;
import com.obraren.tool.router.VnProvider;

import java.util.Locale;

/**
 * What this app hands to the tool SDK (RouterServiceManager): its server addresses, which are settings
 * ({@code R.string.tool_base_url}, overridden by the system property {@code tool.baseUrl}; {@code R.string.tool_sensors_url}),
 * its name, the signed-in user's token, and its product id, channel and network mode (the ad SDK's settings,
 * res/values/core_settings.xml). Other ids and keys that the app was given by its servers are not known here and stay empty.
 */
public class AppServerSettings implements UnProvider, TnProvider, VnProvider {

    private final Context context;

    public AppServerSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    private String baseUrl() {
        return System.getProperty("tool.baseUrl", context.getString(R.string.tool_base_url));
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public String getPrdId() {
        return context.getString(R.string.core_prdid);
    }

    @Override
    public String getAppKey() {
        return "";
    }

    @Override
    public String getAppSecret() {
        return "";
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public String getUserToken() {
        String token = RequestBuilder.getAccessToken();
        return token == null ? "" : token;
    }

    @Override
    public String getChannelId() {
        return context.getString(R.string.core_channel);
    }

    @Override
    public int getNetMode() {
        return context.getResources().getInteger(R.integer.core_net_mode);
    }

    @Override
    public String getStagingBaseUrl() {
        return baseUrl();
    }

    @Override
    public String getReleaseBaseUrl() {
        return baseUrl();
    }

    @Override
    public String getStagingHost() {
        return baseUrl();
    }

    @Override
    public String getReleaseHost() {
        return baseUrl();
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getTestUrl() {
        return baseUrl();
    }

    @Override
    public String getProdUrl() {
        return baseUrl();
    }

    @Override
    public String getDefaultChannel() {
        return context.getString(R.string.core_channel);
    }

    @Override
    public String getServerUrl() {
        return context.getString(R.string.tool_sensors_url);
    }

    @Override
    public String getTestServerUrl() {
        return context.getString(R.string.tool_sensors_url);
    }

    @Override
    public String getProductName() {
        return context.getString(R.string.app_name);
    }

    @Override
    public String getTnId() {
        return "";
    }

    @Override
    public boolean isVirtualLocation() {
        return false;
    }

    @Override
    public boolean isFakeLocation() {
        return false;
    }
}
