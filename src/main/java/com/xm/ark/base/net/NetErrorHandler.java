/*
 * Turns a failed network result into a short toast and reports whether the failure was a Volley
 * error. Both convenience overloads feed the three-argument method, which picks a message from the
 * error's subtype, falls back to a generic network-error string, and posts the toast to the main
 * thread when called from another thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

public class NetErrorHandler {

    /**
     * Any result that is not an Exception, including null, counts as no exception, so a generic
     * message is still shown and false is returned.
     */
    public static boolean handleNetError(Context context, Object result) {
        Exception exception = null;
        if (result != null && result instanceof Exception) {
            exception = (Exception) result;
        }
        return handleNetError(context, exception, null);
    }

    public static boolean handleNetError(final Context context, Exception exception) {
        return handleNetError(context, exception, null);
    }

    /**
     * 弹出错误提示 toast
     *
     * @return 异常是否为网络请求异常（VolleyError）
     */
    public static boolean handleNetError(final Context context, Exception exception, String errorMsg) {
        if (context == null) {
            return false;
        }
        boolean handled = false;
        // For a Volley error the errorMsg argument is always replaced; it survives only for other
        // or missing exceptions.
        if ((exception != null && exception instanceof VolleyError)) {
            handled = true;
            // Checked before the other subtypes so this error's own message wins over a fixed
            // resource string.
            if (exception instanceof QuavafenServerError) {
                errorMsg = exception.getMessage();
            } else if (exception instanceof TimeoutError) {
                errorMsg = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (exception instanceof ServerError) {
                errorMsg = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (exception instanceof ParseError) {
                errorMsg = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (exception instanceof NetworkError) {
                errorMsg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (exception instanceof AuthFailureError) {
                errorMsg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                errorMsg = context.getString(R.string.sceneAdSdk_net_work_error);
            }
        }

        // Catches a null or whitespace-only message from either path; for example a
        // QuavafenServerError with a blank message still shows the generic network-error text.
        if (errorMsg == null || TextUtils.isEmpty(errorMsg.trim())) {
            errorMsg = context.getString(R.string.sceneAdSdk_net_work_error);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
                ToastUtils.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            // 只能在主线程弹出toast
            final String finalErrorMsg = errorMsg;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Only the Volley check sets this; for example a RuntimeException with errorMsg "x" shows
        // x in the toast but returns false.
        return handled;
    }
}
