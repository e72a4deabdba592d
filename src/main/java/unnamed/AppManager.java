package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.ext.RiskParams;
import com.xm.ark.ext.SceneAdSdkExt;

import java.lang.reflect.Method;

/**
 * The app's part of {@link AppBootstrap}: which modules start at each step of the start-up and channel activation.
 */
public class AppManager {
    private final SceneAdParams adParams;
    private final RiskParams riskParams;
    private boolean coreStarted;

    public AppManager(SceneAdParams adParams, RiskParams riskParams) {
        this.adParams = adParams;
        this.riskParams = riskParams;
    }

    /** The network layer, the router and the ad SDK; once. */
    public void initCore(Application app, boolean mainProcess) {
        if (coreStarted) {
            return;
        }
        coreStarted = true;
        NetworkFacade.init(app);
        registerRouteTables();
        ARouter.init(app);
        SceneAdSdkExt.init(app, adParams, riskParams, null);
    }

    /**
     * Registers the app's route tables (com.alibaba.android.arouter.routes) as ARouter's register plugin does inside
     * LogisticsCenter at init: there is no dex here for ARouter to scan.
     */
    static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi",
                    "ARouter$$Root$$app", "ARouter$$Providers$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes." + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Before the SDK starts for an activated channel: the launch flow's manager. */
    public void prepare() {
        AdFlowManager.register();
    }

    /** Statistics collect data once the channel is known. */
    public void initStats(Application app) {
        SensorsAnalyticsHelper.setEnabled(true);
    }

    /** The user's state: the SDK's user module starts with the SDK; nothing more here. */
    public void initUser(Application app, boolean firstLaunch) {
    }

    /** The modules that run beside the screens: none in this build. */
    public void initExtras(Application app) {
    }

    /** The activation was refused: statistics stop collecting. */
    public void finish() {
        SensorsAnalyticsHelper.setEnabled(false);
    }

    /** Back from a refused or pending activation: statistics collect again. */
    public void resume(Application app) {
        SensorsAnalyticsHelper.setEnabled(true);
    }

    /** Tells the server which channel activated the device. */
    public void activateChannel(Application app, boolean firstTime, String channel, boolean nature,
                                IResponse<Object> callback) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), channel)
                .addParam(StringDecoder.decode(""), nature)
                .addParam(StringDecoder.decode(""), firstTime)
                .execute(callback);
    }
}
