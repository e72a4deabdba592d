/*
 * Shows a small non-interactive tip as an extra window over the current top activity and removes
 * it again. show() always calls dismiss() first, so at most one tip is tracked at a time. The
 * single shared state is a weak reference to the inflated view. Both methods get the WindowManager
 * fresh from whichever activity is on top when they run, and do nothing if there is none.
 */
package com.quavafen.stepaward.module.dialog.guide.tip

import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavafen.stepaward.R
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MainThreadPoster
import java.lang.ref.WeakReference

object ForbidTipManager {

    /**
     * Held weakly so this singleton does not keep the view, and through it its activity, alive
     * after that activity is gone.
     */
    private var tipView: WeakReference<View>? = null
    /**
     * Computed once when the object is first used; on a screen with density 3 it is 300 px below
     * the top edge.
     */
    private val yOffset = SizeUtils.dp2px(100f)

    /**
     * 展示引导tip
     */
    @JvmStatic
    fun show() {
        dismiss()
        // Inflated with a null parent, so the root's layout params come from createLayoutParams
        // instead; with no top activity the method returns after the earlier tip is dismissed.
        val content = LayoutInflater.from(ActivityUtils.getTopActivity() ?: return).inflate(R.layout.layout_ad_forbid_tips, null)
        tipView = WeakReference(content)
        try {
            val manager = getWindowManager()
            if (manager == null) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return
            }
            val content = tipView?.get()
            if (content != null) {
                // Any exception from adding the window is caught and printed, so a failed show
                // leaves tipView set but nothing on screen.
                manager.addView(content, createLayoutParams())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    fun dismiss() {
        // tipView is null only before the first show or after a dismiss, so repeated dismiss calls
        // stop here.
        if (tipView == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        val manager = getWindowManager()
        val content = tipView?.get()
        // The view is removed only while attached, because a non-null parent shows it is still in
        // a window; removeView on a view the manager does not hold would throw.
        if (null != content && null != content.parent && null != manager) {
            try {
                manager.removeView(content)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Both steps run even when removal was skipped, so the state is reset whatever happened on
        // screen.
        tipView?.clear()
        tipView = null
        // only the tip dismissed here: one that show() adds meanwhile stays
        MainThreadPoster.post { if (tipView?.get() === content) dismissTask() }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Called only from the posted check, and only while no newer tip replaced the cleared one; it
     * then finds tipView null and returns at once.
     */
    private fun dismissTask() {
        dismiss()
        for (i in 0 until 10) {

        }
    }

    /**
     * The flags make the tip ignore touches and focus, so taps reach the activity beneath. It is
     * centred horizontally, placed yOffset pixels from the top, and has no window animation.
     */
    private fun createLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            format = PixelFormat.TRANSPARENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            y = yOffset
            windowAnimations = 0
            type = WindowManager.LayoutParams.TYPE_APPLICATION
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Returns null when no activity is on top; show() and dismiss() treat that as "do nothing".
     */
    private fun getWindowManager(): WindowManager? {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity == null) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return null
        }
        val manager = topActivity.getSystemService(StringDecoder.decode("")) as WindowManager
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return manager
    }
}
