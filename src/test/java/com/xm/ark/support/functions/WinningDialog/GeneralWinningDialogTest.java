package com.xm.ark.support.functions.WinningDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web bridge's winning dialog ({@code AdCoreFacade.showWinningDialogForPath}) opens through the support
 * service; the dialog shows the reward of its data and closes from its close button. The service puts the data and the
 * ad path under the same hidden key (the path wins), so the dialog is then started with its data alone, as the action
 * dispatcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralWinningDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsItsRewardAndCloses() throws Exception {
        AdCoreFacade.showWinningDialogForPath(new JSONObject().put("", "{\"reward\":88}").toString(), new SceneAdPath());
        assertEquals(GeneralWinningDialog.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Intent intent = new Intent(app, GeneralWinningDialog.class)
                .putExtra(GeneralWinningDialog.CONFIG_STRING, "{\"reward\":88,\"closeType\":0}");
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("88", ((TextView) dialog.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());

        dialog.findViewById(R.id.sceneAdSdk_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aSignInAnswerToShowTheCloseAdClosesADialogWithoutOne() {
        Intent intent = new Intent(app, GeneralWinningDialog.class).putExtra(GeneralWinningDialog.CONFIG_STRING, "{\"reward\":88}");
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        SignInShowAdBean show = new SignInShowAdBean();
        show.setIsShow(1);
        EventBus.getDefault().post(new SignInShowAdEvent(1, show));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
    }
}
