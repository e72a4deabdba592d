package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Shared by the stand-ins of the four ad SDKs under stubs/ (CSJ, GDT, Kuaishou, Baidu; ad services are not rebuilt):
 * the plain ad they all show, answers on the main thread, and the full-screen ad dialog.
 */
public final class AdStandIn {

    /** The price of every stand-in ad, in cents (fen) per thousand shows. */
    public static final int ECPM_CENTS = 100;
    /** How long a stand-in video "plays" before it counts as watched, in milliseconds. */
    public static final long VIDEO_MILLIS = 3000L;
    /** How long a stand-in splash ad stays before its countdown is over, in milliseconds. */
    public static final long SPLASH_MILLIS = 5000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** The plain ad: the word "Ad" on a solid background; a tap runs onClick. */
    public static TextView adView(Context context, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(18f);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x3B, 0x6E, 0xC8));
        view.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        return view;
    }

    /** The activity to show a full-screen ad on: the given context, else the top activity; null when there is none. */
    public static Activity activity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return ActivityUtils.getTopActivity();
    }

    /**
     * Shows a full-screen dialog with the plain ad and a "Close" button; onClose runs when it goes away. Answers
     * null, showing nothing, when there is no live activity to show it on.
     */
    public static Dialog showFullScreen(Context context, Runnable onClick, final Runnable onClose) {
        Activity activity = activity(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.addView(adView(activity, onClick), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.WHITE);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (onClose != null) {
                onClose.run();
            }
        });
        dialog.show();
        return dialog;
    }

    /** Runs the task after {@link #VIDEO_MILLIS} if the dialog is still showing then: the video was watched. */
    public static void whenWatched(final Dialog dialog, final Runnable task) {
        postDelayed(() -> {
            if (dialog.isShowing()) {
                task.run();
            }
        }, VIDEO_MILLIS);
    }

    /** Removes the view from its parent, if it has one. */
    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
