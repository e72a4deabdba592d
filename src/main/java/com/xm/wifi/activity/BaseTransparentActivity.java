/*
 * Makes the bars transparent for every subclass right after BaseActivity's onCreate, so this call
 * comes after the status bar styling done there.
 */
package com.xm.wifi.activity;

import android.os.Bundle;

import unnamed.TransparentBarHelper;

public abstract class BaseTransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransparentBarHelper.setTransparent(this,true, 0,0);
    }
}
