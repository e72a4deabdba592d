/*
 * Supplies one shared controller that acts as both the widget view generator and the widget
 * updater. The first call to getGenerator or getWidgetUpdater creates it with the application
 * context. bindViews fills the layout's texts and icons from the current WidgetData, building a
 * default set through Builder on first use, and attaches the base class's default click intent to
 * the root view. updateWidget swaps in new data and asks the base class to refresh, so the next
 * bind shows the new values. WidgetData can only be created through Builder, and its fields are
 * read directly by this controller.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 一个widget样例。
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {
    
    /**
     * Application context captured when the singleton is created; used for the click intent and
     * for refresh notifications.
     */
    private Context context;
    
    /**
     * Null until the first bind or updateWidget call; once set, bindViews uses it instead of
     * building defaults.
     */
    private WidgetData widgetData;
    
    /**
     * Shared by getGenerator and getWidgetUpdater, so both return the same object.
     */
    private static DemoWidgetViewController instance;
    
    /**
     * Private, so instances exist only through getSharedView.
     */
    private DemoWidgetViewController(Context context) {
        this.context = context;
    }
    
    public static IWidgetViewGenerator getGenerator(Context context) {
        return getSharedView(context);
    }
    
    public static IWidgetUpdater getWidgetUpdater(Context context) {
        return getSharedView(context);
    }
    
    /**
     * Only the context from the first call is kept; later callers' contexts are ignored. Storing
     * the application context keeps the long-lived singleton from holding an activity.
     */
    private static BaseWidgetView getSharedView(Context context) {
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        
        return instance;
    }
    
    @Override
    protected int getLayoutRes() {
        return R.layout.layout_cus_widget_2;
    }
    
    @Override
    protected void bindViews(RemoteViews views) {
        // Build defaults lazily so a bind before any updateWidget still has values, while data set
        // by an earlier updateWidget is kept.
        if (widgetData == null) {
            widgetData = buildWidgetData();
        }
        
        views.setTextViewText(R.id.tv_title_1, widgetData.part1Title);
        views.setTextViewText(R.id.tv_title_2, widgetData.part2Title);
        
        views.setImageViewResource(R.id.iv_part_1, widgetData.icon1Res);
        views.setImageViewResource(R.id.iv_part_2, widgetData.icon2Res);
        
        views.setTextViewText(R.id.tv_temp_1, widgetData.temp1);
        views.setTextViewText(R.id.tv_weather_1, widgetData.weather1);
        
        views.setTextViewText(R.id.tv_temp_2, widgetData.temp2);
        views.setTextViewText(R.id.tv_weather_2, widgetData.weather2);
        
        views.setTextViewText(R.id.tv_air, widgetData.air);
        
        // 绑定演示
        
        PendingIntent pendingIntent = generateDefaultClickPendingIntent(context);
        // A click anywhere on the root layout fires the base class's default intent.
        views.setOnClickPendingIntent(R.id.fl_root, pendingIntent);
    }
    
    /**
     * Default content: two fixed mipmap icons, with every text produced by StringDecoder.
     */
    private WidgetData buildWidgetData() {
        return new Builder()
                .icon1Res(R.mipmap.energy_bottle)
                .icon2Res(R.mipmap.icon_jindou)
                .part1Title(StringDecoder.decode(""))
                .part2Title(StringDecoder.decode(""))
                .temp1(StringDecoder.decode(""))
                .temp2(StringDecoder.decode(""))
                .weather1(StringDecoder.decode(""))
                .weather2(StringDecoder.decode(""))
                .air(StringDecoder.decode(""))
                .build();
    }
    
    @Override
    public void updateWidget(Object data) {
        // Any object other than a WidgetData throws ClassCastException here. A null is accepted
        // and makes the next bind rebuild the defaults.
        widgetData = (WidgetData) data;
        // The base class refresh leads to bindViews, which reads the field that was just assigned.
        notifyWidgetDataChange(context);
    }
    
    @Override
    public void onEnable(Context context, int widgetCode) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + widgetCode;
    }
    
    @Override
    public void onDisable(Context context, int widgetCode) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + widgetCode;
    }
    
    /**
     * Value holder whose fields are set only from a Builder. The enclosing controller reads them
     * through private access.
     */
    public static class WidgetData {
        private String part1Title;
        private String part2Title;
        
        private int icon1Res;
        private int icon2Res;
        
        private String temp1;
        private String weather1;
        
        private String temp2;
        private String weather2;
        
        private String air;
        
        /**
         * Each builder field is copied once, so later changes to the builder do not affect this
         * instance.
         */
        private WidgetData(Builder builder) {
            this.part1Title = builder.part1TitleText;
            this.part2Title = builder.part2TitleText;
            this.temp1 = builder.temp1Text;
            this.temp2 = builder.temp2Text;
            this.weather1 = builder.weather1Text;
            this.weather2 = builder.weather2Text;
            this.air = builder.airText;
            this.icon1Res = builder.icon1ResId;
            this.icon2Res = builder.icon2ResId;
        }
        
    }
    
    /**
     * Every setter returns the builder for chaining. Texts left unset stay null and icons left
     * unset stay 0. Each build call creates a new WidgetData.
     */
    public final static class Builder {
        private String part1TitleText;
        private String part2TitleText;
        private String temp1Text;
        private String temp2Text;
        private String weather1Text;
        private String weather2Text;
        private String airText;
        private int icon1ResId;
        private int icon2ResId;
        
        public Builder part1Title(String text) {
            this.part1TitleText = text;
            return this;
        }
        
        public Builder part2Title(String text) {
            this.part2TitleText = text;
            return this;
        }
        
        public Builder temp1(String text) {
            this.temp1Text = text;
            return this;
        }
        
        public Builder temp2(String text) {
            this.temp2Text = text;
            return this;
        }
        
        public Builder weather1(String text) {
            this.weather1Text = text;
            return this;
        }
        
        public Builder weather2(String text) {
            this.weather2Text = text;
            return this;
        }
        
        public Builder air(String text) {
            this.airText = text;
            return this;
        }
        
        public Builder icon1Res(int res) {
            this.icon1ResId = res;
            return this;
        }
        
        public Builder icon2Res(int res) {
            this.icon2ResId = res;
            return this;
        }
        
        public WidgetData build() {
            return new WidgetData(this);
        }
        
    }
}
