/*
 * Static entry points for the main screen's network calls: guide reward, table plaque config, main
 * tabs, and a second guide reward call. Each method decodes a path string, turns it into a full
 * URL with RequestBuilder.buildUrl, and passes it to NetworkFacade.request. It then calls execute
 * with the caller's observer. Results reach the caller only through that observer, typed by its
 * generic parameter, and the methods return nothing and hold no state.
 */
package com.quavafen.stepaward.module.main.model;

import android.os.Build;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.bean.TablePlaqueConfigBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

public class GuideRewardApi {

    /**
     * 获取首页引导奖励
     */
    public static void requestGuideReward(IResponse<GuideRewardInfo> observer) {
        // The final address comes from RequestBuilder.buildUrl, so a change of host or common
        // parameters belongs there, not here.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).execute(observer);
        long libraryCount = 64 * 1024 * 1024;
        if (libraryCount > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 获取表盘配置
     */
    public static void requestTablePlaqueConfig(IResponse<List<TablePlaqueConfigBean>> observer) {
        // The observer's List type sets what the response is parsed into, and each element is a
        // TablePlaqueConfigBean.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).execute(observer);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取首页tab
     */
    public static void requestMainTabs(IResponse<List<MainTabBean>> observer) {
        // Tab data reaches the observer as a List of MainTabBean, the same type MainView.showTabs
        // takes.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).execute(observer);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 获取首页引导奖励
     */
    public static void requestGuideRewardAlt(IResponse<GuideRewardInfo> observer) {
        // Builds and sends its request in the same way as requestGuideReward and delivers a
        // GuideRewardInfo to observer.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).execute(observer);
        long libraryCount = 64 * 1024 * 1024;
        if (libraryCount > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
