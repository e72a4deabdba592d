/*
 * Makes rows that show a setting's title and value on two lines. Tapping a row puts the value on
 * the clipboard, labelled with the title, and toasts the title. The row keeps the last TextView it
 * built, so the update listener can redraw the text after the value changes.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Rows that show a value; a click copies it.
 */
public class DebugModelItemCopyFac {

    public DebugModelItem<String> create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem<String> {
        private final ISettingCopy setting;
        /**
         * The view from the latest createView call. It is null until then, so an update that comes
         * before any view exists does nothing.
         */
        private TextView view;

        public interface ISettingCopy extends IDebugModelItemSetting {
            String defaultValue();
        }

        /** Shows the setting's value anew. */
        public interface UpdateListener {
            void update();
        }

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public ISettingCopy getIDebugModelItemSetting() {
            return setting;
        }

        public UpdateListener getUpdateListener() {
            return () -> {
                if (view != null) {
                    // Rereads title and value from the setting, so the row shows whatever
                    // defaultValue returns now.
                    view.setText(text());
                }
            };
        }

        private String text() {
            return setting.showTitle() + "\n" + setting.defaultValue();
        }

        @Override
        public View createView(Context context) {
            view = new TextView(context);
            view.setText(text());
            view.setPadding(0, 8, 0, 8);
            view.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the value as read at tap time, not the shown text, so a change that was
                // never pushed through update is still what gets copied.
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), setting.defaultValue()));
                Toast.makeText(context, setting.showTitle(), Toast.LENGTH_SHORT).show();
            });
            return view;
        }
    }
}
