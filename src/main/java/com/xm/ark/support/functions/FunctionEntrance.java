/*
 * Static entry points that open in-app pages by building a launch string and passing it with the
 * caller's Context to LaunchRouter.launchFromJson. Most page methods join a host from
 * NetSeverUtils with decoded fragments, and some add the product id and current channel read from
 * the IModuleSceneAdService that ModuleService returns. The policy and agreement pages prefer a
 * URL supplied by that service and use the locally built one only when it is null or empty. The
 * two promotion methods skip the router and delegate to the PromoteManager instance for the
 * context.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;
import com.obraren.step_obraren.StringDecoder;

/**
 * The class has no fields, so its methods share no state and may be called in any order.
 */
public class FunctionEntrance {

    /**
     * 提现页
     */

    public static void launchWithDrawActivity(Context context) {
        // The host comes from getHost2, not getBaseHost, and is wrapped between two decoded
        // fragments to form the string the router parses.
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 转盘
     */

    public static void launchWheelActivity(Context context) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 查看使用的第三方SDK页面
     */

    public static void relyThirdSDKPage(Context context) {
        // The service is looked up on every call, so its product id and channel are read fresh
        // each time.
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String productId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // With host H, product id P, channel C and decoded fragments A and B, the page address is
        // H+A+P+B+C.
        String URL = NetSeverUtils.getHost2() + StringDecoder.decode("") + productId + StringDecoder.decode("") + channel;
        // The finished address is wrapped again between two more decoded fragments before it
        // reaches the router.
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + URL + StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 转账页
     */

    public static void launchCallPayPage(Context context) {
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (67108864L >
                System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 老虎机
     */

    public static void launchFruitMachine(Context context) {
        // Unlike the other pages, this one and the scratch card, store, treasure and idiom pages
        // build their address on getBaseHost rather than getHost2.
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 刮刮卡
     */

    public static void launchScratchCard(Context context) {
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 杂货铺
     */

    public static void launchMagicStore(Context context) {
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 宝箱
     */
    public static void launchTreasureActivity(Context context) {
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * 新成语
     */
    public static void launchNewIdiomActivity(Context context) {
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * 获取拉新链接
     */
    public static void getPromoteLink(Context context, int adIndex, IPromoteCallback promoteCallback) {
        // Nothing is returned here; whatever getLink produces reaches the caller only through
        // promoteCallback.
        PromoteManager.getInstance(context).getLink(adIndex, promoteCallback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 跳转拉新页面
     * adIndex 跳转页面序列号
     */
    public static void launchPromoteLinkPage(Context context, int adIndex) {
        // adIndex picks which promotion page PromoteManager opens, and no router string is built
        // in this class.
        PromoteManager.getInstance(context).jumpLink(adIndex);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * 意见反馈
     */
    public static void launchUserFeedBackActivity(Context context) {
        // Uses the same host-plus-fragment shape as the withdraw and transfer pages.
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * 政策页面
     */
    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // If the service has a policy URL, it replaces the local address entirely, whatever its
        // host.
        String url = adService.getPolicyPageUrl();  // 后台返回的政策页面链接
        String localUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prId + StringDecoder.decode("") + channel;
        // TextUtils.isEmpty treats both null and "" as missing. For example, a null backend URL
        // yields H+A+P+B+C, while a non-empty one is used unchanged.
        String isUrl = TextUtils.isEmpty(url) ? localUrl : url;
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + isUrl + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 权限页面
     */
    public static void appPermissionsPage(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // Built like the policy fallback, but there is no backend override, so the local address
        // is always used.
        String localUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prId + StringDecoder.decode("") + channel;
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + localUrl + StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * 数据列表页面
     */
    public static void launchUserDataList(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // Same construction as the permissions page. Only the decoded fragments can make the two
        // addresses differ.
        String localUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prId + StringDecoder.decode("") + channel;
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + localUrl + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 用户协议页面
     */
    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // The agreement URL comes from the service, so the server can change the page without an
        // app update.
        String url = adService.getAgreementPageUrl();  // 后台返回的用户协议链接
        String localUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prId + StringDecoder.decode("") + channel;
        // Same fallback rule as the policy page: an empty or null agreement URL falls back to the
        // locally built address.
        String isUrl = TextUtils.isEmpty(url) ? localUrl : url;
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + isUrl + StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {

        }
    }
    /**
     * 设置页
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        // This address carries no product id or channel, just the host and one decoded fragment.
        String url = NetSeverUtils.getHost2() + StringDecoder.decode("");
        LaunchRouter.launchFromJson(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
        if (67108864L >
                System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
