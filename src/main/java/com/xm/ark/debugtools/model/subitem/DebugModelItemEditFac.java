/*
 * Makes rows that show a title and a value. Tapping a row opens an AlertDialog whose EditText
 * starts with the current value, and the positive button hands the typed text to the setting's
 * onChangeValue. Only when that returns true is the row redrawn, reading defaultValue again, so
 * the setting must keep the accepted text itself for the row to show it. The three factory methods
 * differ only in the setting type they accept. ISettingEditAdapter and JumpTestISettingEdit each
 * fill in part of ISettingEdit.
 */
package com.xm.ark.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Rows whose value can be edited in a dialog; the setting takes the new text.
 */
public class DebugModelItemEditFac {

    public DebugModelItem<String> create(DebugModelItemEdit.ISettingEditAdapter setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Takes any ISettingEdit<String>, so all four callbacks come from the caller.
     */
    public DebugModelItem<String> createItem(DebugModelItemEdit.ISettingEdit<String> setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Static, unlike the other two, so it needs no factory instance.
     */
    public static DebugModelItem<String> createJumpTestItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem<String> {
        private final ISettingEdit<String> setting;

        public interface ISettingEdit<T> extends IDebugModelItemSetting {
            T defaultValue();

            String editDialogTitleShow();

            /** Takes the new text; true when it was accepted. */
            boolean onChangeValue(Context context, String inputText);

            String rightButtonShow();
        }

        /** An edit row whose dialog has the row's title and an "OK" button. */
        public abstract static class ISettingEditAdapter implements ISettingEdit<String> {
            @Override
            public String editDialogTitleShow() {
                // Reuses the row title as the dialog title, so a subclass supplies only
                // defaultValue, showTitle and onChangeValue.
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return "OK";
            }
        }

        /** An edit row with a fixed value, title, dialog title and button text. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit<String> {
            private final String value;
            private final String title;
            private final String dialogTitle;
            private final String button;

            /**
             * The four strings are stored as given, and defaultValue returns the stored value.
             * Unless a subclass overrides defaultValue, an accepted change redraws the row with
             * the same value as before.
             */
            public JumpTestISettingEdit(String value, String title, String dialogTitle, String button) {
                this.value = value;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.button = button;
            }

            @Override
            public String defaultValue() {
                return value;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return button;
            }
        }

        DebugModelItemEdit(ISettingEdit<String> setting) {
            this.setting = setting;
        }

        @Override
        public ISettingEdit<String> getIDebugModelItemSetting() {
            return setting;
        }

        @Override
        public View createView(Context context) {
            TextView view = new TextView(context);
            view.setText(setting.showTitle() + "\n" + setting.defaultValue());
            view.setPadding(0, 8, 0, 8);
            view.setOnClickListener(v -> {
                EditText input = new EditText(context);
                // Each tap builds a new EditText starting from defaultValue, so text from a
                // rejected entry is not kept.
                input.setText(setting.defaultValue());
                new AlertDialog.Builder(context)
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton(setting.rightButtonShow(), (dialog, which) -> {
                            // Only the positive button reaches onChangeValue; dismissing the
                            // dialog any other way changes nothing.
                            if (setting.onChangeValue(context, input.getText().toString())) {
                                view.setText(setting.showTitle() + "\n" + setting.defaultValue());
                            }
                        })
                        .show();
            });
            return view;
        }
    }
}
