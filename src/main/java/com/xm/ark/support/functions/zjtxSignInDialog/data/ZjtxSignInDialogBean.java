package com.xm.ark.support.functions.zjtxSignInDialog.data;

import com.xm.ark.base.beans.sign.SignInDialogBean;

/**
 * The no-logo sign-in dialog's data: the same as the sign-in dialog's.
 */
public class ZjtxSignInDialogBean extends SignInDialogBean {
}
