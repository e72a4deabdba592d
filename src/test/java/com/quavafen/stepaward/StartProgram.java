/*
 * start builds the first Intent, either from the manifest's launcher or from -Dstart. show
 * launches the screen with Robolectric and lets it settle. show then prints its visible texts,
 * saves a PNG and answers any dialogs. After that, start follows the intents each screen starts,
 * up to MAX_SCREENS. With no -Dstart it also shows every entry of ROUTES, printing rather than
 * throwing when one fails. intentFor turns a route or class name into an Intent, wrapping
 * fragments in FragmentHostActivity. The counter shown numbers every screen across the run.
 */
package com.quavafen.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the program under Robolectric. The Application comes from the manifest; then it starts
 * the launcher activity, or the route, activity or fragment named by -Dstart, and follows each screen that one opens. For
 * each screen it prints the texts that it shows and saves a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
    /**
     * Caps one chain of screens, counting the first: the loop runs i from 1 to 5, so at most 6 are
     * shown before the routes.
     */
    private static final int MAX_SCREENS = 6;
    /**
     * Resolved against the working directory the tests run in.
     */
    private final File screens = new File("target/screens");
    /**
     * Prefixed to each file name so PNGs sort in the order shown, e.g. 1-LaunchActivity,
     * 2-MainActivity.
     */
    private int shown;

    /** Hosts a fragment that is started by name or route. */
    public static class FragmentHostActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new android.widget.FrameLayout(this));
            ((View) getWindow().getDecorView().findViewById(android.R.id.content)).setId(android.R.id.content);
            try {
                // The fragment extra holds the class name set by intentFor. Any reflective failure
                // is rethrown, so that screen's setup fails and is reported.
                Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra("fragment")).newInstance();
                // commitNow creates the fragment's view before setup returns, so show captures it.
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The tree's clear-text route paths (@Route): the start command opens each after the launcher's screens. */
    private static final String[] ROUTES = {"/traffic/TrafficKingControlFrg", "/traffic/TestFlowSpeedFragment",
            "/traffic/FiveGFragment", "/traffic/TrafficMineFragment", "/cike/CikeHomeFragment", "/wifi/SafetyDetectFragment",
            "/wifi/CommonWebViewFragment", "/wifi/CommonWebViewActivity", "/common/CommonWebActivity",
            "/business/NewFakeFragment"};

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        screens.mkdirs();
        // Trimmed, so a blank value also means the launcher.
        String target = System.getProperty("start", "").trim();
        Intent intent;
        if (target.isEmpty()) {
            // Null when the manifest declares no launcher activity, in which case nothing runs.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("The manifest names no launcher activity yet.");
                return;
            }
        } else {
            intent = intentFor(app, target);
        }
        Activity activity = show(intent);
        for (int i = 1; i < MAX_SCREENS && activity != null; i++) {
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // followed once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                // With no further intent the chain ends; a message is printed only if the screen
                // closed itself.
                if (activity.isFinishing()) {
                    System.out.println("== " + activity.getClass().getSimpleName() + " closed and opened no other screen");
                }
                break;
            }
            activity = show(next);
        }
        if (target.isEmpty()) {
            // Routes are shown only for the launcher run. Each failure is caught so one broken
            // route does not stop the rest.
            for (String route : ROUTES) {
                try {
                    show(intentFor(app, route));
                } catch (NoRouteFoundException e) {
                    System.out.println("== route " + route + ": its class is not in the build yet");
                } catch (Exception e) {
                    System.out.println("== route " + route + ": failed: " + e);
                }
            }
        }
    }

    private Intent intentFor(Application app, String target) throws ClassNotFoundException {
        Class<?> type;
        // A leading slash marks an ARouter path: completion looks up its destination class.
        // Anything else is taken as a class name.
        if (target.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(target);
            LogisticsCenter.completion(postcard);
            type = postcard.getDestination();
        } else {
            type = Class.forName(target);
        }
        // A fragment cannot be started as an activity, so it is hosted by FragmentHostActivity
        // under its class name.
        if (Fragment.class.isAssignableFrom(type)) {
            return new Intent(app, FragmentHostActivity.class).putExtra("fragment", type.getName());
        }
        return new Intent(app, type);
    }

    private Activity show(Intent intent) throws Exception {
        // asSubclass throws ClassCastException when the component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so its views exist.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Settling before reading views lets delayed and network-driven work fill them in.
        settle(intent.getComponent().getClassName());
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        String fragment = intent.getStringExtra("fragment");
        // A hosted fragment is named by the part of its class name after the last dot: com.a.Foo
        // as the 3rd screen gives 3-Foo.
        String name = ++shown + "-" + (fragment == null ? type.getSimpleName()
                : fragment.substring(fragment.lastIndexOf('.') + 1));
        System.out.println("== screen " + name);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        save(root, new File(screens, name + ".png"));
        // Dialogs are handled after the screen is saved, so its PNG shows the screen as first
        // opened.
        answerDialogs(name, intent.getComponent().getClassName());
        return activity;
    }

    /**
     * A dialog that the screen shows (the privacy agreement on the first start) is printed and saved like a screen,
     * then answered as a new user would: "agree".
     */
    private void answerDialogs(String screen, String current) throws Exception {
        // At most three dialogs per screen, named screen-dialog1 to screen-dialog3.
        for (int i = 1; i <= 3; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may be an earlier one already dismissed, hence the isShowing
            // check.
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            View root = dialog.getWindow().getDecorView();
            String name = screen + "-dialog" + i;
            System.out.println("== dialog " + name);
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            for (String text : texts) {
                System.out.println("  " + text);
            }
            save(root, new File(screens, name + ".png"));
            // Looks the agree id up by name in the dialog's package; a dialog without such a view
            // ends the loop below.
            View agree = root.findViewById(dialog.getContext().getResources()
                    .getIdentifier("agree", "id", dialog.getContext().getPackageName()));
            if (agree == null) {
                return;
            }
            System.out.println("  (agree)");
            agree.performClick();
            // Settling after the click lets the answer take effect before the next dialog is
            // looked for.
            settle(current);
        }
    }

    /**
     * Lets the screen run: the main looper's clock goes on, and background work (network answers) gets real time to
     * come back, until the screen opens another one or a few seconds have passed.
     */
    private void settle(String current) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // 40 rounds of 250 ms looper time and 100 ms real sleep: 10 s on the looper clock and at
        // least 4 s of wall time.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // peek leaves the intent queued, so the caller's getNextStartedActivity still finds
            // it.
            Intent next = shadowOf(app).peekNextStartedActivity();
            // A start of the current screen's own class does not end the wait.
            if (next != null && !current.equals(next.getComponent().getClassName())) {
                return;
            }
            Thread.sleep(100);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // INVISIBLE and GONE views are skipped with all their children, since this returns before
        // recursing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // A view that was never laid out has zero size. The fallback 720 by 1280 px matches the
        // configured 360 by 640 dp at xhdpi, which is 2 px per dp.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling white first keeps transparent areas white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file.getPath());
    }
}
