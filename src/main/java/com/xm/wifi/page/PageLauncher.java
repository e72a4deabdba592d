/*
 * Contract for opening a page by route path, either directly or through a shell activity.
 */
package com.xm.wifi.page;

public interface PageLauncher {

    boolean doLaunch(String path);


    boolean checkLaunchARouterShellActivity(String path);

    void launchARouterShellActivity(String path);


}
