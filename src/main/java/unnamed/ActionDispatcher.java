/*
 * Turns one JSON action message, holding an action name and a nested parameter object, into one
 * app-side effect. The effect may be an ARouter navigation, an explicit activity start, an
 * EventBus post, an analytics call, a preference write, sound or shake-detector control, or a JSON
 * reply sent back through AdCoreFacade.postStringEvent. dispatch tests the name against an if-else
 * chain, so at most one handler runs per call, and an unknown name does nothing. The class keeps
 * no state of its own. Handlers only touch shared app state such as TabState, the guide and
 * pending flags, and preferences. openPage is the plain URL-routing helper, and dispatch reuses
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.event.ActionEvent;
import com.quavafen.stepaward.business.event.CountEvent;
import com.quavafen.stepaward.business.event.DismissEvent;
import com.quavafen.stepaward.business.event.FinishEvent;
import com.quavafen.stepaward.business.event.NotifyEvent;
import com.quavafen.stepaward.business.event.ToggleEvent;
import com.quavafen.stepaward.business.event.TypeEvent;
import com.quavafen.stepaward.business.event.ValueEvent;
import com.quavafen.stepaward.business.utils.Logger;
import com.obraren.tool.utils.PrefsUtils;
import com.quavafen.stepaward.business.utils.TabState;
import com.quavafen.stepaward.business.web.WebPageHelper;
import com.quavafen.stepaward.business.web.fake.FakeCommonWebActivity;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.statistics.UrlParamUtils;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.DeviceInfo;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static methods. Callers hand it parsed JSON and an Android Context, and
 * nothing is returned.
 */
public class ActionDispatcher {

    /**
     * Log tag shared by the debug lines in the preference branches and the error line in the final
     * catch.
     */
    private static final String logTag = StringDecoder.decode("");

    // Runs the handler for the action named in the JSON, using its nested parameter object.
    public static void dispatch(final Context context, JSONObject data) {
        // A single try wraps every branch, so any exception thrown while a handler runs
        // synchronously is logged at the bottom. No exception ever reaches the caller.
        try {
            // optString yields an empty string when the key is missing or null, so a message
            // without a name stops at the next check.
            String action = data.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(action)) {
                return;
            }

            // optJSONObject returns null when the key is absent or not an object. Only some
            // branches test params for null; in the others a missing object throws and ends in the
            // catch at the bottom.
            JSONObject params = data.optJSONObject(StringDecoder.decode(""));

            if (action.equals(StringDecoder.decode(""))) {
                // An absent URL becomes an empty string here, and openPage also maps empty input
                // to an empty string.
                String url = params.optString(StringDecoder.decode(""), "");
                openPage(context, url);

            } else if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode("")) && params != null) {
                // optInt gives 0 when the key is absent. Only the value 1 selects the first
                // activity class below, so 0 or any other number opens the second class.
                int loadingStyle = params.optInt(StringDecoder.decode(""));
                // An explicit Intent is built here because this branch starts an activity class
                // directly instead of going through ARouter.
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), loadingStyle);

                String id = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), id);

                String url = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), url);

                // The boolean extras use per-key fallbacks when the key is absent. Some fall back
                // to true and most to false, so the activity sees those defaults rather than an
                // absent extra.
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));
                String pageStyle = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), pageStyle);
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));
                String backImg = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), backImg);
                intent.putExtra(StringDecoder.decode(""),
                        params.optBoolean(StringDecoder.decode(""), false));

                // The four share fields are copied as strings, and optString gives an empty string
                // for any that are absent.
                String shareTitle = params.optString(StringDecoder.decode(""));
                String shareDesciption = params.optString(StringDecoder.decode(""));
                String shareIco = params.optString(StringDecoder.decode(""));
                String shareLink = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), shareTitle);
                intent.putExtra(StringDecoder.decode(""), shareDesciption);
                intent.putExtra(StringDecoder.decode(""), shareIco);
                intent.putExtra(StringDecoder.decode(""), shareLink);
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));

                // The position tag and source are stored as their own extras. They are also
                // combined into a SceneAdPath for the URL below.
                String adPositionTag = params.optString(StringDecoder.decode(""));
                String adSource = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), adPositionTag);
                intent.putExtra(StringDecoder.decode(""), adSource);

                // The scene-tagged URL goes into its own extra; the plain URL is still used below
                String sceneUrl = UrlParamUtils.appendSceneParams(url, new SceneAdPath(adPositionTag, adSource));
                intent.putExtra(StringDecoder.decode(""), sceneUrl);

                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the given context is not
                // an Activity, for example an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode("")));
                // The whole params object and the plain URL are also attached through
                // LaunchRouter, after the individual extras have been set.
                LaunchRouter.putJsonExtra(intent, params);
                LaunchRouter.putStringExtras(intent,
                        StringDecoder.decode(""), url);
                // With loadingStyle 1 the intent targets CommonWebViewStyle1Activity and also
                // receives two extra booleans set to false. Every other value, including the
                // default 0, targets FakeCommonWebActivity.
                if (loadingStyle == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(""), false);
                    intent.putExtra(StringDecoder.decode(""), false);
                } else {
                    intent.setClass(context, FakeCommonWebActivity.class);
                }

                context.startActivity(intent);
            } else if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .navigation();

            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts a ValueEvent carrying the integer parameter, with 0 when it is absent.
                EventBus.getDefault().post(new ValueEvent(params.optInt(StringDecoder.decode(""))));

            } else if (action.equals(StringDecoder.decode("")) && params != null) {
                // Each routed int and boolean falls back to 0 or false when absent. The string
                // falls back to an empty string.
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""),
                                params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""),
                                params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""),
                                params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""),
                                params.optInt(StringDecoder.decode("")))
                        .withBoolean(StringDecoder.decode(""),
                                params.optBoolean(StringDecoder.decode("")))
                        .withString(StringDecoder.decode(""),
                                params.optString(StringDecoder.decode("")))
                        .navigation();
            } else if (TextUtils.equals(StringDecoder.decode(""), action)) {
                // Integer.MAX_VALUE marks an absent or non-numeric value. The string fallback is
                // null, so the routed string extra may be null.
                int rightText = params.optInt(StringDecoder.decode(""), Integer.MAX_VALUE);
                String test = params.optString(StringDecoder.decode(""), null);
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), rightText)
                        .withString(StringDecoder.decode(""), test)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                GuideFlag.setEnabled(true);

            } else if (action.equals(StringDecoder.decode("")) && params != null) {
                // optBoolean gives false when absent, so the posted ToggleEvent is enabled unless
                // the parameter is true.
                boolean userOrContinueSignIn = params.optBoolean(StringDecoder.decode(""));
                ToggleEvent ev = new ToggleEvent();
                ev.setEnabled(!userOrContinueSignIn);
                EventBus.getDefault().post(ev);
            } else if (action.equals(StringDecoder.decode(""))) {
                // The refresh runs unless the parameter is explicitly false. The pending-refresh
                // flag is cleared in both cases, so no deferred refresh survives this action.
                if (params.optBoolean(StringDecoder.decode(""), true)) {
                    TabState.refresh();
                }
                TabState.pendingRefresh = false;

            } else if (action.equals(StringDecoder.decode(""))) {
                // Forwards the raw action name and params unchanged, so any EventBus subscriber
                // interprets them.
                ActionEvent ev = new ActionEvent();
                ev.setAction(action);
                ev.setParams(params);
                EventBus.getDefault().post(ev);
            } else if (action.equals(StringDecoder.decode(""))) {
                String url = params.optString(StringDecoder.decode(""), "");
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), url)
                    .navigation();
            }
            else if (action.equals(StringDecoder.decode(""))) {
                // Both ints default to -1 and both strings to an empty string, so the target can
                // tell absent numbers from 0.
                ARouter.getInstance()
                            .build(StringDecoder.decode(""))
                            .withInt(StringDecoder.decode(""),
                                params.optInt(StringDecoder.decode(""), -1))
                            .withInt(StringDecoder.decode(""),
                                params.optInt(StringDecoder.decode(""), -1))
                            .withString(StringDecoder.decode(""),
                                params.optString(StringDecoder.decode(""), ""))
                            .withString(StringDecoder.decode(""),
                                params.optString(StringDecoder.decode(""), ""))
                            .navigation();
            }
            else if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance()
                            .build(StringDecoder.decode(""))
                            .withString(StringDecoder.decode(""),
                            params.optString(StringDecoder.decode(""), ""))
                            .navigation();
            }
            else if (action.equals(StringDecoder.decode(""))) {
                // The long parameter defaults to 0 when absent or non-numeric.
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withLong(StringDecoder.decode(""), params.optLong(StringDecoder.decode(""), 0L))
                    .navigation();
            }
            else if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""), ""))
                    .navigation();
            }
            else if (action.equals(StringDecoder.decode(""))) {
                // Only a positive count is posted. A missing value, 0 or a negative number leaves
                // subscribers untouched.
                int num = params.optInt(StringDecoder.decode(""), 0);
                if (num > 0) {
                    CountEvent ev = new CountEvent();
                    ev.setCount(num);
                    EventBus.getDefault().post(ev);
                }

            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts a TypeEvent whose type is always the fixed value 1, whatever the params
                // hold.
                EventBus.getDefault().post(new TypeEvent(1));

            } else if (action.equals(StringDecoder.decode(""))) {
                String eventName = params.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(eventName)) {
                    // The event parameters arrive as a JSON string. If that string is missing or
                    // invalid, new JSONObject throws, the catch at the bottom logs it, and the
                    // event is not tracked.
                    String paramsStr = params.optString(StringDecoder.decode(""));
                    AnalyticsTracker.trackJsonEvent(eventName, new JSONObject(paramsStr));
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                String eventName = params.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(eventName)) {
                    String paramsStr = params.optString(StringDecoder.decode(""));
                    JSONObject paramsObj = new JSONObject(paramsStr);
                    if (paramsObj.has(StringDecoder.decode(""))) {
                        // The time check runs only when the parsed parameters contain the tested
                        // key. A stored timestamp of 0 yields 0 instead of a difference.
                        long inviteTime = TimeProvider.getTimestamp();
                        if (inviteTime == 0) {
                            paramsObj.put(StringDecoder.decode(""), 0L);
                        } else {
                            // Elapsed seconds between the given time and the stored one
                            long sec = Math.abs(paramsObj.getLong(StringDecoder.decode("")) - inviteTime) / 1000;
                            paramsObj.put(StringDecoder.decode(""), sec);
                        }
                    }
                    AnalyticsTracker.trackJsonEvent(eventName, paramsObj);
                }


            } else if (action.equals(StringDecoder.decode(""))) {
                // Sets the pending flag on, and nothing here ever turns it off.
                PendingFlag.setEnabled(true);
            } else if (action.equals(StringDecoder.decode(""))) {
                EventBus.getDefault().post(new NotifyEvent());
            } else if (action.equals(StringDecoder.decode(""))) {
                EventBus.getDefault().post(new DismissEvent());
            } else if (action.equals(StringDecoder.decode(""))) {
                // getInt throws when the key is missing or not numeric, so neither the dialog nor
                // the router runs in that case. Type 1 opens GeneralWinningDialog through
                // startActivitySafely. Any other type routes through ARouter with the same string
                // parameter.
                int incentiveType = params.getInt(StringDecoder.decode(""));
                if (incentiveType == 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, GeneralWinningDialog.class);
                    intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                    // NEW_TASK is needed here for the same reason as in the web-page branch, since
                    // the context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.startActivitySafely(context, intent);
                } else {
                    ARouter.getInstance()
                            .build(StringDecoder.decode(""))
                            .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode("")))
                            .navigation();
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // Known action without a handler
            } else if (action.equals(StringDecoder.decode(""))) {
                // Takes no parameters, so it runs even when params is null.
                WebPageHelper.close();

            } else if (action.equals(StringDecoder.decode(""))) {
                // Passes the caller's context to the drop service obtained through ServiceRouter.
                ServiceRouter.getInstance().getDropService().addDrop(context);

            } else if (action.equals(StringDecoder.decode(""))) {
                // The route always receives the fixed int 1 together with the caller's long, which
                // defaults to 0.
                final long fromType = params.optLong(StringDecoder.decode(""), 0L);
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withInt(StringDecoder.decode(""), 1)
                    .withLong(StringDecoder.decode(""), fromType)
                    .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // The group id is required, because getInt throws when it is absent. It is written
                // to an int preference and logged.
                int instrumentGroupId = params.getInt(StringDecoder.decode(""));
                PrefsUtils.putInt(StringDecoder.decode(""), instrumentGroupId);
                Logger.debug(logTag, StringDecoder.decode("") + instrumentGroupId);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Reads an int preference, with 0 when it was never written. The value is wrapped
                // in a JSON object and posted back as a string event.
                int lastInstrumentId = PrefsUtils.getInt(StringDecoder.decode(""), 0);
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), lastInstrumentId);
                AdCoreFacade.postStringEvent(StringDecoder.decode(""), json.toString());
                Logger.debug(logTag, StringDecoder.decode("") + lastInstrumentId);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Both the resource name and the loop flag are required. getString and getBoolean
                // throw when either key is missing, and then nothing plays.
                String musicResName = params.getString(StringDecoder.decode(""));
                boolean isPlayLoop = params.getBoolean(StringDecoder.decode(""));
                SoundPlayerManager.playOrLoad(musicResName, isPlayLoop);
            } else if (action.equals(StringDecoder.decode(""))) {
                String musicResName = params.getString(StringDecoder.decode(""));
                // Here the loop flag is optional and defaults to false. true goes through
                // playOrLoad with looping, and false uses a plain play.
                boolean isPlayLoop = params.has(StringDecoder.decode(""))?
                    params.getBoolean(StringDecoder.decode("")) : false;
                if (isPlayLoop) {
                    SoundPlayerManager.playOrLoad(musicResName, true);
                } else {
                    SoundPlayerManager.play(musicResName);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // The name is required. The pause and stop branches differ only in which
                // SoundPlayerManager method they call.
                String musicResName = params.getString(StringDecoder.decode(""));
                SoundPlayerManager.pause2(musicResName);
            } else if (action.equals(StringDecoder.decode(""))) {
                String musicResName = params.getString(StringDecoder.decode(""));
                SoundPlayerManager.stop2(musicResName);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Navigation always carries the fixed int 23, and params is not read.
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withInt(StringDecoder.decode(""), 23)
                    .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // An absent flag counts as false, so the detector is switched off unless the
                // message enables it.
                boolean isOpen = params.optBoolean(StringDecoder.decode(""), false);
                ShakeDetector.setEnabled(isOpen);
            } else if (action.equals(StringDecoder.decode(""))) {
                // The threshold defaults to 0 when absent or non-numeric, and it is passed to
                // ShakeDetector without any range check.
                int maxStrength = params.optInt(StringDecoder.decode(""), 0);
                ShakeDetector.setThreshold(maxStrength);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts the device brand and model, both taken from DeviceInfo, as one JSON string
                // event.
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), DeviceInfo.getBrand());
                json.put(StringDecoder.decode(""), DeviceInfo.getModel());

                AdCoreFacade.postStringEvent(StringDecoder.decode(""), json.toString());
            } else if (action.equals(StringDecoder.decode(""))) {
                // The URL is required and throws when missing. The position and style strings are
                // optional and become empty strings when absent. The route also receives one fixed
                // decoded string before them.
                String url = params.getString(StringDecoder.decode(""));
                String showPosition = params.has(StringDecoder.decode("")) ? params.getString(StringDecoder.decode("")) : "";
                String adStyleName = params.has(StringDecoder.decode("")) ? params.getString(StringDecoder.decode("")) : "";

                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), url)
                    .withString(StringDecoder.decode(""), showPosition)
                    .withString(StringDecoder.decode(""), adStyleName)
                    .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // The request completes through a callback, after dispatch has returned.
                // Exceptions inside the callbacks are therefore outside the outer try, and onError
                // guards its own JSON building.
                CoinTaskManager.request(new ResultCallback3<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        AdCoreFacade.postStringEvent(StringDecoder.decode(""), result.toString());
                    }

                    @Override
                    public void onError(String msg) {
                        // The error reply pairs a fixed field with the failure message, so the
                        // receiver gets the same event name whether the request succeeded or
                        // failed.
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            json.put(StringDecoder.decode(""), msg);
                            AdCoreFacade.postStringEvent(StringDecoder.decode(""), json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (action.equals(StringDecoder.decode(""))) {
                // Uses the application context rather than the caller's context. A null value
                // makes requireNonNull throw, which the outer catch logs.
                Context appContext = CommonApp.getInstance().getContext();
                Objects.requireNonNull(appContext);
                boolean hasInstalledAlipay = AppUtils.isInstallAlipay(appContext);
                JSONObject json = new JSONObject();
                try {
                    // The reply holds one of two fixed values, chosen by whether
                    // AppUtils.isInstallAlipay reports the app as installed.
                    if (hasInstalledAlipay) {
                        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    AdCoreFacade.postStringEvent(StringDecoder.decode(""), json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts a FinishEvent, with params ignored.
                EventBus.getDefault().post(new FinishEvent());
            }
        } catch (Exception e) {
            // Prints the stack trace and logs the exception text under logTag. The method then
            // returns normally, whichever branch failed.
            e.printStackTrace();
            Logger.error(logTag, StringDecoder.decode("") + e.toString());
        }


    }


    /**
     * Routes to a fixed path with the URL as a string extra. It is called by the first branch of
     * dispatch and can also be called directly.
     */
    public static void openPage(Context context, final String url) {
        // Null or empty input becomes an empty string, so the routed extra is never null.
        String formatUrl = TextUtils.isEmpty(url) ? "" : url;
        ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), formatUrl)
                .navigation();


    }


}
