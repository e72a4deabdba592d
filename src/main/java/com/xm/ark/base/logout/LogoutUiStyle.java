package com.xm.ark.base.logout;

/**
 * How the account-cancellation pages word the cancellation: as a plain account cancellation, or as clearing the
 * user's information.
 */
public enum LogoutUiStyle {
    Normal,
    InfoClear
}
