/*
 * Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell), a risk-control service that no registry
 * serves and whose server can't be had here. It keeps the options it is started with and answers the device-token
 * query with no token: the service that makes the tokens is not reachable, so the callback is never called. Not the
 * real library.
 */
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public final class FMAgent {
    private static volatile TDOption option;

    private FMAgent() {
    }

    public static void init(Context context, TDOption startOption) {
        option = startOption;
    }

    /** The device token, or "" while the SDK has none. */
    public static String onEvent(Context context) {
        return "";
    }

    public static class Builder {
        private boolean production;
        private boolean collectInstalledPackages = true;
        private boolean collectSensors = true;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            collectInstalledPackages = false;
            return this;
        }

        public Builder disableSensor() {
            collectSensors = false;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, collectInstalledPackages, collectSensors, callback);
        }
    }
}
