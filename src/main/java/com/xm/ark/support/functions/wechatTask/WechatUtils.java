/*
 * Static helpers over the WeChat open SDK. launchMiniProgram opens a mini program page directly,
 * while shareMiniProgram first loads a thumbnail and then sends a mini-program card to a chat.
 * Both create an IWXAPI with the app id from AdCoreFacade, and both do nothing when the user name
 * is null or empty. In both, isRelease chooses the mini program type.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.ImageLoadingAdapter;

public class WechatUtils {

    /**
     * Fire and forget: the boolean from sendReq is not checked, and nothing here waits for a reply
     * from WeChat.
     */
    public static void launchMiniProgram(Context context, String userName, String path, boolean isRelease) {
        if (TextUtils.isEmpty(userName)) {
            if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                System.out.println("i am a java");
            }
            return;
        }

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, AdCoreFacade.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // When the path is null or empty, req.path keeps its default and no page path is sent.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;  //路径
        }
        // True gives type 0 and false gives 2, the same mapping shareMiniProgram uses.
        req.miniprogramType = isRelease ? 0 : 2;// 正式版或体验版
        iwxapi.sendReq(req);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The card is sent only from onLoadingComplete, so nothing is shared until the image has
     * loaded. An image that never completes means no message.
     */
    public static void shareMiniProgram(Context context, String userName, String path, String image, String title, boolean isRelease) {
        if (TextUtils.isEmpty(userName)) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        ImageLoader.getInstance().loadImage(image, ImageOptionUtils.getDefaultOption(), new ImageLoadingAdapter() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Builds and sends the request on a global work thread instead of in the image
                // loader's callback.
                ThreadUtils.runInGlobalWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, AdCoreFacade.getWxAppId());
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        // webpageUrl is the page that WeChat clients unable to open mini programs
                        // fall back to.
                        miniProgramObj.webpageUrl = StringDecoder.decode("");
                        miniProgramObj.miniprogramType = isRelease ? 0 : 2;
                        miniProgramObj.userName = userName;     // 小程序原始id
                        miniProgramObj.path = path;            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = title;                    // 小程序消息title
                        // The loaded bitmap becomes the card's thumbnail.
                        msg.setThumbImage(loadedImage);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // With an empty transaction, the reply WeChat sends back cannot be matched
                        // to this request by transaction id.
                        req.transaction = "";
                        req.message = msg;
                        // WXSceneSession sends the card to a chat session rather than to moments
                        // or favorites.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        iwxapi.sendReq(req);
                        for (int i = 0; i < 10; i++) {
                            ;
                        }
                    }
                });
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
