/*
 * Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell), a risk-control service that no registry
 * serves and whose server can't be had here: the options the app starts it with. Not the real library.
 */
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    final boolean production;
    final boolean collectInstalledPackages;
    final boolean collectSensors;
    final FMCallback callback;

    TDOption(boolean production, boolean collectInstalledPackages, boolean collectSensors, FMCallback callback) {
        this.production = production;
        this.collectInstalledPackages = collectInstalledPackages;
        this.collectSensors = collectSensors;
        this.callback = callback;
    }
}
