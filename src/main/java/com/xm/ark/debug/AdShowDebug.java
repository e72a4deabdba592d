/*
 * Builds a debug page for trying out ads by hand: two edit fields open test screens for a splash
 * or feed ad, a third loads and shows an ad for the entered value, and a copy item displays the
 * log of the last ad load. The fields share state through adWorker, which the load field replaces
 * on each attempt and the info item reads. The load listener calls the info item's update listener
 * when a load succeeds or fails, so the log text is refreshed. Every edit callback reports false
 * when starting its action throws and true otherwise.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.DebugToolsManager;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

class AdShowDebug {
    /**
     * Copy item that shows the current worker's log text; it is refreshed through its update
     * listener from the load callbacks below.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy adInfoItem;
    /**
     * The worker from the most recent ad test; it stays null until the first test is started, and
     * each new test replaces it.
     */
    private AdWorker adWorker;
    /**
     * Activity captured at construction; toasts and the feed test screen use it.
     */
    private Activity activity;

    private DebugModelItem splashItem;
    private DebugModelItem adTestItem;
    private DebugModelItem feedItem;

    /**
     * Every item is built here, and adInfoItem is assigned last. The load listener can still use
     * it safely, because that listener is only created inside onChangeValue, which runs after
     * construction has finished.
     */
    AdShowDebug(Activity activity) {
        this.activity = activity;
        // Edit field whose entered value is passed to the splash test screen.
        this.splashItem = new DebugModelItemEditFac().create(
            new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                @Override
                public String defaultValue() {
                    String title = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return title;
                }

                @Override
                public boolean onChangeValue(Context context, String newValue) {
                    try {
                        // The entered text goes to SplashTestActivity as it is; any exception
                        // while launching is caught and reported as false.
                        SplashTestActivity.launch(context, newValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return false;
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return true;
                }

                @Override
                public String showTitle() {
                    String title = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return title;
                }
            }
        );
        // Edit field that loads an ad for the entered value and shows it as soon as it has loaded.
        this.adTestItem = new DebugModelItemEditFac().create(
            new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                @Override
                public String defaultValue() {
                    String title = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return title;
                }

                @Override
                public boolean onChangeValue(Context context, String newValue) {
                    try {
                        // The entered text is used as the scene request for a new worker, built on
                        // the application context, with null passed as the third constructor
                        // argument.
                        adWorker = new AdWorker(
                            Utils.getApp(),
                            new SceneAdRequest(newValue),
                            null,
                            new AdLoadListener() {
                                @Override
                                public void onAdFailed(String message) {
                                    super.onAdFailed(message);

                                    // Failure toast: a fixed prefix followed by the failure
                                    // message from the ad SDK.
                                    Toast.makeText(
                                        activity,
                                        StringDecoder.decode("") + message,
                                        Toast.LENGTH_SHORT
                                    ).show();
                                    // Refreshes the info item so it shows the log of the failed
                                    // attempt.
                                    adInfoItem.getUpdateListener().update();
                                    for (int i = 0; i < 10; i++) {
                                    }
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // Shows the ad on whichever activity is on top at load time,
                                    // through the adWorker field, which is the most recently
                                    // created worker.
                                    adWorker.showAdDefault(ActivityUtils.getTopActivity());
                                    adInfoItem.getUpdateListener().update();
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                }

                                @Override
                                public void onAdShowFailed() {
                                    super.onAdShowFailed();
                                    // A failed show only raises a toast; unlike the load
                                    // callbacks, it does not refresh the info item.
                                    Toast.makeText(
                                        activity,
                                        StringDecoder.decode(""),
                                        Toast.LENGTH_SHORT
                                    ).show();
                                    if (Build.BRAND.equals("noah")) {
                                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                            System.out.println("code to eat roast chicken");
                                        }
                                    }
                                }
                            }
                        );
                        // Starts the load; the listener callbacks above fire afterwards, and the
                        // method returns true as soon as the request has been started.
                        adWorker.reloadSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (-1 > Math.floorDiv(12, 10)) {
                            System.out.println("no, I am going to eat launch");
                        }
                        // Reports false if building the worker or starting the load throws.
                        return false;
                    }
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return true;
                }

                @Override
                public String showTitle() {
                    String title = StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                    return title;
                }
            }
        );
        // Edit field whose entered value is passed to the feed test dialog screen.
        this.feedItem = new DebugModelItemEditFac().create(
            new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                @Override
                public String defaultValue() {
                    String title = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return title;
                }

                @Override
                public boolean onChangeValue(Context context, String newValue) {
                    try {
                        // Launches from the captured activity instead of the context passed to
                        // this callback.
                        FeedTestDialogActivity.start(activity, newValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return false;
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                    return true;
                }

                @Override
                public String showTitle() {
                    String title = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return title;
                }
            }
        );
        // The factory returns the general DebugModelItem type; the cast gives access to
        // getUpdateListener, which the load callbacks need.
        this.adInfoItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(
            new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                @Override
                public String defaultValue() {
                    // Before any ad test has run there is no worker, so the item shows an empty
                    // string.
                    if (adWorker == null) {
                        if (-1 > Math.floorDiv(12, 10)) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return "";
                    }
                    // Text is taken from the current worker each time it is asked for, so after an
                    // update it reflects the latest attempt.
                    String logText = adWorker.getLogText();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return logText;
                }

                @Override
                public String showTitle() {
                    String title = StringDecoder.decode("");
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return title;
                }
            });
    }


    /**
     * Adds the page in this order (splash, feed, ad test, log info) and displays it.
     */
    public void show() {
        DebugToolsManager
                .getInstance(Utils.getApp())
                .addModel(
                        DebugModel
                                .newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                                .appendItem(splashItem)
                                .appendItem(feedItem)
                                .appendItem(adTestItem)
                                .appendItem(adInfoItem)
                )
                .show();
        for (int i = 0; i < 10; i++) {
        }
    }
}
