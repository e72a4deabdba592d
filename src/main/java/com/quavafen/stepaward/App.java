package com.quavafen.stepaward;

import android.app.Application;

import com.xm.ark.base.BaseApplicationProxy;

/**
 * The program's Application, declared in the manifest. It runs the tree's own start-up steps.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplicationProxy.init(this);
    }
}
