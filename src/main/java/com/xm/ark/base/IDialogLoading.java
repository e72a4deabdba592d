package com.xm.ark.base;

/**
 * A screen that can show and hide a loading dialog.
 */
public interface IDialogLoading {
    void showDialog();

    void hideDialog();
}
