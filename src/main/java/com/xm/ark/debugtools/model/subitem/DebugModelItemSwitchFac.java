/*
 * Makes rows with an on/off switch. Each row's view is a SwitchItemView bound to the item, which
 * can reach the setting through getIDebugModelItemSetting. The setting supplies the starting
 * state, whether the switch may be tapped, and a callback that takes the new state.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.xm.ark.debugtools.view.SwitchItemView;

/**
 * Rows with an on/off switch.
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem<Boolean> create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem<Boolean> {
        private final ISettingSwitch setting;

        public interface ISettingSwitch extends IDebugModelItemSetting {
            boolean defaultValue();

            boolean canClick();

            void onChangeValue(Context context, boolean switchVal);
        }

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public ISettingSwitch getIDebugModelItemSetting() {
            return setting;
        }

        @Override
        public View createView(Context context) {
            SwitchItemView view = new SwitchItemView(context);
            // Each createView builds a new SwitchItemView, and the item keeps no reference to it.
            view.bind(this);
            return view;
        }
    }
}
