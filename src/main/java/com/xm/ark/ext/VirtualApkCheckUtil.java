package com.xm.ark.ext;

import android.net.LocalServerSocket;

import com.xm.ark.adcore.core.AdCoreFacade;

import java.io.IOException;

/**
 * Finds a second copy of the app running on the device (a multi-open or virtual-app container): the first copy
 * holds a local server socket named for the package, and a copy that can't open it calls back.
 */
public final class VirtualApkCheckUtil {
    private static final VirtualApkCheckUtil INSTANCE = new VirtualApkCheckUtil();
    private LocalServerSocket serverSocket;

    private VirtualApkCheckUtil() {
    }

    public static VirtualApkCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public synchronized void checkByCreateLocalServerSocket(Runnable onVirtualApk) {
        if (serverSocket != null) {
            return;
        }
        try {
            serverSocket = new LocalServerSocket(AdCoreFacade.getApplication().getPackageName());
        } catch (IOException e) {
            onVirtualApk.run();
        }
    }
}
