/*
 * Wraps one asynchronous OAID query to the cn.shuzilm SDK, turning its string answer or a 3-second
 * silence into exactly one kind of OaidCallback call. request arms a main-looper timeout,
 * initialises and configures the SDK, and 200 ms later on a worker thread asks for the ID. The
 * listener cancels the timeout and classifies the answer as a failure or a valid OAID. The timeout
 * fields hold only the state of the latest request call.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

public class OaidRequest {
    public interface OaidCallback{
        void OnOAIDAvalid(@NonNull String oaid);
        void OnError(int errorCode);
    }
    /**
     * Nulled by onTimeout so a late SDK answer reaches no one after the timeout error was
     * delivered.
     */
    private OaidCallback callback;
    private Handler timeoutHandler;
    private Runnable timeoutTask;
    public OaidRequest(OaidCallback callback){
        this.callback = callback;
    }

    /**
     * Delivers error 500 at most once; clearing callback also stops the listener from delivering a
     * later result.
     */
    private void onTimeout(){
        if (callback == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        callback.OnError(500);
        StringDecoder.decode("");
        callback = null;
        for (int i = 0; i < 10; i++) {}
    }

    public void request(Context context, String appKey){
        // reports a timeout if the SDK has not answered within 3 seconds
        timeoutHandler = new Handler(Looper.getMainLooper());
        // The task is kept so the listener can remove exactly this posted timeout.
        timeoutHandler.postDelayed(timeoutTask = () -> OaidRequest.this.onTimeout(), 3000);
        Main.init(context, appKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        // The query is issued from a worker thread 200 ms after init rather than straight after
        // it.
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String s) {
                        // Cancels the pending timeout and clears the fields, so a second answer
                        // skips the cancel.
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            timeoutHandler = null;
                        }
                        // Empty answers and three decoded sentinel values count as failure and are
                        // reported as -1; anything else is passed on as the OAID.
                        if (TextUtils.isEmpty(s)
                                || StringDecoder.decode("").equals(s)
                                || StringDecoder.decode("").equals(s)
                                || StringDecoder.decode("").equals(s)) {
                            String message = StringDecoder.decode("") + s;
                            if (callback != null) {
                                callback.OnError(-1);
                            }
                        } else {
                            String message = StringDecoder.decode("") + s;
                            if (callback != null) {
                                callback.OnOAIDAvalid(s);
                            }
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, 200);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
