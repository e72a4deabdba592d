package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.xm.ark.model.event.NotifyChangeForegroundEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK start's activity tracker: the page in front is the SDK's top activity, and the app's first started page and
 * its last stopped one tell the foreground (1) and background (2) on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {
    private final List<Integer> states = new ArrayList<>();

    @Subscribe
    public void onForeground(NotifyChangeForegroundEvent event) {
        states.add(event.getWhat());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void frontPageIsTheTopActivityAndTheAppTellsForegroundAndBackground() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), AdCoreFacade.getTopActivity());

        first.pause().stop();
        second.pause().stop().destroy();
        assertEquals(List.of(1, 2), states);
        assertNull(AdCoreFacade.getTopActivity());
    }
}
