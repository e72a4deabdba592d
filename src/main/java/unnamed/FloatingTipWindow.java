/*
 * Shows a single non-interactive tip overlay, with text plus an optional icon from a URL or a
 * drawable, above whichever activity is on top, and removes it again. showTip and showTipWithImage
 * both go through show, which calls dismiss first so only one tip view is held at a time. The view
 * is kept in tipView through a WeakReference, the only state that show and dismiss share. Both
 * methods look up the window manager from the current top activity on each call.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.R;
import com.obraren.tool.utils.MainThreadPoster;

import java.lang.ref.WeakReference;

/**
 * 视频提示悬浮窗
 *
 */

public class FloatingTipWindow {

    private static volatile FloatingTipWindow instance;
    /**
     * The tip's vertical offset from the top of the window: 100 dp converted to pixels once, when
     * the class loads.
     */
    private static final int yOffset = SizeUtils.dp2px(100);
    private WeakReference<View> tipView;

    private FloatingTipWindow() {
    }

    /**
     * The window is not focusable and not touchable, so touches and keys pass through to the
     * activity beneath; it is wrap_content sized at top-start with no window animation.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSPARENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = yOffset;
        params.gravity = Gravity.TOP | Gravity.START;
        params.windowAnimations = 0;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        return params;
    }

    /**
     * Returns silently for empty text, or for a network image with no path; a local image of -1
     * leaves the icon as the layout defines it.
     */
    private void show(boolean isNetImage, CharSequence text, String imagePath, @DrawableRes int localImage) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (isNetImage && TextUtils.isEmpty(imagePath)) {
            return;
        }

        // Any earlier tip is removed before the new one is inflated, so repeated calls replace the
        // tip rather than stack tips.
        dismiss();

        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }

        // The view is inflated with a null parent because addView below makes it the root of its
        // own window.
        tipView = new WeakReference<>(LayoutInflater.from(activity).inflate(R.layout.huyi_window_video_tip, null));
        TextView textView = tipView.get().findViewById(R.id.tv_message);
        textView.setText(text);

        ImageView imageView = tipView.get().findViewById(R.id.iv_icon);
        if (isNetImage) {
            Glide.with(activity).load(imagePath).into(imageView);
        } else {
            if (localImage != -1) {
                imageView.setImageResource(localImage);
            }
        }

        tipView.get().setLayoutParams(createLayoutParams());
        try {
            WindowManager manager = getWindowManager();
            // If no top activity is found at this point, the inflated view is never added but
            // tipView still refers to it; a later dismiss then only clears the reference, since
            // getParent is null.
            if (manager == null) {
                return;
            }
            manager.addView(tipView.get(), createLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WindowManager getWindowManager() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return null;
        }

        return (WindowManager) activity.getSystemService(StringDecoder.decode(""));
    }

    /**
     * Double-checked locking; because instance is volatile, another thread cannot see a partly
     * built object.
     */
    public static FloatingTipWindow getInstance() {
        if (instance == null) {
            synchronized (FloatingTipWindow.class) {
                if (instance == null) {
                    instance = new FloatingTipWindow();
                }
            }
        }

        return instance;
    }

    /**
     * 显示本地图标提示
     */
    public void showTip(CharSequence tip, @DrawableRes int resId) {
        show(false, tip, "", resId);
    }

    /**
     * 显示图标提示
     */
    public void showTipWithImage(CharSequence text, String imagePath) {
        show(true, text, imagePath, -1);
    }

    /**
     * The view is removed only while it is still attached and a window manager can be found. The
     * reference is cleared either way, so a second call returns at once.
     */
    public void dismiss() {
        if (tipView == null) {
            return;
        }

        WindowManager manager = getWindowManager();
        if (tipView.get() != null && tipView.get().getParent() != null && manager != null) {
            try {
                manager.removeView(tipView.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        View dismissed = tipView.get();
        tipView.clear();
        tipView = null;

        // only the tip dismissed here: one that show() adds meanwhile stays
        MainThreadPoster.post(() -> {
            if (tipView != null && tipView.get() == dismissed) dismiss();
        });
    }
}
