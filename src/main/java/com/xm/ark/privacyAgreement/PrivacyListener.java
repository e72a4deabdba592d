/*
 * Declares two callbacks: a completion notice and a selection that carries an int type.
 */
package com.xm.ark.privacyAgreement;

public interface PrivacyListener {
    void onFinish();
    void onSelect(int type);
}
