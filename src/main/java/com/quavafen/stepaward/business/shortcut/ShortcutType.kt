package com.quavafen.stepaward.business.shortcut

/**
 * Where a launch from outside the app came from: a notification, a home-screen widget, a long-press shortcut or a
 * pinned shortcut.
 */
enum class ShortcutType {
    NOTIFY_IMAGE,
    WIDGET_SCANNER,
    WIDGET_WIFI,
    WIDGET_SCANNER_RED_PACKET,
    WIDGET_TRAFFIC_RED_PACKET,
    WIDGET_WIFI_LINK,
    SHORTCUT_RED_PACKET,
    SHORTCUT_WIFI,
    SHORTCUT_SCANNER,
    PIN_SHORT_WIFI
}
