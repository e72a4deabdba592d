/*
 * Gives SDK dialogs a 200 ms fade. onCreate sets the subclass's layout and then calls init, show
 * starts a fade-in on the window's content view, and dismiss runs a fade-out before the dialog
 * really closes.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * A dialog of the SDK whose content fades in when it shows and fades out when it closes. Subclasses give the
 * layout and set up its views in {@link #init()}.
 */
public abstract class AnimationDialog extends Dialog {
    private static final long ANIMATION_MILLIS = 200;

    public AnimationDialog(Context context) {
        super(context);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // init runs after setContentView, so subclasses can find their views in it.
        init();
    }

    @Override
    public void show() {
        super.show();
        View content = findViewById(android.R.id.content);
        if (content != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(ANIMATION_MILLIS);
            content.startAnimation(fadeIn);
        }
    }

    @Override
    public void dismiss() {
        View content = findViewById(android.R.id.content);
        // With no content view, or a dialog that isn't showing, there is nothing to fade, so it
        // closes at once.
        if (content == null || !isShowing()) {
            super.dismiss();
            return;
        }
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(ANIMATION_MILLIS);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Goes through dismissNoAnimation rather than dismiss, since the overridden
                // dismiss would start another fade-out and the dialog would never close.
                dismissNoAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(fadeOut);
    }

    /** Closes at once. */
    public void dismissNoAnimation() {
        // Calls the base Dialog's dismiss, skipping the fade.
        super.dismiss();
    }
}
