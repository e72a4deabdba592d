package com.quavafen.stepaward;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xm.ark.base.BaseApplicationProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void applicationStartsFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplicationProxy.getContext());
    }
}
