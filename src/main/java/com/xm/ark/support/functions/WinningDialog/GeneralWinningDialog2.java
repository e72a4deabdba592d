package com.xm.ark.support.functions.WinningDialog;

/**
 * The winning dialog of type 2 (the general dialog's second style): the same dialog, opened as its own screen.
 */
public class GeneralWinningDialog2 extends GeneralWinningDialog {
}
