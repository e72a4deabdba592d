package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The app widget shows the views of the generator that the host gives the widget API, with its new data at the
 * next update; a click on it opens the app, and the shell widget opens the screen set as its click target. The
 * widget guide dialog keeps its texts when its screen is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void widgetsShowTheirViewsAndClicksOpenTheirScreens() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        WidgetApi.setWidgetViewGenerator(DemoWidgetViewController.getGenerator(app));
        int widget = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        DemoWidgetViewController.getWidgetUpdater(app)
                .updateWidget(new DemoWidgetViewController.Builder()
                        .part1Title("Sunny").air("Good").icon1Res(R.mipmap.energy_bottle).icon2Res(R.mipmap.icon_jindou).build());
        // the system's update broadcast for the widget, handed to its provider (Robolectric's widget host keeps no
        // provider-wide updates, and its broadcasts would reach the shell widget's provider as well)
        new NewAppWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widget}));
        assertEquals("Sunny", ((TextView) widgets.getViewFor(widget).findViewById(R.id.tv_title_1)).getText().toString());
        assertEquals("Good", ((TextView) widgets.getViewFor(widget).findViewById(R.id.tv_air)).getText().toString());

        widgets.getViewFor(widget).findViewById(R.id.fl_root).performClick();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(launch.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());

        WidgetApi.setEmptyWidgetClickTarget(app, WithdrawActivity.class);
        int shell = widgets.createWidget(EmptyWidget.class, R.layout.empty_widget);
        widgets.getViewFor(shell).findViewById(R.id.root).performClick();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGuideDialogKeepsItsTextsWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        WidgetGuideDialog.show(screen.get().getSupportFragmentManager(), new WidgetGuideDialog.Builder().setTitle("Add it"), null);
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        WidgetGuideDialog dialog = (WidgetGuideDialog) screen.get().getSupportFragmentManager()
                .findFragmentByTag(WidgetGuideDialog.class.getSimpleName());
        assertEquals("Add it", ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString());
    }
}
