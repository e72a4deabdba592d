/*
 * Notified once a settings submission has cleared the stored account.
 */
package com.quavafen.stepaward.module.setting;

public interface SettingCallback {

    void onSettingsSubmitted();
}
