package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obraren.step_obraren.R;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.DebugPanel;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * J19: the host opens the debug menu (once the device grants the permission it asks for) with its five pages; the ad
 * page starts the splash and feed test screens, and the self-check page reports the ad networks' SDK versions.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void menuOpensItsPagesAndTheAdTestScreens() throws Exception {
        giveTheSdkItsServices();
        String permission = StringDecoder.decode("");
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = new String[]{permission};
        shadowOf(app).grantPermissions(permission);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        new DebugMenuLauncher(host).requestPermissionAndShow();
        ViewGroup menu = openPanel();
        // log, information (16 rows), overrides (6 rows), ad test, self-check
        assertEquals(5 + 16 + 6, menu.getChildCount());

        menu.getChildAt(25).performClick();
        ViewGroup adPage = openPanel();
        assertEquals(1 + 4, adPage.getChildCount());
        enter(adPage, 1, "10086");
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashTestActivity.class.getName(), splash.getComponent().getClassName());
        SplashTestActivity splashScreen = Robolectric.buildActivity(SplashTestActivity.class, splash).setup().get();
        assertEquals("10086", ((TextView) splashScreen.findViewById(com.xm.ark.R.id.test_ad_num)).getText().toString());

        enter(adPage, 2, "20010");
        Intent feed = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedTestDialogActivity.class.getName(), feed.getComponent().getClassName());
        FeedTestDialogActivity feedScreen = Robolectric.buildActivity(FeedTestDialogActivity.class, feed).setup().get();
        feedScreen.findViewById(com.xm.ark.R.id.iv_close).performClick();
        assertTrue(feedScreen.isFinishing());

        menu.getChildAt(26).performClick();
        ViewGroup checkPage = openPanel();
        String appIds = ((TextView) checkPage.getChildAt(2)).getText().toString();
        assertTrue(appIds, appIds.contains(app.getString(R.string.core_csj_app_id)));
        // no ad network's SDK version can be read here, so each is listed as missing
        String errors = ((TextView) checkPage.getChildAt(3)).getText().toString();
        assertTrue(errors, errors.contains("CSJ") && errors.contains("BAIDU"));
    }

    /**
     * The SDK's start does not run ModuleService.init yet, and the SDK's own module service and user service wait under
     * src/pending ([core]): the test registers the in-app purchase service as init would, and the other two answering
     * defaults (no signed-in user).
     */
    @SuppressWarnings("unchecked")
    private void giveTheSdkItsServices() throws Exception {
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        Map<String, Object> services = (Map<String, Object>) field.get(null);
        InnerBuyService innerBuy = new InnerBuyService();
        innerBuy.init(app);
        services.putIfAbsent(IInnerBuyService.class.getCanonicalName(), innerBuy);
        for (Class<?> service : new Class<?>[]{IUserService.class, IModuleSceneAdService.class}) {
            services.putIfAbsent(service.getCanonicalName(), Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{service}, (proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0
                            : method.getReturnType() == boolean.class ? (Object) false : null));
        }
    }

    private ViewGroup openPanel() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugPanel.PanelActivity.class.getName(), intent.getComponent().getClassName());
        Activity panel = Robolectric.buildActivity(DebugPanel.PanelActivity.class, intent).setup().get();
        ViewGroup content = panel.findViewById(android.R.id.content);
        return (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
    }

    private static void enter(ViewGroup page, int row, String text) {
        page.getChildAt(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
