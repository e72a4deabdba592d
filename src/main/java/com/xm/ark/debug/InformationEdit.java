/*
 * Builds the edit section of the debug panel as one DebugModel holding six editable items: two
 * android id items, then channel, product id, user id and version code. Each item supplies its
 * titles and a default value read from the running app through AdCoreFacade, Machine or the
 * scene-ad module service. Each item also has an onChangeValue handler that checks the typed text,
 * applies it and returns true to accept it or false to reject it. Values go to
 * TextLogWriter.appendLine, PropertyStorage or the inner-buy service, while the product id item
 * only shows the encoded result. DebugMenuLauncher calls buildEditModel once for each panel build.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

public class InformationEdit {
    public static DebugModel buildEditModel(final Activity activity) {
        // The android id is read once per build and is the starting value of both android id
        // items.
        String androidId = Machine.getAndroidId(AdCoreFacade.getApplication());
        // First android id item. Input equal to a decoded keyword is replaced by the real device
        // id from Machine.getDeviceAndroidId. Any other text, even empty text, is passed on
        // unchanged. The handler always accepts.
        final DebugModelItem<String> androidIdEdit = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context context, String inputTxt) {
                TextLogWriter.appendLine(StringDecoder.decode("").equals(inputTxt) ? Machine.getDeviceAndroidId(context) : inputTxt);
                ToastUtils.showShort(StringDecoder.decode(""));
                return true;
            }
        });

               DebugModelItem<String> androidIdEdit1 = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context context, String inputTxt) {
                // Differs from the first item only for empty input, which becomes a decoded prefix
                // followed by the current time in milliseconds. For example, empty text at a
                // millisecond value of 123456 becomes the prefix plus "123456".
                inputTxt = StringDecoder.decode("").equals(inputTxt) ? Machine.getDeviceAndroidId(context) : (TextUtils.isEmpty(inputTxt) ? StringDecoder.decode("") + System.currentTimeMillis() : inputTxt);
                TextLogWriter.appendLine(inputTxt);

                ToastUtils.showShort(StringDecoder.decode(""));
                return true;
            }
        });

        DebugModelItem<String> channelModel = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit<String>() {

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                // The current channel name from AdCoreFacade is shown as the starting value.
                return AdCoreFacade.getChannelName();
            }


            @Override
            public boolean onChangeValue(Context context, String inputText) {
                boolean ret = false;
                try {
                    // Only text that parses as an int gets past this call. For example, "12a" or
                    // "" throws NumberFormatException, reaches the catch, and makes the method
                    // return false.
                    Integer.parseInt(inputText); //验证是否时int数字类型
                    if (TextUtils.isEmpty(inputText)) {
                        return ret;
                    }
                    // An input equal to the decoded keyword is saved as an empty string instead of
                    // as itself.
                    inputText = StringDecoder.decode("").equals(inputText) ? "" : inputText;
                    // Writes the value under a decoded key in the PropertyStorage singleton.
                    PropertyStorage.getInstance().saveProperty(StringDecoder.decode(""), inputText);//机器存值
                    ToastUtils.showShort(StringDecoder.decode(""));
                    ret = true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return ret;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }
        });

        DebugModelItem<String> prdIdModel = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit<String>() {

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                // The product id is shown in its encoded form, not raw.
                return AdCoreFacade.encode(AdCoreFacade.getPrdid());
            }


            @Override
            public boolean onChangeValue(Context context, String inputText) {
                boolean ret = false;
                try {
                    // Whatever is typed is encoded and shown in a toast. Nothing is stored, so the
                    // item returns true unless encode throws NumberFormatException.
                    String res = AdCoreFacade.encode(inputText);
                    ToastUtils.showShort(StringDecoder.decode("") + res);
                    ret = true;
                    String log = StringDecoder.decode("") + inputText + StringDecoder.decode("") + res;
                } catch (NumberFormatException e) {
                    ret = false;
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
                return ret;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }
        });


        DebugModelItem<String> UserIDModel = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit<String>() {

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                // Falls back to the device android id when the inner-buy service has no user id,
                // whether null or empty, so the field is never shown blank for that reason.
                String userId = AdCoreFacade.getInnerBuyService().getUserId();
                if (TextUtils.isEmpty(userId)) {
                    return Machine.getDeviceAndroidId(AdCoreFacade.getApplication());
                }
                return userId;
            }


            @Override
            public boolean onChangeValue(Context context, String inputText) {
                boolean ret = false;
                // Non-empty text is handed straight to the inner-buy service without further
                // checks. Empty text is rejected with a toast and returns false.
                if (!TextUtils.isEmpty(inputText)) {
                    AdCoreFacade.getInnerBuyService().setUserId(inputText);
                    ret = true;
                } else {
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
                return ret;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }
        });
        DebugModelItem<String> versionCodeModel = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit<String>() {

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                // The version code is fetched through ModuleService from the IModuleSceneAdService
                // implementation and turned into a string for editing.
                int versionCode = ModuleService.getService(IModuleSceneAdService.class).getAppVersionCode();
                return versionCode + "";
            }


            @Override
            public boolean onChangeValue(Context context, String inputText) {
                boolean ret = false;
                try {
                    //验证是否时int数字类型
                    Integer.parseInt(inputText);
                    if (!TextUtils.isEmpty(inputText)) {
                        //保存到本地
                        PropertyStorage.getInstance().saveProperty(StringDecoder.decode(""), inputText);
                        ToastUtils.showShort(StringDecoder.decode(""));
                        ret = true;
                    } else {
                        ret = false;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ret = false;
                }

                return ret;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }
        });


        String title = StringDecoder.decode("");
        // Items show in the panel in the order they are appended here, under a title taken from a
        // decoded string.
        DebugModel debugModel = DebugModel.newDebugModel(activity, title)
                .appendItem(androidIdEdit)
                .appendItem(androidIdEdit1)
                .appendItem(channelModel)
                .appendItem(prdIdModel)
                .appendItem(UserIDModel)
                .appendItem(versionCodeModel);

        return debugModel;
    }

}
