/*
 * Builds the model for a debug page that lists device, account, activation and network details as
 * copyable items, each with a title and a value. Most items come from createItem, which captures
 * both strings when createModel runs. The current-IP item and the three activation items use their
 * own anonymous ISettingCopy. The IP item asks the user service for the login result each time its
 * value is read. The activation items share one DeviceActivateBean, fetched once and read on each
 * call. The items are added to the page in a fixed order that differs from the order in which they
 * are built.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

/**
 * @desc: 信息展示
 */
class InformationDisplay {

    /**
     * Wraps a fixed value and title in a copyable item; both are captured when this is called, so
     * the item shows a snapshot taken while createModel ran.
     */
    private static DebugModelItem createItem(String copy, String title) {
        DebugModelItem debugModelItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return copy;
                    }

                    @Override
                    public String showTitle() {
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return title;
                    }
                });
        for (int i = 0; i < 10; i++) {}
        return debugModelItem;
    }

    /**
     * 构建信息展示的DebugModel
     *
     * @param activity activity
     * @return model
     */
    static DebugModel createModel(final Activity activity) {
        // The channel name is read once here and later appended after the memory item, not first.
        final DebugModelItem channelInfo = createItem(AdCoreFacade.getChannelName(), StringDecoder.decode(""));
        // 根据AndroidID与设备AndroidID是否一致选择标题
        final String android_id_stymbol = (
                Machine.getAndroidId(AdCoreFacade.getApplication())
                        .equals(Machine.getDeviceAndroidId(AdCoreFacade.getApplication()))
                        ? StringDecoder.decode("")
                        : StringDecoder.decode(""));
        // The value is always the app-level Android ID; only the title changes, depending on the
        // comparison above.
        final DebugModelItem androidId = createItem(Machine.getAndroidId(AdCoreFacade.getApplication()), android_id_stymbol);
        final DebugModelItem currentIp = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // The login result is looked up when the value is read, not when the model
                        // is built, so the item reflects the user state at display time.
                        WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
                        if (wxUserInfo == null) {
                            // With no login result, a fixed placeholder is shown instead of IP and
                            // city.
                            String copy = StringDecoder.decode("");
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return copy;
                        }
                        // The IP and the city are joined with a newline, so the item shows them on
                        // two lines.
                        String copy = wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return copy;
                    }

                    @Override
                    public String showTitle() {
                        String title = StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {}
                        return title;
                    }
                });
        // The OAID and CDID both come from the same MDID info source, fetched separately for each
        // item.
        final DebugModelItem oaid = createItem(AdCoreFacade.getMdidInfo().getOaid(), StringDecoder.decode(""));
        final DebugModelItem cdid = createItem(AdCoreFacade.getMdidInfo().getCdid(), StringDecoder.decode(""));
        final DebugModelItem memoryInfo = createItem("", StringDecoder.decode(""));
        // String.valueOf turns a null header JSON into the text "null" instead of throwing.
        final DebugModelItem machineSign = createItem(String.valueOf(AdCoreFacade.getPheadJson()), StringDecoder.decode(""));
        // The bean is fetched once and captured by the next three items; when it is null, each of
        // them falls back to its own placeholder text.
        final DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getActivateBean();
        final DebugModelItem isNaturalActivate = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // The flag is turned into text with String.valueOf; the placeholder covers
                        // only the case where there is no bean.
                        String copy = deviceActivateBean == null ? StringDecoder.decode("") : String.valueOf(deviceActivateBean.isNatureChannel);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return copy;
                    }

                    @Override
                    public String showTitle() {
                        String title = StringDecoder.decode("");
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return title;
                    }
                });
        final DebugModelItem natureChannel = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // The channel string is returned as stored in the bean, with no further
                        // formatting.
                        String copy = null == deviceActivateBean ? StringDecoder.decode("") : deviceActivateBean.activityChannel;
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return copy;
                    }

                    @Override
                    public String showTitle() {
                        String title = StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return title;
                    }
                });
        final DebugModelItem winningIdea = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // The bean's winningIdea field is shown as is, or a placeholder when there
                        // is no bean.
                        String accumulateActivateStrategy = deviceActivateBean == null ? StringDecoder.decode("") : deviceActivateBean.winningIdea;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return accumulateActivateStrategy;
                    }

                    @Override
                    public String showTitle() {
                        String title = StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return title;
                    }
                });
        // Concatenating with an empty string turns the numeric user count into text.
        final DebugModelItem allUserNumber = createItem(AdCoreFacade.getMustangUserNum() + "", StringDecoder.decode(""));
        // The product id is passed through AdCoreFacade.encode before display, so the page shows
        // the encoded form.
        final DebugModelItem httpPrd = createItem(AdCoreFacade.encode(AdCoreFacade.getPrdid()), StringDecoder.decode(""));
        // The VPN, developer-options and USB-debug checks are each run once here, and each result
        // picks one of two fixed labels.
        final DebugModelItem vpnStatus = createItem(NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
        final DebugModelItem isDevelopmentOpen = createItem(Machine.isOpenDevelopmentSettings(AdCoreFacade.getApplication())
                ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
        final DebugModelItem isUsbDebugOpen = createItem(Machine.isOpenUsbDebug(AdCoreFacade.getApplication())
                ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
        // A null result takes the placeholder branch; otherwise elements 0 and 1 are joined with a
        // decoded separator.
        final double[] location = Machine.getLocation(AdCoreFacade.getApplication());
        final DebugModelItem gaoDe = createItem(null == location ? StringDecoder.decode("") : (location[0] + StringDecoder.decode("") + location[1]), StringDecoder.decode(""));
        // The append order sets the row order on the page, starting with the Android ID and ending
        // with the location item.
        DebugModel model = DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(androidId)
                .appendItem(currentIp)
                .appendItem(oaid)
                .appendItem(cdid)
                .appendItem(memoryInfo)
                .appendItem(channelInfo)
                .appendItem(machineSign)
                .appendItem(isNaturalActivate)
                .appendItem(natureChannel)
                .appendItem(winningIdea)
                .appendItem(allUserNumber)
                .appendItem(httpPrd)
                .appendItem(vpnStatus)
                .appendItem(isDevelopmentOpen)
                .appendItem(isUsbDebugOpen)
                .appendItem(gaoDe);
        for (int i = 0; i < 10; i++) {}
        return model;
    }
}
