package unnamed;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * Hands ad events to the UROI statistics SDK. StatisticsManager calls it only once that SDK has started
 * ({@code IModuleSceneAdService.hasCsjUroiSdkInit()}); the SDK is not part of this build, so the event is logged.
 */
public final class UroiReporter {
    private UroiReporter() {
    }

    public static void report(UroiAdEvent event) {
        LogUtils.logd(null, event.operate + " " + event.adn + " " + event.eventData);
    }
}
